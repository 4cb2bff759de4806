package interpretador;

public class ExcecaoLimiteDeEnvoltoriaInvalido extends ExcecaoEmCarta {
	private float y;
	private float x;
	private String message;
/**
 * 
 * @param message mensagem.
 * @param y ordenada.
 * @param x abscissa.
 */
	public ExcecaoLimiteDeEnvoltoriaInvalido( String message, float y, float x ) {
		this.y = y;
		this.x = x;
		this.message = message;
	}
	public String toString() {
		return super.toString() + " " + message + " (" + y + " " + x + ")";
	}

}
