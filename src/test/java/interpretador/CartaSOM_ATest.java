/*
 * Tests how CartaSOM_A and CartaSOM_ATransformada read a carta: its sections, INS_ with gain and
 * the (-1) marker, and parenthesis errors that name a line. Input comes from a file, a Reader or
 * an array of lines. Most tests write the text to a temporary file through CartaDeTeste.escreve
 * and build the carta from that path.
 */
package interpretador;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CartaSOM_ATest {
  @Rule public TemporaryFolder pasta = new TemporaryFolder();

  /**
   * Every call writes to the same name, t.car, so a second call in one test overwrites the first
   * text.
   */
  private CartaSOM_A carta(String texto) throws Exception {
    return new CartaSOM_A(CartaDeTeste.escreve(pasta.getRoot(), "t.car", texto).getPath());
  }

  @Test public void leAsSecoesDaCarta() throws Exception {
    CartaSOM_A car = carta(CartaDeTeste.EXEMPLO);
    // VAL 0 0.5 44100 gives t2 0.5 and SR 44100.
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
    // The second ')' after the VAL list has no matching '('.
    carta("(VAL 0 0.5 44100))\n(END)\n");
  }

  @Test public void insComGanhoGuardaTodasAsUnidades() throws Exception {
    // INS_ here takes 0, the name, a gain of 2 and then three units, and all three must be kept.
    CartaSOM_A car = carta("(VAL 0 0.5 44100)\n(INS_ 0 flauta 2 (1 0 ((0 0) (1000 20) (0 720)) 0.5)"
        + " (2 0 ((0 0) (500 20) (0 720)) 0.5) (3 0 ((0 0) (250 20) (0 720)) 0.5))\n(EXE 0 0.5)\n(STP)\n(END)\n");
    assertEquals(2f, car.getInstrumento("flauta").getGanho(), 0f);
    assertEquals(3, car.getInstrumento("flauta").numUnits());
  }

  @Test public void insSemVigenciaEComMarcadorAM() throws Exception {
    String u1 = " (1 0 ((0 0) (1000 20) (0 720)) 0.5)", u2 = " (2 0 ((0 0) (500 20) (0 720)) 0.5)";
    CartaSOM_A car = carta("(VAL 0 0.5 44100)\n(INS_ flauta" + u1 + ")\n(INS oboe" + u1 + " (-1)" + u2 + u2 + ")\n"
        + "(INS_ 0 trompa 1" + u1 + " (-1)" + u2 + u2 + ")\n(EXE 0 0.5)\n(STP)\n(END)\n");
    assertEquals(1, car.getInstrumento("flauta").numUnits());
    // No unit of oboe or trompa may hold h = -1, so the (-1) marker must not be stored as a unit.
    for (String nome : new String[] { "oboe", "trompa" })
      for (landatia.Unidade_H u : car.getInstrumento(nome).getUnits()) assertNotEquals(-1f, u.getH(), 0f);
  }

  @Test(timeout = 10000) public void cartaTransformadaComFimDeLinhaLFEAsNotasAtivas() throws Exception {
    // Adds a ';' comment line and splits VAL over two lines with LF endings, which the transformed
    // carta must still read.
    CartaSOM_ATransformada t = new CartaSOM_ATransformada(new StringReader(
        CartaDeTeste.EXEMPLO.replace("(VAL 0 0.5 44100)", "; exemplo\n(VAL 0 0.5\n44100)")));
    assertEquals(44100, t.getSR());
    assertEquals(2, t.getInstrument("flauta").numUnits());
    assertEquals(1, t.getNotasAtivas(1000).size());
    assertEquals(1, new CartaSOM_A(new StringReader(CartaDeTeste.EXEMPLO)).getNotasAtivas(2000, 3000).size()); // the first note spans it
  }

  @Test(timeout = 10000) public void cartaEmArranjoDeLinhas() throws Exception {
    String[] linhas = { "(VAL 0", "0.5 44100)" };
    // Both parsers must join the two array entries into one list and print it the same way.
    assertEquals("[[VAL, 0, 0.5, 44100]]", CartaSOM_A.parse(linhas).toString());
    assertEquals("[[VAL, 0, 0.5, 44100]]", CartaSOM_ATransformada.parse(linhas).toString());
    String[] aberta = { "(VAL 0 0.5 44100)", "(EXE 0 0.5" };
    // The unclosed EXE is in the second array entry, so array lines count from 1.
    try { CartaSOM_A.parse(aberta); fail(); }
    catch (ExcecaoParenteseNaoFechado e) { assertTrue(e.toString(), e.toString().contains("linha 2")); }
    try { CartaSOM_ATransformada.parse(aberta); fail(); }
    catch (ExcecaoParenteseNaoFechado e) { assertTrue(e.toString(), e.toString().contains("linha 2")); }
  }
}
