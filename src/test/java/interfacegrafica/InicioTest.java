/*
 * Checks start-up. With a last carta recorded, the window opens it without a warning and shows its
 * text, one instrument in the orchestra list, the editor and the waveform frame. In the second
 * test a file is asked for at start, and a failing choice leaves no editor. Opening a carta from
 * the menu then loads it and records it in ultimo/ultimo.txt.
 */
package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JOptionPane;

import org.junit.Test;

import interpretador.CartaDeTeste;

/** Job 1: SOM_A opens the carta named in ultimo/ultimo.txt; with none, it asks for one. */
public class InicioTest {
  @Test public void abreAUltimaCartaComSeusQuadros() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    assertFalse(jan.advertFLAG);
    assertEquals(CartaDeTeste.EXEMPLO, naEDT(() -> jan.edit.areaEDICAO.getText()));
    assertEquals(1, (int) naEDT(() -> jan.orquestra.list.getModel().getSize()));
    assertTrue(naEDT(() -> jan.edit.isShowing() && jan.waveform.isShowing()));
    // The additive PCM output path is the absolute form of pcm/complexo.pcm.
    assertEquals(new File("pcm/complexo.pcm").getAbsolutePath(), jan.arquivoPCM_ADD);
  }

  @Test public void semUltimaCartaPedeUma() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO, true);
    escolheArquivo(new File("car/nada.car"));
    responde(JOptionPane.OK_OPTION); // the error; no empty editor is left
    assertNull(naEDT(() -> jan.edit));
    menu(jan, "abrirCarta");
    escolheArquivo(new File("car/teste.car"));
    espera(() -> jan.car != null && jan.orquestra != null && !jan.advertFLAG);
    assertEquals(CartaDeTeste.EXEMPLO, naEDT(() -> jan.edit.areaEDICAO.getText()));
    assertTrue(le("ultimo/ultimo.txt").endsWith("car/teste.car"));
  }
}
