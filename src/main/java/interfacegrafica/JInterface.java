/*
 * Builds the main window and routes every menu choice to the chart editor, the interpretation
 * buttons, the parameter and transformation dialogs, or the MIDI actions. Each menu item carries a
 * command string and this object as its listener, and actionPerformed dispatches on that string.
 * The chart (car), the editor (edit), the five display frames and the PCM file names are shared
 * state: they are all replaced together by abrirCarta(filename, novo), which reads the chart first
 * and only then swaps the editor and rebuilds the frames. MIDI playback writes the chart to the
 * editor's .mid file and plays it in a sequencer that is opened on first use and then reused.
 */
package interfacegrafica;

import interpretador.CartaSOM_A;
import interpretador.JFiltroArquivo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequencer;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import landatia.Car2Midi;
import landatia.Midi2Car;

/**
 * Janela principal do SOM-A: uma área de trabalho com o editor da carta e os quadros exibidores
 * (orquestra, instrumento, envoltória, áudio e ortogonalidade), o painel de interpretação, a barra
 * de progresso e o menu que leva a cada ação do editor, dos diálogos de transformação e do MIDI.
 */
public class JInterface extends JFrame implements ActionListener {

  /**
   * Set to true only by the constructor, when no readable last chart was given and the window
   * starts without an editor.
   */
  public boolean advertFLAG = false;
  JEditor edit;
  CartaSOM_A car;
  JPainelInterpretador interpretPanel;
  JProgressBar progress = new JProgressBar();
  JQuadroFormaDeOnda waveform;
  JQuadroOrquestra orquestra;
  JQuadroInstrumento instrumentFrame;
  JQuadroEnvoltoria envelope;
  JQuadroOrtogonal orthogonal;
  JDesktopPane desktop = new JDesktopPane();
  /**
   * Filled from the editor's PCM file names each time a chart is opened; arquivoPCM starts as the
   * complex-sound file and is the source that "Salvar som como wav" writes out.
   */
  String arquivoPCM_PUR, arquivoPCM_ADD, arquivoPCM_VAT, arquivoPCM;
  /**
   * Path of the wav file picked in abrirWAV; it is stored only after the file is confirmed to
   * exist.
   */
  String arquivoWAVElido;
  /**
   * Folder of the last chart picked while there was no editor; it becomes the starting folder of
   * the next chooser in that case.
   */
  String caminhoCORRENTE = null;
  String nomearquivo;
  double ganho_pur = 1.0;
  double ganho_vat = 1.0;
  int pcm_vez = 0;
  JMenuItem play_pcm_pur, play_pcm_add, play_pcm_vat;
  JCheckBoxMenuItem tocaNotaDoCursor;
  JSequenciaMidi sequenciaMidi;
  /**
   * Created and opened on the first tocaMIDI call and reused afterwards; while it is null, stop
   * and bar moves do nothing.
   */
  Sequencer sequenciador;
  String barra = System.getProperty("file.separator");
  /**
   * Base folder for the car, mid and wav subfolders that the file choosers open in and that MIDI
   * import writes into.
   */
  String diretorioSOMA = System.getProperty("user.dir");

  public JInterface(String ultimoarquivo) {
    super("SOM-A");
    progress.setMaximum(2048);
    progress.setStringPainted(true);
    // o painel existe antes do editor: o construtor do JEditor já o habilita
    interpretPanel = new JPainelInterpretador(this);
    JPanel rodape = new JPanel(new BorderLayout());
    rodape.add(interpretPanel, BorderLayout.WEST);
    rodape.add(progress, BorderLayout.CENTER);
    getContentPane().add(desktop, BorderLayout.CENTER);
    getContentPane().add(rodape, BorderLayout.SOUTH);
    setJMenuBar(criaMenus());
    // Closing is handled in processWindowEvent, which calls sair, so the window is not hidden or
    // disposed before the editor has had its say.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setSize(1100, 760);
    // Without a readable last chart no editor is created, so edit stays null until a chart is
    // opened from the menu.
    if (ultimoarquivo != null && new File(ultimoarquivo).canRead()) {
      // true asks for a new editor, which the constructor needs because none exists yet.
      abrirCarta(ultimoarquivo, true);
    } else {
      advertFLAG = true;
    }
  }

