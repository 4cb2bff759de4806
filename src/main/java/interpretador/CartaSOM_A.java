/*
 * Reads a score written as nested parenthesized lists into Vectors of String words and
 * sub-Vectors, then interprets each top-level list by its first word. VAL fills timing,
 * sample-rate and table-length settings, INS and INS_ build additive instruments kept in an INS
 * container, EXE opens a section whose untagged lists become notes until STP, and FIM or END stops
 * reading. Instruments read Fa and L when they are built, so VAL must come first; exe stays null
 * until an EXE list is read, so the note accessors and salvarEmArquivo need one. BPM, METRO, col_k
 * and row_j are static, so every instance and call shares them.
 */
package interpretador;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

import landatia.Envoltoria;
import landatia.InstrumentoAditivo;
import landatia.Oscilador;
import landatia.TabelaLin;
import landatia.Unidade_H;

/**
 * Can be built from a file name, a Reader or an already parsed Vector; the first two constructors
 * parse and then delegate to the Vector one, so all interpretation happens there.
 */
public class CartaSOM_A
{

	/**
	 * Characters the tokenizers treat specially: spaces, tabs and line breaks end a word, ';'
	 * starts a comment that runs to the end of the line, and parentheses open and close a list.
	 */
	private static final char ASCII_SPACE = ' ';

	private static final char ASCII_TAB = '\t';

	private static final char ASCII_LF = '\n';

	private static final char ASCII_CR = '\r';

	private static final char ASCII_PERIOD_COMMA = ';';

	private static final char ASCII_OPEN_PARENTHESIS = '(';

	private static final char ASCII_CLOSE_PARENTHESIS = ')';

	/**
	 * Returned by identificarNodo when the first element is no keyword; inside an EXE section such
	 * a list is read as a note.
	 */
	private static final int NODE_NOID = -1;

	private static final int NODE_VAL = 0;

	private static final int NODE_INS = 1;
    
    private static final int NODE_INS_ = 2;
    
    /**
     * Column of the ')' that closed the most recent nested list in the String-array parser; the
     * caller resumes from it.
     */
    static private int col_k;
    
    /**
     * Row of that same ')', read together with col_k right after each recursive call returns.
     */
    static private int row_j;

    private static final int NODE_EXE = 3;

	private static final int NODE_STP = 4;

	private static final int NODE_FIM = 5;

    private static final int NODE_END = 6;

    /**
     * identificarNodo returns the index of the matching word, so this order must stay equal to the
     * NODE_* values, e.g. "EXE" at index 3 is NODE_EXE.
     */
    private static final String[] NODE_ID = { "VAL", "INS", "INS_", "EXE", "STP", "FIM", "END" };

	/**
	 * Exact runtime class names that the code compares against to tell a nested list from a word.
	 */
	private static final String NODE_CLASS = "java.util.Vector";

	private static final String LEAF_CLASS = "java.lang.String";
    
    /**
     * First two VAL values, read from VAL and written back by salvarEmArquivo.
     */
    private float t1;

	private float t2;
    
    /**
     * Start and end given on the EXE list and passed to the EXE constructor.
     */
    private float ta;
    
    private float tb;
    
    /**
     * Sample rate from VAL, given to each instrument as it is built and exposed through getSR.
     */
    private int Fa;
    
    /**
     * Optional fifth VAL value; it and T, N and L keep the constructor defaults when VAL gives
     * only three numbers.
     */
    private float A;
    
    /**
     * Static and set from a "Tempo:" comment while parsing, so the last parsed text sets it for
     * every instance.
     */
    private static int BPM;
    
    /**
     * Static and set from a "Resolution (metro):" comment in the same way.
     */
    private static int METRO;
    
    private float T;
    
    private float N;
    
    /**
     * Size passed to each unit's TabelaLin, 720 by default, so it must be set before the
     * instruments are read.
     */
    private float L;

    /**
     * Collects each instrument in the order its list appears.
     */
    private INS ins = new INS();
    
