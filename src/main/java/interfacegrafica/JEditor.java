/*
 * Edits a carta, the parenthesised score text of val, ins, exe, stp and end forms, in a Swing
 * internal frame, and turns it into sound, analysis frames and exported files. The constructor
 * loads the file text with abrirArquivo, builds the toolbar and menus in inicia, then parses the
 * carta in openChart to create the instrument, orchestra, waveform and envelope frames. Toolbar
 * and menu events reach the editor through the small adapter classes at the end, each of which
 * calls one handler. Most other methods read or rewrite areaEDICAO's text by character position,
 * share currFileName, alterado and car, and rely on interFACE for playback, interpretation and
 * number formatting.
 */
package interfacegrafica;

import interpretador.CartaSOM_A;
import interpretador.JFiltroArquivo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.RandomAccessFile;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.undo.UndoManager;
import interpretador.Nota;
import java.awt.event.WindowEvent;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Vector;
import javax.swing.JOptionPane;
import landatia.InstrumentoAditivo;
import landatia.Unidade_H;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import landatia.Envoltoria;
import landatia.TabelaLin;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Position;
import javax.swing.event.DocumentEvent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * The frame implements ActionListener, but its own actionPerformed ignores the command, and every
 * control is wired to a dedicated adapter object instead. Besides editing, it holds template
 * generators (scales, tunings, acoustic effects) that write whole cartas at the caret, and
 * exporters that turn the parsed carta into Java or Lilypond source.
 */
public class JEditor extends JInternalFrame implements ActionListener {

  //********************************************************************************************************************* Variaveis de GUI
  JPanel contentPane;
  JMenuBar barraMENU = new JMenuBar();
  JMenu menuARQUIVOS = new JMenu();
  JMenuItem menuSAIR = new JMenuItem();
  JMenu menuAJUDA = new JMenu();
  JMenuItem menuSOBRE = new JMenuItem();
  JToolBar toolBar = new JToolBar();
  JButton botaoNOVO = new JButton();
  JButton botaoABRIR = new JButton();
  JButton botaoSALVAR = new JButton();
  JButton botaoSALVACOMO = new JButton();
  JButton botaoTOCARARQUIVO = new JButton();
  JButton botaoINTERPRETA_ADD = new JButton();
  JButton botaoINTERPRETA_VAT = new JButton();
  JButton botaoINTERPRETA_PUR = new JButton();
  JButton botaoTOCARPUR = new JButton();
  JButton botaoTOCARADD = new JButton();
  JButton botaoTOCARVAT = new JButton();
  JButton botaoSOBRE = new JButton();
  JButton botaoPAUSA = new JButton();
  JButton botaoPARAR = new JButton();
  ImageIcon imagem1;
  ImageIcon imagem2;
  ImageIcon imagem3;
  ImageIcon imagem4;
  ImageIcon imagem5;
  ImageIcon imagem6;
  ImageIcon imagem6a;
  ImageIcon imagem7;
  ImageIcon imagem8;
  ImageIcon imagem9;
  ImageIcon imagem10;
  ImageIcon imagem11;
  ImageIcon imagem12;
  ImageIcon imagem13;
  ImageIcon imagem14;
  ImageIcon imagem15;
  ImageIcon imagem16;
  ImageIcon imagem26;
  ImageIcon imagem27;
  ImageIcon imagem28;
  ImageIcon imagem_seek_backward;
  ImageIcon imagem_seek_forward;
  /**
   * Status label at the bottom of the frame. The save and export methods report success or failure
   * here instead of throwing, so after a write this label is the only sign of whether it worked.
   */
  JLabel barraDeStatus = new JLabel();
  BorderLayout laiout = new BorderLayout();
  JScrollPane painelROLANTE = new JScrollPane();
  /**
   * Holds the carta text. The replace*, insere* and save methods all work on its full text by
   * character index, so a position computed from getText() stays valid only until the next insert
   * or cut changes the text.
   */
  JTextArea areaEDICAO = new JTextArea();
  /**
   * The only menu placed on the menu bar. inicia fills it with items six to eleven, gives them no
   * text and leaves all of them disabled.
   */
  JMenu menu = new JMenu();
  JMenuItem item1 = new JMenuItem();
  JMenuItem item2 = new JMenuItem();
  JMenuItem item3 = new JMenuItem();
  JMenuItem item4 = new JMenuItem();
  JMenuItem item5 = new JMenuItem();
  JMenuItem item6 = new JMenuItem();
  JMenuItem item7 = new JMenuItem();
  JMenuItem item8 = new JMenuItem();
  JMenuItem item9 = new JMenuItem();
  JMenuItem item10 = new JMenuItem();
  JMenuItem item11 = new JMenuItem();
  /**
   * Chooser for cartas. Its folder follows interFACE.caminhoCORRENTE and moves after each open or
   * save. Each of the other choosers below pairs with one filter and one working folder, both set
   * in the constructor.
   */
  JFileChooser seletorARQUIVO = new JFileChooser();
  JFileChooser seletorARQUIVO_ins = new JFileChooser();
  JFileChooser seletorARQUIVO_aut = new JFileChooser();
  JFileChooser seletorARQUIVO_aut_midi = new JFileChooser();
  JFileChooser seletorARQUIVO_theme = new JFileChooser();
  JFileChooser seletorARQUIVO_cartasintese = new JFileChooser();
  JFileChooser seletorARQUIVO_ily = new JFileChooser();
  /**
   * Path of the carta being edited. It starts as the constructor argument, changes on open and
   * save-as, and becomes "semnome.car" for a new carta. A null value makes saveFile fall back to
   * saveAsFile, and singleNAME needs the name to contain a dot.
   */
  String currFileName = null;
  String currInstrumentName = null;
  /**
   * True when the text differs from the last load or save. verificaSeAbandona asks before
   * discarding only while it is set, and atualizaLegenda then prefixes "* " to the title.
   * areaEDICAO_caretUpdate sets it on every caret move, and a successful load or save clears it.
   */
  boolean alterado = false;
  /**
   * Set after a successful open from the toolbar and after save or save-as.
   */
  boolean lidoesalvo = false;
  /**
   * The document behind areaEDICAO, taken in inicia after the text has been loaded.
   */
  Document cartaDOCUMENTO;
  /**
   * Parsed form of the carta file. areaEDICAO_caretUpdate returns at once while it is null. The
   * theme, carta-síntese, automaton and Lilypond exporters read notes, instruments and val values
   * from it, so they need a carta loaded first.
   */
  CartaSOM_A car;
  String filename;
  /**
   * File that receives the name of the last opened or saved carta. guardaNomeCarta writes it; the
   * path is built in the constructor.
   */
  String arq_recuperacao;
  /**
   * Pause state for botaoPAUSE_actionPerformed. Each press flips it, and botaoSTOP_actionPerformed
   * resets it to false so that the next press of pause pauses again instead of resuming.
   */
  boolean flagPAUSE = false;

  //********************************************************************************************************************* Filtros
  JInterface interFACE;
  /**
   * Each filter pairs an extension with the description shown in its chooser. Four choosers share
   * the java extension, so they differ only in the description and in the folder they start in.
   */
  JFiltroArquivo filter = new JFiltroArquivo("car", "Carta");
  JFiltroArquivo filter_ins = new JFiltroArquivo("ins", "Instrumento");
  JFiltroArquivo filter_aut = new JFiltroArquivo("java", "Interface ");
  JFiltroArquivo filter_aut_midi = new JFiltroArquivo("java", "Interface Midi");
  JFiltroArquivo filter_theme = new JFiltroArquivo("java", "Método");
  JFiltroArquivo filter_cartasintese = new JFiltroArquivo("java", "Classe");
  JFiltroArquivo filter_ily = new JFiltroArquivo("ly", "Partitura");

  //********************************************************************************************************************* Undo
  boolean editPLAYFLAG = false;
  /**
   * Collects every undoable edit of areaEDICAO through the listener added in the constructor.
   * abrirArquivo and botaoNEW_actionPerformed discard its contents, so undo cannot go back past a
   * load or a new carta.
   */
  protected UndoManager undoManager = new UndoManager();


  //********************************************************************************************************************* Cores
  boolean encontrouINS = false;
  // Cores
  Color corRUN = new Color(255, 255, 230);
  /**
   * Button tints: pale yellow corRUN marks the interpret buttons, pale green corPLAY the play
   * buttons, and white corFILE the about button.
   */
  Color corPLAY = new Color(230, 255, 230);
  Color corSTOP = new Color(255, 220, 220);
  Color corFILE = new Color(255, 255, 255);

  /**
   * carFile and the frame references below are created by openChart and dropped by closeChart.
   * closeChart calls into them, so it may only run after openChart has succeeded, which the opened
   * flag ensures.
   */
  private File carFile;
  private JEditor edit;
  private JQuadroInstrumento instrumentFrame;
  private JQuadroOrquestra orquestra;
  protected JQuadroFormaDeOnda waveform;
  private JQuadroOrtogonal orthogonal;
  private JQuadroEnvoltoria envelope;
  /**
   * Names derived in openChart. interpretWAVfilename is the carta name with .wav;
   * defaultPCMfilename and defaultWAVfilename are the temp files deleted on each opening; the
   * output names are where an earlier rendering is looked for.
   */
  protected String interpretPCMfilename;
  protected String interpretWAVfilename;
  protected String outputPCMfilename;
  protected String outputWAVfilename;
  protected String defaultPCMfilename;
  protected String defaultWAVfilename;