  //********************************************************************************************************************* Menus
  private JMenuBar criaMenus() {
    // Every item is built through item(), so its command string is the key that actionPerformed
    // switches on; a new item needs a matching case there, in insere, or in botao.
    JMenuBar barraMENU = new JMenuBar();
    JMenu carta = new JMenu("Carta");
    item(carta, "Abrir carta", "abrirCarta");
    item(carta, "Salvar", "salvar");
    item(carta, "Salvar como", "salvarComo");
    item(carta, "Salvar instrumento", "salvarInstrumento");
    carta.addSeparator();
    item(carta, "Abrir arquivo wav", "abrirWAV");
    item(carta, "Salvar som como wav", "salvarWAV");
    carta.addSeparator();
    item(carta, "Exportar tema", "saveAsTheme");
    item(carta, "Exportar carta-síntese", "saveAsCartaLandatia");
    item(carta, "Exportar autômato", "saveAsAutomaton");
    item(carta, "Exportar Lilypond", "saveAsLilypond");
    carta.addSeparator();
    item(carta, "Sair", "sair");

    JMenu midi = new JMenu("MIDI");
    item(midi, "Importar arquivo MIDI", "importarMIDI");
    item(midi, "Exibir sequência de arquivo MIDI", "sequenciaMIDI");
    item(midi, "Salvar sequência como autômato MIDI", "automatoMIDI");
    midi.addSeparator();
    item(midi, "Tocar carta como MIDI", "tocaMIDI");
    item(midi, "Parar", "pararMIDI");
    item(midi, "Avançar um compasso", "forwardMIDI");
    item(midi, "Recuar um compasso", "backwardMIDI");

    JMenu editar = new JMenu("Editar");
    item(editar, "Desfazer", "desfaz");
    item(editar, "Refazer", "refaz");
    item(editar, "Localizar", "find");
    item(editar, "Substituir", "replace");

    JMenu inserir = new JMenu("Inserir");
    // Each row is {label, command}; these commands all begin with "insere", so actionPerformed
    // hands them to insere instead of to its switch.
    String[][] blocos = { { "Carta", "insereCAR" }, { "Val", "insereVAL" }, { "Instrumento", "insereINS" },
        { "Instrumento fundamental", "insereINSFUND" }, { "Instrumento nulo", "insereINSNULL" },
        { "Instrumento metrônomo", "insereINS_METRONOMO" }, { "Exe", "insereEXE" }, { "Nota", "insereNOT" },
        { "Comentário", "insereCOM" }, { "Fim de carta", "insereEOC" } };
    String[][] demos = { { "Doppler", "insereDOPPLER" }, { "Doppler em equilíbrio", "insereDOPPLERequilibrium" },
        { "Estereofonia", "insereSTEREOPHONY" }, { "Reverberação", "insereREVERBERATION" }, { "Seebeck", "insereSEEBECK" } };
    String[][] escalas = { { "Jônica", "insereJONIC" }, { "Eólia", "insereEOLIC" }, { "Dórica", "insereDORIC" },
        { "Frígia", "inserePHRYGIAN" }, { "Lídia", "insereLYDIAN" }, { "Mixolídia", "insereMIXOLYDIAN" },
        { "Lócria", "insereLOCRIAN" }, { "Hirajoshi", "insereHIRAJOSHI" }, { "Akebono", "insereAKEBONO" },
        { "Kumoi", "insereKUMOI" }, { "Iwato", "insereIWATO" }, { "Improvisação japonesa", "insereImprovisationJAP" },
        { "Pelog", "inserePELOG" }, { "Dang Soe", "insereDANGSOE" }, { "Bem", "insereBEM" }, { "Barang", "insereBARANG" },
        { "Miring", "insereMIRING" }, { "Menjoera", "insereMENJOERA" }, { "Ti Tsu", "insereTI_TSU" },
        { "Pi Pa", "inserePI_PA" }, { "Yun Lo", "insereYUN_LO" }, { "Antiga", "insereANTIGA" }, { "Nova", "insereNOVA" },
        { "Madras", "insereMADRAS" }, { "Icfahan", "insereICFAHAN" }, { "Zirafkend", "insereZIRAFKEND" },
        { "Bouzourk", "insereBOUZOURK" } };
    String[][] afinacoes = { { "Justa", "insereJUST" }, { "Pitagórica", "inserePYTHAGOREAN" },
        { "Justa cromática", "insereJUST_CHROMATIC" }, { "Pitagórica cromática", "inserePYTHAGOREAN_CHROMATIC" },
        { "Mesotônica", "insereMEANTONE" }, { "Mesotônica cromática", "insereMEANTONE_CHROMATIC" },
        { "Pitagórica versus justa", "inserePYTHAGOREAN_VERSUS_JUST" }, { "Mesotônica versus justa", "insereMEANTONE_VERSUS_JUST" },
        { "Igualmente temperada versus justa", "insereEQUALLYTEMPERED_VERSUS_JUST" },
        { "Igualmente temperada cromática", "insereEQUALLYTEMPERED_CHROMATIC" }, { "Igualmente temperada", "insereEQUALLYTEMPERED" } };
    submenu(inserir, "Blocos", blocos);
    submenu(inserir, "Cartas de demonstração", demos);
    submenu(inserir, "Escalas", escalas);
    submenu(inserir, "Afinações", afinacoes);

    JMenu interpretar = new JMenu("Interpretar");
    item(interpretar, "Interpretar som fundamental", "runPUR");
    item(interpretar, "Interpretar som complexo", "runADD");
    item(interpretar, "Interpretar som vetorial resultante", "runVAT");
    interpretar.addSeparator();
    // The play items are kept in fields and start disabled; the menu listener below enables them
    // when the matching editor button is enabled.
    play_pcm_pur = item(interpretar, "Tocar som fundamental", "playPUR");
    play_pcm_add = item(interpretar, "Tocar som complexo", "playADD");
    play_pcm_vat = item(interpretar, "Tocar som vetorial resultante", "playVAT");
    play_pcm_pur.setEnabled(false);
    play_pcm_add.setEnabled(false);
    play_pcm_vat.setEnabled(false);
    item(interpretar, "Pausa", "pausa");
    item(interpretar, "Parar", "parar");
    tocaNotaDoCursor = new JCheckBoxMenuItem("Tocar a nota sob o cursor");
    tocaNotaDoCursor.setActionCommand("editPLAY");
    tocaNotaDoCursor.addActionListener(this);
    interpretar.add(tocaNotaDoCursor);
    // Keeps the Interpretar menu in step with the editor's buttons each time it opens, instead of
    // tracking every change to the buttons.
    interpretar.addMenuListener(new MenuListener() {
      // cada item mostra se o botão do editor para a mesma ação está ligado
      public void menuSelected(MenuEvent e) {
        for (Component c : interpretar.getMenuComponents()) {
          // Separators are not JMenuItems, and the checkbox's "editPLAY" command has no button, so
          // both get null and keep their state; with no editor botao also returns null and nothing
          // changes.
          JButton b = c instanceof JMenuItem ? botao(((JMenuItem) c).getActionCommand()) : null;
          if (b != null) c.setEnabled(b.isEnabled());
        }
      }
      public void menuDeselected(MenuEvent e) { }
      public void menuCanceled(MenuEvent e) { }
    });

    JMenu parametros = new JMenu("Parâmetros");
    String[] val = { "T1: instante inicial", "T2: instante final", "SR: taxa de amostragem", "A: andamento",
        "T: transposição", "N: normalização", "L: tamanho da tabela" };
    // Commands are "VAL0" to "VAL6" in the order of val; for example "A: andamento" is index 3 and
    // gets "VAL3", which actionPerformed parses back to 3 for JParametroVAL.
    for (int i = 0; i < val.length; i++) item(parametros, val[i], "VAL" + i);
    parametros.addSeparator();
    item(parametros, "Ganho do som fundamental", "JGanhoSomFundamental");
    item(parametros, "Ganho do som vetorial resultante", "JGanhoSomVetorialResultante");
    item(parametros, "Inserir metrônomo", "JInserirMetronomo");
    item(parametros, "Inserir marcas de compasso", "JInserirMarcasDeCompasso");
    item(parametros, "Instante da forma de onda", "JInstanteDaFomaDeOnda");

    JMenu transformar = new JMenu("Transformações");
    // Each command is spelled exactly as the dialog class that its case in actionPerformed
    // constructs, including the spellings that differ from the labels.
    String[][] transformacoes = { { "Transposição de todas as notas", "JTransformacaoTransposicaoTudo" },
        { "Transposição de uma voz", "JTransformacaoTransposicaoVoz" },
        { "Escala de amplitude de todas as notas", "JTransformacaoEscAmpTudo" },
        { "Escala de amplitude de uma voz", "JTransformacaoEscAmpVoz" },
        { "Amplitude igual em notas", "JTransformacaoAmplitudeIgualEmNotas" },
        { "Amplitude igual em voz", "JTransformacaoAmplitudeIgualEmVoz" },
        { "Audibilidade igual em notas", "JTransformcaoAudibilidadeIgualEmNotas" },
        { "Audibilidade igual em voz", "JTransformacaoAudibilidadeIgualEmVoz" },
        { "Ajuste de duração", "JTransformacaoAjusteDuracao" },
        { "Ajuste do instante inicial", "JTransformacaoAjusteDoInstanteInicial" },
        { "Remover offset de tempo", "JTransformacaoRemoverOffsetTempo" },
        { "Acomodar notas em tessitura", "JTransformacaoAcomodarNotasEmTessitura" },
        { "Extrair voz", "JTransformacaoExtrairVoz" }, { "Remover voz", "JTransformacaoRemoverVoz" },
        { "Substituir nome de voz", "JTransformacaoSubstuituirNomeVoz" },
        { "Serializar acorde", "JTransformacaoSerializaAcorde" },
        { "Som vetorial resultante", "JTransformacaoSomVetorialResultante" },
        { "Envoltórias", "JTransformacaoEnvoltorias" },
        { "Ordens de frequência", "JTransformacaoOrdensDeFrequencia" },
        { "Ordens de frequência com fundamental", "JTransformacaoOrdensDeFrequenciaComFundamental" },
        { "Afinação igualmente temperada", "JTransformacaoLevarParaAfinacaoIgualmenteTemperada" },
        { "Afinação justa", "JTransformacaoLevarParaAfinacaoJusta" },
        { "Afinação pitagórica", "JTransformacaoLevarParaAfinacaoPitagorica" },
        { "Afinação mesotônica", "JTransformacaoLevarParaAfinacaoMesotonica" },
        { "Afinação aleatória", "JTransformacaoLevarParaAfinacaoAleatoria" },
        { "Juntar com outra carta", "JTransformacaoMerge" }, { "Improvisação", "JTransformImprovisacaoCarta" } };
    for (int i = 0; i < transformacoes.length; i++) item(transformar, transformacoes[i][0], transformacoes[i][1]);

    JMenu quadros = new JMenu("Quadros");
    item(quadros, "Todos os Quadros Exibidores", "quadros");

    JMenu ajuda = new JMenu("Ajuda");
    item(ajuda, "Manual", "manual");
    item(ajuda, "Sobre o SOM-A", "sobre");

    // This array fixes the order on the menu bar, so MIDI appears after Transformações even though
    // it is built earlier.
    JMenu[] menus = { carta, editar, inserir, interpretar, parametros, transformar, midi, quadros, ajuda };
    for (int i = 0; i < menus.length; i++) barraMENU.add(menus[i]);
    return barraMENU;
  }

