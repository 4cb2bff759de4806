package interfacegrafica;

import interpretador.CartaSOM_A;
import interpretador.Nota;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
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

/**
 * Dialog that multiplies the frequency of every note of one chosen voice by a factor. Only static
 * fields are shared between the public constructor and the panel built by the no-arg constructor.
 */
public class JTransformacaoTransposicaoVoz extends JPanel{
    static JFrame frame;
    JTextArea output;
    JTextArea output2;
    JList lista1;
    JList lista2;
    JTable table;
    String newline = "\n";
    private float kfator=1.0f; 
    ListSelectionModel modelo_selecao1;
    ListSelectionModel modelo_selecao2;
    String nomeSELECIONADO="";
    private JTextField campoA = new JTextField(12);
    private JTextField campoA2 = new JTextField(12);
    JButton botConfirma = new JButton("Aplicar");
    JButton botDesiste = new JButton("Cancelar");
    static CartaSOM_A carta=null;
    static LinkedList orquestra=null;;    
    static String legenda="";
    static JEditor editor=null;
    JPanel suporte;
    JPanel controlPane,controlPane2;
    SharedListSelectionHandler slsh,slsh2;
    String [] nomes,nomes2;
    Object [] instrumentos;
    JSplitPane splitPane,splitPane2;
    
    /**
     * Only stores the inputs in static fields and defers window creation to the event thread. The
     * panel built there reads carta and editor from these statics and keeps them, so a second
     * dialog opened later leaves the first one's alone.
     */
    public JTransformacaoTransposicaoVoz(CartaSOM_A carta_,JEditor editor_,String legenda_) {
       editor= editor_;
       carta=carta_;
       legenda=legenda_;
       orquestra=carta.getOrquestra();       
       SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            createAndShowGUI();
            }
        });
    } 
   
    /**
     * monta a tela geral com a lista das vozes
     */
    private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(legenda);
        String dirU=".";
        ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");  
        frame.setIconImage(iconeA.getImage());
        //Create and set up the content pane.
        JTransformacaoTransposicaoVoz trans = new JTransformacaoTransposicaoVoz();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
        
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }
    
    
    /**
     * Builds the panel. Requires the static carta to be set already; otherwise getNotas throws.
     */
    public JTransformacaoTransposicaoVoz() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoTransposicaoVoz.frame;
        final CartaSOM_A carta = JTransformacaoTransposicaoVoz.carta;
        final JEditor editor = JTransformacaoTransposicaoVoz.editor;
        botConfirma.setBackground(new java.awt.Color(240,220,190));
        botConfirma.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));  
        
        botDesiste.setBackground(new java.awt.Color(240,220,190));
        botDesiste.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));        
        
        suporte = new JPanel( new GridLayout( 1, 1 ) );
        Vector notas = carta.getNotas();  
        LinkedList lins1 = new LinkedList();
        Nota nota;
        // Collects distinct voice names. addFirst puts them in reverse order of first appearance,
        // so notes named A, B, A give the list [B, A].
        for (int j=0; j<notas.size(); j++) {
            nota = (Nota)notas.get(j);
            // The duplicate check is case-sensitive, as the Apply action's match is: names
            // differing only in case appear twice, and each entry transposes its own notes.
            if (!lins1.contains(nota.getNome()))
                lins1.addFirst(nota.getNome());
        }
        nomes = new String[lins1.size()];
        for (int i=0;i<lins1.size();i++)
            nomes[i]=(String)lins1.get(i);
        lista1 = new JList(nomes);
        modelo_selecao1 = lista1.getSelectionModel();
        
        slsh = new SharedListSelectionHandler();
        modelo_selecao1.addListSelectionListener(slsh);
        JScrollPane listPane = new JScrollPane(lista1);      
        
        //painel com o campo e os botoes
        controlPane = new JPanel();
        controlPane.add( new JLabel( "Fator:" ) );     
        
        controlPane.add( campoA );
        controlPane.add( botConfirma );
        controlPane.add( botDesiste);  

        // Single selection keeps the handler's last index equal to the one chosen row.
        modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        output = new JTextArea(1, 10);
        output.setEditable(false);  
        output.setBackground(new java.awt.Color(255,251,240));
        JScrollPane scrollPane = new JScrollPane(output,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        //Create a split pane.
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        JPanel topHalf = new JPanel();
        topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS));
        JPanel listContainer = new JPanel(new GridLayout(1, 1));
        listContainer.setBorder(BorderFactory.createTitledBorder(
                                     "Selecione uma voz:"));
        listContainer.add(listPane);
        
        topHalf.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
        topHalf.add(listContainer);

        splitPane.add(topHalf);

        JPanel bottomHalf = new JPanel(new BorderLayout());

        bottomHalf.add(controlPane, BorderLayout.CENTER);
        bottomHalf.setPreferredSize(new Dimension(390, 45));

        splitPane.add(bottomHalf);
        //mostra a lista das vozes existentes
        suporte.add(splitPane,BorderLayout.CENTER);
        add( suporte );
        
        campoA.setText("1.0");  
        
        botConfirma.addActionListener(
             new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    // If nothing was ever selected, or there are no notes at all, this is -1 and
                    // nothing is transposed.
                    int nins=slsh.getSelectedIndex();
                    if(nins<0) return;
                    String nomex=nomes[nins];
                    Vector notas = carta.getNotas();
                    Nota nota;
                    // A non-numeric factor throws NumberFormatException here, before any note
                    // changes, and the window stays open. A factor of 2.0 raises each note one
                    // octave, e.g. 440 Hz becomes 880 Hz.
                    kfator=new Float(campoA.getText()).floatValue();
                    for (int j=0; j<notas.size(); j++) {
                        nota = (Nota)notas.get(j);                  
                        if (nomex.equals(nota.getNome()))
                            nota.setFrequency(nota.getFrequency()*kfator);
                    }
                    // Notes are changed in place, then the editor is given the whole list to
                    // refresh its view.
                    editor.replaceNotas(carta.getNotas());
                    frame.dispose();
                }
            }
        
        );
        
        botDesiste.addActionListener(
             new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    frame.dispose();
                }
            }
        
        );        
    }//fim construtor()            
    
    public String getNomeSelecionado(){
        return nomeSELECIONADO;
    }
    
    /**
     * Remembers the index of the last selected row. The value persists when the selection is later
     * cleared.
     */
    class SharedListSelectionHandler implements ListSelectionListener {
        private int ind=-1;
        public void valueChanged(ListSelectionEvent e) { 
            
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            int firstIndex = e.getFirstIndex();
            int lastIndex = e.getLastIndex();
            boolean isAdjusting = e.getValueIsAdjusting();
            if (!lsm.isSelectionEmpty()) {
                int minIndex = lsm.getMinSelectionIndex();
                int maxIndex = lsm.getMaxSelectionIndex();
                int i;
                // ind fica com o ultimo indice selecionado
                for (i = minIndex; i <= maxIndex; i++) {
                }   
                ind=i-1;
            }
        }//fim valueChanged
        
        public int getSelectedIndex(){
            return ind;
        }
    }     
    
}
