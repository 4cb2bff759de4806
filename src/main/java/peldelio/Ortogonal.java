/*
 * Draws two optional overlays on a Swing component: a closed figure traced from the summed output
 * of the added additive instruments, and an envelope polyline with labelled axes. Adding or
 * removing an instrument calls interpretArray, which configures clones of every instrument, steps
 * them together and stores the point pairs and their largest magnitude in samplearray and
 * maxvalue. update reads that state on each repaint and scales it to the component's inner area.
 * The envelope comes from the constructor or setCurv as rows of [y, x] and is drawn independently
 * of the instruments.
 */
package peldelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

import landatia.InstrumentoAditivo;
import landatia.TabelaLin;
import landatia.Unidade_H;

/**
 * Graphical scope to show a sound signal in time space (shows a circular sample
 * representation). Represents a single instrument or several composed into one.
 * Refreshing the added instruments means creating the stored samples again.
 */
public class Ortogonal extends JComponent {
    
    /**
     * Used with the greatest |h| and the interpret frequency to size both the sample rate and the
     * number of points.
     */
    private static final int DEFAULT_SAMPLES = 20;
    /**
     * Tolerance within which mmc treats all running multiples as equal.
     */
    private static final float THRESHOLD = 0.001f;
    private static final float MAX_STEPS = 2048f;                    //maximum number of steps computed to deduce least common multiple
    private Vector instruments;
    private float[] samplearray = null;                                //floats in this array is X-coordinate, Y-coordinate
    private int samples = DEFAULT_SAMPLES;
    /**
     * Largest absolute coordinate found by interpretArray, used by update to scale points so that
     * this value reaches the edge of the drawing radius.
     */
    float maxvalue;
    private Color linecolor;        
    /**
     * Envelope points as rows of [y, x] in pixels. When null, no envelope or axes are drawn.
     */
    private int[][] curvyx; //VARIABEL VINDO DA JANELA DE TRACA DE ENVOLTORIAS

    /**
     * Constructor.
     */
    public Ortogonal() {
        super();
        instruments = new Vector(2,5);
        setBackground(new Color(255,251,240));
        linecolor = new Color(160,180,200);
        setBorder(new EmptyBorder(10,10,10,10));
        curvyx = null;
        
    }
    
    /**
     * Stores the envelope by reference and uses a darker background and a lighter line than the
     * no-argument constructor.
     */
    public Ortogonal(int[][] curvyx) {
        super();
        instruments = new Vector(2,5);
        setBackground(new Color(10,110,120));
        linecolor = new Color(200,220,240);
        setBorder(new EmptyBorder(10,10,10,10));
        this.curvyx = curvyx;       
        
    }

