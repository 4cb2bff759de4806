/*
 * Lets the user rename one voice of the score: every note whose name equals the chosen voice gets
 * a new name, taken from a text field or from the orchestra's instrument names. The three-argument
 * constructor only stores the score, editor and title in static fields and schedules
 * createAndShowGUI on the Swing event thread. That method builds the window around a panel made by
 * the no-argument constructor, which reads those statics. Two instances of the inner handler
 * record the row picked in each list, and the Aplicar listener reads them, edits the notes in
 * place and hands the note vector back to the editor.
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

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import landatia.InstrumentoAditivo;

/*************************************************************************
 * Substituir o nome da voz
 */
public class JTransformacaoSubstuituirNomeVoz extends JPanel {

    static JFrame frame;
    JTextArea output;
    JTextArea output2;
    JList lista1;
    JList lista2;
    JTable table;
    String newline = "\n";
    ListSelectionModel modelo_selecao1;
    ListSelectionModel modelo_selecao2;
    String nomeSELECIONADO = "";
    private JTextField campoA = new JTextField(12);
    JButton botConfirma = new JButton("Aplicar");
    JButton botDesiste = new JButton("Cancelar");
    /** listagem de variavies */
    static CartaSOM_A carta = null;
    /**
     * Instrument list of the score, read once by the no-argument constructor to fill the orchestra
     * list; each element is cast to InstrumentoAditivo there.
     */
    static LinkedList orquestra = null;
    static String legenda = "";
    static JEditor editor=null;
    JPanel suporte;
    JPanel controlPane;
    JPanel controlPane2;
    SharedListSelectionHandler slsh;
    SharedListSelectionHandler slsh2;
    String[] nomes;
    String[] nomes2;
    Object[] instrumentos;
    JSplitPane splitPane;
    JSplitPane splitPane2;

