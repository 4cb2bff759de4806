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
import javax.swing.SwingUtilities;

/**
 * Dialog that rounds every note's duration to the nearest multiple of a minimum division.
 */
public class JTransformacaoAjusteDuracao extends JPanel {
	static JFrame frame;
	JTextArea output;
	JList list;
	JTable table;
	String newline = "\n";
	private float dur_minima = 30f;

	private JTextField campoA = new JTextField(12);
	JButton botConfirma = new JButton("Aplicar");
	JButton botDesiste = new JButton("Cancelar");
	static CartaSOM_A carta = null;
	static String titulo = "";
	static JEditor editor = null;

	JPanel controlPane;

	JSplitPane splitPane;

	/**
	 * This constructor creates the window of the transformation that rounds
	 * the notes' durations to a multiple of a minimum division.</br>
	 * 
	 * @param carta_
	 *            the cart to be transformed.
	 * @param editor_
	 *            the Editor where you order the transformation.
	 * @param titulo
	 *            the title of the transformation that is being edited.
	 */

	public JTransformacaoAjusteDuracao(CartaSOM_A carta_, JEditor editor_,
			String titulo) {

		// Statics must be set before the invokeLater task runs; the no-argument constructor used
		// for the window reads carta and titulo.
		carta = carta_;
		editor = editor_;
		this.titulo = titulo;
		// Create and set up the window.
		// Cria e exibe a GUI. Por segurança, isso é feito em uma próprio thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}

	private static void createAndShowGUI() {
		frame = new JFrame(titulo);
		// Icone default para as janelas...
		String dirU = ".";
		ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
		// Coloca o ícone padrão de invés do feio durkee
		frame.setIconImage(iconeA.getImage());

		JTransformacaoAjusteDuracao trans = new JTransformacaoAjusteDuracao();
		// Conteúdo da tela.
		trans.setOpaque(true);
		frame.setContentPane(trans);
		// Encaixa todos os componentes no JFrame.
		frame.pack();
		frame.setLocation(400, 240);
		frame.setVisible(true);
	}

	public JTransformacaoAjusteDuracao() {
		super(new BorderLayout());
		// kept for this window: a dialog of this kind opened later sets the statics anew
		final JFrame frame = JTransformacaoAjusteDuracao.frame;
		final CartaSOM_A carta = JTransformacaoAjusteDuracao.carta;
		final JEditor editor = JTransformacaoAjusteDuracao.editor;
		// cria a sub-panel para as caixas para literais e outros botoes
		controlPane = new JPanel();
		controlPane.add(new JLabel("Divisão mínima:"));
		controlPane.add(campoA);
		controlPane.add(botConfirma);
		controlPane.add(botDesiste);

		output = new JTextArea(1, 10);
		output.setEditable(false);

		botConfirma.setBackground(new Color(240, 220, 190));
		botConfirma.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
		botDesiste.setBackground(new Color(240, 220, 190));
		botDesiste.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));

		new JScrollPane(output, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

		// Put everything together in the content pane.
		add(splitPane, BorderLayout.CENTER);

		JPanel bottomHalf = new JPanel(new BorderLayout());
		bottomHalf.add(controlPane, BorderLayout.PAGE_START);
		bottomHalf.setPreferredSize(new Dimension(450, 45));

		// Add the bottom area to the split pane.
		splitPane.add(bottomHalf);
		splitPane.setLocation(420, 140);

		campoA.setText("60");

		// The rest of the code adds GUI functionality.

		botConfirma.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// A non-numeric entry throws here, before any note changes. A value below 1
				// becomes 0 after the int cast and makes ajuste divide by zero.
				dur_minima = new Float(campoA.getText()).floatValue();
				// *******************************INICIO DA TRANSFORMACAO*****************
				Vector notas = carta.getNotas();
				float duracao;

				for (int j = 0; j < notas.size(); j++) {
					Nota nota = (Nota) notas.get(j);
					// Durations are truncated to int first, so fractional parts are dropped before
					// rounding.
					duracao = ajuste((int) nota.getDuration(), (int) dur_minima);
					nota.setDuration(duracao);
				}
				// *******************************FIM DA TRANSFORMACAO******************
				editor.replaceNotas(carta.getNotas());
				frame.dispose();
			}
		});

		botDesiste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				frame.dispose();
			}
		});
	}

	/**
	 * Method used to define notes' duration: rounds it to the nearest
	 * multiple of minima; a duration of 1 is kept as it is.
	 */

	private int ajuste(int duracao, int minima) {
		// A duration of exactly 1 is kept even when it is not a multiple of minima. Any other
		// value is rounded to the nearest multiple, with ties going up: 90 with minima 60 becomes
		// 120, and 20 with minima 60 becomes 0.
		if (duracao == 1)
			return (duracao);

		if (duracao % minima == 0)
			return (duracao);

		int q = duracao / minima;
		int d1 = q * minima;
		int d2 = (q + 1) * minima;

		if ((duracao - d1) < (d2 - duracao))
			return (d1);
		else
			return (d2);

	}

}
