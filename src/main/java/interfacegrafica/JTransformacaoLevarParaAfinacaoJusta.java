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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Dialog that snaps every note's frequency to the nearest pitch of a just-intonation table of 12
 * ratios repeated over ten octaves. Its state is handed over in statics, and each open dialog of
 * this kind keeps its own.
 */
public class JTransformacaoLevarParaAfinacaoJusta extends JPanel 
{
	static JFrame frame;
	
	JButton botConfirma = new JButton("Aplicar");
	JButton botDesiste = new JButton("Cancelar");
	
	static CartaSOM_A carta = null;
	static LinkedList orquestra = null;
	static String legenda = "Afinação justa";
	static JEditor editor = null;
	
	JPanel suporte;
	JPanel controlPane;
	JPanel controlPane2;
	
	Object[] instrumentos;
	
	JSplitPane splitPane;
	JSplitPane splitPane2;
	
	/**
	 * The ratios must rise strictly below 2, so each octave stays sorted and the search below can
	 * test neighbouring pairs.
	 */
	private double[] escala = {1, 16.0d/15.0d , 9.0d/8.0d , 6.0d/5.0d, 5.0d/4.0d , 4.0d/3.0d , 45.0d/32.0d, 3.0d/2.0d , 8.0d/5.0d , 5.0d/3.0d , 9.0d/5.0d, 15.0d/8.0d};
	private double[] frequencias = new  double[120];
	
    
    /**
     * Fills the statics before scheduling the GUI, since the no-argument constructor depends on
     * them.
     */
    public JTransformacaoLevarParaAfinacaoJusta( CartaSOM_A carta_, JEditor editor_, String legenda_ ) {
		editor = editor_;
    	carta = carta_;
    	legenda = legenda_;
    	
    	orquestra = carta.getOrquestra();
    	
		SwingUtilities.invokeLater(new Runnable() {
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
        frame = new JFrame(legenda);
        
        String dirU = ".";
        ImageIcon iconeA = new ImageIcon(dirU +  "/img/icones/gtk-add.png");
        frame.setIconImage(iconeA.getImage());        
        
        //Create and set up the content pane.
        JTransformacaoLevarParaAfinacaoJusta trans = new JTransformacaoLevarParaAfinacaoJusta();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
      
        frame.pack();
        frame.setLocation(400,240);
        frame.setVisible(true);
    }
    
    public JTransformacaoLevarParaAfinacaoJusta() 
    {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoLevarParaAfinacaoJusta.frame;
        final CartaSOM_A carta = JTransformacaoLevarParaAfinacaoJusta.carta;
        final JEditor editor = JTransformacaoLevarParaAfinacaoJusta.editor;

      botConfirma.setBackground(new Color(240, 220, 190));
      botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));

      botDesiste.setBackground(new Color(240, 220, 190));
      botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));
      
      suporte = new JPanel(new GridLayout(1, 1));
      
      // Base pitch is 27.5*3/5 = 16.5, chosen so that the 5/3 step of the first octave equals
      // 27.5; then 16.5*5/3*16 = 440.
      double fb = 27.5d*3.0d/5.0d;
      
      int k = 0;
      // Builds 120 ascending entries, indexed by octave*12+step.
      for ( int o = 0; o < 10; o++ ) 
    	  for ( int g = 0; g < escala.length; g++ ) {
        	  frequencias[k] = fb*escala[g]*Math.pow( 2, o);
        	  k++;
          }

      controlPane = new JPanel();
      controlPane.add(botConfirma);
      controlPane.add(botDesiste);

      splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

      JPanel bottomHalf = new JPanel(new BorderLayout());
      bottomHalf.add(controlPane, BorderLayout.CENTER);
      bottomHalf.setPreferredSize(new Dimension(390, 45));
      splitPane.add(bottomHalf);
      
      suporte.add(splitPane, BorderLayout.CENTER);
      add(suporte);
      
      botConfirma.addActionListener(
	      new ActionListener(){
		         public void actionPerformed(ActionEvent evt) {
		        	 
		        	 Nota nota;
		        	 Vector notas = carta.getNotas();
		        	 
		        	 double frequenciaSELECIONADA = 0.0d;
		        	 
		        	 nota = null;
		        	 
		        	 for ( int j = 0; j < notas.size(); j++ ) {
		        	 
		        		 nota = (Nota)notas.get(j);
		        		 double f = nota.getFrequency();
		        		 frequenciaSELECIONADA = f;

		        		 int z;
		        		 // The upper bound keeps z+1 inside the array. Frequencies outside the
		        		 // table never match and stay as they are.
		        		 for ( z = 0; z < frequencias.length-1; z++ ) {
		        			 
		        			 if ( f >= frequencias[z] && f < frequencias[z+1] ) {
		        				 
		        				 // The ratio test picks the closer neighbour in pitch terms; a tie
		        				 // rounds up.
		        				 if ( f/frequencias[z] < frequencias[z+1]/f )
		        					 frequenciaSELECIONADA = frequencias[z];
		        				 else
		        					 frequenciaSELECIONADA = frequencias[z+1];
		        				 break;
		        			 }
		        		 }
		        		 
		        		 nota.setFrequency( (float)frequenciaSELECIONADA );
		        	 }
		        	 
		        	 // Hands the updated notes back to the editor after all of them have been
		        	 // changed in place.
		        	 editor.replaceNotas( carta.getNotas() );

		        	frame.dispose();
		         }
	      } );

      botDesiste.addActionListener(
          	      new ActionListener(){
        		         public void actionPerformed(ActionEvent evt) { 
        		            frame.dispose();

        		         }
        	      } );
      
	}
	
}
