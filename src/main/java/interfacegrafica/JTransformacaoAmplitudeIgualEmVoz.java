/*
 * A Swing dialog that sets one fixed amplitude on every note of a chosen voice in a CartaSOM_A.
 * The public constructor stores the card, editor and title in static fields and schedules
 * createAndShowGUI on the event thread. That method builds a frame around a second instance made
 * by the no-arg constructor, which reads those statics. The no-arg constructor lists the distinct
 * voice names of the notes and wires the buttons. The selection handler records the chosen row;
 * Aplicar uses that row to update the matching notes, hands the notes to the editor and closes the
 * window, while Cancelar only closes it.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JTransformacaoAmplitudeIgualEmVoz  extends JPanel  {   
   /**
    * Static and shared by every instance: createAndShowGUI assigns it, and the no-arg constructor
    * copies it into a final local for the button listeners.
    */
   static JFrame frame;
   JTextArea output;
   JTextArea output2;
   JList lista1;
   JList lista2;
   JTable table;
   String newline = "\n";   
   /**
    * Overwritten from campoA on each Aplicar; the initial 1.0 is never read before that.
    */
   private float unicamplitude=1.f;
   ListSelectionModel modelo_selecao1;
   ListSelectionModel modelo_selecao2;
   
    String nomeSELECIONADO = "";
    
  //text field
   private JTextField campoA = new JTextField(12);
   private JTextField campoA2 = new JTextField(12);
   JButton botConfirma=new JButton("Aplicar");
   JButton botDesiste=new JButton("Cancelar");
    /**
     * These statics are written by the public constructor and read by the no-arg constructor, so
     * they must be set before createAndShowGUI runs, and the invokeLater below guarantees that.
     */
    static CartaSOM_A carta=null;
    static LinkedList orquestra=null;
   static String legenda="";
    static JEditor editor=null;
    JPanel suporte;
    JPanel controlPane;
    JPanel controlPane2;
    
    SharedListSelectionHandler slsh;
    SharedListSelectionHandler slsh2;
    String [] nomes;
    String [] nomes2;
    Object [] instrumentos;
    
   JSplitPane splitPane;
   JSplitPane splitPane2;

   /**
    * The panel built by this constructor is not the one shown; createAndShowGUI creates its own
    * instance with the no-arg constructor.
    */
   public JTransformacaoAmplitudeIgualEmVoz(CartaSOM_A carta_,JEditor editor_,String legenda_) {
       editor=editor_;
       carta=carta_;
       legenda=legenda_;
       orquestra=carta.getOrquestra();
        // Deferred to the event dispatch thread, so the window appears only after this constructor
        // has returned.
        SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                    createAndShowGUI();
              }
        });
   }
   /**
    * Titles the frame with legenda; the icon path is relative to the process working directory.
    */
   private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(legenda);
        // icone
        String dirU =  "."; 
        ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());
        
        //Add content to the window.
        JTransformacaoAmplitudeIgualEmVoz trans=new JTransformacaoAmplitudeIgualEmVoz();        
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);        
        frame.setVisible(true);
   }
    public JTransformacaoAmplitudeIgualEmVoz()  {
        super(new BorderLayout()); 
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoAmplitudeIgualEmVoz.frame;
        final CartaSOM_A carta = JTransformacaoAmplitudeIgualEmVoz.carta;
        final JEditor editor = JTransformacaoAmplitudeIgualEmVoz.editor;
        botConfirma.setBackground(new Color(240,220,190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));        
        
         botDesiste.setBackground(new Color(240,220,190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10)) ;       
               
               suporte = new JPanel (new GridLayout(1,1));
                
                // distinct voice names of the notes
                Vector notas2=carta.getNotas();                
                // Collects each voice name once, using equals; addFirst puts later names in front,
                // so the notes A, B, A, C give the list [C, B, A].
                LinkedList lins1=new LinkedList();
                for(int j = 0; j < notas2.size(); j++) { 
                   Nota nota2 = (Nota) notas2.get(j);
                   if(!lins1.contains(nota2.getNome()))
                       lins1.addFirst(nota2.getNome());
                }                 
                // Row i of the JList is nomes[i], and the Aplicar handler relies on this when it
                // turns the stored index back into a name; with no notes the array and the list
                // are empty.
                nomes = new String[lins1.size()];
                for (int i=0;i<nomes.length;i++)                
                      nomes[i]=(String)lins1.get(i);
                lista1= new JList(nomes);
                modelo_selecao1=lista1.getSelectionModel();                
                // The handler keeps the last selected row for the Aplicar listener to read.
                slsh=new SharedListSelectionHandler();
                modelo_selecao1.addListSelectionListener(slsh);             
                JScrollPane listPane = new JScrollPane(lista1);

                controlPane = new JPanel();                
                controlPane.add(new JLabel ("Amplitude:"));
                controlPane.add(campoA);
                controlPane.add(botConfirma);
                controlPane.add(botDesiste);
                         
                // With single selection the minimum and maximum selected rows are equal, so the
                // handler's result is the one selected row.
                modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                output = new JTextArea(1, 10);
                output.setEditable(false);
 		output.setBackground(new Color(255,251,240));              
                
 		JScrollPane scrollPane = new JScrollPane(output,
                                        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

                // Create a split pane with the list on top and the controls below.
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
                suporte.add(splitPane,BorderLayout.CENTER);
                // final little adjustments
                add(suporte);
                
                // TEXT FIELDS 
        campoA.setText("1.0");        
                // all the listeners
         //1. botao APLICAR         
         	botConfirma.addActionListener(new ActionListener(){
		       // Writes the typed amplitude into every note whose name equals the selected voice,
		       // then hands the editor the note vector and closes the window.
		       public void actionPerformed(ActionEvent evt) {   
                            // With no row ever selected, or no voices at all, the index stays -1
                            // and nothing is changed.
                            int nins=slsh.getSelectedIndex();                                
                            if(nins<0) return;
                            String nomex=nomes[nins];
                            Vector notas=carta.getNotas();
                            // Text that is not a number throws NumberFormatException here, before
                            // any note is touched, and the window stays open; zero and negative
                            // values are accepted unchanged.
                            unicamplitude=new Float(campoA.getText()).floatValue();                            
                                // varing amplitude for the specific voice
                                for(int j = 0; j < notas.size(); j++) { 
                                            Nota nota = (Nota) notas.get(j);
                                            // Matched exactly, as the list built above is, so a
                                            // name differing only in case is another voice.
                                            if(nomex.equals(nota.getNome())) {
                                                            // Updates the Nota objects held in the card's own
                                                            // vector, so the change is already in the card
                                                            // before the editor is called.
                                                            nota.setAmplitude(unicamplitude);
                                            }
                                }
                                // After replacing the notes the frame is disposed, so each window
                                // applies the change only once.
                                editor.replaceNotas(carta.getNotas());
                                frame.dispose();
                   }}
	        );
         //2. botao CANCELAR
	botDesiste.addActionListener(new ActionListener(){
		       public void actionPerformed(ActionEvent evt) {
                                 // Closes without touching any note.
                                 frame.dispose();
                           }}
	        );
  }    
  public String getNomeSelecionado(){
     return nomeSELECIONADO;
  }

    /**
     * Esta eh a classe que escuta as mudanças de seleção
     */

    class SharedListSelectionHandler implements ListSelectionListener {
        /**
         * Starts at -1, which the Aplicar handler treats as no choice; it is not reset when the
         * selection becomes empty.
         */
        private int ind=-1;
        /**
         * The empty loop leaves i at maxIndex + 1, so ind becomes maxIndex; for example, selecting
         * row 2 gives min = max = 2, the loop stops at 3, and ind is 2.
         */
        public void valueChanged(ListSelectionEvent e) {

            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            int firstIndex = e.getFirstIndex();
            int lastIndex = e.getLastIndex();
            boolean isAdjusting = e.getValueIsAdjusting();
            int i=0;  
            // An empty selection leaves ind at its previous value.
            if (!lsm.isSelectionEmpty()) {
                // Find out which indexes are selected.
                int minIndex = lsm.getMinSelectionIndex();
                int maxIndex = lsm.getMaxSelectionIndex();
                for (i = minIndex; i <= maxIndex; i++) {                
                }
                ind=i-1;                
            }
        }
          public int getSelectedIndex()  {
             return ind;            
          }
    }
}
