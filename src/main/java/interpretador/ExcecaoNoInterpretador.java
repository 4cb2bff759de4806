package interpretador;

	/**
	* Classe para quaisquer exceções relacionadas ao interpretador.
	*/


public class ExcecaoNoInterpretador extends Exception  {
	
}
