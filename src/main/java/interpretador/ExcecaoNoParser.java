package interpretador;

/**
	* Classe para quaisquer exceções relacionadas a um parser.
*/

public class ExcecaoNoParser extends Exception {
}
