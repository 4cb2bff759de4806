/*
 * Opens a small window that multiplies the amplitude of every note in a CartaSOM_A by a factor the
 * user types. The three-argument constructor stores the card, editor and title in static fields
 * and queues createAndShowGUI on the Swing event thread. That method builds the frame and fills it
 * with a panel made by the no-argument constructor, which reads those statics. Aplicar scales the
 * notes in place, hands the card's notes to the editor with replaceNotas and closes the window;
 * Cancelar only closes it.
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
import javax.swing.SwingUtilities;

public class JTransformacaoEscAmpTudo extends JPanel {
    static         JFrame frame;
	JTextArea output;
    JList lista;
    JTable tabela;
	String newline = "\n";
	private  float kfator = 1.0f;
	private JTextField campoA = new JTextField(12);
    JButton botConfirma     = new JButton("Aplicar");
    JButton botDesiste      = new JButton("Cancelar");
static CartaSOM_A carta = null;
static String     titulo = "";
static JEditor editor = null;
    JPanel controlPane;
    JSplitPane splitPane;

    /**
     * The card and editor passed here must not be null, since the Aplicar listener calls methods
     * on both. These statics are read later, on the event thread, when the window is built.
     */
    public JTransformacaoEscAmpTudo(CartaSOM_A carta_, JEditor editor_, String titulo_) {
    editor     = editor_;
	carta      = carta_;
    titulo     = titulo_;

	SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }

    /**
     * Runs on the Swing event thread. The frame is static; each panel keeps the one it was built in
     * for its buttons to dispose.
     */
    private static void createAndShowGUI() {
        frame = new JFrame(titulo);

        String dirU = "."; 
        ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage( ));

        JTransformacaoEscAmpTudo demo = new JTransformacaoEscAmpTudo();
        demo.setOpaque(true);
        frame.setContentPane(demo);

        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }

	public JTransformacaoEscAmpTudo() {
		super(new BorderLayout());
		// kept for this window: a dialog of this kind opened later sets the statics anew
		final JFrame frame = JTransformacaoEscAmpTudo.frame;
		final CartaSOM_A carta = JTransformacaoEscAmpTudo.carta;
		final JEditor editor = JTransformacaoEscAmpTudo.editor;

		//Top controls PANE.
		controlPane = new JPanel( );
		controlPane.add (new JLabel("Fator:")); 
        controlPane.add(campoA);
 		controlPane.add(botConfirma);
 		controlPane.add(botDesiste);

		//Create a scrolled text area.
		output = new JTextArea(1, 10);
		output.setEditable(false);
		botConfirma.setBackground(new Color(240,220,190)); 
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10)); 
		botDesiste.setBackground(new Color(240,220,190)); 
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10)); 
		JScrollPane scrollPane = new JScrollPane( output, 
          JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
          JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED
      );

    //Create a splitPane and put it in the center
    splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT );
    add(splitPane, BorderLayout.CENTER );

	//Add the panel below.
        JPanel bottomHalf = new JPanel(new BorderLayout() );
        bottomHalf.add(controlPane, BorderLayout.PAGE_START );
        bottomHalf.setPreferredSize(new Dimension(450, 45 ));
        splitPane.add(bottomHalf );
     	splitPane.setLocation(420, 140);

		// The field starts at 1.0, the factor that leaves every amplitude unchanged.
		campoA.setText("1.0"); 
		output.append(newline); 
		output.append(" Multiplicar as amplitudes de todas as notas por um fator."); 


        //Action listener for the confirm button
        botConfirma.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
			// The text is parsed before any note is touched. Text that is not a number makes new
			// Float throw NumberFormatException, so the card, the editor and the open window all
			// stay as they were.
			kfator  = new Float(campoA.getText()).floatValue(); 

		Vector<Nota> notas = carta.getNotas();
        notas = carta.getNotas(); 
        for(int j = 0; j < notas.size(); j++) {
            Nota nota = notas.get(j); 

		// Every note is scaled, whatever its voice: an amplitude of 0.5 with factor 1.5 becomes
		// 0.75, and a factor of 0 sets every amplitude to 0.
		nota.setAmplitude(nota.getAmplitude() * kfator); 
			} // for 

			// Caixa de Edicao 
			editor.replaceNotas( carta.getNotas( ) ); 
			// The window is disposed only after the editor has been handed the updated notes.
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
