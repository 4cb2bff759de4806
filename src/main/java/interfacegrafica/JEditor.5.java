package interfacegrafica;

import interpretador.CartaSOM_A;
import interpretador.Nota;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.text.Position;
import landatia.InstrumentoAditivo;
import landatia.Unidade_H;

public class JEditor extends JInternalFrame implements ActionListener { 
    
    JButton botaoSALVAR     = new JButton();
    JButton botaoSALVACOMO     = new JButton();
    
    JButton botaoINTERPRETA_ADD  = new JButton();
    JButton botaoINTERPRETA_VAT  = new JButton();
    JButton botaoINTERPRETA_PUR  = new JButton();
    
    JButton botaoTOCARPUR     = new JButton();
    JButton botaoTOCARADD     = new JButton();
    JButton botaoTOCARVAT     = new JButton();
    
    JButton botaoPAUSA      = new JButton();
    JButton botaoPARAR      = new JButton();
    
    JLabel  barraDeStatus   = new JLabel();

	JTextArea areaEDICAO = new JTextArea();
    
    JFileChooser seletorARQUIVO_ins = new JFileChooser();
    JFileChooser seletorARQUIVO_ily = new JFileChooser();
    
    String   currFileName    = null;
    boolean alterado       = false;
    boolean lidoesalvo       = false;
    
    CartaSOM_A car;
    JInterface interFACE;
    
    boolean editPLAYFLAG = false;
	
	boolean saveAsLilypond(){
		repaint();
		// nome de arquivo padrao
		String ilyFileName = "Partitura.ily";
		seletorARQUIVO_ily.setSelectedFile(new File(ilyFileName));
		// Define file chooser as a save dialog box
		// with the specified text for the approve button
		seletorARQUIVO_ily.setApproveButtonText("Salvar");
		seletorARQUIVO_ily.setDialogTitle("Salvar a partitura Lilypond como");
		
		// Returns false on cancel. Otherwise it returns whatever saveLilypond reports.
		int opcao = seletorARQUIVO_ily.showSaveDialog(this);
		if (JFileChooser.APPROVE_OPTION == opcao) {
			ilyFileName = seletorARQUIVO_ily.getSelectedFile().getPath();
		    repaint();
			boolean salvo = saveLilypond(ilyFileName);
			return salvo;
		}
		
		repaint();
		return false;
	}// save_as
	
