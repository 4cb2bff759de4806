/*
 * Builds small MIDI sequences with javax.sound.midi and imports them as a carta through Midi2Car.
 * It then checks instruments, note counts and frequencies, and exports with Car2Midi to check
 * keys, programs and channels. Sessao.preparaPastas runs first so the orchestra file is in the
 * working directory. Other tests cover the M2CArquivo word reader and measure the largest sample
 * jump of a render through InterpretadorPCM.
 */
package landatia;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import interpretador.CartaSOM_A;
import interpretador.Nota;

/** A MIDI file imported with Midi2Car (orchestra orq/gm.orq) parses as a carta; Car2Midi writes it back. */
public class MidiTest {
  @Rule public TemporaryFolder pasta = new TemporaryFolder();

  /**
   * Adds a short message on channel 0 at the given tick; with PPQ 96, 96 ticks are one quarter
   * note.
   */
  static void evento(Track t, int comando, int d1, int d2, long tick) throws Exception {
    t.add(new MidiEvent(new ShortMessage(comando, 0, d1, d2), tick));
  }

  @Test public void importaEExportaMidi() throws Exception {
    interfacegrafica.Sessao.preparaPastas(); // orq/gm.orq in the working directory
    Sequence s = new Sequence(Sequence.PPQ, 96);
    Track t = s.createTrack();
    // Program 73 must import as the instrument named Flute and come back as 73 on export.
    evento(t, ShortMessage.PROGRAM_CHANGE, 73, 0, 0);
    // The melody plays key 69 from tick 0 to 96, then key 76 from 96 to 192.
    evento(t, ShortMessage.NOTE_ON, 69, 100, 0);
    evento(t, ShortMessage.NOTE_OFF, 69, 0, 96);
    evento(t, ShortMessage.NOTE_ON, 76, 100, 96);
    evento(t, ShortMessage.NOTE_OFF, 76, 0, 192);
    for (int tecla : new int[] { 57, 61, 64 }) { // a chord under the melody
      evento(t, ShortMessage.NOTE_ON, tecla, 100, 0);
      evento(t, ShortMessage.NOTE_OFF, tecla, 0, 192);
    }
    File mid = new File(pasta.getRoot(), "tema.mid");
    // Writes a type 0 file, which has a single track.
    MidiSystem.write(s, 0, mid);

    File car = new File(pasta.getRoot(), "tema.car");
    new Midi2Car(mid.getPath(), car.getPath());
    CartaSOM_A carta = new CartaSOM_A(car.getPath());
    assertNotNull(carta.getInstrumento("Flute"));
    // Two melody notes plus three chord notes make five.
    assertEquals(5, carta.getNotas().size());
    // The first note must be key 69 and render within half a hertz of 440.
    assertEquals(440f, ((Nota) carta.getNotas().get(0)).getFrequency(), 0.5f);
    // Five notes sound together here; a jump over 30000 between consecutive samples of one channel
    // is read as the sum wrapping past 16 bits.
    assertTrue("the render wraps past 16 bits", maiorSalto(carta) < 30000);

    File volta = new File(pasta.getRoot(), "volta.mid");
    new Car2Midi(carta, null, volta.getPath());
    int notas = 0;
    for (Track trilha : MidiSystem.getSequence(volta).getTracks())
      for (int i = 0; i < trilha.size(); i++)
        if (trilha.get(i).getMessage() instanceof ShortMessage) {
          ShortMessage m = (ShortMessage) trilha.get(i).getMessage();
          // Only NOTE_ON with velocity above 0 counts, since velocity 0 acts as a note off; the
          // keys are summed, 69+76+57+61+64 = 327.
          if (m.getCommand() == ShortMessage.NOTE_ON && m.getData2() > 0) notas += m.getData1();
          // Any program change on export must be 73.
          if (m.getCommand() == ShortMessage.PROGRAM_CHANGE) assertEquals(73, m.getData1());
        }
    assertEquals(69 + 76 + 57 + 61 + 64, notas);
  }

