package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

import interpretador.CartaDeTeste;

/** Job 9: the Parameters menu's dialogs change the carta's VAL, the gains, and add marks. */
public class ParametrosTest {
  @Test public void seteValoresDoVal() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    String[] itens = { "T1: instante inicial", "T2: instante final", "SR: taxa de amostragem", "A: andamento",
        "T: transposição", "N: normalização", "L: tamanho da tabela" };
    String[] atuais = { "0.0", "0.5", "44100", "1.0", "1.0", "1.0", "720" };
    String[] novos = { "0.1", "0.4", "22050.7", "2", "1.5", "0.5", "1024" };
    for (int i = 0; i < 7; i++) {
      menu(jan, "VAL" + i);
      // Each dialog first shows the current value, and applying replaces it.
      assertEquals(itens[i], atuais[i], aplica(itens[i], novos[i]));
    }
    assertTrue(naEDT(() -> jan.edit.areaEDICAO.getText())
        .startsWith("(val 0.1 0.4 22050 2.0 1.5 0.5 1024 )\n\n(INS flauta\n"));
    float[] car = { jan.car.getT1(), jan.car.getT2(), jan.car.getSR(), jan.car.getA(), jan.car.getT(), jan.car.getN(), jan.car.getL() };
    assertArrayEquals(new float[] { 0.1f, 0.4f, 22050, 2, 1.5f, 0.5f, 1024 }, car, 0f);
  }

  @Test public void ganhosEInstanteDaFormaDeOnda() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    menu(jan, "JGanhoSomFundamental");
    assertEquals("1", aplica("Ganho do som fundamental", "0.5"));
    menu(jan, "JGanhoSomVetorialResultante");
    assertEquals("1", aplica("Ganho do som vetorial resultante", "0.25"));
    assertEquals(0.5, jan.ganho_pur, 0);
    assertEquals(0.25, jan.ganho_vat, 0);
    menu(jan, "JInstanteDaFomaDeOnda");
    aplica("Instante da forma de onda", "0.25");
    // 0.25 s at 44100 samples per second
    assertEquals(11025, (long) naEDT(() -> jan.waveform.waveform.getDisplayOffset()), 1);
  }

  /** Notes written as the program writes them (Nota.toString), so that the marks find them. */
  @Test public void metronomoEMarcasDeCompasso() throws Exception {
    String notas = "(flauta 0 0.25 440.0 1)\n(flauta 0.25 0.25 660.0 1)\n";
    JInterface jan = inicia(CartaDeTeste.EXEMPLO.replace("(flauta 0 0.25 440 1)\n(flauta 0.25 0.25 660 1)\n", notas));
    menu(jan, "JInserirMetronomo");
    assertEquals("480", aplica("Inserir metrônomo", "0.25"));
    menu(jan, "JInserirMarcasDeCompasso");
    assertEquals("240", aplica("Inserir marcas de compasso", "0.25"));
    // Each metronome tick goes before the first note starting at or after it, and the measure
    // marks are numbered from 1.
    String esperado = "(EXE 0 0.5)\n"
        + "(Metronomo 0.0 80 360 1)\n   \n;;Measure: 1\n\n(flauta 0 0.25 440.0 1)\n"
        + "(Metronomo 0.25 80 360 1)\n   \n;;Measure: 2\n\n(flauta 0.25 0.25 660.0 1)\n(STP)\n(END)\n";
    assertTrue(naEDT(() -> jan.edit.areaEDICAO.getText()).endsWith(esperado));
  }

  /** Each dialog applies to its own parameter and closes its own window, also with another open. */
  @Test public void cadaDialogoNoSeuValor() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    menu(jan, "VAL0");
    quadro("T1: instante inicial");
    menu(jan, "VAL1");
    JFrame t2 = quadro("T2: instante final");
    aplica("T1: instante inicial", "0.1");
    // Applying T1 changes only T1; T2 and its open dialog are left as they were.
    assertEquals(0.1f, jan.car.getT1(), 0f);
    assertEquals(0.5f, jan.car.getT2(), 0f);
    assertTrue(naEDT(() -> t2.isShowing()));
    naEDT(() -> {
      t2.dispose();
      return null;
    });
    for (String dialogo : new String[] { "JGanhoSomFundamental", "JGanhoSomVetorialResultante", "JInserirMetronomo",
        "JInserirMarcasDeCompasso", "JInstanteDaFomaDeOnda" })
      TransformacoesTest.fechaAPrimeira(jan, dialogo, dialogo);
  }

  /**
   * A metre of zero inserts nothing and leaves the dialog open; the ticks end at the last note's
   * start, as each goes before a note starting at or after it.
   */
  @Test(timeout = 120000) public void metronomoSemPassoOuAlemDaUltimaNota() throws Exception {
    String notas = "(flauta 0 0.25 440.0 1)\n(flauta 0.25 0.25 660.0 1)\n";
    JInterface jan = inicia(CartaDeTeste.EXEMPLO.replace("(flauta 0 0.25 440 1)\n(flauta 0.25 0.25 660 1)\n", notas));
    String antes = naEDT(() -> jan.edit.areaEDICAO.getText());
    menu(jan, "JInserirMetronomo");
    JFrame quadro = quadro("Inserir metrônomo");
    naEDT(() -> {
      componentes(quadro, JTextField.class).get(0).setText("0");
      // doClick is used because with a zero step the dialog stays open, so there is no closing to
      // wait for.
      for (JButton b : componentes(quadro, JButton.class)) if ("Aplicar".equals(b.getText())) b.doClick();
      return null;
    });
    assertEquals(antes, naEDT(() -> jan.edit.areaEDICAO.getText()));
    aplica("Inserir metrônomo", "0.2");
    // With a step of 0.2, ticks fall at 0 and 0.2 only; 0.4 is past the last note's start (0.25),
    // so no tick is written there.
    assertTrue(naEDT(() -> jan.edit.areaEDICAO.getText()).endsWith("(EXE 0 0.5)\n"
        + "(Metronomo 0.0 80 360 1)\n   (flauta 0 0.25 440.0 1)\n(Metronomo 0.2 80 360 1)\n   (flauta 0.25 0.25 660.0 1)\n(STP)\n(END)\n"));
  }

  /** The showing window titled with the menu item's text. */
  static JFrame quadro(String titulo) throws Exception {
    return espera(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof JFrame && w.isShowing() && titulo.equals(((JFrame) w).getTitle())) return (JFrame) w;
      return null;
    });
  }

  /** In the dialog titled with the menu item's text: the value it shows, then the new one applied. */
  static String aplica(String titulo, String valor) throws Exception {
    JFrame quadro = quadro(titulo);
    JTextField campo = componentes(quadro, JTextField.class).get(0);
    String atual = naEDT(() -> campo.getText());
    naEDT(() -> {
      campo.setText(valor);
      return null;
    });
    for (JButton b : componentes(quadro, JButton.class)) if ("Aplicar".equals(b.getText())) clica(b);
    // Applying closes the dialog, so the wait on that also waits for the change to be made.
    espera(() -> !quadro.isShowing());
    return atual;
  }
}
