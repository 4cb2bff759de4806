package interpretador;

/**
	* Classe para exceções de parênteses desbalanceados numa carta; guarda a linha do erro.
*/

public class ExcecaoParentese extends ExcecaoNoParser {
	private int line;
	private String message;
	/**
	 * line is the line of the card where the error was found.
	 */
	public ExcecaoParentese( int line ) {
		// With no message, toString shows an empty text between the class and the line, for
		// example "... (linha 3)".
		this( "", line );
	}
	public ExcecaoParentese( String message, int line ) {
		this.message = message;
		this.line = line;
	}
	public String toString() {
		return super.toString() + " " + message + " (linha " + line + ")";
	}

}
