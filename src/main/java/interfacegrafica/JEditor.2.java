package interfacegrafica;

import interpretador.CartaSOM_A;
import interpretador.Nota;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import landatia.InstrumentoAditivo;
import landatia.Unidade_H;

// Editor window for SOM-A charts: opening a chart, menu actions, file dialogs
// and text-replacement routines for the val, ins and exe sections.
public class JEditor extends JInternalFrame implements ActionListener {
   JButton botaoTOCARARQUIVO=new JButton(); 
   JButton botaoTOCARPUR=new JButton(); 
   JButton botaoTOCARADD=new JButton(); 
   JButton botaoTOCARVAT=new JButton(); 
   JButton botaoPAUSA=new JButton(); 
   JButton botaoPARAR=new JButton(); 
   JLabel barraDeStatus=new JLabel();
   JTextArea areaEDICAO=new JTextArea();
   JMenuItem item8 = new JMenuItem();
   JFileChooser seletorARQUIVO=new JFileChooser();
   JFileChooser seletorARQUIVO_ins=new JFileChooser();
   JFileChooser seletorARQUIVO_theme=new JFileChooser();
   String currFileName=null;
   /**
    * alterado drives the title marker and the save prompt. modified is separate and is reset only
    * when a chart opens.
    */
   boolean alterado=false;
   boolean lidoesalvo=false;
   CartaSOM_A car;
   String filename;
   String arq_recuperacao;
   JInterface interFACE;
   private File carFile;
   
   private JMenuItem tile;
   private JMenuItem save;
   private JMenuItem close;
   String barra=System.getProperty("file.separator");
   
   private boolean modified=false;
   private boolean opened=false;
   protected JProgressBar progress;
   private JQuadroInstrumento instrumentFrame;
   private JQuadroOrquestra orquestra;
   protected JQuadroFormaDeOnda waveform;
   private JQuadroOrtogonal orthogonal;
   private JQuadroEnvoltoria envelope;
   protected String interpretWAVfilename;
   protected String outputPCMfilename;
   protected String outputWAVfilename;
   protected String defaultPCMfilename;
   protected String defaultWAVfilename;
   private JEditor edit;