    /**
     * Paint method. Delegates to update.
     */
    public void paint(Graphics g) {
        update(g);
    }
   
    
    public Color setLineColor(Color linecolor) {
        this.linecolor = linecolor;
        return this.linecolor;
    }
    
    
    public void update(Graphics g) {
        g.setColor(this.getBackground());
        g.fillRect(0,0,(getWidth()-1),(getHeight()-1));
        if (samplearray != null) {
            // Centre of the area inside the border. For a 200x200 component with 10-pixel insets
            // this gives (100, 100).
            int halfwidth = (getWidth() - (getInsets().left + getInsets().right))/2 + getInsets().left;
            int halfheight = (getHeight() - (getInsets().top + getInsets().bottom))/2 + getInsets().top;
            int multiplier;
            // Radius is half the inner size on the shorter side: 90 pixels in the 200x200 example.
            // This keeps the figure inside a non-square component.
            if (halfwidth>halfheight) multiplier = (getHeight() - 
            (getInsets().top + getInsets().bottom))/2; else multiplier = (getWidth() - (getInsets().left + getInsets().right))/2;
            java.awt.Color.RGBtoHSB(linecolor.getRed(),linecolor.getGreen(),linecolor.getBlue(),null);
            g.setColor(linecolor);
                // Each pair of floats is one point, and a segment joins each point to the next.
                // The bound stops at the last pair so that index i+3 stays in range.
                for (int i = 0; i < samplearray.length-2; i=i+2) {
                    g.drawLine((int)(halfwidth + samplearray[i]*multiplier/maxvalue), 
                    (int)(halfheight + samplearray[i+1]*multiplier/maxvalue), 
                    (int)(halfwidth + samplearray[i+2]*multiplier/maxvalue), 
                    (int)(halfheight + samplearray[i+3]*multiplier/maxvalue));                
            }
        }
       if (curvyx != null) { //CASO HAJA UMA ENVOLTÓRIA PARA DESENHAR
            // Inner right edge in pixels. The x axis is drawn to 5 pixels short of it.
            int cwidth = getWidth() - (getInsets().left + getInsets().right) + getInsets().left;
            int cheight = getHeight() - (getInsets().top + getInsets().bottom) + getInsets().top;
            // Labels are spaced one tenth of the height apart and show pixel heights. With cheight
            // 190, labels 0, 19, … 171 are drawn at y 180, 161, … 9.
            int chpart = cheight/10;     
            int pymostra = 0;// contador de escala
            int cheightv = cheight - 10;  
            g.setColor(Color.white);            
            g.drawLine(20,5,20,cheight - 10);
            g.setColor(Color.white); 
            g.drawLine(20,cheight - 10,cwidth-5,cheight-10);
            
            g.setColor(Color.white); 
            while(cheightv>=0){  
            g.setFont(new Font("Helvetica",Font.BOLD,9));
            g.drawString((Integer.toString(pymostra)),3,cheightv);//TRANSFORMAR PARA HZ
            cheightv -= chpart; 
            pymostra += chpart;            
            }           
            // The x extent is taken from the last envelope point, so the points must be ordered by
            // their second column. It is at least 1 so the divisions below hold when the last x is
            // 0, and the label step is at least 1 so the label loop ends under 10 units.
            int limiteEnv = Math.max(1, curvyx[curvyx.length-1][1]);       
            int cwpart = Math.max(1, limiteEnv/10);  
            int cwpartv = 20;
            
            // Each label shows the pixel offset of its tick. With limiteEnv 100 and cwidth 190,
            // ticks step 16 pixels (10*165/100, truncated) starting at x 20.
            for (int pxmostra = cwpart; pxmostra<=limiteEnv; pxmostra+=cwpart){
            g.setFont(new Font("Helvetica",Font.BOLD,9));
            g.drawString((Integer.toString(pxmostra*(cwidth - 25)/limiteEnv)),cwpartv,cheight);
            cwpartv +=cwpart*(cwidth - 25)/limiteEnv;  //transformar para x em pixels   
            }                        
           
            g.setColor(Color.green); 
            for(int k = 0;k<(curvyx.length -1);k++){
                int x2 = curvyx[k+1][1];
                int y2 = curvyx[k+1][0];  
                int x1 = curvyx[k][1];
                int y1 = curvyx[k][0];
                // Maps x so that the last point lands at cwidth-5, the end of the x axis. Integer
                // division truncates toward zero.
                x1 = ((x1*(cwidth - 25))/limiteEnv);
                // y values are not scaled; they are counted upward in pixels from the x axis at
                // cheight-10.
                y1 = cheight - 10 - y1;
                x2 = ((x2*(cwidth - 25))/limiteEnv);
                y2 = cheight - 10 - y2 ;
                x1+=20;
                x2+=20;
                g.drawLine(x1,y1,x2,y2);    
            }  
       }         
    }
    /**
     * Define a preferred size for the current Scope.
     */
    public Dimension getPreferredSize() {
        return new Dimension(200,200);
    }
    
    /**
     * Add an instrument (JAVA Instrument object) to this Scope.
     */
    public void addInstrument(InstrumentoAditivo i) throws NullPointerException {
        // The null check runs before the list changes, so a null argument leaves the component
        // untouched.
        if (i == null) throw new NullPointerException();
        instruments.add(i);
        interpretArray();
        repaint();
    }
    
    /**
     * Removes an instrument from this Scope. THIS INSTRUMENT NEED TO BE ALREADY ADDED.
     */
    public void removeInstrument(InstrumentoAditivo i) throws NullPointerException {
        if (i == null) throw new NullPointerException();
        // Vector.remove drops only the first equal element. If the instrument is absent, the
        // samples are still rebuilt from the unchanged list.
        instruments.remove(i);
        if (instruments.size() < 1) samplearray = null; else interpretArray();
        repaint();
    }
        
    /**
     * Removes all attached instruments from this Scope.
     */
    public void removeAllInstruments() {
        if (instruments.size() > 0) instruments.removeAllElements();
        samplearray = null;
        repaint();
    }
    
