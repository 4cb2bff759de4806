package interpretador;

	/**
 	 * Classe para exceção que é ativada quando um método ou operação é acionado(a),
 	 * mas uma carta não está ativada. 
 	 * 
	*/
public class ExcecaoNaoHaCarta extends ExcecaoNoInterpretador {
}