  //********************************************************************************************************************* Construtor
  public JEditor(JInterface interf, String filename_) {

    // Salva interface
    interFACE = interf;
    // filename keeps the path given here. currFileName starts equal to it but later follows open
    // and save-as, while filename stays unchanged.
    filename = filename_;
    currFileName = filename;
    String dirU = ".";
    // barra is a field initialiser declared further down, but Java runs all field initialisers
    // before the constructor body, so it already holds the file separator here. The path is
    // relative, so ultimo/ultimo.txt lands under the JVM's working directory.
    arq_recuperacao = dirU + barra + "ultimo" + barra + "ultimo.txt";


    // A fixed-width font keeps the columns of note and instrument lines aligned as typed.
    areaEDICAO.setFont(new Font("Monospaced", Font.PLAIN, 12));
    // Registered before any text is loaded. abrirArquivo then discards the edits that its own
    // setText produced, so the first undo cannot empty the loaded carta.
    areaEDICAO.getDocument().addUndoableEditListener(
            new UndoableEditListener() {
              public void undoableEditHappened(UndoableEditEvent e) {
                undoManager.addEdit(e.getEdit());
              }
            }
            );
    // A null icon leaves the frame's title bar with no icon.
    setFrameIcon(null);

    setMaximizable(true);
    setResizable(true);
    // The frame cannot be closed from its title bar. Leaving goes through
    // fileExit_actionPerformed, which ends the whole program after the save question.
    setClosable(false);

    // Preenche car/nomedoarquivo.car
    seletorARQUIVO.setFileFilter(filter);
    // A folder remembered by the main interface from an earlier open takes precedence over the car
    // folder under user.dir. aberturaDeArquivo updates that remembered folder.
    if (interFACE.caminhoCORRENTE == null) {
      seletorARQUIVO.setCurrentDirectory(new File(carDIR()));
    }
    else {
      seletorARQUIVO.setCurrentDirectory(new File(interFACE.caminhoCORRENTE));
    }
    // Preenche ins/nomedoarquivo.ins
    seletorARQUIVO_ins.setFileFilter(filter_ins);
    // Each chooser below starts in its own folder under user.dir: ins, aut, tma, cas and ily.
    // autDIR and autDIRmidi give the same path, so two choosers share a folder.
    seletorARQUIVO_ins.setCurrentDirectory(new File(insDIR()));

    // Preenche aut/nomedoarquivo.java
    seletorARQUIVO_aut.setFileFilter(filter_aut);
    seletorARQUIVO_aut.setCurrentDirectory(new File(autDIR()));

    // Preenche aut/nomedoarquivo.java
    seletorARQUIVO_aut_midi.setFileFilter(filter_aut_midi);
    seletorARQUIVO_aut_midi.setCurrentDirectory(new File(autDIRmidi()));

    // Preenche tma/nomedoarquivo.java
    seletorARQUIVO_theme.setFileFilter(filter_theme);
    seletorARQUIVO_theme.setCurrentDirectory(new File(temaDIR()));

    // Preenche cas/nomedoarquivo.java
    seletorARQUIVO_cartasintese.setFileFilter(filter_cartasintese);
    seletorARQUIVO_cartasintese.setCurrentDirectory(new File(cartasinteseDIR()));

    // Preenche ily/nomedoarquivo.ly
    seletorARQUIVO_ily.setFileFilter(filter_ily);
    seletorARQUIVO_ily.setCurrentDirectory(new File(ilyDIR()));

    // Sem arquivo de carta, nada a carregar
    File arquivo = new File(filename);
    // Without an existing file the constructor stops here. inicia, openChart and setCarta never
    // run, so the frame gets no toolbar or text pane, and car stays null.
    if (!arquivo.exists()) {
      return;
    }
    try {
      // The steps run in a fixed order: parse the carta, load its text, build the GUI, create the
      // analysis frames, and refresh the title last so that it replaces the one openChart set. Any
      // exception is printed and construction continues.
      car = new CartaSOM_A(filename);
      abrirArquivo(filename);
      inicia();
      openChart(filename);
      atualizaLegenda();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // openChart already stored the carta it parsed. If one of the steps above threw, car holds the
    // last parse that succeeded, or null if none did.
    setCarta(car);

  } // public JEditor(JInterface interf, String filename_)

  public void setCarta(CartaSOM_A car) {
    this.car = car;
  }


  //********************************************************************************************************************* Acoes em Botoes
  public void actionPerformed(ActionEvent e) {
    // The command string is read and dropped; all controls are handled through the adapter classes
    // instead.
    e.getActionCommand();
  } // public void actionPerformed(ActionEvent e)

  //********************************************************************************************************************* Monta a interface do editor
  private void inicia() throws Exception {
    // Icons come from the img folder under user.dir. ImageIcon reports no error for a missing
    // file, so the button just shows no picture.
    imagem1 = new ImageIcon(imgDIR() + "/stock_open_24.png");
    imagem2 = new ImageIcon(imgDIR() + "/stock_save_24.png");
    imagem3 = new ImageIcon(imgDIR() + "/help.png");
    imagem4 = new ImageIcon(imgDIR() + "/stock_save_as_24.png");
    imagem5 = new ImageIcon(imgDIR() + "/stock_exec_24.png");
    imagem6 = new ImageIcon(imgDIR() + "/play_button.png");
    imagem6a = new ImageIcon(imgDIR() + "/filenew.png");
    imagem7 = new ImageIcon(imgDIR() + "/stock_new_24.png");
    imagem8 = new ImageIcon(imgDIR() + "/player_rew.png");
    imagem10 = new ImageIcon(imgDIR() + "/pause_button.png");
    imagem11 = new ImageIcon(imgDIR() + "/stop_button.png");
    imagem12 = new ImageIcon(imgDIR() + "/gnome-dev-mouse-ball.png");
    imagem13 = new ImageIcon(imgDIR() + "/gtk-cancel.png");
    imagem14 = new ImageIcon(imgDIR() + "/crop.png");
    imagem15 = new ImageIcon(imgDIR() + "/fileimport.png");
    imagem16 = new ImageIcon(imgDIR() + "/emblem-apps.png");
    imagem26 = new ImageIcon(imgDIR() + "/circle2.png");
    imagem27 = new ImageIcon(imgDIR() + "/stock-go-forward.png");
    imagem28 = new ImageIcon(imgDIR() + "/go-next.png");
    imagem_seek_backward = new ImageIcon(imgDIR() + "/media-seek-backward.png");
    imagem_seek_forward = new ImageIcon(imgDIR() + "/media-seek-forward.png");

    // No wrapping, so each carta form stays on the line where it was written.
    areaEDICAO.setLineWrap(false);
    areaEDICAO.setColumns(80);
    // The cast works because a JInternalFrame's default content pane is a JPanel.
    contentPane = (JPanel) getContentPane();
    cartaDOCUMENTO = areaEDICAO.getDocument();
    contentPane.setLayout(laiout);
    setTitle("Carta espectral");
    barraDeStatus.setText(" ");

    // Menus
    menuARQUIVOS.setText("Arquivos");
    // Choosing this menu enables item8 through fileMenu_actionPerformed.
    menuARQUIVOS.addActionListener(new EDITOR_fileMENU_ActionAdapter(this));
    menuSAIR.setText("Sair");
    menuSAIR.addActionListener(new EDITOR_fileExitMENU_ActionAdapter(this));
    menuAJUDA.setText("Ajuda");
    menuSOBRE.setText("Sobre o SOM-A");
    menuSOBRE.addActionListener(new EDITOR_aboutMENU_ActionAdapter(this));

    // Botoes
    botaoABRIR.setIcon(imagem1);
    botaoABRIR.addActionListener(new EDITOR_botaoOPEN_actionAdapter(this));
    botaoABRIR.setToolTipText("Abrir carta");
    botaoSALVAR.setIcon(imagem2);
    botaoSALVAR.addActionListener(new EDITOR_botaoSAVE_actionAdapter(this));
    botaoSALVAR.setToolTipText("Salvar carta");
    botaoSOBRE.setIcon(imagem3);
    botaoSOBRE.addActionListener(new EDITOR_botaoABOUT_actionAdapter(this));
    botaoSOBRE.setToolTipText("Sobre o programa SOM-A");
    botaoSOBRE.setBackground(corFILE);
    botaoSALVACOMO.setIcon(imagem4);
    botaoSALVACOMO.addActionListener(new EDITOR_botaoSAVEAS_actionAdapter(this));
    botaoSALVACOMO.setToolTipText("Salvar carta como");
    botaoINTERPRETA_ADD.setIcon(imagem5);
    botaoINTERPRETA_ADD.addActionListener(new EDITOR_botaoRUN_ADD_actionAdapter(this));
    botaoINTERPRETA_ADD.setToolTipText("Interpretar com o instrumento complexo");
    botaoINTERPRETA_ADD.setBackground(corRUN);
    botaoINTERPRETA_PUR.setIcon(imagem16);
    botaoINTERPRETA_PUR.addActionListener(new EDITOR_botaoRUN_PURE_actionAdapter(this));
    botaoINTERPRETA_PUR.setToolTipText("Interpretar com o instrumento fundamental");
    botaoINTERPRETA_PUR.setBackground(corRUN);
    botaoINTERPRETA_VAT.setIcon(imagem14);
    botaoINTERPRETA_VAT.addActionListener(new EDITOR_botaoRUN_VAT_actionAdapter(this));
    botaoINTERPRETA_VAT.setToolTipText("Interpretar com o instrumento vetorial resultante");
    botaoINTERPRETA_VAT.setBackground(corRUN);
    botaoTOCARARQUIVO.setIcon(imagem6);
    botaoTOCARARQUIVO.addActionListener(new EDITOR_botaoPLAYFILE_actionAdapter(this));
    botaoTOCARARQUIVO.setToolTipText("Tocar arquivo wav");
    botaoTOCARPUR.setIcon(imagem26);
    botaoTOCARPUR.addActionListener(new EDITOR_botaoPLAYPUR_actionAdapter(this));
    botaoTOCARPUR.setToolTipText("Tocar o som fundamental");
    botaoTOCARPUR.setBackground(corPLAY);
    botaoTOCARADD.setIcon(imagem27);
    botaoTOCARADD.addActionListener(new EDITOR_botaoPLAYADD_actionAdapter(this));
    botaoTOCARADD.setToolTipText("Tocar o som complexo");
    botaoTOCARADD.setBackground(corPLAY);
    botaoTOCARVAT.setIcon(imagem28);
    botaoTOCARVAT.addActionListener(new EDITOR_botaoPLAYVAT_actionAdapter(this));
    botaoTOCARVAT.setToolTipText("Tocar a senoide vetorial resultante");
    botaoTOCARVAT.setBackground(corPLAY);
    botaoNOVO.setIcon(imagem7);
    botaoNOVO.addActionListener(new EDITOR_botaoNEW_actionAdapter(this));
    botaoNOVO.setToolTipText("Carta nova");
    botaoPAUSA.setIcon(imagem10);
    botaoPAUSA.addActionListener(new EDITOR_botaoPAUSE_actionAdapter(this));
    botaoPAUSA.setToolTipText("Pausa");
    botaoPARAR.setIcon(imagem11);
    botaoPARAR.addActionListener(new EDITOR_botaoSTOP_actionAdapter(this));
    botaoPARAR.setToolTipText("Parar");
    areaEDICAO.setLineWrap(false);

    // Itens do menu de arquivos
    item1.setText("Carta nova");
    // The "Carta nova" item shares its action with botaoNOVO, so both ask the same save question.
    item1.addActionListener(new EDITOR_botaoNEW_actionAdapter(this));
    item2.setText("Abrir carta");
    // Opening through the menu calls aberturaDeArquivo directly and, unlike the toolbar button,
    // leaves the button states as they are.
    item2.addActionListener(new EDITOR_item2_actionAdapter(this));
    item3.setText("Salvar");
    item3.addActionListener(new EDITOR_item3_actionAdapter(this));
    item4.setText("Salvar como");
    // "Salvar como" goes through item4_actionPerformed, which calls saveFile. saveFile shows the
    // chooser only when currFileName is null.
    item4.addActionListener(new EDITOR_item4_actionAdapter(this));
    // Every caret move calls areaEDICAO_caretUpdate, which may play the note under the caret and
    // always marks the carta as changed.
    areaEDICAO.addCaretListener(new EDITOR_areaEDICAO_caretAdapter(this));

    // Barra de ferramentas
    toolBar.add(botaoNOVO);
    toolBar.add(botaoABRIR);
    toolBar.add(botaoSALVAR);
    toolBar.add(botaoSALVACOMO);
    toolBar.add(botaoINTERPRETA_ADD);
    toolBar.add(botaoTOCARADD);
    toolBar.add(botaoPARAR);
    toolBar.add(botaoPAUSA);
    toolBar.add(botaoTOCARARQUIVO);

    // menuARQUIVOS gets the four file items, a separator and Sair. The bar itself receives only
    // menu.
    menuARQUIVOS.add(item1);
    menuARQUIVOS.add(item2);
    menuARQUIVOS.add(item3);
    menuARQUIVOS.add(item4);
    menuARQUIVOS.addSeparator();
    menuARQUIVOS.add(menuSAIR);
    barraMENU.add(menu);
    setJMenuBar(barraMENU);

    // BorderLayout regions: tools at the top, status at the bottom, and the scrolling text in the
    // centre, which takes the remaining space.
    contentPane.add(toolBar, BorderLayout.NORTH);
    contentPane.add(barraDeStatus, BorderLayout.SOUTH);
    contentPane.add(painelROLANTE, BorderLayout.CENTER);
    areaEDICAO.setMargin(new Insets(10, 10, 10, 10));
    // The text area becomes the scroll pane's view, so long cartas scroll instead of growing the
    // frame.
    painelROLANTE.getViewport().add(areaEDICAO, null);

    menu.add(item8);
    menu.add(item9);
    menu.add(item10);
    menu.add(item11);
    menu.add(item6);
    menu.add(item7);
    // All six items start disabled; only item8 is later enabled, by fileMenu_actionPerformed.
    item6.setEnabled(false);
    item7.setEnabled(false);
    item8.setEnabled(false);
    item9.setEnabled(false);
    item10.setEnabled(false);
    item11.setEnabled(false);
  }




  //************************************************************************************* Interface
  private boolean modified = false;
  private boolean opened = false;
  private int playbuffersize;
  protected JProgressBar progress;
  private JToolBar status;
  private JMenuItem tile;
  private JMenuItem save;
  private JMenuItem close;

  //********************************************************************************************************************* Diretorio atual
  String dirAtual() {
    // The current folder as a relative path.
    return ".";
  }

  /**
   * Both values are read once, when the editor is built. Every *DIR method below joins a fixed
   * subfolder to diretorioSOMA, so the folders are relative to where the JVM was started, not to
   * the carta's own folder.
   */
  String barra = System.getProperty("file.separator");
  String diretorioSOMA = System.getProperty("user.dir");

  //********************************************************************************************************************* Pastas de trabalho
  public String wavDIR() {
    // For example, with user.dir /home/u/soma on a Unix system this gives /home/u/soma/wav.
    return diretorioSOMA + barra + "wav";
  }

  public String carDIR() {
    return diretorioSOMA + barra + "car";
  }

  public String insDIR() {
    return diretorioSOMA + barra + "ins";
  }

  public String autDIR() {
    return diretorioSOMA + barra + "aut";
  }

  public String autDIRmidi() {
    // Same path as autDIR, so MIDI automaton files and carta automata share one folder.
    return diretorioSOMA + barra + "aut";
  }

  public String temaDIR() {
    return diretorioSOMA + barra + "tma";
  }

  public String cartasinteseDIR() {
    return diretorioSOMA + barra + "cas";
  }

  public String ilyDIR() {
    return diretorioSOMA + barra + "ily";
  }

  public String carMID() {
    // Same path as midDIR.
    return diretorioSOMA + barra + "mid";
  }

  public String pcmDIR() {
    return diretorioSOMA + barra + "pcm";
  }

  public String midDIR() {
    return diretorioSOMA + barra + "mid";
  }

  public String imgDIR() {
    return diretorioSOMA + barra + "img";
  }

  //****************************************** Nomes de arquivos de trabalho
  public String singleNAME() {
    // The name of the carta the editor holds, as opened or saved. It must contain a dot.
    // "flauta.car" gives "flauta"; a name with no dot makes lastIndexOf return -1, and substring
    // then throws.
    String nome = new File(currFileName).getName();
    // lastIndexOf picks the last dot, so "a.b.car" gives "a.b".
    return nome.substring(0, nome.lastIndexOf("."));
  }

  public String carFILENAME() {
    // For example, currFileName /x/car/flauta.car gives flauta.car. The folder is dropped, and
    // carFILE places the name under carDIR instead.
    return singleNAME() + ".car";
  }

  public String insFILENAME() {
    // A fixed name, not derived from the carta.
    return "simples.car";
  }

  public String pcmFILENAME() {
    // Fixed names inside the pcm folder: temp.pcm for the default output and one file per
    // interpretation mode. Each new run of a mode overwrites the previous file, whatever carta
    // produced it.
    return "temp.pcm";
  }

  public String pcmPURFILENAME() {
    return "fundamental.pcm";
  }

  public String pcmADDFILENAME() {
    return "complexo.pcm";
  }

  public String pcmVATFILENAME() {
    return "vetorial.pcm";
  }

  public String midFILENAME() {
    return singleNAME() + ".mid";
  }

  public String wavFILENAME() {
      // Returned as the main interface holds it, with no folder joined, so wavFILE gives back this
      // same value.
      return interFACE.arquivoWAVElido;
  }

  //****************************************** Diretorios + nome de arquivos
  public String carFILE() {
    // System.getProperty("file.separator") gives the same value held in barra.
    return carDIR() + System.getProperty("file.separator") + carFILENAME();
  }

  public String insFILE() {
    return insDIR() + System.getProperty("file.separator") + insFILENAME();
  }

  public String pcmPURFILE() {
    return pcmDIR() + System.getProperty("file.separator") + pcmPURFILENAME();
  }

  public String pcmADDFILE() {
    return pcmDIR() + System.getProperty("file.separator") + pcmADDFILENAME();
  }

  public String pcmVATFILE() {
    return pcmDIR() + System.getProperty("file.separator") + pcmVATFILENAME();
  }

  public String midFILE() {
    return midDIR() + System.getProperty("file.separator") + midFILENAME();
  }

  public String wavFILE() {
    return wavFILENAME();
  }

  public String defaultPCMFILE() {
    // openChart deletes this file and the one from defaultWAVFILE before each opening.
    return pcmDIR() + System.getProperty("file.separator") + pcmFILENAME();
  }

  public String defaultWAVFILE() {
    return wavDIR() + System.getProperty("file.separator") + "temp.wav";
  }


  //********************************************************************************************************************* Fecha carta
  private void closeChart() {
    // Calls stopInterpret on the interpret panel and re-enables the panel, then tells each frame
    // to drop the carta before the fields are nulled, since those calls go through the fields. It
    // dereferences edit, instrumentFrame, orquestra, orthogonal, waveform, progress, close and
    // save, which exist only after openChart has succeeded; openChart calls it only while opened
    // is true.
    if (this.interFACE.interpretPanel != null) {
      this.interFACE.interpretPanel.stopInterpret();
      this.interFACE.interpretPanel.setEnabled(true);
    }
    car = null;
    edit.setCarta(null);
    instrumentFrame.setInstrument(null);
    orquestra.setCarta(null);
    orthogonal.setCarta(null);
    waveform.setWaveSource(null);

    // With these references cleared, the frames are no longer reachable from this editor.
    edit = null;
    instrumentFrame = null;
    orquestra = null;
    orthogonal = null;
    waveform = null;
    envelope = null;

    // Resets the progress bar and title and disables the menu items. opened becomes false so the
    // next openChart does not close again.
    progress.setValue(0);
    progress.setString("");
    this.setTitle("SOM-A");
    close.setEnabled(false);
    save.setEnabled(false);
    opened = false;
  }

  //**************************************************************************************************************************************************************
  // Converte arquivo wav (PCM) em arquivo pcm (PCM)
  //**************************************************************************************************************************************************************
  public File wav2pcm(String nomeWAV, String nomePCM) {
    // Decodes the wav with the Java Sound API and copies its raw sample bytes, with no header,
    // into nomePCM. Any exception is printed and null is returned.
    try {
      File arquivoWAV = new File(nomeWAV);
      AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(arquivoWAV);
      AudioFormat formatoAudio = audioInputStream.getFormat();
      // The buffer holds one second of audio: 44100 Hz with 4-byte frames gives 44100 × 4 = 176400
      // bytes.
      int tamanhoBuffer = (int) formatoAudio.getSampleRate() * formatoAudio.getFrameSize();
      byte[] buffer = new byte[tamanhoBuffer];

      int bytesLidos = 0;
      RandomAccessFile raf = new RandomAccessFile(nomePCM, "rw");
      // Emptied first, so no bytes of a longer earlier conversion stay at its end.
      raf.setLength(0);
      // read returns -1 at the end of the stream, which ends the loop. A return of 0 writes
      // nothing and reads again.
      while (bytesLidos >= 0) {
        bytesLidos = audioInputStream.read(buffer, 0, buffer.length);
        if (bytesLidos >= 0) {
          // Only the bytes actually read are written, so a short last read adds no stale bytes
          // from the previous pass.
          raf.write(buffer, 0, bytesLidos);
        }
      }
      raf.close();

      return new File(nomePCM);

    }
    catch (Exception e) {
      System.out.println(e);
      return null;
    }
  }

  //********************************************************************************************************************* Fins de linhas e separadores
  static final char ASCII_SPACE = ' ';
  static final char ASCII_TAB = '\t';
  static final char ASCII_LF = '\n';
  static final char ASCII_CR = '\r';

  static final char ASCII_PERIOD_COMMA = ';';
  static final char ASCII_OPEN_PARENTHESIS = '(';
  static final char ASCII_CLOSE_PARENTHESIS = ')';


   /**
    * Parses the carta, derives the working file names, deletes stale temp output, builds the
    * instrument, orchestra, waveform, orthogonal and envelope frames, and sets the progress bar
    * from any PCM already rendered. Any failure is shown in an error dialog and leaves opened
    * unchanged. The tile, save and close items are recreated on each call.
    */
   private void openChart(String filename){
        tile = new JMenuItem("Todos os Quadros Exibidores");
        save=new JMenuItem("Salvar carta");
        close=new JMenuItem("Fechar carta");
        // The constructor calls atualizaLegenda afterwards, which replaces this title.
        setTitle("Carta: "+"SOM-A"+"  "+filename);
        try{
            // closeChart disables save and close, which here are the items just created; both are
            // enabled again further down.
            if (opened) closeChart();
            car=new CartaSOM_A(filename);
            carFile = new File(filename);
            // The carta name with .wav in place of its extension, so flauta.car gives flauta.wav.
            // A name with no dot throws, and the catch below reports it.
            interpretWAVfilename=
            (carFile.getName()).substring(0, (carFile.getName()).lastIndexOf("."))+".wav";
            defaultPCMfilename=defaultPCMFILE();
            defaultWAVfilename=defaultWAVFILE();
            // Deleting the temp files keeps an earlier carta's output from being shown for this
            // one.
            File pcmtemp=new File(defaultPCMfilename);
            File wavtemp=new File(defaultWAVfilename);
            if (pcmtemp.exists()) pcmtemp.delete();
            if (wavtemp.exists()) wavtemp.delete();
            // Same path as defaultPCMfilename, which was just deleted above. A PCM file therefore
            // exists below only if a wav rendering gets converted into it.
            outputPCMfilename=pcmDIR()+ System.getProperty("file.separator")+"temp.pcm";
            // Where a rendering of this carta is looked for: wav/<name>.wav.
            outputWAVfilename=wavDIR()+ System.getProperty("file.separator")+interpretWAVfilename;
            // edit points back to this editor so that closeChart can clear its carta through it.
            edit=this; // edit refers to this editor
            instrumentFrame=new JQuadroInstrumento(null);
            orquestra=new JQuadroOrquestra(instrumentFrame);
            // The waveform frame reads the PCM path at the carta's sample rate.
            waveform=new JQuadroFormaDeOnda(outputPCMfilename,car.getSR());
            orthogonal=new JQuadroOrtogonal();
            // Read before orquestra.setCarta(car), so the envelope limits come from the orchestra
            // as it stands right after construction.
            float max_env0=orquestra.getMaxENV();
            float min_env0=orquestra.getMinENV();
            envelope=new JQuadroEnvoltoria(null,max_env0,min_env0);
            // the charts to construct must know which the current (opened) chart is
            orquestra.setCarta(car);
            envelope.setCarta(car);
            setCarta(car);
            // Length in samples: with T1 0, T2 2 and SR 44100 this is (2 − 0) × 44100 = 88200.
            waveform.setDisplayLength((long)((car.getT2()-car.getT1())*car.getSR()));
            instrumentFrame.setEnvelope(envelope);
            // The waveform and envelope frames and this editor are shown.
            waveform.setVisible(true);
            envelope.setVisible(true);
            setVisible(true);
            modified=false;
            save.setEnabled(true);
            close.setEnabled(true);
            // The main interface rearranges its frames, and its interpret panel is enabled for the
            // new carta.
            interFACE.changeFrameLayout(1);
            interFACE.interpretPanel.setEnabled(true);
            // A new bar on each opening, scaled from 0 to 2048.
            progress=new JProgressBar();
            progress.setMaximum(2048);
            progress.setValue(0);
            // all play buttons start disabled
            botaoTOCARPUR.setEnabled(false);
            botaoTOCARADD.setEnabled(false);
            botaoTOCARVAT.setEnabled(false);
            botaoTOCARARQUIVO.setEnabled(false);
            File pcm=new File(outputPCMfilename);
            File wav=new File(outputWAVfilename);
            // An earlier rendering of this carta is converted to raw PCM in outputPCMfilename, and
            // its path is handed to the main interface.
            if (wav.exists()) {
               pcm=wav2pcm(outputWAVfilename, outputPCMfilename);
               interFACE.arquivoPCM=pcm.getAbsolutePath();
            }

            if (pcm.exists())
             try {
                    RandomAccessFile raf=new RandomAccessFile(outputPCMfilename,"r");
                    // The fraction of expected bytes already rendered, scaled to 2048, counting
                    // four bytes per sample. For 88200 samples, 352800 bytes are expected, and a
                    // 176400-byte file sets the bar to 1024, half way. If reading the length
                    // fails, the bar stays at zero.
                    progress.setValue ( (int)
                             (raf.length()*progress.getMaximum()/((car.getT2()-car.getT1())*car.getSR()*4.0f)  ) );
                     raf.close(); raf=null;
                  }
                catch (Exception ef){}
            else {
               // With no PCM, pause and stop are also off, since there is nothing to play.
               botaoTOCARPUR.setEnabled(false);
               botaoTOCARADD.setEnabled(false);
               botaoTOCARVAT.setEnabled(false);
               botaoPAUSA.setEnabled(false);
               botaoPARAR.setEnabled(false);

            }
            tile.setEnabled(true);
            // Marks a carta as open so the next call closes it first.
            opened=true;

        } catch (Exception e){
              // The dialog carries the exception text. Frames created before the failure stay as
              // they are.
              JOptionPane.showMessageDialog(this,
              "JInterface: Erro na abertura da carta "+filename+"\n"+e, // message to user
              "Abrir", JOptionPane.ERROR_MESSAGE);
             }

     }
	
   /**
    * Returns whether the current text may be discarded. An unchanged carta returns true at once;
    * otherwise the answer to a three-button dialog decides, with Cancelar as the default button.
    */
   boolean verificaSeAbandona() {
      if (!alterado) return true;
      Object[] opcoes = { "Sim", "Não","Cancelar"};
      int n=JOptionPane.showOptionDialog(this,"Salvar a carta antes?",
		   "Carta", JOptionPane.YES_NO_CANCEL_OPTION,
		   JOptionPane.QUESTION_MESSAGE,null, opcoes, opcoes[2]);
       // With custom options, the dialog returns the index of the chosen button, 0, 1 or 2, which
       // match YES_OPTION, NO_OPTION and CANCEL_OPTION. Closing the dialog returns CLOSED_OPTION,
       // which lands in default.
       switch (n) {
         case JOptionPane.YES_OPTION:
		(System.out).println("passou no save file");
		// The result of the save decides, so a failed save keeps the text.
		return saveFile();
	case JOptionPane.NO_OPTION:
		(System.out).println("no_option");
      		return true;
	case JOptionPane.CANCEL_OPTION:
		return false;
	default:   //TECLA ESC foi pressionada
		return true;
        }
      
        }

   /**
    * Shows the file name after the last '/' in the title, with "* " in front when the text has
    * changed, so /x/car/flauta.car gives "Carta:  * flauta.car". A path that uses backslashes has
    * no '/', so lastIndexOf gives -1 and the whole path is shown; a null name shows semtitulo.
    */
   void atualizaLegenda() {
      String legenda;
      if (currFileName == null) {
         legenda = "semtitulo";
      } else {
         legenda = currFileName.substring(1 + currFileName.lastIndexOf("/"),
                                        currFileName.length());
      }
      if (alterado)
	legenda="* "+legenda;
         setTitle("Carta:  "+legenda);
      }

   /**
    * System.exit ends the whole program, not just this frame, once verificaSeAbandona allows it.
    */
   public void fileExit_actionPerformed(ActionEvent e) {
      
            if (verificaSeAbandona()) 
                  System.exit(0);
   }

   public void fileMenu_actionPerformed(ActionEvent e) {
       // The only place where item8 is turned on.
       item8.setEnabled(true);  
   }

   public void helpAbout_actionPerformed(ActionEvent e) {
      //AQUI BOTAMOS O ABOUT
      helpAbout();
 }

   /**
    * A window-closing event is handled as the exit command, so the same save question is asked.
    */
   protected void processWindowEvent(WindowEvent e) {
        if(e.getID()==WindowEvent.WINDOW_CLOSING)  fileExit_actionPerformed(null);
   }
	
   void helpAbout() {
      // The about dialog is made modal before it is shown, at a fixed screen position.
      JSobre dlg = new JSobre();
      dlg.setLocation(420,380);
      dlg.setModal(true);
      dlg.show();

    }

   void helpManual() {
      // Unlike the about dialog, the manual is not made modal.
      JManual manual = new JManual("Manual da linguagem SOM-A");
      manual.setLocation(420, 220);
      manual.show();
       
   }

   void helpContents() {
   }
   
   /**
    * Returns true only when the user may discard the text, approves a file in the chooser, and
    * abrirArquivo reads it; && skips the read after a cancel. The folder of the selection is then
    * stored in interFACE.caminhoCORRENTE, so new editors open there.
    */
   boolean aberturaDeArquivo() {
       
       if (!verificaSeAbandona()) return false;
       seletorARQUIVO.setApproveButtonText("Abrir");
       boolean aberto = JFileChooser.APPROVE_OPTION==seletorARQUIVO.showOpenDialog(this)
            && abrirArquivo(seletorARQUIVO.getSelectedFile().getPath());    

         try {
               // After a cancel, getSelectedFile may be null, in which case the exception is
               // ignored, or it may be an earlier selection, which is then used.
               File f=new File(seletorARQUIVO.getSelectedFile().getPath());
	       // getParent() drops the file name, and the separator is appended to match the folder
	       // form used elsewhere.
	       String caminho=f.getParent()+barra;
	       seletorARQUIVO.setCurrentDirectory(new File(caminho));
               interFACE.caminhoCORRENTE=caminho;
         }catch (Exception ex){}
         repaint();
         return aberto;
      }   
   
   /**
    * Replaces the whole block of instrument nomeins with one rebuilt from instrumento. The first
    * occurrence of the name must lie inside that instrument's header, because the block is found
    * from it: back to the nearest '(' and forward to the '(' that opens the next ins or exe form.
    * If the name is absent, indexOf gives -1 and charAt throws.
    */
   void replaceInstrumento(InstrumentoAditivo instrumento,String nomeins) {
       String tex=areaEDICAO.getText();
       int i=tex.indexOf(nomeins);
       // posini keeps the start of the name, while i moves one past it for the forward scan.
       int posini=i++,posfim=0;
       boolean para=false;
       for (;tex.charAt(posini)!='(';posini--);
       // posfim is updated at each '(' before the keyword test, so when "ins" or "exe" is reached
       // posfim is the '(' just before it, and everything up to there, comments included, is
       // removed. The bound keeps c3 inside the text.
       while ((i<tex.length()-2)&&(!para)) {
          char c1=tex.charAt(i);
          char c2=tex.charAt(i+1);
          char c3=tex.charAt(i+2);
          if (c1=='(') posfim=i;
          String comando=new String(""+c1+c2+c3);
          if ((comando.equalsIgnoreCase("ins"))||(comando.equalsIgnoreCase("exe"))) para=true;          
          i++;
       }
       // cut() removes the range and also places it on the system clipboard, replacing whatever
       // the user had copied.
       areaEDICAO.setSelectionStart(posini);
       areaEDICAO.setSelectionEnd(posfim);
       areaEDICAO.cut();
       // After the cut, the caret sits where the old block started, so the new block takes its
       // place.
       int posicao=areaEDICAO.getCaretPosition();
       // The rebuilt block: a header line, one indented line per unit in parentheses from its
       // toString, then the closing parenthesis and a blank line.
       String novoins="(ins 990 "+nomeins+"\n";
       Unidade_H[] unidades=instrumento.getUnits();
       for (int j=0;j<unidades.length;j++)
         novoins+="   "+"("+unidades[j].toString()+")"+"\n";
       novoins+=")"+"\n\n";
       areaEDICAO.insert(novoins,posicao);
       // Marks the carta as changed and refreshes the title with the '*' mark.
       alterado=true;
       atualizaLegenda();       
    }
  
  /**
   * Rewrites the val form with the current values of interFACE.car, putting valor in parameter
   * iparm and also storing it in that carta: 0 is T1, 1 T2, 2 SR, 3 A, 4 T, 5 N, 6 L. The form is
   * found at the first "val" (lower case, else upper case) and ends at the '(' of the next ins or
   * exe form, so any text in between is replaced as well.
   */
  void replaceVAL(int iparm, float valor) {
       String tex=areaEDICAO.getText();
       // A "val" inside an earlier comment or word would be taken instead. If neither case is
       // found, charAt(-1) throws.
       int i=tex.indexOf("val");
       if (i<0) i=tex.indexOf("VAL");
       int posini=i++,posfim=0;
       boolean para=false;
       for (;tex.charAt(posini)!='(';posini--);
       while ((i<tex.length()-2)&&(!para)) {
          char c1=tex.charAt(i);
          char c2=tex.charAt(i+1);
          char c3=tex.charAt(i+2);
          if (c1=='(') posfim=i;
          String comando=new String(""+c1+c2+c3);
          if ((comando.equalsIgnoreCase("ins"))||(comando.equalsIgnoreCase("exe"))) para=true;          
          i++;
       }
       areaEDICAO.setSelectionStart(posini);
       areaEDICAO.setSelectionEnd(posfim);
       areaEDICAO.cut();
       int posicao=areaEDICAO.getCaretPosition();
       String t1=""+interFACE.car.getT1();
       String t2=""+interFACE.car.getT2();
       String sr=""+interFACE.car.getSR();
       String an=""+interFACE.car.getA();
       String tr=""+interFACE.car.getT();
       String no=""+interFACE.car.getN();
       String le=""+(int)interFACE.car.getL();
       // Only the chosen field changes; the others keep the carta's values. iparm 2 with valor
       // 22050.7 writes 22050 and calls setSR(22050), since SR and L are cast to int.
       switch (iparm) {
             case 0: t1=""+valor;  interFACE.car.setT1(valor);
              break;
             case 1: t2=""+valor;  interFACE.car.setT2(valor);
              break;
             case 2: sr=""+(int)valor;  interFACE.car.setSR((int)valor);
              break;
             case 3: an=""+valor;  interFACE.car.setA(valor);
              break;
             case 4: tr=""+valor;  interFACE.car.setT(valor);
              break;
             case 5: no=""+valor;  interFACE.car.setN(valor);
              break;
             // There is no break here, but default is empty, so the fall-through does nothing.
             case 6: le=""+(int)valor;  interFACE.car.setL(valor);
             default:
       }
       // Written as a single line ending in a blank line, with a space before the closing
       // parenthesis.
       String novoval="(val "+t1+" "+t2+" "+sr+" "+ an+" "+tr+" "+no+" "+le+" "+")"+"\n\n";
       areaEDICAO.insert(novoval,posicao);
       alterado=true;
       atualizaLegenda();               
    }   

    /**
     * Replaces the notes between the exe line and the stp form with notas, preceded by the blocks
     * of novos_instrumentos. The exe line itself stays: posini moves from the first "exe" (or
     * "EXE") to the end of its line, and posfim ends at the '(' of "(stp". If there is no exe
     * form, or no line break after it, charAt throws.
     */
    void replaceNotasEaddNovosInstrumentos(Vector notas, LinkedList novos_instrumentos) {
       String tex=areaEDICAO.getText();
       int i=tex.indexOf("exe");
       if (i==-1) i=tex.indexOf("EXE");
       int posini=i,posfim=0;
       boolean para=false;
       for (;(tex.charAt(posini)!='\n')&&(tex.charAt(posini)!='\r');posini++);
       while ((i<tex.length()-2)&&(!para)) {
          char c1=tex.charAt(i);
          char c2=tex.charAt(i+1);
          char c3=tex.charAt(i+2);
          if (c1=='(') posfim=i;
            String comando=new String(""+c1+c2+c3);
            if ((comando.equalsIgnoreCase("stp"))||(comando.equalsIgnoreCase("STP"))) para=true;          
            i++;
       }
       areaEDICAO.setSelectionStart(posini);
       areaEDICAO.setSelectionEnd(posfim);
       areaEDICAO.cut();
       // Each instrument block is inserted at posini, which then moves past it, so the blocks keep
       // the list order and the notes follow them.
       for (int j=0;j<novos_instrumentos.size();j++) {
            InstrumentoAditivo instrumento=(InstrumentoAditivo)novos_instrumentos.get(j);
            String nomeins=instrumento.getNome();
            String novoins="(ins 990 "+nomeins+"\n";
            Unidade_H[] unidades=instrumento.getUnits();
            for (int k=0;k<unidades.length;k++)
                    novoins+="   "+"("+unidades[k].toString()+")"+"\n";
            novoins+=")\n\n";
            areaEDICAO.insert(novoins,posini);
            posini+=novoins.length();
       }
       // Notes start after a line break, one per line, indented by three spaces, in the order of
       // the vector.
       String novapartit="\n";
       for (int j=0;j<notas.size();j++) {
            Nota nota=(Nota)notas.get(j);
            novapartit+="   "+nota.toString()+"\n";
       }
       areaEDICAO.insert(novapartit,posini);
       alterado=true;
       atualizaLegenda();       
    }

    /**
     * Same search as replaceNotasEaddNovosInstrumentos: the exe line is kept, and everything from
     * its end up to the '(' of "(stp" is replaced by one indented line per note.
     */
    void replaceNotas(Vector notas) {       
       String tex=areaEDICAO.getText();
       int i=tex.indexOf("exe");
       if (i==-1) i=tex.indexOf("EXE");
       int posini=i,posfim=0;
       boolean para=false;
       for (;(tex.charAt(posini)!='\n')&&(tex.charAt(posini)!='\r');posini++);
       while ((i<tex.length()-2)&&(!para)) {
          char c1=tex.charAt(i);
          char c2=tex.charAt(i+1);
          char c3=tex.charAt(i+2);
          if (c1=='(') posfim=i;
            String comando=new String(""+c1+c2+c3);
            if ((comando.equalsIgnoreCase("stp"))||(comando.equalsIgnoreCase("STP"))) para=true;          
            i++;
       }
       areaEDICAO.setSelectionStart(posini);
       areaEDICAO.setSelectionEnd(posfim);
       areaEDICAO.cut();
       String novapartit="\n";
       for (int j=0;j<notas.size();j++) {
            Nota nota=(Nota)notas.get(j);
            novapartit+="   "+nota.toString()+"\n";
       }
       areaEDICAO.insert(novapartit,posini);
       alterado=true;
       atualizaLegenda();       
    }
    
    /**
     * Loads a file into the editor and makes it the current carta. The char array is sized by the
     * file's length in bytes, which is enough for encodings that use one or more bytes per char.
     * On a read failure it returns false and shows a status message.
     */
    boolean abrirArquivo(String nomeArquivo) {                  
          try {
             File arquivo = new File(nomeArquivo);
             int tamanho=(int)arquivo.length();
             int lidos=0;
             FileReader entrada = new FileReader(arquivo);
             char dados[] = new char[tamanho];
             // read may return fewer chars than asked for; lidos carries the offset so each pass
             // continues where the last one ended.
             while (entrada.ready())
                lidos=lidos+ entrada.read(dados,lidos,tamanho-lidos);
             entrada.close();
             areaEDICAO.setText(new String(dados,0,lidos));
             // The setText above produced undoable edits; dropping them keeps undo from emptying
             // the loaded carta.
             undoManager.discardAllEdits();
             areaEDICAO.select(0,0);
	     areaEDICAO.setBackground(new Color(255,251,240));
             currFileName=nomeArquivo;
             // Cleared after setText and select, because the caret moves they cause run
             // areaEDICAO_caretUpdate, which sets the flag.
             alterado = false;
             atualizaLegenda();
	     // Records the opened name in arq_recuperacao.
	     guardaNomeCarta(arq_recuperacao,currFileName);
	     return true;
          } catch (IOException ioe) {
             barraDeStatus.setText("Não foi possível abrir o arquivo: " + nomeArquivo);
             return false;
            } 
        }
		
   /**
    * Writes nome as the whole content of arq_recup. The file is deleted first because a "rw"
    * RandomAccessFile does not truncate, so a shorter name would otherwise keep the tail of a
    * longer one. writeBytes keeps only the low byte of each char. Failures, such as a missing
    * ultimo folder, are ignored.
    */
   void guardaNomeCarta(String arq_recup,String nome){
                    File f=new File(arq_recup);
                    f.delete();
                   try {
                        RandomAccessFile raf=new RandomAccessFile(arq_recup,"rw");
                        raf.writeBytes(nome);
                     }catch (Exception e2){}
    }
   
   /**
    * Writes the text to currFileName, asking for a name first when none is set. saveAsFile sets
    * currFileName before calling back here, so the two cannot loop. On success the name is passed
    * to interFACE.abrirCarta and recorded in the recovery file.
    */
   boolean saveFile() {
	 if (currFileName==null)
             return saveAsFile();
        try {
           File file = new File(currFileName);
           // FileWriter uses the platform's default encoding and replaces any existing file.
           FileWriter out = new FileWriter(file);
           String text = areaEDICAO.getText();
           out.write(text);
           out.close();
           alterado = false;
	   lidoesalvo=true;
           barraDeStatus.setText("Foi salva a carta " + currFileName);
           atualizaLegenda();

           interFACE.abrirCarta(currFileName);	
           guardaNomeCarta(arq_recuperacao,currFileName);
	   // When given a file, setCurrentDirectory uses its parent, so the chooser reopens in the
	   // saved file's folder.
	   seletorARQUIVO.setCurrentDirectory(seletorARQUIVO.getSelectedFile());
           return true;

        } catch (IOException ioe) {
                // A write failure is reported in the status bar, and alterado stays set.
                barraDeStatus.setText("Não foi possível salvar " + currFileName);
                return false;

            }
	
   }

   /**
    * Asks for a name in the carta chooser, preselecting the current one, then saves through
    * saveFile. Returns saveFile's result, or false on cancel.
    */
   boolean saveAsFile() {
	repaint();
       	if (currFileName!=null)
       	    seletorARQUIVO.setSelectedFile(new File(currFileName));
	seletorARQUIVO.setApproveButtonText("Salvar");
        seletorARQUIVO.setDialogTitle("Salvar a carta como");
        int opcao=seletorARQUIVO.showSaveDialog(this);
        if (JFileChooser.APPROVE_OPTION == opcao) {
            // Must be set before calling saveFile, which would otherwise come back here.
            currFileName=seletorARQUIVO.getSelectedFile().getPath();
            repaint();
            boolean salvo=saveFile();
           try {
               // saveFile already passed this name to interFACE.abrirCarta on success. This call
               // runs whatever saveFile returned, and any exception from it is ignored.
               interFACE.abrirCarta(currFileName);	
           } catch (Exception esave) {}
      	   interFACE.nomearquivo=currFileName;
	   seletorARQUIVO.setCurrentDirectory(seletorARQUIVO.getSelectedFile());	
	   lidoesalvo=true;
           return salvo; }	     

	     else {repaint();
                   return false;}	
	
   }
   
   /**
    * Saves the whole editor text as an instrument file chosen in the ins chooser, starting from an
    * empty name. Returns false on cancel.
    */
   boolean saveAsInstrument() {
       repaint();
       String insFileName="";
       seletorARQUIVO_ins.setSelectedFile(new File(insFileName));
       seletorARQUIVO_ins.setApproveButtonText("Salvar");
       seletorARQUIVO_ins.setDialogTitle("Salvar o instrumento como");
       int opcao=seletorARQUIVO_ins.showSaveDialog(this);
       if (JFileChooser.APPROVE_OPTION==opcao) {
            insFileName=seletorARQUIVO_ins.getSelectedFile().getPath();
            repaint();
	    seletorARQUIVO_ins.setCurrentDirectory(seletorARQUIVO_ins.getSelectedFile());
            return saveInstrument(insFileName);
       } else {
          repaint();
          return false;
       }
   }   
                  
   /**
    * The whole text area is written, not a single instrument block.
    */
   boolean saveInstrument(String insFileName) {
      try {
           File file = new File(insFileName);
           FileWriter out = new FileWriter(file);
           String text = areaEDICAO.getText();
           out.write(text);
           out.close();
           barraDeStatus.setText("Instrumento salvo " + insFileName);
           return true;
      } catch (IOException ioe) {
            barraDeStatus.setText("Não foi possível salvar " + insFileName);
            return false;
      }
   }        
  
   /**
    * Exports the melody as Java source. The file name defaults to the carta name plus .java.
    */
   boolean saveAsTheme() {
       repaint();
       String themeFileName=singleNAME()+".java";
       seletorARQUIVO_theme.setSelectedFile(new File(themeFileName));
       seletorARQUIVO_theme.setApproveButtonText("Salvar");
       seletorARQUIVO_theme.setDialogTitle("Salvar o tema como");
       int opcao=seletorARQUIVO_theme.showSaveDialog(this);
       if (JFileChooser.APPROVE_OPTION==opcao) {
            themeFileName=seletorARQUIVO_theme.getSelectedFile().getPath();
            repaint();
	    seletorARQUIVO_theme.setCurrentDirectory(seletorARQUIVO_theme.getSelectedFile());
            return saveTheme(themeFileName);
       } else {
          repaint();
          return false;
       }
   } 

  /** Salva um arquivo com o tema melódico da carta.
   * @param themeFileName nome do arquivo a ser salvo 
   * @return se foi salvo
   */  
  boolean saveTheme( String themeFileName )
   { try 
    { File file = new File( themeFileName );
      FileWriter out = new FileWriter( file );
      // The carta name becomes both the method name and the melody name, so it must be a valid
      // Java identifier for the output to compile: "flauta" gives "public static Melody flauta()".
      String linha = "public static Melody " + singleNAME() + "()\n";
      out.write(linha);
      linha = "{\n";
      out.write(linha);
      linha = "  Melody mel = new Melody();\n";
      out.write(linha);
      linha = "  mel.setName(\"" + singleNAME() +"\");\n";
      out.write(linha);
      // Tempo, transposition and norm come from the val values A, T and N; BPM and metre come from
      // the carta.
      Vector notas = car.getNotas();
      double tempo = car.getA(); 
      double transposition = car.getT();
      double norma = car.getN();
      int bpm = car.getBPM(); 
      int metro = car.getMETRO(); 
      linha = "  mel.setTempo(" + tempo + "f);\n";
      out.write(linha);
      linha = "  mel.setBPM("+bpm+");\n";
      out.write(linha);
      linha = "  mel.setMetro("+metro+");\n";
      out.write(linha);
      
      // The first note's place, so no rest comes before it. A carta with no notes gives an empty
      // theme.
      double t0A = notas.isEmpty() ? 0.0 : ((Nota) notas.get(0)).getT0();
      double durA = notas.isEmpty() ? 0.0 : ((Nota) notas.get(0)).getDuration();
  
      for (int j = 0; j < notas.size(); j++) 
      {  Nota nota = (Nota) notas.get(j); 
          // Frequency is scaled by T and amplitude by N, and a result under 30 Hz becomes a silent
          // 30 Hz note. For example, 10 Hz with T 2 gives 20, which is written as 30 with
          // amplitude 0.
          double frequencia = nota.getFrequency() * transposition;
          double amplitude = nota.getAmplitude() * norma;
          if (frequencia < 30.0)
          {  frequencia = 30.0;
            amplitude = 0.0;
          }
          
          // calcula as pausas entre notas
          double t0 = ((Nota) notas.get(j)).getT0();
          double dur = ((Nota) notas.get(j)).getDuration();
          // A rest is written when a note starts after the previous one has ended: a note at 0
          // lasting 1, then one at 1.5, gives a rest of 0.5. Overlapping notes get no rest, and
          // nothing is shortened.
          if (t0 > t0A+durA)
          {   String sdurs = interFACE.reformata(t0-(t0A+durA),3) + "f";
              linha = "  mel.addNote(new Nota("+sdurs+", 0, 0));\n ";
              out.write(linha);
              t0A = t0;
              durA = dur;
          }
          // Durations are written unscaled here; tempo goes once into setTempo.
          String sdur = interFACE.reformata(nota.getDuration(),3)+"f";
          String sfre = interFACE.reformata(frequencia,3)+"f";
          String samp = interFACE.reformata(amplitude,3)+"f";
          linha = "  mel.addNote(new Nota("+sdur+", "+sfre+", "+samp+"));\n";
          out.write(linha);
          t0A = t0;
          durA = dur;
      }
      // The generated method ends by returning the melody it built.
      linha = "  return mel;\n";
      out.write(linha);
      linha = "}\n";
      out.write(linha);
      out.close();
      barraDeStatus.setText("Foi salvo o tema "+ themeFileName);
      return true;   
    }
    catch( IOException e )
    {  barraDeStatus.setText( "Não foi possível salvar o tema " + themeFileName  );
       return false;
    }
  }  
  
  /** Salva a carta-síntese escolhendo o arquivo.
   * @return se foi salvo
   */  
  boolean saveAsCartaLandatia()
  {  repaint();  
    
    // The class name is the carta name in upper case, so "flauta" gives FLAUTA.java. A fixed
    // locale keeps the result the same on every machine; under a Turkish default, 'i' would become
    // a dotted capital.
    String cartasinteseFileName = (singleNAME()).toUpperCase(Locale.FRENCH) + ".java"; 
    seletorARQUIVO_cartasintese.setSelectedFile( new File( cartasinteseFileName ) );
    seletorARQUIVO_cartasintese.setApproveButtonText("Salvar");
    seletorARQUIVO_cartasintese.setDialogTitle("Salvar carta-síntese como");
    int opcao = seletorARQUIVO_cartasintese.showSaveDialog( this );
    // Cancel or a dialog error returns false without writing.
    if ( JFileChooser.APPROVE_OPTION == opcao )
    {  cartasinteseFileName = seletorARQUIVO_cartasintese.getSelectedFile().getPath();
      repaint();
      seletorARQUIVO_cartasintese.setCurrentDirectory(seletorARQUIVO_cartasintese.getSelectedFile());
      return saveCartaLandatia( cartasinteseFileName );
    }
    else 
    { repaint();
      return false;
    }
  }
  
  /** Salva a carta landatia como.java
   * @return se foi salvo
   */  
  boolean saveCartaLandatia(String cartasinteseFileName )
   {  try 
      { File file = new File( cartasinteseFileName );
        // Writes a Java class whose constructor builds a Polifonia. A first pass over the carta's
        // instruments declares each one with its units, a second adds one voice per instrument
        // holding that instrument's notes, and the tail renders and shows the sound and waits for
        // a key. Instrument names become variable names, so they must be distinct, valid
        // identifiers. Errors from the carta, such as a ClassCastException, are not caught here.
        FileWriter out = new FileWriter( file );
        String linha = "import landatia.*; \n\n";
        out.write(linha);
        linha = "public class " + (singleNAME()).toUpperCase(Locale.FRENCH)+ "\n";
        out.write(linha);
        linha = "{\n";
        out.write(linha);
        linha = "  Polifonia polifonia;\n\n";
        out.write(linha);
        linha = "  public " + (singleNAME()).toUpperCase(Locale.FRENCH) + "() \n";
        out.write(linha);
        linha = "  {\n";
        out.write(linha);
        linha = "    polifonia = new Polifonia();\n";
        out.write(linha);
        
        Enumeration orquestra = car.getInstrumentos();
         
        // cria os instrumentos
        InstrumentoAditivo ins; 
        String nomeVOZ;
        
        while (orquestra.hasMoreElements())
        { ins = (InstrumentoAditivo) orquestra.nextElement();
          nomeVOZ = ins.getNome();        
          Unidade_H[] unidades = ins.getUnits();
          // Each instrument and its units become local variables named after it: instrument a,
          // unit 0 gives curvaa0, enva0 and uha0.
          linha = "    InstrumentoAditivo "+nomeVOZ+" = new InstrumentoAditivo(); \n";
          out.write(linha);
        
          for (int i=0; i < unidades.length; i++)
          { Unidade_H unid = unidades[i];
            float h = unid.getH();
            float fase = unid.getPhase();
            Envoltoria envoltoria = unid.getEnvelope();
            float lambda = unid.getLambda();
            // The envelope's curve must be a TabelaLin; any other type throws ClassCastException.
            TabelaLin curva = (TabelaLin) envoltoria.getCURV();
            linha = "    Curva curva"+nomeVOZ+i+" = new Curva(720); \n";
            out.write(linha);
            linha = "    Envoltoria env"+nomeVOZ+i+" = new Envoltoria(); \n";
            out.write(linha);
            linha = "    UnidadeH uh"+nomeVOZ+i+" = new UnidadeH(); \n";
            out.write(linha);
            float[] pq = new float[2];
            // Breakpoints are read from 0 through getTableSize() inclusive, so a size of 3 writes
            // four addPonto lines.
            for (int j=0; j < curva.getTableSize()+1; j++)
            { pq = curva.breakpoint(j);
              float x = pq[0];
              float y = pq[1];
              linha = "    curva"+nomeVOZ+i+".addPonto("+x+", "+y+"); \n";
              out.write(linha);
            }
            linha = " \n";
            out.write(linha);
            linha = "    env"+nomeVOZ+i+".setCURVA(curva"+nomeVOZ+i+"); \n";
            out.write(linha);
            linha = "    uh"+nomeVOZ+i+".setEnvoltoria(env"+nomeVOZ+i+"); \n";
            out.write(linha);
            linha = "    uh"+nomeVOZ+i+".setH("+h+"); \n";
            out.write(linha);
            linha = "    uh"+nomeVOZ+i+".setLambda("+lambda+"); \n";
            out.write(linha);
            linha = "    uh"+nomeVOZ+i+".setFase("+fase+"); \n\n";
            out.write(linha);
            linha = "    "+nomeVOZ+".addUnidade(uh"+nomeVOZ+i+"); \n\n";
            out.write(linha);
          }
        }
        
        // cria as vozes 
        orquestra = car.getInstrumentos();
         
        // An Enumeration cannot be rewound, so the voice pass runs over a fresh one fetched just
        // above.
        while (orquestra.hasMoreElements())
        { ins = (InstrumentoAditivo) orquestra.nextElement();
          nomeVOZ = ins.getNome();
          linha = "     \n";
          out.write(linha);
          
          linha = "    Voz voz"+nomeVOZ+" = new Voz("+nomeVOZ+"); \n";
          out.write(linha);
          linha = "    Melodia mel"+nomeVOZ+" = new Melodia(); \n\n";
          out.write(linha);      
          
          // Every voice scans the whole note list and keeps only the notes whose name matches its
          // instrument, ignoring case.
          Vector notas = car.getNotas();  
          double tempo = car.getA(); 
          double transposition = car.getT();
          double norma = car.getN();
          int bpm      = car.getBPM();
          
           // Here durations and rests are multiplied by tempo, unlike in saveTheme: duration 0.5
           // with A 2 gives 1.0 before formatting.
           linha = "    mel"+nomeVOZ+".setAndamento(" + tempo + "f);\n";
           out.write(linha);
           linha = "    mel"+nomeVOZ+".setBPM("+bpm+");\n";
           out.write(linha);
        
          double t0A = 0.0;
          double durA = 0.0;
          // Finds this voice's first note. The loop stops one index past it, so the main loop
          // starts at j-1 on that note. With no note for this voice, j ends at notas.size() (0 for
          // a carta with no notes) and the main loop writes nothing.
          int j = 0;
          boolean ok=true;
          while (ok && j < notas.size())
          { Nota nota = (Nota) notas.get(j); 
            if ((nomeVOZ).equalsIgnoreCase(nota.getNome()))
            { t0A = ((Nota) notas.get(j)).getT0();
              durA = ((Nota) notas.get(j)).getDuration();
              if (t0A > 0.0)
              {   String sdurs = interFACE.reformata(t0A*tempo,3) + "f";
                  linha = "    mel"+nomeVOZ+".addNota(new Nota("+sdurs+", 30, 0));\n ";
                  out.write(linha);
              }
              ok=false;
            }
            j++;
          }
          
          for (int k=Math.max(j-1,0); k < notas.size(); k++)
          { Nota nota = (Nota) notas.get(k); 
            if ((nomeVOZ).equalsIgnoreCase(nota.getNome()))
            {  double frequencia = nota.getFrequency() * transposition;
              double amplitude = nota.getAmplitude() * norma;
              // Below 30 Hz the note becomes silent at 31 Hz.
              if (frequencia <30.0)
              {  frequencia = 31.0;
                amplitude = 0.0;
              }
              
              double t0 = ((Nota) notas.get(k)).getT0();
              double dur = ((Nota) notas.get(k)).getDuration();
              // Trace output to the console.
              System.out.println("t0="+t0+"; dur="+dur);
              
              // calcula as pausas entre notas
              if (t0> t0A+durA)
              {   double durak = (t0-(t0A+durA))*tempo;
                  System.out.println("Uma pausa:     t0="+t0+";  (t0-(t0A+durA)) = " + (t0-(t0A+durA)));
                  String sdurs = interFACE.reformata(durak,3) + "f";
                  linha = "    mel"+nomeVOZ+".addNota(new Nota("+sdurs+", 30, 0));\n ";
                  out.write(linha);
                  
                  t0A=t0A+durA;
                  durA = t0-(t0A+durA);
              }
              
             // escreve a nota
              String sdur = interFACE.reformata(nota.getDuration()*tempo,3)+"f";
              String sfre = interFACE.reformata(frequencia,3)+"f";
              String samp = interFACE.reformata(amplitude,3)+"f";
              linha = "    mel"+nomeVOZ+".addNota(new Nota("+sdur+", "+sfre+", "+samp+"));\n";
              out.write(linha);
                      
              // These assignments set the reference for the next rest, whatever the branch above
              // computed.
              t0A = t0;
              durA = dur;
            }
          }
          // The melody goes into the voice and the voice into the polyphony, one pair per
          // instrument.
          linha = "    voz"+nomeVOZ+".addMelodia(mel"+nomeVOZ+");\n ";
          out.write(linha);
          
          linha = "   polifonia.addVoz(voz"+nomeVOZ+");\n ";
          out.write(linha);
        }
        
        //roda e visualiza o som
        linha = " \n ";
           out.write(linha);
        // The generated constructor ends by rendering the sound, showing it, and exiting once a
        // key is read from standard input.
        linha = "   Som som = polifonia.getSom(); \n ";
           out.write(linha);
        linha = "   som.visualiza(); \n ";
           out.write(linha);
        linha = "   try{ System.in.read(); \n ";
           out.write(linha);
        linha = "        System.exit(0); \n ";
           out.write(linha);
        linha = "      } \n ";
           out.write(linha);
        linha = "   catch(Exception e){}; \n ";
           out.write(linha);
        linha = " } \n\n ";
           out.write(linha);
           
        // A main method that only constructs the class, so the generated file runs on its own.
        linha = "   public static void main(String args[]) \n ";
           out.write(linha);
        linha = "   { new "+(singleNAME()).toUpperCase(Locale.FRENCH)+"(); \n ";
           out.write(linha);
        linha = "   }    \n ";
           out.write(linha);
        linha = "}\n";
        out.write(linha);
        
        
        out.close();
        
        barraDeStatus.setText("Foi salva a carta-síntese "+ cartasinteseFileName);
        return true;   
      }
      catch( IOException e )
      {  barraDeStatus.setText( "Não foi possível salvar a carta-síntese " + cartasinteseFileName  );
         return false;
      }
  }  
    
  
  /** Salva o automato contido na área de edição.
   * @return se foi salvo
   */  
  boolean saveAsAutomaton()
  {  repaint();  
    // The declared interface name is fixed as InterCARTA, and a public interface compiles only in
    // a file with that name.
    String autFileName = "InterCARTA.java";
    seletorARQUIVO_aut.setSelectedFile( new File( autFileName ) );
    seletorARQUIVO_aut.setApproveButtonText("Salvar");
    seletorARQUIVO_aut.setDialogTitle("Salvar autômato como");
    int opcao = seletorARQUIVO_aut.showSaveDialog( this );
    if ( JFileChooser.APPROVE_OPTION == opcao )
    {  autFileName = seletorARQUIVO_aut.getSelectedFile().getPath();
      repaint();
      seletorARQUIVO_aut.setCurrentDirectory(seletorARQUIVO_aut.getSelectedFile());
      return saveAutomaton( autFileName );
    }
    else 
    { repaint();
      return false;
    }
  }
  

  /** Salva um arquivo com os dados do autômato.
   * @param autoFileName nome do arquivo a ser salvo 
   * @return se foi salvo
   */  
  boolean saveAutomaton( String autoFileName )
  { try 
    { File file = new File( autoFileName );
      // Writes the text as a Java interface holding three gain constants, two taken from interFACE
      // and one fixed at 1.0, and a String array cartaINTERNA with one element per kept line. The
      // text must not contain '"' or '\', which are copied without escaping into string literals.
      FileWriter out = new FileWriter( file );
      // ends with a line break, so the last line is written too
      String texto = areaEDICAO.getText() + "\n";
 
      String t1 = "" + car.getT1();
      String t2 = "" + car.getT2();
      String sr = "" + car.getSR();
      String a = "" + car.getA();
      String t = "" + car.getT();
      String n = "" + car.getN();
      String l = "" + (int) car.getL();
      
      String linha = "public interface InterCARTA\n";
      out.write(linha);
      linha = "{\n";
      out.write(linha);
      linha = "double ganhoPUR = " + interFACE.ganho_pur  + ";\n";
      out.write(linha);
      linha = "double ganhoADD = " + interFACE.ganho_vat  + ";\n";
      out.write(linha);
      linha = "double ganhoVAT = 1.0;\n";
      out.write(linha);
      linha = "String[] cartaINTERNA = {\n";
      out.write(linha);
      int k=0;
      boolean comentario = false;
      linha = "\"";
      // For example, the line (i 0 1 220 1) ; nota becomes "(i 0 1 220 1) ", with the comment
      // dropped and the trailing space kept.
      for (int i=0;i < texto.length();i++)
      { char x = texto.charAt(i);
        // A ';' starts a comment that runs to the end of the line and is dropped. A line is
        // written only when a line break is reached and at least one character was kept. Blank
        // lines, comment-only lines and the empty piece between '\r' and '\n' are therefore
        // skipped. Text after the last line break would never be written, which is why texto
        // ends with one.
        if (!comentario && x == ';')
           comentario = true;
        if (x != '\r' && x != '\n')
        { if (!comentario)
          { linha=linha+x;
            k=k+1;
          }
        }
        else
        { linha = linha + "\",\n";
          if (k>0)
          { out.write(linha);
          }
          linha = "\"";             
          comentario = false;
          k=0;
        }
      }
      // The last element keeps its comma, which a Java array initialiser accepts.
      linha = " };\n";
      out.write(linha);
      linha = "}\n";
      out.write(linha);
      
      out.close();
      barraDeStatus.setText("Foi salvo o autômato "+ autoFileName);
      return true;   
    }
    catch( IOException e )
    {  barraDeStatus.setText( "Não foi possível salvar " + autoFileName  );
       return false;
    }
  }  
  
  /** Salva todos os autômatos midi
   * @param listastring são todos os dados do autômato midi
   * @return se foi salvo
   */
       
  boolean salvarComoAutomatoMidi( LinkedList listastring)
  { 
    // The dialog only confirms the export; the chosen name is not used. Each entry i of
    // listastring is written to the relative path automidi/InterSEQUENCIAMIDIi.java under the
    // working directory, and then the applet class is written. The return value is that of the
    // last entry only, and an empty list writes just the applet and returns false.
    repaint();  
    boolean salvo = false;
    String autMidiFileName = "InterSEQUENCIAMIDI.java";
    
    seletorARQUIVO_aut_midi.setSelectedFile( new File( autMidiFileName ) );
    seletorARQUIVO_aut_midi.setApproveButtonText("Salvar");
    seletorARQUIVO_aut_midi.setDialogTitle("Salvar autômato midi como");
    int opcao = seletorARQUIVO_aut_midi.showSaveDialog( this );
    if ( JFileChooser.APPROVE_OPTION == opcao )
    {   for (int i=0;i<listastring.size();i++)
        {String dadosmidix = (String)listastring.get(i);
        String autMidiFileNamex = "automidi/InterSEQUENCIAMIDI" + i + ".java";
        seletorARQUIVO_aut_midi.setSelectedFile( new File( autMidiFileNamex ) );
        autMidiFileNamex = seletorARQUIVO_aut_midi.getSelectedFile().getPath();
        seletorARQUIVO_aut_midi.setCurrentDirectory(seletorARQUIVO_aut_midi.getSelectedFile());
        repaint();
        // Later results overwrite salvo, so an earlier failure does not show in the return value.
        salvo = salvarAutomatoMidi( autMidiFileNamex,dadosmidix,i);
        }
        // Becomes automidi/autMidiFileName.java, declaring the class autMidiFileName.
        String nomeapplet = "automidi/autMidiFileName";
        saveClasseAppletMidi(nomeapplet,listastring.size());
      return salvo;
    }
    else 
    { repaint();
      return false;
    }
  }
  
  /** Salva um arquivo com os dados do autômato midi.
  * @param autoFileName nome do arquivo a ser salvo 
   * @param dadosmidi são dados do autômato midi
   * @return se foi salvo
   */  
  boolean salvarAutomatoMidi( String autoFileName, String dadosmidi, int ip)
  { try 
    { File file = new File( autoFileName );
      // Writes interface InterSEQUENCIAMIDI<ip> with one int array arrayseqmidi<ip> whose elements
      // are the whitespace-separated tokens of dadosmidi, forty per output line. Tokens are joined
      // with nothing between them, so each must carry its own comma: "0," and "144," give 0,144,.
      FileWriter out = new FileWriter( file );
      StringTokenizer st = new StringTokenizer(dadosmidi);
   
      String linhatexto = "public interface InterSEQUENCIAMIDI" + ip + "\n";
      out.write(linhatexto);
      linhatexto = "{\n";
      out.write(linhatexto);
      linhatexto = "  int[] arrayseqmidi"+ip+" = { \n";
      out.write(linhatexto);
      
      while (st.hasMoreTokens())
    {String linha ="";
    // Up to forty tokens per line; the inner check stops when the data runs out mid-line.
    for(int i=0; i<40; i++)
    {if(st.hasMoreTokens())
    {String valor = st.nextToken();
    linha = linha + valor ;
    }
    }
    out.write("       "+linha);
    out.write("\n");
    }
    linhatexto = "  };\n";
    out.write(linhatexto);
    linhatexto = "}\n";
    out.write(linhatexto);
      
      out.close();
      barraDeStatus.setText("Salvo o autômato midi "+ autoFileName);
      return true;   
    }
    catch( IOException e )
    {  barraDeStatus.setText( "N\u00e3o foi possi\u00edvel salvar " + autoFileName  );
       return false;
    }
  }
 
      // Builds the source text of a MIDI applet from its parameters and writes it to
      // <nomeapplet>.java, reporting the outcome in the status label.
      private void saveClasseAppletMidi(String nomeapplet, int n)
      { //------------gera a classe do applet)
          // gabarito collects the whole applet source as one string, which is written out at the
          // end.
          String gabarito = "\n";
          gabarito += "import java.awt.*;\n";
          gabarito += "import java.applet.*;\n";
          gabarito += "import java.text.*;\n";
          gabarito += "import java.util.*;\n";
          gabarito += "import javax.sound.midi.*;\n\n";
          gabarito += " \n";
          // The name, without its folder, goes into the source verbatim, so it must be a legal Java
          // identifier; it also names the output file, which a public class requires.
          gabarito += "public class "+nomeapplet.substring(nomeapplet.lastIndexOf('/')+1)+" extends Applet implements\n";

          // Builds the implements list five names to a line: conta counts the commas on the
          // current line, and the fifth name ends the line with a line break. With n 7,
          // InterSEQUENCIAMIDI0 to 4 go on the first line and 5 and 6 on the second, with no comma
          // after the last. n must be at least 1 for the header to be complete.
          int conta=0;
          gabarito += "                  ";
          for(int i=0; i<n; i++)
          { gabarito += "InterSEQUENCIAMIDI"+i;
            if (conta<4 && i<(n-1))
            { gabarito += ",";
              conta++;
            }
            else
            if (conta==4 && i<(n-1))
            { gabarito += ",\n";
              gabarito += "                  ";
              conta=0;
            }
          }
          gabarito += " \n";
          gabarito += "{\n";
          // nome keeps the folder prefix, unlike the class name.
          gabarito += "  private String         nome                   = \""+nomeapplet+"\";\n";
          gabarito += "  private int            ninterfaces            = "+n+";\n";
          gabarito += "  private float          bpm                    = 72;\n\n";
          gabarito += " \n";
          gabarito += "  private int            subdivisao_da_seminima = 8;\n";
          // In the generated class, resolution = 72 × 8 = 576 ticks per quarter note.
          gabarito += "  private int            resolucao              = (int)(bpm*subdivisao_da_seminima);\n";
          gabarito += "  private int[]          arrayinterface         = null;\n";
          gabarito += "  private Sequence       sequenciamontada       = null;\n\n";
          gabarito += " \n";
          gabarito += "  private Graphics2D     g2d;\n";
          gabarito += "  private AutomatoMidi   automato;\n";
          gabarito += "  public  boolean        tocando=false;\n";
          gabarito += "  public  boolean        pausado =false;\n";
          gabarito += "  public  boolean        parado  =true;\n\n";
          gabarito += " \n";
          gabarito += "  private double esclarg = 1.5;\n\n";
          gabarito += " \n";
          gabarito += "  int x_crono  = 50;\n";
          gabarito += "  int y_crono  = 17;\n";
          gabarito += "  int l_crono  = 100;\n";
          gabarito += "  int h_crono  = 12;\n";
          gabarito += "  int hdy      = 15;\n\n";
          gabarito += " \n";
          gabarito += "  int y_botao  = 2;\n";
          gabarito += "  int x_botao  = 10;\n\n";
          gabarito += " \n";
          gabarito += "  Font fonte12  = new Font(\"Helvetica\", Font.PLAIN, 12);\n";
          gabarito += "  Font fonte9   = new Font(\"Helvetica\", Font.PLAIN, 9);\n";
          gabarito += "  Font fonte14  = new Font(\"Helvetica\", Font.PLAIN, 14);\n\n";
          gabarito += " \n";
          gabarito += "  Color  corFundo    = Color.white;\n";
          gabarito += "  Color  corLetras   = new Color(120,120,120);\n\n";
          gabarito += " \n";
          gabarito += "  Color  corProgress = new Color(235, 235, 229);\n";
          gabarito += "  Color  corC        = new Color(232,232,235);\n";
          gabarito += "  Color  corCreditos = new Color(170, 170, 170);\n\n";
          gabarito += " \n";
          gabarito += "  int largStop = 20;\n\n";
          gabarito += " \n";
          gabarito += "  Botao gPLAY, gSTOP, gPAUSE;\n\n";
          gabarito += " \n";
          gabarito += "  float durT = 25;\n";
          gabarito += "  private int ativado = 0;\n";
          gabarito += "  double durATUAL     = 0;\n\n";
          gabarito += " \n";
          gabarito += "  int dx = 50;\n";
          gabarito += "  int dy = 10;\n\n";
          gabarito += " \n";
          gabarito += "  public void stop()\n";
          gabarito += "  { if(tocando) automato.para();\n";
          gabarito += "  }\n\n";

          // The generated init builds the buttons, draws the title, assembles a MIDI Sequence from
          // the interface arrays and hands it to an AutomatoMidi.
          gabarito += "public void init()\n";
          gabarito += "{ botoes();\n";
          gabarito += "  g2d = (Graphics2D)getGraphics();\n";
          gabarito += "  this.setBackground(Color.white);\n";
          gabarito += "  desenhaLogo();\n\n";
          gabarito += " \n";
          gabarito += "  //---montando a sequencia\n";
          gabarito += "  Date         hoje  = new Date();\n";
          gabarito += "  int          ano   = 1900+hoje.getYear();\n";
          gabarito += " \n";
          gabarito += "  int          i          = 0;\n";
          gabarito += "  int          itrilha    = -1;\n";
          gabarito += "  long         tempo      = 0;\n";
          gabarito += "  int          comando    = 0;\n";
          gabarito += "  int          canal      = 0;\n";
          gabarito += "  int          operando1  = 0;\n";
          gabarito += "  int          operando2  = 0;\n";
          gabarito += "  ShortMessage msg        = null;\n";
          gabarito += "  Track        trilha     = null;\n\n";
          gabarito += " \n";
          gabarito += "  try{ sequenciamontada = new Sequence(Sequence.PPQ, resolucao);\n";
          gabarito += "     }\n";
          gabarito += "  catch(Exception e){};\n\n";
          gabarito += " \n";
          // The generated init walks all n arrays. Each case reaches a constant inherited from one
          // implemented interface, which is why the applet implements every InterSEQUENCIAMIDI
          // file written before it.
          gabarito += "  for(int z=0; z<ninterfaces; z++)\n";
          gabarito += "  {\n";
          gabarito += "      switch(z)\n";
          gabarito += "      {\n";
          gabarito += " \n";
          // One case per part; for example, case 2 selects arrayseqmidi2.
          for(int i=0; i<n; i++)
          { gabarito += "        case "+i+":arrayinterface = arrayseqmidi"+i+"; break;\n";
          }
          gabarito += "      }\n\n";
          gabarito += " \n";
          gabarito += "      i=0;\n";
          gabarito += "      while(i<arrayinterface.length)\n";
          gabarito += "      {\n";
          gabarito += "        if(itrilha!=arrayinterface[i]) { itrilha = arrayinterface[i];\n";
          gabarito += "                                         trilha  = sequenciamontada.createTrack();\n";
          gabarito += "                                         if(itrilha==0)\n";
          gabarito += "                                         {\n";
          gabarito += "                                           EscritorDeMetaMensagem.addNomeDaTrilha    (trilha, nome, 0);\n";
          // The notice is Java code evaluated inside the generated applet, combining the © sign
          // with the current year there.
          String avisoCopyright = "\" \\u00a9 \"+ ano+ \" Marta Lopes\" ";
          gabarito += "                                           EscritorDeMetaMensagem.addCopyrightNotice (trilha, "+avisoCopyright+", 0);\n";
          gabarito += "                                           EscritorDeMetaMensagem.addNomeDaTrilha    (trilha, \"Parâmetros da partitura (trilha 0)\", 0);\n";
          gabarito += "                                           EscritorDeMetaMensagem.addAndamento       (trilha, (byte)bpm, 0);\n";
          gabarito += "                                           EscritorDeMetaMensagem.addFimDeTrilha     (trilha, 0);\n";
          gabarito += "                                         }\n";
          gabarito += "                                       }\n";
          gabarito += "        i++;  if(i<arrayinterface.length) tempo       = arrayinterface[i];\n";
          gabarito += "        i++;  if(i<arrayinterface.length) comando     = arrayinterface[i];\n";
          gabarito += "        i++;  if(i<arrayinterface.length) canal       = arrayinterface[i];\n";
          gabarito += "        i++;  if(i<arrayinterface.length) operando1   = arrayinterface[i];\n";
          gabarito += "        i++;  if(i<arrayinterface.length) operando2   = arrayinterface[i];\n";
          gabarito += "        i++;  if(i<arrayinterface.length) if(arrayinterface[i]==-1) i++;\n\n";
          gabarito += "        try{ msg = new ShortMessage();\n\n";
          gabarito += "             switch(comando)\n";
          // The switch maps 128, 144 and 192, the MIDI note-off, note-on and program-change status
          // values, to ShortMessage calls; note off always uses velocity 64.
          gabarito += "             { case 128: msg.setMessage(ShortMessage.NOTE_OFF, canal, operando1, 64);\n";
          gabarito += "                         break;\n\n";
          gabarito += "               case 144: msg.setMessage(ShortMessage.NOTE_ON, canal, operando1, operando2);\n";
          gabarito += "                         break;\n\n";
          gabarito += "               case 192: msg.setMessage(ShortMessage.PROGRAM_CHANGE, canal, operando1, 0);\n";
          gabarito += "                         break;\n\n";
          gabarito += "             }\n";
          gabarito += "             trilha.add(new MidiEvent(msg, tempo));\n";
          gabarito += "           }\n";
          gabarito += "        catch(Exception e){};\n";
          gabarito += "      }\n";
          gabarito += "  }\n";
          gabarito += "  automato = new AutomatoMidi(this, sequenciamontada);\n";
          gabarito += "}\n\n";
          // Three buttons 20 pixels apart, labelled with Unicode escapes in the generated source.
          gabarito += "private void botoes()\n";
          gabarito += "{ int bx = 10;\n";
          gabarito += "  gPLAY    = new Botao(bx,    y_botao, largStop, 15, corC, \"\\u2023\", -4, 5, 19);\n";
          gabarito += "  gPAUSE   = new Botao(bx+20, y_botao, largStop, 15, corC, \"\\u22a9\", -4, 2, 12);\n";
          gabarito += "  gSTOP    = new Botao(bx+40, y_botao, largStop, 15, corC, \"\\u220e\", -4, 2, 12);\n";
          gabarito += "}\n\n";
          gabarito += " \n";
          gabarito += "  //-------------interpreta botões\n";
          // ativado selects the lit button: 11 for play, 12 for stop, 13 for pause and 0 for none,
          // as mouseUp sets it.
          gabarito += "  public void paint(Graphics g)\n";
          gabarito += "  { gPLAY.pintaBotao(g);\n";
          gabarito += "    gPAUSE.pintaBotao(g);\n";
          gabarito += "    gSTOP.pintaBotao(g);\n\n";
          gabarito += " \n";
          gabarito += "    desenhaLogo();\n";
          gabarito += "    switch(ativado)\n";
          gabarito += "    {\n";
          gabarito += "      case 11: gPLAY.acendeBotao(g2d);\n";
          gabarito += "               break;\n\n";
          gabarito += "      case 12: gSTOP.acendeBotao(g2d);\n";
          gabarito += "               break;\n\n";
          gabarito += "      case 13: gPAUSE.acendeBotao(g2d);\n";
          gabarito += "               break;\n\n";
          gabarito += "      case  0: this.apaga_botoes_grafos();\n";
          gabarito += "               break;\n\n";
          gabarito += " \n";
          gabarito += "    }\n";
          // While playing, each repaint redraws the progress from the player's elapsed seconds.
          gabarito += "    if(tocando) recuperaCronometro(automato.playback.getSegundos(), durATUAL);\n";
          gabarito += "    //desenhaCronometro(automato.playback.getT()/1000000.0);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  private void desenhaLogo()\n";
          gabarito += "  {\n";
          gabarito += "    g2d.setFont(fonte12);\n";
          gabarito += "    g2d.setColor(corCreditos);\n";
          gabarito += "    g2d.drawString(nome, dx+30, dy+5);\n";
          gabarito += "    g2d.setFont(fonte9);\n";
          gabarito += " \n";
          gabarito += "    g2d.drawString(\"\\u00A9 M.Lopes, 2011\", dx+240, dy+5);\n";
          gabarito += "    Color  corLetras   = new Color(120,120,120);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void desenhaCronometro(double t)\n";
          gabarito += "  { g2d.setColor(corFundo);\n";
          gabarito += "    g2d.fillRect(x_crono-40, y_crono, 40, h_crono+6);\n\n";
          gabarito += " \n";
          gabarito += "    g2d.setColor(corLetras);\n";
          gabarito += "    g2d.setFont(fonte9);\n";
          gabarito += "    g2d.drawString(reformata(t,1)+ \" s\", x_crono-34, y_crono+hdy);\n\n";
          gabarito += " \n";
          gabarito += "    g2d.setColor(corProgress);\n";
          gabarito += "    g2d.setFont(fonte14);\n";
          gabarito += "    g2d.drawString(\"|\", (int)(x_crono+esclarg*t), y_crono+hdy);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  private void inicializaCronometro(double durT)\n";
          gabarito += "  { g2d.setColor(corFundo);\n";
          gabarito += "    g2d.fillRect(x_crono-40, y_crono, 40, h_crono+6);\n";
          gabarito += "    g2d.fillRect(x_crono, y_crono, (int)(x_crono+400), h_crono+6);\n\n";
          gabarito += " \n";
          gabarito += "    g2d.setColor(corLetras);\n";
          gabarito += "    g2d.setFont(fonte14);\n";
          gabarito += "    g2d.drawString(\"|\", (int)(1+x_crono+esclarg*durT), y_crono+hdy);\n";
          gabarito += "    int x1 = (int)( 3+x_crono+esclarg*durT);\n";
          gabarito += "    int x2 = (int)(11+x_crono+esclarg*durT);\n\n";
          gabarito += "    g2d.setFont(fonte9);\n";
          gabarito += "    g2d.drawString(reformata(durT,1)+ \" s\", (int)(15+x_crono+esclarg*durT), y_crono+hdy);\n";
          gabarito += " \n";
          gabarito += "    g2d.drawLine(x1, y_crono+11, x2, y_crono+11);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void recuperaCronometro(double ti, double durT)\n";
          gabarito += "  { g2d.setColor(corFundo);\n";
          gabarito += "    g2d.fillRect(x_crono-40, y_crono, 40, h_crono+6);\n";
          gabarito += "    g2d.fillRect(x_crono, y_crono, (int)(x_crono+400), h_crono);\n\n";
          gabarito += " \n";
          gabarito += "    g2d.setColor(corProgress);\n\n";
          gabarito += "    g2d.setFont(fonte14);\n";
          gabarito += "    for(int i=x_crono; i<(int)(1+x_crono+esclarg*ti); i++)\n";
          gabarito += "    { g2d.drawString(\"|\", i, y_crono+hdy);\n";
          gabarito += "    } \n";
          gabarito += "    g2d.setColor(corLetras);\n";
          gabarito += "    g2d.drawString(\"|\", (int)(1+x_crono+esclarg*durT), y_crono+hdy);\n";
          gabarito += "    int x1 = (int)( 3+x_crono+esclarg*durT);\n";
          gabarito += "    int x2 = (int)(11+x_crono+esclarg*durT);\n";
          gabarito += " \n";
          gabarito += "    g2d.drawLine(x1, y_crono+9, x2, y_crono+9);\n";
          gabarito += "    g2d.setFont(fonte9);\n";
          gabarito += "    g2d.drawString(reformata(durT,1)+ \" s\", (int)(15+x_crono+esclarg*durT), y_crono+hdy);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          // mouseDown presses only a button whose action is allowed in the current state; anything
          // else returns false.
          gabarito += " public boolean mouseDown(Event evt, int x, int y)\n";
          gabarito += "    { Graphics ga = getGraphics();\n\n";
          gabarito += " \n";
          gabarito += "           if (gPLAY.dentroRetangulo(x,y) && parado) gPLAY.apertaBotao(ga);\n";
          gabarito += "      else if (gPLAY.dentroRetangulo(x,y) && pausado) gPLAY.apertaBotao(ga);\n";
          gabarito += "      else if (gSTOP.dentroRetangulo(x,y) && tocando) gSTOP.apertaBotao(ga);\n";
          gabarito += "      else if (gPAUSE.dentroRetangulo(x,y) && tocando) gPAUSE.apertaBotao(ga);\n";
          gabarito += "           else return false;\n";
          gabarito += "      return true;\n";
          gabarito += "    }\n\n";
          gabarito += " \n";
          // mouseUp drives the playback states: play from stopped or paused, stop while playing,
          // pause while playing. Each branch sets tocando, pausado and parado together.
          gabarito += "    public boolean mouseUp(Event evt, int x, int y)\n";
          gabarito += "    { \n";
          gabarito += "        //--------- andamento mais rápido\n";
          gabarito += "        if(gPLAY.dentroRetangulo(x,y)&& parado)\n";
          gabarito += "        {  apaga_botoes_grafos();\n";
          gabarito += "           gPLAY.acendeBotao(g2d);\n";
          gabarito += "           automato.toca(bpm);\n";
          gabarito += "           durATUAL = automato.playback.getDuracaoSegundos();\n";
          gabarito += "           inicializaCronometro(automato.playback.getDuracaoSegundos());\n";
          gabarito += "           tocando=true;\n";
          gabarito += "           pausado = false;\n";
          gabarito += "           parado  = false;\n";
          gabarito += "           ativado = 11;\n";
          gabarito += "        }\n\n";
          gabarito += " \n";
          gabarito += "        else if(gPLAY.dentroRetangulo(x, y) && pausado)\n";
          gabarito += "        {  apaga_botoes_grafos();\n";
          gabarito += "           gPLAY.acendeBotao(g2d);\n";
          gabarito += "           automato.retoma(bpm);\n";
          gabarito += "           inicializaCronometro(automato.playback.getDuracaoSegundos());\n";
          gabarito += "           tocando=true;\n";
          gabarito += "           pausado = false;\n";
          gabarito += "           parado  = false;\n";
          gabarito += "           ativado = 11;\n";
          gabarito += "        }\n\n";
          gabarito += " \n";
          gabarito += "        else if(gSTOP.dentroRetangulo(x,y) && tocando)\n";
          gabarito += "        { apaga_botoes_grafos();\n";
          gabarito += "          gSTOP.acendeBotao(g2d);\n";
          gabarito += "          automato.para();\n";
          gabarito += "          inicializaCronometro(automato.playback.getDuracaoSegundos());\n";
          gabarito += "          tocando = false;\n";
          gabarito += "          pausado = false;\n";
          gabarito += "          parado  = true;\n";
          gabarito += "          ativado = 12;\n";
          gabarito += "        }\n\n";
          gabarito += " \n";
          gabarito += "        else if(gPAUSE.dentroRetangulo(x,y) && tocando)\n";
          gabarito += "        { apaga_botoes_grafos();\n";
          gabarito += "          gPAUSE.acendeBotao(g2d);\n";
          gabarito += "          automato.pausa();\n";
          gabarito += "          tocando = false;\n";
          gabarito += "          pausado = true;\n";
          gabarito += "          ativado = 13;\n";
          gabarito += "        }\n";
          gabarito += "        return true;\n";
          gabarito += "    }\n\n";
          gabarito += " \n";
          gabarito += "  public void apaga_botoes_grafos()\n";
          gabarito += "  { gPLAY.apagaBotao(g2d);\n";
          gabarito += "    gSTOP.apagaBotao(g2d);\n";
          gabarito += "    gPAUSE.apagaBotao(g2d);\n";
          gabarito += "  }\n\n";
          gabarito += "  public void setParado(boolean v)\n";
          gabarito += "  { parado = v;\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void setTocando(boolean v)\n";
          gabarito += "  { tocando = v;\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void setPausado(boolean v)\n";
          gabarito += "  { pausado = v;\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void setAtivado(int v)\n";
          gabarito += "  { ativado = v;\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void acendeStop()\n";
          gabarito += "  { gSTOP.acendeBotao(g2d);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          // The generated reformata limits the fraction digits with a DecimalFormat built for the
          // default locale.
          gabarito += "  public String reformata(double x, int casas)\n";
          gabarito += "  { DecimalFormat df = new DecimalFormat() ;\n";
          gabarito += "    df.setMaximumFractionDigits(casas);\n";
          gabarito += "    return df.format(x);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "}\n\n";
          gabarito += " \n";

          // The template is written line by line. StringTokenizer skips empty tokens, so blank
          // lines vanish from the output, while lines made of a single space survive.
          String appletMidiNamex = nomeapplet+".java";
          try
          { File         file    = new File(appletMidiNamex);
            FileWriter   out     = new FileWriter(file);
            StringTokenizer st   = new StringTokenizer(gabarito, "\n");

            while (st.hasMoreTokens())
            {
              String valor = st.nextToken();
              out.write(""+valor);
              out.write("\n");
            }

            out.close();
            barraDeStatus.setText("Foi salvo o autômato midi "+appletMidiNamex);
          }
          catch(IOException e)
          { barraDeStatus.setText("Não foi possível salvar "+appletMidiNamex);
          }
    }
	
