package interpretador;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import landatia.Envoltoria;
import landatia.InstrumentoAditivo;
import landatia.Oscilador;
import landatia.TabelaLin;
import landatia.Unidade_H;

/**
 * Classe de implementacao de uma SOM-A Transformada como parte do paradigma de representacao
 * de informacao sonora SOM (Sound Object Model).
 */
public class CartaSOM_ATransformada {
//--------
//campos
//--------
	private static final char ASCII_SPACE               = ' ';
	private static final char ASCII_TAB                 = '\t';	
	private static final char ASCII_LF                  = '\n';	
	private static final char ASCII_CR                  = '\r';
	private static final char ASCII_PERIOD_COMMA        = ';';
	private static final char ASCII_OPEN_PARENTHESIS    = '(';
	private static final char ASCII_CLOSE_PARENTHESIS   = ')';

	private static final int NODE_NOID = -1;
	private static final int NODE_VAL = 0;	
	private static final int NODE_INS = 1;
	private static int col_k = 0;
	private static int row_j = 0;
	private static final int NODE_EXE = 2;
	private static final int NODE_STP = 3;
	private static final int NODE_FIM = 4;
	private static final String NODE_ID [] = {"VAL", "INS", "EXE", "STP", "FIM" };
	private static final String NODE_CLASS = "java.util.Vector";
	private static final String LEAF_CLASS = "java.lang.String";

	private float t1;
	private float t2;
	private int sr; 
	private float A;
	private float T;
	private float N;
	private float L;
	private INS ins = new INS();
	private EXE exe;
	private static final int CONTROL_CHAR_NONE = -1;
//---------------------------------------
// construtores de criacao e inicializacao de SOM-A Transformada 
//---------------------------------------
//-------------------------------
// inicializa a SOM-A Transformada	
//-------------------------------
/**
 * Constroi a partir de um vetor.
 * @param expressaoVector a expressao do vetor.
 */
	public CartaSOM_ATransformada(Vector expressaoVector ) throws ExcecaoEmCarta {
		Object o;
		boolean exeMode = false;
		boolean ended = false;
		int node;
		// Fields are reset to defaults here; a VAL node that gives only t1, t2 and sr leaves A, T,
		// N and L at these values.
		Enumeration e = expressaoVector.elements();
		A = 1.0f;
		T = 1.0f;
		N = 1.0f;
		L = 720.0f; //valor padrao de L
		// Nodes after FIM are never read. Elements that are not lists (bare words at top level)
		// are skipped silently.
		while ( e.hasMoreElements() && ended == false) {
			o = e.nextElement();
			String className = o.getClass().getName();
			if ( className.equals(NODE_CLASS) ) {
				Vector v = ( Vector )o;
				node = identificarNodo( v );
				switch ( node ) {
					case NODE_VAL :
						interpretVAL( v );
						break;
					case NODE_INS : 
						// An INS node builds its units with the current sr and L, so a VAL placed
						// after an INS does not affect instruments already built.
						InstrumentoAditivo i = interpretarINS( v );
						i.reset(); //zera todas as suas unidades geradoras
						ins.addInstrumento( i );
						break;
					case NODE_STP :
						exeMode = false;
						break;
					case NODE_FIM :
						ended = true;
						break;
					case NODE_EXE : 
						exeMode = true;
						// A second EXE replaces the previous one, and the notes added to the
						// earlier EXE are lost.
						exe = interpretEXE( v );
						break;
					// A node whose head is not a keyword is a note; it is kept only between EXE
					// and STP. If it appears before any EXE, it is dropped.
					case NODE_NOID :
						if ( exeMode == true ) {
							// interpreta a nota
							Nota n = interpretNOTE( v );
							exe.addNota( n );
						}
						break;
				}
			}
		}
	}


	public CartaSOM_ATransformada(Reader r) throws IOException, ExcecaoNoParser, ExcecaoEmCarta {
		this( CartaSOM_ATransformada.parse(r) );
	}

/** 
 * Constroi a partir de um arquivo.
 * @param filename o nome do arquivo que contem a SOM-A Transformada.
 */
	public CartaSOM_ATransformada( String filename ) throws IOException, ExcecaoNoParser, ExcecaoEmCarta { 
		this( new BufferedReader( new FileReader(filename) ) ); 
	}

