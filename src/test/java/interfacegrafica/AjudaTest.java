/*
 * Drives one main window through the Help menu. It opens the manual and the about box, checks
 * their titles and that the about box is modal, then closes both. Next it edits the carta and
 * chooses sair, answering Cancelar to the save prompt. The window must then stay showing, with the
 * edit kept and still marked as changed.
 */
package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

import interpretador.CartaDeTeste;

/** Job 12: the Help menu's manual and about box, and leaving with unsaved changes, cancelled. */
public class AjudaTest {
  @Test public void manualSobreESairCancelado() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);

    menu(jan, "manual");
    JManual manual = espera(() -> {
      for (Frame f : Frame.getFrames()) if (f instanceof JManual && f.isShowing()) return (JManual) f;
      return null;
    });
    assertEquals("Manual da linguagem SOM-A", manual.getTitle());

    menu(jan, "sobre");
    JDialog sobre = espera(() -> {
      for (Window w : Window.getWindows()) if (w instanceof JSobre && w.isShowing()) return (JDialog) w;
      return null;
    });
    assertEquals("Sobre o SOM-A", sobre.getTitle());
    assertTrue(sobre.isModal());
    naEDT(() -> {
      sobre.dispose();
      manual.dispose();
      return null;
    });

    // The appended comment line makes the editor text differ from the carta that was loaded. The
    // sair step relies on that unsaved change to ask about saving.
    String texto = CartaDeTeste.EXEMPLO + "; mudança\n";
    naEDT(() -> {
      jan.edit.areaEDICAO.setText(texto);
      jan.edit.areaEDICAO.setCaretPosition(texto.length());
      return null;
    });
    menu(jan, "sair");
    assertEquals("Salvar a carta antes?", emJanela(JOptionPane.class).getMessage());
    responde("Cancelar");
    assertTrue(naEDT(() -> jan.isShowing() && jan.edit.alterado));
    assertEquals(texto, naEDT(() -> jan.edit.areaEDICAO.getText()));
  }
}
