/*
 * Checks how SomVetorial converts between AFP (amplitude, frequency, phase), QOL (quotient,
 * octaves, loudness) and RGB, including round trips. Also checks the color of out-of-range values,
 * the clamping of Intervalo to fb and fsup, and the averages of PadraoDeRaizes.
 */
package torrerex;

import static org.junit.Assert.*;

import org.junit.Test;

public class SomVetorialTest {
  @Test public void afpParaQolSeparaOitavasEFase() {
    // 240 Hz is 3 octaves over fb = 30 Hz; a phase of 90 degrees is a quarter octave.
    SomVetorial s = new SomVetorial(new AFP(2.0, 240.0, 90.0));
    // Three octaves plus 90/360 = 0.25 give 3.25.
    assertEquals(3.25, s.getDistanceInOctaves(), 1e-9);
    assertEquals(1.0, s.getQuotient(), 1e-9);
    SomVetorial volta = new SomVetorial(new QOL(s.getQuotient(), s.getDistanceInOctaves(), s.getLoudness()));
    assertEquals(2.0, volta.getAmplitude(), 1e-6);
    assertEquals(240.0, volta.getFrequency(), 1e-9);
    assertEquals(90.0, volta.getPhase(), 1e-9);
  }

  @Test public void rgbEQolSaoInversos() {
    SomVetorial verde = new SomVetorial(new RGB(0.0, 0.8, 0.0));
    // A green of 0.8 alone gives quotient 4/3 and 10 octaves.
    assertEquals(4.0 / 3.0, verde.getQuotient(), 1e-9);
    assertEquals(10.0, verde.getDistanceInOctaves(), 1e-9);
    SomVetorial volta = new SomVetorial(new QOL(verde.getQuotient(), verde.getDistanceInOctaves(), verde.getLoudness()));
    assertEquals(0.0, volta.getRHO(), 1e-6);
    assertEquals(0.8, volta.getGAMA(), 1e-6);
    assertEquals(0.0, volta.getBETA(), 1e-6);
  }

  @Test public void faseNegativaEOitavasAlemDeDezDaoCor() {
    // -90 degrees is 270: 240 Hz stays in octave 3 with quotient 1.
    SomVetorial s = new SomVetorial(new AFP(2.0, 240.0, -90.0));
    assertEquals(3.75, s.getDistanceInOctaves(), 1e-9);
    assertEquals(1.0, s.getQuotient(), 1e-9);
    // Eleven octaves give a saturation over 1; the negative component shows as 0.
    java.awt.Color c = new SomVetorial(new QOL(1.5, 11.0, 50.0)).getColor();
    assertEquals(0, c.getRed());
    assertEquals(128, c.getBlue());
  }

  @Test public void intervaloLimitaAsFrequencias() {
    Intervalo iv = new Intervalo(1.0, 100.0, 90.0, 1.0, 150.0, 90.0); // 2:3
    iv.setFM(10.0);
    // 10 Hz is below fb, so it is raised to fb; 40000 Hz is above fsup, so it is lowered to fsup.
    assertEquals(ConstantesVetoriais.fb, iv.getFM(), 1e-9);
    iv.setFN(40000.0);
    assertEquals(ConstantesVetoriais.fsup, iv.getFN(), 1e-9);
  }

  @Test public void mediasNumSubintervaloComRaizesAlemDoFim() {
    // white to 1, black to 2, white to 4, black after.
    PadraoDeRaizes p = new PadraoDeRaizes();
    p.addRoot(new Raiz(1.0, false));
    p.addRoot(new Raiz(2.0, true));
    p.addRoot(new Raiz(4.0, false));
    // Over 0–3 only the stretch 1–2 is black, which gives 1/3, and the root at 4 lies past the
    // end; the stretch 0–0.5 is all white, which gives 0.
    assertEquals(1.0 / 3.0, p.averageValue(p, 0.0, 3.0), 1e-9);
    assertEquals(0.0, p.averageValue(p, 0.0, 0.5), 1e-9);
    assertEquals(0.5, p.dutyCycleRatio(p, 0.0, 3.0), 1e-9);
  }
}