	/**
	 * Writes the chart in the same parenthesised format the parser reads, so the output can be
	 * loaded again. It needs an EXE to have been read, or exe is null. The writer is closed on
	 * return.
	 */
	public void salvarEmArquivo( Writer w ) throws IOException  {
		Enumeration e = ins.getInstrumentos();	
		Vector notes = exe.getNotas();
		w.write( "(VAL "+t1+" "+t2+" "+sr+" "+A+" "+T+" "+N+" "+L+")" );
		w.write(System.getProperty("line.separator"));
		while ( e.hasMoreElements() ) {
			InstrumentoAditivo instrument = (InstrumentoAditivo)e.nextElement();		
			w.write( instrument.toString().toCharArray() );
			w.write(System.getProperty("line.separator"));
		}
		w.write( exe.toString().toCharArray() );
		w.write(System.getProperty("line.separator"));
		e = notes.elements();
		while ( e.hasMoreElements() ) {
			Nota note = (Nota)e.nextElement();
			w.write( note.toString().toCharArray() );
			w.write(System.getProperty("line.separator"));
		}
		w.write( "(STP)" );
		w.write(System.getProperty("line.separator"));
		w.write( "(FIM)" );
		w.write(System.getProperty("line.separator"));
		w.close();
	}
//----------------------------------------------
// metodos de acesso aos parametros inicializados
//----------------------------------------------
	public float getT1() { return t1; }
	public void setT1( float _t1 ) { t1 = _t1; }
	public float getT2() { return t2; }
	public float setT2( float _t2 )  { t2 = _t2; return t2; }	
	public int getSR() { return sr; }
	public void setSR( int _sr ) { sr = _sr; }	
	public float getA() { return A; }
	public void setA( float _A ) { A = _A; }	
	public float getT() { return T; }
	public void setT( float _T ) { T = _T; }	
	public float getN() { return N; }
	public void setN( float _N ) { N = _N; }	
	public float getL() { return L; }
	public void setL( float _L ) { L = _L; }	
	public InstrumentoAditivo getInstrument( String nome ) { return ins.getInstrumento(nome); }
	public Enumeration getInstruments() { return ins.getInstrumentos(); }
	public Vector getNotasAtivas( long t ) { return exe.getNotasAtivas(t); }
	public Vector getNotasAtivas( long t0, long t1 ) { return exe.getNotasAtivas(t0,t1); }
//-----------------------------------------------
// metodos interpretadores para o vetor principal
//-----------------------------------------------
	private int identificarNodo( Vector v ) throws NullPointerException {
		if ( v == null ) throw new NullPointerException();	
		Object o;
		String s;
		Enumeration e = v.elements();
		if ( e.hasMoreElements() ) {
			o = e.nextElement();
			// The class test inside the loop does not depend on i; only the comparison with
			// NODE_ID[i] does.
			for ( int i = 0; i < NODE_ID.length; i++ ) {
				String className = o.getClass().getName();
				if  ( className.equals(LEAF_CLASS) ) {
					s = (String)o;
					if ( s.equalsIgnoreCase(NODE_ID[i]) ) return i;
				}
			}
		}
		return NODE_NOID;
	}

	/**
	 * Expects (VAL t1 t2 sr [A T N L]). Any missing or malformed value stops parsing quietly, and
	 * the fields already set keep their new values.
	 */
	private void interpretVAL( Vector v ) throws NullPointerException {
		if ( v == null ) throw new NullPointerException();
		Enumeration e;
		try {
			e = v.elements();
			e.nextElement(); //pula o valor de VAL
			t1 = Float.parseFloat( (String)(e.nextElement())  );
			t2 = Float.parseFloat( (String)(e.nextElement()) );
			sr = Integer.parseInt( (String)(e.nextElement()) );
			if ( e.hasMoreElements() ) { //elementos opcionais
				A = Float.parseFloat( (String)(e.nextElement()) );
				T = Float.parseFloat( (String)(e.nextElement()) );
				N = Float.parseFloat( (String)(e.nextElement()) );
				L = Float.parseFloat( (String)(e.nextElement()) );
			}
		} catch (Exception ex) { }
	}

