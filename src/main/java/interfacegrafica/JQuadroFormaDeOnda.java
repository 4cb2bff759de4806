/*
 * Internal window that shows an audio waveform through an ExibidorDeOnda and lets the user pan it
 * by dragging with the mouse or with a horizontal scrollbar. Both routes end in setDisplayOffset
 * on the waveform. The press handler records the starting point the drag handler works from, and
 * paint resizes the scrollbar range from the current display length and widget width.
 * setWaveSource loads a file and puts its name in the title.
 */
package interfacegrafica;

import peldelio.ExibidorDeOnda;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JInternalFrame;
import javax.swing.JScrollBar;

class JQuadroFormaDeOnda extends JInternalFrame
	{
	private static final String TITLE = "Áudio: ";
	private String nomearquivo="<vazio>";
	protected ExibidorDeOnda waveform;
	private JScrollBar scrollbar;
	private int pressedx;
	private long pressedoffset;
	String nomeisolado;
	public JQuadroFormaDeOnda(String nomearq_,double sr)
		{
		super(TITLE,
			true, //resizable
			true, //closable
			true, //maximizable
			true);//iconifiable
		GridBagConstraints c = new GridBagConstraints();
    nomeisolado="";
    setTitle(TITLE+nomearquivo);
		setMaximizable(true);
		setClosable(false);
		setResizable(true);
		setFrameIcon(null);
		// The display starts on the placeholder name until setWaveSource is called; the reciprocal
		// of sr is passed on.
		waveform = new ExibidorDeOnda(nomearquivo, 1/sr);
		waveform.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
				{
				pressedx = e.getX();
				pressedoffset = waveform.getDisplayOffset();
				}
			});
		waveform.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e)
				{
				long lastdisplayoffset = waveform.getDisplayOffset();
				// Dragging right moves the view back: pressed at x=100 with offset 500, dragging
				// to x=160 gives 440. The upper clamp runs first, so when the display is shorter
				// than the widget the lower clamp still ends at 0.
				long displayoffset = pressedoffset - (e.getX()-pressedx);
				if (displayoffset > waveform.getDisplayLength()-waveform.getWidth())
					displayoffset = waveform.getDisplayLength()-waveform.getWidth();
				if (displayoffset < 0)
					displayoffset = 0;
				if (displayoffset != lastdisplayoffset)
					waveform.setDisplayOffset(displayoffset);
				}
			});
		scrollbar = new JScrollBar(JScrollBar.HORIZONTAL);
		scrollbar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e)
				{waveform.setDisplayOffset((long)e.getValue() * (long)waveform.getWidth());}
			});   
		  getContentPane().setLayout(new GridBagLayout());
		  c.weightx=1; c.weighty=1; c.fill=GridBagConstraints.BOTH; c.gridwidth=GridBagConstraints.REMAINDER;
		  getContentPane().add(waveform, c);
		  c.weightx=0; c.weighty=0; c.fill=GridBagConstraints.BOTH; c.gridwidth=GridBagConstraints.REMAINDER;
		  getContentPane().add(scrollbar, c);
		validate(); //garante redesenho
		pack();
		}	
	public String setWaveSource(String filename)
		{
		try
			{
			setTitle(TITLE+filename);
			return waveform.setWaveSource(filename);
			}
		catch (Exception e) {
		  setTitle(TITLE);
		  return null;
		}
		}
	public void setTitulo(String dizeres)
		{
		this.setTitle(TITLE+nomeisolado +dizeres);
		}
	public void setDisplayLength(long displaylength)
   {
   waveform.setDisplayLength(displaylength);
   }
   public void setDisplayOffset(long displayoffset)
   {
   waveform.setDisplayOffset(displayoffset);
   }
   public ExibidorDeOnda getWaveform()
   	{
   	return waveform;
   	}
	public void paint(Graphics g) {
	    super.paint(g);
	    scrollbar.setVisibleAmount(1);  // menor valor
	    // Integer division: a length of 10000 over a width of 400 gives a maximum of 25, matching
	    // the per-width steps of the scrollbar listener.
	    scrollbar.setMaximum((int)(waveform.getDisplayLength()/waveform.getWidth())); // maior valor	    	    
	  }
	public void setScrollValue(int v)
		{
		scrollbar.setValue(v);
		}
	public int getMaximumScroll()
		{
		return scrollbar.getMaximum();
		}
}
