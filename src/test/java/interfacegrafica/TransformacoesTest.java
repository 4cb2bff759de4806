package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import interpretador.CartaDeTeste;
import interpretador.CartaSOM_A;
import interpretador.Nota;
import landatia.Unidade_H;

/** Job 8: each dialog of the "Transformações" menu, filled and applied, rewrites the carta's notes. */
public class TransformacoesTest {
  /**
   * flauta has units at h 1.5 and 2.5 with envelope peaks 1000 and 500; oboe has units at h 2 and
   * 3 with peaks 800 and 400. The tests check the rewritten instruments against these.
   */
  static final String INSTRUMENTOS =
      "(VAL 0 2 44100)\n"
    + "(INS flauta\n"
    + "  (1.5 0 ((0 0) (1000 20) (1000 500) (0 720)) 0.5)\n"
    + "  (2.5 90 ((0 0) (500 20) (500 500) (0 720)) 0.5))\n"
    + "(INS oboe\n"
    + "  (2 0 ((0 0) (800 20) (800 500) (0 720)) 0.5)\n"
    + "  (3 0 ((0 0) (400 20) (400 500) (0 720)) 0.5))\n";

  /** Two voices; the dialogs list them in reverse order of first appearance: oboe, flauta. */
  static final String DUAS_VOZES = INSTRUMENTOS
    + "(EXE 0 2)\n"
    + "(flauta 0.5 0.25 440 1)\n"
    + "(oboe 0.5 0.5 220 1)\n"
    + "(flauta 0.75 0.25 660 1)\n"
    + "(STP)\n"
    + "(END)\n";

  /**
   * Fills a dialog's panel. aplicaAberto and semEfeito run it on the event thread.
   */
  interface Preenche {
    void em(JPanel painel) throws Exception;
  }

  /**
   * Opens the dialog through its menu item, fills it on the event thread, presses Aplicar, waits
   * for the editor's text to change, closes the window if it stays open, and gives the new notes
   * (see notas).
   */
  static String aplica(JInterface jan, String dialogo, Preenche preenche) throws Exception {
    menu(jan, dialogo);
    return aplicaAberto(jan, dialogo, preenche);
  }

  static String aplicaAberto(JInterface jan, String dialogo, Preenche preenche) throws Exception {
    String antes = texto(jan);
    // The menu command and the dialog's class share a name, and the panel found is an instance of
    // that class.
    JPanel painel = (JPanel) emJanela(Class.forName("interfacegrafica." + dialogo));
    naEDT(() -> {
      preenche.em(painel);
      // Filled and applied in one event-thread call, so nothing runs in between.
      for (JButton b : componentes(painel, JButton.class)) if (b.getText().equals("Aplicar")) b.doClick();
      return null;
    });
    // A dialog that changes nothing fails here after 30 s; semEfeito is for those dialogs.
    espera(() -> !antes.equals(jan.edit.areaEDICAO.getText()));
    naEDT(() -> {
      // Disposed whether or not the dialog already closed itself.
      SwingUtilities.getWindowAncestor(painel).dispose();
      return null;
    });
    return notas(jan);
  }

  static Preenche campos(String... valores) {
    return painel -> {
      List<JTextField> campos = componentes(painel, JTextField.class);
      // Fields are filled in the order componentes finds them. Fields past the values given keep
      // their text.
      for (int i = 0; i < valores.length; i++) campos.get(i).setText(valores[i]);
    };
  }

  /** Selects the item in the dialog's first list and types the values in its fields. */
  static Preenche escolhe(String item, String... valores) {
    return painel -> {
      // With false, the list is not scrolled to the item.
      componentes(painel, JList.class).get(0).setSelectedValue(item, false);
      campos(valores).em(painel);
    };
  }

  static String texto(JInterface jan) throws Exception {
    return naEDT(() -> jan.edit.areaEDICAO.getText());
  }

  /** The editor's text read back as a carta (through a file: a StringReader is always ready). */
  static CartaSOM_A cartaDoEditor(JInterface jan) throws Exception {
    return new CartaSOM_A(CartaDeTeste.escreve(new File("car"), "editor.car", texto(jan)).getPath());
  }

