package interfacegrafica;

import peldelio.TracadorDeEnvoltoria;

import interpretador.CartaSOM_A;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import landatia.InstrumentoAditivo;

/**
Quadro interno. Cria uma janela 
de exibiçao da envoltória dinamica 
de um intrumento.
*/
class JQuadroEnvoltoria extends JInternalFrame
                             implements ActionListener
	{
	private static final String TITLE = "Envoltória ";
	private TracadorDeEnvoltoria tracador; //envoltoria do instrumento
	private JPanel panel;
	private int[][] curvyx; //mantem os pares (x,y)
	private CartaSOM_A car;
	private float maxENV; //maxima energia
	private float minENV; //minima energia
	/**
	 * maxv and minv are handed to the tracer once at construction. Later calls to setMaxEnv and
	 * setMinEnv change only the fields here, not the tracer.
	 */
	public JQuadroEnvoltoria(InstrumentoAditivo instrument,float maxv,float minv)
		{
		super(TITLE,
			true, //resizable
			true, //closable
			true, //maximizable
			true);//iconifiable
		setMaximizable(true);
		// Overrides the closable flag passed to super, so the frame shows no close button.
		setClosable(false);
		setResizable(true);
		setFrameIcon(null);
		maxENV=maxv;
		minENV=minv;
		tracador=new TracadorDeEnvoltoria(instrument,maxENV,minENV);
		panel = new JPanel();
		panel.setLayout (new GridLayout (2, 2));
		car=null;		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tracador, BorderLayout.CENTER);		
		getContentPane().add(panel, BorderLayout.NORTH);
		validate(); //garante redesenho
		pack();
		}
	/**
	 * Stores the score and clears the tracer's instruments. The loop only walks the instruments,
	 * and any exception, including a failed cast, is swallowed.
	 */
	public void setCarta(CartaSOM_A car)
		{
		try 
			{
			this.car=car;
			if (this.car != null) 
				{
				Enumeration e = car.getInstrumentos(); 
				while(e.hasMoreElements()) 
					{
					InstrumentoAditivo ins=(InstrumentoAditivo)e.nextElement(); 
			    	ins.getNome();
			    	}
			    tracador.removeAllInstruments();		    	
				}
		 }			
		catch(Exception e){}	
		
		}
		
	public void actionPerformed(ActionEvent e)
		{
		}
    /**
     * Keeps the (x,y) pairs and forwards them to the tracer for drawing.
     */
    public void setCurv(int[][]curvyx)
    	{
    	this.curvyx=curvyx;
    	tracador.setCurv(curvyx);
    	} 
    //maximo a ser sintetizado para envoltoria dinamica   	
    public void setMaxEnv(float maxv)
    	{
    	maxENV=maxv;
    	}
    //minimo a ser sintetizado p/ envoltoria dinamica
    public void setMinEnv(float minv)
    	{
    	minENV=minv;
    	}
	 }
