/*
 * Rebuilds one instrument of the chart's orchestra with inteirizaH and rescales that instrument's
 * notes to match. The three-argument constructor stores the chart, its orchestra and the editor in
 * statics and schedules createAndShowGUI on the Swing event thread, which makes the frame and then
 * the panel. The panel's no-argument constructor lists the orchestra's instrument names in a
 * single-selection JList whose listener, SharedListSelectionHandler, records the chosen row.
 * Aplicar uses that row to fetch the instrument, replace it in the editor and multiply the
 * frequency of each note carrying its name by getMDC; the window stays open, and Fechar disposes
 * it.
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
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import landatia.InstrumentoAditivo;

public class JTransformacaoOrdensDeFrequencia extends JPanel {
    
    static JFrame frame;
    JTextArea output;
    JList list;
    JTable table;
    String newline = "\n";
    ListSelectionModel listSelectionModel;
    
    /**
     * Empty until the first Aplicar, and after that the name of the instrument last transformed;
     * read through getNomeSelecionado.
     */
    String nomeSELECIONADO = "";
    private double kamp = 1.0;
    
    
    private JTextField campoA = new JTextField(12);
    JButton botConfirma = new JButton("Aplicar");
    JButton botDesiste = new JButton("Fechar");
    
    static CartaSOM_A carta = null;
    static LinkedList orquestra = null;
    static String nome = "";
    static JEditor editor = null;
    
    
    JPanel controlPane;
    
    SharedListSelectionHandler slsh;
    
    String[] nomes;
    Object[] instrumentos;    
    
    JSplitPane splitPane;
    
    public JTransformacaoOrdensDeFrequencia(CartaSOM_A carta_, JEditor editor_, String nome_) {
        
        editor = editor_;
        
        carta = carta_;
        
        nome = nome_;
        
        // Every element of this orchestra must be an InstrumentoAditivo, because the panel casts
        // each one to read its name and Aplicar casts the selected one.
        orquestra = carta.getOrquestra();
        
        //Schedule a job for the event-dispatching thread:
        //creating and showing the GUI.
        
        
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {                
                createAndShowGUI();
            }
        });
    }    
    
    /**
     * Create the GUI and show it.  For thread safety,
     * this method should be invoked from the
     * event-dispatching thread.
     */
    private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame("Inteirização das ordens de frequência");
        
        String dirU = ".";
        
        ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());
        
        //Create and set up the content pane.
        JTransformacaoOrdensDeFrequencia demo = new JTransformacaoOrdensDeFrequencia();
        demo.setOpaque(true); //content panes must be opaque
        frame.setContentPane(demo);
        
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }
    
    public JTransformacaoOrdensDeFrequencia() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoOrdensDeFrequencia.frame;
        final CartaSOM_A carta = JTransformacaoOrdensDeFrequencia.carta;
        final LinkedList orquestra = JTransformacaoOrdensDeFrequencia.orquestra;
        final JEditor editor = JTransformacaoOrdensDeFrequencia.editor;

        // The names come from this array, taken once, while Aplicar reads orquestra.get at click
        // time, so a row index only names the right instrument while the orchestra keeps its order
        // and size.
        instrumentos = orquestra.toArray();
        
        nomes = new String[instrumentos.length];
        
        // nomes[i], instrumentos[i] and row i of the list stay aligned, which lets one row index
        // pick both the name and the orchestra element.
        for (int i = 0; i < nomes.length; i++) 
            nomes[i] = ((InstrumentoAditivo)instrumentos[i]).getNome();
        
        
        
        
        //Create a list with the names of the instruments.
        list = new JList(nomes);
        listSelectionModel = list.getSelectionModel();
        
        
        
        slsh = new SharedListSelectionHandler();
        
        listSelectionModel.addListSelectionListener(slsh);
        
        JScrollPane listPane = new JScrollPane(list);
        
        botConfirma.setBackground(new Color(240, 220, 190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
        
        botDesiste.setBackground(new Color(240, 220, 190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));
        
        
        controlPane = new JPanel();
        
        
        controlPane.add(botConfirma);
        
        controlPane.add(botDesiste);
        
        
        // With single selection the handler's scan finds at most one selected row.
        listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        //Create the text area used for output.
        output = new JTextArea(1, 10);
        
        output.setEditable(false);
        
        JScrollPane textScrollPane = new JScrollPane(output,  JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,  JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        
        add(splitPane, BorderLayout.CENTER);
        
        JPanel topHalf = new JPanel();
        
        topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS));
        
        JPanel listContainer = new JPanel(new GridLayout(1, 1));
        
        listContainer.setBorder(BorderFactory.createTitledBorder("Selecione um instrumento:"));
        
        
        listContainer.add(listPane);
        
        topHalf.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        
        topHalf.add(listContainer);
        
        
        
        topHalf.setMinimumSize(new Dimension(100, 50));
        
        topHalf.setPreferredSize(new Dimension(100, 170));
        splitPane.add(topHalf);
        
        JPanel bottomHalf = new JPanel(new BorderLayout());
        bottomHalf.add(controlPane, BorderLayout.PAGE_START);
        
        bottomHalf.setPreferredSize(new Dimension(350, 55));
        splitPane.add(bottomHalf);
        
        splitPane.setLocation(420, 140);
        
        
        
        
      botConfirma.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                
                 // Before any click, or with an empty orchestra, the index is -1 and nothing is
                 // changed.
                 int nins = slsh.getSelectedIndex();
                 if (nins < 0) return;
               
                 // LinkedList.get walks to position nins; an index past the end, as after the
                 // orchestra shrinks, throws IndexOutOfBoundsException.
                 InstrumentoAditivo insoma = (InstrumentoAditivo) orquestra.get(nins);

                 
                 // Only the local reference is rebound to the returned instrument; the orchestra
                 // is changed through replaceInstrumento below.
                 insoma = insoma.inteirizaH();
                 
                 
                 // The factor is read from the transformed instrument, after inteirizaH has run.
                 double mdc = insoma.getMDC();
                 
              
                output.append(newline);
               
                output.append(" Ordens de frequência do instrumento " + nomes[nins] );
                
                
                nomeSELECIONADO = nomes[nins];
                
                
                // The editor is told which instrument to replace by its name, not by the row
                // index.
                editor.replaceInstrumento(insoma, nomes[nins]);
                
                Vector notas = carta.getNotas();
                
                notas = carta.getNotas();
                
                String nomex = nomes[nins];
                
                
                // scale the notes of the selected instrument by the common divisor
                for (int j = 0; j < notas.size(); j++) {
                    
                    Nota nota = (Nota) notas.get(j);
                    
                    if (nomex.equalsIgnoreCase(nota.getNome()))
                        nota.setFrequency(nota.getFrequency() * (float) mdc);
                    
                }
                
                
                // Passes the chart's notes, now scaled, to the editor.
                editor.replaceNotas(carta.getNotas());
                
            }
        });
        
        
        botDesiste.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                
                frame.dispose();
                
            }
            
        });
        
        
    }
    
     
   
    
    /**
     * Returns the empty string until Aplicar has run once.
     */
    public String getNomeSelecionado() {
       
      return nomeSELECIONADO;
    
    }
  
    
    /**
     * Remembers the last selected list index for Aplicar. It starts at -1, no selection.
     */
    class SharedListSelectionHandler implements ListSelectionListener {
        
        private int ind = -1;
        
        
        
        /**
         * Scans from the lowest to the highest selected index and keeps the last selected one,
         * which under single selection is the only one. An empty selection leaves ind unchanged,
         * so after a deselection Aplicar still uses the previous row. Events during adjustment are
         * handled like any other.
         */
        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            
            int firstIndex = e.getFirstIndex();
            int lastIndex = e.getLastIndex();
            boolean isAdjusting = e.getValueIsAdjusting();
            
            
            if (lsm.isSelectionEmpty()) {
                
                
            } else {
                
                // Find out which indexes are selected.
                int minIndex = lsm.getMinSelectionIndex();
                int maxIndex = lsm.getMaxSelectionIndex();
                for (int i = minIndex; i <= maxIndex; i++) {
                    
                    if (lsm.isSelectedIndex(i)) {
                        
                        ind =  i;
                        
                    }
                }
            }
        }
        
        
        /**
         * Read by Aplicar at the moment of the click, so it gives the latest row chosen.
         */
        public int getSelectedIndex() {
            
            return ind;
            
        }
        
    }
    
  
}
