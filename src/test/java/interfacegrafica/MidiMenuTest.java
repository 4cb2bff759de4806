/*
 * Tests the MIDI menu against a live sequencer and real files. tema writes a two-note flute MIDI
 * file, which the tests use for import, listing and automaton export. toca starts a window and
 * plays its carta, returning once the sequencer runs. posicao and move read tick positions through
 * naEDT so that forward and backward steps can be measured. The checks cover the note numbers
 * written to mid/teste.mid, moving by bars, importing after the save prompt and a bad file, and
 * the sequence listing with its automaton source.
 */
package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.io.File;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.Test;

import interpretador.CartaDeTeste;
import interpretador.Nota;

/** Job 11: the MIDI menu plays the carta as MIDI, imports a MIDI file, shows its sequence and saves it as an automaton. */
public class MidiMenuTest {
  /**
   * Flute and Violin notes, each 4 long, fill the 8-long execution range. avancaERecuaCompassos
   * plays this carta and moves through it by bars while it is still running.
   */
  static final String CARTA = "(VAL 0 8 44100)\n"
      + "(INS Flute (1 0 ((0 0) (1000 20) (1000 500) (0 720)) 0.5))\n"
      + "(INS Violin (1 0 ((0 0) (1000 20) (1000 500) (0 720)) 0.5))\n"
      + "(EXE 0 8)\n(Flute 0 4 440 1)\n(Violin 4 4 660 1)\n(STP)\n(END)\n";

  /** mid/tema.mid: a flute (program 73) playing A4 then E5, a quarter note each at 96 ticks. */
  static File tema() throws Exception {
    // PPQ at 96 ticks per quarter note: the first note ends at tick 96 and the second spans ticks
    // 96 to 192.
    Sequence s = new Sequence(Sequence.PPQ, 96);
    Track t = s.createTrack();
    // Row fields are command, data1, data2 and tick, all sent on channel 0. The program change
    // carries 0 as its unused second byte, and each NOTE_OFF has velocity 0.
    int[][] eventos = { { ShortMessage.PROGRAM_CHANGE, 73, 0, 0 }, { ShortMessage.NOTE_ON, 69, 100, 0 },
        { ShortMessage.NOTE_OFF, 69, 0, 96 }, { ShortMessage.NOTE_ON, 76, 100, 96 }, { ShortMessage.NOTE_OFF, 76, 0, 192 } };
    for (int[] e : eventos) t.add(new MidiEvent(new ShortMessage(e[0], 0, e[1], e[2]), e[3]));
    File mid = new File("mid/tema.mid");
    // MIDI file type 0 holds a single track, matching the one track created above.
    MidiSystem.write(s, 0, mid);
    return mid;
  }

  static long posicao(JInterface jan) throws Exception {
    // The sequencer is read through naEDT, so the position is read by the code naEDT runs, not on
    // the test thread.
    return naEDT(() -> jan.sequenciador.getTickPosition());
  }

  /** Moves by the menu item and gives the tick change; the sequencer runs on meanwhile. */
  static long move(JInterface jan, String comando) throws Exception {
    long antes = posicao(jan);
    menu(jan, comando);
    // The difference also counts ticks played between the two reads, so callers compare it against
    // a tolerance of a quarter bar.
    return posicao(jan) - antes;
  }

  static JInterface toca(String carta) throws Exception {
    JInterface jan = inicia(carta);
    menu(jan, "tocaMIDI");
    // sequenciador is tested for null before isRunning is called, so the wait never dereferences
    // an unset sequencer.
    espera(() -> jan.sequenciador != null && jan.sequenciador.isRunning());
    return jan;
  }

  @Test public void tocaACartaDoExemploComoMidi() throws Exception {
    toca(CartaDeTeste.EXEMPLO); // "flauta" has no General MIDI program: it plays on program 0
    int teclas = 0;
    for (Track trilha : MidiSystem.getSequence(new File("mid/teste.mid")).getTracks())
      for (int i = 0; i < trilha.size(); i++)
        if (trilha.get(i).getMessage() instanceof ShortMessage) {
          ShortMessage m = (ShortMessage) trilha.get(i).getMessage();
          // Note numbers are packed as base-1000 digits in playing order: A4 (69) and then E5 (76)
          // give 69 * 1000 + 76 = 69076. A NOTE_ON with velocity 0 counts as a note-off and is
          // skipped.
          if (m.getCommand() == ShortMessage.NOTE_ON && m.getData2() > 0) teclas = teclas * 1000 + m.getData1();
        }
    assertEquals(69076, teclas); // A4, then E5
  }