  /**
   * Returns the item so a caller can keep it, as the Interpretar menu does for the three play
   * items.
   */
  private JMenuItem item(JMenu menu, String texto, String comando) {
    JMenuItem item = new JMenuItem(texto);
    item.setActionCommand(comando);
    item.addActionListener(this);
    menu.add(item);
    return item;
  }

  private void submenu(JMenu menu, String texto, String[][] itens) {
    JMenu sub = new JMenu(texto);
    for (int i = 0; i < itens.length; i++) item(sub, itens[i][0], itens[i][1]);
    menu.add(sub);
  }

  //********************************************************************************************************************* Ações dos menus
  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    // Every source registered with this listener in the shown code is a JMenuItem or a
    // JCheckBoxMenuItem, which extends it; its label becomes the title of the dialogs and the
    // prefix of error messages.
    String titulo = ((JMenuItem) e.getSource()).getText();
    // The prefix checks run before the switch, so insert commands and parameter commands never
    // reach the try block below.
    if (command.startsWith("insere")) {
      insere(command);
      return;
    }
    if (command.startsWith("VAL")) {
      // The digits after "VAL" are the parameter index, e.g. "VAL4" gives 4.
      new JParametroVAL(car, edit, titulo, Integer.parseInt(command.substring(3)));
      return;
    }
    // Any exception thrown by a handler, including one caused by a missing editor, ends in the
    // error dialog below instead of leaving the event thread.
    try {
      switch (command) {
        case "abrirCarta": abrirCarta(null); break;
        case "salvar": edit.botaoSAVE_actionPerformed(e); break;
        case "salvarComo": edit.botaoSAVEAS_actionPerformed(e); break;
        case "salvarInstrumento": edit.saveAsInstrument(); break;
        case "abrirWAV": abrirWAV(); break;
        case "salvarWAV":
          // só um som desta carta, interpretado ou tocado: com os botões de tocar desligados não há
          if (edit.botaoTOCARPUR.isEnabled() || edit.botaoTOCARADD.isEnabled() || edit.botaoTOCARVAT.isEnabled())
            interpretPanel.salvaArquivoWave(arquivoPCM, edit.wavDIR() + barra + edit.singleNAME() + ".wav", new File(arquivoPCM).length() / 4);
          break;
        case "saveAsTheme": edit.saveAsTheme(); break;
        case "saveAsCartaLandatia": edit.saveAsCartaLandatia(); break;
        case "saveAsAutomaton": edit.saveAsAutomaton(); break;
        case "saveAsLilypond": edit.saveAsLilypond(); break;
        case "sair": sair(); break;
        case "importarMIDI": importarMIDI(); break;
        case "sequenciaMIDI":
          String mid = escolheArquivo("mid", "MIDI", diretorioSOMA + barra + "mid");
          if (mid != null) {
            // The sequence is kept in a field so that "automatoMIDI" can save it later; until a
            // sequence has been shown, that command does nothing.
            sequenciaMidi = new JSequenciaMidi(mid);
            sequenciaMidi.exibeDados();
          }
          break;
        case "automatoMIDI": if (sequenciaMidi != null) edit.salvarComoAutomatoMidi(sequenciaMidi.getListaStringSequenciaMidiFormatada()); break;
        case "tocaMIDI": edit.botaoPLAYMIDI_actionPerformed(e); break;
        case "pararMIDI": stopMIDI(); break;
        case "forwardMIDI": edit.botaoFORWARD_MEASURE_MIDI_actionPerformed(e); break;
        case "backwardMIDI": edit.botaoBACKWARD_MEASURE_MIDI_actionPerformed(e); break;
        case "desfaz": edit.desfaz(); break;
        case "refaz": edit.refaz(); break;
        case "find":
          // A cancelled dialog returns null and nothing is searched; an empty answer is passed on
          // as it is.
          String texto = JOptionPane.showInputDialog(this, "Localizar:", titulo, JOptionPane.QUESTION_MESSAGE);
          if (texto != null) edit.find(texto);
          break;
        case "replace":
          String de = JOptionPane.showInputDialog(this, "Substituir:", titulo, JOptionPane.QUESTION_MESSAGE);
          // The replacement is asked for only when the search text was given, so cancelling at
          // either step leaves the text unchanged.
          String para = de == null ? null : JOptionPane.showInputDialog(this, "Por:", titulo, JOptionPane.QUESTION_MESSAGE);
          if (para != null) edit.replace(de, para);
          break;
        case "runPUR": case "runADD": case "runVAT": case "playPUR": case "playADD": case "playVAT": case "pausa": case "parar":
          botao(command).doClick(); // como o botão do editor, e só quando ele está ligado
          break;
        // The checkbox state is copied to the editor's flag on every toggle; the editor reads only
        // that flag.
        case "editPLAY": edit.editPLAYFLAG = tocaNotaDoCursor.isSelected(); break;
        // Each dialog receives the chart, the editor and the item label, and does its work from
        // its own constructor; nothing is kept here.
        case "JGanhoSomFundamental": new JGanhoSomFundamental(car, edit, titulo); break;
        case "JGanhoSomVetorialResultante": new JGanhoSomVetorialResultante(car, edit, titulo); break;
        case "JInserirMetronomo": new JInserirMetronomo(car, edit, titulo); break;
        case "JInserirMarcasDeCompasso": new JInserirMarcasDeCompasso(car, edit, titulo); break;
        case "JInstanteDaFomaDeOnda": new JInstanteDaFomaDeOnda(edit, titulo); break;
        case "JTransformacaoTransposicaoTudo": new JTransformacaoTransposicaoTudo(car, edit, titulo); break;
        case "JTransformacaoTransposicaoVoz": new JTransformacaoTransposicaoVoz(car, edit, titulo); break;
        case "JTransformacaoEscAmpTudo": new JTransformacaoEscAmpTudo(car, edit, titulo); break;
        case "JTransformacaoEscAmpVoz": new JTransformacaoEscAmpVoz(car, edit, titulo); break;
        case "JTransformacaoAmplitudeIgualEmNotas": new JTransformacaoAmplitudeIgualEmNotas(car, edit, titulo); break;
        case "JTransformacaoAmplitudeIgualEmVoz": new JTransformacaoAmplitudeIgualEmVoz(car, edit, titulo); break;
        case "JTransformcaoAudibilidadeIgualEmNotas": new JTransformcaoAudibilidadeIgualEmNotas(car, edit, titulo); break;
        case "JTransformacaoAudibilidadeIgualEmVoz": new JTransformacaoAudibilidadeIgualEmVoz(car, edit, titulo); break;
        case "JTransformacaoAjusteDuracao": new JTransformacaoAjusteDuracao(car, edit, titulo); break;
        case "JTransformacaoAjusteDoInstanteInicial": new JTransformacaoAjusteDoInstanteInicial(car, edit, titulo); break;
        case "JTransformacaoRemoverOffsetTempo": new JTransformacaoRemoverOffsetTempo(car, edit, titulo); break;
        case "JTransformacaoAcomodarNotasEmTessitura": new JTransformacaoAcomodarNotasEmTessitura(car, edit, titulo); break;
        case "JTransformacaoExtrairVoz": new JTransformacaoExtrairVoz(car, edit, titulo); break;
        case "JTransformacaoRemoverVoz": new JTransformacaoRemoverVoz(car, edit, titulo); break;
        case "JTransformacaoSubstuituirNomeVoz": new JTransformacaoSubstuituirNomeVoz(car, edit, titulo); break;
        case "JTransformacaoSerializaAcorde": new JTransformacaoSerializaAcorde(car, edit, titulo); break;
        case "JTransformacaoSomVetorialResultante": new JTransformacaoSomVetorialResultante(car, edit, titulo); break;
        case "JTransformacaoEnvoltorias": new JTransformacaoEnvoltorias(car, edit, titulo); break;
        case "JTransformacaoOrdensDeFrequencia": new JTransformacaoOrdensDeFrequencia(car, edit, titulo); break;
        case "JTransformacaoOrdensDeFrequenciaComFundamental": new JTransformacaoOrdensDeFrequenciaComFundamental(car, edit, titulo); break;
        case "JTransformacaoLevarParaAfinacaoIgualmenteTemperada": new JTransformacaoLevarParaAfinacaoIgualmenteTemperada(car, edit, titulo); break;
        case "JTransformacaoLevarParaAfinacaoJusta": new JTransformacaoLevarParaAfinacaoJusta(car, edit, titulo); break;
        case "JTransformacaoLevarParaAfinacaoPitagorica": new JTransformacaoLevarParaAfinacaoPitagorica(car, edit, titulo); break;
        case "JTransformacaoLevarParaAfinacaoMesotonica": new JTransformacaoLevarParaAfinacaoMesotonica(car, edit, titulo); break;
        case "JTransformacaoLevarParaAfinacaoAleatoria": new JTransformacaoLevarParaAfinacaoAleatoria(car, edit, titulo); break;
        case "JTransformacaoMerge": new JTransformacaoMerge(car, edit, titulo); break;
        case "JTransformImprovisacaoCarta": new JTransformImprovisacaoCarta(car, edit, titulo); break;
        // Re-tiles the editor and the display frames with the same layout that opening a chart
        // uses.
        case "quadros": changeFrameLayout(1); break;
        case "manual": edit.helpManual(); break;
        case "sobre": edit.helpAbout(); break;
      }
    } catch (Exception ex) {
      JOptionPane.showMessageDialog(this, titulo + ": " + ex, "SOM-A", JOptionPane.ERROR_MESSAGE);
    }
  }

  /** O botão do editor que faz a ação de um item do menu Interpretar. */
  private JButton botao(String comando) {
    // With no editor there is no button, and callers get null.
    if (edit == null) return null;
    switch (comando) {
      case "runPUR": return edit.botaoINTERPRETA_PUR;
      case "runADD": return edit.botaoINTERPRETA_ADD;
      case "runVAT": return edit.botaoINTERPRETA_VAT;
      case "playPUR": return edit.botaoTOCARPUR;
      case "playADD": return edit.botaoTOCARADD;
      case "playVAT": return edit.botaoTOCARVAT;
      case "pausa": return edit.botaoPAUSA;
      case "parar": return edit.botaoPARAR;
    }
    return null;
  }

  /**
   * Each command calls the editor method whose name it repeats; a command not listed here does
   * nothing.
   */
  private void insere(String comando) {
    switch (comando) {
      case "insereCAR": edit.insereCAR(); break;
      case "insereVAL": edit.insereVAL(); break;
      case "insereINS": edit.insereINS(); break;
      case "insereINSFUND": edit.insereINSFUND(); break;
      case "insereINSNULL": edit.insereINSNULL(); break;
      case "insereINS_METRONOMO": edit.insereINS_METRONOMO(); break;
      case "insereEXE": edit.insereEXE(); break;
      case "insereNOT": edit.insereNOT(); break;
      case "insereCOM": edit.insereCOM(); break;
      case "insereEOC": edit.insereEOC(); break;
      case "insereDOPPLER": edit.insereDOPPLER(); break;
      case "insereDOPPLERequilibrium": edit.insereDOPPLERequilibrium(); break;
      case "insereSTEREOPHONY": edit.insereSTEREOPHONY(); break;
      case "insereREVERBERATION": edit.insereREVERBERATION(); break;
      case "insereSEEBECK": edit.insereSEEBECK(); break;
      case "insereJONIC": edit.insereJONIC(); break;
      case "insereEOLIC": edit.insereEOLIC(); break;
      case "insereDORIC": edit.insereDORIC(); break;
      case "inserePHRYGIAN": edit.inserePHRYGIAN(); break;
      case "insereLYDIAN": edit.insereLYDIAN(); break;
      case "insereMIXOLYDIAN": edit.insereMIXOLYDIAN(); break;
      case "insereLOCRIAN": edit.insereLOCRIAN(); break;
      case "insereHIRAJOSHI": edit.insereHIRAJOSHI(); break;
      case "insereAKEBONO": edit.insereAKEBONO(); break;
      case "insereKUMOI": edit.insereKUMOI(); break;
      case "insereIWATO": edit.insereIWATO(); break;
      case "insereImprovisationJAP": edit.insereImprovisationJAP(); break;
      case "inserePELOG": edit.inserePELOG(); break;
      case "insereDANGSOE": edit.insereDANGSOE(); break;
      case "insereBEM": edit.insereBEM(); break;
      case "insereBARANG": edit.insereBARANG(); break;
      case "insereMIRING": edit.insereMIRING(); break;
      case "insereMENJOERA": edit.insereMENJOERA(); break;
      case "insereTI_TSU": edit.insereTI_TSU(); break;
      case "inserePI_PA": edit.inserePI_PA(); break;
      case "insereYUN_LO": edit.insereYUN_LO(); break;
      case "insereANTIGA": edit.insereANTIGA(); break;
      case "insereNOVA": edit.insereNOVA(); break;
      case "insereMADRAS": edit.insereMADRAS(); break;
      case "insereICFAHAN": edit.insereICFAHAN(); break;
      case "insereZIRAFKEND": edit.insereZIRAFKEND(); break;
      case "insereBOUZOURK": edit.insereBOUZOURK(); break;
      case "insereJUST": edit.insereJUST(); break;
      case "inserePYTHAGOREAN": edit.inserePYTHAGOREAN(); break;
      case "insereJUST_CHROMATIC": edit.insereJUST_CHROMATIC(); break;
      case "inserePYTHAGOREAN_CHROMATIC": edit.inserePYTHAGOREAN_CHROMATIC(); break;
      case "insereMEANTONE": edit.insereMEANTONE(); break;
      case "insereMEANTONE_CHROMATIC": edit.insereMEANTONE_CHROMATIC(); break;
      case "inserePYTHAGOREAN_VERSUS_JUST": edit.inserePYTHAGOREAN_VERSUS_JUST(); break;
      case "insereMEANTONE_VERSUS_JUST": edit.insereMEANTONE_VERSUS_JUST(); break;
      case "insereEQUALLYTEMPERED_VERSUS_JUST": edit.insereEQUALLYTEMPERED_VERSUS_JUST(); break;
      case "insereEQUALLYTEMPERED_CHROMATIC": edit.insereEQUALLYTEMPERED_CHROMATIC(); break;
      case "insereEQUALLYTEMPERED": edit.insereEQUALLYTEMPERED(); break;
    }
  }

  //********************************************************************************************************************* Cartas
  /**
   * Sem nome, abre uma carta pelo editor (que pergunta se salva a atual) ou, sem editor, pede uma
   * carta e cria o editor para ela. Com nome, lê a carta e refaz os quadros exibidores, mantendo o
   * mesmo editor (como JEditor.openChart faz para as cópias do editor).
   */
  public void abrirCarta(String filename) {
    // Three cases: a given name reloads into the current editor, no name with an editor lets the
    // editor choose, and no name without an editor picks a chart here and builds the first editor.
    if (filename != null) {
      abrirCarta(filename, false);
    } else if (edit != null) {
      edit.botaoOPEN_actionPerformed(null);
    } else {
      // Starts in the folder of the last chart picked this way, or in the program's car folder the
      // first time.
      filename = escolheArquivo("car", "Carta", caminhoCORRENTE != null ? caminhoCORRENTE : diretorioSOMA + barra + "car");
      if (filename == null) return;
      caminhoCORRENTE = new File(filename).getParent();
      abrirCarta(filename, true);
    }
  }

  /** Lê a carta e, só depois de lida, troca o editor por um novo (se pedido) e refaz os quadros. */
  private void abrirCarta(String filename, boolean novo) {
    try {
      // The chart is parsed before anything is replaced, so a chart that fails to load throws here
      // and leaves the current editor and frames as they were.
      car = new CartaSOM_A(filename);
      if (novo) novoEditor(filename);
      edit.setCarta(car);
      JInternalFrame[] antigos = { orquestra, instrumentFrame, envelope, waveform, orthogonal };
      // The old frames are taken off the desktop before new ones are made, so frames from an
      // earlier chart do not pile up.
      for (int i = 0; i < antigos.length; i++) if (antigos[i] != null) desktop.remove(antigos[i]);
      // The instrument frame is built first because the orchestra frame takes it as an argument.
      instrumentFrame = new JQuadroInstrumento(null);
      orquestra = new JQuadroOrquestra(instrumentFrame);
      waveform = new JQuadroFormaDeOnda(edit.pcmADDFILE(), car.getSR());
      orthogonal = new JQuadroOrtogonal();
      orquestra.setCarta(car);
      // The envelope frame takes its limits from the orchestra frame, so orquestra.setCarta must
      // run before this line.
      envelope = new JQuadroEnvoltoria(null, orquestra.getMaxENV(), orquestra.getMinENV());
      envelope.setCarta(car);
      orthogonal.setCarta(car);
      // The display length in samples is (T2 - T1) * SR, truncated by the cast; e.g. T1 = 0, T2 =
      // 10 and SR = 44100 give 441000.
      waveform.setDisplayLength((long) ((car.getT2() - car.getT1()) * car.getSR()));
      instrumentFrame.setEnvelope(envelope);
      arquivoPCM_PUR = edit.pcmPURFILE();
      arquivoPCM_ADD = edit.pcmADDFILE();
      arquivoPCM_VAT = edit.pcmVATFILE();
      // The complex sound is the default source for saving a wav.
      arquivoPCM = arquivoPCM_ADD;
      JInternalFrame[] quadros = { orquestra, instrumentFrame, envelope, waveform, orthogonal };
      for (int i = 0; i < quadros.length; i++) {
        desktop.add(quadros[i]);
        quadros[i].setVisible(true);
      }
      setTitle("SOM-A  " + filename);
      // Lays out the new frames at once, since they were all created at the desktop's origin.
      changeFrameLayout(1);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Erro na abertura da carta " + filename + "\n" + e, "Abrir", JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Troca o editor por um novo, que lê a carta do arquivo. */
  private void novoEditor(String filename) {
    // Only one editor lives on the desktop; the old one is removed before the new one reads the
    // file.
    if (edit != null) desktop.remove(edit);
    edit = new JEditor(this, filename);
    desktop.add(edit);
    edit.setVisible(true);
  }

  /**
   * Reads a second chart without touching the current one; it returns null when the chooser is
   * cancelled, or after the error dialog when the chart fails to load.
   */
  CartaSOM_A abrirOutroDocument() {
    String outra = escolheArquivo("car", "Carta", diretorioSOMA + barra + "car");
    try {
      return outra == null ? null : new CartaSOM_A(outra);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Erro na abertura da carta " + outra + "\n" + e, "Abrir", JOptionPane.ERROR_MESSAGE);
      return null;
    }
  }

  /**
   * Returns the full path of the chosen file, or null when the dialog is closed without approval;
   * the filter limits the listing to the given extension.
   */
  private String escolheArquivo(String extensao, String descricao, String pasta) {
    JFileChooser seletor = new JFileChooser(pasta);
    seletor.setFileFilter(new JFiltroArquivo(extensao, descricao));
    if (seletor.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return null;
    return seletor.getSelectedFile().getPath();
  }

  private void abrirWAV() {
    String wav = escolheArquivo("wav", "Áudio wav", diretorioSOMA + barra + "wav");
    if (wav == null) return;
    // The chooser also accepts a typed name, so the file is checked before it is stored.
    if (!new File(wav).isFile()) {
      JOptionPane.showMessageDialog(this, "Arquivo não encontrado: " + wav, "Abrir", JOptionPane.ERROR_MESSAGE);
      return;
    }
    arquivoWAVElido = wav;
    // Enabling the editor's play-file button is what makes the loaded wav playable.
    edit.botaoTOCARARQUIVO.setEnabled(true);
  }

  /** Converte um arquivo MIDI numa carta car/nome.car e a abre num novo editor. */
  private void importarMIDI() {
    // If the editor reports that the current chart should not be abandoned, nothing is imported.
    if (edit != null && !edit.verificaSeAbandona()) return;
    String mid = escolheArquivo("mid", "MIDI", diretorioSOMA + barra + "mid");
    if (mid == null) return;
    String nome = new File(mid).getName();
    // The chart name is the MIDI file name up to its last dot, placed in the car folder; e.g.
    // "tema.mid" becomes car/tema.car under the program folder.
    String carta = diretorioSOMA + barra + "car" + barra + nome.substring(0, nome.lastIndexOf(".")) + ".car";
    // The converter writes the chart file when constructed; the chart is then opened in a new
    // editor, like a chart picked from the menu.
    new Midi2Car(mid, carta);
    abrirCarta(carta, true);
  }

  private void sair() {
    // With no editor there is nothing to save, so the program ends at once; otherwise the editor's
    // exit handler decides.
    if (edit == null) System.exit(0);
    edit.fileExit_actionPerformed(null);
  }

  protected void processWindowEvent(WindowEvent e) {
    // The default processing runs first; with DO_NOTHING_ON_CLOSE it leaves the window open, and
    // sair takes over.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) sair();
  }

  //********************************************************************************************************************* Quadros
  /** Dispõe o editor à esquerda e os quadros exibidores empilhados à direita. */
  void changeFrameLayout(int modo) {
    // Before the window has been laid out the desktop has zero width, so the frame size minus 150
    // pixels for the menu and footer is used instead.
    Dimension d = desktop.getSize();
    if (d.width == 0) d = new Dimension(getWidth(), getHeight() - 150);
    // The editor takes the left half at full height; the five frames share the right half in equal
    // slices.
    if (edit != null) edit.setBounds(0, 0, d.width / 2, d.height);
    JInternalFrame[] quadros = { orquestra, instrumentFrame, envelope, waveform, orthogonal };
    for (int i = 0; i < quadros.length; i++)
      if (quadros[i] != null) quadros[i].setBounds(d.width / 2, i * d.height / quadros.length, d.width / 2, d.height / quadros.length);
  }

  /**
   * Needs a chart to have been opened, since the waveform frame is created only in abrirCarta.
   */
  void gotoWaveformInstant(double t) {
    waveform.waveform.setStartTime(t);
  }

  String reformata(double x, int casas) {
    return waveform.waveform.reformata(x, casas);
  }

  float getSR() {
    return car.getSR();
  }

  void setProgressForeground1() {
    progress.setForeground(new Color(120, 150, 220));
  }

  void setProgressForeground2() {
    progress.setForeground(new Color(220, 160, 90));
  }

  void setProgressForeground3() {
    progress.setForeground(new Color(110, 190, 120));
  }

  //********************************************************************************************************************* MIDI
  /** Grava a carta como mid/nome.mid e a toca no sequenciador da janela. */
  void tocaMIDI() throws Exception {
    new Car2Midi(car, null, edit.midFILE());
    if (sequenciador == null) {
      sequenciador = MidiSystem.getSequencer();
      sequenciador.open();
    }
    // Stopping before setSequence replaces a sequence that is already playing instead of mixing
    // with it.
    sequenciador.stop();
    sequenciador.setSequence(MidiSystem.getSequence(new File(edit.midFILE())));
    sequenciador.start();
  }

  /**
   * Does nothing before the first playback, when no sequencer exists.
   */
  void stopMIDI() {
    if (sequenciador != null) sequenciador.stop();
  }

  void forwardMIDI() {
    moveCompassoMIDI(1);
  }

  void backwardMIDI() {
    moveCompassoMIDI(-1);
  }

  /** Um compasso de quatro semínimas da sequência gravada a partir da carta. */
  private void moveCompassoMIDI(int compassos) {
    // Before any playback there is no sequencer or sequence, and the call does nothing.
    if (sequenciador == null || sequenciador.getSequence() == null) return;
    // For a PPQ sequence the resolution is ticks per quarter note, so one bar is four times it;
    // e.g. resolution 480 at tick 1000 moves forward to 2920 and back to -920.
    long tick = sequenciador.getTickPosition() + compassos * 4L * sequenciador.getSequence().getResolution();
    // The target is clamped to the sequence, so -920 becomes 0 and a tick past the end becomes the
    // tick length.
    sequenciador.setTickPosition(Math.max(0, Math.min(tick, sequenciador.getTickLength())));
  }
}