	boolean saveLilypond(String lilyFileName){
		try {
			 File file = new File(lilyFileName);
			 FileWriter out = new FileWriter(file);
		     LinkedList partitura = new LinkedList();
		     float durmin = Float.MAX_VALUE;
		     Vector notas = car.getNotas();
		     
		     LinkedList instrumentos = new LinkedList();
		     for(int j=0;j<notas.size(); j++){
		    	 Nota nota = (Nota)notas.get(j);
		    	 // contains() compares names case-sensitively, while the voice grouping below uses
		    	 // equalsIgnoreCase. addFirst puts the staves in reverse order of first
		    	 // appearance.
		    	 if(instrumentos.contains(nota.getNome())){
		    		 // nao acrescentar
		    	 }
		    	 else instrumentos.addFirst(nota.getNome());
		    	 // verificar duracao minima
		    	 if(nota.getDuration() < durmin)
		    		 durmin = nota.getDuration();
		     }
		    
		     for(int k=0;k<instrumentos.size();k++){
		    	String nomeins = (String) instrumentos.get(k);
		    	LinkedList voz = new LinkedList();
		    	for(int j=0;j<notas.size(); j++){
			    	 Nota nota = (Nota)notas.get(j);
		    	     if(nomeins.equalsIgnoreCase(nota.getNome()))
		    	    	 voz.addLast(nota);
	    	    }//j
		        partitura.addLast(voz); // adiciona voz
		    }//
		    
		    
			String linha = "\\header { \n";
		    out.write(linha);
		    linha = "title = \"Composição Algorítmica\" \n";
		    out.write(linha);
		    linha = "subtitle = \"----\" \n"; 
		    out.write(linha);
		    linha = "source = \"Árvores de Tempos\" \n";
		    out.write(linha);
		    linha = "composer = \"Fulano de Tal\" \n";
		    out.write(linha);
		    linha = "enteredby = \"Fulano de Tal\" \n";
		    out.write(linha);
		    linha = "copyright = \"Fulano de Tal\" \n";
		    out.write(linha);
		    linha = "} \n";
		    out.write(linha);	     
		    linha = "\\version \"2.10.33\" \n";
		    out.write(linha);
		    int v=0;
		    linha = "<< \n";
		    out.write(linha);
		    while(v<partitura.size()){
		    	LinkedList  voz = (LinkedList) partitura.get(v);
			    linha = "\\new Staff {\n";
			    out.write(linha);
			    linha = "\\time 4/4\n";
			    out.write(linha);
			    linha = "\\clef treble\n";
			    out.write(linha);
			    float t0a = -1f;    
		    	String texto = "";
		    	for(int q=0;q<voz.size();q++){
		    	   Nota nota = (Nota)voz.get(q);
		    	   float t0 = nota.getT0();
		    	   float dur = nota.getDuration();
		    	   float fre = nota.getFrequency();
		    	   String silencio = "";  
		    	   // t0a holds the end time of the previous note in this voice. A gap larger than
		    	   // 0.1 asks pausaLilypond for a rest. The initial -1 makes a note at time 0
		    	   // count as a gap.
		    	   if(t0 > t0a + 0.1) 
		    		   silencio = pausaLilypond(t0-t0a);
		    	   texto += " "+silencio + " " + notaLilypond(fre)+duracaoLilypond(dur,durmin);
		    	   // Adds a line break after the first note (q = 0) and then after notes 12, 24
		    	   // and so on.
		    	   if(q%12==0) texto += "\n";    // formatar saida arquivo lilypond
		    	   t0a = t0 + dur;		    	   
		     	} // q
		    
	    	    int cont=0;
		    	boolean comentario = false;
		    	linha = "";
		        // Copies texto line by line. Text from a ';' to the end of the line is dropped,
		        // and lines with no kept characters are not written. Characters after the last
		        // line break are never written.
		        for(int i=0;i<texto.length();i++){
		          char x = texto.charAt(i);
		          if(!comentario) if(x==';')comentario = true;
		          if(x=='\r'|| x=='\n' ){
		        	  linha+= "\n";
		        	  if(cont > 0)out.write(linha); // so escreve linhas nao vazias
		        	  linha = "";
		        	  comentario = false;
		        	  cont =0;
		          }
		          else if(!comentario) {
		        	  linha+= x;
		        	  cont++;
		          }//
		        }//
			    linha = "} \n";
			    out.write(linha);
			    linha = "\n";
			    out.write(linha);
			    v++;
		        }//v
		      
		      linha = ">> \n";
		      out.write(linha);
		      out.close();  
			  barraDeStatus.setText("Foi salva a partitura Lilypond " + lilyFileName);
			return true;
		 } catch (IOException e) {// catch()
		      // On failure, the status bar shows the message and the method returns false. The
		      // writer is not closed on this path.
		      barraDeStatus.setText("Não foi possível salvar " + lilyFileName);
		 }//
		 return false;
	}//	
		
	/**
	 * Index 0 is the pitch of fref, and each later entry is one semitone higher.
	 */
	String [] nomenotas = {"a","ais","b",
			 "c","cis","d",
			 "dis","e","f",
			 "fis","g","gis"};
	float fref = 220.f;
	
	
	private String notaLilypond(double f){
		// nih counts whole octaves from fref, truncated toward zero. Examples: 440 Hz gives 1 and
		// "a'", 110 Hz gives -1 and "a,", and 330 Hz gives 0 with i = (int)7.02 = 7, which is "e".
		int nih = (int)log((f/fref),2);
		double q = f/(fref*Math.pow(2,nih));
		int i = (int)(12*log(q,2));
		
		// Below fref within the first octave, q < 1 makes i negative, so 12 is added to bring it
		// back into 0..11.
		if(i<0) i = 12+i;
		System.out.println("i="+i);
		String nome = nomenotas[i];
		if(nih>0) for(int k=0;k<Math.abs(nih);k++)nome += "'";
		else if(nih<0) for(int k=0;k<Math.abs(nih);k++)nome += ",";
		
		return nome;
	}