    /**
     * Interprets internal instruments array. Finds the lower interpretFrequency where data can be recorded.
     * Set the instruments for each one to:
     * Amplitude: 1.0;
     * Duration: 1.0;
     * Interpretation frequency.
     */
    private void interpretArray() {
        // The duration, frequency, amplitude, rate and envelope settings below are applied to the
        // objects returned by clone(), not to the stored references.
        Vector instruments = new Vector (2, 5);
        Enumeration e = this.instruments.elements();
        
        while(e.hasMoreElements())
            instruments.add((InstrumentoAditivo)((InstrumentoAditivo)e.nextElement()).clone());
        
        
        e = instruments.elements();
        while (e.hasMoreElements()) {
            InstrumentoAditivo ins = (InstrumentoAditivo)e.nextElement();
            Unidade_H units[] = ins.getUnits();
            // Each unit's envelope is replaced by a flat line at its own maximum, so the figure
            // shows steady-state amplitude rather than the envelope's shape.
            for (int i=0; i<units.length; i++) {
                float maxValue = units[i].getEnvelope().getCURV().getMaxValue();
                TabelaLin lin = new TabelaLin(10);
                lin.addPoint(0, maxValue);
                lin.addPoint(10, maxValue);
                units[i].getEnvelope().setCURV(lin);
            }
            ins.setDuracao(1);
            ins.setFrequencia(findInterpretFrequency());
            ins.setAmplitude(1);
            ins.setSR((int)(findGreatestH() * findInterpretFrequency() * samples));
            ins.reset();
        }
        // Point count is greatest |h| × interpret frequency × samples, the same value given to
        // setSR. With h values 2 and 3 the frequency is 1, so 3*1*20 gives 60 points and 120
        // floats.
        samplearray = new float[(int)(findGreatestH() * findInterpretFrequency() * samples) * 2];
        maxvalue = 0f;
        for (int i=0; i<samplearray.length; i+=2) {
            samplearray[i] = 0f;
            samplearray[i+1] = 0f;
            e = instruments.elements();
            while (e.hasMoreElements()) {
                InstrumentoAditivo ins = (InstrumentoAditivo)e.nextElement();
                // Both coordinates read getValue before relogio advances the instrument. Each
                // point therefore sums every instrument's output at one time step.
                samplearray[i] = samplearray[i] + ins.getValue();
                samplearray[i+1] = samplearray[i+1] + ins.getValue();
                ins.relogio();
            }
            if (Math.abs(samplearray[i]) > maxvalue) maxvalue = Math.abs(samplearray[i]);
            if (Math.abs(samplearray[i+1]) > maxvalue) maxvalue = Math.abs(samplearray[i+1]);                
        }        
    }
    
   
    
    /**
     * Collects 1/|h| for every unit of every instrument into one array and returns its approximate
     * common multiple.
     */
    private float findInterpretFrequency() {
        int numunits = 0;
        Enumeration e = instruments.elements();
        while (e.hasMoreElements()) {
            InstrumentoAditivo ins = (InstrumentoAditivo)e.nextElement();
            numunits = numunits + ins.numUnits();
        }
        float[] h = new float[numunits];
        e = instruments.elements();
        int j=0;
        while (e.hasMoreElements()) {
            InstrumentoAditivo ins = (InstrumentoAditivo)e.nextElement();
            Unidade_H units[] = ins.getUnits();
            for (int i=0; i<units.length; i++) {
                h[j++] = 1/Math.abs(units[i].getH());
            }
        }
        return mmc(h, THRESHOLD);
    }
    
    
    /**
     * Approximates the least common multiple of float values. It repeatedly adds a value to its
     * smallest running multiple, breaking ties by the smallest base value. It stops when the
     * largest and smallest multiples differ by at most threshold, or after MAX_STEPS increments.
     * Example for 0.5 and 0.333: the multiples go to 0.667, then 1.0, then 1.0, which match within
     * the threshold, so 1.0 is returned.
     */
    private float mmc(float [] values, float threshold) {
        int steps=0;
        float mmc[] = new float[values.length];
        System.arraycopy(values,0,mmc,0, values.length);
        
        do {
            double min = Double.MAX_VALUE;
            int i;
            for (i=0; i<mmc.length; i++) {
                min = Math.min(min, mmc[i]);
            }
            double minindex = Double.MAX_VALUE;
            int index = 0;            
                for (i=0; i<mmc.length; i++) {
                    if (mmc[i] == min) {
                        if (values[i] < minindex) {
                            minindex = values[i];
                            index = i;
                        }
                    }
                }
            min = min(mmc);
            double max = max(mmc);
            // Once all multiples agree, any entry is the answer. After MAX_STEPS the first entry
            // is returned even without agreement.
            if (Math.abs(max-min) <= threshold) return mmc[0];
            mmc[index] = mmc[index] + values[index];
            steps ++;
        } while (steps<MAX_STEPS);
        return mmc[0];
    }
    
    private float average(float[] values) {
        float result = 0f;
        for (int i=0; i<values.length; i++) {
            result = result + values[i];
        }
        result = result / values.length;
        return result;
    }
    
    private double max(float[] values) {
        double result = Double.MIN_VALUE;
        for (int i=0; i<values.length; i++) {
            result = Math.max(result, values[i]);
        }
        return result;
    }
    
    private double min(float[] values) {
        double result = Double.MAX_VALUE;
        for (int i=0; i<values.length; i++) {
            result = Math.min(result, values[i]);
        }
        return result;
    }
    
    
    /**
     * Starts at 0, so with no instruments or no units the result is 0.
     */
    private float findGreatestH() {
        Enumeration e = instruments.elements();
        float greatesth = 0f;
        while (e.hasMoreElements()) {
            InstrumentoAditivo ins = (InstrumentoAditivo)e.nextElement();
            Unidade_H[] units = ins.getUnits();
            for (int i=0; i<units.length; i++) 
                if (Math.abs(units[i].getH()) > greatesth) greatesth = Math.abs(units[i].getH());
        }
        return greatesth;
    }
 

/**
 * Stores the array by reference and repaints. Passing null hides the envelope and its axes.
 */
public  void setCurv(int[][] curvyx){
      this.curvyx = curvyx;
    
      repaint();
}

}
