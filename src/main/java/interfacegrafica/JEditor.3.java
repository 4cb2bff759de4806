package interfacegrafica;

import interpretador.CartaSOM_A;
import interpretador.Nota;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import landatia.Envoltoria;
import landatia.InstrumentoAditivo;
import landatia.TabelaLin;
import landatia.Unidade_H;

/** 
  * Editor de texto que permite editar o texto da carta
  * de entrada para o interpretador. 
  * @see JInterface 
  */

public class JEditor extends JInternalFrame implements ActionListener
{ 
 
  /** Barra para aviso de salvamento */   
  JLabel barraDeStatus = new JLabel();

  /** Área de edição */
  JTextArea areaEDICAO = new JTextArea();

  /** Seletor de arquivo para o autômato */
  JFileChooser seletorARQUIVO_aut = new JFileChooser();
  
  /** Seletor de arquivo para o autômato midi*/
  JFileChooser seletorARQUIVO_aut_midi = new JFileChooser();

  /** Seletor de arquivo para a carta-síntese */
  JFileChooser seletorARQUIVO_cartasintese = new JFileChooser();

  /** Referência para a carta que está sendo editada*/
  CartaSOM_A car; 

  /** Referência para a interface principal*/
  JInterface interFACE;
  
   /** Referência para o quadro da orquestra*/
  private JQuadroOrquestra orquestra; 

  /** Salva um arquivo com o tema melódico da carta.
   * @param themeFileName nome do arquivo a ser salvo 
   * @return se foi salvo
   */  
  boolean saveTheme( String themeFileName )
   { try 
    { File file = new File( themeFileName );
      FileWriter out = new FileWriter( file );
      String linha = "public static Melody " + singleNAME() + "()\n";
      out.write(linha);
      linha = "{\n";
      out.write(linha);
      linha = "  Melody mel = new Melody();\n";
      out.write(linha);
      linha = "  mel.setName(\"" + singleNAME() +"\");\n";
      out.write(linha);
      Vector notas = car.getNotas();
      double tempo = car.getA(); 
      double transposition = car.getT();
      double norma = car.getN();
      int bpm = car.getBPM(); 
      int metro = car.getMETRO(); 
      // The "f" suffix makes each value a float literal in the generated source.
      linha = "  mel.setTempo(" + tempo + "f);\n";
      out.write(linha);
      linha = "  mel.setBPM("+bpm+");\n";
      out.write(linha);
      linha = "  mel.setMetro("+metro+");\n";
      out.write(linha);
      
      // Requires at least one note. On an empty vector, get(0) throws an exception that is not an
      // IOException, so it escapes the catch below.
      double t0A = ((Nota) notas.get(0)).getT0();
      double durA = ((Nota) notas.get(0)).getDuration();
  
      for (int j = 0; j < notas.size(); j++) 
      {  Nota nota = (Nota) notas.get(j); 
          // Transposition multiplies frequency and the norm multiplies amplitude, so a value of
          // 1.0 leaves a note unchanged.
          double frequencia = nota.getFrequency() * transposition;
          double amplitude = nota.getAmplitude() * norma;
          // Frequencies below 30 Hz after transposition are written as a silent note at 30 Hz.
          if (frequencia < 30.0)
          {  frequencia = 30.0;
            amplitude = 0.0;
          }
          
          // calcula as pausas entre notas
          double t0 = ((Nota) notas.get(j)).getT0();
          double dur = ((Nota) notas.get(j)).getDuration();
          // Rests in the theme are written in the notes' own time units, with no tempo scaling.
          // For example, t0A = 1.0, durA = 0.5 and t0 = 2.0 give a 0.500 rest.
          if (t0 > t0A+durA)
          {   String sdurs = interFACE.reformata(t0-(t0A+durA),3) + "f";
              linha = "  mel.addNote(new Nota("+sdurs+", 0, 0));\n ";
              out.write(linha);
              t0A = t0;
              durA = dur;
          }
          String sdur = interFACE.reformata(nota.getDuration(),0)+"f";
          String sfre = interFACE.reformata(frequencia,3)+"f";
          String samp = interFACE.reformata(amplitude,3)+"f";
          linha = "  mel.addNote(new Nota("+sdur+", "+sfre+", "+samp+"));\n";
          out.write(linha);
          t0A = t0;
          durA = dur;
      }
      linha = "  return mel;\n";
      out.write(linha);
      linha = "}\n";
      out.write(linha);
      // The writer is closed only on success. An IOException from a write leaves it to the catch
      // below.
      out.close();
      barraDeStatus.setText("Foi salvo o tema "+ themeFileName);
      return true;   
    }
    catch( IOException e )
    {  barraDeStatus.setText( "Não foi possível salvar o tema " + themeFileName  );
       return false;
    }
  }  
  