	private String duracaoLilypond(float dur, float durmin){
		// The shortest note in the whole score always maps to 16. Others scale by durmin/dur with
		// truncation, e.g. with durmin 0.25: dur 0.5 gives 8, dur 1 gives 4, dur 0.75 gives 5.
		int durl = (int)((durmin*16.f)/dur);
		return ""+durl;
	}
	private String pausaLilypond(float dur){
		return "";
	}

	/**
	 * Change of base, e.g. log(8, 2) = 3.
	 */
	public double log(double x, double base)
	{
	    return (Math.log(x) / Math.log(base));
	}
	
	
   

    void item2_actionPerformed(ActionEvent e) { 
    	aberturaDeArquivo();    	
    }
    void item3_actionPerformed(ActionEvent e) {
    	saveFile();        
    }
    void item4_actionPerformed(ActionEvent e) {
    	saveFile();    	
    }
    
    private boolean instrumentoEXISTE(String nome){
      // JList.getNextMatch matches a case-insensitive prefix starting at row 0, so "vio" finds
      // "Violino". It returns -1 when nothing matches.
      int z = interFACE.orquestra.list.getNextMatch(nome, 0, Position.Bias.Forward);
      return (z>=0);
    }
    
    private int posicaoInstrumento(String nome){
        int z = interFACE.orquestra.list.getNextMatch(nome, 0, Position.Bias.Forward);
        return z;
      }
    
    InstrumentoAditivo getInstrumento(String nome){
    int z = interFACE.orquestra.list.getNextMatch(nome, 0, Position.Bias.Forward);
    // Assumes list row z is the same index as the orquestra array. With no match, z is -1 and the
    // array access throws, so callers check instrumentoEXISTE first.
    return interFACE.orquestra.orquestra[z];
  }
    
