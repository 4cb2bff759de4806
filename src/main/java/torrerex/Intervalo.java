/*
 * Models an interval of two sinusoidal tones. Each tone has an amplitude and a phase, and the two
 * frequencies are held as a reduced integer ratio m:n over a shared base frequency f1, so getFM is
 * m*f1 and getFN is n*f1. From that state it builds two cached FormasDeOnda: one for the interval
 * as given, and one for a copy moved down by the lower tone's octave quotient. Their paths, root
 * counts and scales are passed on to callers. It also derives SomVetorial tones and their colors:
 * each tone, the transposed tones, their vector sum moved back to the original register, and the
 * fundamental. Most setters rebuild both caches right after changing state.
 */
package torrerex;

import peldelio.FormasDeOnda;

import java.awt.Color;
import java.awt.geom.GeneralPath;

import matematica.Fracao;

public class Intervalo extends ConstantesVetoriais
{
    private double a;       //amplitude do tom mais grave.
    private int m;      //numerador racional
    private double phy = 90.0;    //fase inicial do tom mais grave.

    private double b;   //a amplitude do tom mais agudo.
    private int n;      //denominador racional
    private double theta = 90.0; //fase inicial do tom mais agudo.

    //a fase é uma variável cíclica ==> limites de OPERAÇÕES INTERNAS(0° e 360°)

    private double f1;  //freq. fundamental do intervalo.
    /**
     * Waveforms of the interval as given; atualizaOndas rebuilds it, and the untransposed path
     * getters and getPattern read it.
     */
    private FormasDeOnda ondas;
    /**
     * Waveforms of the transposed interval; getPatternT reads it, so the vector-addition tones
     * depend on it being current.
     */
    private FormasDeOnda ondasT;
    /**
     * Set as a side effect each time transposedIntervalWaveShapes runs, from the lower tone's
     * quotient, and passed as the scale argument of ondasT.
     */
    private double fatorTRANSPOSICAO = 1;
    private double norma;
    /**
     * Last symmetry factor used by getTransposedVectorAdditionTone; it changes only when both
     * transposed tones have nonzero loudness, otherwise it keeps its previous value (0.0 before
     * the first such call).
     */
    private double magnitudecoefficient;
    /**
     * Raw frequencies as passed in or clamped by the setters; getFM and getFN do not read them but
     * recompute m*f1 and n*f1.
     */
    double fn;
    private double fm;
    public Intervalo(double a_, double fm_, double phy_, double b_, double fn_, double theta_)
    {
        a = a_;
        b = b_;
        phy = phy_;
        theta = theta_;
        fm = fm_;
        fn = fn_;

        // Reduces the frequency ratio to integers: for fm = 200 and fn = 300, if Fracao yields 2/3
        // then m = 2, n = 3 and f1 = 300/3 = 100, so getFM returns 200 and getFN returns 300.
        Fracao fra = new Fracao(fm/fn);
        m = fra.getNumerador();
        n = fra.getDenominador();
        f1 = fn/n;

        // The untransposed shapes are built from the integer ratio terms rather than from the
        // frequencies.
        ondas = new FormasDeOnda(a, m, phy, b, n, theta);
        // m, n and f1 must already be set here, because transposedIntervalWaveShapes reads getFM,
        // which is m*f1.
        ondasT = transposedIntervalWaveShapes();
    }

    private FormasDeOnda transposedIntervalWaveShapes()
    {
        //formas de onda do intervalo transposto

        SomVetorial vL = getTransposedLowerVector();
        double aLT = vL.getAmplitude();
        double fLT = vL.getFrequency();
        double pLT = vL.getPhase();

        SomVetorial vH = getTransposedHigherVector();
        double aHT = vH.getAmplitude();
        double fHT = vH.getFrequency();
        double pHT = vH.getPhase();

        fatorTRANSPOSICAO = getLowerVector().getQuotient();

        //////////////////////DAÍ FORMA DE ONDA //////////////
        return new FormasDeOnda(aLT, fLT, pLT, aHT, fHT, pHT, fatorTRANSPOSICAO);
    }
    private FormasDeOnda transposedIntervalWaveAlgShapes()
    {
        //formas de onda do intervalo transposto, escala pela razão das amostragens

        SomVetorial vL = getTransposedLowerVector();
        double aLT = vL.getAmplitude();
        double fLT = vL.getFrequency();
        double pLT = vL.getPhase();

        SomVetorial vH = getTransposedHigherVector();
        double aHT = vH.getAmplitude();
        double fHT = vH.getFrequency();
        double pHT = vH.getPhase();

        // Scale from the ratio of sample counts, about 1.286 with the defaults 360 and 280; these
        // shapes are not cached, and each call builds a new FormasDeOnda.
        double k = ((double)N_AMOSTRAS_ALGO)/((double)N_AMOSTRAS);

        //////////////////////DAÍ FORMA DE ONDA //////////////
        return new FormasDeOnda(aLT, fLT, pLT, aHT, fHT, pHT, k);
    }

