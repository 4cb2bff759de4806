/*
 * Replaces one instrument of the chart's orchestra with the result of its inteirizaHF and
 * multiplies the frequencies of that instrument's notes by the instrument's getMDC value. As in
 * the other transformation dialogs, the three-argument constructor puts the chart, its orchestra
 * and the editor into static fields and schedules createAndShowGUI on the Swing event thread. That
 * method creates the frame and then the panel, whose no-argument constructor reads the statics,
 * fills a single-selection JList with the instrument names and attaches SharedListSelectionHandler
 * to track the chosen row. Aplicar acts on that row and leaves the window open; Fechar disposes
 * the frame.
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

public class JTransformacaoOrdensDeFrequenciaComFundamental extends JPanel {
    
    static JFrame frame;
    JTextArea output;
    JList list;
    JTable table;
    String newline = "\n";
    ListSelectionModel listSelectionModel;
    
    /**
     * Holds the empty string until Aplicar first runs, then the name of the most recently
     * transformed instrument, exposed by getNomeSelecionado.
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
    
    public JTransformacaoOrdensDeFrequenciaComFundamental(CartaSOM_A carta_, JEditor editor_, String nome_) {
        
        editor = editor_;
        
        carta = carta_;
        
        nome = nome_;
        
        // The no-argument constructor casts each element of this orchestra to InstrumentoAditivo,
        // and so does Aplicar, so no other element type may appear in it.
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
        frame = new JFrame("Ordens de frequência com fundamental");
        
        String dirU = ".";
        
        ImageIcon iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());
        
        //Create and set up the content pane.
        JTransformacaoOrdensDeFrequenciaComFundamental demo = new JTransformacaoOrdensDeFrequenciaComFundamental();
        demo.setOpaque(true); //content panes must be opaque
        frame.setContentPane(demo);
        
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }
    
    public JTransformacaoOrdensDeFrequenciaComFundamental() {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoOrdensDeFrequenciaComFundamental.frame;
        final CartaSOM_A carta = JTransformacaoOrdensDeFrequenciaComFundamental.carta;
        final LinkedList orquestra = JTransformacaoOrdensDeFrequenciaComFundamental.orquestra;
        final JEditor editor = JTransformacaoOrdensDeFrequenciaComFundamental.editor;

        // The list rows are fixed from this array, but Aplicar fetches orquestra.get when clicked,
        // so a row index is right only while the orchestra keeps the same order and length.
        instrumentos = orquestra.toArray();
        
        nomes = new String[instrumentos.length];
        
        // Index i refers to the same instrument in nomes, instrumentos and the list, so one
        // selected row gives both the name and the orchestra entry.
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
        
        
        // Single selection leaves the handler's scan at most one selected row to find.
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
                
                 // With no selection made, or an empty orchestra, the index is -1 and nothing is
                 // transformed.
                 int nins = slsh.getSelectedIndex();
                 if (nins < 0) return;
               
                 // LinkedList.get steps through the list up to nins and throws
                 // IndexOutOfBoundsException if the orchestra has become shorter than that.
                 InstrumentoAditivo insoma = (InstrumentoAditivo) orquestra.get(nins);

                 
                 // The local variable now points to the returned instrument; the orchestra itself
                 // changes only through replaceInstrumento further down.
                 insoma = insoma.inteirizaHF();
                 
                 
                 // The factor comes from the instrument after inteirizaHF, not from the original
                 // one.
                 double mdc = insoma.getMDC();
                 
              
                output.append(newline);
               
                output.append(" Ordens de frequência do instrumento " + nomes[nins] );
                
                
                nomeSELECIONADO = nomes[nins];
                
                
                // The instrument to replace is identified to the editor by name rather than by
                // row.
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
                
                
                // Sends the chart's notes, with the scaled frequencies, to the editor.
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
     * Gives the empty string until Aplicar has been pressed at least once.
     */
    public String getNomeSelecionado() {
       
      return nomeSELECIONADO;
    
    }
  
    
    /**
     * Keeps the index of the last selected list row for Aplicar. The initial value is -1, no row.
     */
    class SharedListSelectionHandler implements ListSelectionListener {
        
        private int ind = -1;
        
        
        
        /**
         * Walks from the minimum to the maximum selected index and stores the last one selected,
         * the only one under single selection. When the selection becomes empty ind is not
         * touched, so Aplicar keeps using the row chosen before. Adjusting events are not filtered
         * out.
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
         * Aplicar calls this when clicked, so it returns the most recent row chosen.
         */
        public int getSelectedIndex() {
            
            return ind;
            
        }
        
    }
    
  
}