	/**
	 * The first item after INS is either a numeric vigencia followed by the name, or directly the
	 * name. In that case vigencia is 0.
	 */
	private InstrumentoAditivo interpretarINS( Vector v ) throws NullPointerException,ExcecaoLimiteDeEnvoltoriaInvalido {
		if ( v == null ) throw new NullPointerException();
		InstrumentoAditivo i = new InstrumentoAditivo();
		i.setSR( sr );
		Enumeration e = v.elements();
		e.nextElement();
		Object objeto = e.nextElement(); //obtem o indice de vigencia ou nome
		try {
			i.setVigencia( Float.parseFloat( (String)objeto ) );
			//deduz que o objeto é o codigo de vigencia
			i.setNome(  (String)e.nextElement() );
		} catch (NumberFormatException exc) {
			//deduz que o objeto obtido antes é o nome do instrumento pois não é float			
			i.setVigencia( 0.0f ); //valor de vigencia padrao
			i.setNome( (String)objeto );
		}
		while (e.hasMoreElements() ) {
			objeto = e.nextElement(); //obtem a identificacao da unidade
			Vector unidade = (Vector)objeto; //obtem a unidade gerador
			// Every later item must be a list whose first element is a String, or a
			// ClassCastException is thrown.
			String code = (String)unidade.get(0);
			Vector v1 = null;
			Vector v2 = null;
			boolean flagAM = false;
			if ( "-1".equals( code ) ) /*adicionar uma interpretacao mais rigorosa para o código */ {
				flagAM = true;
				objeto = e.nextElement();
				v1 = (Vector)objeto; //obtem a primeira parte relativa a AM
				v2 = (Vector)e.nextElement(); //obtem a segunda parte relativa a AM
			}
			String className = objeto.getClass().getName();
			if ( className.equals( NODE_CLASS ) ) {
				i.addUnit( interpretH_Unit( (Vector)objeto ) );
			}				
		}
		return i;
	}
//
	private Unidade_H interpretH_Unit( Vector v ) throws NullPointerException,ExcecaoLimiteDeEnvoltoriaInvalido {
		if ( v == null ) throw new NullPointerException();			
		Enumeration e = v.elements();
		Unidade_H u = new Unidade_H();
		Object objeto;
		TabelaLin envoltoria;
		u.setH( Float.parseFloat( (String)(e.nextElement()) ) );
		u.setPhase( Float.parseFloat( (String)(e.nextElement()) ) );
		//obtem a curva de envoltoria
//----------------------------------------------------------------------------
		Vector pairsOfFloat = (Vector)e.nextElement();
		Enumeration f = pairsOfFloat.elements();
		// The envelope table is sized from L as it stands when this INS is read.
		envoltoria = new TabelaLin(L);
//----------------------------------------------------------------------------		
		while ( f.hasMoreElements() ) {
			Vector floatpair = (Vector)f.nextElement();					
			Enumeration g = floatpair.elements();
//----------------------------------------------------------------------------			
			String ordenada = (String)g.nextElement();
			String abscissa = (String)g.nextElement();
			try {
				envoltoria.addPoint( Float.parseFloat(abscissa),Float.parseFloat(ordenada) );
			} catch ( Exception ex ) {
				// Reparsing here throws NumberFormatException instead when the pair is not
				// numeric, so this exception is only raised for values that parse but that
				// addPoint rejects.
				throw new ExcecaoLimiteDeEnvoltoriaInvalido("",Float.parseFloat(abscissa),Float.parseFloat(ordenada));
			}
//----------------------------------------------------------------------------
		}
		u.setLambda( Float.parseFloat( (String)(e.nextElement()) ) );
		u.setOSC( new Oscilador() );
		u.setEnvoltoria( new Envoltoria( envoltoria ) );
		return u;
	}
//
	private EXE interpretEXE( Vector v ) throws NullPointerException {
		if ( v == null ) throw new NullPointerException();
		Enumeration e = v.elements();		
		e.nextElement(); //pula o valor de EXE
		float ta = Float.parseFloat( (String)(e.nextElement())  );
		float tb = Float.parseFloat( (String)(e.nextElement())  );
		return new EXE( this, ta, tb  );
	}