	/**
	 * Exports the score to a Lilypond file chosen in the ily chooser, with Partitura.ily as the
	 * default name. Returns false on cancel.
	 */
	boolean saveAsLilypond(){
		repaint();
		// nome de arquivo padrao
		String ilyFileName = "Partitura.ily";
		seletorARQUIVO_ily.setSelectedFile(new File(ilyFileName));
		// Define file chooser as a save dialog box
		// with the specified text for the approve button
		seletorARQUIVO_ily.setApproveButtonText("Salvar");
		seletorARQUIVO_ily.setDialogTitle("Salvar a partitura Lilypond como");
		
		int opcao = seletorARQUIVO_ily.showSaveDialog(this);
		if (JFileChooser.APPROVE_OPTION == opcao) {
			ilyFileName = seletorARQUIVO_ily.getSelectedFile().getPath();
		    repaint();
			return saveLilypond(ilyFileName);
		}
		
		repaint();
		return false;
	}// save_as
	
	/**
	 * Groups the carta's notes by instrument into one staff each and writes them as Lilypond
	 * notes, with durations relative to the shortest note in the whole carta. A carta with no
	 * notes writes only the header and empty << >> brackets.
	 */
	boolean saveLilypond(String lilyFileName){
		try {
			 File file = new File(lilyFileName);
			 FileWriter out = new FileWriter(file);
		     LinkedList partitura = new LinkedList();
		     // Starting at Float.MAX_VALUE lets the first note set the minimum.
		     float durmin = Float.MAX_VALUE;
		     Vector notas = car.getNotas();
		     
		     LinkedList instrumentos = new LinkedList();
		     // instrumentos holds each name once, and addFirst puts later names in front, so with
		     // notes of a and then b the staves come out b, a.
		     for(int j=0;j<notas.size(); j++){
		    	 Nota nota = (Nota)notas.get(j);
		    	 if(instrumentos.contains(nota.getNome())){
		    		 // nao acrescentar
		    	 }
		    	 else instrumentos.addFirst(nota.getNome());
		    	 // verificar duracao minima
		    	 if(nota.getDuration() < durmin)
		    		 durmin = nota.getDuration();
		     }
		    
		     // For each instrument, its notes in carta order form one voice.
		     for(int k=0;k<instrumentos.size();k++){
		    	String nomeins = (String) instrumentos.get(k);
		    	LinkedList voz = new LinkedList();
		    	for(int j=0;j<notas.size(); j++){
			    	 Nota nota = (Nota)notas.get(j);
		    	     if(nomeins.equalsIgnoreCase(nota.getNome()))
		    	    	 voz.addLast(nota);
	    	    }//j
		        partitura.addLast(voz); // adiciona voz
		    }//
		    
		    
			String linha = "\\header { \n";
		    out.write(linha);
		    linha = "title = \"Composição Algorítmica\" \n";
		    out.write(linha);
		    linha = "subtitle = \"----\" \n"; 
		    out.write(linha);
		    linha = "source = \"Árvores de Tempos\" \n";
		    out.write(linha);
		    linha = "composer = \"Fulano de Tal\" \n";
		    out.write(linha);
		    linha = "enteredby = \"Fulano de Tal\" \n";
		    out.write(linha);
		    linha = "copyright = \"Fulano de Tal\" \n";
		    out.write(linha);
		    linha = "} \n";
		    out.write(linha);	     
		    linha = "\\version \"2.10.33\" \n";
		    out.write(linha);
		    int v=0;
		    linha = "<< \n";
		    out.write(linha);
		    while(v<partitura.size()){
		    	LinkedList  voz = (LinkedList) partitura.get(v);
			    linha = "\\new Staff {\n";
			    out.write(linha);
			    linha = "\\time 4/4\n";
			    out.write(linha);
			    linha = "\\clef treble\n";
			    out.write(linha);
			    // t0a starts at -1 and then holds the end of each note.
			    float t0a = -1f;    
		    	String texto = "";
		    	for(int q=0;q<voz.size();q++){
		    	   Nota nota = (Nota)voz.get(q);
		    	   float t0 = nota.getT0();
		    	   float dur = nota.getDuration();
		    	   float fre = nota.getFrequency();
		    	   String silencio = "";  
		    	   // A gap of more than 0.1 asks for a rest, but pausaLilypond returns an empty
		    	   // string, so no rest text appears.
		    	   if(t0 > t0a + 0.1) 
		    		   silencio = pausaLilypond(t0-t0a);
		    	   // A note of 440 Hz lasting twice the shortest note becomes "  a'8".
		    	   texto += " "+silencio + " " + notaLilypond(fre)+duracaoLilypond(dur,durmin);
		    	   // A break follows notes 0, 12, 24 and so on, so the first line holds a single
		    	   // note.
		    	   if(q%12==0) texto += "\n";    // formatar saida arquivo lilypond
		    	   t0a = t0 + dur;		    	   
		     	} // q
		    	// closes the last line, so the notes after the last break are written too
		    	texto += "\n";
		    
	    	    int cont=0;
		    	boolean comentario = false;
		    	linha = "";
		        // Copies texto line by line. Text from a ';' to the end of the line is dropped,
		        // and lines with no kept characters are not written. Characters after the last
		        // line break would never be written, which is why texto ends with one.
		        for(int i=0;i<texto.length();i++){
		          char x = texto.charAt(i);
		          if(!comentario) if(x==';')comentario = true;
		          if(x=='\r'|| x=='\n' ){
		        	  linha+= "\n";
		        	  if(cont > 0)out.write(linha); // so escreve linhas nao vazias
		        	  linha = "";
		        	  comentario = false;
		        	  cont =0;
		          }
		          else if(!comentario) {
		        	  linha+= x;
		        	  cont++;
		          }//
		        }//
			    // Each staff closes with a brace and a blank line.
			    linha = "} \n";
			    out.write(linha);
			    linha = "\n";
			    out.write(linha);
			    v++;
		        }//v
		      
		      linha = ">> \n";
		      out.write(linha);
		      out.close();  
			  barraDeStatus.setText("Foi salva a partitura Lilypond " + lilyFileName);
			return true;
		 } catch (IOException e) {// catch()
		      barraDeStatus.setText("Não foi possível salvar " + lilyFileName);
		 }//
		 return false;
	}//	
		