   private void openChart(String filename){
        tile = new JMenuItem("Todos os Quadros Exibidores");
        save=new JMenuItem("Salvar carta");
        close=new JMenuItem("Fechar carta");
        setTitle("Carta: "+"SOM-A"+"  "+filename);
        try{
            // A chart already open is closed first.
            if (opened) closeChart();
            car=new CartaSOM_A(filename);
            carFile = new File(filename);
            // Strips the last extension and adds ".wav", so "peca.som" gives "peca.wav". A name
            // without '.' makes substring(0,-1) throw, which lands in the error dialog below.
            interpretWAVfilename=
            (carFile.getName()).substring(0, (carFile.getName()).lastIndexOf("."))+".wav";
            defaultPCMfilename=defaultPCMFILE();
            defaultWAVfilename=defaultWAVFILE();
            File pcmtemp=new File(defaultPCMfilename);
            File wavtemp=new File(defaultWAVfilename);
            // Removes temporary PCM and WAV files left from a previous chart.
            if (pcmtemp.exists()) pcmtemp.delete();
            if (wavtemp.exists()) wavtemp.delete();
            outputPCMfilename=pcmDIR()+ System.getProperty("file.separator")+"temp.pcm";
            outputWAVfilename=wavDIR()+ System.getProperty("file.separator")+interpretWAVfilename;
            edit=this; // edit refers to this editor
            instrumentFrame=new JQuadroInstrumento(null);
            orquestra=new JQuadroOrquestra(instrumentFrame);
            waveform=new JQuadroFormaDeOnda(outputPCMfilename,car.getSR());
            orthogonal=new JQuadroOrtogonal();
            float max_env0=orquestra.getMaxENV();
            float min_env0=orquestra.getMinENV();
            envelope=new JQuadroEnvoltoria(null,max_env0,min_env0);
            // the charts to construct must know which the current (opened) chart is
            orquestra.setCarta(car);
            envelope.setCarta(car);
            setCarta(car);
            // Display length in samples: T1=0, T2=2 and SR=44100 give 88200.
            waveform.setDisplayLength((long)((car.getT2()-car.getT1())*car.getSR()));
            instrumentFrame.setEnvelope(envelope);
            waveform.setVisible(true);
            envelope.setVisible(true);
            setVisible(true);
            modified=false;
            save.setEnabled(true);
            close.setEnabled(true);
            interFACE.changeFrameLayout(1);
            interFACE.interpretPanel.setEnabled(true);
            progress=new JProgressBar();
            progress.setMaximum(2048);
            progress.setValue(0);
            // all play buttons start disabled
            botaoTOCARPUR.setEnabled(false);
            botaoTOCARADD.setEnabled(false);
            botaoTOCARVAT.setEnabled(false);
            botaoTOCARARQUIVO.setEnabled(false);
            File pcm=new File(outputPCMfilename);
            File wav=new File(outputWAVfilename);
            // An existing rendered WAV is converted to PCM so the waveform frame and the interface
            // use it.
            if (wav.exists()) {
               pcm=wav2pcm(outputWAVfilename, outputPCMfilename);
               interFACE.arquivoPCM=pcm.getAbsolutePath();
            }

            if (pcm.exists())
             try {
                    RandomAccessFile raf=new RandomAccessFile(outputPCMfilename,"r");
                    // Progress is the fraction of expected PCM bytes already present, at 4 bytes
                    // per sample, scaled to 2048. For example, 2 s at 44100 Hz expects 352800
                    // bytes, so a 176400-byte file shows 1024. Read errors are ignored and leave
                    // the bar at 0.
                    progress.setValue ( (int)
                             (raf.length()*progress.getMaximum()/((car.getT2()-car.getT1())*car.getSR()*4.0f)  ) );
                     raf.close(); raf=null;
                  }
                catch (Exception ef){}
            else {
               botaoTOCARPUR.setEnabled(false);
               botaoTOCARADD.setEnabled(false);
               botaoTOCARVAT.setEnabled(false);
               botaoPAUSA.setEnabled(false);
               botaoPARAR.setEnabled(false);

            }
            tile.setEnabled(true);
            opened=true;

        } catch (Exception e){
              JOptionPane.showMessageDialog(this,
              "JInterface: Erro na abertura da carta "+filename+"\n"+e, // message to user
              "Abrir", JOptionPane.ERROR_MESSAGE);
             }

     }
	
   boolean verificaSeAbandona() {
      if (!alterado) return true;
      Object[] opcoes = { "Sim", "Não","Cancelar"};
      int n=JOptionPane.showOptionDialog(this,"Salvar a carta antes?",
		   "Carta", JOptionPane.YES_NO_CANCEL_OPTION,
		   JOptionPane.QUESTION_MESSAGE,null, opcoes, opcoes[2]);
       // Returns true when the caller may discard the text. Esc (closed dialog) counts as "No" and
       // discards unsaved edits; only Cancel keeps them. Choosing Yes returns the save result.
       switch (n) {
         case 0: //YES_OPTION:
		(System.out).println("passou no save file");
		return saveFile();
	case 1:// NO_OPTION:
		(System.out).println("no_option");
      		return true;
	case 2://CANCEL_OPTION:
		return false;
	default:   //TECLA ESC foi pressionada
		return true;
        }
      
        }

   void atualizaLegenda() {
      String legenda;
      if (currFileName == null) {
         legenda = "semtitulo";
      } else {
         // Only '/' is taken as the separator. Without one, lastIndexOf gives -1 and the whole
         // name is shown.
         legenda = currFileName.substring(1 + currFileName.lastIndexOf("/"),
                                        currFileName.length());
      }
      // The '*' prefix marks unsaved edits.
      if (alterado)
	legenda="* "+legenda;
         setTitle("Carta:  "+legenda);
      }