  /** Salva a carta-síntese escolhendo o arquivo.
   * @return se foi salvo
   */  
  boolean saveAsCartaLandatia()
  {  repaint();  
    
    // A fixed locale keeps the uppercased class name from depending on the user's default locale.
    String cartasinteseFileName = (singleNAME()).toUpperCase(Locale.FRENCH) + ".java"; 
    seletorARQUIVO_cartasintese.setSelectedFile( new File( cartasinteseFileName ) );
    seletorARQUIVO_cartasintese.setApproveButtonText("Salvar");
    seletorARQUIVO_cartasintese.setDialogTitle("Salvar carta-síntese como");
    int opcao = seletorARQUIVO_cartasintese.showSaveDialog( this );
    // 0 is JFileChooser.APPROVE_OPTION. Cancel or a dialog error returns false without writing.
    if ( 0 == opcao )
    {  cartasinteseFileName = seletorARQUIVO_cartasintese.getSelectedFile().getPath();
      repaint();
      // Given a file, the chooser opens in its parent folder, so the next save starts where this
      // one went.
      seletorARQUIVO_cartasintese.setCurrentDirectory(seletorARQUIVO_cartasintese.getSelectedFile());
      boolean salvo = saveCartaLandatia( cartasinteseFileName );
      return salvo;
    }
    else 
    { repaint();
      return false;
    }
  }
  