  @Test public void avancaERecuaCompassos() throws Exception {
    JInterface jan = toca(CARTA);
    Sequencer seq = jan.sequenciador;
    // One bar is four quarter notes, so 4 * resolution ticks; for example, 384 ticks at 96 per
    // quarter.
    long compasso = 4L * seq.getSequence().getResolution();
    assertTrue(posicao(jan) < compasso);
    menu(jan, "backwardMIDI");
    assertTrue(posicao(jan) < compasso / 4); // clamped at 0, then a few ms of playing
    // Forward and backward must each move one bar, within a quarter bar for the playing time
    // between reads.
    assertEquals(compasso, move(jan, "forwardMIDI"), compasso / 4);
    assertEquals(-compasso, move(jan, "backwardMIDI"), compasso / 4);
    menu(jan, "pararMIDI");
    espera(() -> !seq.isRunning());
  }

  @Test public void importaArquivoMidiComoCarta() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    JEditor primeiro = jan.edit;
    naEDT(() -> { jan.edit.areaEDICAO.insert("; nota\n", 0); return null; });
    menu(jan, "importarMIDI");
    responde("Cancelar"); // "Salvar a carta antes?"
    // falso.mid holds carta text instead of MIDI data, so importing it fails and an error dialog
    // appears.
    CartaDeTeste.escreve(new File("mid"), "falso.mid", "(VAL 0 1 44100)");
    menu(jan, "importarMIDI");
    responde("Não");
    escolheArquivo(new File("mid/falso.mid"));
    responde(JOptionPane.OK_OPTION); // the error; the open editor stays
    assertSame(primeiro, jan.edit);
    tema();
    menu(jan, "importarMIDI");
    responde("Não");
    escolheArquivo(new File("mid/tema.mid"));
    // The edit in the first editor counts as unsaved, so the import asks about saving before it
    // runs. Waiting for a different editor holding two notes ensures the imported carta has been
    // parsed.
    espera(() -> jan.edit != primeiro && jan.car != null && jan.car.getNotas().size() == 2);
    assertTrue(naEDT(() -> jan.edit.getTitle()).endsWith("tema.car"));
    assertEquals(le("car/tema.car"), naEDT(() -> jan.edit.areaEDICAO.getText()));
    Nota la = (Nota) jan.car.getNotas().get(0), mi = (Nota) jan.car.getNotas().get(1);
    // MIDI 69 is 440 Hz and 76 is 440 * 2^(7/12) ≈ 659.26 Hz. Both notes are named Flute, the
    // instrument for program 73.
    assertEquals(440f, la.getFrequency(), 0.5f);
    assertEquals(659.26f, mi.getFrequency(), 0.5f);
    assertEquals("Flute", la.getNome());
    assertEquals("Flute", mi.getNome());
  }

  @Test public void exibeASequenciaESalvaComoAutomato() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    tema();
    menu(jan, "sequenciaMIDI");
    escolheArquivo(new File("mid/tema.mid"));
    JSequenciaMidi janela = emJanela(JSequenciaMidi.class);
    String listagem = naEDT(() -> componentes(janela, JTextArea.class).get(0).getText());
    // Six events: the five added in tema plus the end-of-track meta event that every Track holds.
    assertTrue(listagem, listagem.contains("Trilha 0: 6 eventos"));
    // Status 192 is 0xC0, a program change on channel 0, here carrying program 73.
    assertTrue(listagem, listagem.contains("t: 0   status: 192   comando: 192   canal: 0   73   0"));
    // Status 144 is 0x90, a NOTE_ON on channel 0; 76 at velocity 100 starts E5 at tick 96.
    assertTrue(listagem, listagem.contains("t: 96   status: 144   comando: 144   canal: 0   76   100"));
    menu(jan, "automatoMIDI");
    escolheArquivo(new File("automidi/InterSEQUENCIAMIDI.java"));
    espera(() -> new File("automidi/autMidiFileName.java").exists());
    // Each short message becomes seven numbers ending in -1, with the tick, status, channel and
    // both data bytes just before the -1. The NOTE_OFFs appear as status 128, and the end-of-track
    // meta event is absent.
    assertEquals("public interface InterSEQUENCIAMIDI0\n{\n  int[] arrayseqmidi0 = { \n"
        + "       0,0,192,0,73,0,-1,0,0,144,0,69,100,-1,0,96,128,0,69,0,-1,0,96,144,0,76,100,-1,0,192,128,0,76,0,-1,\n"
        + "  };\n}\n", le("automidi/InterSEQUENCIAMIDI0.java"));
    String applet = le("automidi/autMidiFileName.java");
    assertTrue(applet, applet.contains("public class autMidiFileName extends Applet implements\n                  InterSEQUENCIAMIDI0 \n"));
    assertTrue(applet, applet.contains("case 0:arrayinterface = arrayseqmidi0;"));
    menu(jan, "saveAsAutomaton"); // its own chooser is still in aut/
    JFileChooser seletor = emJanela(JFileChooser.class);
    // The chooser for the carta automaton still opens in aut/, even after the MIDI automaton was
    // saved into automidi/.
    assertEquals("aut", naEDT(() -> seletor.getCurrentDirectory().getName()));
    naEDT(() -> { seletor.cancelSelection(); return null; });
  }
}
