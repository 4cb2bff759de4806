package interpretador;

import peldelio.ExibidorDeOnda;

/**
 * Um controlador de interpretação para o interpretador é um conjunto de métodos que implementam
 * o "stop" e o "start" do processo de interpretação da partitura musical.
 *
 * @see InterpretadorSOM_A
 */
public interface ControladorDeInterpretacao {

	/**
	 * Método que retorna o estado da componente gráfica utilizada para exibir o comportamento
	 * dos amostras em tempo real durante o processo de leitura pelo interpretador.
	 */
	public boolean isRealTimeWaveformEnabled();


	/**
	 * Método que indica o início do processo de interpretação da partitura.
	 */
	public void startInterpretADD();

	/**
	 * Método que indica o fim do processo de interpretação no controle.
	 */
	public void stopInterpret();

	/**
	 * Retorna a componente gráfica utilizada para exibição da onda.
	 */
	public ExibidorDeOnda getWaveformComponent();
}