    /**
     * Created by an EXE list and null until then; a later EXE list replaces it together with the
     * notes it held.
     */
    private EXE exe;

    /**
     * Marks the top level of parsing, where a ')' has no list to close and is rejected.
     */
    private static final int NENHUM_CARACTERE_DE_CONTROLE = -1;

	public CartaSOM_A( String nomearquivocar ) throws IOException,
			ExcecaoNoParser, ExcecaoEmCarta
	{
		// The reader is closed by parse whether parsing succeeds or fails with ExcecaoNoParser.
		this( new BufferedReader( new FileReader( nomearquivocar ) ) );
	}
    
    public CartaSOM_A( Reader r ) throws IOException, ExcecaoNoParser,
			ExcecaoEmCarta
	{
		// parse yields the top-level Vector, one element per list or stray word.
		this( parse( r ) );
	}

	public CartaSOM_A( Vector v ) throws ExcecaoEmCarta
	{
		InstrumentoAditivo i;
        Enumeration e = v.elements();
        Object o;
        // Notes are accepted only between an EXE list and the next STP.
        boolean exeMode = false;
        boolean ended = false;
        
        // valores padrao, substituidos se o cabecalho VAL os trouxer
        A = 1;

        T = 1;

        N = 1;

        L = 720;

        // Lists after FIM or END are never looked at.
        while( e.hasMoreElements() && !ended ) {
            o = e.nextElement();
            // Words outside any list are skipped here.
            if( o.getClass().getName().equals( this.NODE_CLASS ) ) {
                Vector v1 = (Vector) o;
                switch( identificarNodo( v1 ) ) {
                case NODE_VAL:
                    interpretarVAL( v1 );
                    break;
                case NODE_INS:
                    InstrumentoAditivo i1 = interpretarINS( v1 );
                    i1.reset();
                    this.ins.addInstrumento(i1);
                    break;
                case NODE_INS_:
                    i = interpretarINS_( v1 );
                    i.reset();
                    this.ins.addInstrumento(i);
                    break;
                case NODE_EXE:
                    exeMode = true;
                    // A second EXE list replaces exe, so notes collected under the first are no
                    // longer reachable from this score.
                    exe = interpretarEXE( v1 );
                    break;
                case NODE_STP:
                    exeMode = false;
                    break;
                case NODE_FIM:
                    ended = true;
                    break;
                case NODE_END:
                    ended = true;
                    break;
                // Lists with no keyword, including notes whose first element is a sub-list, land
                // here; outside an EXE section they are ignored.
                case NODE_NOID: 
                    if (exeMode) {
                        Nota n = interpretNOTE( v1 );
                        exe.addNota(n);
                    }
                    break;
                default:
                    break;
                }
            }
        }
	}

    /**
     * Writes VAL with all seven values, then each instrument, the EXE line, every note, STP and
     * END, one per line, and closes the writer; since VAL carries the optional four values,
     * reading the output back fills A, T, N and L.
     */
    public void salvarEmArquivo(Writer w) throws IOException {
        Enumeration e = ins.getInstrumentos();
        Vector notes = exe.getNotas();
        
        w.write("(VAL " + t1 + " " + t2 + " " + Fa + " " + 
                A + " " + T + " " + N + " " + L + ")");
        w.write( System.getProperty("line.separator") );
        
        while (e.hasMoreElements()) {
            InstrumentoAditivo i = (InstrumentoAditivo)e.nextElement();
            w.write( i.toString().toCharArray() );
            w.write( System.getProperty("line.separator") );
        }

        w.write( exe.toString().toCharArray() );
        w.write( System.getProperty("line.separator") );
        e = notes.elements();
        while (e.hasMoreElements()) {
            Nota note = (Nota)e.nextElement();
            w.write( note.toString().toCharArray() );
            w.write( System.getProperty("line.separator") );
        }
        
        w.write("(STP)");
        w.write( System.getProperty("line.separator") );
        
        w.write("(END)");
        w.write( System.getProperty("line.separator") );
        w.close();
    }