	/**
	 * Lilypond's Dutch note names, with sharps as -is, indexed by semitone from c.
	 */
	String [] nomenotas = {"c","cis","d",
			 "dis","e","f",
			 "fis","g","gis",
			 "a","ais","b"};
	// Lilypond's c, nine semitones below a (220 Hz): its octave marks change at each c.
	float fref = 130.8128f;
	
	
	/**
	 * Turns a frequency into a Lilypond pitch name measured from fref.
	 */
	private String notaLilypond(double f){
		// nih counts whole octaves from fref, truncated toward zero, and i is the nearest semitone.
		// Examples: 440 Hz gives 1 and i = 9, "a'", 110 Hz gives i = -3 + 12 = 9 and nih = -1,
		// "a,", 330 Hz gives 1 with i = round(4.02) = 4, "e'", and 261.625 Hz gives 0 with
		// i = round(11.9999) = 12, carried into nih = 1, "c'".
		int nih = (int)log((f/fref),2);
		double q = f/(fref*Math.pow(2,nih));
		int i = (int)Math.round(12*log(q,2));
		// A whole octave (12, or -12 below fref) is carried into nih.
		if(Math.abs(i)==12) { nih += i/12; i = 0; }
		
		// Below fref, q < 1 makes i negative, so 12 is added to bring it back into 0..11, and the
		// note is in the octave below.
		if(i<0) { i = 12+i; nih--; }
		// Trace output to the console.
		System.out.println("i="+i);
		String nome = nomenotas[i];
		// One apostrophe per octave above, one comma per octave below.
		if(nih>0) for(int k=0;k<Math.abs(nih);k++)nome += "'";
		else if(nih<0) for(int k=0;k<Math.abs(nih);k++)nome += ",";
		
		return nome;
	}

	private String duracaoLilypond(float dur, float durmin){
		// The shortest note in the whole score always maps to 16, and dur to the nearest number s
		// of sixteenths. The largest power of two b in s, up to a whole note, gives the value; a
		// further half of b is a dot, any other rest scales it. E.g. with durmin 0.25: dur 0.5
		// gives 8, dur 1 gives 4, dur 0.75 gives "8.", dur 1.25 gives "4*5/4".
		int s = Math.max(1, Math.round(dur/durmin));
		// b is capped at 16 sixteenths, a whole note: dur 5 with durmin 0.25 gives s 20, b 16 and
		// "1*20/16".
		int b = Math.min(16, Integer.highestOneBit(s));
		int durl = 16/b;
		return s==b ? ""+durl : s==b+b/2 ? durl+"." : durl+"*"+s+"/"+b;
	}
	private String pausaLilypond(float dur){
		// No rest text is produced.
		return "";
	}

	public double log(double x, double base)
	{
	    // Change of base: log(8, 2) = ln 8 / ln 2 = 3.
	    return (Math.log(x) / Math.log(base));
	}
	
	
   

    void item2_actionPerformed(ActionEvent e) { 
    	// Opening through the menu; the toolbar's button changes are not applied here.
    	aberturaDeArquivo();    	
    }
    void item3_actionPerformed(ActionEvent e) {
    	saveFile();        
    }
    void item4_actionPerformed(ActionEvent e) {
    	// Calls saveFile, the same as item3.
    	saveFile();    	
    }
    
    private boolean instrumentoEXISTE(String nome){
      // getNextMatch, as JList defines it, compares by prefix and ignores case, so "fl" matches
      // flauta; -1 means no element starts with nome.
      int z = interFACE.orquestra.list.getNextMatch(nome, 0, Position.Bias.Forward);
      return (z>=0);
    }
    
    private int posicaoInstrumento(String nome){
        // Same lookup as instrumentoEXISTE, returning the list index.
        return interFACE.orquestra.list.getNextMatch(nome, 0, Position.Bias.Forward);
      }
    
    InstrumentoAditivo getInstrumento(String nome){
    int z = interFACE.orquestra.list.getNextMatch(nome, 0, Position.Bias.Forward);
    // The list position is used as the index into the orchestra array, so the list must follow the
    // array's order. An unknown name gives -1 and an ArrayIndexOutOfBoundsException.
    return interFACE.orquestra.orquestra[z];
  }
    
    /**
     * Runs on every caret move. If a carta is loaded, it finds the nearest '(' before the caret
     * and, when the form there starts with an instrument name, reads start, duration, frequency
     * and amplitude and plays that note scaled by the val values A, T and N. Only the nearest '('
     * is examined. Any parse error is printed and ignored, and the carta is marked changed either
     * way.
     */
    void areaEDICAO_caretUpdate(CaretEvent e) {
    if(car==null) return;
    String nome = "";
    float t0 = 0;
  	float  frequencia = 0;
  	float  duracao = 0;
  	float  amplitude = 0;
  	// Tempo A and transposition T scale the values shown in the orchestra frame.
  	float  andamento = car.getA();
  	float  transposicao = car.getT();
  	
  	String linha = "";
  	String linha3 = "";
  	String letra = "";
  	String s = "";
  	String letraAnterior= "";
  	String s3= "";
  	
  	boolean ok = true;
  	String eol = System.getProperty("line.separator");
  	
  	// Starts at the character before the caret; at the very start of the text, index 0 is used.
  	int i=areaEDICAO.getCaretPosition() - 1;
  	if(i<0) i=0;

  	int k;
  	
  	try{
  		letra = areaEDICAO.getText(i,1);
  	    // i > 0 keeps i - 1 valid for letraAnterior, so a '(' at index 0 is never examined. A '('
  	    // of an envelope point such as (500 10) is found just like a note's, and unless some
  	    // instrument name begins with its first token, nothing plays.
  	    for(;i>0 && ok; i--){
                letra = areaEDICAO.getText(i,1);
                if(!"(".equalsIgnoreCase(letra)) continue;
                 else{ 
                	 // The character before this '(' decides between the two note forms.
                	 letraAnterior = areaEDICAO.getText(i-1,1);
                	 k=i;
                	 while( ! "(".equalsIgnoreCase( areaEDICAO.getText(k,1)))k++;
                	  // A second '(' just before this one marks a note played with only some units
                	  // of its instrument; the branch further down handles a single '('.
                	  if("(".equalsIgnoreCase(letraAnterior) && !eol.equals(letraAnterior)){
                	     // trecho precedido por "((": nota tocada com um subconjunto das unidades do instrumento
                	     ok = false;
                		 // linha takes the note fields up to the next '(', and linha3 then takes
                		 // the content of that parenthesised group, the unit numbers.
                		 for(k=i+1; ! "(".equalsIgnoreCase(areaEDICAO.getText(k,1)); k++)
                		    linha+=areaEDICAO.getText(k,1);
                		 // numeros das unidades
                		 while( ! ")".equals(s3)){
                		    if(! "(".equals(s3) && ! eol.equals(s3))linha3+=s3;
                		    s3 = areaEDICAO.getText(k,1);
                		    k++;
                		 }//while
                		 while( ! ")".equalsIgnoreCase(areaEDICAO.getText(k,1)))k++;
                		 k++;
                		 for(; ! ")".equalsIgnoreCase(areaEDICAO.getText(k,1)); k++){
                		    if(! eol.equals(s))linha+=s;
                		    s = areaEDICAO.getText(k,1);
                		 }
                		 // The first token is the name. When it is an instrument, the next four
                		 // tokens are start, duration, frequency and amplitude, and any further
                		 // tokens are tried as names.
                		 StringTokenizer st = new StringTokenizer(linha);
                         while(st.hasMoreTokens())
                              {
                                 nome = st.nextToken(); 
                                 if(instrumentoEXISTE(nome)){
                                 Vector vetorSUB = new Vector();
                                 StringTokenizer st3 = new StringTokenizer(linha3);
                                 while(st3.hasMoreTokens())
                                	 vetorSUB.add(st3.nextToken());
                	 
                                 // A token that is not a number, or a missing field, throws and
                                 // ends the scan through the catch below.
                                 t0 = new Float(st.nextToken()).floatValue();
                		 	     duracao =  new Float(st.nextToken()).floatValue();
                		 	     frequencia = new Float(st.nextToken()).floatValue();
                		 	     amplitude = new Float(st.nextToken()).floatValue();            	
                		 	     
                		 	     // The orchestra frame shows the note scaled by T and A before it
                		 	     // plays.
                		 	     interFACE.orquestra.setPLAY_FREQUENCY(transposicao*frequencia);
                		 	     interFACE.orquestra.setPLAY_DURATION(andamento*duracao);
                		 	     // Played with the units listed in linha3, whatever the state of
                		 	     // editPLAYFLAG.
                		 	     playNOTASUB(getInstrumento(nome), posicaoInstrumento(nome), vetorSUB, duracao*(car.getA()),frequencia*(car.getT()),amplitude*(car.getN()),car.getSR());
                                 }//
                			  
                			
                		  }
                	         }else{
		                	 // Plain note: the characters up to the closing ')' form the fields,
		                	 // with line breaks dropped.
		                	 ok = false;
		                	  k=i+1;
	                		 while( ! ")".equals(s)){
	                		    if(! eol.equals(s))linha+=s;
	                		    s = areaEDICAO.getText(k,1);
	                		    k++;
	                		 }
	                		 StringTokenizer st = new StringTokenizer(linha);
	                         while(st.hasMoreTokens())
	                              {
	                                 nome = st.nextToken(); 
	                                 if(instrumentoEXISTE(nome)){
	                      			  
	                                 t0 = new Float(st.nextToken()).floatValue();
	                		 	     duracao =  new Float(st.nextToken()).floatValue();
	                		 	     frequencia = new Float(st.nextToken()).floatValue();
	                		 	     amplitude = new Float(st.nextToken()).floatValue();            	
	                		 	     
	                		 	     interFACE.orquestra.setPLAY_FREQUENCY(transposicao*frequencia);
	                		 	     interFACE.orquestra.setPLAY_DURATION(andamento*duracao);
	                				  // Plain notes play only while editPLAYFLAG is set; the
	                				  // orchestra's frequency and duration are updated either way.
	                				  if(editPLAYFLAG)
	                			     playNOTA(getInstrumento(nome), duracao*(car.getA()),frequencia*(car.getT()),amplitude*(car.getN()),car.getSR());
	                                 }//
	                			  
	                			
	                		  }
		                	          }
                	 
                	         
                             }//else
  	        }//for

  		
       }//try
  	catch(Exception e1){
		System.out.println(" "+e1);
		}
  	
  	// Every caret move, including a click with no edit, marks the carta as changed and enables
  	// saving.
  	alterado = true;
    botaoSALVAR.setEnabled(true);    	

     
}// areaEDICAO_caretUpdate
     