    /**
     * The instance built here is never displayed; the window comes from the panel that
     * createAndShowGUI creates later, so the statics are set before the runnable is queued. carta
     * must not be null, since getOrquestra is called on it at once.
     */
    public JTransformacaoSubstuituirNomeVoz(CartaSOM_A carta_, JEditor editor_,String legenda_) {
	editor=editor_;
        carta = carta_;
        legenda = legenda_;
        orquestra = carta.getOrquestra();
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                createAndShowGUI();
            }
        });

    } // end construtor

    /** cria a GUI
     *
     */
    private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(legenda);
        String dirU=".";
        ImageIcon iconeA=new ImageIcon(dirU+"/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());

        //Create and set up the content pane.
        JTransformacaoSubstuituirNomeVoz trans = new JTransformacaoSubstuituirNomeVoz();
        trans.setOpaque(true); //conteudo opaco
        
        frame.setContentPane(trans);
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    } //end createAndShowGUI

    /** Constroi o Painel do componentes graficos GUI */
    public JTransformacaoSubstuituirNomeVoz() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoSubstuituirNomeVoz.frame;
        final CartaSOM_A carta = JTransformacaoSubstuituirNomeVoz.carta;
        final JEditor editor = JTransformacaoSubstuituirNomeVoz.editor;

	// One row, one column, yet two split panes are added below: GridLayout with a nonzero row
	// count ignores the column count and makes as many columns as needed. So the voice pane and
	// the orchestra pane sit side by side, and the BorderLayout.CENTER argument has no effect
	// here.
	suporte=new JPanel(new GridLayout(1,1));

        botConfirma.setBackground(new Color(240, 220, 190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
        botDesiste.setBackground(new Color(240, 220, 190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));



        Vector notas = carta.getNotas();
        //----------------------------------------------------------------------------
        LinkedList lins1 = new LinkedList();
        // Collects each distinct note name once, comparing with equals, so names differing only in
        // case are kept apart. addFirst puts later names ahead: notes named a, b, a, c give the
        // list c, b, a.
        for (int j = 0; j < notas.size(); j++) {
            Nota nota = (Nota) notas.get(j);
            //adiciona as notas se a mesma ainda nao esta na lista
            if (!lins1.contains(nota.getNome())) {
                lins1.addFirst(nota.getNome());
            }
        } // todas as notas com nomes diferentes
        // nomes keeps the list's order, so a row index recorded by slsh is also an index into
        // nomes in the Aplicar listener.
        nomes = new String[lins1.size()];
        for (int i = 0; i < nomes.length; i++) {
            nomes[i] = (String) lins1.get(i);
        }
        lista1 = new JList(nomes);
        modelo_selecao1 = lista1.getSelectionModel();
        slsh = new SharedListSelectionHandler();
        modelo_selecao1.addListSelectionListener(slsh);
        JScrollPane listPane = new JScrollPane(lista1);
        controlPane = new JPanel();
	JLabel labpan=new JLabel("Outro nome:");
	labpan.setFont(new Font("Dialog", Font.PLAIN, 10));
	controlPane.add(labpan);
        controlPane.add(campoA);
        controlPane.add(botConfirma);
        controlPane.add(botDesiste);
        //--------------------------------------------------------------
        modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        output = new JTextArea(1, 10);
        output.setEditable(false);
        output.setBackground(new Color(255, 251, 240));
        JScrollPane outputPane = new JScrollPane(output, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        //---------------------------------------------
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        JPanel topHalf = new JPanel();
        topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS));
        JPanel listContainer = new JPanel(new GridLayout(1, 1));
        listContainer.setBorder(BorderFactory.createTitledBorder("Vozes:"));
        listContainer.add(listPane);
        topHalf.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        topHalf.add(listContainer);
        topHalf.setMinimumSize(new Dimension(100, 50));
        topHalf.setPreferredSize(new Dimension(100, 170));
        splitPane.add(topHalf);

        JPanel bottomHalf = new JPanel(new BorderLayout());
        bottomHalf.add(controlPane, BorderLayout.CENTER);
        bottomHalf.setPreferredSize(new Dimension(200, 185));
        splitPane.add(bottomHalf);

	suporte.add(splitPane, BorderLayout.CENTER);

	// Orchestra order is kept, so nomes2[i] is the name of the i-th instrument and a row index
	// from slsh2 picks from it directly.
	instrumentos = orquestra.toArray();
	/* Inicia outra area grafica */
	nomes2= new String[instrumentos.length];
	for (int i = 0; i < nomes2.length; i++) {
	    InstrumentoAditivo instrumento = (InstrumentoAditivo) instrumentos[i];
	    nomes2[i] = instrumento.getNome();
	}
	lista2 = new JList(nomes2);
	modelo_selecao2 = lista2.getSelectionModel();
	slsh2 = new SharedListSelectionHandler();
	modelo_selecao2.addListSelectionListener(slsh2);
	JScrollPane listPane2 = new JScrollPane(lista2);
	controlPane2 = new JPanel();
	controlPane2.setFont(new Font("Dialog", Font.PLAIN, 10));
	//--------------------------------------------------------------
	modelo_selecao2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	output2 = new JTextArea(1, 10);
	output2.setEditable(false);
	output2.setBackground(new Color(255, 251, 240));
	JScrollPane outputPane2 = new JScrollPane(output2, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
	JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	//---------------------------------------------
	splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	JPanel topHalf2 = new JPanel();
	topHalf2.setLayout(new BoxLayout(topHalf2, BoxLayout.LINE_AXIS));
	JPanel listContainer2 = new JPanel(new GridLayout(1, 1));
	listContainer2.setBorder(BorderFactory.createTitledBorder("Orquestra:"));
	listContainer2.add(listPane2);
	topHalf2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
	topHalf2.add(listContainer2);
	topHalf2.setMinimumSize(new Dimension(100, 50));
	topHalf2.setPreferredSize(new Dimension(200, 170));
	splitPane2.add(topHalf2);

	JPanel bottomHalf2 = new JPanel(new BorderLayout());
	bottomHalf2.add(controlPane2, BorderLayout.CENTER);
	// BorderLayout keeps one component per region, so this later CENTER add is the one laid out,
	// and the instructions text fills the bottom half.
	bottomHalf2.add(outputPane2, BorderLayout.CENTER);
	bottomHalf2.setPreferredSize(new Dimension(200, 185));
	splitPane2.add(bottomHalf2);
	
	suporte.add(splitPane2, BorderLayout.CENTER);

	//--
	add(suporte);

	// Read before any selection exists, so it is always -1 and not used.
	int ss=slsh2.getSelectedIndex();

        output2.append(newline);
        output2.append("--------Instruçõess---------------\n");
        output2.append(" 1. Selecione uma voz.\n");
	output2.append(" 2. Selecione um novo nome na orquestra.\n");
	output2.append(" 3. Ou digite um nome no campo de texto.\n");
        output2.append(" 4. Pressione <Aplicar>.\n");
        output2.append("-----------------------------------\n");

        //--------------------------------------------------------------
        /* Acao substitui nomes */
        //--------------------------------------------------------------
        //efetua a acao de escrever Nome e substituilo por outro confirmando botConfirma
        botConfirma.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {            
		// Both handlers start at -1: nothing is renamed without a voice, nor without a new name
		// typed or picked in the orchestra.
		int nins = slsh.getSelectedIndex();
                int nins2 = slsh2.getSelectedIndex();
		if (nins < 0 || (nins2 < 0 && campoA.getText().equals(""))) return;

                String oldnome = nomes[nins];
		// Typed text wins over the orchestra pick. With the voice flauta selected, an empty field
		// and oboe picked, the new name is oboe; typing x gives x whatever is picked. The text is
		// not trimmed, so a lone space counts as a name.
		String newnome = campoA.getText();

		if (newnome.equals("")) newnome=nomes2[nins2];

		/* Altera o nome nas notas da partitura */
                Vector notas = carta.getNotas();
		// Records whether any note carried the old name; the voice list was built when the window
		// opened, so notes changed since then can leave it false.
		boolean existe = false;
		for (int j = 0; j < notas.size(); j++) {
		    Nota nota = (Nota) notas.get(j);
		    // Matched exactly, so a case variant of the old name is another voice and stays.
		    if (oldnome.equals(nota.getNome())) {
			nota.setName(newnome);
			existe = true;
		    }
		}
		// Both branches hand the same, now edited, note vector back to the editor and close the
		// window; only the line appended to the instructions area differs.
		if (existe) {
		    output2.append(newline);
		    output2.append(" Alterado: " + oldnome+" --> " +newnome);
		    editor.replaceNotas(carta.getNotas());
		    frame.dispose();
		} else {
		    output2.append(newline);
		    output2.append(oldnome + " não é instrumento chamado.");
		    editor.replaceNotas(carta.getNotas());
		    frame.dispose();
		}
		
		campoA.setText("");
            }
        });
        //--------------------------------------------------------------
        //fecha a janela
        botDesiste.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                frame.dispose();
            }
        });

        //--------------------------------------------------------------        

    } // end construtor


    /** retorna o nome selecionado */
    public String getNomeSelecionado() {
        return nomeSELECIONADO;
    }

    //-----------------------------------------------------------------    
    /** 
     * Guarda o indice selecionado na lista.
     */
    class SharedListSelectionHandler implements ListSelectionListener {

 	/**
 	 * Starts at -1, no row, until the user picks one.
 	 */
 	private int ind = -1;

        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();

            int firstIndex = e.getFirstIndex();
            int lastIndex = e.getLastIndex();
            boolean isAdjusting = e.getValueIsAdjusting();

            // An empty selection leaves ind as it was, so clearing a pick does not return it to
            // -1.
            if (lsm.isSelectionEmpty()) {
                //nenhum indice selecionado
            } else {
                // achou um intervalo de indices selecionados
		//procura o valor superior e inferior.
		int i;
		// With SINGLE_SELECTION the minimum and maximum are equal, so the empty loop ends one past
		// that row and ind becomes the row: picking row 2 gives min = max = 2, the loop stops at i
		// = 3, and ind = 2.
		int minIndex = lsm.getMinSelectionIndex();
                int maxIndex = lsm.getMaxSelectionIndex();
                for (i = minIndex; i <= maxIndex; i++) {
		}
		ind = i - 1;
            }
	}
	/**
	 * Gives the last recorded row, or -1 if none was ever picked; the Aplicar listener checks for
	 * the -1.
	 */
	public int getSelectedIndex() {
	    return ind;
	}
    } //end class SharedListSelectionHandler    
}