    public SomVetorial getLowerVector()
    {
        return new SomVetorial(new AFP(getA(), getFM(), getPHY()));
    }
    public SomVetorial getHigherVector()
    {
        return new SomVetorial(new AFP(getB(), getFN(), getTHETA()));
    }
    public SomVetorial getTransposedLowerVector()
    {
        // Dividing by the octave quotient puts the tone on fb*2^k, where k is the octave of getFM:
        // with fb = 30 and getFM = 200, k = 2, the quotient is 200/120 ≈ 1.667 and fre = 120 Hz.
        double fre = getFM()/getTranspositionRatio();
        // The amplitude is rescaled so the intensity a*f*f stays the same at the new frequency;
        // the phase is reset to 90 degrees.
        double amp = getLowerIntensity()/(fre*fre);
        double fas = 90.0;
        return new SomVetorial(new AFP(amp, fre, fas));
    }
    public SomVetorial getTransposedHigherVector()
    {
        // The same divisor as the lower tone keeps the m:n ratio: with the numbers above, fn = 300
        // becomes 180 Hz.
        double fre = getFN()/getTranspositionRatio();
        double amp = getHigherIntensity()/(fre*fre);
        // Shifts the higher phase to make up for resetting the lower phase to 90, scaled by n/m;
        // with theta = 90, phy = 120, n = 3 and m = 2 this gives 90 - 3*30/2 = 45.
        double fas = getTHETA() - getN()*(getPHY() - 90.0)/getM();
        // Wraps into [0, 360]: -400 becomes -40 and then 320, -30 becomes 330, and exactly 360 is
        // kept.
        if (Math.abs(fas) > 360.0) fas = fas % 360;
        if (fas < 0.0) fas = 360 + fas;
        return new SomVetorial(new AFP(amp, fre, fas));
    }

    public SomVetorial getVectorAdditionTone()
    {
        SomVetorial vetT = getTransposedVectorAdditionTone();

        double a = vetT.getAmplitude();
        double f = vetT.getFrequency();
        double p = vetT.getPhase();

        // Takes the sum computed in the transposed register and multiplies its frequency by the
        // same octave quotient, keeping its intensity a*f*f.
        double i = a*f*f;
        double fre = f*getTranspositionRatio();
        double amp = i/(fre*fre);
        // Mirrors the shift in getTransposedHigherVector: the lower tone's offset from 90 is added
        // back, scaled by the sum's frequency over the lower frequency.
        double pha = p + (getPHY() - 90)*(fre/getFM());
        if (Math.abs(pha) > 360.0) pha = pha % 360.0;
        if (pha < 0) pha = 360 + pha;

        return new SomVetorial(new AFP(amp, fre, pha));
    }
    public SomVetorial getTransposedVectorAdditionTone()
    {
        //soma vetorial dos tons transpostos, escalada pela simetria do padrão
        SomVetorial lowerT = getTransposedLowerVector();
        SomVetorial higherT = getTransposedHigherVector();

        // A silent tone contributes nothing, so the other transposed tone is returned unscaled and
        // magnitudecoefficient is left untouched.
        if(lowerT.getLoudness() == 0) return higherT;
        if(higherT.getLoudness() == 0) return lowerT;

        // The two tones are added on their RGB components, and each component is then multiplied
        // by the symmetry of the transposed root pattern.
        double rho = lowerT.getRHO() + higherT.getRHO();
        double gama = lowerT.getGAMA() + higherT.getGAMA();
        double beta = lowerT.getBETA() + higherT.getBETA();

        double s = getPatternT().symmetry();
        magnitudecoefficient = s;
        rho = s*rho;
        gama = s*gama;
        beta = s*beta;

        return new SomVetorial(new RGB(rho, gama, beta));
    }

    public SomVetorial getFundamentalVector()
    {
        // Fundamental at f1 with phase 0 and amplitude sqrt(a*a + b*b), for example 5 when a = 3
        // and b = 4.
        double a1 = Math.sqrt(getA()*getA() + getB()*getB());
        double p1 = 0.0;
        return new SomVetorial(new AFP(a1, f1, p1));
    }
    public double getNorma()
    {
        getTransposedVectorAdditionTone();
        return norma;
    }
    public double getMagnitudeCoefficient()
    {
        // Recomputes the sum so the field matches the current state before it is returned.
        getTransposedVectorAdditionTone();
        return magnitudecoefficient;
    }
    public double getTranspositionRatio()
    {
        // Octave quotient of the lower frequency, in [1, 2) for frequencies at or above fb; both
        // transposed tones divide by it and getVectorAdditionTone multiplies by it.
        return quotient(getFM());
    }
    /**
     * Does the same work as atualizaOndas: FormasDeOnda(this) reads the current state, then the
     * transposed cache is rebuilt.
     */
    public void waveformUpdate()
    {
        ondas = new FormasDeOnda(this);
        ondasT = transposedIntervalWaveShapes();
    }