  /** Salva a carta landatia como.java
   * @return se foi salvo
   */  
  boolean saveCartaLandatia(String cartasinteseFileName )
   {  try 
      { File file = new File( cartasinteseFileName );
        FileWriter out = new FileWriter( file );
        String linha = "import landatia.*; \n\n";
        out.write(linha);
        // The class name and file name come from the same uppercased singleNAME(), so a file saved
        // under the suggested name matches its public class.
        linha = "public class " + (singleNAME()).toUpperCase(Locale.FRENCH)+ "\n";
        out.write(linha);
        linha = "{\n";
        out.write(linha);
        linha = "  Polifonia polifonia;\n\n";
        out.write(linha);
        // A constructor with the class's own name, so main can build the sound just by
        // instantiating the class.
        linha = "  public " + (singleNAME()).toUpperCase(Locale.FRENCH) + "() \n";
        out.write(linha);
        linha = "  {\n";
        out.write(linha);
        linha = "    polifonia = new Polifonia();\n";
        out.write(linha);
        
        Enumeration orquestra = car.getInstrumentos();
         
        // cria os instrumentos
        InstrumentoAditivo ins; 
        String nomeVOZ;
        
        while (orquestra.hasMoreElements())
        { ins = (InstrumentoAditivo) orquestra.nextElement();
          nomeVOZ = ins.getNome();        
          Unidade_H[] unidades = ins.getUnits();
          linha = "    InstrumentoAditivo "+nomeVOZ+" = new InstrumentoAditivo(); \n";
          out.write(linha);
        
          for (int i=0; i < unidades.length; i++)
          { Unidade_H unid = unidades[i];
            float h = unid.getH();
            float fase = unid.getPhase();
            Envoltoria envoltoria = unid.getEnvelope();
            float lambda = unid.getLambda();
            TabelaLin curva = (TabelaLin) envoltoria.getCURV();
            // Generated variable names join the instrument name and the unit index. The names must
            // be valid Java identifiers and distinct, or the generated class will not compile.
            linha = "    Curva curva"+nomeVOZ+i+" = new Curva(720); \n";
            out.write(linha);
            linha = "    Envoltoria env"+nomeVOZ+i+" = new Envoltoria(); \n";
            out.write(linha);
            linha = "    UnidadeH uh"+nomeVOZ+i+" = new UnidadeH(); \n";
            out.write(linha);
            float[] pq = new float[2];
            // Walks breakpoints 0 through getTableSize(), one more than the table size.
            for (int j=0; j < curva.getTableSize()+1; j++)
            { pq = curva.breakpoint(j);
              float x = pq[0];
              float y = pq[1];
              linha = "    curva"+nomeVOZ+i+".addPonto("+x+", "+y+"); \n";
              out.write(linha);
            }
            linha = " \n";
            out.write(linha);
            linha = "    env"+nomeVOZ+i+".setCURVA(curva"+nomeVOZ+i+"); \n";
            out.write(linha);
            linha = "    uh"+nomeVOZ+i+".setEnvoltoria(env"+nomeVOZ+i+"); \n";
            out.write(linha);
            linha = "    uh"+nomeVOZ+i+".setH("+h+"); \n";
            out.write(linha);
            linha = "    uh"+nomeVOZ+i+".setLambda("+lambda+"); \n";
            out.write(linha);
            linha = "    uh"+nomeVOZ+i+".setFase("+fase+"); \n\n";
            out.write(linha);
            linha = "    "+nomeVOZ+".addUnidade(uh"+nomeVOZ+i+"); \n\n";
            out.write(linha);
          }
        }
        
        // cria as vozes 
        orquestra = car.getInstrumentos();
         
        while (orquestra.hasMoreElements())
        { ins = (InstrumentoAditivo) orquestra.nextElement();
          nomeVOZ = ins.getNome();
          linha = "     \n";
          out.write(linha);
          
          linha = "    Voz voz"+nomeVOZ+" = new Voz("+nomeVOZ+"); \n";
          out.write(linha);
          linha = "    Melodia mel"+nomeVOZ+" = new Melodia(); \n\n";
          out.write(linha);      
          
          Vector notas = car.getNotas();  
          double tempo = car.getA(); 
          double transposition = car.getT();
          double norma = car.getN();
          int bpm      = car.getBPM();
          car.getMETRO();
          
           linha = "    mel"+nomeVOZ+".setAndamento(" + tempo + "f);\n";
           out.write(linha);
           linha = "    mel"+nomeVOZ+".setBPM("+bpm+");\n";
           out.write(linha);
        
          double t0A = 0.0;
          double durA = 0.0;
          // Finds this voice's first note. The loop stops one index past it, so the main loop
          // starts at j-1 on that note. With no note for this voice, j ends at notas.size() and
          // the main loop writes nothing.
          int j = 0;
          boolean ok=true;
          while (ok && j < notas.size())
          { Nota nota = (Nota) notas.get(j); 
            if ((nomeVOZ).equalsIgnoreCase(nota.getNome()))
            { t0A = ((Nota) notas.get(j)).getT0();
              durA = ((Nota) notas.get(j)).getDuration();
              // A voice whose first note starts after time zero gets a leading silent note
              // (frequency 30, amplitude 0) scaled by tempo. For example, t0A = 2.0 and tempo =
              // 0.5 give a 1.000 rest.
              if (t0A > 0.0)
              {   String sdurs = interFACE.reformata(t0A*tempo,3) + "f";
                  linha = "    mel"+nomeVOZ+".addNota(new Nota("+sdurs+", 30, 0));\n ";
                  out.write(linha);
              }
              ok=false;
            }
            j++;
          }
          
          for (int k=j-1; k < notas.size(); k++)
          { Nota nota = (Nota) notas.get(k); 
            if ((nomeVOZ).equalsIgnoreCase(nota.getNome()))
            {  double frequencia = nota.getFrequency() * transposition;
              double amplitude = nota.getAmplitude() * norma;
              // Here the silent note is written at 31 Hz, not the 30 used by saveTheme.
              if (frequencia <30.0)
              {  frequencia = 31.0;
                amplitude = 0.0;
              }
              
              double t0 = ((Nota) notas.get(k)).getT0();
              double dur = ((Nota) notas.get(k)).getDuration();
              System.out.println("t0="+t0+"; dur="+dur);
              
              // calcula as pausas entre notas
              if (t0> t0A+durA)
              {   double durak = (t0-(t0A+durA))*tempo;
                  System.out.println("Uma pausa:     t0="+t0+";  (t0-(t0A+durA)) = " + (t0-(t0A+durA)));
                  String sdurs = interFACE.reformata(durak,3) + "f";
                  linha = "    mel"+nomeVOZ+".addNota(new Nota("+sdurs+", 30, 0));\n ";
                  out.write(linha);
                  
                  t0A=t0A+durA;
                  durA = t0-(t0A+durA);
              }
              
             // escreve a nota
              String sdur = interFACE.reformata(nota.getDuration()*tempo,3)+"f";
              String sfre = interFACE.reformata(frequencia,3)+"f";
              String samp = interFACE.reformata(amplitude,3)+"f";
              linha = "    mel"+nomeVOZ+".addNota(new Nota("+sdur+", "+sfre+", "+samp+"));\n";
              out.write(linha);
                      
              t0A = t0;
              durA = dur;
            }
          }
          linha = "    voz"+nomeVOZ+".addMelodia(mel"+nomeVOZ+");\n ";
          out.write(linha);
          
          linha = "   polifonia.addVoz(voz"+nomeVOZ+");\n ";
          out.write(linha);
        }
        
        //roda e visualiza o som
        linha = " \n ";
           out.write(linha);
        linha = "   Som som = polifonia.getSom(); \n ";
           out.write(linha);
        linha = "   som.visualiza(); \n ";
           out.write(linha);
        // The generated program waits for a key press after showing the sound and then exits.
        linha = "   try{ System.in.read(); \n ";
           out.write(linha);
        linha = "        System.exit(0); \n ";
           out.write(linha);
        linha = "      } \n ";
           out.write(linha);
        linha = "   catch(Exception e){}; \n ";
           out.write(linha);
        linha = " } \n\n ";
           out.write(linha);
           
        linha = "   public static void main(String args[]) \n ";
           out.write(linha);
        linha = "   { new "+(singleNAME()).toUpperCase(Locale.FRENCH)+"(); \n ";
           out.write(linha);
        linha = "   }    \n ";
           out.write(linha);
        linha = "}\n";
        out.write(linha);
        
        
        out.close();
        
        barraDeStatus.setText("Foi salva a carta-síntese "+ cartasinteseFileName);
        return true;   
      }
      catch( IOException e )
      {  barraDeStatus.setText( "Não foi possível salvar a carta-síntese " + cartasinteseFileName  );
         return false;
      }
  }  
    
  
  /** Salva o automato contido na área de edição.
   * @return se foi salvo
   */  
  boolean saveAsAutomaton()
  {  repaint();  
    // Suggested name matches the public interface InterCARTA written below.
    String autFileName = "InterCARTA.java";
    seletorARQUIVO_aut.setSelectedFile( new File( autFileName ) );
    seletorARQUIVO_aut.setApproveButtonText("Salvar");
    seletorARQUIVO_aut.setDialogTitle("Salvar autômato como");
    int opcao = seletorARQUIVO_aut.showSaveDialog( this );
    if ( 0 == opcao )
    {  autFileName = seletorARQUIVO_aut.getSelectedFile().getPath();
      repaint();
      seletorARQUIVO_aut.setCurrentDirectory(seletorARQUIVO_aut.getSelectedFile());
      boolean salvo = saveAutomaton( autFileName );
      return salvo;
    }
    else 
    { repaint();
      return false;
    }
  }
  

