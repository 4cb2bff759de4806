package interfacegrafica;

import interpretador.CartaSOM_A;
import interpretador.Nota;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog that moves every note of one chosen voice into the range [fmin, fmax] by whole octaves,
 * scaling amplitude so that amplitude times frequency squared stays the same.
 */
public class JTransformacaoAcomodarNotasEmTessitura extends JPanel
{
  static JFrame frame;
  JTextArea output;
  JTextArea output2;
  JList lista1;
  JList lista2;
  JTable table;
  String newline = "\n";
  private float kfator=1.0f;
  private double fmin=16;
  private double fmax=20000;
  ListSelectionModel modelo_selecao1, modelo_selecao2;
  String nomeSELECIONADO="";

  private JTextField campoA = new JTextField(12);
  private JTextField campoA2 = new JTextField(12);
  JButton botConfirma = new JButton("Aplicar");
  JButton botDesiste = new JButton("Cancelar");
  static CartaSOM_A carta=null;
  static LinkedList orquestra=null;
  static String legenda="";
  static JEditor editor = null;

  JPanel suporte;
  JPanel controlPane;
  JPanel controlPane2;
  SharedListSelectionHandler slsh;
  SharedListSelectionHandler slsh2;

  String[] nomes;
  String[] nomes2;
  Object[] instrumentos;

  JSplitPane splitPane;
  JSplitPane splitPane2;


