package interpretador;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CartaSOM_ATest {
  @Rule public TemporaryFolder pasta = new TemporaryFolder();

  private CartaSOM_A carta(String texto) throws Exception {
    return new CartaSOM_A(CartaDeTeste.escreve(pasta.getRoot(), "t.car", texto).getPath());
  }

  @Test public void leAsSecoesDaCarta() throws Exception {
    CartaSOM_A car = carta(CartaDeTeste.EXEMPLO);
    assertEquals(0.5f, car.getT2(), 0f);
    assertEquals(44100, car.getSR());
    assertEquals(2, car.getInstrumento("flauta").numUnits());
    assertEquals(2, car.getNotas().size());
    assertEquals(660f, ((Nota) car.getNotas().get(1)).getFrequency(), 0f);
  }

  @Test public void parenteseNaoFechadoDizALinhaOndeAbriu() throws Exception {
    try {
      carta("(VAL 0 0.5 44100)\n(EXE 0 0.5)\n(flauta 0 0.25\n 440 1\n(END)\n");
      fail();
    } catch (ExcecaoParenteseNaoFechado e) {
      assertTrue(e.toString(), e.toString().contains("linha 3"));
    }
  }

  @Test(expected = ExcecaoParenteseNaoCasado.class)
  public void parenteseDeFechoSemPar() throws Exception {
    carta("(VAL 0 0.5 44100))\n(END)\n");
  }

  @Test public void insComGanhoGuardaTodasAsUnidades() throws Exception {
    CartaSOM_A car = carta("(VAL 0 0.5 44100)\n(INS_ 0 flauta 2 (1 0 ((0 0) (1000 20) (0 720)) 0.5)"
        + " (2 0 ((0 0) (500 20) (0 720)) 0.5) (3 0 ((0 0) (250 20) (0 720)) 0.5))\n(EXE 0 0.5)\n(STP)\n(END)\n");
    assertEquals(2f, car.getInstrumento("flauta").getGanho(), 0f);
    assertEquals(3, car.getInstrumento("flauta").numUnits());
  }
}
