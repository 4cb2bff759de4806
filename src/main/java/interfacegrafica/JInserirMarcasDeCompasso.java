/*
 * Asks for a measure length, defaulting to 240. On Aplicar it walks the card's notes in their
 * vector order and calls editor.insereMEASURE for each note whose start time falls on a multiple
 * of that length. Arguments reach the panel through the same static handoff as the other dialogs,
 * with the panel also keeping its own carta. Cancelar closes the window without inserting
 * anything.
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
import javax.swing.ScrollPaneConstants;

public class JInserirMarcasDeCompasso extends JPanel {
	static JFrame frame;  
    JTextArea output;
	JList list;
	JTable table;
	String newline = "\n";
	/**
	 * Replaced by the parsed field value on every Aplicar; the field itself starts at the same
	 * 240.
	 */
	private float tam_compasso = (float) 240.0;
	private JTextField campoA = new JTextField(12);
	JButton botConfirma = new JButton("Aplicar");
	JButton botDesiste = new JButton("Cancelar");
    static CartaSOM_A carta = null;
    static String titulo = "";
    static JEditor editor = null;
	JPanel controlPane;
	JSplitPane splitPane;
	public JInserirMarcasDeCompasso(CartaSOM_A cartaSom,JEditor editorAtual,String titulo) {
		carta = cartaSom;
		editor = editorAtual;
		this.titulo = titulo; 
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
	}


    static private void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(titulo);
	String dirU = ".";
	ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
	frame.setIconImage(iconeA.getImage());
        //Create and set up the content pane.
        JInserirMarcasDeCompasso trans = new JInserirMarcasDeCompasso();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
        



        //Display the window.
        frame.pack();
        frame.setLocation(400,240);
        frame.setVisible(true);
    }

    
	public JInserirMarcasDeCompasso() {
		super(new BorderLayout());
		// kept for this window: a dialog of this kind opened later sets the statics anew
		final JFrame frame = JInserirMarcasDeCompasso.frame;
		final CartaSOM_A carta = JInserirMarcasDeCompasso.carta;
		final JEditor editor = JInserirMarcasDeCompasso.editor;
		
		controlPane = new JPanel();
		controlPane.add(new JLabel("Divisão mínima:"));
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
		
		this.campoA.setText("240");
		/////////////////////////////////////////////////////////////////////////////AÇÕES DOS BOTÕES
				
	this.botConfirma.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
				// Non-numeric text throws NumberFormatException here, before any mark is inserted,
				// and the window stays open.
				tam_compasso = (new Float(campoA.getText())).floatValue();
				Vector notas = carta.getNotas();
				float timeM = -1;
				for(int j=0;j<notas.size();j++){
					Nota nota = (Nota)notas.get(j);
					float stime = nota.getT0();
					// Example with a length of 240: a start of 480 gives measure index 2 and
					// remainder 0, so it is marked. A start of 500 gives remainder 20, so it is
					// not marked. Because the remainder is cut to an int, a start of 480.5 has
					// remainder 0.5, which becomes 0, so it is marked as well.
					int icompasso = (int)(stime / tam_compasso);
					int resto = (int)(stime % tam_compasso);
					// mark the first note starting exactly on a measure boundary
					if(resto == 0 && stime != timeM){
						// Measures are numbered from 1, so a note starting at 0 marks measure 1.
						editor.insereMEASURE(icompasso+1,nota.toString());
						timeM = stime;
					}
					float ta = icompasso*tam_compasso;
					float tp = (icompasso+1) * tam_compasso;
				}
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
	
	/**
	 * Rounds duracao to the nearest multiple of minima, with ties going up, and returns 1
	 * unchanged. For example, with minima 240, 250 gives 240 and 360 gives 480. A minima of 0
	 * makes the % throw ArithmeticException.
	 */
	private int ajuste(int duracao,int minima){
		if(duracao == 1)
			return duracao;
		if((duracao % minima) == 0)
			return duracao;
		int q = duracao / minima;
		int d1 = q*minima;
		int d2 = (q+1)*minima;
		if(duracao - d1 < d2-duracao)
			return d1;
		else
			return d2;
	}
}
