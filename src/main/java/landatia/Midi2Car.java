package landatia;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedList;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiFileFormat;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Track;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

 /**
  * Converts a MIDI file into an M2CCartaEspectral and writes it to nomeCAR.
  */
 public class Midi2Car
{
  private M2CCartaEspectral m2cccarta;
  private File arquivoMidi;
  private Sequence sequencia;
  private int nins = 128; // numero de instrumentos no conjunto GENERALMIDI
  private int numero_generalmidi;

 /**
  * Each stage only logs its failure; if the sequence can't be read, the conversion fails on null
  * and is logged too.
  */
 public Midi2Car(String nomeMIDI, String nomeCAR)
  {
    sequencia = null;
    arquivoMidi = new File(nomeMIDI);
    MidiFileFormat formato = null;

   // extrai informacao do formato
    try {formato = MidiSystem.getMidiFileFormat(arquivoMidi);}
    catch (Exception e) {System.out.println(": "+e);}

    // obtem uma sequencia
    try {sequencia = MidiSystem.getSequence(arquivoMidi);}
    catch (Exception e){System.out.println(": "+e);}

    // converte para carta espectral
    try{converterMidiParaCartaEspectral(sequencia, nomeCAR); }
    catch (Exception e1){System.out.println(": "+e1);}
  }

  public String singleNAME()
  {
    // Throws if the file name has no dot.
    return arquivoMidi.getName().substring(0, arquivoMidi.getName().lastIndexOf("."));
  }

  String barra         =  System.getProperty("file.separator");
  String diretorioSOMA  =   ".";

  public String carDIR()
  {
    return diretorioSOMA+barra+"car";
  }

