/*
 * Keeps a playback position in samples over a carta and bounds it by the carta's length, while
 * subclasses produce the bytes through interpretaADD. setCarta must come before seek, and EOC
 * reports true while no carta is set.
 */
package interpretador;

/**
 * Classe abstrata que define as operações comuns aos interpretadores de SOM-A.
 */
public abstract class InterpretadorSOM_A {

	protected CartaSOM_A car;
	protected int verbose;
	protected int buffersize;
	protected long ponteiroInterpretador;

	/**
	* Método abstrato que faz a interpretação da carta e retorna o resultado
	* em um vetor de bytes.
	*/
	public abstract byte[] interpretaADD() throws ExcecaoNoInterpretador;

	public int setVerbose( int verbose ) { this.verbose = verbose; return verbose; }
	/**
	 * Clamps position to the last sample, (T2-T1)*SR truncated; e.g. T1=0, T2=2, SR=44100 gives
	 * 88200, so seeking 100000 stores 88200. Negative positions throw.
	 */
	public long seek( long position ) throws ExcecaoNaoHaCarta, IllegalArgumentException {
		if (car==null) throw new ExcecaoNaoHaCarta();
		if ( position < 0 ) throw new IllegalArgumentException();	
		long lastsample = (long)((car.getT2()-car.getT1())*car.getSR());
		if ( position > lastsample ) position = lastsample;
		ponteiroInterpretador = position;
		return position;
	}
	/**
	 * True once the pointer has reached or passed that same last sample.
	 */
	public boolean EOC() {
		if (car==null) return true;
		long lastsample = (long)((car.getT2()-car.getT1())*car.getSR());
		return lastsample <= ponteiroInterpretador;
	}
	public long getInterpretPointer() {	return ponteiroInterpretador; }
	public int setBufferSize( int buffersize ) throws IllegalArgumentException { 
		if ( buffersize <= 0 ) throw new IllegalArgumentException();
		this.buffersize = buffersize; return this.buffersize; 
	}
	public int getBufferSize() { return buffersize; }
	public CartaSOM_A setCarta( CartaSOM_A car ) throws NullPointerException {
		if (car==null) throw new NullPointerException();
		this.car = car; return car;
	}
	public CartaSOM_A getChart() { return car; }	
}
