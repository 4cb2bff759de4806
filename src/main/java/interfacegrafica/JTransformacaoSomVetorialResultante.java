package interfacegrafica;

import torrerex.AFP;
import torrerex.OperadorMultiSoma;
import torrerex.SomVetorial;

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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import landatia.Envoltoria;
import landatia.InstrumentoAditivo;
import landatia.Unidade_H;

/*************************************************************************
 * Substituir a nota pelo som vetorial resultante dos harmonicos
 * utilizados no instrumento
 */
public class JTransformacaoSomVetorialResultante extends JPanel {

    static JFrame frame;
    JList lista1;
    JList lista2;
    JTable table;
    String newline = "\n";
    private float luts = 60;
    ListSelectionModel modelo_selecao1;
    String nomeSELECIONADO = "";
    private JTextField campoA = new JTextField(12);
    JButton botConfirma = new JButton("Aplicar");
    JButton botDesiste = new JButton("Fechar");
    /** listagem de variavies */
    static CartaSOM_A carta = null;
    static LinkedList orquestra = null;
    static String legenda = "";
    static JEditor editor = null;
    JPanel suporte;
    JPanel controlPane;
    SharedListSelectionHandler slsh;
    String[] nomes;
    String[] nomes2;
    Object[] instrumentos;
    JSplitPane splitPane;
    