    public float getT1() {
	return t1;
    }

    public void setT1( float t1 ) {
	this.t1 = t1;
    }

    public float getT2() {
	return t2;
    }

    /**
     * Unlike the other setters, returns the value it stored.
     */
    public float setT2( float t2 ) {
	this.t2 = t2;
	return t2;
    }

    /**
     * The sample rate is kept in Fa.
     */
    public int getSR() {
	return Fa;
    }

    public void setSR( int sr ) {
	Fa = sr;
    }

    public float getA() {
	return A;
    }

    public void setA( float A ) {
	this.A = A;
    }

    public float getT() {
	return T;
    }

    public void setT( float T ) {
	this.T = T;
    }

    public float getN() {
	return N;
    }

    public void setN( float N ) {
	this.N = N;
    }

    public float getL() {
	return L;
    }

    public void setL( float L ) {
	this.L = L;
    }

    /**
     * BPM is static, so this reads the value set by the latest parse, whichever instance asks.
     */
    public int getBPM() {
	return this.BPM;
    }

    /**
     * Changes the tempo seen by every instance.
     */
    public void setBPM( int b ) {
	this.BPM= b;
    }

    public int getMETRO() {
	return this.METRO;
    }

    public void setMETRO( int m ) {
	this.METRO= m;
    }
        
    public InstrumentoAditivo getInstrumento(String name) {
        return this.ins.getInstrumento(name);
    }

    public Enumeration getInstrumentos() {
        return this.ins.getInstrumentos();
    }

    /**
     * Builds a new list on each call, holding the same instrument objects in the container's
     * order; changing the list leaves the score as it is, but changing an instrument changes the
     * score.
     */
    public LinkedList getOrquestra() {
        LinkedList orq = new LinkedList();
        Enumeration i = getInstrumentos();
        while (i.hasMoreElements()) {
            orq.add(i.nextElement());
        }
        return orq;
    }

    /**
     * Delegates to exe, so an EXE list must have been read.
     */
    public Vector getNotasAtivas(long t) {
        return this.exe.getNotasAtivas(t);
    }
    
    public Vector getNotasAtivas(long t0, long t1) {
        return this.exe.getNotasAtivas(t0, t1);
    }

    public void removeNotas() {
        this.exe.removeNotas();
    }

    public Nota addNota(Nota nota) {
        return this.exe.addNota(nota);
    }
    
	/**
	 * Only the first element is checked, case-insensitively, against NODE_ID, and its index is
	 * returned: "(exe 0 10)" gives 3, NODE_EXE. An empty list, a list starting with a sub-list, or
	 * a first word that is no keyword gives NODE_NOID.
	 */
	private int identificarNodo( Vector v ) throws NullPointerException
	{
		if ( v == null )
		{
			throw new NullPointerException( );
		}

		Enumeration e = v.elements( );
        int i;
        Object o;

		if ( e.hasMoreElements( ) )
		{
			o = e.nextElement( );

			for ( i = 0; i < this.NODE_ID.length; i++ )
			{
                if ( o.getClass().getName().equals( this.LEAF_CLASS ) ) {
				    String s = (String) o;

				    if ( s.equalsIgnoreCase( this.NODE_ID[ i ] ) )
				    {
					    return i;
				    }
                }
			}
		}

		return this.NODE_NOID;
	}
    
    
    /**
     * Skips the keyword, then reads t1, t2 and the integer Fa, and, if more follows, A, T, N and
     * L. Any exception is caught and dropped, so values read before a bad or missing item stay
     * set: "(VAL 0 10 44100)" leaves A, T, N and L at their defaults, and "(VAL 0 10 44.1)"
     * changes only t1 and t2.
     */
    private void interpretarVAL( Vector v ) throws NullPointerException
	    {
        if ( v == null ) {
            throw new NullPointerException( );
        }
        try {
            Enumeration e = v.elements();

            e.nextElement( );

            this.t1 = Float.parseFloat( (String) e.nextElement( ) );

            this.t2 = Float.parseFloat( (String) e.nextElement( ) );
            
            this.Fa = Integer.parseInt( (String) e.nextElement( ) );

            if ( e.hasMoreElements( ) ) {

                this.A = Float.parseFloat( (String) e.nextElement( ) );

                this.T = Float.parseFloat( (String) e.nextElement( ) );

                this.N = Float.parseFloat( (String) e.nextElement( ) );

                this.L = Float.parseFloat( (String) e.nextElement( ) );
            }
        } catch (Exception ex) {
        }
	    }
    