  /**
   * Gathers notes, program changes and one tempo event from all tracks into a single track, then
   * pairs each NOTE_ON with its ending event to build notes.
   */
  private void converterMidiParaCartaEspectral(Sequence sequencia, String nomeCAR) throws Exception
  {
    Sequence sequenciaAux = new Sequence(sequencia.getDivisionType(), sequencia.getResolution());
    Track trilha = sequenciaAux.createTrack();
    Track[] tracks = sequencia.getTracks();
    MidiEvent metaEvento = null;

    m2cccarta = new M2CCartaEspectral (0,0,44100,1,1,100,720);
    M2CExecucao execucao = new M2CExecucao(0,0);
    M2CInstrumento[] instrumento = new M2CInstrumento[nins];
    LinkedList lins = new LinkedList();


    for (int i=0; i<tracks.length; i++)
    {
      for (int j=0; j<tracks[i].size(); j++)
      {
        MidiMessage msg = tracks[i].get(j).getMessage();
        if (msg instanceof MetaMessage)
        {
          MetaMessage metamsg = (MetaMessage) msg;
          // 0x51 is the MIDI set-tempo meta event. Only the last one found is kept, so tempo
          // changes are lost.
          if (metamsg.getType() == 0x51)
          {
            metaEvento = tracks[i].get(j); //seminima em microseg
          }
        }


        if (msg instanceof ShortMessage)
        {
          ShortMessage shmsg = (ShortMessage) msg;
          if ((shmsg.getCommand() == ShortMessage.NOTE_ON) || (shmsg.getCommand() == ShortMessage.NOTE_OFF))
          {
            shmsg.getData1();
            shmsg.getData2();
            // A Track keeps events ordered by tick, so the merged track comes out in time order
            // across all source tracks.
            trilha.add(tracks[i].get(j));
          }
          if (shmsg.getCommand() == ShortMessage.PROGRAM_CHANGE)
          {
             shmsg.getData1();
             shmsg.getData2();
             trilha.add(tracks[i].get(j));
          }
        }
      }
    }
    if (metaEvento != null)
  {
    trilha.add(metaEvento);
  }
  // With no sequencer only a dialog is shown. The timing fields stay unset, and
  // sequenciador.close() at the end then throws on null.
  Sequencer sequenciador = MidiSystem.getSequencer();
  if (sequenciador == null)
    JOptionPane.showMessageDialog(null, "Erro na obtenção de sequenciador");

  else
  {
    float durseminima;
    float duracaoT2;
    float duracaoTICKS;
    float constanteTempo;
    float metronomo;
    int resolucao;

    sequenciador.open();
    sequenciador.setSequence(sequenciaAux);

      // Microseconds per quarter note turned into seconds, e.g. 500000 becomes 0.5 s (120 BPM).
      durseminima = sequenciador.getTempoInMPQ()*1e-6f;

      /* Esta seminima pode ser em pulsos ou em quadros (frames) por segundo. O usuário   */
      /* pode consultar o método MidiFileFormat.getDivisionType, que retornará a opção   */
      /* definida no arquivo MIDI. Se fizer isto, verá que durseminima é o tempo em   */
      /* segundos entre duas "seminimas", entretando esta seminima não necessariamente */
      /* corresponde à nota seminima (presto, allegro, andante, etc. ). de fato ela é um   */
      /* referencial de tempo cuja representatividade dependera do tipo de divisão utilizado.  */
      /* porém o MIDI permite modificar-se durante a execução da musica. Isto é, a  */
      /* relação pulso/tempo. Este é o significado da mensagem MIDI setTempo. Esta  */
      /* modificação indica, portanto no tempo em que ocorre, que o intervalo t entre dois  */
      /* pulsos consecutivos tem duração diferente dos intervalos até então, até que perceba */
      /* nova modificação. Desta forma dificilmente teremos uma resposta conclusiva sobre   */
      /* qual é o valor do tempo representado por uma seminima. De qualquer jeito  a   */
      /* informação que consta do arquivo midi é a que agora disponibilizamos. O usuário   */
      /* poderá assim facilmente utilizá-la (ou não).       */

  resolucao = sequencia.getResolution();

  /* inf (int) : número de TICKS por seminima, que é a unidade de tempo    */
      /* na qual o arquivo midi esta codificado                         */

  duracaoT2 = sequencia.getMicrosecondLength()*1e-6f;
  /* float :   tempo estimado para completar toda a sequencia em segundos.        */
      /* Trata-se de uma estimativa pois o MIDI admite mudança no pulso dos intervalos */
      /* de tempo */

  duracaoTICKS = sequenciador.getTickLength();
  /* inf :   número total de pulsos */

  metronomo = sequenciador.getTempoInBPM()*sequenciador.getTempoFactor();
  /* float : valor do metronomo da melodia */

  constanteTempo = duracaoT2/duracaoTICKS;
  /* float : fator de conversão entre PULSOS e segundos */

  m2cccarta.setDivisionType (sequencia.getDivisionType());
  m2cccarta.setNome(singleNAME());
  m2cccarta.setDT2(duracaoT2);
  m2cccarta.setAndamento(constanteTempo);
  m2cccarta.setDurseminima(durseminima);
  m2cccarta.setDuracaoT(duracaoT2);
  m2cccarta.setTempo(metronomo);
  m2cccarta.setResolution(resolucao);
  }

    //coloca o conteudo de trilha em sequenciaAux:
  tracks = sequenciaAux.getTracks();
  // Only the single track of sequenciaAux exists, so k stays 0; trilha is tracks[0], and removing
  // evento shrinks the loop.
  int k = 0;

  // EXTRAI INFORMACOES DOS EVENTOS NA TRILHA GLOBAL
  // CONTIDOS EM SEQUENCIA AUX QUE CONVERTEMOS PARA CARTA OS EVENTOS.
  // A RESOLUCAO ESTA EM TICKS EM SEMINIMAS
  while (trilha.size()>0)
  {
    // Always takes the first remaining event, and removes it at the end of the pass whether or not
    // it paired.
    MidiEvent evento = trilha.get(0);
    MidiMessage msg = evento.getMessage();

    if (msg instanceof ShortMessage)
    {
      ShortMessage shmsg = (ShortMessage) msg;
      if (shmsg.getCommand() == ShortMessage.PROGRAM_CHANGE)
      {
        int canal =  shmsg.getChannel();
        numero_generalmidi = shmsg.getData1();
        // The same cached object is returned for a given number, so contains() finds instruments
        // already listed.
        M2CInstrumento ins_corrente = M2CInstrumento.obterInstrumentosPadrao(numero_generalmidi);

        if (!lins.contains(ins_corrente))
           lins.addLast(ins_corrente);

        // A note on a channel that never got a program change plays program 0, the General MIDI
        // default.
        instrumento[canal] = M2CInstrumento.obterInstrumentosPadrao(numero_generalmidi);
      }

      if (shmsg.getCommand() == ShortMessage.NOTE_ON)
      {
        int canal = shmsg.getChannel();
        int tecla = shmsg.getData1();

        // procura o evento que encerra esta nota (NOTE_OFF ou NOTE_ON com velocidade 0)
        for (int j=1; j<trilha.size(); j++)
        {
          MidiEvent eventoOff = trilha.get(j);
          MidiMessage msg2 = trilha.get(j).getMessage();
          if (msg2 instanceof ShortMessage)
          {
            ShortMessage shmsg2 = (ShortMessage) msg2;
            // A NOTE_ON with velocity 0 counts as a note-off. An unmatched NOTE_ON yields no note.
            if (shmsg2.getChannel() == canal && shmsg2.getData1() == tecla &&
               (shmsg2.getCommand() == ShortMessage.NOTE_OFF || (shmsg2.getCommand() == ShortMessage.NOTE_ON && shmsg2.getData2() == 0)))
            {
              M2CNota nota = new M2CNota();

              if (instrumento[canal] == null)
              {
                instrumento[canal] = M2CInstrumento.obterInstrumentosPadrao(0);
                if (!lins.contains(instrumento[canal]))
                   lins.addLast(instrumento[canal]);
              }
              nota.setInstrumento(instrumento[canal]);
              nota.marcarTodos();
              // Start and duration are in ticks, not seconds.
              nota.inicio = evento.getTick();
              nota.duracao = (float) eventoOff.getTick()-(float)evento.getTick();
              // Equal-tempered pitch from the MIDI key: 8.17579 Hz is key 0, so key 69 gives
              // 8.17579*2^(69/12) ≈ 440 Hz.
              nota.frequencia = (float) (8.17579*Math.pow(2,(float) tecla/12));
              // Velocity 0..127 scaled to 0..1.
              nota.amplitude = (float) shmsg.getData2()/127;
              execucao.inserirNota(nota);
              // The matched ending event is removed so it can't close a later note.
              trilha.remove(eventoOff);
              break;
            }
          }
        }
      }
    }
    tracks[k].remove(evento);
  }

    m2cccarta.inserirExecucao(execucao);

     //adicionando os instrumentos necessarios a execucao
    for (int i=0; i<lins.size(); i++)
     m2cccarta.inserirInstrumento ((M2CInstrumento)lins.get(i));

    sequenciador.close();
    gerarCartaEspectral(nomeCAR);
  }

