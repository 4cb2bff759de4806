package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import org.junit.Test;

import interpretador.CartaDeTeste;
import interpretador.CartaSOM_A;
import interpretador.Nota;

/** Job 7: the Insert menu writes its blocks, demo cartas, scales and tunings at the caret. */
public class InserirTest {
  @Test public void blocosEntramNoCursor() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    String ins = "(ins 0 sopro\n(1 0 ((0 0) (800 10) (0 720)) 0.5))\n";
    File arquivo = CartaDeTeste.escreve(new File("ins"), "sopro.ins", ins);
    naEDT(() -> {
      jan.edit.areaEDICAO.setText("ANTES\nDEPOIS\n");
      // Caret 6 is just after "ANTES\n", so every block lands between the two lines.
      jan.edit.areaEDICAO.setCaretPosition(6);
      return null;
    });
    String[] blocos = { "insereCAR", "insereVAL", "insereINSFUND", "insereINSNULL", "insereINS_METRONOMO", "insereEXE",
        "insereNOT", "insereCOM" };
    // Each block goes in at the caret, which moves past it, so the blocks appear in menu order.
    for (String b : blocos) menu(jan, b);
    menu(jan, "insereINS");
    escolheArquivo(arquivo);
    espera(() -> jan.edit.areaEDICAO.getText().contains("sopro"));
    // EOC writes "(end)" after the instrument file read by insereINS.
    menu(jan, "insereEOC");
    String esperado = "ANTES\n"
        + ";--- Carta mínima -------\n(val 0 1 44100 1 1 1 720)\n(ins 1000 i \n(1 0 ((32000 0) (32000 720)) 0.5)\n)\n"
        + "(exe 0 1) \n(i 0 1 220 1)\n(stp) \n(end) \n"
        + "(val 0 100 44100 1 1 1 720)\n"
        + "(ins 100 i \n(1 0 ((0 0) (500 10) (500 600) (0 720)) 0.5)\n)\n"
        + "(ins 100 mu \n(1 0 ((0 0) (0 720)) 0.5)\n)\n"
        + "(ins 990 Metronomo \n(1 90 ((0 0) (20 10) (20 40) (0 720)) 0.5)\n)\n"
        + "(exe 0 100) \n \n(stp) \n"
        + "(i 0 1 220 1)\n"
        + ";--- "
        + ins
        + "(end)\n"
        + "DEPOIS\n";
    assertEquals(esperado, naEDT(() -> jan.edit.areaEDICAO.getText()));
  }

  /** Each demo, scale and tuning is a whole carta: it parses, and its notes follow the formula. */
  @Test public void demonstracaoEscalaEAfinacaoSaoCartas() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);

    // Doppler: 460 notes rising three octaves from 18 Hz over 12 s, 460 falling back, a silent end.
    CartaSOM_A doppler = insereSo(jan, "insereDOPPLER");
    Vector notas = doppler.getNotas();
    // q is the step ratio: 460 equal steps multiply the frequency by 8 (three octaves), for
    // example from 18 Hz to 144 Hz.
    double q = Math.pow(8, 1. / 460);
    // 921 notes: 460 rising, 460 falling and 1 silent closing note.
    assertEquals(921, notas.size());
    assertEquals(26f, doppler.getT2(), 0f);
    assertEquals(25f, doppler.getTB(), 1e-3f);
    assertEquals(11025, doppler.getSR());
    confere((Nota) notas.get(0), 0, 12. / 460, 18, 1);
    confere((Nota) notas.get(459), 459 * 12. / 460, 12. / 460, 18 * Math.pow(q, 459), 1);
    // Note 460 starts the fall at 12 s, at 18 * 8 = 144 Hz.
    confere((Nota) notas.get(460), 12, 12. / 460, 144, 1);
    confere((Nota) notas.get(919), 919 * 12. / 460, 12. / 460, 18 * q, 1);
    // The closing note is at 24 s, 1 s long, with amplitude 0.
    confere((Nota) notas.get(920), 24, 1, 18, 0);

    // Ionian scale in just ratios and the equally tempered tuning, both from 220 / 2^0.75 Hz.
    double[] jonica = { 1, 9. / 8, 5. / 4, 4. / 3, 3. / 2, 5. / 3, 15. / 8, 2 };
    double[] cents = { 0, 200, 400, 500, 700, 900, 1100, 1200 };
    double[] temperada = new double[8];
    // The cents become ratios, for example 700 cents gives 2^(700/1200) ≈ 1.4983, against the just
    // 3/2.
    for (int j = 0; j < 8; j++) temperada[j] = Math.pow(2, cents[j] / 1200);
    confereEscala(insereSo(jan, "insereJONIC"), jonica);
    confereEscala(insereSo(jan, "insereEQUALLYTEMPERED"), temperada);

    // Reverberation: every note, the silent closing ones too, is played by the card's instrument.
    CartaSOM_A reverberacao = insereSo(jan, "insereREVERBERATION");
    for (Object n : reverberacao.getNotas()) assertNotNull(reverberacao.getInstrumento(((Nota) n).getNome()));
    // Tempered versus just: the last pair is the tempered octave and the just one, 2 * 132 Hz.
    Vector pares = insereSo(jan, "insereEQUALLYTEMPERED_VERSUS_JUST").getNotas();
    // The tempered octave above 130.81 Hz is ≈ 261.63 Hz; the just one, 264 Hz, is twice 132.
    confere((Nota) pares.get(14), 7, 1, 2 * 220 / Math.pow(2, .75), 1);
    confere((Nota) pares.get(15), 7, 1, 264, 1);
  }

  /** Empties the editor, inserts one item there and parses what it wrote, read back from a file. */
  private static CartaSOM_A insereSo(JInterface jan, String comando) throws Exception {
    naEDT(() -> {
      jan.edit.areaEDICAO.setText("");
      return null;
    });
    menu(jan, comando);
    String texto = naEDT(() -> jan.edit.areaEDICAO.getText());
    // CartaSOM_A parses from a path, so the inserted text is written to car/inserida.car first.
    return new CartaSOM_A(CartaDeTeste.escreve(new File("car"), "inserida.car", texto).getPath());
  }

  private static void confereEscala(CartaSOM_A car, double[] razoes) {
    // 220 / 2^0.75 ≈ 130.81 Hz, nine semitones below 220 Hz.
    double f1 = 220 / Math.pow(2, .75);
    assertEquals(9f, car.getT2(), 0f);
    assertEquals(8, car.getNotas().size());
    for (int j = 0; j < 8; j++) confere((Nota) car.getNotas().get(j), j, 1, f1 * razoes[j], 1);
  }

  private static void confere(Nota n, double t0, double dur, double freq, double amp) {
    assertEquals(t0, n.getT0(), 1e-4);
    assertEquals(dur, n.getDuration(), 1e-4);
    // The frequency must match within 0.005 Hz; the amplitude must match exactly.
    assertEquals(freq, n.getFrequency(), 5e-3);
    assertEquals(amp, n.getAmplitude(), 0);
  }
}
