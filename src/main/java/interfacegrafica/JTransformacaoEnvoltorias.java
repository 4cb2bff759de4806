/*
 * A Swing dialog that multiplies the envelopes of one instrument of the card's orchestra by a
 * typed factor. The public constructor stores the card, editor, name and orchestra in statics,
 * then schedules createAndShowGUI on the event thread. That method shows, in a frame with a fixed
 * title, an instance built by the no-arg constructor. This instance lists instrument names in
 * orchestra order. Aplicar maps the selected row back to the orchestra element, asks it for
 * amplified envelopes and passes the result to the editor under the listed name; the window stays
 * open until Fechar.
 */
package interfacegrafica;

import interpretador.CartaSOM_A;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import landatia.InstrumentoAditivo;

public class JTransformacaoEnvoltorias  extends JPanel  {   
    static JFrame frame;
    JTextArea output;
    JList list;
    JTable table;
    String newline = "\n";   
    ListSelectionModel listSelectionModel;
    
    String nomeSELECIONADO = "";
    
//text field
    private double kamp=1.f;
    private JTextField campoA = new JTextField(12);
    JButton botConfirma=new JButton("Aplicar");
    JButton botDesiste=new JButton("Fechar");
    /**
     * Set by the public constructor and read by the no-arg constructor, so they must be assigned
     * before createAndShowGUI runs.
     */
    static CartaSOM_A carta=null;
    static LinkedList orquestra=null;    
    static String nome="";    
    static JEditor editor=null;
    JPanel controlPane;
    SharedListSelectionHandler slsh;
    String [] nomes;
    Object [] instrumentos;
    JSplitPane splitPane;
   
