package interpretador;

/**
	* Classe para exceção que é ativada quando uma nota usa um instrumento que a carta não define.
*/

public class ExcecaoInstrumentoNaoEncontrado extends ExcecaoNoInterpretador {
}