	/**
	 * Builds an instrument from (INS [vigencia] name unit...): "(INS 2.5 flauta u1 u2)" sets
	 * vigencia 2.5, while "(INS flauta u1)" fails the number parse, so vigencia is 0 and the word
	 * becomes the name. Each remaining element is expected to be a unit list.
	 */
	private InstrumentoAditivo interpretarINS( Vector v ) throws NullPointerException,
			ExcecaoLimiteDeEnvoltoriaInvalido
	    {
        if ( v == null ) {
            throw new NullPointerException( );
        }
        InstrumentoAditivo i = new InstrumentoAditivo( );
        // Fa must already hold the VAL sample rate at this point.
        i.setSR( this.Fa );
        Enumeration e = v.elements( ); // referencia para unidades do instrumento
        Object o1 = null;
        e.nextElement( ); // Ignora a palavra-chave
        String code;
        Vector v1, v2;
        boolean flagAM;
        
        o1 = e.nextElement( ); // O nome do timbre ou sua vigencia
	    try {
	        i.setVigencia( Float.parseFloat( (String) o1 ) );
		i.setNome( (String) e.nextElement( ) );
	    }
	    
	    catch ( java.lang.NumberFormatException exc ) {
		i.setVigencia( 0 );
		i.setNome( (String) o1 );
	    }
        
        
        while( e.hasMoreElements( ) ) {
            o1 = e.nextElement( ); // Modulacao AM ou ganho de unidade
            v1 = (Vector) o1; // modulacao AM ou volume de unidade        
            code = (String) v1.get(0);
            v1 = null;
            v2 = null;
            flagAM = false;

            // A list whose first item is "-1" is not itself a unit; the element after it is taken
            // as the unit and one more element is consumed.
            if ("-1".equals(code)) { // eh modulacao AM
                flagAM = true;
                o1 = e.nextElement();
                v1 = (Vector) o1; // taxa de variacao AM
                v2 = (Vector) e.nextElement();
            }

            // Only list elements become units; after a "-1" list this check sees the element that
            // followed it.
            if ( o1.getClass().getName().equals( this.NODE_CLASS ) ) {
                i.addUnit( interpretarUnidadeH( (Vector) o1 ) );
            }
        }
        
        return i;
	    }
    
    /**
     * Like interpretarINS, but a number after the name sets the gain: "(INS_ 1 sino 0.5 u1)" gives
     * vigencia 1, name sino and gain 0.5, while "(INS_ sino u1)" gives vigencia 0 and gain 1. With
     * a vigencia but no gain word, setGanho is not called.
     */
    private InstrumentoAditivo interpretarINS_( Vector v ) throws NullPointerException,
		ExcecaoLimiteDeEnvoltoriaInvalido
	    {
        if ( v == null ) {
            throw new NullPointerException( );
        }
        InstrumentoAditivo i = new InstrumentoAditivo( );
        i.setSR( this.Fa );
        Enumeration e = v.elements( ); // referencia para unidades do instrumento
        Object o1 = null;
        e.nextElement( ); // Ignora a palavra-chave
        String code;
        Vector v1, v2;
        boolean flagAM;
        
        o1 = e.nextElement( ); // O nome do timbre ou sua vigencia

        try {
            i.setVigencia( Float.parseFloat( (String) o1 ) );
            i.setNome( (String) e.nextElement( ) );
            o1 = e.nextElement( ); // O ganho do instrumento ou a primeira unidade
            if (o1 instanceof String ) {
                i.setGanho(Float.parseFloat((String)o1));
                o1= e.nextElement();
            }
	}
        
        catch ( java.lang.NumberFormatException exc ) {
            i.setVigencia( 0 );
            i.setNome( (String) o1 );
            i.setGanho(1);
            System.out.println("NumberFormatException= "+exc);
            o1 = e.nextElement( ); // a primeira unidade
        }
        
        
        // o1 always holds the next element to handle, and null marks that the list has run out.
        while( o1 != null ) {
            v1 = (Vector) o1; // modulacao AM ou volume de unidade        
            code = (String) v1.get(0);
            v1 = null;
            v2 = null;
            flagAM = false;

            if ("-1".equals(code)) { // eh modulacao AM
                flagAM = true;
                o1 = e.nextElement();
                v1 = (Vector) o1; // taxa de variacao AM            
                v2 = (Vector) e.nextElement();
            }

            if ( o1.getClass().getName().equals( this.NODE_CLASS ) ) {
                i.addUnit( interpretarUnidadeH( (Vector) o1 ) );
            }
            o1 = e.hasMoreElements( ) ? e.nextElement( ) : null;
        }
        
        return i;
	    }    
    
