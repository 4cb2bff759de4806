/*
 * Merges the notes of the chart being edited with those of a second chart opened through the
 * editor's interface, and hands the result to the editor. The three-argument constructor fills the
 * static fields, including the second chart and an empty notas3, and then schedules
 * createAndShowGUI on the Swing event thread. That method creates the frame and builds the panel
 * through the no-argument constructor, which reads those statics, so they must be set first.
 * Aplicar interleaves both note vectors by starting time into notas3, passes it to the editor and
 * closes the frame; Cancelar only closes it.
 */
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class JTransformacaoMerge extends JPanel {
    
    static JFrame frame;
    JButton botConfirma = new JButton("Aplicar");
    JButton botDesiste = new JButton("Cancelar");
    /**
     * Static because the static createAndShowGUI and the no-argument constructor it calls can only
     * reach what the three-argument constructor received through these fields; each new dialog of
     * this class overwrites them.
     */
    static CartaSOM_A carta1 = null;
    static CartaSOM_A carta2 = null;
    /**
     * Target of the merge, created empty by the three-argument constructor with initial capacity
     * 10 and increment 10; the Aplicar handler only appends to it.
     */
    static Vector notas3 = null;
    static LinkedList orquestra1 = null;
    static LinkedList orquestra2 = null;
    static LinkedList orquestra3 = null;
    static String legenda = "Mesclar (merge) duas cartas";
    
    static JEditor editor = null;
    
    JPanel suporte;
    JPanel controlPane;
    JPanel controlPane2;
    
    Object[] instrumentos;
    
    JSplitPane splitPane;
    JSplitPane splitPane2;
    
    /**
     * Only gathers state: the first chart and its orchestra, the second chart and its orchestra,
     * and a fresh notas3. The window is built later on the event thread, after this constructor
     * has returned.
     */
    public JTransformacaoMerge(CartaSOM_A carta_, JEditor editor_, String legenda_) {
        
        editor = editor_;
        
        carta1 = carta_;
        
        legenda = legenda_;
        
        orquestra1 = carta1.getOrquestra();
        
        carta2 = editor.interFACE.abrirOutroDocument();
        
        orquestra2 = carta2.getOrquestra();
        
        notas3 = new Vector(10, 10);
        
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
        frame = new JFrame(legenda);
        
        String dirU = ".";
        
        ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());
        
        //Create and set up the content pane.
        JTransformacaoMerge trans = new JTransformacaoMerge();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
        
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }
    
    public JTransformacaoMerge() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoMerge.frame;
        final CartaSOM_A carta1 = JTransformacaoMerge.carta1;
        final CartaSOM_A carta2 = JTransformacaoMerge.carta2;
        final Vector notas3 = JTransformacaoMerge.notas3;
        final LinkedList orquestra2 = JTransformacaoMerge.orquestra2;
        final JEditor editor = JTransformacaoMerge.editor;
        
        
        botConfirma.setBackground(new Color(240, 220, 190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
        
        botDesiste.setBackground(new Color(240, 220, 190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));
        
        suporte = new JPanel(new GridLayout(1, 1));
        
        
        controlPane = new JPanel();
        
        controlPane.add(botConfirma);
        
        controlPane.add(botDesiste);
        
        
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        JPanel bottomHalf = new JPanel(new BorderLayout());
        
        bottomHalf.add(controlPane, BorderLayout.CENTER);
        
        bottomHalf.setPreferredSize(new Dimension(390, 45));
        splitPane.add(bottomHalf);
        
        suporte.add(splitPane, BorderLayout.CENTER);
        
        
        add(suporte);
        
        
        
        botConfirma.addActionListener(new ActionListener() {
            
            // Two-pointer merge: each step takes the head note with the smaller getT0, so the
            // output is ordered when both inputs are, and ties go to the first chart because of
            // <=. Example with starting times [0, 2] and [1, 2]: it adds 0, then 1, then the first
            // chart's 2, and the loop stops with the second chart's 2 left over, giving [0, 1, 2,
            // 2].
            public void actionPerformed(ActionEvent evt) {
                
                Vector notas1 = carta1.getNotas();
                Vector notas2 = carta2.getNotas();
               
                Nota n1 = null;
                Nota n2 = null;
                
                
                int i1, i2;
                
                // merge both note lists ordered by starting time
                for (i1 = 0, i2 = 0; (i1 < notas1.size()) && (i2 < notas2.size());)  {
                    
                    n1 = (Nota) notas1.get(i1);
                    n2 = (Nota) notas2.get(i2); 
                    
                    if (n1.getT0() <= n2.getT0()) {
                        
                        notas3.add(n1);
                        i1++;
                    
                    } else {
                        
                        notas3.add(n2);
                        i2++;
                        
                    }
                       
                }
                
                // After the loop at least one vector is used up, and the one with notes left is
                // copied in order. The else branch may copy nothing, so two empty charts leave
                // notas3 empty.
                if (i1 < notas1.size())  {
                    
                    for(int j = i1; j < notas1.size(); j++) {
                        
                        n1 = (Nota) notas1.get(j);
                        notas3.add(n1);
                        
                    }
                    
                } else {
                     
                    for(int j = i2; j < notas2.size(); j++) {
                        
                        n2 = (Nota) notas2.get(j);
                        notas3.add(n2);
                        
                    }
                    
                }   
                
                                           
                // notas3 holds the same Nota objects read from both charts, since this code copies
                // none of them; the second chart's orchestra is passed along with them.
                editor.replaceNotasEaddNovosInstrumentos(notas3, orquestra2); 
                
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
