/*
 * Starts each of the three render threads on a carta, COMPLEXO, FUNDAMENTAL and VETORIAL. Each
 * test waits for the thread's controller to receive stopInterpret and then reads the PCM file. A
 * full render of the 0.5 s example must hold 0.5 × 44100 frames of 4 bytes with some non-zero
 * byte. A note naming an undefined instrument must leave its time silent. Calling stop() on a 20 s
 * carta must still reach the controller and leave a shorter file.
 */
package interpretador;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import peldelio.ExibidorDeOnda;

/** The three renders write (t2-t1)*SR frames of 4 bytes into the PCM file, and tell their controllers. */
public class RenderizacaoTest {
  @Rule public TemporaryFolder pasta = new TemporaryFolder();

  /** Counts down when the render thread says it stopped. */
  static class Fim implements ControladorDeInterpretacao {
    /**
     * Released once by stopInterpret; each test waits on it for up to 60 s.
     */
    CountDownLatch parou = new CountDownLatch(1);
    /**
     * The render is asked for no live waveform, and no display component is given.
     */
    public boolean isRealTimeWaveformEnabled() { return false; }
    public void startInterpretADD() {}
    public void stopInterpret() { parou.countDown(); }
    public ExibidorDeOnda getWaveformComponent() { return null; }
  }

  private CartaSOM_A carta(String texto) throws Exception {
    return new CartaSOM_A(CartaDeTeste.escreve(pasta.getRoot(), "t.car", texto).getPath());
  }

  private byte[] espera(Fim fim, File pcm) throws Exception {
    // Waits for the thread to report that it stopped before the file is read and measured.
    assertTrue(fim.parou.await(60, TimeUnit.SECONDS));
    byte[] b = Files.readAllBytes(pcm.toPath());
    // 0.5 s × 44100 = 22050 frames, × 4 bytes = 88200 bytes.
    assertEquals((long) (0.5 * 44100) * 4, b.length);
    return b;
  }

  /**
   * Returns on the first non-zero byte; an all-zero buffer counts as silence.
   */
  private static boolean soa(byte[] b) {
    for (byte x : b) if (x != 0) return true;
    return false;
  }

  @Test public void complexo() throws Exception {
    File pcm = new File(pasta.getRoot(), "complexo.pcm");
    JThreadInterpretaCOMPLEXO t = new JThreadInterpretaCOMPLEXO(carta(CartaDeTeste.EXEMPLO), pcm.getPath(), new JProgressBar(), null);
    Fim fim = new Fim(); t.addInterpretController(fim); t.start();
    assertTrue(soa(espera(fim, pcm)));
  }

  @Test public void fundamental() throws Exception {
    File pcm = new File(pasta.getRoot(), "fundamental.pcm");
    JThreadInterpretaFUNDAMENTAL t = new JThreadInterpretaFUNDAMENTAL(carta(CartaDeTeste.EXEMPLO), pcm.getPath(), new JProgressBar(), null, 1.0);
    Fim fim = new Fim(); t.addInterpretController(fim); t.start();
    assertTrue(soa(espera(fim, pcm)));
  }

  @Test public void vetorial() throws Exception {
    File pcm = new File(pasta.getRoot(), "vetorial.pcm");
    JThreadInterpretaVETORIAL t = new JThreadInterpretaVETORIAL(carta(CartaDeTeste.EXEMPLO), pcm.getPath(), new JProgressBar(), null, 1.0);
    Fim fim = new Fim(); t.addInterpretController(fim); t.start();
    assertTrue(soa(espera(fim, pcm)));
  }

  @Test public void notaDeInstrumentoInexistenteFicaEmSilencio() throws Exception {
    File pcm = new File(pasta.getRoot(), "complexo.pcm");
    // The second note, from 0.25 s to 0.5 s, now names oboe, which the carta does not define.
    String texto = CartaDeTeste.EXEMPLO.replace("(flauta 0.25 0.25 660 1)", "(oboe 0.25 0.25 660 1)");
    // The progress bar is null here, where the earlier tests pass one.
    JThreadInterpretaCOMPLEXO t = new JThreadInterpretaCOMPLEXO(carta(texto), pcm.getPath(), null, null);
    Fim fim = new Fim(); t.addInterpretController(fim); t.start();
    byte[] b = espera(fim, pcm);
    // The first 44100 bytes hold the flauta note at 0 s and must sound; the last 44100 bytes, from
    // 0.25 s on, must all be zero.
    assertTrue(soa(java.util.Arrays.copyOfRange(b, 0, b.length / 2)));
    assertFalse(soa(java.util.Arrays.copyOfRange(b, b.length / 2, b.length)));
  }

  /** Parar: the thread ends after its buffer, closes the file and tells its controllers. */
  @Test public void pararFundamentalEVetorial() throws Exception {
    // A full 20 s render would be 20 × 44100 × 4 = 3,528,000 bytes, so a stopped thread must leave
    // fewer.
    String longa = CartaDeTeste.EXEMPLO.replace("(VAL 0 0.5 44100)", "(VAL 0 20 44100)");
    File pur = new File(pasta.getRoot(), "fundamental.pcm"), vat = new File(pasta.getRoot(), "vetorial.pcm");
    JThreadInterpretaFUNDAMENTAL f = new JThreadInterpretaFUNDAMENTAL(carta(longa), pur.getPath(), null, null, 1.0);
    JThreadInterpretaVETORIAL v = new JThreadInterpretaVETORIAL(carta(longa), vat.getPath(), null, null, 1.0);
    Fim ff = new Fim(), fv = new Fim();
    f.addInterpretController(ff); v.addInterpretController(fv);
    // Each thread is stopped right after start(), long before 20 s of audio could be rendered.
    f.start(); f.stop(); v.start(); v.stop();
    assertTrue(ff.parou.await(60, TimeUnit.SECONDS) && fv.parou.await(60, TimeUnit.SECONDS));
    assertTrue(pur.length() < 20 * 44100 * 4 && vat.length() < 20 * 44100 * 4);
  }
}