    /**
     * Runs on every caret move, not just on edits. It scans back from the caret to the nearest "("
     * and replays the note found there, so moving through the text auditions each note. Any parse
     * or index error is only printed.
     */
    void areaEDICAO_caretUpdate(CaretEvent e) {
    if(car==null) return;
    String nome = "";
    float t0 = 0;
  	float  frequencia = 0;
  	float  duracao = 0;
  	float  amplitude = 0;
  	int mot = 44100;
  	float  andamento = car.getA();
  	float  transposicao = car.getT();
  	float  notaTempo = car.getN();
  	
  	String linha = "";
  	String linha3 = "";
  	String letra = "";
  	String s = "";
  	String s2= "";
  	String s3= "";
  	
  	boolean ok = true;
  	String eol = System.getProperty("line.separator");
  	
  	int i=areaEDICAO.getCaretPosition() - 1;
  	if(i<0) i=0;

  	int k;
  	
  	try{
  		letra = areaEDICAO.getText(i,1);
  	    // Stops at i > 0, so a "(" at offset 0 is never found and nothing plays for it.
  	    for(;i>0 && ok; i--){
                letra = areaEDICAO.getText(i,1);
                if(!"(".equalsIgnoreCase(letra)) continue;
                 else{ 
                	 s2 = areaEDICAO.getText(i-1,1);
                	 k=i;
                	 while( ! "(".equalsIgnoreCase( areaEDICAO.getText(k,1)))k++;
                	  // A "((" opening marks a note played with only some of the instrument's
                	  // units. The text after the second "(" up to ")" lists those unit numbers.
                	  if("(".equalsIgnoreCase(s2) && !eol.equals(s2)){
                	     // trecho precedido por "((": nota tocada com um subconjunto das unidades do instrumento
                	     ok = false;
                		 for(k=i+1; ! "(".equalsIgnoreCase(areaEDICAO.getText(k,1)); k++)
                		    linha+=areaEDICAO.getText(k,1);
                		 // numeros das unidades
                		 while( ! ")".equals(s3)){
                		    if(! "(".equals(s3) && ! eol.equals(s3))linha3+=s3;
                		    s3 = areaEDICAO.getText(k,1);
                		    k++;
                		 }//while
                		 while( ! ")".equalsIgnoreCase(areaEDICAO.getText(k,1)))k++;
                		 k++;
                		 for(; ! ")".equalsIgnoreCase(areaEDICAO.getText(k,1)); k++){
                		    if(! eol.equals(s))linha+=s;
                		    s = areaEDICAO.getText(k,1);
                		 }
                		 StringTokenizer st = new StringTokenizer(linha);
                         int j=0;
                         while(st.hasMoreTokens())
                              {
                                 nome = st.nextToken(); 
                                 if(instrumentoEXISTE(nome)){
                                 Vector vetorSUB = new Vector();
                                 StringTokenizer st3 = new StringTokenizer(linha3);
                                 while(st3.hasMoreTokens())
                                	 vetorSUB.add(st3.nextToken());
                	 
                                 // After the instrument name, a note needs four more numbers:
                                 // start, duration, frequency and amplitude, as in "(i 0 1 220
                                 // 1)". Fewer tokens throw NoSuchElementException.
                                 t0 = new Float(st.nextToken()).floatValue();
                		 	     duracao =  new Float(st.nextToken()).floatValue();
                		 	     frequencia = new Float(st.nextToken()).floatValue();
                		 	     amplitude = new Float(st.nextToken()).floatValue();            	
                		 	     
                		 	     interFACE.orquestra.setPLAY_FREQUENCY(transposicao*frequencia);
                		 	     interFACE.orquestra.setPLAY_DURATION(andamento*duracao);
                		 	     // Scales the values by the car's A, T and N before playing.
                		 	     // Unlike the plain-note branch, this branch does not check
                		 	     // editPLAYFLAG.
                		 	     playNOTASUB(getInstrumento(nome), posicaoInstrumento(nome), vetorSUB, duracao*(car.getA()),frequencia*(car.getT()),amplitude*(car.getN()),car.getSR());
                                 }//
                			  
                			
                		  j++;
                		  }
                	         }else{
		                	 ok = false;
		                	  k=i+1;
	                		 while( ! ")".equals(s)){
	                		    if(! eol.equals(s))linha+=s;
	                		    s = areaEDICAO.getText(k,1);
	                		    k++;
	                		 }
	                		 StringTokenizer st = new StringTokenizer(linha);
	                         int j=0;
	                         while(st.hasMoreTokens())
	                              {
	                                 nome = st.nextToken(); 
	                                 if(instrumentoEXISTE(nome)){
	                      			  
	                                 t0 = new Float(st.nextToken()).floatValue();
	                		 	     duracao =  new Float(st.nextToken()).floatValue();
	                		 	     frequencia = new Float(st.nextToken()).floatValue();
	                		 	     amplitude = new Float(st.nextToken()).floatValue();            	
	                		 	     
	                		 	     interFACE.orquestra.setPLAY_FREQUENCY(transposicao*frequencia);
	                		 	     interFACE.orquestra.setPLAY_DURATION(andamento*duracao);
	                				  // A plain note sounds only when editPLAYFLAG is set. The
	                				  // orquestra frequency and duration fields are still updated
	                				  // either way.
	                				  if(editPLAYFLAG)
	                			     playNOTA(getInstrumento(nome), duracao*(car.getA()),frequencia*(car.getT()),amplitude*(car.getN()),car.getSR());
	                                 }//
	                			  
	                			
	                		  j++;
	                		  }
		                	          }
                	 
                	         
                             }//else
  	        }//for

  		
       }//try
  	catch(Exception e1){
		System.out.println(" "+e1);
		}
  	
  	// Marks the text as changed and enables Save even when the caret only moved.
  	alterado = true;
    botaoSALVAR.setEnabled(true);    	

     
}// areaEDICAO_caretUpdate
     
    public void playNOTA(InstrumentoAditivo instrument,float duracao, float frequencia,float amplitude, int fa){
	   
	    // A null instrument plays nothing. Otherwise both the orquestra and the instrument frame
	    // show the note's values before the player thread starts.
	    if(instrument != null){ 
		  interFACE.orquestra.setPLAY_AMPLITUDE(amplitude);
		  interFACE.orquestra.setPLAY_FREQUENCY(frequencia);
		  interFACE.orquestra.setPLAY_DURATION(duracao);
		  
		  interFACE.instrumentFrame.setPLAY_AMPLITUDE(amplitude);
		  interFACE.instrumentFrame.setPLAY_FREQUENCY(frequencia);
		  interFACE.instrumentFrame.setPLAY_DURATION(duracao);
		  interFACE.instrumentFrame.setInstrument(instrument);
		  JThreadTocadorDeInstrumento notaPlayThread = new JThreadTocadorDeInstrumento(instrument,"",frequencia,duracao,amplitude,fa,false);
		  notaPlayThread.startPlay();
	   }//
    }//
  