    public double getTotalLoudnessXXX()
    {
        return getLowerVector().getLoudness() + getHigherVector().getLoudness();
    }
    public PadraoDeRaizes getPattern()
    {
        return ondas.getPattern();
    }
    public PadraoDeRaizes getPatternT()
    {
        return ondasT.getPattern();
    }
    public void atualizaOndas()
    {
        ondas = new FormasDeOnda(this);
        ondasT = transposedIntervalWaveShapes();
    }
    public GeneralPath getGeneralPathLOWER()
    {
        return ondas.getFDOLOWER();
    }
    public GeneralPath getGeneralPathHIGHER()
    {
        return ondas.getFDOHIGHER();
    }
    public GeneralPath getGeneralPathCOMPLEX()
    {
        return ondas.getFDOCOMPLEX();
    }
    public GeneralPath getGeneralPathSEGUNDA_DERIVADA()
    {
        return ondas.getFDOSEGUNDA_DERIVADA();
    }

    public GeneralPath getGeneralPathTransposedLOWER()
    {
        return ondasT.getFDOLOWER();
    }
    public GeneralPath getGeneralPathTransposedHIGHER()
    {
        return ondasT.getFDOHIGHER();
    }
    public GeneralPath getGeneralPathTransposedCOMPLEX()
    {
        return ondasT.getFDOCOMPLEX();
    }
    public GeneralPath getGeneralPathTransposedSEGUNDA_DERIVADA()
    {
        return ondasT.getFDOSEGUNDA_DERIVADA();
    }
    public GeneralPath getGeneralPathTransposedAlgSEGUNDA_DERIVADA()
    {
        return transposedIntervalWaveAlgShapes().getFDOSEGUNDA_DERIVADA();
    }
    public GeneralPath getGeneralPathELONGACOES()
    {
        return ondas.getFDOELONGACOES();
    }
    public GeneralPath getGeneralPathDELIMITADORES()
    {
        return ondas.getFDODELIMITADORES();
    }

    public int getGeneralPathNraizes()
    {
        return ondas.getNraizes();
    }
    public int getGeneralPathNraizesPorPeriodo()
    {
        return ondas.getNraizes();
    }
    public double getGeneralPathEscD2()
    {
        return ondas.getEscalaD2();
    }
    public double getGeneralPathTransposedEscD2()
    {
        return ondasT.getEscalaD2();
    }

    public int getGeneralPathTransposedNraizes()
    {
        return ondasT.getNraizes();
    }
    public int getGeneralPathTransposedNraizesPorPeriodo()
    {
        return ondasT.getNraizes();
    }
    public double getGeneralPathTransposedAEscD2()
    {
        return ondasT.getEscalaD2();
    }
    public int[] getArraySEGUNDA_DERIVADA()
    {
        return ondas.getSEGUNDA_DERIVADA();
    }

    private double intensity(double a_, double f_)
    {
        return a_*f_*f_;
    }
    public void setA(double a_)
    {
        a = a_;
        atualizaOndas();
    }
    /**
     * Changes only m: f1 and both waveform caches are not updated, so getFM becomes m*f1 with the
     * new m, and the path getters keep the old shapes until a later setter or waveformUpdate runs.
     */
    public void setM(int m_)
    {
        m = m_;
    }
    public void setFM(double fm_)
    {
        // f1 is derived from the clamped fm, so getFM returns a value in [fb, fsup].
        fm = Math.max(fm_, fb);
        //limita fm ao intervalo [fb, fsup]
        fm = Math.min(fm, fsup);
        // Because getFN is n*f1, changing fm also moves the higher frequency and the m:n ratio is
        // kept; with 2:3, setFM(400) gives f1 = 200 and getFN = 600.
        f1 = fm/m;
        atualizaOndas();
    }
    public void setPHY(double phy_)
    {
        phy = phy_;
        atualizaOndas();
    }

    public void setB(double b_)
    {
        b = b_;
        atualizaOndas();
    }
    /**
     * Keeps f1, so getFN becomes the new n times f1 while getFM stays the same.
     */
    public void setN(int n_)
    {
        n = n_;
        atualizaOndas();
    }