    /**
     * Plays one note on instrument in a new player thread, after showing its amplitude, frequency
     * and duration in the orchestra and instrument frames. A null instrument does nothing.
     */
    public void playNOTA(InstrumentoAditivo instrument,float duracao, float frequencia,float amplitude, int fa){
	   
	    if(instrument != null){ 
		  interFACE.orquestra.setPLAY_AMPLITUDE(amplitude);
		  interFACE.orquestra.setPLAY_FREQUENCY(frequencia);
		  interFACE.orquestra.setPLAY_DURATION(duracao);
		  
		  interFACE.instrumentFrame.setPLAY_AMPLITUDE(amplitude);
		  interFACE.instrumentFrame.setPLAY_FREQUENCY(frequencia);
		  interFACE.instrumentFrame.setPLAY_DURATION(duracao);
		  interFACE.instrumentFrame.setInstrument(instrument);
		  JThreadTocadorDeInstrumento notaPlayThread = new JThreadTocadorDeInstrumento(instrument,"",frequencia,duracao,amplitude,fa,false);
		  notaPlayThread.startPlay();
	   }//
    }//
  
  /**
   * Builds a temporary instrument from the units of instrument listed in vetorSUB, numbered from
   * 1, and plays it. "1 3" takes units[0] and units[2]; 0, a number past the last unit, or a
   * non-number throws, and the caller's catch absorbs it.
   */
  public void playNOTASUB(InstrumentoAditivo instrument,int posicao, Vector vetorSUB ,float duracao, float frequencia,float amplitude, int fa){
	   Unidade_H [] uhs = instrument.getUnits();
	   InstrumentoAditivo subins = new InstrumentoAditivo();  // cria um instrumento "in vitro"
	   
	   for(int i=0;i<vetorSUB.size(); i++){
		  // The String is parsed by new Integer, unboxed, and shifted down by one to a zero-based
		  // index.
		  Unidade_H u = uhs[ new Integer((String)vetorSUB.get(i))-1 ];
		  subins.addUnit(u);
	  }
	   
	  if(subins != null){ 
          JThreadTocadorDeInstrumento notaPlayThread = new JThreadTocadorDeInstrumento(subins,"",frequencia,duracao,amplitude,fa,false);
		  notaPlayThread.startPlay();
		  
	   }//
  }//  
    
    /**
     * Starts an empty carta after the save question; a cancel leaves everything as it was.
     */
    void botaoNEW_actionPerformed(ActionEvent e) {
        if (! verificaSeAbandona()) return;
        // Clear things up
        areaEDICAO.setText(new String(""));
        undoManager.discardAllEdits();
        areaEDICAO.select(0,0);
        areaEDICAO.setBackground(new Color(255,251,240));
        areaEDICAO.setCaretPosition(0);
        areaEDICAO.setEnabled(true);
		areaEDICAO.setEditable(true);
        areaEDICAO.select(0,0);
        // A placeholder name with a dot, so singleNAME works. saveFile then writes to semnome.car
        // in the working directory without asking for a name.
        currFileName = "semnome.car";        
        atualizaLegenda();
        // The main interface's waveform and progress are cleared, not this editor's.
        interFACE.waveform.setWaveSource(null);
        interFACE.progress.setValue(0);
        interFACE.progress.setString("");
        // Save stays off until the next caret move enables it, and interpretation and playback
        // stay off until the carta is saved.
        botaoSALVAR.setEnabled(false);
        botaoSALVACOMO.setEnabled(true); 
		botaoINTERPRETA_ADD.setEnabled(false);
		botaoINTERPRETA_VAT.setEnabled(false);
		botaoINTERPRETA_PUR.setEnabled(false);
		
		botaoTOCARPUR.setEnabled(false);
		botaoTOCARADD.setEnabled(false);
		botaoTOCARVAT.setEnabled(false);
		
		botaoPAUSA.setEnabled(false);
		botaoPARAR.setEnabled(false);
        
        
    } // New

    void botaoOPEN_actionPerformed(ActionEvent e) {
    	// Nothing opened (the question or the chooser cancelled, or the file unread): all stays.
    	if (!aberturaDeArquivo()) return;
    	// After a successful open: nothing to save yet, interpretation allowed, and playback off
    	// until an interpretation runs.
    	botaoSALVAR.setEnabled(false);
        botaoSALVACOMO.setEnabled(true); 
        botaoINTERPRETA_ADD.setEnabled(true);
		botaoINTERPRETA_VAT.setEnabled(true);
		botaoINTERPRETA_PUR.setEnabled(true);
		alterado = false;
		lidoesalvo = true;
        atualizaLegenda();
	    // The opened name goes to interFACE.abrirCarta.
	    interFACE.abrirCarta(currFileName);
	    botaoTOCARPUR.setEnabled(false);
		botaoTOCARADD.setEnabled(false);
		botaoTOCARVAT.setEnabled(false);
		
		botaoPAUSA.setEnabled(false);
		botaoPARAR.setEnabled(false);
	    
       
    } 

    
    /**
     * Inserts the text of a chosen .ins file at the caret; a cancel returns at once. The array is
     * sized by the file's byte length, as in abrirArquivo. Afterwards saving is enabled, and
     * interpretation and playback are turned off until the carta is saved.
     */
    void insereINS() {
    	if (JFileChooser.APPROVE_OPTION != seletorARQUIVO_ins.showOpenDialog(this)) return ;
        String nomeArquivoIns = seletorARQUIVO_ins.getSelectedFile().getPath();
       
        try {
            File         arquivo  = new File(nomeArquivoIns);
            int          tamanho  = (int)arquivo.length();
            int          lidos    = 0;
            FileReader   entrada  = new FileReader(arquivo);
            char []      dados    = new char[tamanho];
            while (entrada.ready())
                 {
                     lidos += entrada.read(dados,lidos,tamanho-lidos);
                     areaEDICAO.insert(new String(dados,0,lidos),areaEDICAO.getCaretPosition());
                 } // while para areaEDICAO
            entrada.close();
            alterado = true;
            
        } // try para areaEDICAO
        catch (IOException e2) {
            barraDeStatus.setText("Não foi possível abrir o arquivo: " + nomeArquivoIns);
        } //try e error
        botaoSALVAR.setEnabled(true); 
        botaoSALVACOMO.setEnabled(true); 
		botaoINTERPRETA_ADD.setEnabled(false);
		botaoINTERPRETA_VAT.setEnabled(false);
		botaoINTERPRETA_PUR.setEnabled(false);	
		alterado = true;
		botaoTOCARPUR.setEnabled(false);
		botaoTOCARADD.setEnabled(false);
		botaoTOCARVAT.setEnabled(false);
		
		botaoPAUSA.setEnabled(false);
		botaoPARAR.setEnabled(false);
       
    }//
    
    /**
     * A val form with fixed default values.
     */
    void insereVAL() {
    	String val = "(val 0 100 44100 1 1 1 720)\n";
        areaEDICAO.insert(val,areaEDICAO.getCaretPosition());
    }
    void insereNOT() {
    	// A note for instrument i, in the order the caret parser reads it: name, start 0, duration
    	// 1, 220 Hz, amplitude 1.
    	String not = "(i 0 1 220 1)\n";
        areaEDICAO.insert(not,areaEDICAO.getCaretPosition());
    }
    void insereEOC() {
    	// The end form.
    	String eoc = "(end)\n";
        areaEDICAO.insert(eoc,areaEDICAO.getCaretPosition());
    }
    
    void inserePURETONE(String ins) {
    	// Puts the caret on the '(' that opens the block where ins first occurs, its instrument
    	// block, so the new instrument goes just before it. If ins is absent, the position is
    	// negative and setCaretPosition throws IllegalArgumentException.
    	int inicio =  areaEDICAO.getText().lastIndexOf('(', areaEDICAO.getText().indexOf(ins));
    	areaEDICAO.setCaretPosition(inicio);
    	// The new instrument takes the name with vet appended, so flauta gives flautavet, and it
    	// is inserted before flauta's own block.
    	String exe1= "\n\n(ins 100 "+ins + "vet" +" \n"; // criar nome instrumento
    	String exe2 = "(1 0 ((0 0) (5 10) (5 600) (0 720)) 0.5)\n";
    	String exe3 = ")\n";
    	// Each piece goes in at the current caret. On the event thread the default caret moves
    	// past text inserted at its position, so the three pieces come out in order; the other
    	// insere* methods rely on the same behaviour.
    	areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }
    
