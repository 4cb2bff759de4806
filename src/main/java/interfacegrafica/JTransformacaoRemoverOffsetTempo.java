/*
 * Shifts every note of the chart earlier in time by an offset the user can edit, which by default
 * is the starting time of the first note. The three-argument constructor stores the chart, editor
 * and title in statics and schedules createAndShowGUI on the Swing event thread. That method
 * creates the frame before building the panel, whose no-argument constructor reads the statics,
 * prefills the text field and wires the buttons. Aplicar subtracts the parsed offset from each
 * note's starting time, passes the notes to the editor and closes the window; Cancelar closes it
 * without changes.
 */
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

public class JTransformacaoRemoverOffsetTempo extends JPanel {
    
    static JFrame frame;
    JTextArea output;
    JList list;
    JTable table;
    String newline = "\n";
     
    /**
     * Starts at 1.0, is replaced in the no-argument constructor by the first note's starting time,
     * then by the parsed text on each Aplicar.
     */
    private float offset = 1.0f;
    
    private JTextField campoA = new JTextField(12);
    JButton botConfirma = new JButton("Aplicar");
    JButton botDesiste = new JButton("Cancelar");
    
    static CartaSOM_A carta = null;
    static String titulo = "";
    static JEditor editor = null;
    
    
    JPanel controlPane;
    
    
    JSplitPane splitPane;
    
    public JTransformacaoRemoverOffsetTempo(CartaSOM_A carta_, JEditor editor_, String titulo) {
        
        carta = carta_;
        
        editor = editor_;
        
        // The parameter shadows the static field, so the class name is needed to reach the field.
        JTransformacaoRemoverOffsetTempo.titulo = titulo;
        
        //Schedule a job for the event-dispatching thread:
        //creating and showing the GUI.
        
        
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {                
                createAndShowGUI();
            }
        });
    }    
    
    /**
     * Create the GUI and show it.  For thread safety,
     * this method should be invoked from the
     * event-dispatching thread.
     */
    private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(titulo);
        
        String dirU = ".";
        
        ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());
        
        //Create and set up the content pane.
        JTransformacaoRemoverOffsetTempo demo = new JTransformacaoRemoverOffsetTempo();
        demo.setOpaque(true); //content panes must be opaque
        frame.setContentPane(demo);
        
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }
    
    public JTransformacaoRemoverOffsetTempo() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoRemoverOffsetTempo.frame;
        final CartaSOM_A carta = JTransformacaoRemoverOffsetTempo.carta;
        final JEditor editor = JTransformacaoRemoverOffsetTempo.editor;

        
        
        botConfirma.setBackground(new Color(240, 220, 190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
        
        botDesiste.setBackground(new Color(240, 220, 190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));
     
        controlPane = new JPanel();
         
        controlPane.add(new JLabel("instante inicial da primeira nota:"));
        
        
        controlPane.add(campoA);
        
        controlPane.add(botConfirma);
        
        controlPane.add(botDesiste);
        
        
        
        
        
        output = new JTextArea(1, 10);
        
        output.setEditable(false);
        
        output.setBackground(new Color(255, 251, 240));
        
        JScrollPane textScrollPane = new JScrollPane(output,  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        
        add(splitPane, BorderLayout.CENTER);
        
        
        JPanel bottomHalf = new JPanel(new BorderLayout());
        bottomHalf.add(controlPane, BorderLayout.PAGE_START);
        
        bottomHalf.setPreferredSize(new Dimension(450, 45));
        splitPane.add(bottomHalf);
        
        splitPane.setLocation(420, 140);
        
         // the starting time of the first note is the default offset
         Vector notas = carta.getNotas();
         
         // The chart must hold at least one note: Vector.get(0) on an empty vector throws
         // ArrayIndexOutOfBoundsException and the panel is never built.
         Nota nota0 = (Nota) notas.get(0);
         
         
         // Only the first note in vector order is read, not the smallest starting time. Example:
         // if it starts at 3.5, the field shows 3.5 and Aplicar moves that note to 0 and a note at
         // 5.0 to 1.5.
         offset = nota0.getT0();
         
         
          campoA.setText(offset + "");
                     
          campoA.setBackground(new Color(255, 251, 240));
          
     
         
      botConfirma.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                
                 // Text that is not a number makes new Float throw NumberFormatException here,
                 // before any note is touched, and the window stays open.
                 offset =  new Float(campoA.getText()).floatValue();
                 
                
                 Vector notas = carta.getNotas();
                 
                 notas = carta.getNotas();

                 
                 // Starting times are changed in place and not clamped, so a note that begins
                 // before the offset ends up with a negative starting time; for example 2.0 with
                 // offset 3.5 gives -1.5.
                 for (int j = 0; j < notas.size(); j++) {
                     
                     Nota nota = (Nota) notas.get(j);

                     float t0 = nota.getT0();

                     nota.setStartingTime(t0 - offset);
                    
                 }
                 
                 
                 // The shifted notes go back to the editor before the frame is disposed.
                 editor.replaceNotas(carta.getNotas());
               
                 frame.dispose();
                
            }
        });
        
        
        botDesiste.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                
                frame.dispose();
                
            }
            
        });
        
        
    }
      
      
}