  /**Constr&oacute;i uma aplica&ccedil;&atilde;o para executar a transforma&ccedil;&atilde;o que</br>
  * acomoda as notas de uma voz dentro de uma tessitura (frequ&ecirc;ncias m&iacute;nima e m&aacute;xima).</br>
  *@param carta_ deve ser a carta a ser transformada.
  *@param editor_ deve ser o Editor onde pede-se a transforma&ccedil;&atilde;o.
  *@param legenda_ deve ser a legenda da Transforma&ccedil;&atilde;o que est&aacute; sendo editada.
  */
  public JTransformacaoAcomodarNotasEmTessitura(CartaSOM_A carta_,JEditor editor_,String legenda_)
  {
    // These statics must be set before the invokeLater task runs, because the no-argument
    // constructor it calls reads carta and legenda instead of taking parameters.
    editor = editor_;
    carta=carta_;
    legenda=legenda_;
    orquestra=carta.getOrquestra();
      //Cria e exibe a GUI. Por segurança, isso é feito em uma próprio thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        createAndShowGUI();
      }
    });
  }

  /**
   * Builds the window around a fresh no-argument instance, so the visible panel is not the object
   * the caller constructed.
   */
  private static void createAndShowGUI()
  {
    frame = new JFrame(legenda);
    String dirU = ".";
    ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");
    //Coloca o ícone padrão de invés do feio durkee
    frame.setIconImage(iconeA.getImage());

    JTransformacaoAcomodarNotasEmTessitura trans = new JTransformacaoAcomodarNotasEmTessitura();
    //Conteúdo da tela.
    trans.setOpaque(true);
    frame.setContentPane(trans);
    //Encaixa todos os componentes no JFrame.
    frame.pack();
    frame.setLocation(400, 240);
    frame.setVisible(true);
  }

  /**
   * Requires the static carta to be set already; this constructor reads carta.getNotas() directly.
   */
  public JTransformacaoAcomodarNotasEmTessitura()
  {
    super(new BorderLayout());
    // kept for this window: a dialog of this kind opened later sets the statics anew
    final JFrame frame = JTransformacaoAcomodarNotasEmTessitura.frame;
    final CartaSOM_A carta = JTransformacaoAcomodarNotasEmTessitura.carta;
    final JEditor editor = JTransformacaoAcomodarNotasEmTessitura.editor;
    botConfirma.setBackground(new Color(240,220,190));
    botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
    botDesiste.setBackground(new Color(240,220,190));
    botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));


    suporte = new JPanel(new GridLayout(1, 1));

    //cria uma lista de nomes de instrumentos vindos das notas.
    Vector notas = carta.getNotas();
    LinkedList lins1 = new LinkedList();
    // Collects each voice name once; addFirst puts the voices in reverse order of first
    // appearance, and the list index is later used to look up nomes.
    for(int j=0;j<notas.size();j++)
    {
      Nota nota = (Nota)notas.get(j);
      if(!lins1.contains(nota.getNome()))
      lins1.addFirst(nota.getNome());
    }

    nomes = new String[lins1.size()];
    for(int i=0;i<nomes.length;i++)
    {
      nomes[i] = (String)lins1.get(i);
    }

    //Cria la uma lista de nomes.
    lista1 = new JList(nomes);

    //Obtém o modelo de seleção.
    modelo_selecao1 = lista1.getSelectionModel(); //default

    //Cria o tratador de seleção para a lista.
    slsh   = new SharedListSelectionHandler();
    modelo_selecao1.addListSelectionListener(slsh);

    JScrollPane listPane = new JScrollPane(lista1);

    //cria a sub-panel para as caixas para literais e outros botoes
    controlPane = new JPanel();
    controlPane.add(new JLabel("Fator:"));
    controlPane.add(campoA);
    controlPane.add(campoA2);
    controlPane.add(botConfirma);
    controlPane.add(botDesiste);

    // Single selection makes the handler's max selected index equal the one chosen row.
    modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    output = new JTextArea(1, 10);
    output.setEditable(false);
    output.setBackground(new Color(255,251,240));
    new JScrollPane(output, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

    // Lay out the list from left to right.
    JPanel topHalf = new JPanel();
    topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS));

    JPanel listContainer = new JPanel(new GridLayout(1, 1));
    listContainer.setBorder(BorderFactory.createTitledBorder("Selecione uma voz:"));
    listContainer.add(listPane);
    topHalf.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));

    topHalf.add(listContainer);

    splitPane.add(topHalf);

    // Lay out the buttons from left to right.
    JPanel bottomHalf = new JPanel(new BorderLayout());
    bottomHalf.add(controlPane, BorderLayout.CENTER);

    bottomHalf.setPreferredSize(new Dimension(390, 45));

    // Add the bottom area to the split pane.
    splitPane.add(bottomHalf);

    // Put everything together in the content pane.

    suporte.add(splitPane, BorderLayout.CENTER);

    add(suporte);

    campoA.setText(""+fmin);
    campoA2.setText(""+fmax);

    // The rest of the code adds GUI functionality.

    botConfirma.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        // With nothing ever selected the handler returns -1, and no voice is transformed.
        int nins=slsh.getSelectedIndex();
        if(nins<0) return;
        String nomex=nomes[nins];
        Vector notas = carta.getNotas();

        // Parsing happens before any note is touched, so text that is not a number throws here and
        // leaves the notes unchanged.
        fmin=new Double(campoA.getText()).doubleValue();
        fmax=new Double(campoA2.getText()).doubleValue();
        // No octave of a note reaches a maximum of zero or below, so such a range changes nothing.
        if(fmax<=0) return;

        for(int j=0;j<notas.size();j++)
        {
          Nota nota = (Nota)notas.get(j);
          // Only the voice chosen, by its exact name; a note of zero or negative frequency has no
          // octave in the range and stays as it is.
          if(nomex.equals(nota.getNome()) && nota.getFrequency()>0)
          {

            float f=nota.getFrequency();
            float a=nota.getAmplitude();
            // mantém a*f*f constante ao trocar de oitava
            float luts=a*f*f;

            // The frequency is positive, so doubling reaches fmin. The loops shift by
            // octaves only, so if fmax is below 2*fmin a note can end above fmax or below fmin.
            // Example: f=100, fmin=440, fmax=880 gives 200, 400, then 800, which is accepted.
            while(f<fmin)
            {
              f=2*f;
            }

            while(f>fmax)
            {
              f=f/2;
            }

            // Restores a*f*f. Example: a=1, f=100 gives luts=10000; moving to f=400 gives
            // a=10000/160000=0.0625.
            a=luts/(f*f);

            nota.setFrequency(f);
            nota.setAmplitude(a);
          }
        }

        // Notes were changed in place; this hands the whole list back so the editor shows the new
        // values.
        editor.replaceNotas(carta.getNotas());
        frame.dispose();
      }
    });

    botDesiste.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        frame.dispose();
      }
    });

  }

  public String getNomeSelecionado()
  {
    return(nomeSELECIONADO);
  }
  /**
   * Remembers the last non-empty selection; clearing the selection keeps the previous index.
   */
  class SharedListSelectionHandler implements ListSelectionListener
  {
    private int ind=-1;
    public void valueChanged(ListSelectionEvent e)
    {
      ListSelectionModel lsm = (ListSelectionModel)e.getSource();

      int firstIndex = e.getFirstIndex();
      int lastIndex = e.getLastIndex();
      boolean isAdjusting = e.getValueIsAdjusting();
      if (!lsm.isSelectionEmpty())
      {
        // Find out which indexes are selected.
        int minIndex = lsm.getMinSelectionIndex();
        int maxIndex = lsm.getMaxSelectionIndex();
        int i;
        // The empty loop only leaves i at maxIndex+1, so ind ends up as maxIndex.
        for (i = minIndex; i <= maxIndex; i++)
        {

        }
        ind=i-1;
      }
    }

    public int getSelectedIndex()
    {
      return(ind);
    }
  }
}