    void insereINSFUND() {
    	// An instrument named i with a single unit.
    	String exe1= "(ins 100 "+"i" +" \n"; // criar nome instrumento
    	String exe2 = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0.5)\n";
    	String exe3 = ")\n";
    	areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }
    void insereINSNULL() {
    	// An instrument named mu whose envelope has only two points.
    	String exe1= "(ins 100 "+"mu" +" \n"; // criar nome instrumento
    	String exe2 = "(1 0 ((0 0) (0 720)) 0.5)\n";
    	String exe3 = ")\n";
    	areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }

    void insereCOM() {
    	// Starts a comment; ';' comments run to the end of the line.
    	String com = ";--- ";
    	areaEDICAO.insert(com,areaEDICAO.getCaretPosition());
    }
    /**
     * inserir o numero do compasso antes da nota dada
     * @param icompasso
     * @param nota
     */
    void insereMEASURE(int icompasso,String nota) {
    	// Inserted before the first occurrence of nota: a line break, then the measure comment and
    	// a blank line, for example ";;Measure: 3". A missing nota gives -1, and setCaretPosition
    	// throws IllegalArgumentException.
    	String dizeres = ";;Measure: " + icompasso+"\n\n";
    	 int inicio =  areaEDICAO.getText().indexOf(nota);
    	 areaEDICAO.setCaretPosition(inicio);	
    	 areaEDICAO.insert("\n",areaEDICAO.getCaretPosition());
    	 areaEDICAO.insert(dizeres,areaEDICAO.getCaretPosition());
     }
    
    void insereINS_METRONOMO() {
    	// An instrument named Metronomo, used by the notes that insereNOTA_METRONOMO writes.
    	String exe1= "(ins 990 "+"Metronomo" +" \n"; // criar nome instrumento
    	String exe2 = "(1 90 ((0 0) (20 10) (20 40) (0 720)) 0.5)\n";
    	String exe3 = ")\n";
    	areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }
       
    void insereNOTA_METRONOMO(float t,String nota) {
    	// t fills the start field, and the trailing line break and three spaces keep nota's
    	// indentation; t 2.0 gives "(Metronomo 2.0 80 360 1)". If nota is absent, nothing is
    	// inserted.
    	String notametro = "(Metronomo "+t+" 80 360 1)"+"\n"+"   ";       
        int inicio =  areaEDICAO.getText().indexOf(nota);
        if(inicio >= 0 ){
        areaEDICAO.setCaretPosition(inicio);
        areaEDICAO.insert(notametro,areaEDICAO.getCaretPosition());
          }//
    }//
    
  
    void insereEXE() {
    	// Opens an exe section with an empty line for notes and closes it with stp.
    	String exe1 = "(exe 0 100) \n";
    	String exe2 = " \n";
        String exe3 = "(stp) \n";
        
        areaEDICAO.insert(exe1,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe2,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(exe3,areaEDICAO.getCaretPosition());
    }

	void insereCAR() {
		// A complete carta, in order: comment, val, instrument i, exe, one note, stp and end.
		String sa = ";--- Carta mínima -------\n";
		String s0 = "(val 0 1 44100 1 1 1 720)\n";
		String s1 = "(ins 1000 i \n";
		String s2 = "(1 0 ((32000 0) (32000 720)) 0.5)\n";
		String s3 = ")\n";
		String s4 = "(exe 0 1) \n";
		String s5 = "(i 0 1 220 1)\n";
		String s6 = "(stp) \n";
		String s7 = "(end) \n";
        areaEDICAO.insert(sa,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(s0,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s1,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s2,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s3,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s4,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s5,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s6,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s7,areaEDICAO.getCaretPosition());
	}


	/**
	 * Writes a carta of 2 × 460 short notes. The frequency rises from 18 Hz by the factor q =
	 * 8^(1/460) per note up to 144 Hz and then falls back; each note lasts 12/460 ≈ 0.026087 s,
	 * all at amplitude 1.
	 */
	void insereDOPPLER() {
		int n = 460;
		double durTotal = 12;
		double tdur = durTotal/n;
		double fp = 18;
		double fu = 8*fp;
		double ap = 1;
		// After n steps q^n = fu/fp, so 460 multiplications take 18 Hz to 8 × 18 = 144 Hz.
		double q = Math.pow(fu/fp,1./n);
		double f = fp;
		double a = ap;
		double tp = 0;
		String scab[] = new String[6];
		String scar[] = new String[2*n];

		scab[0] = ";--- carta Doppler -------\n";
		scab[1] = "(val 0 "+(durTotal+1)+" 11025 1 1 30 720)\n";
		scab[2] = "(ins 1000 i \n";
		scab[3] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0.5)\n";
		scab[4] = ")\n";
		scab[5] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		// Each note is written with the current f and tp before they advance, so the rising half
		// starts at 18 Hz and the falling half at 144 Hz.
		for (int j=0 ; j<n ; j++){
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+a+")\n";
			f*=q;   // freq sobe : chirp up
			tp += tdur;
			stp = interFACE.reformata(tp,6);
			sf = interFACE.reformata(f,6);
		}
		stp = interFACE.reformata(tp,6);
		for (int j=n ; j<2*n ; j++){
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+a+")\n";
			f/=q;   // freq desce : chirp down
			tp += tdur;
			stp = interFACE.reformata(tp,6);
			sf = interFACE.reformata(f,6);
            }
            stdur = "1";
            // A silent closing note, one second long, at the final frequency and time.
            String notalimite = "(i  "+stp+" "+stdur+" "+sf+" 0)\n";

            // The header is rebuilt once the end is known. tp is about 24 after both halves, so
            // exe runs from 0 to 25, and val's second field becomes 2 × 13 = 26.
            durTotal +=1;
            double andamento = 1;
            String sandamento = interFACE.reformata(andamento,6);
            stp = interFACE.reformata(tp+1,6); 
            scab[1] = "(val 0 "+2*durTotal+" 11025 "+sandamento+" 1 30 720)\n";
            scab[5] = "(exe 0 "+stp+") \n";

            // Insere a carta na área de edição
            for (int i = 0 ; i< scab.length ; i++)
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

            // Header, notes, closing note, stp and end are inserted in that order at the advancing
            // caret.
            for (int i = 0 ; i< scar.length ; i++)
            areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

            areaEDICAO.insert(notalimite,areaEDICAO.getCaretPosition());
            String scarstp = "(stp) \n";
            String scarend = "(end) \n";
            areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
            areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}

	/**
	 * Same chirp as insereDOPPLER, but each note's amplitude is (fp/f)²: 1 at 18 Hz and (1/8)² =
	 * 0.015625 at 144 Hz.
	 */
	void insereDOPPLERequilibrium() {
		int n = 460;
		double durTotal = 12;
		double tdur = durTotal/n;
		double fp = 18;
		double fu = 8*fp;
		double ap = 1;
		double q = Math.pow(fu/fp,1./n);
		double f = fp;
		double a = ap;
		double tp = 0;
		String scab[] = new String[6];
		String scar[] = new String[2*n];

		scab[0] = ";--- Carta do efeito doppler em equilíbrio -------\n";
		scab[1] = "(val 0 "+(durTotal+1)+" 11025 1 1 30 720)\n";
		scab[2] = "(ins 1000 i \n";
		scab[3] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0.5)\n";
		scab[4] = ")\n";
		scab[5] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		// amplitude em (fp/f)^2
		for (int j=0 ; j<n ; j++){
			String seqa = interFACE.reformata(Math.pow(fp/f,2),6);
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+seqa+")\n";
			f*=q;   // freq sobe : chirp up
			tp += tdur;
			stp = interFACE.reformata(tp,6);
			sf = interFACE.reformata(f,6);
		}
		// The falling half starts from the last tp and from the f reached after the rise, 144 Hz.
		for (int j=n ; j<2*n ; j++){
			String seqa = interFACE.reformata(Math.pow(fp/f,2),6);
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+seqa+")\n";
			f/=q;   // freq desce : chirp down
			tp += tdur;
			stp = interFACE.reformata(tp,6);
			sf = interFACE.reformata(f,6);
            }
            stdur = "1";
            String notalimite = "(i  "+stp+" "+stdur+" "+sf+" 0)\n";

            durTotal +=1;
            double andamento = 1;
            String sandamento = interFACE.reformata(andamento,6);
            stp = interFACE.reformata(tp+1,6); 
            scab[1] = "(val 0 "+2*durTotal+" 11025 "+sandamento+" 1 110 720)\n";
            scab[5] = "(exe 0 "+stp+") \n";

            // Insere a carta na área de edição
            for (int i = 0 ; i< scab.length ; i++)
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

            for (int i = 0 ; i< scar.length ; i++)
            areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

            areaEDICAO.insert(notalimite,areaEDICAO.getCaretPosition());
            String scarstp = "(stp) \n";
            String scarend = "(end) \n";
            areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
            areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}

	/**
	 * Writes pairs of simultaneous notes at a fixed 192 Hz on instruments ix and iy, whose
	 * amplitudes sum to 1. The level moves from ix to iy over 460 steps and back over 460 more.
	 */
	void insereSTEREOPHONY() {
		int n = 460;
		double durTotal = 12;
		double tdur = durTotal/n;
		double fp = 192;
		double fu = 8*fp;
		double ap = 1;
		double q = Math.pow(fu/fp,1./(1*n));
		double r = 1./(1*n);
		double f = fp;
		double ax = ap;
		double ay = 1 - ax;
		double tp = 0;
		String scab[] = new String[9];
		String scar[] = new String[4*n];

		scab[0] = ";--- Carta sobre estereofonia -------\n";
		scab[1] = "(val 0 "+(durTotal+1)+" 11025 1 1 30 720)\n";
		scab[2] = "(ins 1000 ix \n";
		scab[3] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0)\n";
		scab[4] = ")\n";
		scab[5] = "(ins 1000 iy \n";
		scab[6] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 1)\n";
		scab[7] = ")\n";
		scab[8] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		// o som passa de ix para iy e depois volta
		for (int j=0 ; j<n ; j++){
			// ax drops by 1/460 before each pair, so the first pair is 459/460 and 1/460, and
			// after the loop ax is about 0.
			ax -= r;
			ay = 1-ax;
			int z = 2*j;
			String seqax = interFACE.reformata(ax,5);
			String seqay = interFACE.reformata(ay,5);
			scar[z] = "(ix  "+stp+" "+stdur+" "+sf+" "+seqax+")\n";
			scar[z+1] = "(iy  "+stp+" "+stdur+" "+sf+" "+seqay+")\n";
			tp += tdur;
			stp = interFACE.reformata(tp,6);
		}
		for (int j=n ; j<2*n ; j++){
			// Now ay falls in the same way, returning the level to ix.
			ay -= r;
			ax = 1-ay;
			int z = 2*j;
			String seqax = interFACE.reformata(ax,5);
			String seqay = interFACE.reformata(ay,5);
			scar[z] = "(ix  "+stp+" "+stdur+" "+sf+" "+seqax+")\n";
			scar[z+1] = "(iy  "+stp+" "+stdur+" "+sf+" "+seqay+")\n";
			tp += tdur;
			stp = interFACE.reformata(tp,6);
            }
            stdur = "1";
            String notalimitex = "(ix  "+stp+" "+stdur+" "+sf+" 0)\n";
            String notalimitey = "(iy  "+stp+" "+stdur+" "+sf+" 0)\n";

            durTotal +=1;
            double andamento = 1;
            String sandamento = interFACE.reformata(andamento,6);
            stp = interFACE.reformata(tp+1,6); 
            // 2 × 13 + 2 = 28 for the length field; exe ends one second after the last pair, at
            // about 25.
            scab[1] = "(val 0 "+(2*durTotal+2)+" 11025 "+sandamento+" 1 40 720)\n";
            scab[scab.length-1] = "(exe 0 "+stp+") \n";

            // Insere a carta na área de edição
            for (int i = 0 ; i< scab.length ; i++)
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

            for (int i = 0 ; i< scar.length ; i++)
            areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

            areaEDICAO.insert(notalimitex,areaEDICAO.getCaretPosition());
            areaEDICAO.insert(notalimitey,areaEDICAO.getCaretPosition());
            String scarstp = "(stp) \n";
            String scarend = "(end) \n";
            areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
            areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}


	/**
	 * Writes 460 overlapping notes at 192 Hz, each 1.8 s long and starting 0.18 s after the
	 * previous one, with the amplitude multiplied by 0.92 each time, so it is 0.92^10 ≈ 0.434
	 * after ten notes. About ten notes sound at once.
	 */
	void insereREVERBERATION() {
		int n = 460;
		double durTotal = 12;
		double tdur = 1.8;
		double fp = 192;
		double fu = 8*fp;
		double ap = 1;
		double q = Math.pow(fu/fp,1./(1*n));
		double r = 1./(1*n);
		double f = fp;
		double ax = ap;
		double ay = 1 - ax;
		double tp = 0;
		String scab[] = new String[8];
		// Only the first n entries of scar are filled. The rest stay null, which JTextArea.insert
		// ignores.
		String scar[] = new String[2*n];

		scab[0] = ";--- Carta Reverberação -------\n";
		scab[1] = "(val 0 "+(durTotal+1)+" 11025 1 1 10 720)\n";
		scab[2] = "(ins 1000 i \n";
		scab[3] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0.5)\n";
		scab[4] = "(2 0 ((0 0) (200 10) (200 600) (0 720)) 0.5)\n";
		scab[5] = "(3 0 ((0 0) (100 10) (100 600) (0 720)) 0.5)\n";
		scab[6] = ")\n";
		scab[7] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		// ecos cada vez mais fracos
		for (int j=0 ; j<n ; j++){
			String seqax = interFACE.reformata(ax,5);
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+seqax+")\n";
			// Notes start a tenth of their duration apart, so after 460 notes tp is 82.8.
			tp += tdur/10.;
			ax *= .92;
			stp = interFACE.reformata(tp,6);
		}
		stdur = "1";
		String notalimitex = "(i  "+stp+" "+stdur+" "+sf+" 0)\n";
		String notalimitey = "(i  "+stp+" "+stdur+" "+sf+" 0)\n";

		durTotal +=1;
		double andamento = 1;
		String sandamento = interFACE.reformata(andamento,6);
		stp = interFACE.reformata(tp+1,6); 
		scab[1] = "(val 0 "+(2*durTotal+2)+" 11025 "+sandamento+" 1 20 720)\n";
		scab[scab.length-1] = "(exe 0 "+stp+") \n";

		// Insere a carta na área de edição
		for (int i = 0 ; i< scab.length ; i++)
		 areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
		for (int i = 0 ; i< scar.length ; i++)
		 areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

		areaEDICAO.insert(notalimitex,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(notalimitey,areaEDICAO.getCaretPosition());
		String scarstp = "(stp) \n";
		String scarend = "(end) \n";
		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}


	/*
	 * Efeito Seebeck
	 */
	void insereSEEBECK() {
		// Writes 60 one-second notes at 192 Hz and amplitude 1, one per second, on instrument i. A
		// second instrument, i2, is declared but given no notes.
		int n = 60;
		double durTotal = 12;
		double tdur = 1;
		double fp = 192;
		double fu = 8*fp;
		double ap = 1;
		double q = Math.pow(fu/fp,1./(1*n));
		double r = 1./(1*n);
		double f = fp;
		double ax = ap;
		double ay = 1 - ax;
		double tp = 0;
		// scab begins with ten comment lines, so val and exe sit at indexes 11 and 19.
		String scab[] = new String[20];
		String scar[] = new String[2*n];

		scab[0] = ";--- Carta Seebeck  -------\n";
		scab[1] = "; tempo = 1 (f=1Hz)\n";
		scab[2] = "; tempo = 0.5 (f=2Hz)\n";
		scab[3] = "; tempo = 0.25 (f=4Hz)\n";
		scab[4] = "; tempo = 0.125 (f=8Hz)\n";
		scab[5] = "; tempo = 0.0625 (f=16Hz)\n";
		scab[6] = "; tempo = 0.03125 (f=32Hz)\n";
		scab[7] = "; tempo = 0.015625 (f=64Hz)\n";
		scab[8] = "; tempo = 0.0078125 (f=128Hz)\n";
		scab[9] = "; tempo = 0.00390625 (f=256Hz)\n";
		scab[10] = "; ---------------------\n";
		scab[11] = "(val 0 "+(durTotal+1)+" 11025 1 1 10 720)\n";
		scab[12] = "(ins 1000 i \n";
		scab[13] = "(1 0 ((0 0) (500  1) (500 10) (0 11) \n";
		scab[14] = "      (0 720)) 0.5)\n";
		scab[15] = ")\n";
		scab[16] = "(ins 1000 i2 \n";
		scab[17] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[18] = ")\n";
		scab[19] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		// uma nota por segundo
		for (int j=0 ; j<n ; j++){
			String seqax = interFACE.reformata(ax,5);
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+seqax+")\n";
			tp += tdur;
			stp = interFACE.reformata(tp,6);
		}
		stdur = "1";
		durTotal +=1;
		double andamento = 1;
		String sandamento = interFACE.reformata(andamento,6);
		stp = interFACE.reformata(tp+1,6); 
		// The val line at index 11 is rebuilt with 2 × 13 + 2 = 28, and exe runs from 0 to 61.
		scab[11] = "(val 0 "+(2*durTotal+2)+" 11025 "+sandamento+" 1 20 720)\n";
		scab[scab.length-1] = "(exe 0 "+stp+") \n";

		// Insere a carta na área de edição
		for (int i = 0 ; i< scab.length ; i++)
		 areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
		for (int i = 0 ; i< scar.length ; i++)
		 areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";
		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}





	/*
	 * Gera escala em modo jônico
	 * {1/1, 9/8, 5/4, 4/3, 3/2, 5/3, 15/8}
	*/
	void insereJONIC () {
		// Writes one note per second for the seven degrees and the octave, each equal to the base
		// f1 times a just ratio. f1 = 220 / 2^0.75 ≈ 130.81 Hz; 9/8 gives about 147.16 Hz and 3/2
		// about 196.22 Hz.
		String scab[] = new String[17];
		double f1 = 220./Math.pow(2.,.75);
		String sg1 = interFACE.reformata((f1*(1.)),2); //C
		String sg2 = interFACE.reformata((f1*(9./8.)),2); //D
		String sg3 = interFACE.reformata((f1*(5./4.)),2); //E
		String sg4 = interFACE.reformata((f1*(4./3.)),2); //F
		String sg5 = interFACE.reformata((f1*(3./2.)),2); //G
		String sg6 = interFACE.reformata((f1*(5./3.)),2); //A
		String sg7 = interFACE.reformata((f1*(15./8.)),2); //B
		String sgoi = interFACE.reformata((f1*(2.)),2); //C (2)
		scab[0] = ";---Escala jônica ----------------------\n";
		scab[1] = ";   {1/1, 9/8, 5/4, 4/3, 3/2, 5/3, 15/8}\n";
		scab[2] = ";-------------------------------------\n";
		scab[3] = "; \n";
		scab[4] = "(val 0 9 11025 1 1 60 720)\n";

		scab[5] = "(ins 1000 i \n";
		scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[7] = ")\n";
		scab[8] = "(exe 0 8) \n";
		scab[9] = "(i 0 1 "+ sg1 + " 1) \n";
		scab[10]= "(i 1 1 "+ sg2 + " 1) \n";
		scab[11]= "(i 2 1 "+ sg3 + " 1) \n";
		scab[12]= "(i 3 1 "+ sg4 + " 1) \n";
		scab[13]= "(i 4 1 "+ sg5 + " 1) \n";
		scab[14]= "(i 5 1 "+ sg6 + " 1) \n";
		scab[15]= "(i 6 1 "+ sg7 + " 1) \n";
		scab[16]= "(i 7 1 "+ sgoi + " 1) \n";

		// Inserted in order at the advancing caret, followed by stp and end.
		for (int i = 0 ; i< scab.length ; i++)
		 areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";
		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}

	/*
	 * Escala eólica
	 * {1/1, 9/8, 6/5, 4/3, 3/2, 8/5, 9/5}
	*/

	void insereEOLIC () {
		// Same layout as insereJONIC, with the ratios listed below; 6/5 gives about 156.98 Hz.
		String scab[] = new String[17];
		double f1 = 220./Math.pow(2.,.75);
		String sg1 = interFACE.reformata((f1*(1.)),2); // C
		String sg2 = interFACE.reformata((f1*(9./8.)),2); // D
		String sg3 = interFACE.reformata((f1*(6./5.)),2); // Eb
		String sg4 = interFACE.reformata((f1*(4./3.)),2); // F
		String sg5 = interFACE.reformata((f1*(3./2.)),2); // G
		String sg6 = interFACE.reformata((f1*(8./5.)),2); // Ab
		String sg7 = interFACE.reformata((f1*(9./5.)),2); // Bb
		String sgoi = interFACE.reformata((f1*(2.)),2); //C (2)
		scab[0] = ";---Escala eólica ----------------------\n";
		scab[1] = ";   {1/1, 9/8, 6/5, 4/3, 3/2, 8/5, 9/5}\n";
		scab[2] = ";-------------------------------------\n";
		scab[3] = "; \n";
		scab[4] = "(val 0 9 11025 1 1 60 720)\n";

		scab[5] = "(ins 1000 i \n";
		scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[7] = ")\n";
		scab[8] = "(exe 0 8) \n";
		scab[9] = "(i 0 1 "+ sg1 + " 1) \n";
		scab[10]= "(i 1 1 "+ sg2 + " 1) \n";
		scab[11]= "(i 2 1 "+ sg3 + " 1) \n";
		scab[12]= "(i 3 1 "+ sg4 + " 1) \n";
		scab[13]= "(i 4 1 "+ sg5 + " 1) \n";
		scab[14]= "(i 5 1 "+ sg6 + " 1) \n";
		scab[15]= "(i 6 1 "+ sg7 + " 1) \n";
		scab[16]= "(i 7 1 "+ sgoi + " 1) \n";

		for (int i = 0 ; i< scab.length ; i++)
		 areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";
		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}


    /**
     * Same layout as insereJONIC; 16/9 gives about 232.56 Hz.
     */
    void insereDORIC() {


        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        double fTON = 220.0/Math.pow(2.0, 0.75);


        s1 = interFACE.reformata( fTON, 2);
        s2 = interFACE.reformata( fTON * 9.0/8.0, 2);
        s3 = interFACE.reformata( fTON * 6.0/5.0, 2);
        s4 = interFACE.reformata( fTON * 4.0/3.0, 2);
        s5 = interFACE.reformata( fTON * 3.0/2.0, 2);
        s6 = interFACE.reformata( fTON * 5.0/3.0, 2);
        s7 = interFACE.reformata( fTON * 16.0/9.0, 2);
        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala dórica ----------------------\n";
        scab[1] =  ";   {1/1, 9/8, 6/5, 4/3, 3/2, 5/3, 16/9}\n";
        scab[2] =  ";-------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";

        scab[7] = ")\n";
        scab[8] =  "(exe 0 8) \n";
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    /**
     * Same layout as insereJONIC; 16/15 gives about 139.53 Hz.
     */
    void inserePHRYGIAN() {


        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        s1 = interFACE.reformata( fTON, 2);
        s2 = interFACE.reformata( fTON * 16.0/15.0, 2);
        s3 = interFACE.reformata( fTON * 6.0/5.0, 2);
        s4 = interFACE.reformata( fTON * 4.0/3.0, 2);
        s5 = interFACE.reformata( fTON * 3.0/2.0, 2);
        s6 = interFACE.reformata( fTON * 8.0/5.0, 2);
        s7 = interFACE.reformata( fTON * 9.0/5.0, 2);

        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala frígia ----------------------\n";
        scab[1] =  ";   {1/1, 16/15, 6/5, 4/3, 3/2, 8/5, 9/5}\n";
        scab[2] =  ";-------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 8) \n";
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    /**
     * Same layout as insereJONIC; 45/32 gives about 183.96 Hz.
     */
    void insereLYDIAN() {


        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        s1 = interFACE.reformata( fTON, 2);
        s2 = interFACE.reformata( fTON * 9.0/8.0, 2);
        s3 = interFACE.reformata( fTON * 5.0/4.0, 2);
        s4 = interFACE.reformata( fTON * 45.0/32.0, 2);
        s5 = interFACE.reformata( fTON * 3.0/2.0, 2);
        s6 = interFACE.reformata( fTON * 5.0/3.0, 2);
        s7 = interFACE.reformata( fTON * 15.0/8.0, 2);

        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala lídia ----------------------\n";
        scab[1] =  ";   {1/1, 9/8, 5/4, 45/32, 3/2, 5/3, 15/8}\n";
        scab[2] =  ";-------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";

        scab[7] = ")\n";
        scab[8] =  "(exe 0 8) \n";
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    /**
     * Same layout as insereJONIC; 10/9 gives about 145.35 Hz.
     */
    void insereMIXOLYDIAN() {


        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        s1 = interFACE.reformata( fTON, 2);
        s2 = interFACE.reformata( fTON * 10.0/9.0, 2);
        s3 = interFACE.reformata( fTON * 5.0/4.0, 2);
        s4 = interFACE.reformata( fTON * 4.0/3.0, 2);
        s5 = interFACE.reformata( fTON * 3.0/2.0, 2);
        s6 = interFACE.reformata( fTON * 5.0/3.0, 2);
        s7 = interFACE.reformata( fTON * 16.0/9.0, 2);

        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala mixolídia ----------------------\n";
        scab[1] =  ";   {1/1, 10/9, 5/4, 4/3, 3/2, 5/3, 16/9}\n";
        scab[2] =  ";------------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 8) \n";
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    /**
     * Same layout as insereJONIC; 64/45 gives about 186.04 Hz.
     */
    void insereLOCRIAN() {


        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        s1 = interFACE.reformata( fTON, 2);
        s2 = interFACE.reformata( fTON * 16.0/15.0, 2);
        s3 = interFACE.reformata( fTON * 6.0/5.0, 2);
        s4 = interFACE.reformata( fTON * 4.0/3.0, 2);
        s5 = interFACE.reformata( fTON * 64.0/45.0, 2);
        s6 = interFACE.reformata( fTON * 8.0/5.0, 2);
        s7 = interFACE.reformata( fTON * 9.0/5.0, 2);

        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala lócria ----------------------\n";
        scab[1] =  ";   {1/1, 16/15, 6/5, 4/3, 64/45, 8/5, 9/5}\n";
        scab[2] =  ";------------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 8) \n";
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    /**
     * Builds a five-note scale from cents over f1, one note per second, plus the octave. Each
     * degree is g1 × 2^(c/1200) through anticents, so 702 cents gives a ratio of about 1.50004 and
     * about 196.22 Hz.
     */
    void insereHIRAJOSHI() {

        double c1, c2, c3, c4, c5, c_oitava;
        double g1, g2, g3, g4, g5, g_oitava;
        String sc1, sc2, sc3, sc4, sc5, sc_oitava;
        String sg1, sg2, sg3, sg4, sg5, sg_oitava;

        c1=0.0; c2=204.0; c3=316; c4=702; c5=814; c_oitava=1200.0;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        // g1 equals fTON, since anticents(0) is 1, and every later degree is measured from g1, not
        // from the previous degree.
        g1 = (fTON * anticents( c1)); g2 = (g1 * anticents( c2)); g3 = (g1 * anticents( c3)); g4 = (g1 * anticents( c4));
        g5 = (g1 * anticents( c5)); g_oitava = (g1 * anticents( c_oitava));

        // The cents are formatted for the comment line; the first one is written as "0" directly.
        sc1 = "0"; sc2 = interFACE.reformata( c2, 2); sc3 = interFACE.reformata( c3, 2); sc4 = interFACE.reformata( c4, 2);
        sc5 = interFACE.reformata( c5, 2); sc_oitava = interFACE.reformata ( c_oitava, 2);
        sg1 = interFACE.reformata( g1, 2); sg2 = interFACE.reformata( g2, 2); sg3 = interFACE.reformata( g3, 2); sg4 = interFACE.reformata( g4, 2);
        sg5 = interFACE.reformata( g5, 2); sg_oitava = interFACE.reformata( g_oitava, 2);

        String [] scab = new String[15];


        scab[0] =  ";---Escala Hirajoshi ----------------------\n";
        scab[1] =  ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] =  ";--------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 6) \n";
        scab[9] =  "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );

    }

    /**
     * Same layout as insereHIRAJOSHI; 900 cents gives 2^0.75, so that degree is exactly 220 Hz.
     */
    void insereAKEBONO() {

        double c1, c2, c3, c4, c5, c_oitava;
        double g1, g2, g3, g4, g5, g_oitava;
        String sc1, sc2, sc3, sc4, sc5, sc_oitava;
        String sg1, sg2, sg3, sg4, sg5, sg_oitava;

        c1=0.0; c2=200.0; c3=300; c4=700; c5=900; c_oitava=1200.0;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        g1 = (fTON * anticents( c1)); g2 = (g1 * anticents( c2)); g3 = (g1 * anticents( c3)); g4 = (g1 * anticents( c4));
        g5 = (g1 * anticents( c5)); g_oitava = (g1 * anticents( c_oitava));

        sc1 = "0"; sc2 = interFACE.reformata( c2, 2); sc3 = interFACE.reformata( c3, 2); sc4 = interFACE.reformata( c4, 2);
        sc5 = interFACE.reformata( c5, 2); sc_oitava = interFACE.reformata ( c_oitava, 2);
        sg1 = interFACE.reformata( g1, 2); sg2 = interFACE.reformata( g2, 2); sg3 = interFACE.reformata( g3, 2); sg4 = interFACE.reformata( g4, 2);
        sg5 = interFACE.reformata( g5, 2); sg_oitava = interFACE.reformata( g_oitava, 2);

        String [] scab = new String[15];


        scab[0] =  ";---Escala Akebono ----------------------\n";
        scab[1] =  ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] =  ";--------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 6) \n";
        scab[9] =  "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );

    }

/**
 * Same layout as insereHIRAJOSHI; 100 cents gives about 138.59 Hz.
 */
void insereKUMOI() {

        double c1, c2, c3, c4, c5, c_oitava;
        double g1, g2, g3, g4, g5, g_oitava;
        String sc1, sc2, sc3, sc4, sc5, sc_oitava;
        String sg1, sg2, sg3, sg4, sg5, sg_oitava;

        c1=0.0; c2=100.0; c3=500.0; c4=700.0; c5=800.0; c_oitava=1200.0;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        g1 = (fTON * anticents( c1)); g2 = (g1 * anticents( c2)); g3 = (g1 * anticents( c3)); g4 = (g1 * anticents( c4));
        g5 = (g1 * anticents( c5)); g_oitava = (g1 * anticents( c_oitava));

        sc1 = "0"; sc2 = interFACE.reformata( c2, 2); sc3 = interFACE.reformata( c3, 2); sc4 = interFACE.reformata( c4, 2);
        sc5 = interFACE.reformata( c5, 2); sc_oitava = interFACE.reformata ( c_oitava, 2);
        sg1 = interFACE.reformata( g1, 2); sg2 = interFACE.reformata( g2, 2); sg3 = interFACE.reformata( g3, 2); sg4 = interFACE.reformata( g4, 2);
        sg5 = interFACE.reformata( g5, 2); sg_oitava = interFACE.reformata( g_oitava, 2);

        String [] scab = new String[15];


        scab[0] =  ";---Escala Kumoi ----------------------\n";
        scab[1] =  ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] =  ";--------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 6) \n";
        scab[9] =  "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );

    }

    //Menu iWato
    void insereIWATO() {
        // Same layout as insereHIRAJOSHI; 600 cents gives √2 and about 185.00 Hz.
        double c1 = 0;       //cents
        double c2 = 100;     //cents
        double c3 = 500;     //cents
        double c4 = 600;     //cents
        double c5 = 1000;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Iwato ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }

    
    //Menu Improvisation JAP
    void insereImprovisationJAP() {

    }

    //Menu PELOG
    void inserePELOG() {
        // Same layout as insereHIRAJOSHI; 446 cents gives about 169.25 Hz.
        double c1 = 0;       //cents
        double c2 = 446;     //cents
        double c3 = 575;     //cents
        double c4 = 687;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Pelog ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }

        
    //Menu DANGSOE
    void insereDANGSOE() {
        // Same layout as insereHIRAJOSHI; 137 cents gives about 141.59 Hz.
        double c1 = 0;       //cents
        double c2 = 137;     //cents
        double c3 = 687;     //cents
        double c4 = 820;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Dangsoe ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }

    
    //Menu BEM
    void insereBEM() {
        // Same layout as insereHIRAJOSHI; 575 cents gives about 182.34 Hz.
        double c1 = 0;       //cents
        double c2 = 137;     //cents
        double c3 = 575;     //cents
        double c4 = 687;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Bem ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }
   
    //Menu BARANG
    void insereBARANG() {
        // Same layout as insereHIRAJOSHI; 820 cents gives about 210.07 Hz.
        double c1 = 0;       //cents
        double c2 = 137;     //cents
        double c3 = 575;     //cents
        double c4 = 687;     //cents
        double c5 = 820;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Barang ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }

        
    //Menu MIRING
    void insereMIRING() {
        // Same layout as insereHIRAJOSHI; 1098 cents gives about 246.66 Hz.
        double c1 = 0;       //cents
        double c2 = 446;     //cents
        double c3 = 575;     //cents
        double c4 = 820;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Miring ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }
    
    
    //Menu MENJOERA
    void insereMENJOERA() {
        // Same layout as insereHIRAJOSHI; the octave at 1200 cents is 2 × f1 ≈ 261.63 Hz.
        double c1 = 0;       //cents
        double c2 = 137;     //cents
        double c3 = 446;     //cents
        double c4 = 575;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Menjoera ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }

    
    //Menu TI_TSU
     void insereTI_TSU() {
        // Same layout as insereHIRAJOSHI; 178 cents gives about 144.98 Hz.
        double c1 = 0;       //cents
        double c2 = 178;     //cents
        double c3 = 448;     //cents
        double c4 = 662;     //cents
        double c5 = 888;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Ti_tsu ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }

    /**
     * Same five-note layout as insereHIRAJOSHI, with its own cents.
     */
    void inserePI_PA() {

        double c1 , c2, c3, c4, c5, c_oitava, f1, g1, g2, g3, g4, g5, g_oitava; 

        c1 = 0;
        c2 = 145.;
        c3 = 351.;
        c4 = 647.;
        c5 = 874.;
        c_oitava = 1200.;

        // 220 / 2^0.75 is 220 / 1.6818, roughly 130.81. The same starting value is used in
        // insereYUN_LO, insereANTIGA and insereNOVA.
        f1 = 220. / Math.pow(2, .75);

        // 145 cents gives about 142.24 Hz; every degree is measured from g1.
        g1 = f1 * anticents(c1);
        g2 = g1 * anticents(c2);
        g3 = g1 * anticents(c3);
        g4 = g1 * anticents(c4);
        g5 = g1 * anticents(c5);
        g_oitava = g1 * anticents(c_oitava);

        String 

                sc1, sc2, sc3, sc4, sc5, sc_oitava,
                sg1, sg2, sg3, sg4, sg5, sg_oitava; 

        sc1 = "0";
        sc2 = interFACE.reformata(c2, 2);
        sc3 = interFACE.reformata(c3, 2);
        sc4 = interFACE.reformata(c4, 2);
        sc5 = interFACE.reformata(c5, 2);
        sc_oitava = interFACE.reformata(c_oitava, 2);

        sg1 = interFACE.reformata(g1, 2);
        sg2 = interFACE.reformata(g2, 2);
        sg3 = interFACE.reformata(g3, 2);
        sg4 = interFACE.reformata(g4, 2);
        sg5 = interFACE.reformata(g5, 2);
        sg_oitava = interFACE.reformata(g_oitava, 2);

        String[] scab = new String[15];

        scab[0] = ";---Escala Pi_pa ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";

        for(int i = 0; i < scab.length; i++){
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }

        String
                scarstp = "(stp) \n",
                scarend = "(end) \n";

        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());


    }

    /**
     * Seven degrees plus the octave, one per second from 0 to 7, so exe runs to 8 and the array
     * has 17 entries. 169 cents gives about 144.23 Hz.
     */
    void insereYUN_LO() {

        String[] scab = new String[17];

        double c1 , c2, c3, c4, c5, c6, c7, c_oitava, f1, g1, g2, g3, g4, g5, g6, g7, g_oitava; 

        c1 = 0;
        c2 = 169.;
        c3 = 367.;
        c4 = 586.;
        c5 = 674.;
        c6 = 775.;
        c7 = 1062.;
        c_oitava = 1200.;

        f1 = 220. / Math.pow(2, .75);

        g1 = f1 * anticents(c1);
        g2 = g1 * anticents(c2);
        g3 = g1 * anticents(c3);
        g4 = g1 * anticents(c4);
        g5 = g1 * anticents(c5);
        g6 = g1 * anticents(c6);
        g7 = g1 * anticents(c7);
        g_oitava = g1 * anticents(c_oitava);

        String 

                sc1, sc2, sc3, sc4, sc5, sc6, sc7, sc_oitava,
                sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg_oitava; 

        sc1 = "0";
        sc2 = interFACE.reformata(c2, 2);
        sc3 = interFACE.reformata(c3, 2);
        sc4 = interFACE.reformata(c4, 2);
        sc5 = interFACE.reformata(c5, 2);
        sc6 = interFACE.reformata(c6, 2);
        sc7 = interFACE.reformata(c7, 2);
        sc_oitava = interFACE.reformata(c_oitava, 2);

        sg1 = interFACE.reformata(g1, 2);
        sg2 = interFACE.reformata(g2, 2);
        sg3 = interFACE.reformata(g3, 2);
        sg4 = interFACE.reformata(g4, 2);
        sg5 = interFACE.reformata(g5, 2);
        sg6 = interFACE.reformata(g6, 2);
        sg7 = interFACE.reformata(g7, 2);
        sg_oitava = interFACE.reformata(g_oitava, 2);

        scab[0] = ";---Escala Yun_lo ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc6 + ", " + sc7 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 9 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 8) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg6 + " 1) \n";
        scab[15] = "(i 6 1 " + sg7 + " 1) \n";
        scab[16] = "(i 7 1 " + sg_oitava + " 1) \n";

        for(int i = 0; i < scab.length; i++){
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }

        String
                scarstp = "(stp) \n",
                scarend = "(end) \n";

        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());


    }

    /**
     * Twenty-two degrees plus the octave at times 0 to 22, so exe runs to 23, and the array holds
     * 9 header lines and 23 notes, 32 entries in all. 51 cents gives about 134.72 Hz.
     */
    void insereANTIGA() {



        double c1 , c2, c3, c4, c5, c6, c7, c8, c9,  
                c10, c11, c12, c13, c14, c15, c16, c17, c18, 
                c19, c20, c21, c22, c_oitava, f1, g1, g2, g3, 
                g4, g5, g6, g7, g8, g9, 
                g10, g11, g12, g13, g14, g15, g16, g17, g18, 
                g19, g20, g21, g22, g_oitava; 

        c1 = 0;
        c2 = 51;
        c3 = 102;
        c4 = 153;
        c5 = 204;
        c6 = 264;
        c7 = 325;
        c8 = 386;
        c9 = 442;
        c10 = 498;
        c11 = 549;
        c12 = 600;
        c13 = 651;
        c14 = 702;
        c15 = 753;
        c16 = 804;
        c17 = 855;
        c18 = 906;
        c19 = 966;
        c20 = 1027;
        c21 = 1088;
        c22 = 1144;
        c_oitava = 1200;

        f1 = 220. / Math.pow(2, .75);

        g1 = f1 * anticents(c1);
        g2 = g1 * anticents(c2);
        g3 = g1 * anticents(c3);
        g4 = g1 * anticents(c4);
        g5 = g1 * anticents(c5);
        g6 = g1 * anticents(c6);
        g7 = g1 * anticents(c7);
        g8 = g1 * anticents(c8);
        g9 = g1 * anticents(c9);
        g10 = g1 * anticents(c10);
        g11 = g1 * anticents(c11);
        g12 = g1 * anticents(c12);
        g13 = g1 * anticents(c13);
        g14 = g1 * anticents(c14);
        g15 = g1 * anticents(c15);
        g16 = g1 * anticents(c16);
        g17 = g1 * anticents(c17);
        g18 = g1 * anticents(c18);
        g19 = g1 * anticents(c19);
        g20 = g1 * anticents(c20);
        g21 = g1 * anticents(c21);
        g22 = g1 * anticents(c22);
        g_oitava = g1 * anticents(c_oitava);

        String 

                sc1, sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc9, 
                sc10, sc11, sc12, sc13, sc14, sc15, sc16, sc17, sc18, 
                sc19, sc20, sc21, sc22, sc_oitava,
                sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg9, 
                sg10, sg11, sg12, sg13, sg14, sg15, sg16, sg17, sg18, 
                sg19, sg20, sg21, sg22, sg_oitava; 

        sc1 = "0";
        sc2 = interFACE.reformata(c2, 2);
        sc3 = interFACE.reformata(c3, 2);
        sc4 = interFACE.reformata(c4, 2);
        sc5 = interFACE.reformata(c5, 2);
        sc6 = interFACE.reformata(c6, 2);
        sc7 = interFACE.reformata(c7, 2);
        sc8 = interFACE.reformata(c8, 2);
        sc9 = interFACE.reformata(c9, 2);
        sc10 = interFACE.reformata(c10, 2);
        sc11 = interFACE.reformata(c11, 2);
        sc12 = interFACE.reformata(c12, 2);
        sc13 = interFACE.reformata(c13, 2);
        sc14 = interFACE.reformata(c14, 2);
        sc15 = interFACE.reformata(c15, 2);
        sc16 = interFACE.reformata(c16, 2);
        sc17 = interFACE.reformata(c17, 2);
        sc18 = interFACE.reformata(c18, 2);
        sc19 = interFACE.reformata(c19, 2);
        sc20 = interFACE.reformata(c20, 2);
        sc21 = interFACE.reformata(c21, 2);
        sc22 = interFACE.reformata(c22, 2);
        sc_oitava = interFACE.reformata(c_oitava, 2);

        sg1 = interFACE.reformata(g1, 2);
        sg2 = interFACE.reformata(g2, 2);
        sg3 = interFACE.reformata(g3, 2);
        sg4 = interFACE.reformata(g4, 2);
        sg5 = interFACE.reformata(g5, 2);
        sg6 = interFACE.reformata(g6, 2);
        sg7 = interFACE.reformata(g7, 2);
        sg8 = interFACE.reformata(g8, 2);
        sg9 = interFACE.reformata(g9, 2);
        sg10 = interFACE.reformata(g10, 2);
        sg11 = interFACE.reformata(g11, 2);
        sg12 = interFACE.reformata(g12, 2);
        sg13 = interFACE.reformata(g13, 2);
        sg14 = interFACE.reformata(g14, 2);
        sg15 = interFACE.reformata(g15, 2);
        sg16 = interFACE.reformata(g16, 2);
        sg17 = interFACE.reformata(g17, 2);
        sg18 = interFACE.reformata(g18, 2);
        sg19 = interFACE.reformata(g19, 2);
        sg20 = interFACE.reformata(g20, 2);
        sg21 = interFACE.reformata(g21, 2);
        sg22 = interFACE.reformata(g22, 2);
        sg_oitava = interFACE.reformata(g_oitava, 2);

        String[] scab = new String[32];

        scab[0] = ";---Escala indiana antiga ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc6 + ", " + sc7 + ", " + sc8 + ", " + sc9 + ", " + sc10 + ", " + sc11 + ", " + sc12 + ", " + sc13 + ", " + sc14 + ", " + sc15 + ", " + sc16 + ", " + sc17 + ", " + sc18 + ", " + sc19 + ", " + sc20 + ", " + sc21 + ", " + sc22 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 24 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 23) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg6 + " 1) \n";
        scab[15] = "(i 6 1 " + sg7 + " 1) \n";
        scab[16] = "(i 7 1 " + sg8 + " 1) \n";
        scab[17] = "(i 8 1 " + sg9 + " 1) \n";
        scab[18] = "(i 9 1 " + sg10 + " 1) \n";
        scab[19] = "(i 10 1 " + sg11 + " 1) \n";
        scab[20] = "(i 11 1 " + sg12 + " 1) \n";
        scab[21] = "(i 12 1 " + sg13 + " 1) \n";
        scab[22] = "(i 13 1 " + sg14 + " 1) \n";
        scab[23] = "(i 14 1 " + sg15 + " 1) \n";
        scab[24] = "(i 15 1 " + sg16 + " 1) \n";
        scab[25] = "(i 16 1 " + sg17 + " 1) \n";
        scab[26] = "(i 17 1 " + sg18 + " 1) \n";
        scab[27] = "(i 18 1 " + sg19 + " 1) \n";
        scab[28] = "(i 19 1 " + sg20 + " 1) \n";
        scab[29] = "(i 20 1 " + sg21 + " 1) \n";
        scab[30] = "(i 21 1 " + sg22 + " 1) \n";
        scab[31] = "(i 22 1 " + sg_oitava + " 1) \n";

        for(int i = 0; i < scab.length; i++){
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }

        String
                scarstp = "(stp) \n",
                scarend = "(end) \n";

        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }

    /**
     * Same 23-note layout as insereANTIGA, with its own cents; 49 cents gives about 134.57 Hz.
     */
    void insereNOVA() {



        double c1 , c2, c3, c4, c5, c6, c7, c8, c9,  
                c10, c11, c12, c13, c14, c15, c16, c17, c18, 
                c19, c20, c21, c22, c_oitava, f1, g1, g2, g3, 
                g4, g5, g6, g7, g8, g9, 
                g10, g11, g12, g13, g14, g15, g16, g17, g18, 
                g19, g20, g21, g22, g_oitava; 

        c1 = 0;
        c2 = 49;
        c3 = 99;
        c4 = 151;
        c5 = 204;
        c6 = 259;
        c7 = 316;
        c8 = 374;
        c9 = 435;
        c10 = 498;
        c11 = 543;
        c12 = 589;
        c13 = 637;
        c14 = 685;
        c15 = 736;
        c16 = 787;
        c17 = 841;
        c18 = 896;
        c19 = 952;
        c20 = 1011;
        c21 = 1070;
        c22 = 1135;
        c_oitava = 1200;

        f1 = 220. / Math.pow(2, .75);

        g1 = f1 * anticents(c1);
        g2 = g1 * anticents(c2);
        g3 = g1 * anticents(c3);
        g4 = g1 * anticents(c4);
        g5 = g1 * anticents(c5);
        g6 = g1 * anticents(c6);
        g7 = g1 * anticents(c7);
        g8 = g1 * anticents(c8);
        g9 = g1 * anticents(c9);
        g10 = g1 * anticents(c10);
        g11 = g1 * anticents(c11);
        g12 = g1 * anticents(c12);
        g13 = g1 * anticents(c13);
        g14 = g1 * anticents(c14);
        g15 = g1 * anticents(c15);
        g16 = g1 * anticents(c16);
        g17 = g1 * anticents(c17);
        g18 = g1 * anticents(c18);
        g19 = g1 * anticents(c19);
        g20 = g1 * anticents(c20);
        g21 = g1 * anticents(c21);
        g22 = g1 * anticents(c22);
        g_oitava = g1 * anticents(c_oitava);

        String 

                sc1, sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc9, 
                sc10, sc11, sc12, sc13, sc14, sc15, sc16, sc17, sc18, 
                sc19, sc20, sc21, sc22, sc_oitava,
                sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg9, 
                sg10, sg11, sg12, sg13, sg14, sg15, sg16, sg17, sg18, 
                sg19, sg20, sg21, sg22, sg_oitava; 

        sc1 = "0";
        sc2 = interFACE.reformata(c2, 2);
        sc3 = interFACE.reformata(c3, 2);
        sc4 = interFACE.reformata(c4, 2);
        sc5 = interFACE.reformata(c5, 2);
        sc6 = interFACE.reformata(c6, 2);
        sc7 = interFACE.reformata(c7, 2);
        sc8 = interFACE.reformata(c8, 2);
        sc9 = interFACE.reformata(c9, 2);
        sc10 = interFACE.reformata(c10, 2);
        sc11 = interFACE.reformata(c11, 2);
        sc12 = interFACE.reformata(c12, 2);
        sc13 = interFACE.reformata(c13, 2);
        sc14 = interFACE.reformata(c14, 2);
        sc15 = interFACE.reformata(c15, 2);
        sc16 = interFACE.reformata(c16, 2);
        sc17 = interFACE.reformata(c17, 2);
        sc18 = interFACE.reformata(c18, 2);
        sc19 = interFACE.reformata(c19, 2);
        sc20 = interFACE.reformata(c20, 2);
        sc21 = interFACE.reformata(c21, 2);
        sc22 = interFACE.reformata(c22, 2);
        sc_oitava = interFACE.reformata(c_oitava, 2);

        sg1 = interFACE.reformata(g1, 2);
        sg2 = interFACE.reformata(g2, 2);
        sg3 = interFACE.reformata(g3, 2);
        sg4 = interFACE.reformata(g4, 2);
        sg5 = interFACE.reformata(g5, 2);
        sg6 = interFACE.reformata(g6, 2);
        sg7 = interFACE.reformata(g7, 2);
        sg8 = interFACE.reformata(g8, 2);
        sg9 = interFACE.reformata(g9, 2);
        sg10 = interFACE.reformata(g10, 2);
        sg11 = interFACE.reformata(g11, 2);
        sg12 = interFACE.reformata(g12, 2);
        sg13 = interFACE.reformata(g13, 2);
        sg14 = interFACE.reformata(g14, 2);
        sg15 = interFACE.reformata(g15, 2);
        sg16 = interFACE.reformata(g16, 2);
        sg17 = interFACE.reformata(g17, 2);
        sg18 = interFACE.reformata(g18, 2);
        sg19 = interFACE.reformata(g19, 2);
        sg20 = interFACE.reformata(g20, 2);
        sg21 = interFACE.reformata(g21, 2);
        sg22 = interFACE.reformata(g22, 2);
        sg_oitava = interFACE.reformata(g_oitava, 2);

        String[] scab = new String[32];

        scab[0] = ";---Escala indiana nova ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc6 + ", " + sc7 + ", " + sc8 + ", " + sc9 + ", " + sc10 + ", " + sc11 + ", " + sc12 + ", " + sc13 + ", " + sc14 + ", " + sc15 + ", " + sc16 + ", " + sc17 + ", " + sc18 + ", " + sc19 + ", " + sc20 + ", " + sc21 + ", " + sc22 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 24 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 23) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg6 + " 1) \n";
        scab[15] = "(i 6 1 " + sg7 + " 1) \n";
        scab[16] = "(i 7 1 " + sg8 + " 1) \n";
        scab[17] = "(i 8 1 " + sg9 + " 1) \n";
        scab[18] = "(i 9 1 " + sg10 + " 1) \n";
        scab[19] = "(i 10 1 " + sg11 + " 1) \n";
        scab[20] = "(i 11 1 " + sg12 + " 1) \n";
        scab[21] = "(i 12 1 " + sg13 + " 1) \n";
        scab[22] = "(i 13 1 " + sg14 + " 1) \n";
        scab[23] = "(i 14 1 " + sg15 + " 1) \n";
        scab[24] = "(i 15 1 " + sg16 + " 1) \n";
        scab[25] = "(i 16 1 " + sg17 + " 1) \n";
        scab[26] = "(i 17 1 " + sg18 + " 1) \n";
        scab[27] = "(i 18 1 " + sg19 + " 1) \n";
        scab[28] = "(i 19 1 " + sg20 + " 1) \n";
        scab[29] = "(i 20 1 " + sg21 + " 1) \n";
        scab[30] = "(i 21 1 " + sg22 + " 1) \n";
        scab[31] = "(i 22 1 " + sg_oitava + " 1) \n";

        for(int i = 0; i < scab.length; i++){
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }

        String
                scarstp = "(stp) \n",
                scarend = "(end) \n";

        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }


    /**
     * Thirteen degrees plus the octave at times 0 to 13. The last degree, 1199 cents, sits one
     * cent under the octave: about 261.47 Hz against 261.63 Hz.
     */
    void insereMADRAS(){
        double c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c_oitava;
        c1 = 0.0; c2 = 89.0; c3 = 178.0; c4 = 269.0; c5 = 373.0; c6 = 475.0; c7 = 596.0; 
        c8 = 684.0; c9 = 781.0; c10 = 879.0; c11 = 996.0; c12 = 1081.0; c13 = 1199.0; c_oitava = 1200;
        //convertendo para frequência
        double f1 = 220/Math.pow(2,3.0/4.0);
        double g1 = f1*anticents(c1);
        double g2 = g1*anticents(c2);
        double g3 = g1*anticents(c3);
        double g4 = g1*anticents(c4);
        double g5 = g1*anticents(c5);
        double g6 = g1*anticents(c6);
        double g7 = g1*anticents(c7);
        double g8 = g1*anticents(c8);
        double g9 = g1*anticents(c9);
        double g10 = g1*anticents(c10);
        double g11 = g1*anticents(c11);
        double g12 = g1*anticents(c12);
        double g13 = g1*anticents(c13);
        double g_oitava = g1*anticents(c_oitava);
        //Formatando cent e freq
        String sc1 = "0", sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc9, sc10, sc11, sc12, sc13, sc_oitava ;
        String sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg9, sg10, sg11, sg12, sg13, sg_oitava ;
        sc2 = interFACE.reformata(c2,2); sc3 = interFACE.reformata(c3,2); sc4 = interFACE.reformata(c4,2); sc5 = interFACE.reformata(c5,2);
        sc6 = interFACE.reformata(c6,2); sc7 = interFACE.reformata(c7,2); sc8 = interFACE.reformata(c8,2); sc9 = interFACE.reformata(c9,2);
        sc10 = interFACE.reformata(c10,2); sc11 = interFACE.reformata(c11,2); sc12 = interFACE.reformata(c12,2); sc13 = interFACE.reformata(c13,2); sc_oitava = interFACE.reformata(c_oitava,2);

        sg1 = interFACE.reformata(g1,2); sg2 = interFACE.reformata(g2,2); sg3 = interFACE.reformata(g3,2); sg4 = interFACE.reformata(g4,2);
        sg5 = interFACE.reformata(g5,2); sg6 = interFACE.reformata(g6,2); sg7 = interFACE.reformata(g7,2); sg8 = interFACE.reformata(g8,2);
        sg9 = interFACE.reformata(g9,2); sg10 = interFACE.reformata(g10,2); sg11 = interFACE.reformata(g11,2); sg12 = interFACE.reformata(g12,2);
        sg13 = interFACE.reformata(g13,2); sg_oitava = interFACE.reformata(g_oitava,2);

        String scab[] = new String[32];
        scab[0] = ";---Escala Madras vina ----------------------\n" ;
        scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6 +", "+sc7 +", "+
 								 sc8+", "+sc9+", "+sc10+", "+sc11 +", "+sc12+", "+sc13 +", "+sc_oitava +"} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 15 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 14) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sg8+" 1) \n";
				scab[17] = "(i 8 1 "+sg9+" 1) \n";
				scab[18] = "(i 9 1 "+sg10+" 1) \n";
				scab[19] = "(i 10 1 "+sg11+" 1) \n";
				scab[20] = "(i 11 1 "+sg12+" 1) \n";
				scab[21] = "(i 12 1 "+sg13+" 1) \n";
				// Entries 22 to 30 stay null and are skipped by insert, so the octave note follows
				// the thirteenth degree.
				scab[31] = "(i 13 1 "+sg_oitava +" 1) \n";
        
				// unset entries are null and JTextArea.insert ignores them
				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Eight degrees plus the octave at times 0 to 8; 384 cents gives about 163.30 Hz.
     */
    void insereICFAHAN(){
        double c1, c2, c3, c4, c5, c6, c7, c8, c_oitava;
        c1 = 0.0; c2 = 180.0; c3 = 384.0; c4 = 498.0; c5 = 702.0; c6 = 882.0; c7 = 996.0; 
        c8 = 1176.0; c_oitava = 1200;
        //convertendo para frequência
        double f1 = 220/Math.pow(2,3.0/4.0);
        double g1 = f1*anticents(c1);
        double g2 = g1*anticents(c2);
        double g3 = g1*anticents(c3);
        double g4 = g1*anticents(c4);
        double g5 = g1*anticents(c5);
        double g6 = g1*anticents(c6);
        double g7 = g1*anticents(c7);
        double g8 = g1*anticents(c8);
        double g_oitava = g1*anticents(c_oitava);
        //Formatando cent e freq
        String sc1 = "0", sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc_oitava ;
        String sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg_oitava ;
        sc2 = interFACE.reformata(c2,2); sc3 = interFACE.reformata(c3,2); sc4 = interFACE.reformata(c4,2); sc5 = interFACE.reformata(c5,2);
        sc6 = interFACE.reformata(c6,2); sc7 = interFACE.reformata(c7,2); sc8 = interFACE.reformata(c8,2); sc_oitava = interFACE.reformata(c_oitava,2);

        sg1 = interFACE.reformata(g1,2); sg2 = interFACE.reformata(g2,2); sg3 = interFACE.reformata(g3,2); sg4 = interFACE.reformata(g4,2);
        sg5 = interFACE.reformata(g5,2); sg6 = interFACE.reformata(g6,2); sg7 = interFACE.reformata(g7,2); sg8 = interFACE.reformata(g8,2);
        sg_oitava = interFACE.reformata(g_oitava,2);

        // Only indexes 0 to 16 and 31 are filled. The loop inserts the rest as null, which
        // JTextArea.insert ignores, as in insereMADRAS.
        String scab[] = new String[32];
        scab[0] = ";---Escala Icfahan ----------------------\n" ;
        scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6 +", "+sc7 +", "+
 								 sc8+", "+sc_oitava +"} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 10 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 14) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sg8+" 1) \n";
				scab[31] = "(i 8 1 "+sg_oitava +" 1) \n";
        
				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same layout as insereICFAHAN; 294 cents gives about 155.03 Hz.
     */
    void insereZIRAFKEND(){
        double c1, c2, c3, c4, c5, c6, c7, c8, c_oitava;
        c1 = 0.0; c2 = 180.0; c3 = 294.0; c4 = 498.0; c5 = 678.0; c6 = 792.0; c7 = 882.0; 
        c8 = 1086.0; c_oitava = 1200;
        //convertendo para frequência
        double f1 = 220/Math.pow(2,3.0/4.0);
        double g1 = f1*anticents(c1);
        double g2 = g1*anticents(c2);
        double g3 = g1*anticents(c3);
        double g4 = g1*anticents(c4);
        double g5 = g1*anticents(c5);
        double g6 = g1*anticents(c6);
        double g7 = g1*anticents(c7);
        double g8 = g1*anticents(c8);
        double g_oitava = g1*anticents(c_oitava);
        //Formatando cent e freq
        String sc1 = "0", sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc_oitava ;
        String sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg_oitava ;
        sc2 = interFACE.reformata(c2,2); sc3 = interFACE.reformata(c3,2); sc4 = interFACE.reformata(c4,2); sc5 = interFACE.reformata(c5,2);
        sc6 = interFACE.reformata(c6,2); sc7 = interFACE.reformata(c7,2); sc8 = interFACE.reformata(c8,2); sc_oitava = interFACE.reformata(c_oitava,2);

        sg1 = interFACE.reformata(g1,2); sg2 = interFACE.reformata(g2,2); sg3 = interFACE.reformata(g3,2); sg4 = interFACE.reformata(g4,2);
        sg5 = interFACE.reformata(g5,2); sg6 = interFACE.reformata(g6,2); sg7 = interFACE.reformata(g7,2); sg8 = interFACE.reformata(g8,2);
        sg_oitava = interFACE.reformata(g_oitava,2);

        String scab[] = new String[32];
        scab[0] = ";---Escala Zirafkend ----------------------\n" ;
        scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6 +", "+sc7 +", "+
 								 sc8+", "+sc_oitava +"} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 10 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 14) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sg8+" 1) \n";
				scab[31] = "(i 8 1 "+sg_oitava +" 1) \n";
        
				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same layout as insereICFAHAN; 678 and 702 cents are adjacent degrees, at about 193.52 and
     * 196.22 Hz.
     */
    void insereBOUZOURK(){
        double c1, c2, c3, c4, c5, c6, c7, c8, c_oitava;
        c1 = 0.0; c2 = 180.0; c3 = 384.0; c4 = 498.0; c5 = 678.0; c6 = 702.0; c7 = 906.0; 
        c8 = 1086.0; c_oitava = 1200;
        //convertendo para frequência
        double f1 = 220/Math.pow(2,3.0/4.0);
        double g1 = f1*anticents(c1);
        double g2 = g1*anticents(c2);
        double g3 = g1*anticents(c3);
        double g4 = g1*anticents(c4);
        double g5 = g1*anticents(c5);
        double g6 = g1*anticents(c6);
        double g7 = g1*anticents(c7);
        double g8 = g1*anticents(c8);
        double g_oitava = g1*anticents(c_oitava);
        //Formatando cent e freq
        String sc1 = "0", sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc_oitava ;
        String sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg_oitava ;
        sc2 = interFACE.reformata(c2,2); sc3 = interFACE.reformata(c3,2); sc4 = interFACE.reformata(c4,2); sc5 = interFACE.reformata(c5,2);
        sc6 = interFACE.reformata(c6,2); sc7 = interFACE.reformata(c7,2); sc8 = interFACE.reformata(c8,2); sc_oitava = interFACE.reformata(c_oitava,2);

        sg1 = interFACE.reformata(g1,2); sg2 = interFACE.reformata(g2,2); sg3 = interFACE.reformata(g3,2); sg4 = interFACE.reformata(g4,2);
        sg5 = interFACE.reformata(g5,2); sg6 = interFACE.reformata(g6,2); sg7 = interFACE.reformata(g7,2); sg8 = interFACE.reformata(g8,2);
        sg_oitava = interFACE.reformata(g_oitava,2);

        String scab[] = new String[32];
        scab[0] = ";---Escala Bouzourk ----------------------\n" ;
        scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6 +", "+sc7 +", "+
 								 sc8+", "+sc_oitava +"} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 10 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 14) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sg8+" 1) \n";
				scab[31] = "(i 8 1 "+sg_oitava +" 1) \n";
        
				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same ratios and layout as insereJONIC, under a different heading.
     */
    void insereJUST(){
        String scab[] = new String[17];
				double f1 = 220/Math.pow(2,3.0/4.0);
        String sg1 = interFACE.reformata(f1*(1.0/1.0),2);
        String sg2 = interFACE.reformata(f1*(9.0/8.0),2);
        String sg3 = interFACE.reformata(f1*(5.0/4.0),2);
        String sg4 = interFACE.reformata(f1*(4.0/3.0),2);
        String sg5 = interFACE.reformata(f1*(3.0/2.0),2);
        String sg6 = interFACE.reformata(f1*(5.0/3.0),2);
        String sg7 = interFACE.reformata(f1*(15.0/8.0),2);
        String sgoi = interFACE.reformata(f1*(2.0/1.0),2);
        
        scab[0] = ";---Afinação justa----------------\n" ;
        scab[1] = ";   {1/1, 9/8, 5/4, 4/3, 3/2, 5/3, 15/8}\n";
        scab[2] = ";-------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 9 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 8) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sgoi+" 1) \n";
				
				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Pythagorean ratios on the same f1: 81/64 gives about 165.56 Hz and 243/128 about 248.34 Hz.
     */
    void inserePYTHAGOREAN(){
        String scab[] = new String[17];
				double f1 = 220/Math.pow(2,3.0/4.0);
        String sg1 = interFACE.reformata(f1*(1.0/1.0),2);
        String sg2 = interFACE.reformata(f1*(9.0/8.0),2);
        String sg3 = interFACE.reformata(f1*(81.0/64.0),2);
        String sg4 = interFACE.reformata(f1*(4.0/3.0),2);
        String sg5 = interFACE.reformata(f1*(3.0/2.0),2);
        String sg6 = interFACE.reformata(f1*(27.0/16.0),2);
        String sg7 = interFACE.reformata(f1*(243.0/128.0),2);
        String sgoi = interFACE.reformata(f1*(2.0/1.0),2);
        
        scab[0] = ";---Afinação pitagórica----------------\n" ;
        scab[1] = ";   {1/1, 9/8, 81/64, 4/3, 3/2, 27/16, 243/128}\n";
        scab[2] = ";-------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 9 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 8) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sgoi+" 1) \n";

				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Twelve chromatic degrees plus the octave at times 0 to 12, so exe runs to 13 and the array
     * has 22 entries. 1.125 and 1.2 are 9/8 and 6/5 written as decimals.
     */
    void insereJUST_CHROMATIC()
    {   double f1 = 220.0/Math.pow(2, 0.75);
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((16.0/15.0)*f1,2);
        String sg3   = interFACE.reformata(1.125*f1,2);
        String sg4   = interFACE.reformata(1.2*f1,2);
        String sg5   = interFACE.reformata(1.25*f1,2);
        String sg6   = interFACE.reformata((4.0/3.0)*f1,2);
        String sg7   = interFACE.reformata((45.0/32.0)*f1,2);
        String sg8   = interFACE.reformata(1.5*f1,2);
        String sg9   = interFACE.reformata((8.0/5.0)*f1,2);
        String sg10  = interFACE.reformata((5.0/3.0)*f1,2);
        String sg11  = interFACE.reformata((9.0/5.0)*f1,2);
        String sg12  = interFACE.reformata((15.0/8.0)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        String[] scab = new String[22];
        
        scab[0]=";---Afina\u00e7\u00e3o justa crom\u00e1tica----------------\n";
        scab[1] =";   {1/1, 16/15, 9/8, 6/5, 5/4, 4/3, 45/32, 3/2, 8/5, 5/3, 9/5, 15/8}\n";
        scab[2] =";-------------------------------------\n";
        scab[3]="; \n";
        scab[4] ="(val 0 14 11025 1 1 60 720)\n";
        scab[5]="(ins 1000 i \n";
        scab[6]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7]=")\n";
        scab[8]="(exe 0 13) \n";
        scab[9]="(i 0 1 "+sg1+" 1) \n";
        scab[10]="(i 1 1 "+sg2+" 1) \n";
        scab[11]="(i 2 1 "+sg3+" 1) \n";
        scab[12]="(i 3 1 "+sg4+" 1) \n";
        scab[13]="(i 4 1 "+sg5+" 1) \n";
        scab[14]="(i 5 1 "+sg6+" 1) \n";
        scab[15]="(i 6 1 "+sg7+" 1) \n";
        scab[16]="(i 7 1 "+sg8+" 1) \n";
        scab[17]="(i 8 1 "+sg9+" 1) \n";
        scab[18]="(i 9 1 "+sg10+" 1) \n";
        scab[19]="(i 10 1 "+sg11+" 1) \n";
        scab[20]="(i 11 1 "+sg12+" 1) \n";
        scab[21]="(i 12 1 "+sgoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same layout as insereJUST_CHROMATIC; 2187/2048 gives about 139.69 Hz and 6561/4096 about
     * 209.54 Hz.
     */
    void inserePYTHAGOREAN_CHROMATIC()
    {   double f1 = 220.0/Math.pow(2, 0.75);
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((2187.0/2048.0)*f1,2);
        String sg3   = interFACE.reformata(1.125*f1,2);
        String sg4   = interFACE.reformata((32.0/27.0)*f1,2);
        String sg5   = interFACE.reformata((81.0/64.0)*f1,2);
        String sg6   = interFACE.reformata((4.0/3.0)*f1,2);
        String sg7   = interFACE.reformata((729.0/512.0)*f1,2);
        String sg8   = interFACE.reformata(1.5*f1,2);
        String sg9   = interFACE.reformata((6561.0/4096.0)*f1,2);
        String sg10  = interFACE.reformata((27.0/16.0)*f1,2);
        String sg11  = interFACE.reformata((16.0/9.0)*f1,2);
        String sg12  = interFACE.reformata((243.0/128.0)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        String[] scab = new String[22];
        
        scab[0]=";---Afina\u00e7\u00e3o pitag\u00f3rica crom\u00e1tica----------------\n";
        scab[1] =";   {1/1, 2187/2048, 9/8, 32/27, 81/64, 4/3, 729/512, 3/2, 6561/4096, 27/16, 16/9, 243/128}\n";
        scab[2] =";-------------------------------------\n";
        scab[3]="; \n";
        scab[4] ="(val 0 14 11025 1 1 60 720)\n";
        scab[5]="(ins 1000 i \n";
        scab[6]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7]=")\n";
        scab[8]="(exe 0 13) \n";
        scab[9]="(i 0 1 "+sg1+" 1) \n";
        scab[10]="(i 1 1 "+sg2+" 1) \n";
        scab[11]="(i 2 1 "+sg3+" 1) \n";
        scab[12]="(i 3 1 "+sg4+" 1) \n";
        scab[13]="(i 4 1 "+sg5+" 1) \n";
        scab[14]="(i 5 1 "+sg6+" 1) \n";
        scab[15]="(i 6 1 "+sg7+" 1) \n";
        scab[16]="(i 7 1 "+sg8+" 1) \n";
        scab[17]="(i 8 1 "+sg9+" 1) \n";
        scab[18]="(i 9 1 "+sg10+" 1) \n";
        scab[19]="(i 10 1 "+sg11+" 1) \n";
        scab[20]="(i 11 1 "+sg12+" 1) \n";
        scab[21]="(i 12 1 "+sgoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }
    
    /**
     * Ratios written as four-decimal numbers; 1.4953 gives about 195.60 Hz.
     */
    void insereMEANTONE()
    {   double f1 = 220.0/Math.pow(2, 0.75);
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((1.118)*f1,2);
        String sg3   = interFACE.reformata(1.25*f1,2);
        String sg4   = interFACE.reformata((1.3375)*f1,2);
        String sg5   = interFACE.reformata((1.4953)*f1,2);
        String sg6   = interFACE.reformata((1.6719)*f1,2);
        String sg7   = interFACE.reformata((1.8692)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        String[] scab = new String[17];
        
        scab[0]=";---Afina\u00e7\u00e3o mesot\u00f4nica---------------\n";
        scab[1] =";   {0, 193,2, 386,3, 503,4, 696,6, 889,7, 1092,9} cents \n";
        scab[2] =";-------------------------------------\n";
        scab[3]="; \n";
        scab[4] ="(val 0 9 11025 1 1 60 720)\n";
        scab[5]="(ins 1000 i \n";
        scab[6]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7]=")\n";
        scab[8]="(exe 0 8) \n";
        scab[9]="(i 0 1 "+sg1+" 1) \n";
        scab[10]="(i 1 1 "+sg2+" 1) \n";
        scab[11]="(i 2 1 "+sg3+" 1) \n";
        scab[12]="(i 3 1 "+sg4+" 1) \n";
        scab[13]="(i 4 1 "+sg5+" 1) \n";
        scab[14]="(i 5 1 "+sg6+" 1) \n";
        scab[15]="(i 6 1 "+sg7+" 1) \n";
        scab[16]="(i 7 1 "+sgoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same chromatic layout with four-decimal ratios; 1.0449 gives about 136.69 Hz.
     */
    void insereMEANTONE_CHROMATIC()
    {   double f1 = 220.0/Math.pow(2, 0.75);
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((1.0449)*f1,2);
        String sg3   = interFACE.reformata(1.118*f1,2);
        String sg4   = interFACE.reformata((1.1963)*f1,2);
        String sg5   = interFACE.reformata(1.25*f1,2);
        String sg6   = interFACE.reformata((1.3375)*f1,2);
        String sg7   = interFACE.reformata((1.3975)*f1,2);
        String sg8   = interFACE.reformata(1.4953*f1,2);
        String sg9   = interFACE.reformata((1.5625)*f1,2);
        String sg10  = interFACE.reformata((1.6719)*f1,2);
        String sg11  = interFACE.reformata((1.7889)*f1,2);
        String sg12  = interFACE.reformata((1.8692)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        String[] scab = new String[22];
        
        scab[0]=";---Afina\u00e7\u00e3o mesot\u00f4nica crom\u00e1tica----------------\n";
        scab[1] =";   {0, 76, 193.2, 310.3, 386.3, 503.4, 579.5, 696.6, 772.6, 889.7, 1006.8, 1082.9} cents\n";
        scab[2] =";-------------------------------------\n";
        scab[3]="; \n";
        scab[4] ="(val 0 14 11025 1 1 60 720)\n";
        scab[5]="(ins 1000 i \n";
        scab[6]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7]=")\n";
        scab[8]="(exe 0 13) \n";
        scab[9]="(i 0 1 "+sg1+" 1) \n";
        scab[10]="(i 1 1 "+sg2+" 1) \n";
        scab[11]="(i 2 1 "+sg3+" 1) \n";
        scab[12]="(i 3 1 "+sg4+" 1) \n";
        scab[13]="(i 4 1 "+sg5+" 1) \n";
        scab[14]="(i 5 1 "+sg6+" 1) \n";
        scab[15]="(i 6 1 "+sg7+" 1) \n";
        scab[16]="(i 7 1 "+sg8+" 1) \n";
        scab[17]="(i 8 1 "+sg9+" 1) \n";
        scab[18]="(i 9 1 "+sg10+" 1) \n";
        scab[19]="(i 10 1 "+sg11+" 1) \n";
        scab[20]="(i 11 1 "+sg12+" 1) \n";
        scab[21]="(i 12 1 "+sgoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }

    /**
     * Two scales sound together, one note of each per second: a Pythagorean one on f1 and a just
     * one on 132 Hz. In the third pair, 130.37 × 1.265625 = 165.00 and 132 × 1.25 = 165.00, the
     * same pitch. The 26 entries hold 10 header lines and 16 notes.
     */
    void inserePYTHAGOREAN_VERSUS_JUST()
    {   double f1 = 130.37037037037035;
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((1.125)*f1,2);
        String sg3   = interFACE.reformata((1.265625)*f1,2);
        String sg4   = interFACE.reformata((4.0/3.0)*f1,2);
        String sg5   = interFACE.reformata((1.5)*f1,2);
        String sg6   = interFACE.reformata((1.6875)*f1,2);
        String sg7   = interFACE.reformata((1.8984375)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        double f2 = 132.0;
        
        String sd1   = interFACE.reformata(1.0*f2,2);
        String sd2   = interFACE.reformata((1.125)*f2,2);
        String sd3   = interFACE.reformata((1.25)*f2,2);
        String sd4   = interFACE.reformata((4.0/3.0)*f2,2);
        String sd5   = interFACE.reformata((1.5)*f2,2);
        String sd6   = interFACE.reformata((5.0/3.0)*f2,2);
        String sd7   = interFACE.reformata((1.875)*f2,2);
        String sdoi  = interFACE.reformata(2.0*f2,2);
        
        String[] scab = new String[26];
        
        scab[0]=";---Afina\u00e7\u00e3o pitag\u00f3rica versus afina\u00e7\u00e3o justa---------------\n";
        scab[1] =";   {1/1, 9/8, 81/64, 4/3, 3/2, 27/16, 243/128}\n";
        scab[2] =";   {1/1, 9/8,  5/64, 4/3, 3/2,  5/3,   15/8}\n";
        scab[3] =";-------------------------------------\n";
        scab[4]="; \n";
        scab[5] ="(val 0 9 11025 1 1 60 720)\n";
        scab[6]="(ins 1000 i \n";
        scab[7]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[8]=")\n";
        scab[9]="(exe 0 8) \n";
        scab[10]="(i 0 1 "+sg1+" 1) \n";
        scab[11]="(i 0 1 "+sd1+" 1) \n";
        scab[12]="(i 1 1 "+sg2+" 1) \n";
        scab[13]="(i 1 1 "+sd2+" 1) \n";
        scab[14]="(i 2 1 "+sg3+" 1) \n";
        scab[15]="(i 2 1 "+sd3+" 1) \n";
        scab[16]="(i 3 1 "+sg4+" 1) \n";
        scab[17]="(i 3 1 "+sd4+" 1) \n";
        scab[18]="(i 4 1 "+sg5+" 1) \n";
        scab[19]="(i 4 1 "+sd5+" 1) \n";
        scab[20]="(i 5 1 "+sg6+" 1) \n";
        scab[21]="(i 5 1 "+sd6+" 1) \n";
        scab[22]="(i 6 1 "+sg7+" 1) \n";
        scab[23]="(i 6 1 "+sd7+" 1) \n";
        scab[24]="(i 7 1 "+sgoi+" 1) \n";
        scab[25]="(i 7 1 "+sdoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }
    
    /**
     * The same pairing for meantone ratios on f1 and just ratios on 132 Hz; the thirds are 131.59
     * × 1.25 ≈ 164.48 Hz against 165.00 Hz.
     */
    void insereMEANTONE_VERSUS_JUST()
    {   double f1 = 131.58681739338476;
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((1.118)*f1,2);
        String sg3   = interFACE.reformata((1.25)*f1,2);
        String sg4   = interFACE.reformata((1.3375)*f1,2);
        String sg5   = interFACE.reformata((1.4953)*f1,2);
        String sg6   = interFACE.reformata((1.6719)*f1,2);
        String sg7   = interFACE.reformata((1.8692)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        double f2 = 132.0;
        
        String sd1   = interFACE.reformata(1.0*f2,2);
        String sd2   = interFACE.reformata((1.125)*f2,2);
        String sd3   = interFACE.reformata((1.25)*f2,2);
        String sd4   = interFACE.reformata((4.0/3.0)*f2,2);
        String sd5   = interFACE.reformata((1.5)*f2,2);
        String sd6   = interFACE.reformata((5.0/3.0)*f2,2);
        String sd7   = interFACE.reformata((1.875)*f2,2);
        String sdoi  = interFACE.reformata(2.0*f2,2);
        
        String[] scab = new String[26];
        
        scab[0]=";---Afina\u00e7\u00e3o mesot\u00f4nica versus justa---------------\n";
        scab[1] =";   {1.0, 1.1180, 1.2500, 1.3375, 1.4953, 1.6719, 1.8692} raz\u00f5es \n";
        scab[2] =";   {1/1, 9/8,  5/4, 4/3, 3/2,  5/3,  15/8}\n";
        scab[3] =";-------------------------------------\n";
        scab[4]="; \n";
        scab[5] ="(val 0 9 11025 1 1 60 720)\n";
        scab[6]="(ins 1000 i \n";
        scab[7]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[8]=")\n";
        scab[9]="(exe 0 8) \n";
        scab[10]="(i 0 1 "+sg1+" 1) \n";
        scab[11]="(i 0 1 "+sd1+" 1) \n";
        scab[12]="(i 1 1 "+sg2+" 1) \n";
        scab[13]="(i 1 1 "+sd2+" 1) \n";
        scab[14]="(i 2 1 "+sg3+" 1) \n";
        scab[15]="(i 2 1 "+sd3+" 1) \n";
        scab[16]="(i 3 1 "+sg4+" 1) \n";
        scab[17]="(i 3 1 "+sd4+" 1) \n";
        scab[18]="(i 4 1 "+sg5+" 1) \n";
        scab[19]="(i 4 1 "+sd5+" 1) \n";
        scab[20]="(i 5 1 "+sg6+" 1) \n";
        scab[21]="(i 5 1 "+sd6+" 1) \n";
        scab[22]="(i 6 1 "+sg7+" 1) \n";
        scab[23]="(i 6 1 "+sd7+" 1) \n";
        scab[24]="(i 7 1 "+sgoi+" 1) \n";
        scab[25]="(i 7 1 "+sdoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }


	void insereEQUALLYTEMPERED_VERSUS_JUST()
	{
		// Pairs an equal-tempered scale on f1 with a just scale on 132 Hz, one pair per second;
		// the thirds are 130.81 × 2^(4/12) ≈ 164.81 Hz against 132 × 5/4 = 165 Hz.
		String[] scab = new String[26];

		//Do: nove semitons abaixo do La de 220 Hz
		double f1 = 220.0/Math.pow(2,0.75);

		//escala igualmente temperada (expoentes em semitons/12)
		String sg1 = interFACE.reformata(f1*1.0, 2);
		String sg2 = interFACE.reformata(f1*Math.pow(2,2.0/12), 2);
		String sg3 = interFACE.reformata(f1*Math.pow(2,4.0/12), 2);
		String sg4 = interFACE.reformata(f1*Math.pow(2,5.0/12), 2);
		String sg5 = interFACE.reformata(f1*Math.pow(2,7.0/12), 2);
		String sg6 = interFACE.reformata(f1*Math.pow(2,9.0/12), 2);
		String sg7 = interFACE.reformata(f1*Math.pow(2,11.0/12), 2);
		String sgoi = interFACE.reformata(f1*2.0, 2);

		//escala justa (razoes simples)
		double f2 = 132.0;
		String sd1 = interFACE.reformata(f2*1.0, 2);
		String sd2 = interFACE.reformata(f2*9.0/8.0, 2);
		String sd3 = interFACE.reformata(f2*5.0/4.0, 2);
		String sd4 = interFACE.reformata(f2*4.0/3.0, 2);
		String sd5 = interFACE.reformata(f2*3.0/2.0, 2);
		String sd6 = interFACE.reformata(f2*5.0/3.0, 2);
		String sd7 = interFACE.reformata(f2*15.0/8.0, 2);
		String sdoi = interFACE.reformata(f2*2.0, 2);

		scab[0] = ";---Afinação igualmente temperada versus justa ---------------\n";
		scab[1] = ";   {0, 200, 400, 500, 700, 900, 1100} centésimos\n";
		scab[2] = ";   {1/1, 9/8,  5/4, 4/3, 3/2,  5/3,  15/8}\n";
		scab[3] = ";------------------------------------------------------\n";
		scab[4] = "; \n";
		scab[5] = "(val 0 9 11025 1 1 60 720)\n";
		scab[6] = "(ins 1000 i \n";
		scab[7] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[8] = ")\n";
		scab[9] = "(exe 0 8) \n";

		//sequencia de notas: temperada e justa soando juntas em cada tempo
		scab[10] = "(i 0 1 "+ sg1+" 1) \n";
		scab[11] = "(i 0 1 "+ sd1+" 1) \n";
		scab[12] = "(i 1 1 "+ sg2+" 1) \n";
		scab[13] = "(i 1 1 "+ sd2+" 1) \n";
		scab[14] = "(i 2 1 "+ sg3+" 1) \n";
		scab[15] = "(i 2 1 "+ sd3+" 1) \n";
		scab[16] = "(i 3 1 "+ sg4+" 1) \n";
		scab[17] = "(i 3 1 "+ sd4+" 1) \n";
		scab[18] = "(i 4 1 "+ sg5+" 1) \n";
		scab[19] = "(i 4 1 "+ sd5+" 1) \n";
		scab[20] = "(i 5 1 "+ sg6+" 1) \n";
		scab[21] = "(i 5 1 "+ sd6+" 1) \n";
		scab[22] = "(i 6 1 "+ sg7+" 1) \n";
		scab[23] = "(i 6 1 "+ sd7+" 1) \n";
		scab[24] = "(i 7 1 "+ sgoi+" 1) \n";
		scab[25] = "(i 7 1 "+ sdoi+" 1) \n";


		for (int i = 0; i < scab.length; i++) {
			areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition() );
		}

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";

		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition() );
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition() );
	}


	//---escala temperada de 12 sons (de 100 em 100 cents)-----------
	void insereEQUALLYTEMPERED_CHROMATIC()
	{
		// Each degree is g1 × 2^(c/1200), so 300 cents gives about 155.56 Hz.
		double c1 = 0.0; //cents
		double c2 = 100.0;
		double c3 = 200.0;
		double c4 = 300.0;
		double c5 = 400.0;
		double c6 = 500.0;
		double c7 = 600.0;
		double c8 = 700.0;
		double c9 = 800.0;
		double c10 = 900.0;
		double c11 = 1000.0;
		double c12 = 1100.0;
		double c_oitava = 1200.0;

		double f1 = 220.0/Math.pow(2.0,0.75);

		double g1 = f1*anticents(c1);
		double g2 = g1*anticents(c2);
		double g3 = g1*anticents(c3);
		double g4 = g1*anticents(c4);
		double g5 = g1*anticents(c5);
		double g6 = g1*anticents(c6);
		double g7 = g1*anticents(c7);
		double g8 = g1*anticents(c8);
		double g9 = g1*anticents(c9);
		double g10 = g1*anticents(c10);
		double g11 = g1*anticents(c11);
		double g12 = g1*anticents(c12);
		double g_oitava = g1*anticents(c_oitava);


		String sc1 = "0";
		String sc2 = interFACE.reformata(c2,2);
		String sc3 = interFACE.reformata(c3,2);
		String sc4 = interFACE.reformata(c4,2);
		String sc5 = interFACE.reformata(c5,2);
		String sc6 = interFACE.reformata(c6,2);
		String sc7 = interFACE.reformata(c7,2);
		String sc8 = interFACE.reformata(c8,2);
		String sc9 = interFACE.reformata(c9,2);
		String sc10 = interFACE.reformata(c10,2);
		String sc11 = interFACE.reformata(c11,2);
		String sc12 = interFACE.reformata(c12,2);
		String sc_oitava = interFACE.reformata(c_oitava,2);

		String sg1 = interFACE.reformata(g1, 2);
		String sg2 = interFACE.reformata(g2, 2);
		String sg3 = interFACE.reformata(g3, 2);
		String sg4 = interFACE.reformata(g4, 2);
		String sg5 = interFACE.reformata(g5, 2);
		String sg6 = interFACE.reformata(g6, 2);
		String sg7 = interFACE.reformata(g7, 2);
		String sg8 = interFACE.reformata(g8, 2);
		String sg9 = interFACE.reformata(g9, 2);
		String sg10 = interFACE.reformata(g10, 2);
		String sg11 = interFACE.reformata(g11, 2);
		String sg12 = interFACE.reformata(g12, 2);
		String sg_oitava = interFACE.reformata(g_oitava, 2);

		String[] scab = new String[22];

		scab[0] = ";---Escala temperada de 12 sons ----------------------\n";
		scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6+", "+sc7+", "+sc8+", "+sc9+", "+sc10+", "+sc11+", "+sc12 + ", " + sc_oitava+ "} cents\n";
		scab[2] = ";--------------------------------------\n";
		scab[3] = "; \n";
		scab[4] = "(val 0 14 11025 1 1 60 720)\n";
		scab[5] = "(ins 1000 i \n";
		scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[7] = ")\n";

		scab[8] = "(exe 0 13) \n";

		//sequencia de notas (escala temperada)
		scab[9] = "(i 0 1 "+ sg1+" 1) \n";
		scab[10] = "(i 1 1 "+ sg2+" 1) \n";
		scab[11] = "(i 2 1 "+ sg3+" 1) \n";
		scab[12] = "(i 3 1 "+ sg4+" 1) \n";
		scab[13] = "(i 4 1 "+ sg5+" 1) \n";
		scab[14] = "(i 5 1 "+ sg6+" 1) \n";
		scab[15] = "(i 6 1 "+ sg7+" 1) \n";
		scab[16] = "(i 7 1 "+ sg8+" 1) \n";
		scab[17] = "(i 8 1 "+ sg9+" 1) \n";
		scab[18] = "(i 9 1 "+ sg10+" 1) \n";
		scab[19] = "(i 10 1 "+ sg11+" 1) \n";
		scab[20] = "(i 11 1 "+ sg12+" 1) \n";
		scab[21] = "(i 12 1 "+ sg_oitava+" 1) \n";



		for (int i = 0; i < scab.length; i++) {
			areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition() );
		}

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";

		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition() );
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition() );

	}


	//---escala diatônica temperada de 7 sons-----------
	void insereEQUALLYTEMPERED()
	{
		// 700 cents gives about 196.00 Hz, a little under the just 3/2 at 196.22 Hz.
		double c1 = 0.0; //cents
		double c2 = 200;
		double c3 = 400;
		double c4 = 500;
		double c5 = 700;
		double c6 = 900;
		double c7 = 1100;
		double c_oitava = 1200;

		double f1 = 220.0/Math.pow(2,0.75);

		double g1 = f1*anticents(c1);
		double g2 = g1*anticents(c2);
		double g3 = g1*anticents(c3);
		double g4 = g1*anticents(c4);
		double g5 = g1*anticents(c5);
		double g6 = g1*anticents(c6);
		double g7 = g1*anticents(c7);
		double g_oitava = g1*anticents(c_oitava);


		String sc1 = "0";
		String sc2 = interFACE.reformata(c2,2);
		String sc3 = interFACE.reformata(c3,2);
		String sc4 = interFACE.reformata(c4,2);
		String sc5 = interFACE.reformata(c5,2);
		String sc6 = interFACE.reformata(c6,2);
		String sc7 = interFACE.reformata(c7,2);
		String sc_oitava = interFACE.reformata(c_oitava,2);

		String sg1 = interFACE.reformata(g1, 2);
		String sg2 = interFACE.reformata(g2, 2);
		String sg3 = interFACE.reformata(g3, 2);
		String sg4 = interFACE.reformata(g4, 2);
		String sg5 = interFACE.reformata(g5, 2);
		String sg6 = interFACE.reformata(g6, 2);
		String sg7 = interFACE.reformata(g7, 2);
		String sg_oitava = interFACE.reformata(g_oitava, 2);

		String[] scab = new String[17];

		scab[0] = ";---Escala diatônica temperada ----------------------\n";
		scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6+", "+sc7 + ", "+sc_oitava+ "} cents\n";
		scab[2] = ";--------------------------------------\n";
		scab[3] = "; \n";
		scab[4] = "(val 0 9 11025 1 1 60 720)\n";
		scab[5] = "(ins 1000 i \n";
		scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[7] = ")\n";

		scab[8] = "(exe 0 8) \n";

		//sequencia de notas (escala temperada)
		scab[9] = "(i 0 1 "+ sg1+" 1) \n";
		scab[10] = "(i 1 1 "+ sg2+" 1) \n";
		scab[11] = "(i 2 1 "+ sg3+" 1) \n";
		scab[12] = "(i 3 1 "+ sg4+" 1) \n";
		scab[13] = "(i 4 1 "+ sg5+" 1) \n";
		scab[14] = "(i 5 1 "+ sg6+" 1) \n";
		scab[15] = "(i 6 1 "+ sg7+" 1) \n";
		scab[16] = "(i 7 1 "+ sg_oitava+" 1) \n";



		for (int i = 0; i < scab.length; i++) {
			areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition() );
		}

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";

		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition() );
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition() );

	}

	//intervalo de f0 a f em cents
	public double cents(double f0, double f) {
		// For example, cents(200, 300) = 1200 × log2(1.5) ≈ 701.96.
		return 1200*log2(f/f0);
	}

	//razao de frequencias correspondente a c cents
	public double anticents(double c) {
		// The inverse of cents: anticents(1200) = 2 and anticents(700) ≈ 1.4983.
		return Math.pow(2, c/1200);
	}

	public double log2(double x) {
		// Change of base with decimal logs: log2(8) = 0.90309 / 0.30103 = 3. Zero gives -Infinity
		// and a negative number gives NaN.
		return Math.log10(x)/Math.log10(2.0);
	}

	void botaoSAVE_actionPerformed(ActionEvent e) {
			// The buttons change whatever saveFile returned.
			saveFile();

			botaoSALVAR.setEnabled(false);
			botaoINTERPRETA_ADD.setEnabled(true);
			botaoINTERPRETA_VAT.setEnabled(true);
			botaoINTERPRETA_PUR.setEnabled(true);
		}

		void botaoUNDO_actionPerformed(ActionEvent e) {
			// Undo through the shared undoManager.
			desfaz();
		}

		void desfaz() {
			try {
				// With nothing to undo, undo throws, and the exception is ignored; refaz does the
				// same for redo.
				undoManager.undo();
			}
			catch (CannotUndoException cre) {}
		}

		void refaz() {
			try {
				undoManager.redo();
			}
			catch (CannotRedoException cre) {}
		}

		//substitui a primeira ocorrencia de sde por spara
		void replace(String sde, String spara) {
			// Replaces the first occurrence in the whole text, not from the caret, so
			// replace("220", "440") changes only the earliest 220. An empty sde or no match
			// changes nothing; otherwise the caret moves to the replaced spot.
			int inicio = areaEDICAO.getText().indexOf(sde);

			if ((inicio >= 0) & (sde.length() > 0))
			{
				areaEDICAO.replaceRange(spara, inicio, inicio + sde.length());
				areaEDICAO.getCaret().setVisible(true);
				areaEDICAO.setCaretPosition(inicio);
			}
		}

		/**
		 * A field initialiser that runs during construction while the text area is still empty, so
		 * it holds 0.
		 */
		int posinicial = areaEDICAO.getCaretPosition();

		//posiciona o cursor na primeira ocorrencia de sde
		void find(String sde) {
			// Searches from the start of the text, so repeated calls with the same sde always land
			// on the first occurrence.
			int inicio = areaEDICAO.getCaretPosition();
			int posicao = 0;


			try {
				posicao = areaEDICAO.getText().indexOf(sde);
			}
			catch (Exception er) {}

			if ((inicio >= 0) & (posicao >= 0) & (sde.length() > 0)) {
				areaEDICAO.setCaretPosition(posicao);
				areaEDICAO.getCaret().setVisible(true);
			}
		}
		
		void botaoABOUT_actionPerformed(ActionEvent e) {
			helpAbout();
		}

		void botaoSAVEAS_actionPerformed(ActionEvent e) {
			// After save-as, each play button is enabled when its fixed-name PCM file exists in
			// the pcm folder; those files may come from an earlier interpretation of any carta.
			saveAsFile();
			botaoSALVAR.setEnabled(false);
			botaoINTERPRETA_ADD.setEnabled(true);
			botaoINTERPRETA_VAT.setEnabled(true);
			botaoINTERPRETA_PUR.setEnabled(true);

			if (new File(pcmPURFILE()).exists()) {
				botaoTOCARPUR.setEnabled(true);
			}

			if (new File(pcmADDFILE()).exists()) {
				botaoTOCARADD.setEnabled(true);
			}

			if (new File(pcmVATFILE()).exists()) {
				botaoTOCARVAT.setEnabled(true);
			}
		}


		void botaoRUN_PURE_actionPerformed(ActionEvent e) {
			// Starts the fundamental interpretation with the PUR gain, points interFACE.arquivoPCM
			// at its output, and enables its play button and stop while pause stays off. The ADD
			// and VAT handlers below do the same for their own output and gain.
			interFACE.interpretPanel.restartInterpretPUR(interFACE.ganho_pur);
			interFACE.arquivoPCM = interFACE.arquivoPCM_PUR;
			botaoTOCARPUR.setEnabled(true);
			botaoPAUSA.setEnabled(false);
			botaoPARAR.setEnabled(true);
			interFACE.play_pcm_pur.setEnabled(true);
		}

		void botaoRUN_ADD_actionPerformed(ActionEvent e) {
			// The ADD interpretation takes no gain argument.
			interFACE.interpretPanel.restartInterpretADD();
			interFACE.arquivoPCM = interFACE.arquivoPCM_ADD;
			botaoTOCARADD.setEnabled(true);
			botaoPAUSA.setEnabled(false);
			botaoPARAR.setEnabled(true);
			interFACE.play_pcm_add.setEnabled(true);
		}

		void botaoRUN_VAT_actionPerformed(ActionEvent e) {
			interFACE.interpretPanel.restartInterpretVAT(interFACE.ganho_vat);
			interFACE.arquivoPCM = interFACE.arquivoPCM_VAT;
			botaoTOCARVAT.setEnabled(true);
			botaoPAUSA.setEnabled(false);
			botaoPARAR.setEnabled(true);
			interFACE.play_pcm_vat.setEnabled(true);
		}

		void botaoPLAYFILE_actionPerformed(ActionEvent e) {
			// Plays the wav named by interFACE.arquivoWAVElido.
			interFACE.interpretPanel.playArquivoWave(wavFILE());
		}

		void botaoPLAYMIDI_actionPerformed(ActionEvent e) {
			// Errors from MIDI playback, and from the forward and backward moves below, are
			// ignored.
			try {
				interFACE.tocaMIDI();
	
			} catch (Exception ex) {
	
			}
		}

		void botaoFORWARD_MEASURE_MIDI_actionPerformed(ActionEvent e) {
			try {
				interFACE.forwardMIDI();
	
			} catch (Exception ex) {
	
			}
		}

		void botaoBACKWARD_MEASURE_MIDI_actionPerformed(ActionEvent e) {
			try {
				interFACE.backwardMIDI();
	
			} catch (Exception ex) {
	
			}
		}

		void botaoPLAY_actionPerformed(ActionEvent e) {
			interFACE.interpretPanel.startPlay();
		}

		void botaoPLAYPUR_actionPerformed(ActionEvent e) {
			// pcm_vez records which output plays: 0 for PUR, 1 for ADD, 2 for VAT, as these three
			// handlers set it.
			interFACE.pcm_vez = 0;
			interFACE.interpretPanel.startPlay(interFACE.arquivoPCM_PUR);
		}

		void botaoPLAYADD_actionPerformed(ActionEvent e) {
			interFACE.pcm_vez = 1;
			interFACE.interpretPanel.startPlay(interFACE.arquivoPCM_ADD);
		}

		void botaoPLAYVAT_actionPerformed(ActionEvent e) {
			interFACE.pcm_vez = 2;
			interFACE.interpretPanel.startPlay(interFACE.arquivoPCM_VAT);
		}

		void botaoREWIND_actionPerformed(ActionEvent e) {

		}

		void botaoPAUSE_actionPerformed(ActionEvent e) {
			// While paused, only the pause button stays enabled, so it can resume; after resuming,
			// pause and stop are enabled. The play buttons are off in both states.
			flagPAUSE = !flagPAUSE;
	
			if (flagPAUSE) {
				interFACE.interpretPanel.pausePlay();
	
				botaoTOCARPUR.setEnabled(false);
				botaoTOCARADD.setEnabled(false);
				botaoTOCARVAT.setEnabled(false);
				botaoPAUSA.setEnabled(true);
				botaoPARAR.setEnabled(false);
			} else {
				interFACE.interpretPanel.resumePlay();
	
				botaoTOCARPUR.setEnabled(false);
				botaoTOCARADD.setEnabled(false);
				botaoTOCARVAT.setEnabled(false);
				botaoPAUSA.setEnabled(true);
				botaoPARAR.setEnabled(true);
			}
		}

		void botaoSTOP_actionPerformed(ActionEvent e) {
			// Stops both interpretation and playback, clears the pause flag so the next pause
			// press pauses, and stops MIDI, ignoring its errors.
			interFACE.interpretPanel.stopInterpret();
			interFACE.interpretPanel.stopPlay();
			flagPAUSE = false;
	
			try {
				interFACE.stopMIDI();
	
			} catch (Exception ex) {
	
			}
	
			botaoPAUSA.setEnabled(false);
			botaoPARAR.setEnabled(false);
		}


	void cartaDOCUMENTO_changedUpdate(DocumentEvent e) {

	}

	void cartaDOCUMENTO_insertUpdate(DocumentEvent e) {

	}

	void cartaDOCUMENTO_removeUpdate(DocumentEvent e) {

	}

}