  public void playNOTASUB(InstrumentoAditivo instrument,int posicao, Vector vetorSUB ,float duracao, float frequencia,float amplitude, int fa){
	   Unidade_H [] uhs = instrument.getUnits();
	   InstrumentoAditivo subins = new InstrumentoAditivo();  // cria um instrumento "in vitro"
	   
	   for(int i=0;i<vetorSUB.size(); i++){
		  // Unit numbers are 1-based, so "1" selects uhs[0]. A non-numeric entry or a number
		  // outside 1..uhs.length throws, and the caret handler catches it.
		  Unidade_H u = uhs[ new Integer((String)vetorSUB.get(i))-1 ];
		  subins.addUnit(u);
	  }
	   
	  if(subins != null){ 
          JThreadTocadorDeInstrumento notaPlayThread = new JThreadTocadorDeInstrumento(subins,"",frequencia,duracao,amplitude,fa,false);
		  notaPlayThread.startPlay();
		  
	   }//
  }//  
    
    void botaoNEW_actionPerformed(ActionEvent e) {
        // Keeps the current text unless verificaSeAbandona returns true.
        if (! verificaSeAbandona()) return;
        // Clear things up
        areaEDICAO.setText(new String(""));
        areaEDICAO.select(0,0);
        areaEDICAO.setBackground(new Color(255,251,240));
        areaEDICAO.setCaretPosition(0);
        areaEDICAO.setEnabled(true);
		areaEDICAO.setEditable(true);
        areaEDICAO.select(0,0);
        currFileName = "semnome.car";        
        atualizaLegenda();
        interFACE.waveform.setWaveSource(null);
        interFACE.progress.setValue(0);
        interFACE.progress.setString("");
        // Save stays disabled until the next caret update marks the text as changed. Interpret and
        // play stay disabled until a file is opened.
        botaoSALVAR.setEnabled(false);
        botaoSALVACOMO.setEnabled(true); 
		botaoINTERPRETA_ADD.setEnabled(false);
		botaoINTERPRETA_VAT.setEnabled(false);
		botaoINTERPRETA_PUR.setEnabled(false);
		
		botaoTOCARPUR.setEnabled(false);
		botaoTOCARADD.setEnabled(false);
		botaoTOCARVAT.setEnabled(false);
		
		botaoPAUSA.setEnabled(false);
		botaoPARAR.setEnabled(false);
        
        
    } // New

    void botaoOPEN_actionPerformed(ActionEvent e) {
    	aberturaDeArquivo();
    	botaoSALVAR.setEnabled(false);
        botaoSALVACOMO.setEnabled(true); 
        botaoINTERPRETA_ADD.setEnabled(true);
		botaoINTERPRETA_VAT.setEnabled(true);
		botaoINTERPRETA_PUR.setEnabled(true);
		// A freshly opened file counts as unchanged and saved. The play buttons stay off until an
		// interpretation enables them.
		alterado = false;
		lidoesalvo = true;
        atualizaLegenda();
	    interFACE.abrirCarta(currFileName);
	    botaoTOCARPUR.setEnabled(false);
		botaoTOCARADD.setEnabled(false);
		botaoTOCARVAT.setEnabled(false);
		
		botaoPAUSA.setEnabled(false);
		botaoPARAR.setEnabled(false);
	    
       
    } 

    
    void insereINS() {
    	// Any result other than APPROVE_OPTION (0), such as cancel, leaves the text unchanged.
    	if (0 != seletorARQUIVO_ins.showOpenDialog(this)) return ;
        String nomeArquivoIns = seletorARQUIVO_ins.getSelectedFile().getPath();
       
        try {
            File         arquivo  = new File(nomeArquivoIns);
            // The buffer is sized from the file length in bytes. Each read inserts everything read
            // so far at the caret.
            int          tamanho  = (int)arquivo.length();
            int          lidos    = 0;
            FileReader   entrada  = new FileReader(arquivo);
            char []      dados    = new char[tamanho];
            while (entrada.ready())
                 {
                     lidos += entrada.read(dados,lidos,tamanho-lidos);
                     areaEDICAO.insert(new String(dados,0,lidos),areaEDICAO.getCaretPosition());
                 } // while para areaEDICAO
            entrada.close();
            alterado = true;
            
        } // try para areaEDICAO
        catch (IOException e2) {
            barraDeStatus.setText("Não foi possível abrir o arquivo: " + nomeArquivoIns);
        } //try e error
        botaoSALVAR.setEnabled(true); 
        botaoSALVACOMO.setEnabled(true); 
		botaoINTERPRETA_ADD.setEnabled(false);
		botaoINTERPRETA_VAT.setEnabled(false);
		botaoINTERPRETA_PUR.setEnabled(false);	
		alterado = true;
		botaoTOCARPUR.setEnabled(false);
		botaoTOCARADD.setEnabled(false);
		botaoTOCARVAT.setEnabled(false);
		
		botaoPAUSA.setEnabled(false);
		botaoPARAR.setEnabled(false);
       
    }//
    
