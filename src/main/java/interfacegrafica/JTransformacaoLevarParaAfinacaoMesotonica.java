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
 * Dialog that snaps every note's frequency to the nearest pitch of a meantone table of 12 rounded
 * ratios over ten octaves. Its state is handed over in statics; each window keeps its own.
 */
public class JTransformacaoLevarParaAfinacaoMesotonica extends JPanel 
{
	static JFrame frame;
	
	JButton botConfirma = new JButton("Aplicar");
	JButton botDesiste = new JButton("Cancelar");
	
	static CartaSOM_A carta = null;
	static LinkedList orquestra = null;
	static String legenda = "Afinação mesotônica";
    	
	JPanel suporte;
	JPanel controlPane;
	JPanel controlPane2;
	static JEditor editor = null;
	
	Object[] instrumentos;
	
	JSplitPane splitPane;
	JSplitPane splitPane2;
	
	/**
	 * These are four-decimal ratios. They must stay ascending and below 2, or the pair search
	 * below will skip matches.
	 */
	private double[] escala = {1,1.0449,1.118,1.1963,1.25,1.3375,1.3975,1.4953,1.5625,1.6719,1.7889,1.8692};
	private double[] frequencias = new double[120];
	
    
    /**
     * The statics are set first because the no-argument constructor scheduled here reads them.
     */
    public JTransformacaoLevarParaAfinacaoMesotonica( CartaSOM_A carta_, JEditor editor_, String legenda_ ) {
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
        JTransformacaoLevarParaAfinacaoMesotonica trans = new JTransformacaoLevarParaAfinacaoMesotonica();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
      
        frame.pack();
        frame.setLocation(400,240);
        frame.setVisible(true);
    }
    
    public JTransformacaoLevarParaAfinacaoMesotonica() 
    {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoLevarParaAfinacaoMesotonica.frame;
        final CartaSOM_A carta = JTransformacaoLevarParaAfinacaoMesotonica.carta;
        final JEditor editor = JTransformacaoLevarParaAfinacaoMesotonica.editor;

      botConfirma.setBackground(new Color(240, 220, 190));
      botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));

      botDesiste.setBackground(new Color(240, 220, 190));
      botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));
      
      suporte = new JPanel(new GridLayout(1, 1));
      
      // Base pitch of the table. Every entry is this value times a ratio times 2^octave.
      double fb = 16.448352174173095d; // MESOTONICA
      
      // Produces 120 ascending frequencies; entry k is fb*escala[k%12]*2^(k/12).
      int k = 0;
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
		        		 // Runs to length-1 so that frequencias[z+1] is valid. Unmatched
		        		 // frequencies, below the lowest entry, at or above the highest, or NaN,
		        		 // stay as they are.
		        		 for ( z = 0; z < frequencias.length-1; z++ ) {
		        			 
		        			 if ( f >= frequencias[z] && f < frequencias[z+1] ) {
		        				 
		        				 // Chooses by frequency ratio, so distance is compared as an
		        				 // interval; an exact midpoint goes to the upper pitch.
		        				 if ( f/frequencias[z] < frequencias[z+1]/f )
		        					 frequenciaSELECIONADA = frequencias[z];
		        				 else
		        					 frequenciaSELECIONADA = frequencias[z+1];
		        				 break;
		        			 }
		        		 }
		        		 
		        		 nota.setFrequency( (float)frequenciaSELECIONADA );
		        	 }
		        	 
		        	 // Sends the list, already altered in place, back to the editor before
		        	 // closing.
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
