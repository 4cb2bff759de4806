/*
 * Opens a window whose Aplicar button gives every note of a CartaSOM_A a frequency drawn at random
 * from the frequencies the notes had before the change. It then hands the notes to the editor and
 * closes. The argument constructor stores the card, editor and title in statics and queues
 * createAndShowGUI on the Swing event thread. That method builds the panel through the no-argument
 * constructor, which reads those statics. The only inputs are the two buttons, and Cancelar just
 * closes the window.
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
import javax.swing.SwingUtilities;

public class JTransformacaoLevarParaAfinacaoAleatoria extends JPanel {
    static         JFrame        frame;
    JButton botConfirma     = new JButton("Aplicar");
    JButton botDesiste      = new JButton("Cancelar");
static CartaSOM_A carta = null;
static LinkedList orquestra = null;
/**
 * This default title is replaced by the constructor argument before any frame is built.
 */
static String     legenda = "Afina\u00e7\u00e3o aleat\u00f3ria";
static JEditor editor = null; // Caixa de Edicao 
    JPanel suporte;
    JPanel controlPane;
    JPanel controlPane2;
    Object[] instrumentos;
    JSplitPane splitPane;
    JSplitPane splitPane2;
	private double[] escala = new double[12]; 


    public JTransformacaoLevarParaAfinacaoAleatoria(CartaSOM_A carta_, JEditor editor_, String legenda_) {
        editor     = editor_;
	carta      = carta_;
    legenda    = legenda_;
    // The card is used here at once, so carta must not be null.
    orquestra  = carta.getOrquestra();

	SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }

    private static void createAndShowGUI() {
        frame = new JFrame(legenda);

        String dirU = "."; 
        ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage( ));

        JTransformacaoLevarParaAfinacaoAleatoria trans = new JTransformacaoLevarParaAfinacaoAleatoria();
        trans.setOpaque(true);
        frame.setContentPane(trans);

        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }

	public JTransformacaoLevarParaAfinacaoAleatoria() {
		 super(new BorderLayout());
		 // kept for this window: a dialog of this kind opened later sets the statics anew
		 final JFrame frame = JTransformacaoLevarParaAfinacaoAleatoria.frame;
		 final CartaSOM_A carta = JTransformacaoLevarParaAfinacaoAleatoria.carta;
		 final JEditor editor = JTransformacaoLevarParaAfinacaoAleatoria.editor;
 		//Top controls PANE.
 		botConfirma.setBackground(new Color(240,220,190)); 
 		botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10)); 
		botDesiste.setBackground(new Color(240,220,190)); 
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10)); 
        suporte = new JPanel(new GridLayout(1, 1) ); 

		controlPane = new JPanel( );
 		controlPane.add(botConfirma);
 		controlPane.add(botDesiste);

        //Create a splitPane holding the controls
     splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT );

        //Add the controls panel to the split pane 
        JPanel bottomHalf = new JPanel(new BorderLayout() );
        bottomHalf.add(controlPane, BorderLayout.CENTER );
        bottomHalf.setPreferredSize(new Dimension(390, 45 ));
        splitPane.add(bottomHalf );

      suporte.add(splitPane, BorderLayout.CENTER ); 
      add(suporte);  

        //Action listener for the Confirma button
        botConfirma.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
            Vector<Nota> notas = carta.getNotas();
// All original frequencies are copied first, so that draws made later in the loop never pick a
// value already replaced earlier in it.
double[] frequencias = new double[ notas.size() ]; 
Nota nota = null;
// With no notes, both loops do nothing and the empty note list is still passed to the editor.
for(int j = 0; j < notas.size(); j++) {
nota = notas.get(j); 
frequencias[j] = nota.getFrequency(); 
} // j 
  
/* Selecionar afinacao aleatoria */
double frequenciaSELECIONADA = 0; 
nota = null;
double f = 0; 
for(int j = 0; j < notas.size(); j++) {
nota = notas.get(j); 
f = nota.getFrequency(); 
// Math.random returns a value in [0,1), so the index runs from 0 to size-1: with 4 notes, a draw
// of 0.9 gives 3.6, which is cast to 3. Draws are independent, so one frequency may go to several
// notes, another to none, and a note may keep its own.
frequenciaSELECIONADA = frequencias[   (int) (notas.size() * Math.random())  ]; 
nota.setFrequency((float) frequenciaSELECIONADA);
} // for 

			// The editor receives the card's notes only after every frequency has been reassigned,
			// and the window is then disposed.
			editor.replaceNotas( carta.getNotas( ) ); 
			frame.dispose();
        }
        });

        botDesiste.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
			frame.dispose();
        }
        });

    }
    
} /* Fim da classe */