  /**
   * With no program change the channel plays program 0, which must import as Acoustic_Grand.
   */
  @Test public void canalSemMudancaDeProgramaTocaOPrograma0() throws Exception {
    interfacegrafica.Sessao.preparaPastas();
    Sequence s = new Sequence(Sequence.PPQ, 96);
    Track t = s.createTrack();
    evento(t, ShortMessage.NOTE_ON, 69, 100, 0);
    evento(t, ShortMessage.NOTE_OFF, 69, 0, 96);
    File mid = new File(pasta.getRoot(), "piano.mid"), car = new File(pasta.getRoot(), "piano.car");
    MidiSystem.write(s, 0, mid);
    new Midi2Car(mid.getPath(), car.getPath());
    CartaSOM_A carta = new CartaSOM_A(car.getPath());
    assertNotNull(carta.getInstrumento("Acoustic_Grand"));
    assertEquals(1, carta.getNotas().size());
  }

  @Test public void dezInstrumentosFicamForaDoCanalDePercussao() throws Exception {
    StringBuilder texto = new StringBuilder("(VAL 0 1 44100)\n");
    String[] nomes = { "Acoustic_Grand", "Bright_Acoustic", "Electric_Grand", "Honky_Tonk", "Electric_Piano_1",
        "Electric_Piano_2", "Harpsichord", "Clavinet", "Celesta", "Glockenspiel" };
    for (String nome : nomes) texto.append("(INS " + nome + " (1 0 ((0 0) (1000 20) (1000 500) (0 720)) 0.5))\n");
    texto.append("(EXE 0 1)\n");
    // Note i starts at i/10 s, so 0, 0.1, …, 0.9 s, each lasting 0.1 s at 440 Hz.
    for (int i = 0; i < nomes.length; i++) texto.append("(" + nomes[i] + " " + i / 10f + " 0.1 440 1)\n");
    File car = new File(pasta.getRoot(), "dez.car"), mid = new File(pasta.getRoot(), "dez.mid");
    Files.write(car.toPath(), (texto + "(STP)\n(END)\n").getBytes("UTF-8"));
    new Car2Midi(new CartaSOM_A(car.getPath()), null, mid.getPath());
    java.util.Set<Integer> canais = new java.util.HashSet<>();
    for (Track trilha : MidiSystem.getSequence(mid).getTracks())
      for (int i = 0; i < trilha.size(); i++)
        if (trilha.get(i).getMessage() instanceof ShortMessage) canais.add(((ShortMessage) trilha.get(i).getMessage()).getChannel());
    // Ten instruments must use ten distinct channels, and channel 9 must not be one of them.
    assertEquals(10, canais.size());
    assertFalse("channel 9 is General MIDI percussion", canais.contains(9));
  }

  /** The orchestra reader: a comment ends its word, and the last word needs no newline after it. */
  @Test public void leituraDeOrquestra() throws Exception {
    File orq = new File(pasta.getRoot(), "o.orq");
    // The ';' right after Flute ends that word and makes the rest of the line a comment; "0.5"
    // ends the file with no newline.
    Files.write(orq.toPath(), "(INS Flute; flauta\nOboe 0.5".getBytes("UTF-8"));
    M2CArquivo arquivo = new M2CArquivo(orq.getPath());
    assertEquals('(', arquivo.getDelimitador());
    assertEquals("INS", arquivo.getString());
    assertEquals("Flute", arquivo.getString());
    // "flauta" lies in the comment, so Oboe is the next word read.
    assertEquals("Oboe", arquivo.getString());
    assertEquals(0.5f, arquivo.getFloat(), 0f);
    arquivo.fecharArquivo();
  }

  /** The largest change between consecutive samples of a channel in the carta's render. */
  static int maiorSalto(CartaSOM_A carta) throws Exception {
    InterpretadorPCM pcm = new InterpretadorPCM(carta);
    int maior = 0;
    // Keeps the last sample of each channel, both starting at 0, so the first jump is measured
    // from zero.
    int[] anterior = new int[2];
    // Renders the carta buffer by buffer until EOC reports the end.
    while (!pcm.EOC()) {
      byte[] b = pcm.interpretaADD();
      for (int i = 0; i + 1 < b.length; i += 2) {
        // Each sample is 16-bit little-endian: the low byte is masked and the high byte shifted,
        // and the cast to short restores the sign. Samples alternate between channels, so bytes
        // 0–1 are channel 0, 2–3 channel 1 and 4–5 channel 0 again.
        int amostra = (short) ((b[i] & 0xff) | (b[i + 1] << 8)), canal = (i / 2) % 2;
        maior = Math.max(maior, Math.abs(amostra - anterior[canal]));
        anterior[canal] = amostra;
      }
    }
    return maior;
  }
}