  /** The editor's notes as "name t0 duration frequency amplitude", six significant digits, "; " apart. */
  static String notas(JInterface jan) throws Exception {
    List<String> l = new ArrayList<>();
    for (Object o : cartaDoEditor(jan).getNotas()) {
      Nota n = (Nota) o;
      l.add(n.getNome() + " " + num(n.getT0()) + " " + num(n.getDuration()) + " " + num(n.getFrequency()) + " " + num(n.getAmplitude()));
    }
    return String.join("; ", l);
  }

  static String num(double x) {
    // Six significant digits, trailing zeros stripped, never in exponent form: 1320.0 gives
    // "1320", 0.1111111 gives "0.111111", and 100.0 gives "100" where toString would give "1E+2".
    return new BigDecimal(x, new MathContext(6)).stripTrailingZeros().toPlainString();
  }

  /** The instrument's units in the editor's text as "h phase envelope-peak", "; " apart. */
  static String unidades(JInterface jan, String nome) throws Exception {
    List<String> l = new ArrayList<>();
    for (Unidade_H u : cartaDoEditor(jan).getInstrumento(nome).getUnits())
      l.add(num(u.getH()) + " " + num(u.getPhase()) + " " + num(u.getEnvelope().getCURV().getMaxValue()));
    return String.join("; ", l);
  }

  /**
   * Transposing everything by 2 takes 440, 220 and 660 to 880, 440 and 1320. Oboe times 0.5 takes
   * 440 back to 220. 880 -> 440 is one octave down, so its amplitude becomes 1·2² = 4; 1320 -> 330
   * is two octaves, giving 1·4² = 16.
   */
  @Test public void transpoeEAcomodaFrequencias() throws Exception {
    JInterface jan = inicia(DUAS_VOZES);
    assertEquals("flauta 0.5 0.25 880 1; oboe 0.5 0.5 440 1; flauta 0.75 0.25 1320 1",
        aplica(jan, "JTransformacaoTransposicaoTudo", campos("2")));
    assertEquals("flauta 0.5 0.25 880 1; oboe 0.5 0.5 220 1; flauta 0.75 0.25 1320 1",
        aplica(jan, "JTransformacaoTransposicaoVoz", escolhe("oboe", "0.5")));
    // 880 and 1320 go down by octaves into [300, 600]; a·f² stays: 1320 -> 330 has amplitude 16
    assertEquals("flauta 0.5 0.25 440 4; oboe 0.5 0.5 220 1; flauta 0.75 0.25 330 16",
        aplica(jan, "JTransformacaoAcomodarNotasEmTessitura", escolhe("flauta", "300", "600")));
  }

  /**
   * For the audibility step, 48.4 luts gives 1000·48.4/440² = 48400/193600 = 0.25 at 440 Hz, and
   * 48400/48400 = 1 at 220 Hz.
   */
  @Test public void escalaEIgualaAmplitudes() throws Exception {
    JInterface jan = inicia(DUAS_VOZES);
    assertEquals("flauta 0.5 0.25 440 0.5; oboe 0.5 0.5 220 0.5; flauta 0.75 0.25 660 0.5",
        aplica(jan, "JTransformacaoEscAmpTudo", campos("0.5")));
    // Only flauta is scaled: 0.5·4 = 2.
    assertEquals("flauta 0.5 0.25 440 2; oboe 0.5 0.5 220 0.5; flauta 0.75 0.25 660 2",
        aplica(jan, "JTransformacaoEscAmpVoz", escolhe("flauta", "4")));
    // Sets every amplitude, whatever it was before.
    assertEquals("flauta 0.5 0.25 440 0.3; oboe 0.5 0.5 220 0.3; flauta 0.75 0.25 660 0.3",
        aplica(jan, "JTransformacaoAmplitudeIgualEmNotas", campos("0.3")));
    assertEquals("flauta 0.5 0.25 440 0.3; oboe 0.5 0.5 220 0.7; flauta 0.75 0.25 660 0.3",
        aplica(jan, "JTransformacaoAmplitudeIgualEmVoz", escolhe("oboe", "0.7")));
    // audibility in luts: amplitude = 1000·luts / f²
    assertEquals("flauta 0.5 0.25 440 0.25; oboe 0.5 0.5 220 1; flauta 0.75 0.25 660 0.111111",
        aplica(jan, "JTransformcaoAudibilidadeIgualEmNotas", campos("48.4")));
    // Only oboe changes: 1000·4.84/220² = 4840/48400 = 0.1. The flauta notes keep theirs.
    assertEquals("flauta 0.5 0.25 440 0.25; oboe 0.5 0.5 220 0.1; flauta 0.75 0.25 660 0.111111",
        aplica(jan, "JTransformacaoAudibilidadeIgualEmVoz", escolhe("oboe", "4.84")));
  }

