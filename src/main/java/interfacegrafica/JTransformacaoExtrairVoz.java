/*
 * Opens a window that lists the distinct voice names in a CartaSOM_A and, on Aplicar, rebuilds the
 * card from the notes of the chosen voice only. The argument constructor sets the static card,
 * editor and title and queues createAndShowGUI on the Swing event thread. That method's
 * no-argument constructor then builds the list and buttons from those statics.
 * SharedListSelectionHandler records the selected row, which indexes nomes. The listener then
 * calls removeNotas, re-adds the matching notes with addNota, passes the card's notes to
 * replaceNotas and disposes the frame.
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JTransformacaoExtrairVoz extends JPanel {
static         JFrame frame;
    JList lista1;

	String newline = "\n";
    ListSelectionModel modelo_selecao1;
    ListSelectionModel modelo_selecao2;
	String nomeSELECIONADO = ""; // selecionado atualmente. 

    JButton botConfirma     = new JButton("Aplicar");
    JButton botDesiste      = new JButton("Cancelar");
static CartaSOM_A carta = null;
static String     legenda = "";
static JEditor editor = null; // Caixa de Edicao 
    JPanel suporte;
    JPanel controlPane;
    JPanel controlPane2;
	SharedListSelectionHandler slsh;
	String[] nomes; 
    JSplitPane splitPane;

    
    public JTransformacaoExtrairVoz(CartaSOM_A carta_, JEditor editor_, String legenda_) {
        editor     = editor_;
	carta      = carta_;
    legenda    = legenda_;

	SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }

    private static void createAndShowGUI() {
        frame = new JFrame(legenda);

        String dirU = "."; 
        ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage( ));

        JTransformacaoExtrairVoz trans = new JTransformacaoExtrairVoz();
        trans.setOpaque(true);
        frame.setContentPane(trans);

        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }


	public JTransformacaoExtrairVoz() {
		 super(new BorderLayout());
		 // kept for this window: a dialog of this kind opened later sets the statics anew
		 final JFrame frame = JTransformacaoExtrairVoz.frame;
		 final CartaSOM_A carta = JTransformacaoExtrairVoz.carta;
		 final JEditor editor = JTransformacaoExtrairVoz.editor;
 		 suporte = new JPanel(new GridLayout(1, 1) ); 
 		 botConfirma.setBackground(new Color(240,220,190)); 
 		 botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10)); 
		 botDesiste.setBackground(new Color(240,220,190)); 
         botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10)); 
//## Criar Listas 
Vector<Nota> notas = carta.getNotas();
LinkedList lins1 = new LinkedList();
		// Separar os nomes de Vozes (lins1).  
		for(int j = 0; j < notas.size(); j++) {
            				Nota nota = notas.get(j);
			                // Adiciona se ainda nao estiver no vetor de nomes 
            				if(!lins1.contains(nota.getNome())) {
                    		    // New names go to the front, so row order is the reverse of first
                    		    // appearance: notes named X, Y, X give rows Y, X.
                    		    lins1.addFirst(nota.getNome()); 
                			    } //if 	                   
                    			        	                    
		} // j

			// nomes is filled in the same order as the JList rows, so the handler's row index
			// selects the matching name.
			nomes = new String[lins1.size()]; 
            for(int i = 0; i < nomes.length; i++) { 
                nomes[i] = (String) lins1.get(i);  
            } 

        lista1 = new JList(nomes); 
        //Get the selection model for the list. 
        modelo_selecao1 = lista1.getSelectionModel();
        slsh = new SharedListSelectionHandler();
        modelo_selecao1.addListSelectionListener(slsh);
		JScrollPane listPane = new JScrollPane( lista1 );

		controlPane = new JPanel( );
 		controlPane.add(botConfirma);
 		controlPane.add(botDesiste);
	    // With single selection, the one index the handler stores is the whole choice.
	    modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        //Create a splitPane with the list on top and the controls below
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT );

        //Put the list on the top 
        JPanel topHalf;
        topHalf = new JPanel();
        topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS ));
        JPanel listContainer_ = new JPanel(new GridLayout(1, 1) ); 
        TitledBorder title = BorderFactory.createTitledBorder("Vozes:");
        listContainer_.setBorder(title);
        listContainer_.add(listPane );  
        topHalf.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
        topHalf.add( listContainer_ );
		// The divider cannot shrink the list area below 50 pixels in height, and 170 pixels is
		// asked for at first.
		topHalf.setMinimumSize(new Dimension(100, 50)); 
   		topHalf.setPreferredSize(new Dimension(100, 170)); 
        splitPane.add(topHalf );
        
        //Put the controls at the bottom 
        JPanel bottomHalf = new JPanel(new BorderLayout() );
        bottomHalf.add(controlPane, BorderLayout.CENTER );
        bottomHalf.setPreferredSize(new Dimension(390, 45 ));
        splitPane.add(bottomHalf );
        suporte.add(splitPane, BorderLayout.CENTER ); 
      	add(suporte); 

        //Action listener for the confirm button
        botConfirma.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {

            // Obter voz selecionada pelo usuario. 
            int nins = slsh.getSelectedIndex();
            // Without a selection the listener returns early, so the card is left whole and the
            // window stays open.
            if(nins < 0) return; // nenhuma voz selecionada
            String nome = nomes[ nins ];
			// notas is fetched before removeNotas is called, and the loop below reads from that
			// reference while the card is refilled.
			Vector<Nota> notas = carta.getNotas();
        	carta.removeNotas();

        for(int j = 0; j < notas.size(); j++) {
            Nota nota = notas.get(j); 
            // The match is an exact string comparison with the chosen list entry. With voices A
            // and B and A chosen, only the A notes are passed back to addNota, in their original
            // order.
            if(nome.equals(nota.getNome()))
                // - um instrumento 
                carta.addNota( nota );                  
        } // for 

        // Caixa de Edicao 
        editor.replaceNotas( carta.getNotas( ) ); 
        // The frame closes after the editor has been given the rebuilt note list.
        frame.dispose();

        }
        });
        botDesiste.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
			frame.dispose();
        }
        });

    } // JTransformacaoExtrairVoz 
    
    public String getNomeSelecionado( ) { 
        return nomeSELECIONADO; 
    } 

// = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = 

class SharedListSelectionHandler implements ListSelectionListener {
/**
 * The index starts at -1, which the listener treats as no voice chosen. It is updated only by
 * non-empty selections.
 */
private int ind = -1; // Recuperar indice ... 
    public void valueChanged(ListSelectionEvent e) {
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        int firstIndex = e.getFirstIndex();
        int lastIndex = e.getLastIndex();
        boolean isAdjusting = e.getValueIsAdjusting();

        if (lsm.isSelectionEmpty()) {
            //Nao ha nada selecionado
        } else {
            // Obter de limites 
            int minIndex = lsm.getMinSelectionIndex();
            int maxIndex = lsm.getMaxSelectionIndex();
            int i; 
            
            // The empty loop ends with i = maxIndex + 1, so ind is set to maxIndex. With a single
            // selection, that is the selected row: choosing row 0 gives i = 1 and ind = 0.
            for (i = minIndex; i <= maxIndex; i++) {
            }
ind = i - 1; // problema de +1 ...  
        } // else 
    } // valueChanged

    public int getSelectedIndex( ) { 
    return ind; 
    } // getSelectedIndex 

} // SharedListSelectionHandler 

} /* Fim da classe */
