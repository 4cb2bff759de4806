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
 * Dialog that snaps every note's frequency to the nearest pitch of a Pythagorean table of 12
 * ratios over ten octaves. Its state is handed over in statics; each window keeps its own.
 */
public class JTransformacaoLevarParaAfinacaoPitagorica extends JPanel 
{
	static JFrame frame;
	
	JButton botConfirma = new JButton("Aplicar");
	JButton botDesiste = new JButton("Cancelar");
	
	static CartaSOM_A carta = null;
	static LinkedList orquestra = null;
	static String legenda = "Afinação pitagórica";
	static JEditor editor = null;
    	
	JPanel suporte;
	JPanel controlPane;
	JPanel controlPane2;
	
	Object[] instrumentos;
	
	JSplitPane splitPane;
	JSplitPane splitPane2;
	
	/**
	 * These are exact ratios built from 3s and 2s, in ascending order and all below 2, so the
	 * octaves join into one sorted table.
	 */
	private double[] escala = {1.0d, 2187.0d/2048.0d , 9.0d/8.0d , 32.0d/27.0d, 81.0d/64.0d , 4.0d/3.0d , 729.0d/512.0d, 3.0d/2.0d , 6561.0d/4096.0d , 27.0/16.0d , 16.0/9.0d , 243.0d/128.0d};
	private double[] frequencias = new  double[120];
	
    
    /**
     * The statics must be set before the GUI is scheduled, since the no-argument constructor uses
     * them.
     */
    public JTransformacaoLevarParaAfinacaoPitagorica( CartaSOM_A carta_, JEditor editor_, String legenda_ ) {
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
        JTransformacaoLevarParaAfinacaoPitagorica trans = new JTransformacaoLevarParaAfinacaoPitagorica();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
      
        frame.pack();
        frame.setLocation(400,240);
        frame.setVisible(true);
    }
    
    public JTransformacaoLevarParaAfinacaoPitagorica() 
    {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoLevarParaAfinacaoPitagorica.frame;
        final CartaSOM_A carta = JTransformacaoLevarParaAfinacaoPitagorica.carta;
        final JEditor editor = JTransformacaoLevarParaAfinacaoPitagorica.editor;

      botConfirma.setBackground(new Color(240, 220, 190));
      botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));

      botDesiste.setBackground(new Color(240, 220, 190));
      botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));
      
      suporte = new JPanel(new GridLayout(1, 1));
      
      // Base pitch, roughly 27.5*16/27, so that the 27/16 step of the first octave equals 27.5,
      // and four octaves up it gives 440.
      double fb = 16.296296296296294d; // PITAGORICA
      
      // Fills 120 entries in ascending order, 12 per octave, each octave doubling the previous
      // one.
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
		        		 // The limit keeps z+1 in range. A frequency outside the table finds no
		        		 // pair and the note keeps it.
		        		 for ( z = 0; z < frequencias.length-1; z++ ) {
		        			 
		        			 if ( f >= frequencias[z] && f < frequencias[z+1] ) {
		        				 
		        				 // Compares ratios so the nearest pitch is judged as an interval;
		        				 // a tie picks the higher entry.
		        				 if ( f/frequencias[z] < frequencias[z+1]/f )
		        					 frequenciaSELECIONADA = frequencias[z];
		        				 else
		        					 frequenciaSELECIONADA = frequencias[z+1];
		        				 break;
		        			 }
		        		 }
		        		 
		        		 nota.setFrequency( (float)frequenciaSELECIONADA );
		        	 }
		        	 
		        	 // Gives the editor the notes, which were already mutated in place, and then
		        	 // closes the dialog.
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
