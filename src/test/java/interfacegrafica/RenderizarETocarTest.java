/*
 * Drives rendering and playback through the GUI as a user would, using the Sessao helpers. Each
 * test starts the program on a sample carta, clicks a render button and polls until the pcm file
 * is complete and the progress bar reads 100%. It then plays, pauses and stops the sound, or saves
 * it as WAV and reopens it. Clicks go through clica so that modal choosers and panes opened by
 * them can still be answered.
 */
package interfacegrafica;

import static interfacegrafica.Sessao.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.junit.Test;

import interpretador.CartaDeTeste;

/** Jobs 3 and 4: the three renders into pcm/, playing them, pause, stop, a WAV file opened, saved and played. */
public class RenderizarETocarTest {
  /**
   * Size of a half-second render: (long)(0.5·44100) = 22050 frames times 4 bytes = 88200 bytes.
   */
  static final long BYTES = (long) (0.5 * 44100) * 4;

  /**
   * Returns only after the file is complete, the bar reads 100% and the waveform frame's title
   * names that pcm path.
   */
  static void renderiza(JInterface jan, JButton botao, String pcm) throws Exception {
    clica(botao);
    espera(() -> new File(pcm).length() == BYTES && jan.progress.getString().startsWith("100%"));
    espera(() -> jan.waveform.getTitle().endsWith(pcm));
  }

  @Test public void renderizaOsTresSons() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    renderiza(jan, jan.edit.botaoINTERPRETA_ADD, jan.arquivoPCM_ADD);
    renderiza(jan, jan.edit.botaoINTERPRETA_PUR, jan.arquivoPCM_PUR);
    renderiza(jan, jan.edit.botaoINTERPRETA_VAT, jan.arquivoPCM_VAT);
    assertTrue(naEDT(() -> jan.play_pcm_pur.isEnabled() && jan.play_pcm_add.isEnabled() && jan.play_pcm_vat.isEnabled()));
    // A second carta opened from disk must leave the sounds rendered for the first unplayable.
    CartaDeTeste.escreve(new File("car"), "outra.car", CartaDeTeste.EXEMPLO);
    clica(jan.edit.botaoABRIR);
    escolheArquivo(new File("car/outra.car"));
    espera(() -> jan.getTitle().endsWith("outra.car"));
    menu(jan, "playADD"); // as the editor's play button, off for the carta just opened
    assertNull(naEDT(() -> jan.interpretPanel.theradtocador));
    assertFalse(naEDT(() -> { jan.getJMenuBar().getMenu(3).setSelected(true); return jan.play_pcm_add.isEnabled(); }));
  }

  @Test public void tocaPausaEPara() throws Exception {
    // The note and the run are stretched to 30 s so that playback lasts long enough to pause and
    // stop.
    JInterface jan = inicia(CartaDeTeste.EXEMPLO.replace("(VAL 0 0.5 44100)", "(VAL 0 30 44100)").replace("(EXE 0 0.5)", "(EXE 0 30)"));
    clica(jan.edit.botaoINTERPRETA_ADD);
    espera(() -> new File(jan.arquivoPCM_ADD).length() > 0);
    menu(jan, "pararMIDI"); // stops MIDI only: the render goes on to its end
    // 30·44100·4 = 5292000 bytes, the full render.
    espera(() -> new File(jan.arquivoPCM_ADD).length() == 30 * 44100 * 4);
    clica(jan.edit.botaoTOCARADD);
    espera(() -> jan.interpretPanel.theradtocador != null && jan.progress.getString().startsWith("Tocando 'complexo.pcm'"));
    assertEquals(1, jan.pcm_vez);
    JThreadTocador tocador = jan.interpretPanel.theradtocador;
    clica(jan.edit.botaoPAUSA);
    // While paused, only pause stays enabled and stop is off, so pressing pause again resumes.
    espera(() -> jan.edit.flagPAUSE && jan.edit.botaoPAUSA.isEnabled() && !jan.edit.botaoPARAR.isEnabled());
    clica(jan.edit.botaoPAUSA);
    espera(() -> !jan.edit.flagPAUSE && jan.edit.botaoPARAR.isEnabled());
    clica(jan.edit.botaoPARAR);
    espera(() -> jan.interpretPanel.theradtocador == null && jan.edit.botaoNOVO.isEnabled());
    espera(() -> !tocador.isrunning() && jan.progress.getString().isEmpty());
    clica(jan.edit.botaoTOCARADD);
    espera(() -> jan.progress.getString().startsWith("Tocando"));
    clica(jan.edit.botaoPAUSA);
    // espera hands back the progress text seen once paused; the same text after 1.5 s shows that
    // playback holds still.
    String pausado = espera(() -> jan.edit.flagPAUSE ? jan.progress.getString() : null);
    Thread.sleep(1500);
    assertEquals(pausado, naEDT(() -> jan.progress.getString()));
    clica(jan.edit.botaoPAUSA);
    clica(jan.edit.botaoPARAR);
    espera(() -> jan.progress.getString().isEmpty());
    naEDT(() -> { jan.interpretPanel.startPlay("pcm/nada.pcm"); return null; }); // a sound that isn't there: nothing plays
    espera(() -> jan.interpretPanel.theradtocador == null && jan.edit.botaoNOVO.isEnabled());
  }

  @Test public void salvaAbreETocaWav() throws Exception {
    JInterface jan = inicia(CartaDeTeste.EXEMPLO);
    renderiza(jan, jan.edit.botaoINTERPRETA_ADD, jan.arquivoPCM_ADD);
    clica(jan.edit.botaoTOCARADD); // to its end, then a render on the bar's own scale
    espera(() -> jan.interpretPanel.theradtocador == null);
    renderiza(jan, jan.edit.botaoINTERPRETA_PUR, jan.arquivoPCM_PUR);
    menu(jan, "salvarWAV"); // the sound rendered last
    File wav = new File("wav/teste.wav");
    // The WAV header makes the file longer than the raw bytes.
    espera(() -> wav.length() > BYTES);
    // The samples read back through AudioSystem must equal the pcm bytes exactly.
    assertArrayEquals(Files.readAllBytes(Paths.get(jan.arquivoPCM_PUR)), AudioSystem.getAudioInputStream(wav).readAllBytes());
    menu(jan, "abrirWAV");
    // A file that does not exist brings up an option pane, and the play button stays disabled.
    escolheArquivo(new File("wav/nada.wav"));
    responde(JOptionPane.OK_OPTION);
    assertFalse(naEDT(() -> jan.edit.botaoTOCARARQUIVO.isEnabled()));
    // A file with a .wav name but text inside is accepted for opening, so its play button is
    // enabled.
    CartaDeTeste.escreve(new File("wav"), "texto.wav", "não é som");
    menu(jan, "abrirWAV");
    escolheArquivo(new File("wav/texto.wav"));
    espera(() -> jan.edit.botaoTOCARARQUIVO.isEnabled());
    clica(jan.edit.botaoTOCARARQUIVO); // no sound in it: that play ends, the program goes on
    menu(jan, "abrirWAV");
    escolheArquivo(wav);
    espera(() -> jan.edit.botaoTOCARARQUIVO.isEnabled());
    // wavFILE reports the absolute path of the file chosen last.
    assertEquals(wav.getAbsolutePath(), jan.edit.wavFILE());
    clica(jan.edit.botaoTOCARARQUIVO);
    espera(() -> jan.edit.botaoPARAR.isEnabled());
  }
}
