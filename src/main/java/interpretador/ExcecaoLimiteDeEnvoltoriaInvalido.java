package interpretador;

public class ExcecaoLimiteDeEnvoltoriaInvalido extends ExcecaoEmCarta {
	private float x;
	private float y;
	private String message;
/**
 * 
 * @param message mensagem.
 * @param x abscissa.
 * @param y ordenada.
 */
	public ExcecaoLimiteDeEnvoltoriaInvalido( String message, float x, float y ) {
		this.x = x;
		this.y = y;
		this.message = message;
	}
	public String toString() {
		return super.toString() + " " + message + " (" + x + " " + y + ")";
	}

}