/**
 * Each adapter class below keeps the editor it was built with and forwards its event to one
 * handler, adding no logic; inicia creates one per control. This one handles the file menu.
 */
class EDITOR_fileMENU_ActionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_fileMENU_ActionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.fileMenu_actionPerformed(e);
  }
}

/**
 * Exit item; may end the program through fileExit_actionPerformed.
 */
class EDITOR_fileExitMENU_ActionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_fileExitMENU_ActionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.fileExit_actionPerformed(e);
  }
}

/**
 * About item; opens the about dialog.
 */
class EDITOR_aboutMENU_ActionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_aboutMENU_ActionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.helpAbout_actionPerformed(e);
  }
}

/**
 * Toolbar Open; the buttons change only when a file was actually loaded.
 */
class EDITOR_botaoOPEN_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoOPEN_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoOPEN_actionPerformed(e);
  }
}

/**
 * Toolbar Save; saves, then resets the save and interpret buttons.
 */
class EDITOR_botaoSAVE_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoSAVE_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoSAVE_actionPerformed(e);
  }
}

/**
 * About button, taking the same path as the menu item.
 */
class EDITOR_botaoABOUT_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoABOUT_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoABOUT_actionPerformed(e);
  }
}

/**
 * Toolbar Save as; saves under a chosen name and enables play buttons for outputs that exist.
 */