    void insereVAL() {
    	String val = "(val 0 100 44100 1 1 1 720)\n";
        areaEDICAO.insert(val,areaEDICAO.getCaretPosition());
    }
    void insereNOT() {
    	String not = "(i 0 1 220 1)\n";
        areaEDICAO.insert(not,areaEDICAO.getCaretPosition());
    }
    void insereEOC() {
    	String eoc = "(end)\n";
        areaEDICAO.insert(eoc,areaEDICAO.getCaretPosition());
    }
    
    void inserePURETONE(String ins) {
    	// Puts the caret 14 characters before the first occurrence of ins. If ins is absent or too
    	// close to the start, the position is negative and setCaretPosition throws
    	// IllegalArgumentException.
    	int inicio =  areaEDICAO.getText().indexOf(ins) - 14;
    	areaEDICAO.setCaretPosition(inicio);
    	String exe1= "\n\n(ins 100 "+ins + "vet" +" \n"; // criar nome instrumento
    	String exe2 = "(1 0 ((0 0) (5 10) (5 600) (0 720)) 0.5)\n";
    	String exe3 = ")\n";
    	areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }
    
    void insereINSFUND() {
    	String exe1= "(ins 100 "+"i" +" \n"; // criar nome instrumento
    	String exe2 = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0.5)\n";
    	String exe3 = ")\n";
    	areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }
    void insereINSNULL() {
    	String exe1= "(ins 100 "+"mu" +" \n"; // criar nome instrumento
    	String exe2 = "(1 0 ((0 0) (0 720)) 0.5)\n";
    	String exe3 = ")\n";
    	areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }

    void insereCOM() {
    	String com = ";--- ";
    	areaEDICAO.insert(com,areaEDICAO.getCaretPosition());
    }
    /**
     * inserir o numero do compasso antes da nota dada
     * @param icompasso
     * @param nota
     */
    void insereMEASURE(int icompasso,String nota) {
    	String dizeres = ";;Measure: " + icompasso+"\n\n";
    	 // If nota is not in the text, indexOf returns -1 and setCaretPosition throws.
    	 // insereNOTA_METRONOMO guards against this case, but this method does not.
    	 int inicio =  areaEDICAO.getText().indexOf(nota);
    	 areaEDICAO.setCaretPosition(inicio);	
    	 areaEDICAO.insert("\n",areaEDICAO.getCaretPosition());
    	 areaEDICAO.insert(dizeres,areaEDICAO.getCaretPosition());
     }
    
    void insereINS_METRONOMO() {
    	String exe1= "(ins 990 "+"Metronomo" +" \n"; // criar nome instrumento
    	String exe2 = "(1 90 ((0 0) (20 10) (20 40) (0 720)) 0.5)\n";
    	String exe3 = ")\n";
    	areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }
       
    void insereNOTA_METRONOMO(float t,String nota) {
    	String notametro = "(Metronomo "+t+" 80 360 1)"+"\n"+"   ";       
        int inicio =  areaEDICAO.getText().indexOf(nota);
        // A missing nota leaves the text unchanged.
        if(inicio >= 0 ){
        areaEDICAO.setCaretPosition(inicio);
        areaEDICAO.insert(notametro,areaEDICAO.getCaretPosition());
          }//
    }//
    
  
    void insereEXE() {
    	String exe1 = "(exe 0 100) \n";
    	String exe2 = " \n";
        String exe3 = "(stp) \n";
        
        areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }
   
}
