/*
 * Opens a small window whose Apply button builds a random improvisation from the notes of a
 * CartaSOM_A and gives it to a JEditor. The four-argument constructor stores card, editor, title
 * and a fresh note vector in static fields, then schedules createAndShowGUI on the Swing event
 * thread. That method builds a no-argument instance as the window content, and this instance
 * copies the statics into final locals for its listeners. Apply picks random card notes, clones
 * each with scaled duration and shifted octave, places them end to end in time, replaces the
 * editor's notes and closes the window.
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
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/** Transformação de percurso aleatório em duração e oitava a partir de todas as notas de uma carta
*/

public class JTransformImprovisacaoCarta extends JPanel {

	///////////////////////////////////////////////////////////////////////////////////////////////////
	static JFrame frame;
	JButton botConfirma = new JButton("Aplicar"),
			botDesiste = new JButton("Cancelar");
	/**
	 * Static state hands the card and editor to the window being built; each window keeps the ones
	 * it was built with.
	 */
	static CartaSOM_A carta = null;
	/**
	 * Receives the generated notes. It is a new empty Vector for each dialog opened through the
	 * four-argument constructor.
	 */
	static Vector notas3 = null; 
	static String legenda = "Improvisação com a carta";
	static JEditor editor = null;
	JPanel suporte, controlPane, controlPane2;
	Object[] instrumentos;
	JSplitPane splitPane, splitPane2;
	/////
	int maxnotas = 100;
	/**
	 * Multipliers on a note's duration, e.g. index 0 makes a 1.0 note last 0.25.
	 */
	double[] duracao = {0.25,0.50,1.0,2.0,4.0};
	/**
	 * Octave shifts applied as powers of two: the frequency is halved, kept or doubled.
	 */
	int[] oitava = {-1,0,1};
	
	double fb = 33.0;
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public JTransformImprovisacaoCarta(CartaSOM_A carta_, JEditor editor_, String legenda_) { 
		editor = editor_;
		carta = carta_;
		legenda = legenda_;
		notas3 = new Vector(10,10);		
        // The window is built later on the event dispatch thread, where Swing components are meant
        // to be created.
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
		   frame.setIconImage(iconeA.getImage());
            // The no-argument constructor reads the statics at this point, so it gets the values
            // just stored.
            JTransformImprovisacaoCarta trans = new JTransformImprovisacaoCarta();
            trans.setOpaque(true);
            frame.setContentPane(trans);
            //Display the window.
            frame.pack();
            frame.setLocation(400,240);
            frame.setVisible(true);
	}
	
	public JTransformImprovisacaoCarta() {
    
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformImprovisacaoCarta.frame;
        final CartaSOM_A carta = JTransformImprovisacaoCarta.carta;
        final JEditor editor = JTransformImprovisacaoCarta.editor;
        final Vector notas3 = JTransformImprovisacaoCarta.notas3;
		
		botConfirma.setBackground(new Color(240,220,190));
		botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
		botDesiste.setBackground(new Color(240,220,190));
		botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));

		suporte = new JPanel(new GridLayout(1, 1));

		controlPane = new JPanel();
		controlPane.add(botConfirma);
		controlPane.add(botDesiste);

		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);      //orientacao vertical
		
        JPanel bottomHalf = new JPanel(new BorderLayout());
        bottomHalf.add(controlPane, BorderLayout.CENTER);
        bottomHalf.setPreferredSize(new Dimension(390, 45*1));       // altura 
        splitPane.add(bottomHalf);

        suporte.add(splitPane,BorderLayout.CENTER);

        add(suporte);
				
		/* Listeners *************************************************************************************************/
		
		botConfirma.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent evt) {
			Vector notas = carta.getNotas();
			Nota nota = null;
			int i1 = 0, i2 = 0;
			int nnotas = (int)(maxnotas*Math.random()); 
			int indiceDUR = (int)(duracao.length*Math.random());
			int indiceOIT = (int)(oitava.length*Math.random());
			float t0 = 0;
			for (int i = 0; i < nnotas; i++) {
				// Uniform pick with repetition, so a card note can appear many times or not at
				// all.
				int indicesorteado = (int)(notas.size()*Math.random());
				nota = (Nota)notas.get(indicesorteado);
				indiceDUR = (int)(duracao.length*Math.random());
				indiceOIT = (int)(oitava.length*Math.random());
			// TRANSFORMAR DURACAO E FREQUENCIA
			    double durx = nota.getDuration()*duracao[indiceDUR];
			    // For example, a 440 Hz note with oitava[0] = -1 becomes 220 Hz, and with
			    // duracao[3] a 1.0 duration becomes 2.0.
			    double freqx = nota.getFrequency()*Math.pow(2,oitava[indiceOIT]);
			    double ampx = nota.getAmplitude();
			// COLOCAR EM UM NOVO VECTOR DE NOTAS	
			    Nota notax = (Nota)nota.clone();
			    notax.setDuration((float)durx);
			    notax.setFrequency((float)freqx);
			    // Notes follow one another with no gaps or overlaps, e.g. durations 0.5 then 2.0
			    // start at 0, 0.5 and 2.5.
			    notax.setStartingTime(t0);
			    notas3.add(notax);
			    t0 += durx;
			}			
			editor.replaceNotas(notas3);
			frame.dispose();	
		}});

		botDesiste.addActionListener(new ActionListener(){ public void actionPerformed(ActionEvent evt) {
			// Cancel only closes the window. The editor and notas3 are left as they were.
			frame.dispose();
		}});
	}
}
