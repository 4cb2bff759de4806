package interpretador;

/**
	* Exceção em uma carta. É instanciada quando por algum motivo há um erro na carta. 
	*/
public class ExcecaoEmCarta extends Exception {
}
