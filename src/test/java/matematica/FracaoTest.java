/*
 * Checks that Fracao turns a double into a numerator and denominator, such as 2.75 into 11/4 and
 * 3.0 into 3/1. Also checks that MDC returns a positive common divisor when one argument is
 * negative.
 */
package matematica;

import static org.junit.Assert.*;

import org.junit.Test;

public class FracaoTest {
  private static void fracao(double x, int num, int den) {
    Fracao f = new Fracao(x);
    assertEquals(x + " numerador", num, f.getNumerador());
    assertEquals(x + " denominador", den, f.getDenominador());
  }

  @Test public void convergentesDaFracaoContinua() {
    fracao(0.5, 1, 2);
    fracao(2.75, 11, 4);
  }

  @Test public void inteiroTemDenominadorUm() {
    fracao(3.0, 3, 1);
  }

  @Test public void mdcDeUmNegativo() {
    assertEquals(2f, MDC.values(-4f, 6f), 0f);
    assertEquals(3f, new MDC(9f, -6f).mdc(), 0f);
  }
}
