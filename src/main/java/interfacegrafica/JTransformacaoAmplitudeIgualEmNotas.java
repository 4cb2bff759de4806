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
 * Dialog that gives every note of the carta the same amplitude.
 */
public class JTransformacaoAmplitudeIgualEmNotas extends JPanel
{
  static JFrame frame;
  JTextArea output;
  JList list;
  JTable table;
  String newline = "\n";
  private float unicamplitude=1f;

  private JTextField campoA = new JTextField(12);
  JButton botConfirma = new JButton("Aplicar");
  JButton botDesiste = new JButton("Cancelar");
  static CartaSOM_A carta=null;
  static String titulo="";
  static JEditor editor = null;

  JPanel controlPane;

  JSplitPane splitPane;



  public JTransformacaoAmplitudeIgualEmNotas(CartaSOM_A carta_,JEditor editor_,String titulo)
  {

    // Statics are set before invokeLater because the panel shown in the window comes from the
    // no-argument constructor, which reads them.
    carta=carta_;
    editor=editor_;
    this.titulo=titulo;
      //Create and set up the window.
      //Cria e exibe a GUI. Por segurança, isso é feito em uma próprio thread.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        createAndShowGUI();
      }
    });
  }

  private static void createAndShowGUI()
  {
    frame = new JFrame(titulo);
    //Icone default para as janelas...
    String dirU = ".";
    ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");
    //Coloca o ícone padrão de invés do feio durkee
    frame.setIconImage(iconeA.getImage());

    JTransformacaoAmplitudeIgualEmNotas demo = new JTransformacaoAmplitudeIgualEmNotas();
    //Conteúdo da tela.
    demo.setOpaque(true);
    frame.setContentPane(demo);
    //Encaixa todos os componentes no JFrame.
    frame.pack();
    frame.setLocation(400, 240);
    frame.setVisible(true);
  }

  public JTransformacaoAmplitudeIgualEmNotas()
  {
    super(new BorderLayout());
    // kept for this window: a dialog of this kind opened later sets the statics anew
    final JFrame frame = JTransformacaoAmplitudeIgualEmNotas.frame;
    final CartaSOM_A carta = JTransformacaoAmplitudeIgualEmNotas.carta;
    final JEditor editor = JTransformacaoAmplitudeIgualEmNotas.editor;
    //cria a sub-panel para as caixas para literais e outros botoes
    controlPane = new JPanel();
    controlPane.add(new JLabel("Amplitude igual:"));
    controlPane.add(campoA);
    controlPane.add(botConfirma);
    controlPane.add(botDesiste);

    output = new JTextArea(1, 10);
    output.setEditable(false);
    new JScrollPane(output, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

    // Put everything together in the content pane.
    add(splitPane, BorderLayout.CENTER);

    JPanel bottomHalf = new JPanel(new BorderLayout());
    bottomHalf.add(controlPane, BorderLayout.PAGE_START);
    bottomHalf.setPreferredSize(new Dimension(450, 45));

    // Add the bottom area to the split pane.
    splitPane.add(bottomHalf);
    splitPane.setLocation(420,140);

    campoA.setText("1.0");


       // The rest of the code adds GUI functionality.

    botConfirma.setBackground(new Color(240,220,190));
    botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
    botDesiste.setBackground(new Color(240,220,190));
    botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));


    output.append(newline);
    output.append(" Set the same amplitude value to all notes.");


    botConfirma.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent evt)
      {
        // Parsing comes first, so an entry that is not a number throws and leaves all amplitudes
        // unchanged.
        unicamplitude=new Float( campoA.getText()).floatValue();
        //*******************************INICIO DA TRANSFORMACAO*****************
        Vector notas=carta.getNotas();
        notas=carta.getNotas();

        // Applies to every note regardless of voice, with no range check on the value typed.
        for(int j=0;j<notas.size();j++)
        {
          Nota nota=(Nota)notas.get(j);
          nota.setAmplitude(unicamplitude);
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

}
