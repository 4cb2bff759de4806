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
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JTransformacaoRemoverVoz extends JPanel {

    static JFrame frame;
    JList lista1;
    String newline = "\n";
    ListSelectionModel modelo_selecao1;
    ListSelectionModel modelo_selecao2;
    String nomeSELECIONADO = "";

    JButton botConfirma = new JButton("Aplicar");
    JButton botDesiste = new JButton("Cancelar");
    static CartaSOM_A carta = null;
    static String legenda = "";
    static JEditor editor = null;
    JPanel suporte;
    JPanel controlPane;
    JPanel controlPane2;
    SharedListSelectionHandler slsh;

    String[] nomes;
    JSplitPane splitPane;

    /**
     * Cria uma instancia grafica da transformacao que remove uma voz
     * @param cartaRecebida Uma carta musical
     * @param editorRecebido O editor grafico correspondente
     * @param legendaRecebida Uma legenda de chamada
     */

    public JTransformacaoRemoverVoz(CartaSOM_A cartaRecebida, JEditor editorRecebido, String legendaRecebida) {
        // The public constructor only stores its arguments in static fields and schedules the
        // window; the panel actually shown is built by the no-argument constructor, which reads
        // these statics. A second dialog opened later overwrites them, and the first keeps its own
        // carta, editor and frame.
        editor = editorRecebido;
        carta = cartaRecebida;
        legenda = legendaRecebida;
        // Building on the event dispatch thread keeps Swing access single-threaded; by the time
        // run executes, the statics above are already set.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                createAndShowGUI();
            }
        });
    }

    private static void createAndShowGUI() {

        frame = new JFrame(legenda);
        String dirU = ".";
        ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());

        JTransformacaoRemoverVoz trans = new JTransformacaoRemoverVoz();
        trans.setOpaque(true);

        frame.setContentPane(trans);
        frame.pack();

        frame.setLocation(400, 240);

        frame.setVisible(true);
    }

    public JTransformacaoRemoverVoz() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoRemoverVoz.frame;
        final CartaSOM_A carta = JTransformacaoRemoverVoz.carta;
        final JEditor editor = JTransformacaoRemoverVoz.editor;

        suporte = new JPanel(new GridLayout(1, 1));

        botConfirma.setBackground(new Color(240, 220, 190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
        botDesiste.setBackground(new Color(240, 220, 190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));

        // Voice names are collected without duplicates and pushed to the front, so the list shows
        // them in reverse order of first appearance. Example: notes named a, b, a, c give c, b, a.
        Vector notas = carta.getNotas();
        LinkedList lins1 = new LinkedList();
        for (int j = 0; j < notas.size(); j++) {
            Nota nota = (Nota) notas.get(j);

            if (!lins1.contains(nota.getNome())) {
                lins1.addFirst(nota.getNome());
            }
        }
        nomes = new String[lins1.size()];
        for(int i=0; i < nomes.length; i++) {
            nomes[i]=(String)lins1.get(i);
        }

        lista1 = new JList(nomes);
        modelo_selecao1 = lista1.getSelectionModel();

        slsh = new SharedListSelectionHandler();
        modelo_selecao1.addListSelectionListener(slsh);
        JScrollPane listPane = new JScrollPane(lista1);

        controlPane = new JPanel();
        controlPane.add(botConfirma);
        controlPane.add(botDesiste);


        // Single selection makes the min and max selection indices equal, so the handler records
        // exactly the clicked row.
        modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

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
        bottomHalf.setPreferredSize(new Dimension(390, 45));
        splitPane.add(bottomHalf);
        suporte.add(splitPane, BorderLayout.CENTER);
        add(suporte);

        //Register an event handler that reacts to button clicks.
        botConfirma.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // The handler starts at -1, so pressing Aplicar without clicking a row, or with no
                // voices at all, removes nothing.
                int indiceSelecionado = slsh.getSelectedIndex();
                if (indiceSelecionado < 0) return;
                String nome = nomes[indiceSelecionado];
                /**
				 * ponteiro para a lista de notas musicais
				 */
                Vector notas = carta.getNotas();
                // The vector is read before clearing, then only notes whose name differs from the
                // chosen voice's are added back, in their original order.
                carta.removeNotas();
                for (int j = 0; j < notas.size(); j++) {
                    Nota nota = (Nota) notas.get(j);

                    if (!nome.equals(nota.getNome())) {
                        carta.addNota(nota);
                    } 
                }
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

    public String getNomeSelecionado(){
        return nomeSELECIONADO;
    }

    /**
     * Um ouvinte da lista de vozes que guarda o indice selecionado
     */
    class SharedListSelectionHandler implements ListSelectionListener {

        private int ind = -1;

        public void valueChanged(ListSelectionEvent e) {
            // The empty loop leaves i at maxIndex + 1, so ind ends as maxIndex; under single
            // selection that is the selected row. An empty selection keeps the previous index.
            ListSelectionModel lsm =
                    (ListSelectionModel) e.getSource();

            int firstIndex = e.getFirstIndex();
            int lastIndex = e.getLastIndex();
            boolean isAdjusting = e.getValueIsAdjusting();
            if (!lsm.isSelectionEmpty()) {
                int i;
                int minIndex = lsm.getMinSelectionIndex();
                int maxIndex = lsm.getMaxSelectionIndex();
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
