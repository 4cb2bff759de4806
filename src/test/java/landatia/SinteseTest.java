/*
 * Renders cartas with InterpretadorPCM and compares the buffers byte by byte. It covers seek,
 * setCarta, a negative phase, and interpretaVAT with a note whose instrument is undefined. It also
 * checks that a clone of InstrumentoAditivo does not share units with its original, and one
 * TabelaSeno lookup.
 */
package landatia;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import interpretador.CartaDeTeste;
import interpretador.CartaSOM_A;

/** The PCM interpreter renders a carta the same after a seek or a new carta; copies leave their originals alone. */
public class SinteseTest {
  @Rule public TemporaryFolder pasta = new TemporaryFolder();

  private CartaSOM_A carta(String texto) throws Exception {
    return new CartaSOM_A(CartaDeTeste.escreve(pasta.getRoot(), "t.car", texto).getPath());
  }

  private static boolean soa(byte[] b) {
    for (byte x : b) if (x != 0) return true;
    return false;
  }

  @Test public void seekENovaCartaRecomecamAsNotas() throws Exception {
    // b: one second, a single note from 0.5 s to 0.75 s
    CartaSOM_A b = carta("(VAL 0 1 44100)\n(INS flauta (1 0 ((0 0) (1000 20) (1000 500) (0 720)) 0.5))\n"
        + "(EXE 0 1)\n(flauta 0.5 0.25 440 1)\n(STP)\n(END)\n");
    InterpretadorPCM pcm = new InterpretadorPCM(carta(CartaDeTeste.EXEMPLO));
    // The first call renders the whole example; after seek(0) a second render must give the same
    // bytes.
    byte[] inteira = pcm.interpretaADD();
    pcm.seek(0);
    assertArrayEquals("a seek back plays the sounding note twice", inteira, pcm.interpretaADD());

    InterpretadorPCM nova = new InterpretadorPCM(b);
    // 22050 samples is 0.5 s at 44100 Hz, where b's only note starts.
    nova.seek(22050);
    byte[] metade = nova.interpretaADD();
    assertTrue(soa(metade));
    pcm.setCarta(b); // the pointer stays at 0.5 s, where b's note starts
    assertArrayEquals("the new carta's notes are skipped", metade, pcm.interpretaADD());
    pcm.seek(0); // no note sounds at 0
    // Bytes 22050×4 to 44100×4 are b's second half-second, which must equal the render that began
    // at 0.5 s.
    assertArrayEquals(metade, Arrays.copyOfRange(pcm.interpretaADD(), 22050 * 4, 44100 * 4));
  }

  @Test public void faseNegativaENotaSemInstrumentoNoVetorial() throws Exception {
    // Only the second unit's phase differs between the two renders: -90 in one and 270 in the
    // other.
    byte[] negativa = new InterpretadorPCM(carta(CartaDeTeste.EXEMPLO.replace("(2 90", "(2 -90"))).interpretaADD();
    byte[] positiva = new InterpretadorPCM(carta(CartaDeTeste.EXEMPLO.replace("(2 90", "(2 270"))).interpretaADD();
    for (int i = 0; i < negativa.length; i += 2) // -90 degrees is 270, up to rounding
      assertEquals((short) ((positiva[i] & 0xff) | positiva[i + 1] << 8), (short) ((negativa[i] & 0xff) | negativa[i + 1] << 8), 2);

    // The note at 0.25 s names oboe, which is undefined, so the second half of the VAT render must
    // be silent.
    byte[] b = new InterpretadorPCM(carta(CartaDeTeste.EXEMPLO.replace("(flauta 0.25", "(oboe 0.25"))).interpretaVAT(1.0);
    assertTrue(soa(Arrays.copyOfRange(b, 0, b.length / 2)));
    assertFalse(soa(Arrays.copyOfRange(b, b.length / 2, b.length)));
  }

  @Test public void copiasETabelasNaoMexemNoOriginal() throws Exception {
    InstrumentoAditivo flauta = carta(CartaDeTeste.EXEMPLO).getInstrumento("flauta");
    InstrumentoAditivo copia = (InstrumentoAditivo) flauta.clone();
    copia.addUnit(new Unidade_H());
    // Adding a unit to the copy must leave the original with its two units.
    assertEquals(2, flauta.numUnits());
    assertEquals(3, copia.numActiveUnits());

    TabelaSeno seno = new TabelaSeno();
    // Building a second table with argument 8 must not change the first one: index 180 still gives
    // 1.
    new TabelaSeno(8);
    assertEquals(1f, seno.getIndexValue(180), 1e-6f);
  }
}