  @Test public void ajustaTempos() throws Exception {
    // In the first step the durations go 70 -> 60 and 100 -> 120.
    JInterface jan = inicia(INSTRUMENTOS + "(EXE 0 400)\n(flauta 130 70 440 1)\n(oboe 170 100 220 1)\n(flauta 250 1 330 1)\n(STP)\n(END)\n");
    // durations go to the nearest multiple of 60, and a duration of 1 is kept
    assertEquals("flauta 130 60 440 1; oboe 170 120 220 1; flauta 250 1 330 1",
        aplica(jan, "JTransformacaoAjusteDuracao", campos("60")));
    // Starts go to the nearest multiple of 60: 130 -> 120, 170 -> 180, 250 -> 240. Durations stay.
    assertEquals("flauta 120 60 440 1; oboe 180 120 220 1; flauta 240 1 330 1",
        aplica(jan, "JTransformacaoAjusteDoInstanteInicial", campos("60")));
    // the offset proposed is the first note's start
    assertEquals("flauta 0 60 440 1; oboe 60 120 220 1; flauta 120 1 330 1",
        aplica(jan, "JTransformacaoRemoverOffsetTempo", campos()));
  }

  @Test public void operaSobreVozes() throws Exception {
    // Three flauta notes start together at 0 and form a chord; the flauta note at 1 stands alone.
    JInterface jan = inicia(INSTRUMENTOS + "(EXE 0 2)\n(flauta 0 0.5 440 1)\n(flauta 0 0.5 550 1)\n(flauta 0 0.5 660 1)\n"
        + "(oboe 0.5 0.5 220 1)\n(flauta 1 0.5 440 1)\n(STP)\n(END)\n");
    // the chord's second and third notes become voices of their own
    assertEquals("flauta 0 0.5 440 1; flauta_0 0 0.5 550 1; flauta_1 0 0.5 660 1; oboe 0.5 0.5 220 1; flauta 1 0.5 440 1",
        aplica(jan, "JTransformacaoSerializaAcorde", escolhe("flauta")));
    // Only the voice's name changes; times and frequencies stay.
    assertEquals("flauta 0 0.5 440 1; flauta_0 0 0.5 550 1; flauta_1 0 0.5 660 1; fagote 0.5 0.5 220 1; flauta 1 0.5 440 1",
        aplica(jan, "JTransformacaoSubstuituirNomeVoz", escolhe("oboe", "fagote")));
    // flauta_1 keeps its name, so the other voices are not renumbered.
    assertEquals("flauta 0 0.5 440 1; flauta_1 0 0.5 660 1; fagote 0.5 0.5 220 1; flauta 1 0.5 440 1",
        aplica(jan, "JTransformacaoRemoverVoz", escolhe("flauta_0")));
    // Only the voice named exactly flauta is kept; flauta_1 and fagote go.
    assertEquals("flauta 0 0.5 440 1; flauta 1 0.5 440 1",
        aplica(jan, "JTransformacaoExtrairVoz", escolhe("flauta")));
  }

