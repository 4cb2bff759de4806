/*
 * Holds additive instruments in the order they are added and answers name lookups and counts over
 * them.
 */
package interpretador;

import java.util.Enumeration;
import java.util.Vector;

import landatia.InstrumentoAditivo;

public class INS {
	private Vector instrumentos;
	public INS( ) {
		instrumentos = new Vector ( 10, 10 );
	}
	public InstrumentoAditivo addInstrumento( InstrumentoAditivo i ) throws NullPointerException {
		if ( i == null ) throw new NullPointerException();
		instrumentos.addElement( i );
		return i;
	}
	/**
	 * Returns the first instrument whose name matches ignoring case, so a later duplicate name is
	 * never found; returns null when none matches.
	 */
	public InstrumentoAditivo getInstrumento( String nome ) {
		int i;
		InstrumentoAditivo ins;
		for ( i = 0; i < instrumentos.size(); i++ ) {
			ins = (InstrumentoAditivo)instrumentos.elementAt(i);
			if ( ins.getNome().equalsIgnoreCase( nome ) )
				return ins;
		}
		return null;
	}
	public Enumeration getInstrumentos() {
		return instrumentos.elements();
	}
	public int numInstrumentos() {
		return instrumentos.size(); 
	}
	/**
	 * Sums numUnits over every instrument; zero when the list is empty.
	 */
	public int numUnits() {
		int totalunits = 0;
		Enumeration e = instrumentos.elements();
		while ( e.hasMoreElements() ) {
			InstrumentoAditivo i = (InstrumentoAditivo)e.nextElement(); 
			totalunits += i.numUnits();
		}
		return totalunits;
	}
}
