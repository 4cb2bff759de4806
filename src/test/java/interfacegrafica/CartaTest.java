/*
 * Exercises the editor's file and edit commands on a window started with the example carta,
 * through buttons and menu items. The tests open a second carta and check the editor, orchestra
 * list, last-file record and MIDI output name. They show that answering Não or Cancelar to the
 * save prompt keeps edits in place. They also check that replacing 660 by 880 reaches the parsed
 * notes and saved files, and that find, undo and redo move the caret and text.
 */
package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

import interpretador.CartaDeTeste;
import interpretador.Nota;

/** Job 2: new, open, save, save as, undo, redo, find and replace, through the editor's buttons and the menus. */
public class CartaTest {
  /**
   * OUTRA differs from the example only in the instrument name, so finding "oboe" in the parsed
   * carta or the orchestra list proves the other file was loaded.
   */
  static final String OUTRA = CartaDeTeste.EXEMPLO.replace("flauta", "oboe");

  @Test public void novaEAbrirOutraCarta() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    CartaDeTeste.escreve(new File("car"), "outra.car", OUTRA);
    clica(jan.edit.botaoNOVO);
    // Waiting for the emptied editor means the Abrir click's save prompt concerns this new,
    // unsaved text.
    espera(() -> jan.edit.areaEDICAO.getText().isEmpty());
    clica(jan.edit.botaoABRIR);
    responde("Não"); // the new text was not saved
    escolheArquivo(new File("car/outra.car"));
    espera(() -> jan.car.getInstrumento("oboe") != null);
    assertEquals(OUTRA, naEDT(() -> jan.edit.areaEDICAO.getText()));
    assertTrue(naEDT(() -> jan.orquestra.list.getModel().getElementAt(0).toString().startsWith("oboe")));
    assertTrue(le("ultimo/ultimo.txt").endsWith("outra.car"));
    menu(jan, "desfaz"); // the undo history starts with the carta opened
    assertEquals(OUTRA, naEDT(() -> jan.edit.areaEDICAO.getText()));
    menu(jan, "tocaMIDI"); // the outputs take the name of the carta the editor holds
    espera(() -> new File("mid/outra.mid").exists());
  }

  @Test public void abrirPeloMenuPerguntaEMantemOEditorSemACarta() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    JEditor editor = jan.edit;
    naEDT(() -> { jan.edit.areaEDICAO.insert("; nota\n", 0); return null; });
    menu(jan, "abrirCarta");
    responde("Não"); // "Salvar a carta antes?"
    escolheArquivo(new File("car/nada.car"));
    espera(() -> jan.edit.barraDeStatus.getText().endsWith("nada.car"));
    // The status bar names nada.car, yet the same editor object keeps the edited text. The failed
    // open therefore did not replace the carta being edited.
    assertSame(editor, jan.edit);
    assertEquals("; nota\n" + CartaDeTeste.EXEMPLO, naEDT(() -> jan.edit.areaEDICAO.getText()));
    menu(jan, "abrirCarta");
    responde("Cancelar");
    menu(jan, "abrirCarta"); // the edit is still to be saved: it asks again
    responde("Cancelar");
  }

  @Test public void substituirSalvarESalvarComo() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    menu(jan, "replace");
    responde("660");
    responde("880");
    espera(() -> jan.edit.areaEDICAO.getText().contains("880"));
    clica(jan.edit.botaoSALVAR);
    // The example's second note is the 660 Hz one. Reading 880 from it after saving shows that the
    // replacement reached the parsed carta.
    espera(() -> ((Nota) jan.car.getNotas().get(1)).getFrequency() == 880f);
    assertEquals(CartaDeTeste.EXEMPLO.replace("660", "880"), le("car/teste.car"));

    clica(jan.edit.botaoSALVACOMO);
    escolheArquivo(new File("car/copia.car"));
    // nomearquivo is checked for null first, so the endsWith assertion below cannot fail on a null
    // name.
    espera(() -> jan.nomearquivo != null);
    assertEquals(le("car/teste.car"), le("car/copia.car"));
    assertTrue(le("ultimo/ultimo.txt").endsWith("copia.car"));
    assertTrue(jan.nomearquivo.endsWith("copia.car"));
  }

  @Test public void localizarDesfazerERefazer() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    menu(jan, "find");
    responde("660");
    // Find places the caret at the first "660" in the text, which is the same position indexOf
    // gives in the unedited example.
    espera(() -> jan.edit.areaEDICAO.getCaretPosition() == CartaDeTeste.EXEMPLO.indexOf("660"));
    naEDT(() -> { jan.edit.areaEDICAO.insert("; nota\n", 0); return null; });
    menu(jan, "desfaz");
    espera(() -> jan.edit.areaEDICAO.getText().equals(CartaDeTeste.EXEMPLO));
    menu(jan, "refaz");
    espera(() -> jan.edit.areaEDICAO.getText().equals("; nota\n" + CartaDeTeste.EXEMPLO));
  }
}