    /**
     * Reads (h phase ((ordinate abscissa) ...) lambda) into a unit; each pair goes into a table of
     * size L with the abscissa passed first, so "(1 0.5)" adds abscissa 0.5 and ordinate 1. A
     * failure from addPoint is reported as ExcecaoLimiteDeEnvoltoriaInvalido carrying both
     * numbers. The unit gets a new Oscilador and an envelope over the table.
     */
    private Unidade_H interpretarUnidadeH(Vector v) throws NullPointerException, ExcecaoLimiteDeEnvoltoriaInvalido {
        if ( v == null ) {
            throw new NullPointerException( );
        }
        Enumeration e = v.elements();
        Unidade_H u = new Unidade_H();
        TabelaLin l = new TabelaLin(this.L);
        // (h fase ((ordenada abscissa) ...) lambda)         
        u.setH(Float.parseFloat((String) e.nextElement()));
        u.setPhase(Float.parseFloat((String) e.nextElement()));
        Vector floatpairsvector = (Vector) e.nextElement();
        Enumeration floatpairsenumeration 
        = floatpairsvector.elements();
        while (floatpairsenumeration.hasMoreElements()) {
            Vector floatpairvector = (Vector) floatpairsenumeration.nextElement();
            Enumeration floatpairenumeration = floatpairvector.elements();
      
            String ordenada = (String) floatpairenumeration.nextElement();
            
            String abscissa = (String) floatpairenumeration.nextElement();

            try {
                l.addPoint(Float.parseFloat(abscissa), Float.parseFloat(ordenada));
            } catch (Exception ex) {
                throw new ExcecaoLimiteDeEnvoltoriaInvalido("", 
                                                            Float.parseFloat(abscissa), 
                                                            Float.parseFloat(ordenada));
            }  
        }
        u.setLambda(Float.parseFloat((String) e.nextElement()));
        u.setOSC(new Oscilador());
        u.setEnvoltoria(new Envoltoria(l));
        return u;
    }

    /**
     * Skips the keyword and reads start and end into ta and tb; a non-numeric value throws
     * NumberFormatException out of the constructor. The EXE keeps a reference to this score.
     */
    private EXE interpretarEXE( Vector v ) throws NullPointerException
	    {
		if ( v == null )
		{
			throw new NullPointerException( );
		}

		Enumeration e = v.elements();
        
        e.nextElement( );

		this.ta = Float.parseFloat( (String) e.nextElement( ) );

		this.tb = Float.parseFloat( (String) e.nextElement( ) );
        
        return new EXE(this, this.ta, this.tb);
	    }
    
    public float getTA() {
        return ta;
    }
    
    public float getTB() {
        return tb;
    }

