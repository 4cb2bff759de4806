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
 * Dialog that edits editor.interFACE.ganho_pur. The constructor taking a card only stores
 * arguments in static fields and schedules window creation; the no-arg constructor builds the
 * panel that reads those statics and keeps them for its own window.
 */
public class JGanhoSomFundamental extends JPanel {
	static JFrame frame;  
        JTextArea output;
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
	public JGanhoSomFundamental(CartaSOM_A cartaSom,JEditor editorAtual,String titulo) {
		carta = cartaSom;
		editor = editorAtual;
		this.titulo = titulo; 
        // Window creation is deferred to the Swing event thread; the panel built there reads the
        // static editor and titulo set just above, so they must be assigned before this call.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
	}


    /**
     * Runs on the event thread. It builds a second instance via the no-arg constructor as content
     * pane; the calling instance is never shown.
     */
    static private void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(titulo);
	String dirU = ".";
	// Icon path is relative to the working directory; if the file is missing, the window simply
	// has no icon.
	ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
	frame.setIconImage(iconeA.getImage());
        //Create and set up the content pane.
        JGanhoSomFundamental trans = new JGanhoSomFundamental();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
        



        //Display the window.
        frame.pack();
        frame.setLocation(400,240);
        frame.setVisible(true);
    }

    
	public JGanhoSomFundamental() {
		super(new BorderLayout());
		// kept for this window: a dialog of this kind opened later sets the statics anew
		final JFrame frame = JGanhoSomFundamental.frame;
		final JEditor editor = JGanhoSomFundamental.editor;
		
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
		
		// Requires the static editor to be set already; a null editor throws here while the window
		// is being built.
		this.campoA.setText(editor.interFACE.reformata(editor.interFACE.ganho_pur,2));
		/////////////////////////////////////////////////////////////////////////////AÇÕES DOS BOTÕES
				
	this.botConfirma.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
				// Parsed as Float, so a value like 0.1 is rounded to float precision before
				// widening to double. Empty or non-numeric text throws NumberFormatException, and
				// the window stays open.
				double ganho = (new Float(campoA.getText())).floatValue();
				editor.interFACE.ganho_pur = ganho;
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
