package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.tools.ToolProvider;

import org.junit.Test;

/** Job 10: the Carta menu's exports write, into the file chosen, what the carta holds. */
public class ExportarTest {
  /** Two flauta notes with a 0.25 s rest between them, the second an octave up and twice as long. */
  static final String CARTA = "(VAL 0 1 44100)\n"
      + "(INS flauta\n"
      + "  (1 0 ((0 0) (1000 20) (1000 500) (0 720)) 0.5)\n"
      + "  (2 90 ((0 0) (500 20) (500 500) (0 720)) 0.5))\n"
      + "(EXE 0 1)\n"
      + "(flauta 0 0.25 440 1)\n"
      + "(flauta 0.5 0.5 880 0.5)\n"
      + "(STP)\n"
      + "(END)\n";

  @Test public void temaCartaSinteseEAutomato() throws Exception {
    JInterface jan = inicia(CARTA.trim()); // no line break after the last line

    String tema = exporta(jan, "saveAsTheme", "tma/teste.java");
    assertTrue(tema, tema.startsWith("public static Melody teste()\n{\n  Melody mel = new Melody();\n  mel.setName(\"teste\");\n"));
    assertTrue(tema, tema.contains("  mel.setTempo(1.0f);\n"));
    // The gap between the first note's end (0.25 s) and the second note's start (0.5 s) is written
    // as a rest note with frequency 0 and amplitude 0.
    assertTrue(tema, tema.contains("  mel.addNote(new Nota(0.25f, 440f, 1f));\n  mel.addNote(new Nota(0.25f, 0, 0));\n"
        + "   mel.addNote(new Nota(0.5f, 880f, 0.5f));\n  return mel;\n}\n"));

    String sintese = exporta(jan, "saveAsCartaLandatia", "cas/TESTE.java");
    String[] partes = { "public class TESTE\n", "  public TESTE() \n", "InstrumentoAditivo flauta = new InstrumentoAditivo();",
        "curvaflauta0.addPonto(20.0, 1000.0);", "uhflauta1.setH(2.0);", "uhflauta1.setFase(90.0);",
        "flauta.addUnidade(uhflauta1);", "Voz vozflauta = new Voz(flauta);",
        "melflauta.addNota(new Nota(0.25f, 440f, 1f));\n    melflauta.addNota(new Nota(0.25f, 30, 0));\n "
            + "    melflauta.addNota(new Nota(0.5f, 880f, 0.5f));",
        "polifonia.addVoz(vozflauta);", "{ new TESTE();" };
    for (String p : partes) assertTrue(p, sintese.contains(p));
    // This counts braces only: the generated source must have as many { as }.
    assertEquals(sintese.chars().filter(c -> c == '{').count(), sintese.chars().filter(c -> c == '}').count());

    // The automaton is Java source holding the carta's lines and the gains: compile it and read them back.
    naEDT(() -> jan.ganho_pur = 0.5);
    // The gains are set on the event thread before the export, which reads them.
    naEDT(() -> jan.ganho_vat = 0.25);
    exporta(jan, "saveAsAutomaton", "aut/InterCARTA.java");
    // A result of 0 means the source compiled; the classes go into aut/ for the class loader
    // below.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", "aut", "aut/InterCARTA.java"));
    try (URLClassLoader cl = new URLClassLoader(new URL[] { new File("aut").toURI().toURL() })) {
      Class<?> c = cl.loadClass("InterCARTA");
      // split drops the trailing empty string, so CARTA's lines equal the lines of the carta
      // loaded without its last line break.
      assertArrayEquals(CARTA.split("\n"), (String[]) c.getField("cartaINTERNA").get(null));
      assertEquals(0.5, c.getField("ganhoPUR").getDouble(null), 0);
      // The value set in ganho_vat comes back as ganhoADD, while ganhoVAT stays at 1.0.
      assertEquals(0.25, c.getField("ganhoADD").getDouble(null), 0);
      assertEquals(1.0, c.getField("ganhoVAT").getDouble(null), 0);
    }
  }

  /** A carta with an instrument and no notes gives a theme and a synthesis carta with no notes. */
  @Test public void temaECartaSinteseSemNotas() throws Exception {
    // This removes every line starting with "(flauta ", that is, the notes; the INS block starts
    // with "(INS" and stays.
    JInterface jan = inicia(CARTA.replaceAll("\\(flauta .*\n", ""));
    String tema = exporta(jan, "saveAsTheme", "tma/teste.java");
    assertTrue(tema, tema.endsWith(");\n  return mel;\n}\n"));
    String sintese = exporta(jan, "saveAsCartaLandatia", "cas/TESTE.java");
    // With no notes, the melody still gets a BPM of 0 and is added to its voice.
    assertTrue(sintese, sintese.contains("melflauta.setBPM(0);\n    vozflauta.addMelodia(melflauta);\n"));
    assertTrue(sintese, sintese.endsWith("}\n"));
  }

  @Test public void instrumentoEPartituraLilypond() throws Exception {
    String carta = CARTA.replace("440 1", "261.625 1").replace("880 0.5", "391.995 0.5")
        .replace("(STP)", "(flauta 1 0.75 123.471 1)\n(flauta 1.75 1.25 440 1)\n(STP)");
    JInterface jan = inicia(carta);
    // The instrument export writes the whole carta text unchanged.
    assertEquals(carta, exporta(jan, "salvarInstrumento", "ins/flauta.ins"));

    String ly = exporta(jan, "saveAsLilypond", "ily/teste.ly");
    assertTrue(ly, ly.startsWith("\\header { \n"));
    // 261.625 Hz is c', 391.995 Hz g', 123.471 Hz b, and 440 Hz a' (the nearest semitones, the
    // octave marks changing at c); the shortest note (0.25 s) is a sixteenth, so 0.5 s is an
    // eighth, 0.75 s a dotted eighth and 1.25 s a quarter scaled by 5/4
    assertTrue(ly, ly.contains("<< \n\\new Staff {\n\\time 4/4\n\\clef treble\n  c'16\n  g'8  b,8.  a'4*5/4\n} \n\n>> \n"));
  }

  /** Clicks the export, names the file in its chooser and gives back what was written. */
  private static String exporta(JInterface jan, String comando, String arquivo) throws Exception {
    File f = new File(arquivo);
    menu(jan, comando);
    escolheArquivo(f);
    // The wait is only for the file to exist; then its contents are read.
    espera(() -> f.exists());
    return le(arquivo);
  }
}
