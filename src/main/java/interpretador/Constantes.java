package interpretador;

/**
	* Contém valores e dados do sistema de síntese digital de som, tais como:
	* <ul>
	* <li><b>versao</b>: contém o número da versão do sistema.</li>
	* <li><b>publicacao</b>: contém a data de publicação.</li>
	* <li><b>insercao</b>: contém a data de inserção.</li>
	* <li><b>inicio</b>: contém a data de início.</li>
	* <li><b>situacao</b>: contém o percentual do desenvolvimento.</li>
	* <li><b>SR</b>: taxa de amostragem.</li>
	* <li><b>BUFFER_SIZE</b>: tamanho do buffer.</li>
	* <li><b>N0</b>: tamanho do arquivo de exemplo de onda.</li>
	* <li><b>NE</b>: tamanho da envoltória convertida em um arquivo de exemplo.</li>
	* <li><b>grossuraFLECHA</b>: grossura da seta.</li>
	* <li><b>grossuraEIXO</b>: grossura do tracinho no eixo das abscissas.</li>
	* <li><b>tamanhoAmostra</b>: tamanho da amostra de exemplo da função.</li>
	* </ul>
*/
public final class Constantes {
	/**
	 * SR is in samples per second; N0 and NE are table lengths of 720 points, matching the default
	 * L in CartaSOM_ATransformada.
	 */
	static int SR = 44100, BUFFER_SIZE = 1024, N0 = 720, NE = 720, tamanhoAmostra = 16;
	static float grossuraFLECHA = 0.042f, grossuraEIXO = .042f;	
	/**
	 * Descriptive strings only; nothing shown reads them.
	 */
	static String versao = "7.19",
		publicacao = "23 setembro 2007",
		insercao = "28 setembro 2007", 
		inicio = "22 abril 2003", 
		situacao = "99,96";
}
