package torrerex;

import static org.junit.Assert.*;

import org.junit.Test;

public class SomVetorialTest {
  @Test public void afpParaQolSeparaOitavasEFase() {
    // 240 Hz is 3 octaves over fb = 30 Hz; a phase of 90 degrees is a quarter octave.
    SomVetorial s = new SomVetorial(new AFP(2.0, 240.0, 90.0));
    assertEquals(3.25, s.getDistanceInOctaves(), 1e-9);
    assertEquals(1.0, s.getQuotient(), 1e-9);
    SomVetorial volta = new SomVetorial(new QOL(s.getQuotient(), s.getDistanceInOctaves(), s.getLoudness()));
    assertEquals(2.0, volta.getAmplitude(), 1e-6);
    assertEquals(240.0, volta.getFrequency(), 1e-9);
    assertEquals(90.0, volta.getPhase(), 1e-9);
  }

  @Test public void rgbEQolSaoInversos() {
    SomVetorial verde = new SomVetorial(new RGB(0.0, 0.8, 0.0));
    assertEquals(4.0 / 3.0, verde.getQuotient(), 1e-9);
    assertEquals(10.0, verde.getDistanceInOctaves(), 1e-9);
    SomVetorial volta = new SomVetorial(new QOL(verde.getQuotient(), verde.getDistanceInOctaves(), verde.getLoudness()));
    assertEquals(0.0, volta.getRHO(), 1e-6);
    assertEquals(0.8, volta.getGAMA(), 1e-6);
    assertEquals(0.0, volta.getBETA(), 1e-6);
  }
}
