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
 * Dialog that snaps every note's frequency in the chart to the nearest pitch of a 12-tone
 * equal-tempered table spanning ten octaves. Its state is handed over in statics, and each open
 * dialog keeps its own chart, editor and frame.
 */
public class JTransformacaoLevarParaAfinacaoIgualmenteTemperada extends JPanel 
{
	static JFrame frame;
	
	JButton botConfirma = new JButton("Aplicar");
	JButton botDesiste = new JButton("Cancelar");
	
	static CartaSOM_A carta = null;
	static LinkedList orquestra = null;
	static String legenda = "Afinação igualmente temperada";
	static JEditor editor = null;
	
	JPanel suporte;
	JPanel controlPane;
	JPanel controlPane2;
	
	Object[] instrumentos;
	
	JSplitPane splitPane;
	JSplitPane splitPane2;
	
	private double[] escala = new  double[12];
	private double[] frequencias = new  double[120];
	
    
    /**
     * Stores the arguments in static fields before scheduling the GUI, because the no-argument
     * constructor that builds the panel reads them from there.
     */
    public JTransformacaoLevarParaAfinacaoIgualmenteTemperada( CartaSOM_A carta_, JEditor editor_, String legenda_ ) {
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
        JTransformacaoLevarParaAfinacaoIgualmenteTemperada trans = new JTransformacaoLevarParaAfinacaoIgualmenteTemperada();
        trans.setOpaque(true); //content panes must be opaque
        frame.setContentPane(trans);
      
        frame.pack();
        frame.setLocation(400,240);
        frame.setVisible(true);
    }
    
    public JTransformacaoLevarParaAfinacaoIgualmenteTemperada() 
    {
        super(new BorderLayout());
        // kept for this window: a dialog of this kind opened later sets the statics anew
        final JFrame frame = JTransformacaoLevarParaAfinacaoIgualmenteTemperada.frame;
        final CartaSOM_A carta = JTransformacaoLevarParaAfinacaoIgualmenteTemperada.carta;
        final JEditor editor = JTransformacaoLevarParaAfinacaoIgualmenteTemperada.editor;

      botConfirma.setBackground(new Color(240, 220, 190));
      botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));

      botDesiste.setBackground(new Color(240, 220, 190));
      botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));
      
      suporte = new JPanel(new GridLayout(1, 1));
      
      // Base pitch: 27.5 divided by 2^(9/12), about 16.35, so that index 9 of the first octave
      // lands exactly on 27.5.
      double fb = 27.5/Math.pow(2, 3.0/4.0);
      
      for ( int n = 0; n < escala.length; n++ ) {
    	  escala[n] = Math.pow( 2, n/12.0);
      }
      
      // Fills 10 octaves of 12 steps, so 120 ascending entries; k always equals o*12+g. Example:
      // o=4, g=9 gives 16.35*2^(9/12)*16 = 440.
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
		        		 // Stops at length-1 so that z+1 stays in range. A frequency below the
		        		 // first entry, at or above the last one, or NaN matches no pair and the
		        		 // note keeps it.
		        		 for ( z = 0; z < frequencias.length-1; z++ ) {
		        			 
		        			 if ( f >= frequencias[z] && f < frequencias[z+1] ) {
		        				 
		        				 // Compares ratios, not differences, so the nearest pitch is
		        				 // measured in musical intervals. A value exactly halfway goes to
		        				 // the upper entry.
		        				 if ( f/frequencias[z] < frequencias[z+1]/f )
		        					 frequenciaSELECIONADA = frequencias[z];
		        				 else
		        					 frequenciaSELECIONADA = frequencias[z+1];
		        				 break;
		        			 }
		        		 }
		        		 
		        		 nota.setFrequency( (float)frequenciaSELECIONADA );
		        	 }
		        	 
		        	 // Pushes the modified list back to the editor. The Nota objects were already
		        	 // changed in place above.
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
