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
  JLabel barraDeStatus = new JLabel();
  BorderLayout laiout = new BorderLayout();
  JScrollPane painelROLANTE = new JScrollPane();
  JTextArea areaEDICAO = new JTextArea();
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
  JFileChooser seletorARQUIVO = new JFileChooser();
  JFileChooser seletorARQUIVO_ins = new JFileChooser();
  JFileChooser seletorARQUIVO_aut = new JFileChooser();
  JFileChooser seletorARQUIVO_aut_midi = new JFileChooser();
  JFileChooser seletorARQUIVO_theme = new JFileChooser();
  JFileChooser seletorARQUIVO_cartasintese = new JFileChooser();
  JFileChooser seletorARQUIVO_ily = new JFileChooser();
  String currFileName = null;
  String currInstrumentName = null;
  boolean alterado = false;
  boolean lidoesalvo = false;
  Document cartaDOCUMENTO;
  CartaSOM_A car;
  String filename;
  String arq_recuperacao;
  boolean flagPAUSE = false;

  //********************************************************************************************************************* Filtros
  JInterface interFACE;
  /**
   * Each filter takes an extension and a description. Several chooser filters share "java" and
   * differ only in description and starting folder.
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
   * This holds the edits recorded by the document listener set up in the constructor.
   */
  protected UndoManager undoManager = new UndoManager();


  //********************************************************************************************************************* Cores
  boolean encontrouINS = false;
  // Cores
  Color corRUN = new Color(255, 255, 230);
  /**
   * A pale green background marks the play buttons.
   */
  Color corPLAY = new Color(230, 255, 230);
  Color corSTOP = new Color(255, 220, 220);
  /**
   * A white background is used on the about button.
   */
  Color corFILE = new Color(255, 255, 255);

  private File carFile;
  private JEditor edit;
  private JQuadroInstrumento instrumentFrame;
  private JQuadroOrquestra orquestra;
  protected JQuadroFormaDeOnda waveform;
  private JQuadroOrtogonal orthogonal;
  private JQuadroEnvoltoria envelope;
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
    filename = filename_;
    currFileName = filename;
    String dirU = ".";
    // The recovery file path is relative to the process working directory, which is where user.dir
    // points as well.
    arq_recuperacao = dirU + barra + "ultimo" + barra + "ultimo.txt";


    areaEDICAO.setFont(new Font("Monospaced", Font.PLAIN, 12));
    // Every edit to the document from this point on is recorded for undo. This includes text
    // inserted by the program, not only typing.
    areaEDICAO.getDocument().addUndoableEditListener(
            new UndoableEditListener() {
              public void undoableEditHappened(UndoableEditEvent e) {
                undoManager.addEdit(e.getEdit());
              }
            }
            );
    setFrameIcon(null);

    setMaximizable(true);
    setResizable(true);
    // The user cannot close this frame. It is removed only through the program.
    setClosable(false);

    // Preenche car/nomedoarquivo.car
    seletorARQUIVO.setFileFilter(filter);
    // The chart chooser reopens in the last folder used by the interface, and falls back to the
    // car folder when none is set.
    if (interFACE.caminhoCORRENTE == null) {
      seletorARQUIVO.setCurrentDirectory(new File(carDIR()));
    }
    else {
      seletorARQUIVO.setCurrentDirectory(new File(interFACE.caminhoCORRENTE));
    }
    // Preenche ins/nomedoarquivo.ins
    seletorARQUIVO_ins.setFileFilter(filter_ins);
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
    // A missing chart file ends construction here. In that case inicia never runs, so the toolbar,
    // menus and text area are never placed in the frame, and car stays null.
    if (!arquivo.exists()) {
      return;
    }
    // These steps run in order: the chart is parsed first, then the file is loaded, then the GUI
    // is built. If any of them throws, the rest is skipped, the trace is printed, and construction
    // still finishes.
    try {
      car = new CartaSOM_A(filename);
      abrirArquivo(filename);
      inicia();
      openChart(filename);
      atualizaLegenda();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // If the CartaSOM_A constructor threw, car is still null here, so the editor ends up holding
    // no chart.
    setCarta(car);

  } // public JEditor(JInterface interf, String filename_)

  public void setCarta(CartaSOM_A car) {
    this.car = car;
  }


  //********************************************************************************************************************* Acoes em Botoes
  public void actionPerformed(ActionEvent e) {
    // The command is read and discarded. Button and menu actions are handled by the adapter
    // objects registered in inicia.
    e.getActionCommand();
  } // public void actionPerformed(ActionEvent e)

  //********************************************************************************************************************* Monta a interface do editor
  private void inicia() throws Exception {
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

    areaEDICAO.setLineWrap(false);
    // With wrapping off, 80 columns sets the preferred width for the monospaced font.
    areaEDICAO.setColumns(80);
    contentPane = (JPanel) getContentPane();
    cartaDOCUMENTO = areaEDICAO.getDocument();
    contentPane.setLayout(laiout);
    setTitle("Carta espectral");
    barraDeStatus.setText(" ");

    // Menus
    menuARQUIVOS.setText("Arquivos");
    // Actions are wired through separate adapter classes that receive this editor, not through
    // actionPerformed.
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
    item1.addActionListener(new EDITOR_botaoNEW_actionAdapter(this));
    item2.setText("Abrir carta");
    item2.addActionListener(new EDITOR_item2_actionAdapter(this));
    item3.setText("Salvar");
    item3.addActionListener(new EDITOR_item3_actionAdapter(this));
    item4.setText("Salvar como");
    item4.addActionListener(new EDITOR_item4_actionAdapter(this));
    // Caret moves are reported to the adapter, which lets it react to cursor position as well as
    // to edits.
    areaEDICAO.addCaretListener(new EDITOR_areaEDICAO_documentAdapter(this));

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

    menuARQUIVOS.add(item1);
    menuARQUIVOS.add(item2);
    menuARQUIVOS.add(item3);
    menuARQUIVOS.add(item4);
    menuARQUIVOS.addSeparator();
    menuARQUIVOS.add(menuSAIR);
    // Only this menu is set on the bar, and all the items it holds start disabled.
    barraMENU.add(menu);
    setJMenuBar(barraMENU);

    contentPane.add(toolBar, BorderLayout.NORTH);
    contentPane.add(barraDeStatus, BorderLayout.SOUTH);
    contentPane.add(painelROLANTE, BorderLayout.CENTER);
    areaEDICAO.setMargin(new Insets(10, 10, 10, 10));
    // The text area is placed in the scroll pane's viewport so that long unwrapped lines scroll
    // sideways.
    painelROLANTE.getViewport().add(areaEDICAO, null);

    menu.add(item8);
    menu.add(item9);
    menu.add(item10);
    menu.add(item11);
    menu.add(item6);
    menu.add(item7);
    // Items 6 to 11 are shown but cannot be chosen until something enables them.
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
    // This is relative to the process working directory, not to diretorioSOMA.
    return ".";
  }

  /**
   * This and diretorioSOMA are field initializers, so they run before the constructor body even
   * though they are written below it. That is why the constructor can already use barra when it
   * builds arq_recuperacao.
   */
  String barra = System.getProperty("file.separator");
  String diretorioSOMA = System.getProperty("user.dir");

  //********************************************************************************************************************* Pastas de trabalho
  public String wavDIR() {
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
    // This points to the same aut folder as autDIR, so both choosers open in one place.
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
    return diretorioSOMA + barra + "mid";
  }

  public String pcmDIR() {
    return diretorioSOMA + barra + "pcm";
  }

  public String midDIR() {
    // This is the same folder as carMID.
    return diretorioSOMA + barra + "mid";
  }

  public String imgDIR() {
    return diretorioSOMA + barra + "img";
  }

  //****************************************** Nomes de arquivos de trabalho
  public String singleNAME() {
    // The file name must contain a dot. "flauta.car" gives "flauta"; a name with no dot makes
    // lastIndexOf return -1, and substring then throws.
    return carFile.getName().substring(0, carFile.getName().lastIndexOf("."));
  }

  public String carFILENAME() {
    return singleNAME() + ".car";
  }

  public String insFILENAME() {
    // This name is fixed and does not depend on the open chart.
    return "simples.car";
  }

  public String pcmFILENAME() {
    // This is a shared scratch name, so each conversion to the default path overwrites the last
    // one.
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
      // Unlike the other names, this is the path read by the main interface, used as is, with no
      // folder added.
      return interFACE.arquivoWAVElido;
  }

  //****************************************** Diretorios + nome de arquivos
  public String carFILE() {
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
    // The result is the same as wavFILENAME, so it is only as complete as the path stored by the
    // interface.
    return wavFILENAME();
  }

  public String defaultPCMFILE() {
    return pcmDIR() + System.getProperty("file.separator") + pcmFILENAME();
  }

  public String defaultWAVFILE() {
    // This is also a fixed shared name inside the wav folder.
    return wavDIR() + System.getProperty("file.separator") + "temp.wav";
  }


  //********************************************************************************************************************* Fecha carta
  private void closeChart() {
    // Interpretation is stopped before the chart is detached from the windows that display it.
    if (this.interFACE.interpretPanel != null) {
      this.interFACE.interpretPanel.stopInterpret();
      this.interFACE.interpretPanel.setEnabled(true);
    }
    car = null;
    // The setters run while the references are still set, and only then are the references
    // cleared. This order means every frame here, and progress, close and save, must be non-null,
    // or a NullPointerException is thrown.
    edit.setCarta(null);
    instrumentFrame.setInstrument(null);
    orquestra.setCarta(null);
    orthogonal.setCarta(null);
    waveform.setWaveSource(null);

    edit = null;
    instrumentFrame = null;
    orquestra = null;
    orthogonal = null;
    waveform = null;
    envelope = null;

    progress.setValue(0);
    progress.setString("");
    JInterface interFACE = this.interFACE;
    this.setTitle("SOM-A");
    close.setEnabled(false);
    save.setEnabled(false);
    opened = false;
  }

  //**************************************************************************************************************************************************************
  // Converte arquivo wav (PCM) em arquivo pcm (PCM)
  //**************************************************************************************************************************************************************
  public File wav2pcm(String nomeWAV, String nomePCM) {
    try {
      File arquivoWAV = new File(nomeWAV);
      AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(arquivoWAV);
      AudioFormat formatoAudio = audioInputStream.getFormat();
      // The cast applies only to the sample rate, before the multiplication. The product is one
      // second of audio: 44100 Hz times a 4-byte frame (16-bit stereo) gives 176400 bytes.
      int tamanhoBuffer = (int) formatoAudio.getSampleRate() * formatoAudio.getFrameSize();
      byte[] buffer = new byte[tamanhoBuffer];

      int bytesLidos = 0;
      RandomAccessFile raf = new RandomAccessFile(nomePCM, "rw");
      // The loop copies raw frames with no header until read returns -1. A read of 0 bytes writes
      // nothing and the loop continues.
      while (bytesLidos >= 0) {
        bytesLidos = audioInputStream.read(buffer, 0, buffer.length);
        if (bytesLidos >= 0) {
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
  /**
   * These delimiter constants are the characters treated as line ends and token separators in
   * chart text.
   */
  static final char ASCII_TAB = '\t';
  static final char ASCII_LF = '\n';
  static final char ASCII_CR = '\r';

  static final char ASCII_PERIOD_COMMA = ';';
  static final char ASCII_OPEN_PARENTHESIS = '(';
  static final char ASCII_CLOSE_PARENTHESIS = ')';

}