    /**
     * Reads (name t0 d freq amp) or ((name (sub ...)) t0 d freq amp). In the second form the sub
     * words are joined, each after a space, so (a b) gives " a b", and an empty sub-list gives
     * null; the plain form leaves subinstrumento as the empty string. The four numbers are read in
     * that order.
     */
    private Nota interpretNOTE( Vector v ) throws NullPointerException
    {
        if ( v == null )
            {
                throw new NullPointerException( );
            }

        String nome = "";
        String subinstrumento = "";
		Enumeration e = v.elements();
        Object o = e.nextElement();
        Vector v1, v2;
        Enumeration e1, e2;
            
        if ( o.getClass().getName().equals( this.LEAF_CLASS ) ) {
            nome = (String) o;
        } else if ( o.getClass().getName().equals( this.NODE_CLASS ) ) {
            v1 = (Vector) o;
            e1 = v1.elements();
            nome = (String) e1.nextElement();
            v2 = (Vector) e1.nextElement();
            e2 = v2.elements();
            while( e2.hasMoreElements( ) ) {
                String nex = (String) e2.nextElement( );
                subinstrumento += " " + nex;
            }
            if (subinstrumento.trim().equals("")) {
                subinstrumento = null;
            }
        }
            
        float t0 = Float.parseFloat( (String) e.nextElement( ) );
                
        float d = Float.parseFloat( (String) e.nextElement( ) );
          
        float freq = Float.parseFloat( (String) e.nextElement( ) );
                
        float amp = Float.parseFloat( (String) e.nextElement( ) );
        return new Nota(nome, subinstrumento, t0, d, freq, amp);
    }       
   
    public int numInstrumentos() {
        return ins.numInstrumentos();
    }
    
    /**
     * Rejects null before it reaches the container.
     */
    public void addInstrument(InstrumentoAditivo i) {
        if ( i == null ) {
            throw new NullPointerException( );
        }
        this.ins.addInstrumento(i);
    }

    /**
     * Replaces all instruments with those in orq, in list order; a null element throws after the
     * earlier ones were added, leaving only that partial set.
     */
    public void setOrchestra(LinkedList orq) {
        this.ins = new INS();
        for (int i = 0; i < orq.size(); i++) {
            InstrumentoAditivo instru = (InstrumentoAditivo)orq.get(i);
            if ( instru == null ) {
                throw new NullPointerException( );
            }
            this.ins.addInstrumento(instru);
        }
    }
    
    /**
     * Clears the notes first, so a null element throws with only the preceding notes in place;
     * needs exe from an EXE list.
     */
    public void setNotes(LinkedList notes) {
        this.exe.removeNotas();
        for (int i = 0; i < notes.size(); i++) {
            Nota nota = (Nota)notes.get(i);
            if ( nota == null ) {
                throw new NullPointerException( );
            }
            this.exe.addNota(nota);
        }
    }

    public int numUnits() {
        return this.ins.numUnits();
    }

    public Vector getNotas() {
        return this.exe.getNotas();
    }
    
    public EXE getEXE() {
        return exe;
    }
    
	/**
	 * Entry point for text, counting lines from 1 with no enclosing '(': "(VAL 0 10 44100)\n(EXE 0
	 * 10)" gives [[VAL, 0, 10, 44100], [EXE, 0, 10]].
	 */
	public static Vector parse( Reader r ) throws IOException, ExcecaoNoParser
	{
        try {
            MarcadorDeLinha l = new MarcadorDeLinha(1);
            Vector v = parse(r, NENHUM_CARACTERE_DE_CONTROLE, l);
            r.close();
            return v;
        } catch (ExcecaoNoParser e) {
            try {
                r.close();
            } catch (IOException ex) {
                throw ex;
            }
            throw e;
        }
	}
    
