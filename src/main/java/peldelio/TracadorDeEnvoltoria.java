package peldelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.text.DecimalFormat;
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
public class TracadorDeEnvoltoria extends JComponent {
    
    private static final int DEFAULT_SAMPLES = 20;
    private static final float THRESHOLD = 0.001f;
    private static final float MAX_STEPS = 2048f;                    //maximum number of steps computed to deduce least common multiple
    
    InstrumentoAditivo instrument = null ;
    private Vector instruments;
    
    private float[] samplearray;                                 //floats in this array is X-coordinate, Y-coordinate
    private int samples;
    float maxvalue;                                            //maior valor achado
    private float maxENV;                                            //maximo valor da envoltória
    private float minENV;                                            //minimo valor da envoltória
    private float delta;                                            //delta(yMax - yMin)   
    private Color linecolor;
    
    private int[][] curvyx; //VARIABEL VINDO DA JANELA DE TRACA DE ENVOLTORIAS
    
   
    /**
     * Constructor.
     * maxv -> maximo valor da envoltória
     * minv -> minimo valor da envoltória
     */
    public TracadorDeEnvoltoria(InstrumentoAditivo instrumento,float maxv,float minv){
        
        super();
        instrument = instrumento;
       
        maxENV = maxv;
        minENV = minv;
        // Scales the y axis. If maxv equals minv, delta is 0 and ky and cotazero in update become
        // infinite or fail.
        delta = (maxv - minv);
        samples = DEFAULT_SAMPLES;
        samplearray = null;
        instruments = new Vector(2,5);
        setBackground(new Color(255,251,240));
        linecolor = new Color(160,180,200);
        setBorder(new EmptyBorder(10,10,10,10));
        curvyx = null;
        
    }
    
    /**
     * Paint method. Delegates to update.
     */
    public void paint(Graphics g) {
               
        update(g);
    }
   
    /**
     * Define line color.
     */
    public Color setLineColor(Color linecolor) {
        this.linecolor = linecolor;
        return this.linecolor;
    }
    
    /**
     * Draws the envelope curve and its axes in g.
     */
    public void update(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0,0,(getWidth()-1),(getHeight()-1));
       
