package interpretador;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Writes the README's example carta (or any text) into a temporary file for the tests. */
public class CartaDeTeste {
  /**
   * Two flauta units and two notes, the second at 660 Hz, running 0 to 0.25 s and 0.25 to 0.5 s;
   * the tests assert these numbers.
   */
  public static final String EXEMPLO =
      "(VAL 0 0.5 44100)\n"
    + "(INS flauta\n"
    + "  (1 0 ((0 0) (1000 20) (1000 500) (0 720)) 0.5)\n"
    + "  (2 90 ((0 0) (500 20) (500 500) (0 720)) 0.5))\n"
    + "(EXE 0 0.5)\n"
    + "(flauta 0 0.25 440 1)\n"
    + "(flauta 0.25 0.25 660 1)\n"
    + "(STP)\n"
    + "(END)\n";

  /**
   * Writes the text as UTF-8 and replaces any file already under that name.
   */
  public static File escreve(File pasta, String nome, String texto) throws IOException {
    File f = new File(pasta, nome);
    Files.write(f.toPath(), texto.getBytes("UTF-8"));
    return f;
  }
}
