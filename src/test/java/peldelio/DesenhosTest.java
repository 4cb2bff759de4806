/*
 * Sizes Swing drawing components and paints them into an RGB image off screen, then compares
 * regions of pixels. The tests cover short and zero-length envelopes, narrow frames, removing an
 * instrument from Ortogonal, and the axis labels of a small range.
 */
package peldelio;

import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JComponent;

import landatia.Envoltoria;
import landatia.InstrumentoAditivo;
import landatia.TabelaLin;
import landatia.Unidade_H;

import org.junit.Test;

/** The drawings are sized and painted into an image, as Swing paints them in their frames. */
public class DesenhosTest {
  private static BufferedImage pinta(JComponent c, int largura, int altura) {
    c.setSize(largura, altura);
    BufferedImage im = new BufferedImage(largura, altura, BufferedImage.TYPE_INT_RGB);
    Graphics g = im.getGraphics();
    c.paint(g);
    g.dispose();
    return im;
  }

  private static int[] pixels(BufferedImage im, int x, int y, int w, int h) {
    // Reads w × h pixels row by row with a scan width of w.
    return im.getRGB(x, y, w, h, null, 0, w);
  }

  private static InstrumentoAditivo instrumento(float h, float lambda) {
    TabelaLin curva = new TabelaLin(720f);
    curva.addPoint(20f, 1000f);
    Unidade_H u = new Unidade_H();
    u.setH(h);
    u.setLambda(lambda); // the share of the right channel
    u.setEnvoltoria(new Envoltoria(curva));
    InstrumentoAditivo i = new InstrumentoAditivo();
    i.addUnit(u);
    return i;
  }

  /**
   * The timeout fails the test if painting does not return; otherwise the test only needs each
   * paint to finish without an exception.
   */
  @Test(timeout = 20000) public void envoltoriasCurtasEQuadrosEstreitosSeDesenham() {
    int[][] curta = {{0, 0}, {1, 2}, {0, 5}}; // (valor x), last x under 10
    int[][] semDuracao = {{0, 0}, {1, 0}};    // last x 0
    pinta(new Ortogonal(curta), 200, 200);
    pinta(new Ortogonal(semDuracao), 200, 200);
    TracadorDeEnvoltoria t = new TracadorDeEnvoltoria(null, 1f, 0f);
    t.setCurv(curta);
    pinta(t, 200, 200);
    t.setCurv(semDuracao);
    pinta(t, 200, 200);
    t.setCurv(new int[][] {{0, 0}, {1, 500}, {0, 720}});
    // A frame only 30 px high.
    pinta(t, 200, 30);
    pinta(new ExibidorDeOnda(1 / 44100.0), 30, 150);
  }

  @Test public void removerUmInstrumentoTiraSuaParteDoTraco() {
    InstrumentoAditivo a = instrumento(1f, 0.25f), b = instrumento(3f, 0.75f);
    Ortogonal par = new Ortogonal();
    par.addInstrument(a);
    par.addInstrument(b);
    // After b is removed, the drawing must match, pixel for pixel, one that only ever held a.
    par.removeInstrument(b);
    Ortogonal so = new Ortogonal();
    so.addInstrument(a);
    assertArrayEquals(pixels(pinta(so, 200, 200), 0, 0, 200, 200), pixels(pinta(par, 200, 200), 0, 0, 200, 200));
  }

  @Test public void rotulosDeUmaFaixaMenorQueDezVariam() {
    // The arguments 1 and -1 give a label range under ten, and the labels at the two ends must
    // still differ.
    TracadorDeEnvoltoria t = new TracadorDeEnvoltoria(null, 1f, -1f);
    t.setCurv(new int[][] {{0, 0}, {1, 50}, {0, 100}});
    BufferedImage im = pinta(t, 200, 220);
    // Height 220: the labels left of the axis sit 19 px apart, the minimum's baseline at y 206 and
    // the maximum's at y 16.
    assertFalse(Arrays.equals(pixels(im, 0, 197, 28, 11), pixels(im, 0, 7, 28, 11)));
  }
}
