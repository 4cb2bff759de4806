package interfacegrafica;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import interpretador.CartaDeTeste;
import principal.SOM_A;

/**
 * Drives the program as a user does, in the scratch working directory the tests run in: the
 * program's folders, the start through SOM_A.main, clicks on the event thread, and answers to
 * the file choosers and option panes it opens.
 */
public class Sessao {
  /**
   * Every folder the program reads or writes. Each test starts with all of them empty.
   */
  static final String[] PASTAS = { "car", "ins", "aut", "automidi", "tma", "cas", "ily", "mid", "pcm", "wav", "ultimo", "orq" };

  /** Empties the working folders and puts the General MIDI orchestra in orq/. */
  public static void preparaPastas() throws IOException {
    for (String p : PASTAS) {
      File pasta = new File(p);
      // Reverse order deletes files before the folders that hold them, since a folder must be
      // empty to be deleted.
      if (pasta.exists()) Files.walk(pasta.toPath()).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
      pasta.mkdirs();
    }
    // basedir is the project root when it is set; otherwise the root is taken as two folders up
    // from the working directory.
    Files.copy(Paths.get(System.getProperty("basedir", "../.."), "orq", "gm.orq"), Paths.get("orq", "gm.orq"), StandardCopyOption.REPLACE_EXISTING);
  }

  /**
   * Writes car/teste.car, names it in ultimo/ultimo.txt (or, when pedida, a carta that is not
   * there, so that the program asks for one) and starts SOM_A.
   */
  static JInterface inicia(String carta, boolean pedida) throws Exception {
    // Windows left by earlier tests are disposed, so the search below finds only this test's
    // window.
    for (Frame f : Frame.getFrames()) f.dispose();
    preparaPastas();
    CartaDeTeste.escreve(new File("car"), "teste.car", carta);
    CartaDeTeste.escreve(new File("ultimo"), "ultimo.txt", pedida ? "car/apagada.car" : "car/teste.car");
    Thread programa = new Thread(() -> SOM_A.main(new String[0]));
    programa.start();
    // SOM_A shows the window off the event thread: clicks must wait until it is done
    if (!pedida) programa.join(30000);
    return espera(() -> {
      for (Frame f : Frame.getFrames()) if (f instanceof JInterface && f.isShowing()) return (JInterface) f;
      return null;
    });
  }

  static JInterface inicia(String carta) throws Exception {
    JInterface jan = inicia(carta, false);
    // The window can show before the editor and the carta are set.
    espera(() -> jan.edit != null && jan.car != null);
    return jan;
  }

  /** Polls until the condition gives something other than null or false (30 s at most). */
  static <T> T espera(Callable<T> condicao) throws Exception {
    // 600 tries, 50 ms apart: 30 s.
    for (int i = 0; i < 600; i++) {
      T t = naEDT(condicao);
      // Any value other than null or false ends the wait and is returned, so a condition can hand
      // back the thing it waited for.
      if (t != null && !Boolean.FALSE.equals(t)) return t;
      Thread.sleep(50);
    }
    fail("a condição não se cumpriu");
    // Not reached, because fail throws.
    return null;
  }

  static <T> T naEDT(Callable<T> c) throws Exception {
    // One-element arrays carry the result and the exception out of the lambda, which can only
    // capture effectively final locals.
    Object[] r = new Object[1];
    Exception[] erro = new Exception[1];
    // invokeAndWait throws an Error when called on the event thread itself, so naEDT must be
    // called only from other threads.
    SwingUtilities.invokeAndWait(() -> {
      try { r[0] = c.call(); } catch (Exception e) { erro[0] = e; }
    });
    // Rethrown on the test thread, so the test fails with the condition's own exception.
    if (erro[0] != null) throw erro[0];
    return (T) r[0];
  }

  /** Clicks later on the event thread, so that a modal dialog it opens can be answered. */
  static void clica(AbstractButton b) {
    SwingUtilities.invokeLater(b::doClick);
  }

  static void menu(JInterface jan, String comando) throws Exception {
    for (JMenuItem item : componentes(jan.getJMenuBar(), JMenuItem.class))
      if (comando.equals(item.getActionCommand())) {
        clica(item);
        return;
      }
    fail("sem item de menu " + comando);
  }

  /** Components of a type below c, menus' items included. */
  static <T> List<T> componentes(Component c, Class<T> tipo) {
    List<T> lista = new ArrayList<>();
    if (tipo.isInstance(c)) lista.add(tipo.cast(c));
    // MenuElement is checked first because a menu keeps its items in a popup, reached through
    // getSubElements and not through getComponents.
    if (c instanceof MenuElement)
      for (MenuElement m : ((MenuElement) c).getSubElements()) lista.addAll(componentes(m.getComponent(), tipo));
    else if (c instanceof Container)
      for (Component filho : ((Container) c).getComponents()) lista.addAll(componentes(filho, tipo));
    return lista;
  }

  /** The first showing window holding a component of the type, and that component. */
  static <T> T emJanela(Class<T> tipo) throws Exception {
    return espera(() -> {
      for (Window w : Window.getWindows())
        if (w.isShowing() && !componentes(w, tipo).isEmpty()) return componentes(w, tipo).get(0);
      return null;
    });
  }

  static void escolheArquivo(File f) throws Exception {
    JFileChooser seletor = emJanela(JFileChooser.class);
    naEDT(() -> {
      // Absolute, so the choice does not depend on the chooser's current folder.
      seletor.setSelectedFile(f.getAbsoluteFile());
      seletor.approveSelection();
      return null;
    });
  }

  /** Answers the showing option pane: the text for an input dialog, else the option chosen. */
  static void responde(Object resposta) throws Exception {
    JOptionPane pane = emJanela(JOptionPane.class);
    naEDT(() -> {
      if (pane.getWantsInput()) {
        pane.setInputValue(resposta);
        // An input dialog takes the typed value only together with OK.
        pane.setValue(JOptionPane.OK_OPTION);
      } else pane.setValue(resposta);
      return null;
    });
    // Waits for the pane to close, so the next step meets no dialog.
    espera(() -> !pane.isShowing());
  }

  static String le(String arquivo) throws IOException {
    return new String(Files.readAllBytes(Paths.get(arquivo)), "UTF-8");
  }
}
