package interpretador;

/**
	* Classe para exceção que é ativada quando um parêntese de fechamento não tem par.
*/
 
public class ExcecaoParenteseNaoCasado  extends ExcecaoParentese {
	/**
	 * line is the line where the unmatched ')' was found.
	 */
	public ExcecaoParenteseNaoCasado( int line ) {
		super(line);
	}
	public ExcecaoParenteseNaoCasado( String message, int line ) {
		super(message,line);
	}

}
