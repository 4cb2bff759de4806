/*
 * A Swing dialog that sets the amplitude of each note of a chosen voice to a value inversely
 * proportional to the square of that note's frequency. The statics and the two constructors work
 * together as in the amplitude dialog: the public constructor stores the card, editor and title,
 * then schedules createAndShowGUI, which shows an instance built by the no-arg constructor from
 * those statics. Aplicar multiplies the typed value by 1000, rewrites the matching notes and sends
 * them to the editor. The window stays open for further changes until Fechar disposes it.
 * calculaVAT separately builds a vector addition tone from an additive instrument's active units
 * for one note.
 */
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
import javax.swing.JLabel;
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

public class JTransformacaoAudibilidadeIgualEmVoz extends JPanel  {
   
   static JFrame frame;
   JList lista1;
   JList lista2;
   JTable table;
   String newline = "\n";   
   /**
    * Set on each Aplicar to 1000 times the typed value, for example 60.0 gives 60000.
    */
   private float luts=60.f;
    ListSelectionModel modelo_selecao1;
    
    String nomeSELECIONADO = "";
   //text field
   private JTextField campoA = new JTextField(12);   
   JButton botConfirma=new JButton("Aplicar");
   JButton botDesiste=new JButton("Fechar");
    /**
     * Written by the public constructor before createAndShowGUI is scheduled, then read by the
     * no-arg constructor.
     */
    static CartaSOM_A carta=null;
    static LinkedList orquestra=null;
   static String legenda="";
   static JEditor editor=null;
    JPanel suporte;
    JPanel controlPane;
    SharedListSelectionHandler slsh;
    String [] nomes;
    String [] nomes2;
    Object [] instrumentos;
    JSplitPane splitPane;