        if(curvyx != null) {
            int cwidth = getWidth() - (getInsets().left + getInsets().right) + getInsets().left;
            int cheight = getHeight() - (getInsets().top + getInsets().bottom) + getInsets().top;
            int chpart = (cheight-20)/10;     
            float pymostra = minENV; // contador de escala do eixo y
            float dpy = delta/10; 
            
            int cheightv = cheight - 10;  
            g.setColor(new Color(0.8f, 0.8f, 0.6f));            
            g.drawLine(30,5,30,cheightv);
            // Offset that moves the x axis to envelope value zero. For minENV = -1, delta = 2 and
            // a 220 px height, this gives -100, lifting the axis 100 px above the bottom line.
            int cotazero = (int)(minENV * (cheight - 20) / delta);            
            
           
            g.drawLine(30,cheight - 10 + cotazero,cwidth+5,cheight - 10 + cotazero);// traça eixo x
            
            // Runs one step past the top so the label at maxENV is drawn. With a height under 30,
            // chpart is 0 or less and there is no room for labels.
            while(chpart > 0 && cheightv>= -chpart){  // desenha a escala vertical
            g.setFont(new Font("Helvetica",Font.BOLD,9));
           
            g.drawString(new DecimalFormat("0.##").format(Math.round(pymostra*100.0)/100.0),3,(cheightv + 6));
            cheightv -= chpart; 
            // Label values step by a tenth of delta and show up to two decimals, so a delta under
            // 10 still gives distinct labels.
            pymostra += dpy;            
            } 
            
            // The time extent is taken from the last point, so the points must be sorted by their
            // second column, which holds x. It is at least 1 so the divisions below hold when the
            // last x is 0.
            int limiteEnv = Math.max(1, curvyx[curvyx.length-1][1]);       
            // Labels step by a tenth of the extent, at least 1 so the loop ends under 10, and each
            // step is spaced dpx/limiteEnv of the axis apart.
            int dpx = Math.max(1, limiteEnv/10);
            int cwpart = dpx*(cwidth - 30)/limiteEnv;
            int cwpartv = 30;
            
             for (int pxmostra = 0; pxmostra<=limiteEnv; pxmostra+=dpx){
            g.setFont(new Font("Helvetica",Font.BOLD,9));
            g.drawString((Integer.toString(pxmostra)),cwpartv,cheight);
            cwpartv +=cwpart;   
            } 
            // Pixels per envelope unit. For a 220 px height and delta 2 this is 100.
            float ky = (cheight - 20 )/delta;
            
            g.setColor(linecolor);              
            for(int k = 0;k<(curvyx.length -1);k++) {
                int x2 = curvyx[k+1][1];
                int y2 = curvyx[k+1][0];  
                int x1 = curvyx[k][1];
                int y1 = curvyx[k][0];                
                // The 10 plus the later 20 put x = 0 at pixel 30, on the y axis.
                x1 = 10 + x1 * (cwidth-25)/limiteEnv;
                // Column 0 is the value. It is scaled by ky, measured up from the bottom line, and
                // shifted by cotazero so the minimum sits on the bottom line.
                y1 = (int)( cheight - 10 - (ky * (y1)) + cotazero);
                x2 = 10 + x2 * (cwidth-25)/limiteEnv;
                y2 = (int)(cheight - 10 - (ky * (y2)) + cotazero);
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
        // Samples are cleared when the last instrument goes, and otherwise made again from the
        // instruments left.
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
        Vector instruments = new Vector (2, 5);
        Enumeration e = this.instruments.elements();
        
        while(e.hasMoreElements())
            instruments.add((InstrumentoAditivo)((InstrumentoAditivo)e.nextElement()).clone());
        
        e = instruments.elements();
        while (e.hasMoreElements()) {
            InstrumentoAditivo ins = (InstrumentoAditivo)e.nextElement();
            Unidade_H units[] = ins.getUnits();
            for (int i=0; i<units.length; i++) {
                float maxValue = units[i].getEnvelope().getCURV().getMaxValue();
                // Each envelope becomes a flat line at its peak, so only the waveform shape is
                // sampled.
                TabelaLin lin = new TabelaLin(10);
                lin.addPoint(0, maxValue);
                lin.addPoint(10, maxValue);
                units[i].getEnvelope().setCURV(lin);
            }
            ins.setDuracao(1);
            ins.setFrequencia(findInterpretFrequency());
            ins.setAmplitude(1);
            // Sample rate = greatest H × common frequency × samples per cycle. The array length
            // below uses the same product, times 2 for the paired floats.
            ins.setSR((int)(findGreatestH() * findInterpretFrequency() * samples));
            ins.reset();
        }
        samplearray = new float[(int)(findGreatestH() * findInterpretFrequency() * samples) * 2];
        maxvalue = 0f;
        for (int i=0; i<samplearray.length; i+=2) {
            samplearray[i] = 0f;
            samplearray[i+1] = 0f;
            e = instruments.elements();
            while (e.hasMoreElements()) {
                InstrumentoAditivo ins = (InstrumentoAditivo)e.nextElement();
                samplearray[i] = samplearray[i] + ins.getValue();
                samplearray[i+1] = samplearray[i+1] + ins.getValue();
                ins.relogio();
            }
            // maxvalue keeps the largest absolute summed sample. It stays 0 when everything is
            // silent.
            if (Math.abs(samplearray[i]) > maxvalue) maxvalue = Math.abs(samplearray[i]);
            if (Math.abs(samplearray[i+1]) > maxvalue) maxvalue = Math.abs(samplearray[i+1]);                
        }        
    }
    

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
                // A unit whose H is 0 gives an infinite period, which stops mmc from converging.
                h[j++] = 1/Math.abs(units[i].getH());
            }
        }
        return mmc(h, THRESHOLD);
    }
    
    
    /**
     * Approximate least common multiple by repeated addition: raise the smallest multiple by its
     * base until all agree within the threshold. For 0.5 and 0.75 the result is 1.5. The loop
     * stops after MAX_STEPS steps. Empty input skips the search and fails on mmc[0].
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
                    // Among equal minima, the one with the smallest base period is advanced.
                    if (mmc[i] == min) {
                        if (values[i] < minindex) {
                            minindex = values[i];
                            index = i;
                        }
                    }
                }
            min = min(mmc);
            double max = max(mmc);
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
        // Double.MIN_VALUE is positive, so the result is never below it.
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
 * Sets the envelope points to draw as value/x pairs. null leaves only the background.
 */
public  void setCurv(int[][] curvyx) {
      this.curvyx = curvyx;
      repaint();
}

}
