package interpretador;

/**
	* Classe para exceção que é ativada quando um parêntese aberto não é fechado.
*/

public class ExcecaoParenteseNaoFechado extends ExcecaoParentese {
	/**
	 * line is the line where the unclosed '(' was opened.
	 */
	public ExcecaoParenteseNaoFechado( int line ) {
		super(line);
	}
	public ExcecaoParenteseNaoFechado( String message, int line ) {
		super(message,line);
	}

}