  @Test public void reescreveInstrumentos() throws Exception {
    // sino has a single unit, for the resultant at the end.
    JInterface jan = inicia(INSTRUMENTOS + "(INS sino\n  (1 30 ((0 0) (900 20) (900 500) (0 720)) 0.5))\n"
        + "(EXE 0 2)\n(flauta 0 0.5 200 1)\n(oboe 0.5 0.5 220 1)\n(sino 1 0.5 330 1)\n(STP)\n(END)\n");
    // the instrument list is in the carta's order: flauta, oboe, sino
    aplica(jan, "JTransformacaoEnvoltorias", escolhe("oboe", "2"));
    // h and phase stay the same; the peaks 800 and 400 are doubled by the factor 2.
    assertEquals("2 0 1600; 3 0 800", unidades(jan, "oboe"));
    // harmonics 1.5 and 2.5 become the orders 3 and 5 of a fundamental at half the frequency
    assertEquals("flauta 0 0.5 100 1; oboe 0.5 0.5 220 1; sino 1 0.5 330 1",
        aplica(jan, "JTransformacaoOrdensDeFrequencia", escolhe("flauta")));
    // The phase 90 and the peaks go along with each unit.
    assertEquals("3 0 1000; 5 90 500", unidades(jan, "flauta"));
    // with the first harmonic as fundamental: 2 and 3 become 1 and 1.5, notes an octave up
    assertEquals("flauta 0 0.5 100 1; oboe 0.5 0.5 440 1; sino 1 0.5 330 1",
        aplica(jan, "JTransformacaoOrdensDeFrequenciaComFundamental", escolhe("oboe")));
    // h 2 and 3 are divided by 2, and the note goes to 220·2 = 440. The peaks are the ones doubled
    // above.
    assertEquals("1 0 1600; 1.5 0 800", unidades(jan, "oboe"));
    // a single unit's resultant is the unit itself: peak 900 at 1·330 Hz, now a pure tone "sinovet"
    assertEquals("flauta 0 0.5 100 1; oboe 0.5 0.5 440 1; sinovet 1 0.5 330 900",
        aplica(jan, "JTransformacaoSomVetorialResultante", escolhe("sino")));
    assertEquals("1 0 5", unidades(jan, "sinovet"));
    // The source instrument stays in the carta unchanged.
    assertEquals("1 30 900", unidades(jan, "sino"));
  }

  /** Voices whose names differ only in letter case are listed apart, and each dialog acts on the one chosen. */
  @Test public void vozesQueSoDiferemNaCaixa() throws Exception {
    // flauta, Flauta and FLAUTA, with oboe and OBOE, make five voices.
    JInterface jan = inicia(INSTRUMENTOS + "(EXE 0 2)\n(flauta 0 0.5 440 1)\n(flauta 0 0.5 550 1)\n(Flauta 0 0.5 660 1)\n"
        + "(oboe 1 0.5 220 1)\n(OBOE 1.5 0.25 330 1)\n(FLAUTA 1.75 0.25 880 1)\n(STP)\n(END)\n");
    // Only Flauta changes: 660 -> 1320.
    aplica(jan, "JTransformacaoTransposicaoVoz", escolhe("Flauta", "2"));
    aplica(jan, "JTransformacaoEscAmpVoz", escolhe("OBOE", "0.5"));
    aplica(jan, "JTransformacaoAmplitudeIgualEmVoz", escolhe("oboe", "0.3"));
    // Only Flauta changes: 1000·871.2/1320² = 871200/1742400 = 0.5.
    aplica(jan, "JTransformacaoAudibilidadeIgualEmVoz", escolhe("Flauta", "871.2"));
    // Only FLAUTA moves: 880 -> 440, with amplitude 1·2² = 4.
    assertEquals("flauta 0 0.5 440 1; flauta 0 0.5 550 1; Flauta 0 0.5 1320 0.5; oboe 1 0.5 220 0.3; OBOE 1.5 0.25 330 0.5; FLAUTA 1.75 0.25 440 4",
        aplica(jan, "JTransformacaoAcomodarNotasEmTessitura", escolhe("FLAUTA", "300", "600")));
    // the chord of flauta ends where Flauta starts
    aplica(jan, "JTransformacaoSerializaAcorde", escolhe("flauta"));
    aplica(jan, "JTransformacaoSubstuituirNomeVoz", escolhe("OBOE", "fagote"));
    // After flauta's chord is serialized, its second note is flauta_0. Removing Flauta leaves both
    // of them, and oboe stays apart from OBOE, now fagote.
    assertEquals("flauta 0 0.5 440 1; flauta_0 0 0.5 550 1; oboe 1 0.5 220 0.3; fagote 1.5 0.25 330 0.5; FLAUTA 1.75 0.25 440 4",
        aplica(jan, "JTransformacaoRemoverVoz", escolhe("Flauta")));
    // flauta and flauta_0 differ from FLAUTA, so only FLAUTA is kept.
    assertEquals("FLAUTA 1.75 0.25 440 4", aplica(jan, "JTransformacaoExtrairVoz", escolhe("FLAUTA")));
  }

