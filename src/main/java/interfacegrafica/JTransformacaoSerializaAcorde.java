/*
 * Builds a Swing window that splits chords in one voice of a musical chart. The public constructor
 * stores the chart, editor and caption in static fields and schedules createAndShowGUI on the
 * event thread; that method builds the frame and the no-argument constructor, which reads those
 * statics. The window lists the distinct voice names from the chart's notes beside the orchestra's
 * instrument names. On Aplicar, notes that directly follow a note of the chosen voice in the note
 * vector and share its name and start time get numbered names, and the notes go back to the editor
 * before the frame closes.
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

public class JTransformacaoSerializaAcorde extends JPanel {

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
    /**
     * These statics carry the data from the public constructor to the no-argument constructor,
     * which runs later on the event thread.
     */
    static CartaSOM_A carta = null;
    static LinkedList orquestra = null;
    static String legenda = "";
    static JEditor editor = null;
    JPanel suporte;
    JPanel controlPane;
    JPanel controlPane2;
    SharedListSelectionHandler slsh;
    SharedListSelectionHandler slsh2;
    /**
     * Holds the voice names in the same order as the rows of lista1, so a selected row index reads
     * the name directly.
     */
    String[] nomes;
    String[] nomes2;
    /**
     * A snapshot of the orchestra taken when the window is built, kept parallel to nomes2.
     */
    Object[] instrumentos;
    JSplitPane splitPane;
    JSplitPane splitPane2;

    /**
     * Cria uma instancia grafica da transformacao que fragmenta acordes
     * @param cartaRecebida Uma carta musical
     * @param editorRecebido O editor grafico correspondente
     * @param legendaRecebida Uma legenda de chamada
     */
    public JTransformacaoSerializaAcorde(final CartaSOM_A cartaRecebida, JEditor editorRecebido, String legendaRecebida) {
        editor = editorRecebido;
        carta = cartaRecebida;
        legenda = legendaRecebida;

        // The orchestra is read here on the caller's thread and kept static until the window
        // builds its instrument list.
        orquestra = carta.getOrquestra();
        Runnable tarefa = new Runnable() {

            @Override
            public void run() {
                createAndShowGUI();
            }
        };
        //agenda a tarefa
        SwingUtilities.invokeLater(tarefa);
    }

    /**
     * Static because it runs from the Runnable scheduled by the public constructor; the panel it
     * creates reads its data from the statics set just before.
     */
    private static void createAndShowGUI() {

        frame = new JFrame(legenda);
        String dirU = ".";   //relativo ao diretorio de usuario
        ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());

        //Add contents to the window.
        JTransformacaoSerializaAcorde trans = new JTransformacaoSerializaAcorde();
        trans.setOpaque(true);
        frame.setContentPane(trans);

        //Display the window.
        frame.pack();

        frame.setLocation(400, 240);

        frame.setVisible(true);
    }

    /**
     * Builds the whole window and wires both buttons, so it needs carta and editor already set by
     * the public constructor.
     */
    public JTransformacaoSerializaAcorde() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoSerializaAcorde.frame;
        final CartaSOM_A carta = JTransformacaoSerializaAcorde.carta;
        final JEditor editor = JTransformacaoSerializaAcorde.editor;

        suporte = new JPanel(new GridLayout(1, 1));

        botConfirma.setBackground(new Color(240, 220, 190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
        botDesiste.setBackground(new Color(240, 220, 190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));

        Vector notas = carta.getNotas();
        // The loop keeps each name once and puts each new one at the front, so names A, B, A, C
        // give the rows C, B, A.
        LinkedList lins1 = new LinkedList();
        for (int j = 0; j < notas.size(); j++) {
            Nota nota = (Nota) notas.get(j);

            if (!lins1.contains(nota.getNome())) {
                lins1.addFirst(nota.getNome());
            }
        }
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
        JLabel labpan = new JLabel("Outro nome:");
        labpan.setFont(new Font("Dialog", Font.PLAIN, 10));
        controlPane.add(labpan);
        controlPane.add(campoA);
        controlPane.add(botConfirma);
        controlPane.add(botDesiste);


        // With single selection the handler's maximum selected index is the chosen row.
        modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        //Create output area.
        output = new JTextArea(1, 10);
        output.setEditable(false);
        output.setBackground(new Color(255, 251, 240));
        JScrollPane outputPane = new JScrollPane(output, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

        JPanel topHalf = new JPanel();
        topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS));

        JPanel listContainer = new JPanel(new GridLayout(1, 1));
        listContainer.setBorder(BorderFactory.createTitledBorder("Voices:"));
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



        // Each orchestra entry is cast to InstrumentoAditivo; any other element type would throw
        // ClassCastException while the window is built.
        instrumentos = orquestra.toArray();
        nomes2 = new String[instrumentos.length];
        for (int i = 0; i < nomes2.length; i++) {
            nomes2[i] = ((InstrumentoAditivo) instrumentos[i]).getNome();
        }

        lista2 = new JList(nomes2);
        modelo_selecao2 = lista2.getSelectionModel();

        slsh2 = new SharedListSelectionHandler();
        modelo_selecao2.addListSelectionListener(slsh2);
        JScrollPane listPane2 = new JScrollPane(lista2);

        controlPane2 = new JPanel();
        controlPane2.setFont(new Font("Dialog", Font.PLAIN, 10));


        modelo_selecao2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        //Create output2 area.
        output2 = new JTextArea(1, 10);
        output2.setEditable(false);
        output2.setBackground(new Color(255, 251, 240));
        JScrollPane outputPane2 = new JScrollPane(output2, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        //Build output2 area.
        splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

        JPanel topHalf2 = new JPanel();
        topHalf2.setLayout(new BoxLayout(topHalf2, BoxLayout.LINE_AXIS));

        JPanel listContainer2 = new JPanel(new GridLayout(1, 1));
        listContainer2.setBorder(BorderFactory.createTitledBorder("Orchestra:"));
        listContainer2.add(listPane2);
        topHalf2.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        topHalf2.add(listContainer2);

        topHalf2.setMinimumSize(new Dimension(100, 50));
        topHalf2.setPreferredSize(new Dimension(200, 170));
        splitPane2.add(topHalf2);

        JPanel bottomHalf2 = new JPanel(new BorderLayout());
        bottomHalf2.add(controlPane2, BorderLayout.CENTER);
        bottomHalf2.add(outputPane2, BorderLayout.CENTER);
        bottomHalf2.setPreferredSize(new Dimension(200, 185));
        splitPane2.add(bottomHalf2);
        // With one row fixed, GridLayout adds a column for the second component, so the voice pane
        // and the orchestra pane sit side by side.
        suporte.add(splitPane2, BorderLayout.CENTER);
        add(suporte);

        int i = slsh2.getSelectedIndex();
        output2.append(newline);
        output2.append("--------Instruções---------------\n");
        output2.append(" 1. Selecione uma voz contendo acordes a serem fragmentados.\n");
        output2.append(" 2. Pressiote <Aplicar>.\n");
        output2.append("-----------------------------------\n");
        //Register an event handler that reacts to button clicks.
        botConfirma.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // The handler holds -1 until a voice row is clicked, so pressing Aplicar first
                // does nothing and the window stays open.
                int indiceSelecionado = slsh.getSelectedIndex();
                if (indiceSelecionado < 0) return; // nenhuma voz selecionada
                int indiceDaOrquestra = slsh2.getSelectedIndex();
                String oldnome = nomes[indiceSelecionado];
                /**
                 * ponteiro para a lista de notas musicais
                 */
                Vector notas = carta.getNotas();
                // Set when the chosen voice has any note at all, whether or not a chord follows
                // it.
                boolean existe = false;
                String nome_base = "";
                int j = 0;
                // j is advanced by hand because a found group is skipped in one step.
                while (j < notas.size()) {
                    Nota nota = (Nota) notas.get(j);
                    nome_base = nota.getNome();

                    if (oldnome.equals(nome_base)){
                        // as notas seguintes da mesma voz com o mesmo inicio formam o acorde e recebem nomes proprios
                        float tnj = nota.getT0();
                        boolean ok = true;
                        // k tracks the last note of the current group; the suffix k - j starts at
                        // 0 for the first note after the group's head.
                        int k = j;
                        while (ok && k + 1 < notas.size()) {
                            nota = (Nota) notas.get(k + 1);
                            float tnx = nota.getT0();
                            // Only notes right after the head in the vector count, and start times
                            // must be exactly equal floats; a note of another voice in between
                            // ends the group.
                            if (nome_base.equals(nota.getNome()) && tnx == tnj) {
                                // Example: notes A@0, A@0, A@0, B@1 with voice A chosen: j = 0,
                                // the second note becomes A_0 (k = 1), the third A_1 (k = 2), B
                                // ends the group, then j = 3. The first note keeps its name.
                                nota.setName(nome_base + "_" + (k - j));
                                k++;
                            } else {
                                ok = false;
                            }
                        }
                        existe = true;
                        // Jumps past the renamed notes so the scan continues with the first note
                        // that was not part of the group.
                        j=k+1;
                    } else {
                        j++;
                    }
                }
                // Both branches write a line to output2, hand the notes to the editor and close
                // the frame; they differ only in the message.
                if (existe) {
                    output2.append(newline);
                    output2.append(" Fragmentado: " + oldnome + " --> ");
                    editor.replaceNotas(carta.getNotas());
                    frame.dispose();
                } else {
                    output2.append(newline);
                    output2.append(oldnome + " não é um instrumento chamado.");
                    editor.replaceNotas(carta.getNotas());
                    frame.dispose();
                }

                campoA.setText("");
            }
        });


        botDesiste.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Cancel closes the window without touching the chart or the editor.
                frame.dispose();
            }
        });



    }

    public String getNomeSelecionado() {
        return nomeSELECIONADO;
    }

    /**
     * Um ouvinte de uma lista de seleção grafica compartilhada entre intrumentos e vozes
     */
    class SharedListSelectionHandler implements ListSelectionListener {

        /**
         * Starts at -1 so callers can tell that no row has been selected yet.
         */
        private int ind = -1;

        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm =
                    (ListSelectionModel) e.getSource();

            int firstIndex = e.getFirstIndex();
            int lastIndex = e.getLastIndex();
            boolean isAdjusting = e.getValueIsAdjusting();
            // An empty selection leaves ind unchanged, so clearing the selection keeps the last
            // chosen index.
            if (!lsm.isSelectionEmpty()) {
                int i;
                int minIndex = lsm.getMinSelectionIndex();
                int maxIndex = lsm.getMaxSelectionIndex();
                // The empty loop only leaves i at maxIndex + 1, so ind ends as maxIndex; for a
                // single selected row 2, i becomes 3 and ind 2.
                for (i = minIndex; i <= maxIndex; i++) {
                }
                ind = i - 1;
            }
        }

        public int getSelectedIndex() {
            return ind;
        }
    }
}