   /**
    * This panel is not the one shown; createAndShowGUI builds a separate instance from the statics
    * set here.
    */
   public JTransformacaoAudibilidadeIgualEmVoz(CartaSOM_A carta_,JEditor editor_,String legenda_) {
       editor=editor_;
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
    * Titles the frame with legenda and loads the icon relative to the working directory.
    */
   private static void createAndShowGUI() {
        //Create and set up the window.
        frame = new JFrame(legenda);
        // icone
        String dirU =  "."; 
        ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());
        //Add content to the window.
        JTransformacaoAudibilidadeIgualEmVoz trans=new JTransformacaoAudibilidadeIgualEmVoz();        
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
        //Display the window.
        frame.pack();
        frame.setLocation(400, 240);        
        frame.setVisible(true);
   }
    public JTransformacaoAudibilidadeIgualEmVoz()  {
        super(new BorderLayout()); 
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoAudibilidadeIgualEmVoz.frame;
        final CartaSOM_A carta = JTransformacaoAudibilidadeIgualEmVoz.carta;
        final JEditor editor = JTransformacaoAudibilidadeIgualEmVoz.editor;
        botConfirma.setBackground(new Color(240,220,190));
        botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));        
        
        botDesiste.setBackground(new Color(240,220,190));
        botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10)) ;       
               
                suporte = new JPanel (new GridLayout(1,1));
               
                // distinct voice names of the notes
                Vector notas2=carta.getNotas();                
                // Distinct voice names by equals, with later names placed first: A, B, A, C gives
                // [C, B, A].
                LinkedList lins1=new LinkedList();
                for(int j = 0; j < notas2.size(); j++) { 
                   Nota nota2 = (Nota) notas2.get(j);
                   if(!lins1.contains(nota2.getNome()))
                       lins1.addFirst(nota2.getNome());
                }                 
                // nomes[i] is row i of the list, which is how the stored index becomes a voice
                // name.
                nomes = new String[lins1.size()];
                for (int i=0;i<nomes.length;i++)                
                      nomes[i]=(String)lins1.get(i);
                lista1= new JList(nomes);
                JScrollPane listPane = new JScrollPane(lista1);
               
                modelo_selecao1=lista1.getSelectionModel();
                // Single selection makes the handler's maximum index equal to the one selected
                // row.
                modelo_selecao1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                slsh=new SharedListSelectionHandler();
                modelo_selecao1.addListSelectionListener(slsh);

                controlPane = new JPanel();
                controlPane.add(new JLabel ("Audibilidade:"));
                controlPane.add(campoA);
                controlPane.add(botConfirma);
                controlPane.add(botDesiste);
                              
                // Create a split pane with the list on top and the controls below.
                splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
                
                JPanel topHalf = new JPanel();
                topHalf.setLayout(new BoxLayout(topHalf, BoxLayout.LINE_AXIS));
                JPanel listContainer = new JPanel(new GridLayout(1, 1));
                listContainer.setBorder(BorderFactory.createTitledBorder("Selecione uma voze:"));
                listContainer.add(listPane);
                topHalf.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
                
                //Add the components.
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
        campoA.setText("60.0");                      
                
                // all the listeners
         //1. botao APLICAR         
         	botConfirma.addActionListener(new ActionListener(){
		       // Parsing happens before the selection check, so text that is not a number throws
		       // NumberFormatException even when no voice is selected, and nothing changes.
		       public void actionPerformed(ActionEvent evt) {
                             luts=1000.f*new Float(campoA.getText()).floatValue();
                             Vector notas=carta.getNotas();
                             int nins=slsh.getSelectedIndex();                             
                             // Nothing is changed when no voice was selected, or there is none.
                             if(nins<0) return;
                             String nomex=nomes[nins];
                             // amplitude inversely proportional to the squared frequency
                             for(int j = 0; j < notas.size(); j++) { 
                                 Nota nota = (Nota) notas.get(j);
                                 if(nomex.equals(nota.getNome())) {
                                    float f1=nota.getFrequency();
                                    // Math.pow returns a double, so the division is done in double
                                    // and then cast; for example, luts 60000 at 440 Hz gives 60000
                                    // / 193600 ≈ 0.310, and a zero frequency gives Infinity.
                                    float ampx=(float)(luts/Math.pow(f1,2));                                    
                                    nota.setAmplitude(ampx);
                                 }
                             }
                             // Unlike the amplitude dialog, the frame is not disposed here, so
                             // several voices can be changed in one session.
                             editor.replaceNotas(carta.getNotas());
                           }}
	        );
         //2. botao FECHAR
	botDesiste.addActionListener(new ActionListener(){
		       public void actionPerformed(ActionEvent evt) {
                                 // Only closes the window; any changes already applied stay in the
                                 // card.
                                 frame.dispose();
                           }}
	        );
  }     
    /**
     * For each active unit, makes one partial whose amplitude is the peak of the unit's envelope
     * curve, whose frequency is the unit's H times the note frequency, and whose phase is the
     * unit's phase, then combines all partials with OperadorMultiSoma. For example, H = 2 and a
     * 220 Hz note give a 440 Hz partial.
     */
    public SomVetorial calculaVAT(InstrumentoAditivo insADD,Nota nota){
        LinkedList lins=new LinkedList();
        Unidade_H[] uhv=insADD.getActiveUnits(); 
        LinkedList listons=new LinkedList();    
        float amp,fre,fas;
        float lambda=.5f;
        for (int k=0;k<uhv.length;k++){                
          Envoltoria eu=uhv[k].getEnvelope();
          // Uses only the envelope's maximum value, so the result does not follow the envelope's
          // shape over time.
          float envmax=eu.getCURV().getMaxValue();
          float hu=uhv[k].getH();
          float pu=uhv[k].getPhase();
          lambda=uhv[k].getLambda();
          amp=envmax;              
          fre=hu*nota.getFrequency();
          fas=pu;
          listons.add(new SomVetorial(new AFP(amp,fre,fas)));                
        } 
        OperadorMultiSoma mao=new OperadorMultiSoma(listons);
        SomVetorial vat=mao.getVectorAdditionTone();
        return vat;
    }  
  public String getNomeSelecionado(){
     return nomeSELECIONADO;
  }

    /**
     * Esta eh a classe que escuta as mudanças de seleção
     */

    class SharedListSelectionHandler implements ListSelectionListener {
        /**
         * Starts at -1, which Aplicar treats as no selection; it keeps its last value when the
         * selection is cleared.
         */
        private int ind=-1;
        /**
         * After the empty loop, i is maxIndex + 1, so ind is maxIndex, which is the selected row
         * under single selection.
         */
        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            int i=0;            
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