  /**
   * Aplicar with no voice or instrument chosen changes nothing and leaves the dialog open; so does
   * a maximum frequency of zero, and a note of zero frequency has no octave to go to.
   */
  @Test(timeout = 120000) public void semEscolhaNadaMuda() throws Exception {
    // The 880 Hz note is the one a range moves; the 0 Hz note is the frequency with no octave.
    JInterface jan = inicia(INSTRUMENTOS + "(EXE 0 2)\n(flauta 0 0.5 0 1)\n(flauta 0.5 0.25 880 1)\n(oboe 0.5 0.5 220 1)\n(STP)\n(END)\n");
    Object[][] dialogos = { { "JTransformacaoTransposicaoVoz", "0.5" }, { "JTransformacaoEscAmpVoz", "4" },
        { "JTransformacaoAmplitudeIgualEmVoz", "0.7" }, { "JTransformacaoAudibilidadeIgualEmVoz", "4.84" },
        { "JTransformacaoAcomodarNotasEmTessitura", "300", "600" }, { "JTransformacaoExtrairVoz" }, { "JTransformacaoRemoverVoz" },
        { "JTransformacaoSubstuituirNomeVoz", "fagote" }, { "JTransformacaoSerializaAcorde" }, { "JTransformacaoSomVetorialResultante" },
        { "JTransformacaoEnvoltorias", "2" }, { "JTransformacaoOrdensDeFrequencia" }, { "JTransformacaoOrdensDeFrequenciaComFundamental" } };
    // campos selects nothing, so every dialog meets Aplicar with no voice or instrument chosen.
    for (Object[] d : dialogos)
      semEfeito(jan, (String) d[0], campos(Arrays.copyOfRange(d, 1, d.length, String[].class)));
    // A voice is chosen, but the maximum is 0.
    semEfeito(jan, "JTransformacaoAcomodarNotasEmTessitura", escolhe("flauta", "300", "0"));
    // With a real range the 880 Hz note moves to 440 with amplitude 4 and the 0 Hz note stays,
    // which also shows that the dialogs above left the text as it was.
    assertEquals("flauta 0 0.5 0 1; flauta 0.5 0.25 440 4; oboe 0.5 0.5 220 1",
        aplica(jan, "JTransformacaoAcomodarNotasEmTessitura", escolhe("flauta", "300", "600")));
  }

  /** Opens the dialog, fills it and presses Aplicar: the editor's text stays and so does the window. */
  static void semEfeito(JInterface jan, String dialogo, Preenche preenche) throws Exception {
    String antes = texto(jan);
    menu(jan, dialogo);
    JPanel painel = (JPanel) emJanela(Class.forName("interfacegrafica." + dialogo));
    naEDT(() -> {
      preenche.em(painel);
      for (JButton b : componentes(painel, JButton.class)) if (b.getText().equals("Aplicar")) b.doClick();
      return null;
    });
    // The dialog's name is the message, so a failure says which dialog it was.
    assertEquals(dialogo, antes, texto(jan));
    assertTrue(dialogo, naEDT(() -> painel.isShowing()));
    naEDT(() -> {
      SwingUtilities.getWindowAncestor(painel).dispose();
      return null;
    });
  }