   public void fileExit_actionPerformed(ActionEvent e) {
      
            if (verificaSeAbandona()) 
                  System.exit(0);
   }

   public void fileMenu_actionPerformed(ActionEvent e) {
       item8.setEnabled(true);  
   }

   public void helpAbout_actionPerformed(ActionEvent e) {
      //AQUI BOTAMOS O ABOUT
      helpAbout();
 }

   protected void processWindowEvent(WindowEvent e) {
        if(e.getID()==WindowEvent.WINDOW_CLOSING)  fileExit_actionPerformed(null);
   }
	
   void helpAbout() {
      JSobre dlg = new JSobre();
      dlg.setLocation(420,380);
      dlg.setModal(true);
      dlg.show();

    }

   void helpManual() {
      JManual manual = new JManual("Manual da linguagem SOM-A");
      manual.setLocation(420, 220);
      manual.show();
       
   }

   void helpContents() {
   }
   
   void aberturaDeArquivo() {
       
       if (!verificaSeAbandona()) return;
       seletorARQUIVO.setApproveButtonText("Abrir");
       if (0==seletorARQUIVO.showOpenDialog(this))
            abrirArquivo(seletorARQUIVO.getSelectedFile().getPath());    

         // Runs even if the dialog was cancelled. The previous selection then sets the directory,
         // and a null selection throws into the empty catch.
         try {
               File f=new File(seletorARQUIVO.getSelectedFile().getPath());
	       String caminho=f.getParent()+barra;
	       seletorARQUIVO.setCurrentDirectory(new File(caminho));
               interFACE.caminhoCORRENTE=caminho;
         }catch (Exception ex){}
         repaint();
      }   
   
   void replaceInstrumento(InstrumentoAditivo instrumento,String nomeins) {
       String tex=areaEDICAO.getText();
       int i=tex.indexOf(nomeins);
       // Precondition: nomeins must occur in the text after an opening '('. If it is absent,
       // indexOf gives -1 and charAt throws. posini walks back to the '(' that opens this ins
       // block.
       int posini=i++,posfim=0;
       boolean para=false;
       for (;tex.charAt(posini)!='(';posini--);
       // Scans forward, remembering the last '(' seen, and stops at the next "ins" or "exe" in any
       // case. posfim therefore ends on the '(' that opens the following section, and that '('
       // stays in the text.
       while ((i<tex.length()-2)&&(!para)) {
          char c1=tex.charAt(i);
          char c2=tex.charAt(i+1);
          char c3=tex.charAt(i+2);
          if (c1=='(') posfim=i;
          String comando=new String(""+c1+c2+c3);
          if ((comando.equalsIgnoreCase("ins"))||(comando.equalsIgnoreCase("exe"))) para=true;          
          i++;
       }
       areaEDICAO.setSelectionStart(posini);
       areaEDICAO.setSelectionEnd(posfim);
       // cut() puts the removed block on the system clipboard, replacing what was there. The caret
       // is left where the block began, which is where the new text goes.
       areaEDICAO.cut();
       int posicao=areaEDICAO.getCaretPosition();
       // The rebuilt block has the level fixed at 990 and one indented line per unit, each in its
       // own parentheses. It ends with a closing ')' and a blank line.
       String novoins="(ins 990 "+nomeins+"\n";
       Unidade_H[] unidades=instrumento.getUnits();
       for (int j=0;j<unidades.length;j++)
         novoins+="   "+"("+unidades[j].toString()+")"+"\n";
       novoins+=")"+"\n\n";
       areaEDICAO.insert(novoins,posicao);
       alterado=true;
       atualizaLegenda();       
    }
  