  public M2CCartaEspectral getM2Carta()
  {
    return m2cccarta;
  }

  public void gerarCartaEspectral(String nomeArquivo) throws IOException
  {
    if (m2cccarta == null)
    {
      throw new IOException();
    }
    else
    {
      // The writer auto-flushes on println and is never closed.
      PrintWriter out = new PrintWriter (new FileWriter (nomeArquivo), true);
      m2cccarta.escreverDados(out);
    }
  }
  /**
   * Writes a text dump of the raw sequence. Any error stops it silently, leaving partial text.
   */
  public void visualizar(JTextArea areaTexto)
  {
  try{

    areaTexto.setText("   MTHd \n");
     areaTexto.append ("   Divisao de tempo: "+sequencia.getResolution());
     if (sequencia.getDivisionType() == Sequence.PPQ)
       areaTexto.append (" pulsos por seminima \n");
     else if (sequencia.getDivisionType() == Sequence.SMPTE_24)
       areaTexto.append (" pulsos por frame   -   24 frames por segundo \n");
     else if (sequencia.getDivisionType() == Sequence.SMPTE_25)
       areaTexto.append (" pulsos por frame   -   25 frames por segundo \n");
     else if (sequencia.getDivisionType() == Sequence.SMPTE_30DROP)
       areaTexto.append (" pulsos por frame   -   29,97 frames por segundo \n");
     else if (sequencia.getDivisionType() == Sequence.SMPTE_30)
       areaTexto.append (" pulsos por frame   -   30 frames por segundo \n");

     Track[] tracks = sequencia.getTracks();

     areaTexto.append("   Numero de tracks: "+tracks.length+"\n");
     for(int i=0;i<tracks.length;i++)
     {
       areaTexto.append(" \n   MTrk \n");
       areaTexto.append("   Tamanho: "+   tracks[i].ticks( ) + " pulsos \n");
       areaTexto.append("   Numero de eventos: "+tracks[i].size()+"\n");
       for(int j=0;j<tracks[i].size();j++)
       {
         MidiEvent evento = tracks[i].get(j);
         if (evento.getMessage() instanceof ShortMessage)
         {
           ShortMessage msg = (ShortMessage) evento.getMessage();
           areaTexto.append("   Valor: "+msg.getCommand()+"   Canal: "+msg.getChannel()+"   "+msg.getData1()+"   "+msg.getData2()+"          t: "+evento.getTick()+"\n");
         }
         else if (evento.getMessage() instanceof MetaMessage)
         {
           MetaMessage msg = (MetaMessage) evento.getMessage();
           areaTexto.append("   Valor:  255   Tipo: "+ msg.getType() +"          t: "+evento.getTick()+"\n");
         }
         else if (evento.getMessage() instanceof SysexMessage)
         {
           SysexMessage msg = (SysexMessage) evento.getMessage();
           areaTexto.append("   System Exclusive Message " + "  " + msg.getStatus() + "          t: "+evento.getTick()+"\n");
         }
       }
     }
  } catch(Exception ex) {return;}
  }
}