	/**
	 * Expects (name t0 d freq amp) or ((name (sub ...)) t0 d freq amp). The subinstrument words
	 * are joined with a leading space each, and become null when there are none.
	 */
	private Nota interpretNOTE( Vector v ) throws NullPointerException {
		if ( v == null ) throw new NullPointerException();		
		String nome="", subinstrumento="";
		Enumeration e = v.elements();
		Object o = e.nextElement();
		String className = o.getClass().getName();
		if ( className.equals( LEAF_CLASS ) ) nome = (String)o;
		else {
			if ( className.equals( NODE_CLASS ) ) {
				Vector v1 = (Vector)o;
				Enumeration e1 = v1.elements();
				nome = (String)e1.nextElement();
				Vector v2 = (Vector)e1.nextElement();
				Enumeration e2 = v2.elements();
				while( e2.hasMoreElements() ) 
					subinstrumento += ( " " + (String)e2.nextElement() );
				if ( subinstrumento.trim().equals("") ) subinstrumento = null;				
			}
		}
		float t0 = Float.parseFloat( (String)(e.nextElement())  );
		float d = Float.parseFloat( (String)(e.nextElement())  );		
		float freq = Float.parseFloat( (String)(e.nextElement())  );
		float amp = Float.parseFloat( (String)(e.nextElement()) );
		return new Nota( nome, subinstrumento, t0, d, freq, amp );
	}
//------------------------------
	public int numInstrumentos() {
		return ins.numInstrumentos();		
	}
	public int numUnits() {
		return ins.numUnits();		
	}
	public Vector getNotas() {
		return exe.getNotas();
	}
	public EXE getEXE() {
		return exe;
	}
//--------------------------------------------
// metodos do parser para leitura de SOM-A file
//--------------------------------------------
	/**
	* Faz a leitura de um mapeamento de expressoes igualmente a um LISP reader para o caso
	* SOM-A e retorna um vetor contendo elementos do tipo Vector e String.
	* @param r leitor de arquivo.
	*/
	public static Vector parse( Reader r ) throws IOException, ExcecaoNoParser {
		try {
			MarcadorDeLinha l = new MarcadorDeLinha(1);	
			Vector v = parse ( r , CONTROL_CHAR_NONE , l);
			r.close();
			return v;
		} catch ( ExcecaoNoParser e ) { 
			try { r.close(); } 
			catch ( IOException ex ) { 
				throw ex; 
			} 
			throw e;
		}
	}
//
	private static Vector parse( Reader r, int caractereDecontrole, MarcadorDeLinha readingline) throws IOException, ExcecaoNoParser {
		Vector v = new Vector ( 1000, 1000 );
		String palavrachave = "";
		int i;
		// The line number when the list opened, reported if the list is never closed.
		int enterreadingline = readingline.toInteger();
		while ( r.ready() ) {
			i = r.read(); //lê um caractere diretamente do arquivo
			if ( i == -1 ) break; // fim da entrada, mesmo que o leitor se diga pronto
			if ( i == CartaSOM_ATransformada.ASCII_OPEN_PARENTHESIS ) { 
				if ( palavrachave.length() > 0 ) {
					v.addElement( palavrachave );
					palavrachave = new String();
				}
				v.addElement( parse( r, i, readingline) );				
			} else { 		
				// A ';' comment runs to the next CR or LF and counts one line. Other lines are
				// counted at their CR only, so the reported line numbers assume CR line ends.
				if ( i == CartaSOM_ATransformada.ASCII_PERIOD_COMMA ) {
					// comentario: ignora ate o fim da linha ou do arquivo
					while ( i != CartaSOM_ATransformada.ASCII_CR && i != CartaSOM_ATransformada.ASCII_LF && i != -1 ) 
						i = r.read();
					readingline.incrementaLinha();
					}
				else { 
					if ( i ==	CartaSOM_ATransformada.ASCII_LF ) {
						// fim de linha: fecha a palavra pendente
						if ( palavrachave.length() > 0 ) {
							v.addElement( palavrachave );
							palavrachave = new String();
						}
					}
					else {			
						if ( i == CartaSOM_ATransformada.ASCII_CR ) {  
							if ( palavrachave.length() > 0 ) {
								v.addElement( palavrachave );
								palavrachave = new String();
							}
							readingline.incrementaLinha();
						}						
						else {			
    						if ( ( i == CartaSOM_ATransformada.ASCII_SPACE )||( i ==	CartaSOM_ATransformada.ASCII_TAB ) ) {
    							if ( palavrachave.length() > 0 ) {
									v.addElement( palavrachave );
									palavrachave = new String();
								}
    						}
    						else {			
								if ( i == CartaSOM_ATransformada.ASCII_CLOSE_PARENTHESIS && caractereDecontrole == CartaSOM_ATransformada.ASCII_OPEN_PARENTHESIS ) {
									if ( palavrachave.length() > 0 ) v.addElement( palavrachave );
									return v;
								}
								else {			
                                	if ( i == CartaSOM_ATransformada.ASCII_CLOSE_PARENTHESIS && caractereDecontrole != CartaSOM_ATransformada.ASCII_OPEN_PARENTHESIS ) {
										throw new ExcecaoParenteseNaoCasado( readingline.toInteger() );
									}
        							else palavrachave += (char)i;
								}
							}
						}
					}
				}
			}
		}
		if ( caractereDecontrole == CartaSOM_ATransformada.ASCII_OPEN_PARENTHESIS ) {
			throw new ExcecaoParenteseNaoFechado( enterreadingline );
		}		
		return v;
	}

/**
 * Retorna a expressao SOM-A como um vetor de vetores onde cada vetor
 * contem grupos de caracteres de palavras formadas que podem ainda conter
 * outras palavras formadas como um novo vetor. O vetor mais externo
 * contem a expressao inteira da SOM-A transformada.
 * @param sr vetor de linhas contendo a SOM-A Transformada.
 */
	public static Vector parse( String sr[] ) throws ExcecaoNoParser {
		Vector v;
		try {
			v = parse( sr, CONTROL_CHAR_NONE, 0, 0 );
		} catch ( ExcecaoNoParser e ) { 
			throw e; 
		}
		// This loop only walks the result and has no effect.
		Enumeration en = v.elements();
		while ( en.hasMoreElements() )
			en.nextElement();
		return v;
	}
//
	private static Vector parse( String sr[], int caractereDecontrole, int pj, int pk) throws ExcecaoNoParser {
		Vector v = new Vector (1000, 1000);
		String palavrachave = "";
		String linha = "";
		for ( int j = pj; j < sr.length; j++ ) {
			linha = sr[j]; //leitura de linha ocorre a partir de uma linha obrigatoriamente
			int k;
			for ( k = pk; k < linha.length(); k++) {
				int i = linha.charAt(k);
				if ( i == CartaSOM_ATransformada.ASCII_OPEN_PARENTHESIS ) { 
					if ( palavrachave.length() > 0 ) {
						v.addElement( palavrachave );
						palavrachave = new String();
					}
					v.addElement( parse( sr, i, j, k+1) );					
					// retoma a leitura na posicao onde a sublista foi fechada
					k = col_k;
					j = row_j;
					linha = sr[j];
				}
				else { 		
					if ( i == CartaSOM_ATransformada.ASCII_PERIOD_COMMA ) {
						// Skips the rest of the line; a CR never occurs inside a single line
						// string, so the whole remainder of the line is dropped.
						while ( i != CartaSOM_ATransformada.ASCII_CR && k < linha.length() ) {
							i = linha.charAt(k);
							k++;
							}
					}
					else { 
						if ( i ==	CartaSOM_ATransformada.ASCII_LF ) 
							/*linha em branco ?*/ ; 
						else {			
							if ( i == CartaSOM_ATransformada.ASCII_CR ) {  
								if ( palavrachave.length() > 0 ) {
									v.addElement( palavrachave );
									palavrachave = new String();
								}
							}						
							else {			
    							if ( ( i == CartaSOM_ATransformada.ASCII_SPACE )||( i ==	CartaSOM_ATransformada.ASCII_TAB ) ) {
    								if ( palavrachave.length() > 0 ) {
										v.addElement( palavrachave );
										palavrachave = new String();
									}
    							}
    							else {			
									if ( i == CartaSOM_ATransformada.ASCII_CLOSE_PARENTHESIS && caractereDecontrole == CartaSOM_ATransformada.ASCII_OPEN_PARENTHESIS ) {
										if ( palavrachave.length() > 0 ) v.addElement( palavrachave );
										col_k = k;
										row_j = j;
										return v;
									}
									else {			
										if ( i == CartaSOM_ATransformada.ASCII_CLOSE_PARENTHESIS && caractereDecontrole != CartaSOM_ATransformada.ASCII_OPEN_PARENTHESIS ) {
											// The argument is the control character (-1 at top
											// level), not a line number.
											throw new ExcecaoParenteseNaoCasado(caractereDecontrole);
										}
        								else palavrachave += (char)i;
									}
								}
							}
						}
					}
				}
			}
			// Each line ends a word still pending at its end.
			if ( palavrachave.length() > 0 ) {
				v.addElement( palavrachave );
				palavrachave = new String();
			}
			// Lines after the first start at column 0; only the first line resumes mid-line at pk.
			pk = 0;
		}
		// Running out of lines inside a list reports the line on which that list was opened.
		if ( caractereDecontrole == CartaSOM_ATransformada.ASCII_OPEN_PARENTHESIS ) {
			throw new ExcecaoParenteseNaoFechado( pj + 1 );
		}
		return v;
	}
}
