/*
 * Asks for a time instant and, on Aplicar, passes it to editor.interFACE.gotoWaveformInstant, then
 * closes the window. The two-argument constructor only stores the editor and title in statics and
 * queues createAndShowGUI on the Swing event thread. That method assigns the frame and then builds
 * the no-argument panel, which copies both statics for its buttons. Cancelar closes the window
 * without moving.
 */
package interfacegrafica;

import interpretador.CartaSOM_A;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class JInstanteDaFomaDeOnda extends JPanel {
	static JFrame frame;  
	JList list;
	JTable table;
	String newline = "\n";
	private JTextField campoA = new JTextField(12);
	JButton botConfirma = new JButton("Aplicar");
	JButton botDesiste = new JButton("Cancelar");
    static CartaSOM_A carta = null;
    static String titulo = "";
    static JEditor editor = null;
	JPanel controlPane;
	JSplitPane splitPane;
	/**
	 * Both assignments go to static fields shared by every instance. The constructor returns
	 * before the window exists.
	 */
	public JInstanteDaFomaDeOnda(JEditor editorAtual,String titulo) {
		this.editor = editorAtual;
		this.titulo = titulo; 
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
	}


    /**
     * The frame must be assigned before the panel is built, because the panel's constructor
     * captures it for its buttons.
     */
    static private void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(titulo);
	String dirU = ".";
	ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
	frame.setIconImage(iconeA.getImage());
        //Create and set up the content pane.
        JInstanteDaFomaDeOnda demo = new JInstanteDaFomaDeOnda();
        demo.setOpaque(true); //content panes must be opaque
        frame.setContentPane(demo);
        



        //Display the window.
        frame.pack();
        frame.setLocation(400,240);
        frame.setVisible(true);
    }

    
	public JInstanteDaFomaDeOnda() {
		super(new BorderLayout());
		// kept for this window: a dialog of this kind opened later sets the statics anew
		final JFrame frame = JInstanteDaFomaDeOnda.frame;
		final JEditor editor = JInstanteDaFomaDeOnda.editor;
		controlPane = new JPanel();
		controlPane.add(new JLabel("Instante:"));
		controlPane.add(this.campoA);
		controlPane.add(this.botConfirma);
		controlPane.add(this.botDesiste);
		splitPane = new JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT);
		add(splitPane, BorderLayout.CENTER);

		JPanel bottomHalf = new JPanel(new BorderLayout());
		bottomHalf.add(controlPane, BorderLayout.PAGE_START);
		bottomHalf.setPreferredSize(new Dimension(450, 45));
		splitPane.add(bottomHalf);
		splitPane.setLocation(420,140);
		
		// The field starts at "0.0" rather than the current position, so pressing Aplicar without
		// editing goes to instant 0.
		this.campoA.setText("0.0");
		this.botConfirma.setBackground(new Color(240,220,190));
        this.botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));      
		this.botDesiste.setBackground(new Color(240,220,190));
        this.botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));       

		
		this.botConfirma.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
				// Text that is not a number throws NumberFormatException, so no jump happens and
				// the window stays open.
				double instante = (new Float(campoA.getText())).floatValue();
				editor.interFACE.gotoWaveformInstant(instante);
				// This disposes the frame captured by this panel, so a dialog opened later, which
				// replaces the static frame, is not closed by mistake.
				frame.dispose();
        }
		});
	
		this.botDesiste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
					//Close the dialog
				frame.dispose();
	        }
			});

		

		
	}

}