class EDITOR_botaoSAVEAS_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoSAVEAS_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoSAVEAS_actionPerformed(e);
  }
}

/**
 * Interpret with the complex instrument.
 */
class EDITOR_botaoRUN_ADD_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoRUN_ADD_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoRUN_ADD_actionPerformed(e);
  }
}

/**
 * Interpret with the fundamental instrument; its button is configured but not placed on the
 * toolbar.
 */
class EDITOR_botaoRUN_PURE_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoRUN_PURE_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoRUN_PURE_actionPerformed(e);
  }
}

/**
 * Interpret with the resultant vector instrument, whose button is likewise kept off the toolbar.
 */
class EDITOR_botaoRUN_VAT_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoRUN_VAT_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoRUN_VAT_actionPerformed(e);
  }
}

/**
 * Plays the wav file named by the main interface.
 */
class EDITOR_botaoPLAYFILE_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoPLAYFILE_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoPLAYFILE_actionPerformed(e);
  }
}

/**
 * Plays the fundamental output, setting pcm_vez to 0.
 */
class EDITOR_botaoPLAYPUR_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoPLAYPUR_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoPLAYPUR_actionPerformed(e);
  }
}

/**
 * Plays the complex output, setting pcm_vez to 1.
 */
class EDITOR_botaoPLAYADD_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoPLAYADD_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoPLAYADD_actionPerformed(e);
  }
}

/**
 * Plays the vector output, setting pcm_vez to 2.
 */
class EDITOR_botaoPLAYVAT_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoPLAYVAT_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoPLAYVAT_actionPerformed(e);
  }
}

/**
 * New carta, shared by the toolbar button and the first file-menu item.
 */
class EDITOR_botaoNEW_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoNEW_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoNEW_actionPerformed(e);
  }
}

/**
 * Pause; toggles between pausing and resuming through flagPAUSE.
 */
class EDITOR_botaoPAUSE_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoPAUSE_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoPAUSE_actionPerformed(e);
  }
}

/**
 * Stop; halts interpretation, playback and MIDI.
 */
class EDITOR_botaoSTOP_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_botaoSTOP_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.botaoSTOP_actionPerformed(e);
  }
}

/**
 * Open from the file menu, which leaves the button states unchanged.
 */
class EDITOR_item2_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_item2_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.item2_actionPerformed(e);
  }
}

/**
 * Save from the file menu.
 */
class EDITOR_item3_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_item3_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.item3_actionPerformed(e);
  }
}

/**
 * Save as from the file menu, which also calls saveFile.
 */
class EDITOR_item4_actionAdapter implements ActionListener {
  JEditor adaptee;

  EDITOR_item4_actionAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.item4_actionPerformed(e);
  }
}

/**
 * Caret listener that runs areaEDICAO_caretUpdate on every caret move, so a click on a note line
 * can play that note.
 */
class EDITOR_areaEDICAO_caretAdapter implements CaretListener {
  JEditor adaptee;

  EDITOR_areaEDICAO_caretAdapter(JEditor adaptee) {
    this.adaptee = adaptee;
  }

  public void caretUpdate(CaretEvent e) {
    adaptee.areaEDICAO_caretUpdate(e);
  }
}