  void replaceVAL(int iparm, float valor) {
       String tex=areaEDICAO.getText();
       // Only all-lowercase or all-uppercase "val" is found. A mixed-case keyword leaves i at -1,
       // and the backward scan throws.
       int i=tex.indexOf("val");
       if (i<0) i=tex.indexOf("VAL");
       int posini=i++,posfim=0;
       boolean para=false;
       for (;tex.charAt(posini)!='(';posini--);
       while ((i<tex.length()-2)&&(!para)) {
          char c1=tex.charAt(i);
          char c2=tex.charAt(i+1);
          char c3=tex.charAt(i+2);
          if (c1=='(') posfim=i;
          String comando=new String(""+c1+c2+c3);
          if ((comando.equalsIgnoreCase("ins"))||(comando.equalsIgnoreCase("exe"))) para=true;          
          i++;
       }
       areaEDICAO.setSelectionStart(posini);
       areaEDICAO.setSelectionEnd(posfim);
       areaEDICAO.cut();
       int posicao=areaEDICAO.getCaretPosition();
       String t1=""+interFACE.car.getT1();
       String t2=""+interFACE.car.getT2();
       String sr=""+interFACE.car.getSR();
       String an=""+interFACE.car.getA();
       String tr=""+interFACE.car.getT();
       String no=""+interFACE.car.getN();
       String le=""+(int)interFACE.car.getL();
       // iparm selects the field to change: 0 T1, 1 T2, 2 SR, 3 A, 4 T, 5 N, 6 L. SR and L are
       // written truncated to int, so 22050.7 becomes 22050. Any other index rewrites the block
       // with the current values unchanged. The chart object is updated along with the text.
       switch (iparm) {
             case 0: t1=""+valor;  interFACE.car.setT1(valor);
              break;
             case 1: t2=""+valor;  interFACE.car.setT2(valor);
              break;
             case 2: sr=""+(int)valor;  interFACE.car.setSR((int)valor);
              break;
             case 3: an=""+valor;  interFACE.car.setA(valor);
              break;
             case 4: tr=""+valor;  interFACE.car.setT(valor);
              break;
             case 5: no=""+valor;  interFACE.car.setN(valor);
              break;
             case 6: le=""+(int)valor;  interFACE.car.setL(valor);
             default:
       }
       // The block is rebuilt from the chart getters, so every field is rewritten, not only the
       // one changed.
       String novoval="(val "+t1+" "+t2+" "+sr+" "+ an+" "+tr+" "+no+" "+le+" "+")"+"\n\n";
       areaEDICAO.insert(novoval,posicao);
       alterado=true;
       atualizaLegenda();               
    }   

    void replaceNotasEaddNovosInstrumentos(Vector notas, LinkedList novos_instrumentos) {
       String tex=areaEDICAO.getText();
       int i=tex.indexOf("exe");
       if (i==-1) i=tex.indexOf("EXE");
       int posini=i,posfim=0;
       boolean para=false;
       // posini moves to the end of the exe line, so that header line is kept. The text must have
       // a line break after it, or charAt runs past the end.
       for (;(tex.charAt(posini)!='\n')&&(tex.charAt(posini)!='\r');posini++);
       // posfim becomes the '(' just before "stp". The comparison is case-insensitive, so the
       // second test adds nothing. With no stp, posfim is the last '(' in the text.
       while ((i<tex.length()-2)&&(!para)) {
          char c1=tex.charAt(i);
          char c2=tex.charAt(i+1);
          char c3=tex.charAt(i+2);
          if (c1=='(') posfim=i;
            String comando=new String(""+c1+c2+c3);
            if ((comando.equalsIgnoreCase("stp"))||(comando.equalsIgnoreCase("STP"))) para=true;          
            i++;
       }
       areaEDICAO.setSelectionStart(posini);
       areaEDICAO.setSelectionEnd(posfim);
       areaEDICAO.cut();
       for (int j=0;j<novos_instrumentos.size();j++) {
            InstrumentoAditivo instrumento=(InstrumentoAditivo)novos_instrumentos.get(j);
            String nomeins=instrumento.getNome();
            String novoins="(ins 990 "+nomeins+"\n";
            Unidade_H[] unidades=instrumento.getUnits();
            for (int k=0;k<unidades.length;k++)
                    novoins+="   "+"("+unidades[k].toString()+")"+"\n";
            novoins+=")\n\n";
            // Each instrument goes where the previous one ended, so the blocks keep the list order
            // and all come before the notes.
            areaEDICAO.insert(novoins,posini);
            posini+=novoins.length();
       }
       String novapartit="\n";
       for (int j=0;j<notas.size();j++) {
            Nota nota=(Nota)notas.get(j);
            novapartit+="   "+nota.toString()+"\n";
       }
       areaEDICAO.insert(novapartit,posini);
       alterado=true;
       atualizaLegenda();       
    }

