package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import interpretador.CartaDeTeste;
import interpretador.CartaSOM_A;
import landatia.InstrumentoAditivo;

/**
 * Job 5: the frames filled from the carta and tiled; job 6: the note under the caret and the
 * orchestra's play button play the instrument. The instrument preview prints a "buffer=" line
 * for each buffer it plays, which these tests count.
 */
public class QuadrosEAudicaoTest {
  /**
   * Everything printed while a test runs lands here, and buffersTocados counts in it.
   */
  ByteArrayOutputStream saida = new ByteArrayOutputStream();
  /**
   * Kept so that restauraSaida can put the real stream back; tests that follow would otherwise
   * print into this test's buffer.
   */
  PrintStream original = System.out;

  @Before public void capturaSaida() { System.setOut(new PrintStream(saida, true)); }
  @After public void restauraSaida() { System.setOut(original); }

  /**
   * A byte array prints as "[B@...", so each played buffer adds one "buffer=[B". The limit -1
   * keeps a trailing empty piece, so the count is the pieces minus one: "a buffer=[B@1" splits
   * into 2 pieces, giving 1.
   */
  int buffersTocados() { return saida.toString().split("buffer=\\[B", -1).length - 1; }

  @Test public void quadrosMostramACarta() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    assertEquals("flauta   [2 unidades-h]", naEDT(() -> jan.orquestra.list.getModel().getElementAt(0)));
    naEDT(() -> { jan.orquestra.list.setSelectedIndex(0); return null; });
    assertEquals("flauta", naEDT(() -> jan.instrumentFrame.getInstrument().getNome()));
    assertEquals(3, (int) naEDT(() -> jan.instrumentFrame.list.getModel().getSize()));
    JComboBox a = componentes(jan.orthogonal, JComboBox.class).get(0);
    assertEquals("flauta", naEDT(() -> a.getItemAt(1)));
    assertEquals(1000f, extremo(jan.envelope, "maxENV"), 0f); // the envelope frame's scale
    assertEquals(0f, extremo(jan.envelope, "minENV"), 0f);

    naEDT(() -> { jan.edit.setBounds(300, 200, 50, 50); return null; });
    menu(jan, "quadros");
    espera(() -> jan.edit.getX() == 0 && jan.edit.getWidth() == jan.orquestra.getX() && jan.waveform.getX() == jan.orquestra.getX());
  }

  /**
   * Reads a private float of the frame by reflection. campo must name a field that
   * JQuadroEnvoltoria declares, or getDeclaredField throws.
   */
  static float extremo(JQuadroEnvoltoria quadro, String campo) throws Exception {
    Field f = JQuadroEnvoltoria.class.getDeclaredField(campo);
    f.setAccessible(true);
    return f.getFloat(quadro);
  }

  @Test public void notaSobOCursorEBotaoDaOrquestraTocam() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    menu(jan, "editPLAY");
    espera(() -> jan.edit.editPLAYFLAG);
    naEDT(() -> { jan.edit.areaEDICAO.setCaretPosition(CartaDeTeste.EXEMPLO.indexOf("660")); return null; });
    espera(() -> jan.instrumentFrame.getInstrument() != null && buffersTocados() > 0);
    // Half a second more with the count still at 1 shows that the caret move played the note only
    // once.
    Thread.sleep(500);
    assertEquals(1, buffersTocados()); // 0.25 s at 44100 Hz: one buffer of 32768 frames

    naEDT(() -> { jan.orquestra.list.setSelectedIndex(0); return null; }); // selecting plays, and prepares the button
    espera(() -> jan.orquestra.instrumentPlayThread != null);
    // Lets the selection's own play print its buffers, so that antes counts them and only the
    // button's play can raise the count.
    Thread.sleep(1000);
    int antes = buffersTocados();
    for (JButton b : componentes(jan.orquestra, JButton.class)) if ("TOCARINSTRUMENTO".equals(b.getActionCommand())) clica(b);
    espera(() -> buffersTocados() > antes);
  }

  /** A 10 s note: the first buffer comes while the rest is interpreted, and the buffers hold the note's frames. */
  @Test public void previaEntregaANotaAMedidaQueAInterpreta() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    // 10 s at 44100 Hz is 441000 frames. At 32768 frames a buffer that takes 14 buffers: 13 full
    // and one partly filled.
    byte[][] buffers = new byte[14][];
    JThreadInterpretadorDeInstrumento interpretador = new JThreadInterpretadorDeInstrumento(buffers, 32768, jan.car.getInstrumento("flauta"), "", 440, 10, 1, 44100);
    interpretador.startInterpret();
    int bytes = interpretador.nextBuffer().length;
    // Fewer buffers used than there are shows that the first one came before the whole note was
    // interpreted.
    assertTrue(interpretador.numUsedBuffers() < buffers.length);
    for (byte[] b; (b = interpretador.nextBuffer()) != null; ) bytes += b.length;
    // Four bytes a frame: 441000 frames make 1764000 bytes.
    assertEquals(441000 * 4, bytes);

    JThreadTocadorDeInstrumento previa = new JThreadTocadorDeInstrumento(jan.car.getInstrumento("flauta"), "", 440, 10, 1, 44100, false);
    previa.startPlay();
    previa.abortInterpret(); // as a new selection does
    previa.stopPlay();
  }

  /** The orthogonal frame plays the pair chosen, leaves the carta's instruments as they are, and forgets them with a new carta. */
  @Test public void ortogonalTocaOParEOEsqueceComNovaCarta() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    JComboBox a = componentes(jan.orthogonal, JComboBox.class).get(0), b = componentes(jan.orthogonal, JComboBox.class).get(1);
    JButton tocar = componentes(jan.orthogonal, JButton.class).stream().filter(t -> "PLAYINSTRUMENT".equals(t.getActionCommand())).findFirst().get();
    naEDT(() -> { a.setSelectedIndex(1); b.setSelectedIndex(1); return null; }); // flauta with itself
    clica(tocar);
    espera(() -> buffersTocados() > 0);
    InstrumentoAditivo flauta = jan.car.getInstrumento("flauta");
    assertEquals(2, flauta.numUnits());
    assertEquals("flauta", flauta.getNome());
    Field tocador = JQuadroOrtogonal.class.getDeclaredField("instrumentPlayThread");
    tocador.setAccessible(true);
    Object antes = tocador.get(jan.orthogonal);
    // Run in one event-thread call, so the click sees the combo boxes as the new carta reset them.
    naEDT(() -> { jan.orthogonal.setCarta(new CartaSOM_A("car/teste.car")); tocar.doClick(); return null; });
    assertEquals("(--)", a.getSelectedItem());
    assertSame(antes, tocador.get(jan.orthogonal)); // nothing chosen, nothing played
  }
}