    /** Construtor */
    public JTransformacaoSomVetorialResultante(CartaSOM_A carta_, JEditor editor_, String legenda_) {
        // The public constructor only stores its arguments in static fields and schedules the
        // window; the panel itself is built later by the no-argument constructor, which reads
        // these statics.
        editor = editor_;
        carta = carta_;
        legenda = legenda_;
        orquestra = carta.getOrquestra();
        // Runs on the event dispatch thread, so carta, editor and legenda must already be set
        // before this is queued.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                createAndShowGUI();
            }
        });

    } // end construtor

    /** cria a GUI */
    private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(legenda);
        String dirU = ".";
        ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());

        //Create and set up the content pane.
        JTransformacaoSomVetorialResultante trans = new JTransformacaoSomVetorialResultante();
        trans.setOpaque(true); //conteudo opaco

        frame.setContentPane(trans);
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    } //end createAndShowGUI

    /** Constroi o Painel do componentes graficos GUI */
    public JTransformacaoSomVetorialResultante() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoSomVetorialResultante.frame;
        final CartaSOM_A carta = JTransformacaoSomVetorialResultante.carta;
        final JEditor editor = JTransformacaoSomVetorialResultante.editor;

        botConfirma.setBackground(new Color(240, 220, 190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
        botDesiste.setBackground(new Color(240, 220, 190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));

        suporte = new JPanel(new GridLayout(1, 1));

        // Names are added at the front of the list, so the list shows them in reverse order of
        // first appearance; duplicates are compared case-sensitively here.
        Vector notas = carta.getNotas();
        //----------------------------------------------------------------------------
        LinkedList lins1 = new LinkedList();
        for (int j = 0; j < notas.size(); j++) {
            Nota nota = (Nota) notas.get(j);
            //adiciona as notas se a mesma ainda nao esta na lista
            if (!lins1.contains(nota.getNome())) {
                lins1.addFirst(nota.getNome());
            }
        } // todas as notas com nomes diferentes
        // Copies the unique names into the array that indexes both the list and the confirm
        // action.
        nomes = new String[lins1.size()];
        for (int i = 0; i < nomes.length; i++) {
            nomes[i] = (String) lins1.get(i);
        }
        lista1 = new JList(nomes);
        JScrollPane listPane = new JScrollPane(lista1);
        modelo_selecao1 = lista1.getSelectionModel();
        modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        slsh = new SharedListSelectionHandler();
        modelo_selecao1.addListSelectionListener(slsh);
        //------------------------------------------------------------------------------------------------
        controlPane = new JPanel();
        controlPane.add(botConfirma);
        controlPane.add(botDesiste);
        //------------------------------------------------------------------------------------------------
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        JPanel topHalf = new JPanel();
        topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS));
        JPanel listContainer = new JPanel(new GridLayout(1, 1));
        listContainer.setBorder(BorderFactory.createTitledBorder("Selecione uma voz:"));
        listContainer.add(listPane);
        topHalf.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        topHalf.add(listContainer);
        splitPane.add(topHalf);

        JPanel bottomHalf = new JPanel(new BorderLayout());
        bottomHalf.add(controlPane, BorderLayout.CENTER);
        bottomHalf.setPreferredSize(new Dimension(390, 45));
        splitPane.add(bottomHalf);
        //------------------------------------------------------------------------------------------------
        //--------------------------------------------------------------
        suporte.add(splitPane, BorderLayout.CENTER);
        add(suporte);
        //--------------------------------------------------------------

        //--------------------------------------------------------------
        //CONDICOES
        //--------------------------------------------------------------
        //substitui as notas da voz selecionada pelo som vetorial resultante ao confirmar botConfirma
        botConfirma.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                Vector notas = carta.getNotas();

                // The index is -1 when nothing was selected, and then Aplicar changes nothing.
                int nins = slsh.getSelectedIndex();
                if (nins < 0) return;
                String nomex = nomes[nins];
                String nomev = nomex + "vet";

                // The voice's own instrument, found by name ignoring case as the interpreter does
                // (the voice list is not in the orchestra's order); a voice with no instrument
                // gives null and calculaVAT throws.
                InstrumentoAditivo insoma = carta.getInstrumento(nomex);
                //--percorre as notas 
                for (int j = 0; j < notas.size(); j++) {
                    Nota nota = (Nota) notas.get(j);

                    //para todas as notas com o mesmo nome.
                    if (nomex.equals(nota.getNome())) {

                        SomVetorial vetor = calculaVAT(insoma, nota);

                        double f = vetor.getFrequency();
                        double ampx = vetor.getAmplitude();
                        // Renaming with the vet suffix means a second Aplicar on the old name
                        // finds no notes left to change.
                        nota.setName(nomev);
                        nota.setFrequency((float) f);
                        nota.setAmplitude((float) ampx);
                    }
                } // end for j
                // Called with the old name, before the edited notes are sent back to the editor.
                editor.inserePURETONE(nomex);
                editor.replaceNotas(carta.getNotas());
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

    /** encontra o som vetorial resultante do instrumento  */
    public SomVetorial calculaVAT(InstrumentoAditivo insADD, Nota nota) {
        LinkedList listaAFP = new LinkedList();

        // Each active harmonic unit becomes one vector; with no active units the sum receives an
        // empty list.
        Unidade_H[] uhv = insADD.getActiveUnits();

        LinkedList listons = new LinkedList();

        // Overwritten inside the loop and not used afterwards.
        float lambda = 0.5f;
        for (int k = 0; k < uhv.length; k++) { //para cada unidade harmonica ativa
            Envoltoria eu = uhv[k].getEnvelope();
            float envmax = eu.getCURV().getMaxValue();
            float hu = uhv[k].getH();
            float pu = uhv[k].getPhase();
            lambda = uhv[k].getLambda();

            float amp = envmax;
            // Harmonic frequency is the ratio times the note frequency, e.g. ratio 2 on a 440 Hz
            // note gives 880 Hz.
            float fre = hu * nota.getFrequency();
            float fas = pu;

            //amplitude pelo valor maximo da envoltoria de cada unidade harmonica
            listons.add(new SomVetorial(new AFP(amp, fre, fas)));

        }

        //------------------------------------------------
        OperadorMultiSoma mao = new OperadorMultiSoma(listons);
        //----som vetorial resultante
        SomVetorial som = mao.getVectorAdditionTone();
        return som;
    }

    /** retorna o nome selecionado */
    public String getNomeSelecionado() {
        return nomeSELECIONADO;
    }

    //-----------------------------------------------------------------    
    /** 
     * Guarda o indice selecionado na lista.
     */
    class SharedListSelectionHandler implements ListSelectionListener {

        private int ind = -1;

        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();

            // An empty selection keeps the previous index rather than resetting it.
            if (lsm.isSelectionEmpty()) {
                //nao achou nenhum indice selecionado
		
            } else {
                // achou um intervalo de indices selecionados
                //procura o valor superior e inferior.
                int i;
                int minIndex = lsm.getMinSelectionIndex();
                int maxIndex = lsm.getMaxSelectionIndex();
                // The empty loop leaves i at maxIndex + 1, so ind ends as maxIndex; with single
                // selection that is the selected row.
                for (i = minIndex; i <= maxIndex; i++) {
                }
                this.ind = i - 1;
            }
        }

        public int getSelectedIndex() {
            return this.ind;
        }
    } //end class SharedListSelectionHandler    
}