    void replaceNotas(Vector notas) {       
       String tex=areaEDICAO.getText();
       int i=tex.indexOf("exe");
       if (i==-1) i=tex.indexOf("EXE");
       int posini=i,posfim=0;
       boolean para=false;
       for (;(tex.charAt(posini)!='\n')&&(tex.charAt(posini)!='\r');posini++);
       while ((i<tex.length()-2)&&(!para)) {
          char c1=tex.charAt(i);
          char c2=tex.charAt(i+1);
          char c3=tex.charAt(i+2);
          if (c1=='(') posfim=i;
            String comando=new String(""+c1+c2+c3);
            if ((comando.equalsIgnoreCase("stp"))||(comando.equalsIgnoreCase("STP"))) para=true;          
            i++;
       }
       areaEDICAO.setSelectionStart(posini);
       areaEDICAO.setSelectionEnd(posfim);
       areaEDICAO.cut();
       String novapartit="\n";
       for (int j=0;j<notas.size();j++) {
            Nota nota=(Nota)notas.get(j);
            novapartit+="   "+nota.toString()+"\n";
       }
       areaEDICAO.insert(novapartit,posini);
       alterado=true;
       atualizaLegenda();       
    }
    
    void abrirArquivo(String nomeArquivo) {                  
          try {
             File arquivo = new File(nomeArquivo);
             // The buffer is sized by the file's byte length. With a multibyte charset fewer chars
             // are read, so only the first lidos chars are used.
             int tamanho=(int)arquivo.length();
             int lidos=0;
             FileReader entrada = new FileReader(arquivo);
             char dados[] = new char[tamanho];
             while (entrada.ready())
                lidos=lidos+ entrada.read(dados,lidos,tamanho-lidos);
             entrada.close();
             areaEDICAO.setText(new String(dados,0,lidos));
             areaEDICAO.select(0,0);
	     areaEDICAO.setBackground(new Color(255,251,240));
             currFileName=nomeArquivo;
             alterado = false;
             atualizaLegenda();
	     // Records the field filename, not nomeArquivo, in the recovery file.
	     guardaNomeCarta(arq_recuperacao,filename);
          } catch (IOException ioe) {
             barraDeStatus.setText("Não foi possível abrir o arquivo: " + nomeArquivo);
              
            } 
        }
		
   void guardaNomeCarta(String arq_recup,String nome){
                    File f=new File(arq_recup);
                    // The file is deleted first so that a shorter name leaves no tail of the old
                    // one, since "rw" does not truncate. writeBytes keeps only the low byte of
                    // each char. Failures are ignored.
                    f.delete();
                   try {
                        RandomAccessFile raf=new RandomAccessFile(arq_recup,"rw");
                        raf.writeBytes(nome);
                     }catch (Exception e2){}
    }
   
