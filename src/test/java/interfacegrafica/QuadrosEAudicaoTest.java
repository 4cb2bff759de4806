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

/**
 * Job 5: the frames filled from the carta and tiled; job 6: the note under the caret and the
 * orchestra's play button play the instrument. The instrument preview prints a "buffer=" line
 * for each buffer it plays, which these tests count.
 */
public class QuadrosEAudicaoTest {
  ByteArrayOutputStream saida = new ByteArrayOutputStream();
  PrintStream original = System.out;

  @Before public void capturaSaida() { System.setOut(new PrintStream(saida, true)); }
  @After public void restauraSaida() { System.setOut(original); }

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

    naEDT(() -> { jan.orquestra.list.setSelectedIndex(0); return null; }); // selecting plays, and prepares the button
    espera(() -> jan.orquestra.instrumentPlayThread != null);
    Thread.sleep(1000);
    int antes = buffersTocados();
    for (JButton b : componentes(jan.orquestra, JButton.class)) if ("TOCARINSTRUMENTO".equals(b.getActionCommand())) clica(b);
    espera(() -> buffersTocados() > antes);
  }
}