    /**
     * The panel made here is not displayed; createAndShowGUI builds its own instance from these
     * statics.
     */
    public JTransformacaoEnvoltorias(CartaSOM_A carta_,JEditor editor_,String nome_) {
        editor=editor_;
        carta=carta_;
        nome=nome_;
        orquestra=carta.getOrquestra();
        // Schedule a job for the event-dispatching thread:
        // adding this panel to a new frame.
        SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                    createAndShowGUI();
              }
        });
    }
    /**
     * The title is fixed rather than taken from the stored name; the icon path is relative to the
     * working directory.
     */
    private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame("Engrandecer envoltória");
        // icone
        String dirU =  "."; 
        ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());
        
        //Add content to the window.
        JTransformacaoEnvoltorias demo=new JTransformacaoEnvoltorias();
        demo.setOpaque(true); //content panes must be opaque
        frame.setContentPane(demo);
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);
        frame.setVisible(true);
    }
    
    public JTransformacaoEnvoltorias()  {
        super(new BorderLayout());      
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoEnvoltorias.frame;
        // The Aplicar listener reads the orchestra through this local, and the row index is used
        // directly as a position in it.
        final LinkedList orquestra = JTransformacaoEnvoltorias.orquestra;
        final JEditor editor = JTransformacaoEnvoltorias.editor;
                // toArray keeps list order, so list row i, nomes[i] and orquestra.get(i) name the
                // same instrument as built here; an element that is not an InstrumentoAditivo
                // throws ClassCastException.
                instrumentos = orquestra.toArray();                
                nomes=new String[instrumentos.length];
                for (int i=0;i<nomes.length;i++)                
                      nomes[i]=((InstrumentoAditivo)instrumentos[i]).getNome();
		list= new JList(nomes);
                listSelectionModel=list.getSelectionModel();
                
                slsh=new SharedListSelectionHandler();
                listSelectionModel.addListSelectionListener(slsh);
                
                JScrollPane listPane = new JScrollPane(list);
        
        // buttons
        botConfirma.setBackground(new Color(240,220,190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));        
        
        botDesiste.setBackground(new Color(240,220,190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10)) ;
        
                
                // Create a control panel:
                controlPane = new JPanel();
                controlPane.add(new JLabel ("Fator:"));
                controlPane.add(campoA);
                controlPane.add(botConfirma);
                controlPane.add(botDesiste);
                
        // Single selection makes the handler's maximum index the one selected row.
        listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        output = new JTextArea(1, 10);
        output.setEditable(false);		
 		JScrollPane scrollPane = new JScrollPane(output,
                                        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);                
                // Create a split pane with the list on top and the controls below.
                splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
                
                // The split pane goes straight into this BorderLayout panel.
                add(splitPane,BorderLayout.CENTER);
                JPanel topHalf = new JPanel();                
                topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS));	
                JPanel listContainer = new JPanel(new GridLayout(1, 1));
                listContainer.setBorder(BorderFactory.createTitledBorder("Selecione um instrumento:"));			
                
                listContainer.add(listPane);
                topHalf.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
                topHalf.add(listContainer);
                topHalf.setMinimumSize(new Dimension(100, 50));
                // Gives the list area about 170 pixels of preferred height above the 55-pixel
                // control strip.
                topHalf.setPreferredSize(new Dimension(100, 170));
                
                splitPane.add(topHalf);                
                JPanel bottomHalf = new JPanel(new BorderLayout());			     		
                bottomHalf.add(controlPane, BorderLayout.PAGE_START);                
                bottomHalf.setPreferredSize(new Dimension(350, 55));			
                splitPane.add(bottomHalf);
                splitPane.setLocation(420, 140);
                
        campoA.setText("1.0");      		  
         //botao APLICAR         
	botConfirma.addActionListener(new ActionListener(){
		   // Scales the selected instrument's envelopes and replaces that instrument in the
		   // editor; repeated presses apply the factor again to whatever the orchestra then holds.
		   public void actionPerformed(ActionEvent evt) {
                     // Parsed before the selection check, so text that is not a number throws
                     // NumberFormatException and nothing is changed.
                     kamp= new Double(campoA.getText()).doubleValue();
                     // With no selection, or an empty orchestra, this is -1 and nothing changes.
                     int nins=slsh.getSelectedIndex();
                     if(nins<0) return;
                     InstrumentoAditivo insoma=(InstrumentoAditivo)orquestra.get(nins);
                     // The result of amplificaEnvoltorias, not the list element, is passed to the
                     // editor; a factor of 2.0 is sent as 2.0f.
                     insoma=insoma.amplificaEnvoltorias((float)kamp);                     
                     // Logs a line such as " Envoltórias do instrumento X: [x 2.0]", with the
                     // double factor printed as typed after parsing.
                     output.append(newline); output.append(" Envoltórias do instrumento "+nomes[nins]+": [x "+kamp+"]");
                     // Records the last instrument changed, which getNomeSelecionado returns.
                     nomeSELECIONADO=nomes[nins];                                          
                     // The instrument is identified to the editor by its listed name.
                     editor.replaceInstrumento(insoma,nomes[nins]);
              }
	  }
	);            
        //botao FECHAR
	botDesiste.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent evt) {
              // Only closes the window; replacements already sent to the editor remain.
              frame.dispose();
           }
	});                
}
  public String getNomeSelecionado(){
     return nomeSELECIONADO;
  }
  // The changes of SELECTION are HERE
      class SharedListSelectionHandler implements ListSelectionListener {
          /**
           * Starts at -1, which Aplicar treats as no choice, and keeps its last value when the
           * selection is cleared.
           */
          private int ind=-1;
          public void valueChanged(ListSelectionEvent e) {
              ListSelectionModel lsm = (ListSelectionModel)e.getSource();

              int firstIndex = e.getFirstIndex();
              int lastIndex = e.getLastIndex();
              boolean isAdjusting = e.getValueIsAdjusting();              
              int i=0;
              // The empty loop ends with i equal to maxIndex + 1, so ind becomes maxIndex;
              // selecting row 0 gives ind 0.
              if (!lsm.isSelectionEmpty()) {
                  // Find out which indexes are selected.
                  int minIndex = lsm.getMinSelectionIndex();
                  int maxIndex = lsm.getMaxSelectionIndex();
                  for (i = minIndex; i <= maxIndex; i++) {
                  }
                  ind=i-1;                 
              }
          }
          public int getSelectedIndex(){
             return ind;
          }
      }
}
