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

/**
 * Dialog that inserts metronome ticks every tam_metro time units from 0 up to the card's total
 * duration, each attached to the first note starting at or after the tick.
 */
public class JInserirMetronomo extends JPanel {
	static JFrame frame;  
    JTextArea output;
	JList list;
	JTable table;
	String newline = "\n";
	private float tam_metro = (float) 240.0;
	private JTextField campoA = new JTextField(12);
	JButton botConfirma = new JButton("Aplicar");
	JButton botDesiste = new JButton("Cancelar");
    static CartaSOM_A carta = null;
    static String titulo = "";
    static JEditor editor = null;
	JPanel controlPane;
	JSplitPane splitPane;
	public JInserirMetronomo(CartaSOM_A cartaSom,JEditor editorAtual,String titulo) {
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
        JInserirMetronomo trans = new JInserirMetronomo();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
        



        //Display the window.
        frame.pack();
        frame.setLocation(400,240);
        frame.setVisible(true);
    }

    
	public JInserirMetronomo() {
		super(new BorderLayout());
		// kept for this window: a dialog of this kind opened later sets the statics anew
		final JFrame frame = JInserirMetronomo.frame;
		final CartaSOM_A carta = JInserirMetronomo.carta;
		final JEditor editor = JInserirMetronomo.editor;
		
		controlPane = new JPanel();
		controlPane.add(new JLabel("Tamanho do metro:"));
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
		
		// The default text 480 differs from the field's initial 240; the text-field value is what
		// gets applied.
		this.campoA.setText("480");
		/////////////////////////////////////////////////////////////////////////////AÇÕES DOS BOTÕES
				
	this.botConfirma.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
				// A zero or negative size would leave t where it is, so nothing is inserted.
				tam_metro = (new Float(campoA.getText())).floatValue();
				if(tam_metro <= 0) return;
				Vector notas = carta.getNotas();
				float duracaoT = carta.getTB();
				int j=0;
				// Relies on notes being sorted by start time, since j only moves forward and is
				// never reset. The ticks end where no note starts at or after t, as a tick goes
				// before its note.
				for(float t = 0;t < duracaoT && j < notas.size();t+=tam_metro){
					// advance to the first note starting at or after t
					Nota nota = (Nota)notas.get(j);
					while(nota.getT0()<t){
						j++;
						if(j == notas.size()) break;
						nota = (Nota)notas.get(j);
					}
					if(j < notas.size()) editor.insereNOTA_METRONOMO(t,nota.toString());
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
