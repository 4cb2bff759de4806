package interpretador;

/**
 * Interface para contextos de controle.
 */
public interface ContextoControle {

	/**
	 * Abre o contexto de controle.
	 */
	public void open();

	/**
	 * Fecha o contexto de controle.
	 */
	public void close();
}