  /** Salva um arquivo com os dados do autômato.
   * @param autoFileName nome do arquivo a ser salvo 
   * @return se foi salvo
   */  
  boolean saveAutomaton( String autoFileName )
  { try 
    { File file = new File( autoFileName );
      FileWriter out = new FileWriter( file );
      String texto = areaEDICAO.getText();
 
      String t1 = "" + car.getT1();
      String t2 = "" + car.getT2();
      String sr = "" + car.getSR();
      String a = "" + car.getA();
      String t = "" + car.getT();
      String n = "" + car.getN();
      String l = "" + (int) car.getL();
      
      String linha = "public interface InterCARTA\n";
      out.write(linha);
      linha = "{\n";
      out.write(linha);
      linha = "double ganhoPUR = " + interFACE.ganho_pur  + ";\n";
      out.write(linha);
      linha = "double ganhoADD = " + interFACE.ganho_vat  + ";\n";
      out.write(linha);
      // The third gain is always written as 1.0, unlike the two taken from interFACE.
      linha = "double ganhoVAT = 1.0;\n";
      out.write(linha);
      linha = "String[] cartaINTERNA = {\n";
      out.write(linha);
      int k=0;
      boolean comentario = false;
      linha = "\"";
      for (int i=0;i < texto.length();i++)
      { char x = texto.charAt(i);
        // A ';' starts a comment that runs to the end of the line and is dropped. A line is
        // written only when a line break is reached and at least one character was kept. Blank
        // lines, comment-only lines and the empty piece between '\r' and '\n' are therefore
        // skipped, and text after the last line break is never written.
        if (!comentario && x == ';')
           comentario = true;
        if (x != '\r' && x != '\n')
        { if (!comentario)
          { linha=linha+x;
            k=k+1;
          }
        }
        else
        { linha = linha + "\",\n";
          if (k>0)
          { out.write(linha);
          }
          linha = "\"";             
          comentario = false;
          k=0;
        }
      }
      linha = " };\n";
      out.write(linha);
      linha = "}\n";
      out.write(linha);
      
      out.close();
      barraDeStatus.setText("Foi salvo o autômato "+ autoFileName);
      return true;   
    }
    catch( IOException e )
    {  barraDeStatus.setText( "Não foi possível salvar " + autoFileName  );
       return false;
    }
  }  
  