  /** Each dialog opened twice keeps its own window: closing the first leaves the second open. */
  @Test public void cadaDialogoFechaASuaJanela() throws Exception {
    JInterface jan = inicia(DUAS_VOZES);
    for (String dialogo : new String[] { "JTransformacaoTransposicaoTudo", "JTransformacaoTransposicaoVoz", "JTransformacaoEscAmpTudo",
        "JTransformacaoEscAmpVoz", "JTransformacaoAmplitudeIgualEmNotas", "JTransformacaoAmplitudeIgualEmVoz",
        "JTransformcaoAudibilidadeIgualEmNotas", "JTransformacaoAudibilidadeIgualEmVoz", "JTransformacaoAjusteDuracao",
        "JTransformacaoAjusteDoInstanteInicial", "JTransformacaoRemoverOffsetTempo", "JTransformacaoAcomodarNotasEmTessitura",
        "JTransformacaoExtrairVoz", "JTransformacaoRemoverVoz", "JTransformacaoSubstuituirNomeVoz", "JTransformacaoSerializaAcorde",
        "JTransformacaoSomVetorialResultante", "JTransformacaoEnvoltorias", "JTransformacaoOrdensDeFrequencia",
        "JTransformacaoOrdensDeFrequenciaComFundamental", "JTransformacaoLevarParaAfinacaoIgualmenteTemperada",
        "JTransformacaoLevarParaAfinacaoJusta", "JTransformacaoLevarParaAfinacaoPitagorica", "JTransformacaoLevarParaAfinacaoMesotonica",
        "JTransformacaoLevarParaAfinacaoAleatoria", "JTransformImprovisacaoCarta" })
      fechaAPrimeira(jan, dialogo, dialogo);
  }

  /** Opens the dialog twice through the menu command and presses Cancelar or Fechar in the first window. */
  static void fechaAPrimeira(JInterface jan, String comando, String dialogo) throws Exception {
    Class<?> tipo = Class.forName("interfacegrafica." + dialogo);
    menu(jan, comando);
    // The first window is waited for before the second opens, so the two can be told apart by
    // order.
    espera(() -> janelas(tipo).size() == 1);
    menu(jan, comando);
    List<Window> duas = espera(() -> janelas(tipo).size() == 2 ? janelas(tipo) : null);
    naEDT(() -> {
      for (JButton b : componentes(duas.get(0), JButton.class))
        if (b.getText().equals("Cancelar") || b.getText().equals("Fechar")) b.doClick();
      return null;
    });
    // Only the second window is left, so Cancelar or Fechar closed its own window and not the
    // other.
    assertEquals(dialogo, Arrays.asList(duas.get(1)), naEDT(() -> janelas(tipo)));
    naEDT(() -> {
      duas.get(1).dispose();
      return null;
    });
  }

  /** The showing windows that hold a panel of the type, oldest first. */
  static List<Window> janelas(Class<?> tipo) {
    List<Window> l = new ArrayList<>();
    for (Window w : Window.getWindows()) if (w.isShowing() && !componentes(w, tipo).isEmpty()) l.add(w);
    return l;
  }

  @Test public void levaParaAsAfinacoes() throws Exception {
    // 445 Hz is nearest to A4 in all four tunings. In equal temperament C#5 is 440·2^(4/12) ≈
    // 554.365.
    JInterface jan = inicia(INSTRUMENTOS + "(EXE 0 2)\n(flauta 0 0.5 445 1)\n(oboe 0.5 0.5 560 1)\n(oboe 1 0.5 16000 1)\n(STP)\n(END)\n");
    // A4 = 440 in every tuning; 560 Hz goes to each one's C#5; 16 kHz, above every table, stays
    assertEquals("flauta 0 0.5 440 1; oboe 0.5 0.5 554.365 1; oboe 1 0.5 16000 1",
        aplica(jan, "JTransformacaoLevarParaAfinacaoIgualmenteTemperada", campos()));
    assertEquals("flauta 0 0.5 440 1; oboe 0.5 0.5 563.2 1; oboe 1 0.5 16000 1",
        aplica(jan, "JTransformacaoLevarParaAfinacaoJusta", campos()));
    // Pythagorean: 440·81/64 = 556.875.
    assertEquals("flauta 0 0.5 440 1; oboe 0.5 0.5 556.875 1; oboe 1 0.5 16000 1",
        aplica(jan, "JTransformacaoLevarParaAfinacaoPitagorica", campos()));
    assertEquals("flauta 0 0.5 440 1; oboe 0.5 0.5 549.98 1; oboe 1 0.5 16000 1",
        aplica(jan, "JTransformacaoLevarParaAfinacaoMesotonica", campos()));
  }