   boolean saveFile() {
	 // With no name, saveAsFile picks one and calls back here, so this branch runs at most once
	 // per save.
	 if (currFileName==null)
             return saveAsFile();
        try {
           File file = new File(currFileName);
           FileWriter out = new FileWriter(file);
           String text = areaEDICAO.getText();
           out.write(text);
           out.close();
           alterado = false;
	   lidoesalvo=true;
           barraDeStatus.setText("Foi salva a carta " + currFileName);
           atualizaLegenda();

           // Reloads the chart in the interface so it reflects the saved text.
           interFACE.abrirCarta(currFileName);	
           guardaNomeCarta(arq_recuperacao,filename);
	   // Given a file that is not a directory, JFileChooser uses its parent.
	   seletorARQUIVO.setCurrentDirectory(seletorARQUIVO.getSelectedFile());
           return true;

        } catch (IOException ioe) {
                barraDeStatus.setText("Não foi possível salvar " + currFileName);
                return false;

            }
	
   }

   boolean saveAsFile() {
	repaint();
       	if (currFileName!=null)
       	    seletorARQUIVO.setSelectedFile(new File(currFileName));
	seletorARQUIVO.setApproveButtonText("Salvar");
        seletorARQUIVO.setDialogTitle("Salvar a carta como");
        int opcao=seletorARQUIVO.showSaveDialog(this);
        if (0 == opcao) {
            currFileName=seletorARQUIVO.getSelectedFile().getPath();
            repaint();
            // The name and directory are recorded even if the write failed; the write result is
            // what gets returned.
            boolean salvo=saveFile();
           try {
               interFACE.abrirCarta(currFileName);	
           } catch (Exception esave) {}
      	   interFACE.nomearquivo=currFileName;
	   seletorARQUIVO.setCurrentDirectory(seletorARQUIVO.getSelectedFile());	
	   lidoesalvo=true;
           return salvo; }	     

	     else {repaint();
                   return false;}	
	
   }
   
   boolean saveAsInstrument() {
       repaint();
       String insFileName="";
       // Starts the dialog with an empty name.
       seletorARQUIVO_ins.setSelectedFile(new File(insFileName));
       seletorARQUIVO_ins.setApproveButtonText("Salvar");
       seletorARQUIVO_ins.setDialogTitle("Salvar o instrumento como");
       int opcao=seletorARQUIVO_ins.showSaveDialog(this);
       if (0==opcao) {
            insFileName=seletorARQUIVO_ins.getSelectedFile().getPath();
            repaint();
	    seletorARQUIVO_ins.setCurrentDirectory(seletorARQUIVO_ins.getSelectedFile());
            boolean salvo=saveInstrument(insFileName);
	    return salvo; 
       } else {
          repaint();
          return false;
       }
   }   
                  
   boolean saveInstrument(String insFileName) {
      try {
           File file = new File(insFileName);
           FileWriter out = new FileWriter(file);
           // Writes the whole editor text, not a single instrument block.
           String text = areaEDICAO.getText();
           out.write(text);
           out.close();
           barraDeStatus.setText("Instrumento salvo " + insFileName);
           return true;
      } catch (IOException ioe) {
            barraDeStatus.setText("Não foi possível salvar " + insFileName);
            return false;
      }
   }        
  
   boolean saveAsTheme() {
       repaint();
       String themeFileName=singleNAME()+".java";
       seletorARQUIVO_theme.setSelectedFile(new File(themeFileName));
       seletorARQUIVO_theme.setApproveButtonText("Salvar");
       seletorARQUIVO_theme.setDialogTitle("Salvar o tema como");
       int opcao=seletorARQUIVO_theme.showSaveDialog(this);
       if (0==opcao) {
            themeFileName=seletorARQUIVO_theme.getSelectedFile().getPath();
            repaint();
	    seletorARQUIVO_theme.setCurrentDirectory(seletorARQUIVO_theme.getSelectedFile());
            boolean salvo=saveTheme(themeFileName);
	    return salvo; 
       } else {
          repaint();
          return false;
       }
   }   

}
