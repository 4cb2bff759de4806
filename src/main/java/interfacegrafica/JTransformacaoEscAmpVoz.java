/*
 * Opens a window that lists the distinct voice names found in a CartaSOM_A's notes and multiplies
 * the amplitude of only the chosen voice's notes by a typed factor. The three-argument constructor
 * stores the card, editor and title in statics and queues createAndShowGUI on the Swing event
 * thread. That method builds the panel through the no-argument constructor. The panel builds the
 * name array nomes, shows it in a single-selection JList and registers a
 * SharedListSelectionHandler. The Aplicar listener reads the handler's index to pick nomes[index],
 * scales the matching notes, passes the card's notes to replaceNotas and closes the frame.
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
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JTransformacaoEscAmpVoz extends JPanel {
    static         JFrame frame;
	JTextArea output2;
	JTextArea output;
    JList lista1;
    JList lista2;
    JTable tabela;
	String newline = "\n";
	private  float kfator = 1.0f;

    ListSelectionModel modelo_selecao1;
    ListSelectionModel modelo_selecao2;
	String nomeSELECIONADO = ""; // selecionado atualmente. 
	private JTextField campoA = new JTextField(12);
	private JTextField campoA2 = new JTextField(12);

    JButton botConfirma     = new JButton("Aplicar");
    JButton botDesiste      = new JButton("Cancelar");
static CartaSOM_A carta = null;
static LinkedList orquestra = null;
static String     legenda = "";
static JEditor editor = null; // Caixa de Edicao 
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

    public JTransformacaoEscAmpVoz(CartaSOM_A carta_, JEditor editor_, String legenda_) {
        editor     = editor_;
		carta      = carta_;
		legenda    = legenda_;
    	// The orchestra is read from the card here, so carta must not be null.
    	orquestra  = carta.getOrquestra();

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

        JTransformacaoEscAmpVoz trans = new JTransformacaoEscAmpVoz();
        trans.setOpaque(true);
        frame.setContentPane(trans);

        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }

	public JTransformacaoEscAmpVoz() {
		 super(new BorderLayout());
		 // kept for this window: a dialog of this kind opened later sets the statics anew
		 final JFrame frame = JTransformacaoEscAmpVoz.frame;
		 final CartaSOM_A carta = JTransformacaoEscAmpVoz.carta;
		 final JEditor editor = JTransformacaoEscAmpVoz.editor;
 		//Top controls PANE.
 		botConfirma.setBackground(new Color(240,220,190)); 
 		botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10)); 
		botDesiste.setBackground(new Color(240,220,190)); 
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10)); 
        suporte = new JPanel(new GridLayout(1, 1) ); 

Vector<Nota> notas = carta.getNotas();
LinkedList lins1 = new LinkedList();
		// Separar os nomes de Vozes (lins1).  
		for(int j = 0; j < notas.size(); j++) {
            				Nota nota = notas.get(j);
			                // Adiciona se ainda nao estiver no vetor de nomes 
            				if(!lins1.contains(nota.getNome())) {
                    		    // addFirst puts each new name at the front, so names end up in
                    		    // reverse order of first appearance: notes named A, B, A, C give
                    		    // C, B, A.
                    		    lins1.addFirst(nota.getNome()); 
                			    } //if 	                   
                    			        	                    
		} // j

			// nomes keeps the order of lins1, which is also the order of the JList rows, so a
			// selected row index is also an index into nomes.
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
		controlPane.add (new JLabel("Fator:")); 
        controlPane.add(campoA);
 		controlPane.add(botConfirma);
 		controlPane.add(botDesiste);
	    // Single selection lets the handler's one stored index stand for the chosen voice.
	    modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);



//Create a text area.
output = new JTextArea(1, 10);
output.setEditable(false);
 		output.setBackground(new Color(255,251,240)); 
JScrollPane areaPane_ = new JScrollPane(output, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    
    //Create a splitPane with the list on top and the controls below
     splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT );

		//Put the list on the top 
    	JPanel topHalf;
    	topHalf = new JPanel();
    	topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS ));
    	JPanel listContainer_ = new JPanel(new GridLayout(1, 1) ); 
 		TitledBorder etiq = BorderFactory.createTitledBorder("Selecione uma voz:");
 		listContainer_.setBorder(etiq);
 		listContainer_.add(listPane );  
    	topHalf.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
    	topHalf.add( listContainer_ );
        splitPane.add(topHalf );

		//Add the controls panel below 
        JPanel bottomHalf = new JPanel(new BorderLayout() );
        bottomHalf.add(controlPane, BorderLayout.CENTER );
        bottomHalf.setPreferredSize(new Dimension(390, 45 ));
        splitPane.add(bottomHalf );

      suporte.add(splitPane, BorderLayout.CENTER ); 
      add(suporte);  


		campoA.setText("1.0"); 


        //Action listener for the confirm button
        botConfirma.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
   			// Obter voz selecionada pelo usuario. 	
            int nins = slsh.getSelectedIndex();
            // Until a row has been selected, pressing Aplicar does nothing and the window stays
            // open.
            if(nins < 0) return; // nenhuma voz selecionada
            String nomex = nomes[ nins ];

			Vector<Nota> notas = carta.getNotas();

			// The factor is parsed after a voice is known but before the loop. Text that is not a
			// number throws, and no amplitude changes.
			kfator  = new Float(campoA.getText()).floatValue(); 

        for(int j = 0; j < notas.size(); j++) {
            Nota nota = notas.get(j); 

            // Names are compared exactly, as the list is built, so voices whose names differ only
            // in case are apart.
            if(nomex.equals(nota.getNome())) { 

				// Only the chosen voice is scaled: with voices A and B, choosing A and factor 2
				// turns an A note of amplitude 0.3 into 0.6, and B notes keep theirs.
				nota.setAmplitude(nota.getAmplitude() * kfator); 
			} // - um instrumento 
			} // for 

			// Caixa de Edicao 
			editor.replaceNotas( carta.getNotas( ) ); 
			// The window closes only after the editor has received the updated notes.
			frame.dispose();

        }
        });
        botDesiste.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
			frame.dispose();
        }
        });



    }
    
    public String getNomeSelecionado( ) { 
        return nomeSELECIONADO; 
    } 

    
/**
 * Records the selected row from each selection event, so the Aplicar listener can read it later
 * through getSelectedIndex.
 */
class SharedListSelectionHandler implements ListSelectionListener {
	/**
	 * This stays -1 until the first non-empty selection, and the listener takes -1 to mean no
	 * voice chosen.
	 */
	private int ind = -1; 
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
            
            // The empty loop leaves i at maxIndex + 1, so ind becomes maxIndex. With single
            // selection, minIndex equals maxIndex: selecting row 2 gives i = 3 and ind = 2.
            for (i = minIndex; i <= maxIndex; i++) {
            }
			// When the selection is emptied, the if branch above runs and ind keeps its previous
			// value.
			ind = i - 1; // problema de +1 ...  
        } // else 
    } // valueChanged

	public int getSelectedIndex( ) { 
	return ind; 
	} // getSelectedIndex 

}     // SharedListSelectionHandler 

} /* Fim da classe */
