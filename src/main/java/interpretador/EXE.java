package interpretador;

import java.util.Enumeration;
import java.util.Vector;

public class EXE {
	private float ta;
	private float tb;
	private Vector notes, activeNotes;
	private CartaSOM_A parent;
	private CartaSOM_ATransformada parentTransformada;
	public EXE( CartaSOM_A parent, float ta, float tb ) {
		this.parent = parent;
		this.ta = ta;
		this.tb = tb;
		notes = new Vector ( 10, 10 );
		activeNotes = new Vector ( 10, 10 );
	}
/**
 * Construtor situado apenas na construcao da SOM-A Transformada
 */
	public EXE( CartaSOM_ATransformada parent, float ta, float tb ) {
		this.parentTransformada = parent;
		this.ta = ta;
		this.tb = tb;
		notes = new Vector ( 10, 10 );
		activeNotes = new Vector ( 10, 10 );
	}
/**
 * Adiciona uma nota na lista de notas.
 * @param note nota a adicionar.
 * @return a nota adicionada na lista.
 */
	public Nota addNota( Nota note ) {
		float noteon = note.getT0();
		float noteoff = noteon + note.getDuration();
		notes.addElement ( note );
		// A note is active when [t0, t0+d] overlaps [ta, tb]. For ta=0, tb=10, a note at t0=9, d=3
		// is active.
		if ( noteoff < ta || noteon > tb ) ; 
		else activeNotes.add( note );
		return note;		
	}
/**
 * Remove todas as notas da lista de notas.
 */
	public void removeNotas() {
		notes = new Vector(10,10);
		activeNotes = new Vector(10,10);
	}
	// A and SR come from the carta this EXE was read in, plain or transformed.
	private float getA() { return parent != null ? parent.getA() : parentTransformada.getA(); }
	private int getSR() { return parent != null ? parent.getSR() : parentTransformada.getSR(); }
	public float getTA() { return ta; }
	public float getTB() { return tb; }
	public Vector getNotasAtivas( long t ) {
		Enumeration e = activeNotes.elements();
		Vector v = new Vector(10,10);
		while( e.hasMoreElements() ) {
			Nota n = (Nota)e.nextElement();
			// Times in seconds become sample indexes, scaled by A. For t0=0.5, A=1, SR=44100 this
			// gives 22050.
			long t0 = (long)(n.getT0() * getA() * getSR());
			long tf = (long)(t0 + n.getDuration() * getA()* getSR());
			if ( t0 <= t && tf > t ) v.addElement(n);
			// Assumes notes were added in ascending t0 order; later notes are never checked.
			if ( t0 > t ) return v;
		}
		return v;
	}
/**
 * Retorna todas as notas ativas ao longo do intervalo de tempo [t0,t1].
 * @param t0 tempo 0 (absoluto).
 * @param t1 tempo 1 (absoluto).
 * @return o vetor contendo todos os eventos Nota ativos no intervalo de tempo  solicitado.
 * 
 */
	public Vector getNotasAtivas( long t0, long t1 ) {
		Vector v = new Vector ( 10, 10 );
		Enumeration e = activeNotes.elements();
		long noteon, noteoff;
		// Returns null, not an empty vector, when t1 < t0.
		if ( t1 < t0 ) return null;
		while ( e.hasMoreElements() ) {
			Nota n = (Nota)e.nextElement();
			noteon = (long)(n.getT0() * getA() * getSR());
			noteoff = (long)(noteon + n.getDuration() * getA() * getSR());
			// A note that starts before t0 and ends after t1 is active across the whole interval.
			if ( noteon <= t1 && noteoff >= t0 )
				v.addElement( n );
			if ( noteon > t1 ) return v; 
		}
		return v;
	}
/**
 * Retorna a representacao em texto da expressao EXE.
 */
	public String toString () {
		return "(EXE"+" "+ta+" "+tb+")";
	}

	public Vector getNotas() {
		return notes;
	}

	public void clear() {
		notes.clear();
	}
}