    /**
     * Reads one list level: words end at whitespace or parentheses, '(' recurses and appends the
     * sublist, and the matching ')' returns. The starting line is kept so an unclosed list reports
     * where it began, while a ')' at the top level throws ExcecaoParenteseNaoCasado with the
     * current line.
     */
    private static Vector parse( Reader r, int caractereDecontrole, MarcadorDeLinha linhadeleitura )
			throws IOException, ExcecaoNoParser
	{
		Vector v = new Vector( 1000, 1000 );
		String palavrachave = "";
        int enterreadingline = linhadeleitura.toInteger();

		// Reading stops as soon as the reader reports it is not ready, or at the end of the input.
		while ( r.ready( ) )
		{
			int i = r.read( );
			if ( i == -1 ) break;

			if ( i == CartaSOM_A.ASCII_OPEN_PARENTHESIS )
			{
				if ( palavrachave.length( ) > 0 )
				{
					v.addElement( palavrachave );
					palavrachave = new String( );
				}

				v.addElement( parse( r, i, linhadeleitura ) );
			} else if (i == CartaSOM_A.ASCII_PERIOD_COMMA) {
                // comentario ate o fim da linha; pode trazer metadados
                String meta = "";
                // The text after ';' is collected up to and including the line break and restarts
                // after every further ';', so ";Tempo: 120" sets BPM to 120, while ";; Tempo: 120"
                // keeps a leading space and is not matched.
                while (i != CartaSOM_A.ASCII_CR && i != CartaSOM_A.ASCII_LF) {
                    i = r.read();
                    if (i == -1)
                        break;
                    meta += (char) i;
                    if (i == CartaSOM_A.ASCII_PERIOD_COMMA)
                        meta = "";
                }
                if (meta.startsWith("Tempo:")) {
                    String restante = meta.substring("Tempo:".length(),
                                                     meta.length());
                    StringTokenizer st = new StringTokenizer(restante);
                    // The first whitespace-separated token after the label is the number;
                    // StringTokenizer treats the trailing line break as whitespace.
                    String stempo = st.nextToken();
                    CartaSOM_A.BPM = Integer.parseInt(stempo);
                }
                if (meta.startsWith("Resolution (metro):")) {
                    String restante = 
                        meta.substring("Resolution (metro):".length(),
                                       meta.length());
                    StringTokenizer st = new StringTokenizer(restante);
                    String smetro = st.nextToken();
                    CartaSOM_A.METRO = Integer.parseInt(smetro);
                }
                // The line break that ended the comment was consumed above, so the line is counted
                // here.
                linhadeleitura.incrementaLinha();
            } 
            else
			{
				if ( ( i == CartaSOM_A.ASCII_CR ) || ( i == CartaSOM_A.ASCII_LF ) )
				{
					if ( palavrachave.length( ) > 0 )
					{
						v.addElement( palavrachave );
						palavrachave = new String( );
					}
                    // Each CR and each LF counts as one line.
                    linhadeleitura.incrementaLinha( );
				} else

                if ( ( i == CartaSOM_A.ASCII_SPACE ) || ( i == CartaSOM_A.ASCII_TAB ) )
				{
					if ( palavrachave.length( ) > 0 )
					{
						v.addElement( palavrachave );
						palavrachave = new String( );
					}
				} else

				if ( i == CartaSOM_A.ASCII_CLOSE_PARENTHESIS )
				{
					if ( caractereDecontrole == CartaSOM_A.ASCII_OPEN_PARENTHESIS )
					{
						if ( palavrachave.length( ) > 0 )
						{
							v.addElement( palavrachave );
						}

						// The pending word is added before returning, because the ')' also ends
						// it.
						return v;
					} else

					if ( caractereDecontrole != CartaSOM_A.ASCII_OPEN_PARENTHESIS )
					{
						throw new ExcecaoParenteseNaoCasado( linhadeleitura.toInteger( ) );
					}
				} else
				{
					palavrachave = palavrachave + (char) i;
				}
			}
		}

		if ( caractereDecontrole == CartaSOM_A.ASCII_OPEN_PARENTHESIS )
		{
			throw new ExcecaoParenteseNaoFechado( enterreadingline );
		}

		return v;
	}
        