    public void setFN(double fn_)
    {
        // f1 is derived from the clamped fn, so getFN returns a value in [fb, fsup].
        fn = Math.max(fn_, fb);
        //limita fn ao intervalo [fb, fsup]
        fn = Math.min(fn, fsup);
        // As in setFM, the lower frequency follows: with 2:3, setFN(600) gives f1 = 200 and getFM
        // = 400.
        f1 = fn/n;
        atualizaOndas();
    }
    public void setTHETA(double theta_)
    {
        theta = theta_;
        atualizaOndas();
    }
    /**
     * Sets the base frequency without rebuilding the waveform caches; getFM and getFN scale with
     * it.
     */
    public void setF1(double f)
    {
        f1 = f;
    }

    public double getA()
    {
        return a;
    }
    public int getM()
    {
        return m;
    }
    public double getPHY()
    {
        return phy;
    }

    public double getB()
    {
        return b;
    }
    public int getN()
    {
        return n;
    }
    public double getTHETA()
    {
        return theta;
    }
    public double getF1()
    {
        return f1;
    }
    public double getQuotientF1()
    {
        return quotient(f1);
    }
    public double getLoudness1()
    {
        return (getLowerIntensity() + getHigherIntensity());
    }
    public double getPERIODO()
    {
        return 1.0/f1;
    }
    public double getFM()
    {
        return m*f1;
    }
    public double getFN()
    {
        return n*f1;
    }

    /**
     * True when equal terms, equal amplitudes and phases exactly 180 degrees apart make the two
     * tones cancel; all comparisons are exact.
     */
    public boolean unissonoNULO()
    {
        return (m == n)
               && (a == b)
               && (Math.abs(phy - theta) == 180.0);
    }
    public boolean amplitudesNULAS()
    {
        return (a == 0.0) && (b == 0.0);
    }


    //intensidades e luts dos tons.
    public double getLowerIntensity()
    {
        // Intensity is amplitude times frequency squared, taken here at the lower frequency m*f1.
        return intensity(getA(), m*f1);
    }
    public double getHigherIntensity()
    {
        return intensity(getB(), n*f1);
    }

    /**
     * Amplitude that puts maximumINTENSITY at the bottom of the lower tone's octave: for a lower
     * frequency of 200 Hz, o = 2 and f = 120, so the result is 900000/14400 = 62.5 with the
     * default constants.
     */
    public double getMinimalAmplitude()
    {
        int o = oitava(m*f1);
        double f = fb*Math.pow(2, o);
        return maximumINTENSITY/(f*f);
    }

    public double getPrimaryPatternIntensity()
    {
        return getLowerIntensity() + getHigherIntensity();
    }
    public double getLoudnessABSENTFUNDAMENTALREAL()
    {
        // The intensity of the implied fundamental is taken as a fifth of the two tones' combined
        // intensity; getAmplitudeAbsentFUNDAMENTALREAL divides it by f1 squared.
        return 0.2*getPrimaryPatternIntensity();
    }
    public double getAmplitudeAbsentFUNDAMENTALREAL()
    {
        return getLoudnessABSENTFUNDAMENTALREAL()/(f1*f1);
    }
    public double getAmplitudeAbsentFUNDAMENTAL()
    {
        return getAmplitudeAbsentFUNDAMENTALREAL();
    }
    public double getFaseAbsentFUNDAMENTAL()
    {
        return 0.0;
    }
    public double getQuotientFUNDAMENTAL()
    {
        return quotient(f1);
    }
    public double getChromaFUNDAMENTAL()
    {
        return chroma(f1, getFaseAbsentFUNDAMENTAL());
    }

    public double getDELTA()
    {
        return n - m;
    }

    /**
     * Interval size in cents from the ratio terms: 3:2 gives about 702, and n < m gives a negative
     * value.
     */
    public double getCENTS()
    {
        return 1200.0*log((double)n/m, 2);
    }
    public double getRATIO()
    {
        return (double)n/m;
    }
    public String getTITULO()
    {
        // nome is static in ConstantesVetoriais, so setNOME on any instance changes the title of
        // every interval.
        return "Intervalo " + m + ":" + n + ", " + " " + nome;
    }
    public String getNOME()
    {
        return nome;
    }
    public Color getColorLOWER()
    {
        return getLowerVector().getColor();
    }
    public Color getColorHIGHER()
    {
        return getHigherVector().getColor();
    }
    public Color getColorVECTORADDITION()
    {
        return getVectorAdditionTone().getColor();
    }
    public Color getColorTRANSPOSEDVECTORADDITION()
    {
        return getTransposedVectorAdditionTone().getColor();
    }
    public Color getColorTransposedLOWER()
    {
        return getTransposedLowerVector().getColor();
    }
    public Color getColorTransposedHIGHER()
    {
        return getTransposedHigherVector().getColor();
    }
    public Color getColorTransposedVECTORADDITION()
    {
        return getTransposedVectorAdditionTone().getColor();
    }
}
