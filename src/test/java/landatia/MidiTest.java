package landatia;

import static org.junit.Assert.*;

import java.io.File;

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

  static void evento(Track t, int comando, int d1, int d2, long tick) throws Exception {
    t.add(new MidiEvent(new ShortMessage(comando, 0, d1, d2), tick));
  }

  @Test public void importaEExportaMidi() throws Exception {
    interfacegrafica.Sessao.preparaPastas(); // orq/gm.orq in the working directory
    Sequence s = new Sequence(Sequence.PPQ, 96);
    Track t = s.createTrack();
    evento(t, ShortMessage.PROGRAM_CHANGE, 73, 0, 0);
    evento(t, ShortMessage.NOTE_ON, 69, 100, 0);
    evento(t, ShortMessage.NOTE_OFF, 69, 0, 96);
    evento(t, ShortMessage.NOTE_ON, 76, 100, 96);
    evento(t, ShortMessage.NOTE_OFF, 76, 0, 192);
    for (int tecla : new int[] { 57, 61, 64 }) { // a chord under the melody
      evento(t, ShortMessage.NOTE_ON, tecla, 100, 0);
      evento(t, ShortMessage.NOTE_OFF, tecla, 0, 192);
    }
    File mid = new File(pasta.getRoot(), "tema.mid");
    MidiSystem.write(s, 0, mid);

    File car = new File(pasta.getRoot(), "tema.car");
    new Midi2Car(mid.getPath(), car.getPath());
    CartaSOM_A carta = new CartaSOM_A(car.getPath());
    assertNotNull(carta.getInstrumento("Flute"));
    assertEquals(5, carta.getNotas().size());
    assertEquals(440f, ((Nota) carta.getNotas().get(0)).getFrequency(), 0.5f);
    assertTrue("the render wraps past 16 bits", maiorSalto(carta) < 30000);

    File volta = new File(pasta.getRoot(), "volta.mid");
    new Car2Midi(carta, null, volta.getPath());
    int notas = 0;
    for (Track trilha : MidiSystem.getSequence(volta).getTracks())
      for (int i = 0; i < trilha.size(); i++)
        if (trilha.get(i).getMessage() instanceof ShortMessage) {
          ShortMessage m = (ShortMessage) trilha.get(i).getMessage();
          if (m.getCommand() == ShortMessage.NOTE_ON && m.getData2() > 0) notas += m.getData1();
          if (m.getCommand() == ShortMessage.PROGRAM_CHANGE) assertEquals(73, m.getData1());
        }
    assertEquals(69 + 76 + 57 + 61 + 64, notas);
  }

  /** The largest change between consecutive samples of a channel in the carta's render. */
  static int maiorSalto(CartaSOM_A carta) throws Exception {
    InterpretadorPCM pcm = new InterpretadorPCM(carta);
    int maior = 0;
    int[] anterior = new int[2];
    while (!pcm.EOC()) {
      byte[] b = pcm.interpretaADD();
      for (int i = 0; i + 1 < b.length; i += 2) {
        int amostra = (short) ((b[i] & 0xff) | (b[i + 1] << 8)), canal = (i / 2) % 2;
        maior = Math.max(maior, Math.abs(amostra - anterior[canal]));
        anterior[canal] = amostra;
      }
    }
    return maior;
  }
}
