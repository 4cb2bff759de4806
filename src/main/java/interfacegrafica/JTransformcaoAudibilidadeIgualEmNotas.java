/*
 * Opens a window where the user enters an audibility value and, on Apply, resets the amplitude of
 * every note of a CartaSOM_A so that amplitude falls with the square of its frequency, then hands
 * the notes back to the editor. The three-argument constructor stores the score, editor and title
 * in static fields and schedules createAndShowGUI on the Swing event thread. That method builds
 * the frame and the no-argument panel, which reads those statics once. Apply and Cancel both
 * dispose of the frame, so a window that closes this way changes the notes at most once.
 */
package interfacegrafica;

import interpretador.CartaSOM_A;
import interpretador.Nota;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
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
import javax.swing.SwingUtilities;

public class JTransformcaoAudibilidadeIgualEmNotas extends JPanel{
    static JFrame frame;
    JTextArea output;
    JList list;
    JTable table;
    String newline = "\n";
    /**
     * Starting value shown in the field as "60.0"; Apply overwrites it with the entered number
     * multiplied by 1000.
     */
    private float luts=60; 
    private JTextField campoA = new JTextField(12);
    JButton botConfirma = new JButton("Aplicar");
    JButton botDesiste = new JButton("Cancelar");
    static CartaSOM_A carta=null;;    
    static String titulo="";
    static JEditor editor=null;

    JPanel controlPane;
    JSplitPane splitPane;
    
    public JTransformcaoAudibilidadeIgualEmNotas(CartaSOM_A carta_,JEditor editor_,String titulo) {
       carta=carta_;
       editor=editor_;
       // The parameter shadows the static field of the same name, so this.titulo is needed to
       // reach the static that createAndShowGUI later reads for the frame title.
       this.titulo=titulo;
       SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            createAndShowGUI();
            }
        });
    } 
   
    private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(titulo);
        String dirU=".";
        ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");  
        frame.setIconImage(iconeA.getImage());
        //Create and set up the content pane.
        JTransformcaoAudibilidadeIgualEmNotas janela = new JTransformcaoAudibilidadeIgualEmNotas();
        janela.setOpaque(true); //content panes must be opaque
        frame.setContentPane(janela);
        
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }
        
    public JTransformcaoAudibilidadeIgualEmNotas() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformcaoAudibilidadeIgualEmNotas.frame;
        final CartaSOM_A carta = JTransformcaoAudibilidadeIgualEmNotas.carta;
        final JEditor editor = JTransformcaoAudibilidadeIgualEmNotas.editor;
        
        botConfirma.setBackground(new java.awt.Color(240,220,190));
        botConfirma.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));  
        
        botDesiste.setBackground(new java.awt.Color(240,220,190));
        botDesiste.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));        
        
        //painel com o campo e os botoes
        controlPane = new JPanel();
        controlPane.add( new JLabel( "Audibilidade (em luts):" ) );     
        controlPane.add( campoA );
        controlPane.add( botConfirma );
        controlPane.add( botDesiste);  

        JScrollPane scrollPane = new JScrollPane(output,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        //Create a split pane.
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        add(splitPane, BorderLayout.CENTER);


        JPanel bottomHalf = new JPanel(new BorderLayout());
        bottomHalf.add(controlPane, BorderLayout.PAGE_START);
        bottomHalf.setPreferredSize(new Dimension(450, 45));

        splitPane.add(bottomHalf);
        splitPane.setLocation(420, 140);
        
        campoA.setText(""+luts);
                
        botConfirma.addActionListener(
             new java.awt.event.ActionListener() {
                 public void actionPerformed(ActionEvent evt) {
                    // Parsing runs before any note is touched: text that is not a float throws
                    // here, leaving every amplitude unchanged and the window open. An entry of 60
                    // gives luts = 60000.
                    luts=1000*new Float(campoA.getText()).floatValue();
                    Vector notas = carta.getNotas();
                    
                    notas = carta.getNotas();
                    double ampx;
                    Nota nota;
                    for (int j=0; j<notas.size(); j++) {
                        nota = (Nota)notas.get(j);
                        float f1 =  nota.getFrequency();
                        // Amplitude is luts divided by the frequency squared, for example 60000 /
                        // 440² ≈ 0.31 for a note at 440; a note with frequency 0 gets an infinite
                        // float quotient.
                        ampx=(float)(luts/Math.pow(f1,2));
                        nota.setAmplitude((float)ampx);
                    }
                    // The editor receives the same vector whose notes were just changed in place.
                    editor.replaceNotas(carta.getNotas());                    
                    frame.dispose();
                 }
            }
        );
        botDesiste.addActionListener(
             new java.awt.event.ActionListener() {
                 public void actionPerformed(ActionEvent evt) {
                    frame.dispose();
                 }
            }
        );        
    }//fim construtor()       
    
}
