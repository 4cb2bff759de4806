/*
 * Multiplies the frequency of every note in the score by one factor typed by the user, whatever
 * the voice. The three-argument constructor stores the score, editor and title in static fields
 * and schedules createAndShowGUI on the Swing event thread. That method opens a window around a
 * panel built by the no-argument constructor from those statics. Aplicar edits the notes in place,
 * passes the note vector to the editor and closes the window.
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

/*************************************************************************
 * Transposicao das frequencias de todas as notas por um fator
 */
public class JTransformacaoTransposicaoTudo extends JPanel {

    static JFrame frame;
    JTextArea output;
    JList list;
    JTable table;
    String newline = "\n";
    private float kfator = 1;
    private JTextField campoA = new JTextField(12);
    JButton botConfirma = new JButton("Aplicar");
    JButton botDesiste = new JButton("Cancelar");
    /** variaveis */
    static CartaSOM_A carta = null;
    static String titulo = "";
    static JEditor editor=null;
    JPanel controlPane;
    JSplitPane splitPane;

    /**
     * Only stores its arguments; the instance made here is never shown, and the visible panel is
     * built later by createAndShowGUI, which reads the statics set here.
     */
    public JTransformacaoTransposicaoTudo(CartaSOM_A carta_, JEditor editor_, String titulo) {
	carta = carta_;
	editor=editor_;
	JTransformacaoTransposicaoTudo.titulo = titulo;
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                createAndShowGUI();
            }
        });

    } // end construtor

    /** Cria a GUI 
     */
    private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(titulo);
        String dirU = ".";
        ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());

        //Create and set up the content pane.
        JTransformacaoTransposicaoTudo demo = new JTransformacaoTransposicaoTudo();
        demo.setOpaque(true); //conteudo opaco
        frame.setContentPane(demo);
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    } //end createAndShowGUI

    /** Constroi o Painel do componentes graficos GUI 
     */
    public JTransformacaoTransposicaoTudo() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoTransposicaoTudo.frame;
        final CartaSOM_A carta = JTransformacaoTransposicaoTudo.carta;
        final JEditor editor = JTransformacaoTransposicaoTudo.editor;
        controlPane = new JPanel();
        controlPane.add(new JLabel("Fator:"));
        controlPane.add(campoA);
        controlPane.add(botConfirma);
        controlPane.add(botDesiste);
        output = new JTextArea(1, 10);
        output.setEditable(false);

        botConfirma.setBackground(new Color(240, 220, 190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
        botDesiste.setBackground(new Color(240, 220, 190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));

        JScrollPane scrollPane = new JScrollPane(output, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        add(splitPane, BorderLayout.CENTER);

        JPanel bottomHalf = new JPanel(new BorderLayout());
        bottomHalf.add(controlPane, BorderLayout.PAGE_START);
        bottomHalf.setPreferredSize(new Dimension(450, 45));
        splitPane.add(bottomHalf);

        splitPane.setLocation(420, 140);
        // Starting at 1.0 means Aplicar with an untouched field multiplies by one and leaves every
        // frequency as it was.
        campoA.setText("1.0");
        output.append(newline);
        output.append(" Multiplicar as frequencias de todas as notas por um fator.");



        //--------------------------------------------------------------
        //efetua a acao de transposicao multiplicando as frequencias pelo fator selecionado
        botConfirma.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Parses the field; text that is not a number, an empty field included, throws
                // NumberFormatException here, before any note is touched, and the window stays
                // open. Zero or negative factors are used as typed.
                kfator = (new Float(campoA.getText())).floatValue();
                Vector notas = carta.getNotas();

                //--percorre as notas 
		notas=carta.getNotas();
		//--muda a frequencia da nota
		for (int j = 0; j < notas.size(); j++) {
		    Nota nota = (Nota) notas.get(j);		    
		    // Scales each note in place: a factor of 2 takes 440 to 880, an octave up, and 0.5
		    // takes it to 220. Later dialogs start from the current frequencies, so repeated
		    // transpositions compound.
		    nota.setFrequency(nota.getFrequency()*kfator);
		}

		// The editor gets the same vector that was just edited, then the window closes.
		editor.replaceNotas(carta.getNotas());
		frame.dispose();

            }
        });
        //--------------------------------------------------------------
        //desiste e fecha a janela
        botDesiste.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                frame.dispose();
            }
        });

        //--------------------------------------------------------------        

    } // end construtor
}
