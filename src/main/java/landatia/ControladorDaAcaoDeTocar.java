package landatia;

/**  Comandos de tocar */
public interface ControladorDaAcaoDeTocar{
	/** Ligar o aplicativo. */
	public void startPlay();
	/** Desligar o aplicativo. */
	public void stopPlay();
}