    /**
     * Parses an array of lines, starting at row 0, column 0, at the top level.
     */
    public static Vector parse(String[] sr) throws ExcecaoNoParser {
        Vector v;
        Enumeration en;
		try {
			v = parse(sr, NENHUM_CARACTERE_DE_CONTROLE, 0, 0);
		} catch (ExcecaoNoParser e) {
            throw e;
		}
        
        en = v.elements();
		while( en.hasMoreElements( ) ) {
			en.nextElement();
		}
        
		return v;
	}
    
    /**
     * Same grammar as the Reader parser, with each array element one row, starting at row pj,
     * column pk. A nested call records in col_k and row_j where its ')' was, and the caller
     * continues from there.
     */
    private static Vector parse( String[] sr, int caractereDecontrole,
                                 int pj, int pk) throws ExcecaoNoParser {
        Vector v = new Vector( 1000, 1000 );
        String palavrachave = "";
        String linha = "";

        for(int j = pj; j < sr.length; j++) {
            linha = sr[j];

           for ( int k = pk; k < linha.length(); k++ ) {
                int i = linha.charAt(k);
                
                if ( i == CartaSOM_A.ASCII_OPEN_PARENTHESIS )
                    {
                        if ( palavrachave.length( ) > 0 )
                            {
                                v.addElement( palavrachave );
                                palavrachave = new String( );
                            }

                        v.addElement( parse( sr, i, j, k+1 ) );
                        // continua a partir do ponto onde o subnivel terminou
                        k = CartaSOM_A.col_k;
                        // k now holds the column of the closing ')', which the loop's k++ steps
                        // past, and linha must follow the row that ')' was on.
                        j = CartaSOM_A.row_j;
                        linha = sr[j];
                    } else
                    if ( i == CartaSOM_A.ASCII_PERIOD_COMMA )
                {
                    // Consumes characters to the end of the row, so a comment ends with its row.
                    while ( ( i != CartaSOM_A.ASCII_CR ) && ( i != CartaSOM_A.ASCII_LF ) && k < linha.length() )
                    {
                        i = linha.charAt(k); k++;
                    }
                } else

                    if ( ( i == CartaSOM_A.ASCII_CR ) || ( i == CartaSOM_A.ASCII_LF ) )
                    {
                        if ( palavrachave.length( ) > 0 )
                            {
                                v.addElement( palavrachave );
                                palavrachave = new String( );
                            }
                    } else
                    
                    if ( ( i == CartaSOM_A.ASCII_SPACE ) || ( i == CartaSOM_A.ASCII_TAB ) )
                        {
                            if ( palavrachave.length( ) > 0 )
                                {
                                    v.addElement( palavrachave );
                                    palavrachave = new String( );
                                }
                        } else
                        
                        if ( i == CartaSOM_A.ASCII_CLOSE_PARENTHESIS )
                            {
                                if ( caractereDecontrole == CartaSOM_A.ASCII_OPEN_PARENTHESIS )
                                    {
                                        if ( palavrachave.length( ) > 0 )
                                            {
                                                v.addElement( palavrachave );
                                            }
                                        // Recorded so the caller resumes right after this list.
                                        CartaSOM_A.col_k = k;
                                        CartaSOM_A.row_j = j;
                                        return v;
                                    } else

                                if ( caractereDecontrole != CartaSOM_A.ASCII_OPEN_PARENTHESIS )
                                    {
                                        throw new ExcecaoParenteseNaoCasado( caractereDecontrole );
                                    }
                            } else
                                {
                                    palavrachave = palavrachave + (char) i;
                                }
            }
           // Each row ends a line, so a word pending at its end is closed here.
           if ( palavrachave.length( ) > 0 )
               {
                   v.addElement( palavrachave );
                   palavrachave = new String( );
               }
           // Rows after the first start at column 0.
           pk = 0;
        }     
        // Running out of rows inside a list reports the row on which that list was opened.
        if ( caractereDecontrole == CartaSOM_A.ASCII_OPEN_PARENTHESIS )
            {
                throw new ExcecaoParenteseNaoFechado( pj + 1 );
            }
        return v;
    }
}