  /** Salva todos os autômatos midi
   * @param listastring são todos os dados do autômato midi
   * @return se foi salvo
   */
       
  boolean salvarComoAutomatoMidi( LinkedList listastring)
  { 
    repaint();  
    boolean salvo = false;
    String autMidiFileName = "InterSEQUENCIAMIDI.java";
    
    seletorARQUIVO_aut_midi.setSelectedFile( new File( autMidiFileName ) );
    seletorARQUIVO_aut_midi.setApproveButtonText("Salvar");
    seletorARQUIVO_aut_midi.setDialogTitle("Salvar autômato midi como");
    int opcao = seletorARQUIVO_aut_midi.showSaveDialog( this );
    if ( 0 == opcao )
    {   for (int i=0;i<listastring.size();i++)
        {String dadosmidix = (String)listastring.get(i);
        String autMidiFileNamex = "automidi/InterSEQUENCIAMIDI" + i + ".java";
        seletorARQUIVO_aut_midi.setSelectedFile( new File( autMidiFileNamex ) );
        autMidiFileNamex = seletorARQUIVO_aut_midi.getSelectedFile().getPath();
        seletorARQUIVO_aut.setCurrentDirectory(seletorARQUIVO_aut.getSelectedFile());
        repaint();
        salvo = salvarAutomatoMidi( autMidiFileNamex,dadosmidix,i);
        }
        String nomeapplet = "automidi/autMidiFileName";
        saveClasseAppletMidi(nomeapplet,listastring.size());
      // salvo holds only the result of the last file written. An empty list leaves it false.
      return salvo;
    }
    else 
    { repaint();
      return false;
    }
  }
  
  /** Salva um arquivo com os dados do autômato midi.
  * @param autoFileName nome do arquivo a ser salvo 
   * @param dadosmidi são dados do autômato midi
   * @return se foi salvo
   */  
  boolean salvarAutomatoMidi( String autoFileName, String dadosmidi, int ip)
  { try 
    { File file = new File( autoFileName );
      FileWriter out = new FileWriter( file );
      StringTokenizer st = new StringTokenizer(dadosmidi);
   
      // ip numbers both the interface and its array, so files saved together do not clash.
      String linhatetxo = "public interface InterSEQUENCIAMIDI" + ip + "\n";
      out.write(linhatetxo);
      linhatetxo = "{\n";
      out.write(linhatetxo);
      linhatetxo = "  int[] arrayseqmidi"+ip+" = { \n";
      out.write(linhatetxo);
      
      while (st.hasMoreTokens())
    {String linha ="";
    // Takes up to 40 whitespace-separated tokens per output line and joins them with no separator.
    // Any commas the array literal needs must already be part of the tokens.
    for(int i=0; i<40; i++)
    {if(st.hasMoreTokens())
    {String valor = st.nextToken();
    linha = linha + valor ;
    }
    }
    out.write("       "+linha);
    out.write("\n");
    }
    linhatetxo = "  };\n";
    out.write(linhatetxo);
    linhatetxo = "}\n";
    out.write(linhatetxo);
      
      out.close();
      barraDeStatus.setText("Salvo o autômato midi "+ autoFileName);
      return true;   
    }
    catch( IOException e )
    {  barraDeStatus.setText( "N\u00e3o foi possi\u00edvel salvar " + autoFileName  );
       return false;
    }
  }

}
