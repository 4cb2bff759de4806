package interfacegrafica;

import interpretador.CartaSOM_A;
import interpretador.Nota;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Dialog that moves every note's start time to the nearest multiple of a minimum division.
 */
public class JTransformacaoAjusteDoInstanteInicial extends JPanel
{
  static JFrame frame;
  JTextArea output;
  JList list;
  JTable table;
  String newline = "\n";
  private float dur_minima=30f;

  private JTextField campoA = new JTextField(12);
  JButton botConfirma = new JButton("Aplicar");
  JButton botDesiste = new JButton("Cancelar");
  static CartaSOM_A carta=null;
  static String titulo="";
  static JEditor editor = null;

  JPanel controlPane;

  JSplitPane splitPane;

  public JTransformacaoAjusteDoInstanteInicial(CartaSOM_A carta_,JEditor editor_,String titulo)
  {

    // Statics are set before invokeLater because the window's panel is built by the no-argument
    // constructor, which reads them.
    carta=carta_;
    editor=editor_;
    this.titulo=titulo;
    //Create and set up the window.
    //Cria e exibe a GUI. Por segurança, isso é feito em uma próprio thread.
    SwingUtilities.invokeLater(
        new Runnable()
    {
      public void run()
      {
        createAndShowGUI();
      }
    }
    );
  }

  private static void createAndShowGUI()
  {
    frame = new JFrame(titulo);
    //Icone default para as janelas...
    String dirU = ".";
    ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
    //Coloca o ícone padrão de invés do feio durkee
    frame.setIconImage(iconeA.getImage());

    JTransformacaoAjusteDoInstanteInicial trans = new
        JTransformacaoAjusteDoInstanteInicial();
    //Conteúdo da tela.
    trans.setOpaque(true);
    frame.setContentPane(trans);
    //Encaixa todos os componentes no JFrame.
    frame.pack();
    frame.setLocation(400, 240);
    frame.setVisible(true);
  }

  public JTransformacaoAjusteDoInstanteInicial()
  {
    super(new BorderLayout());
    // kept for this window: a dialog of this kind opened later sets the statics anew
    final JFrame frame = JTransformacaoAjusteDoInstanteInicial.frame;
    final CartaSOM_A carta = JTransformacaoAjusteDoInstanteInicial.carta;
    final JEditor editor = JTransformacaoAjusteDoInstanteInicial.editor;
    //cria a sub-panel para as caixas para literais e outros botoes
    controlPane = new JPanel();
    controlPane.add(new JLabel("Divisão míniman:"));
    controlPane.add(campoA);
    controlPane.add(botConfirma);
    controlPane.add(botDesiste);

    output = new JTextArea(1, 10);
    output.setEditable(false);

    botConfirma.setBackground(new Color(240,220,190));
    botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
    botDesiste.setBackground(new Color(240,220,190));
    botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));

    new JScrollPane(output, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

    // Put everything together in the content pane.
    add(splitPane, BorderLayout.CENTER);

    JPanel bottomHalf = new JPanel(new BorderLayout());
    bottomHalf.add(controlPane, BorderLayout.PAGE_START);
    bottomHalf.setPreferredSize(new Dimension(450, 45));

    // Add the bottom area to the split pane.
    splitPane.add(bottomHalf);
    splitPane.setLocation(420, 140);

    // The field starts at 60, not at the dur_minima default of 30; Apply always uses the field.
    campoA.setText("60");

    // The rest of the code adds GUI functionality.

    botConfirma.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        // A non-numeric entry throws here, before any note changes. A value below 1 truncates to 0
        // in ajuste and makes the modulo throw ArithmeticException partway through.
        dur_minima=new Float( campoA.getText()).floatValue();
        //*******************************INICIO DA TRANSFORMACAO*****************
        Vector notas=carta.getNotas();
        float  st;

        for(int j=0;j<notas.size();j++)
        {
          Nota nota=(Nota)notas.get(j);
          // Start times are truncated to int before rounding, so 45.7 is treated as 45.
          st = ajuste((int)nota.getT0(),(int)dur_minima);
          nota.setStartingTime(st);
        }
        //*******************************FIM DA TRANSFORMACAO******************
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

  // Arredonda o valor para o múltiplo de minima mais próximo.
  private int ajuste(int duracao,int minima)
  {
      // Rounds to the nearest multiple of minima, and a tie goes up. Example: 90 with minima 60
      // gives d1=60 and d2=120; the distances 30 and 30 are not strictly less, so the result is
      // 120. minima must not be 0.
      if(duracao%minima==0)
      return(duracao);

      int q=duracao/minima;
      int d1=q*minima;
      int d2=(q+1)*minima;

      if((duracao-d1)<(d2-duracao))
      return(d1);
      else
      return(d2);

  }

}
