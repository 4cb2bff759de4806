/*
 * Builds a one-field dialog for the vector gain held in editor.interFACE.ganho_vat. The
 * three-argument constructor stores its arguments and returns at once; createAndShowGUI later runs
 * on the Swing event thread, creates the frame, and builds the no-argument panel as its content.
 * The panel fills the field from the current gain. Aplicar parses the text, writes it back to
 * ganho_vat and closes the window, while Cancelar only closes it.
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
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Same dialog as the fundamental-gain one, but it edits editor.interFACE.ganho_vat. The same
 * static-field handoff applies, each window keeping its own.
 */
public class JGanhoSomVetorialResultante extends JPanel {
	/**
	 * Set by createAndShowGUI before the panel is built, because the panel's constructor copies it
	 * into the local that its buttons dispose.
	 */
	static JFrame frame;  
        JTextArea output;
	JList list;
	JTable table;
	String newline = "\n";
	private JTextField campoA = new JTextField(12);
	JButton botConfirma = new JButton("Aplicar");
	JButton botDesiste = new JButton("Cancelar");
    static CartaSOM_A carta = null;
    static String titulo="";
    static JEditor editor = null;
	JPanel controlPane;
	JSplitPane splitPane;
	/**
	 * The object this creates is never shown; its only effect is to fill the statics and queue
	 * createAndShowGUI. The this.titulo assignment writes the static field.
	 */
	public JGanhoSomVetorialResultante(CartaSOM_A cartaSom,JEditor editorAtual,String titulo) {
		carta = cartaSom;
		editor = editorAtual;
		this.titulo = titulo;
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
	}


    /**
     * This must run after the statics are set. The frame is assigned before the panel is
     * constructed so that the panel can read it.
     */
    static private void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(titulo);
	String dirU = ".";
	ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
	frame.setIconImage(iconeA.getImage());
        //Create and set up the content pane.
        JGanhoSomVetorialResultante trans = new JGanhoSomVetorialResultante();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
        



        //Display the window.
        frame.pack();
        frame.setLocation(400,240);
        frame.setVisible(true);
    }

    
	public JGanhoSomVetorialResultante() {
		super(new BorderLayout());
		// kept for this window: a dialog of this kind opened later sets the statics anew
		final JFrame frame = JGanhoSomVetorialResultante.frame;
		final JEditor editor = JGanhoSomVetorialResultante.editor;
		
		controlPane = new JPanel();
		controlPane.add(new JLabel("Nível:"));
		controlPane.add(this.campoA);
	
		controlPane.add(this.botConfirma);
		controlPane.add(this.botDesiste);
		output = new JTextArea(1, 10);
		output.setEditable(false);
		this.botConfirma.setBackground(new Color(240,220,190));
        this.botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));      
		this.botDesiste.setBackground(new Color(240,220,190));
        this.botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));       

		JScrollPane listScrollPane = new JScrollPane(output,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		//LAYOUT*****************************************************************************************************
		splitPane = new JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT);
		add(splitPane, BorderLayout.CENTER);

		JPanel bottomHalf = new JPanel(new BorderLayout());
		bottomHalf.add(controlPane, BorderLayout.PAGE_START);
		bottomHalf.setPreferredSize(new Dimension(450, 45));

		splitPane.add(bottomHalf);
		//************************************************************************************************************
		splitPane.setLocation(420,140);
		
		// The field opens with the current gain, so pressing Aplicar without editing stores the
		// value parsed back from the displayed text rather than the original double.
		this.campoA.setText(editor.interFACE.reformata(editor.interFACE.ganho_vat,2));
		/////////////////////////////////////////////////////////////////////////////AÇÕES DOS BOTÕES
				
	this.botConfirma.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
				// The text is parsed as a Float and then widened, so the stored double has float
				// precision; for example, "0.1" becomes 0.10000000149011612. Text that is not a
				// number throws NumberFormatException here, so ganho_vat is unchanged and the
				// window stays open.
				double ganho = (new Float(campoA.getText())).floatValue();
				editor.interFACE.ganho_vat = ganho;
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