  @Test public void sorteiaAfinacaoEImprovisa() throws Exception {
    JInterface jan = inicia(DUAS_VOZES);
    // every frequency is drawn from the carta's own frequencies; the rest of each note stays
    String[] notas = aplica(jan, "JTransformacaoLevarParaAfinacaoAleatoria", campos()).split("; ");
    assertEquals(3, notas.length);
    String[] antes = { "flauta 0.5 0.25 _ 1", "oboe 0.5 0.5 _ 1", "flauta 0.75 0.25 _ 1" };
    for (int i = 0; i < 3; i++) {
      String f = notas[i].split(" ")[3];
      assertTrue(notas[i], Arrays.asList("440", "220", "660").contains(f));
      // Replacing the drawn frequency with "_" leaves what must stay the same: name, start,
      // duration and amplitude.
      assertEquals(antes[i], notas[i].replace(" " + f + " ", " _ "));
    }
    // the improvisation lays clones of the notes end to end from 0, with durations times 1/4 to 4
    // and frequencies an octave down, the same or an octave up
    CartaSOM_A origem = cartaDoEditor(jan);
    aplica(jan, "JTransformImprovisacaoCarta", campos());
    Vector improviso = cartaDoEditor(jan).getNotas();
    // The improvisation is bounded: fewer than 100 notes.
    assertTrue(improviso.size() < 100);
    double t = 0;
    for (Object o : improviso) {
      Nota n = (Nota) o;
      // Each note starts where the one before ends; 1e-4 allows for drift in the sums of doubles.
      assertEquals(t, n.getT0(), 1e-4);
      t += n.getDuration();
      boolean vem = false;
      for (Object p : origem.getNotas()) {
        Nota m = (Nota) p;
        double d = n.getDuration() / m.getDuration(), f = n.getFrequency() / m.getFrequency();
        // A note counts when any source note matches it by name and amplitude, with a duration
        // ratio from 1/4 to 4 in factors of 2 and a frequency ratio of 1/2, 1 or 2.
        vem |= m.getNome().equals(n.getNome()) && m.getAmplitude() == n.getAmplitude()
            && Arrays.asList(0.25, 0.5, 1.0, 2.0, 4.0).contains(d) && Arrays.asList(0.5, 1.0, 2.0).contains(f);
      }
      assertTrue(n.toString(), vem);
    }
  }

  @Test public void juntaOutraCarta() throws Exception {
    JInterface jan = inicia(DUAS_VOZES);
    CartaDeTeste.escreve(new File("car"), "outra.car", "(VAL 0 2 44100)\n"
        + "(INS trompa\n  (1 0 ((0 0) (700 20) (700 500) (0 720)) 0.5))\n"
        + "(EXE 0 2)\n(trompa 0 1 110 1)\n(trompa 0.6 0.5 165 1)\n(STP)\n(END)\n");
    menu(jan, "JTransformacaoMerge");
    // The menu item asks for the file before the dialog shows, so the dialog is applied through
    // aplicaAberto and not aplica.
    escolheArquivo(new File("car/outra.car"));
    // notes of both cartas ordered by start, and the other carta's instrument added
    assertEquals("trompa 0 1 110 1; flauta 0.5 0.25 440 1; oboe 0.5 0.5 220 1; trompa 0.6 0.5 165 1; flauta 0.75 0.25 660 1",
        aplicaAberto(jan, "JTransformacaoMerge", campos()));
    // The added instrument keeps its single unit: h 1, phase 0, peak 700.
    assertEquals("1 0 700", unidades(jan, "trompa"));
  }
}
