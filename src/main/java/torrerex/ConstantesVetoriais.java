package torrerex;

public class ConstantesVetoriais 
{
    //declaração das variáveis globais.

    //Valores escolhidos para as constantes globais
    public static double hRGB;
    public static double hCMY;
    public static int nPERIODOS = 1;              //parâmetros para osciloscópio
                                                //(não influenciam o gerador de áudio).

    public static int N_AMOSTRAS = 280;            //Parâmetros para o VectorMultiPlayer.
                                                //Influenciam a amostragem do som final.
    public static int N_AMOSTRAS_ALGO = 360;
    public static double escSIZE = 1.0;             //Parâmetros para o VectorPlayer.
                                                //Influenciam a amostragem do som final.

    public static double escVERTICAL = 2.0/130.0;                   //Parâmetros GRÁFICOS.

    public static int valorBACKGROUND = 255;
    public static double ganhoAUDIO = 1000;
    public static double tamanhoPADRAO = 1000;

    public static final double PI = 3.141592653589793;
    public static final double DOISPI = 2.0*PI;
    public static double N2PI = nPERIODOS*DOISPI;
    public static double fb = 30;        //range de frequências da escala vetorial de altura.
    //A frequência fb é a oitava zero.
    //Pertencem à primeira oitava todas as freqs.
    //de (fb) ate (2*fb) Hz.
    public static final double maxAMP = 1000;             //amplitude máxima permitida para
    //um tom vetorial de altura.

    public static final double fsup = fb*Math.pow(2, 10); //Freq.superior permitida.
    /**
     * With fb = 30 this is 5/4 * 30 * 16 = 600 Hz.
     */
    public static final double fmREFERENCIA = 5.0/4.0*fb*Math.pow(2, 4);   //fm referência para a seg.derivada.
    public static final double minAMP = 0.001;
    /**
     * Intensity is amplitude times frequency squared, so these bounds are taken at fb: 0.9 and
     * 900000.
     */
    public static final double minimumINTENSITY = minAMP*fb*fb;
    public static final double maximumINTENSITY = maxAMP*fb*fb;

    //A INTENSIDADE DE FOURIER visa caracterizar
    //a condição do termo de Fourier (r = 1) que
    //delimita a condição sinusoidal do complexo (r = 0).

    //Então é apenas um outro mecanismo para dizer se
    //"a imagem sonora é mais ou menos complexa".
    public double fourierINTENSITY = 1.6*maximumINTENSITY;
    public static double maximumLOUDNESS = 100.0;

    public static double chroma1; //é o quociente entre a freq. mais baixa do intervalo e
    //a oitava zero (fb).
    public static int larguraDECIMAL = 1200;
    public static double duracao = 1.0;
    public static String nome = "";

    //flags para os modos de transposição e adição vetoriais
    public static boolean vectoradditionFLAG = true;
    public static boolean onlypatternsFLAG = false;
    public static boolean onlyregularFLAG = false;
    public static boolean bothpatternFLAG = false;

    public static boolean onlywaveformsFLAG = false;
    public static boolean onlysinusoidalFLAG = false;
    public static boolean bothwaveformFLAG = false;//true mostra ambas formas de onda
    public static boolean desenhoFLAG = true;
    public static boolean fusao2TFLAG = false;   //fusão de dois graves em um agudo

    public static SomVetorial tomMIN;
    public static String barra = System.getProperty("file.separator");
    public static String dirU = ".";
    public ConstantesVetoriais()
    {
        ;
    }
    public void setPeriods(int p)
    {
        nPERIODOS = p;
        // N2PI is derived from nPERIODOS and must be recomputed here, since its static initializer
        // ran only once.
        N2PI = nPERIODOS*DOISPI;
    }
    public void setNUMERO_AMOSTRAS(int n)
    {
        N_AMOSTRAS = n;
    }
    public void setBACKGROUND(int n)
    {
        valorBACKGROUND = n;
    }
    public void setDURACAO(double d_)
    {
        duracao = d_;
    }
    public void setNOME(String nome_)
    {
        nome = nome_;
    }

    //transposições para a oitava zero
    public double quotient(double f)
    {
        // Divides out the octave so the result lies in [1, 2); for f = 90 with fb = 30 the octave
        // is 1 and the quotient is 1.5.
        return f/(fb*Math.pow(2, oitava(f)));
    }
    public double chroma(double f, double fase)
    {
        return oitava(f) + fase/360.0;
    }
    public int oitava(double f)
    {
        return (int)real_oitava(f);
    }
    public double real_oitava(double f)
    {
        // Below fb the log is negative; subtracting 1 before the int cast in oitava moves values
        // like -0.5 to -1.5, which truncates to -1 instead of 0.
        if(f>=fb) return log(f/fb, 2);
        return (log(f/fb, 2) - 1.0);
    }
    public double log(double x, double base)
    {
        return Math.log(x)/Math.log(base);
    }
    public void setFourierINTENSITY(double clearness)
    {
        fourierINTENSITY = clearness;
    }
    public double luts(double intensity)
    {
        return 100*intensity/maximumINTENSITY;
    }
    public double lutsTOintensity(double luts)
    {
        return maximumINTENSITY*luts/100.0;
    }
    public double getF1esq()
    {
        return fb*Math.pow(2, chroma1);
    }
    public double getF1dir()
    {
        return fb*Math.pow(2, 1.0 + chroma1);
    }

    public Racional real_to_racional(double x)
    {
        //aproxima um real por uma fração.
        double potmax = Math.pow(10.0, 3.0);
        // potmax is 1000 and pot is 100, so x*1000 - x*100 keeps nine times x with three decimals;
        // dividing by 900 gives back x.
        double pot = potmax/10;
        // Casts truncate toward zero, so digits past the third decimal are dropped; x = 1.25 gives
        // vmax 1250, v 125, difference 1125 over 900, reduced to 5/4.
        long vmax = (long)(x*potmax);
        long v = (long)(x*pot);
        // longmdc needs a nonzero second argument; here it is always 900, but a zero p returns 900
        // and the fraction becomes 0/1.
        double mdc = longmdc(vmax - v, (long)(potmax - pot));
        long num = (long)((vmax - v)/mdc);
        long den = (long)((potmax - pot)/mdc);
        return new Racional(num, den);
    }

    public long longmdc(long p, long q)
    {
        // Euclid's remainder form; q must not be zero or the modulo throws ArithmeticException.
        if (p%q == 0) return q;
        return longmdc(q, p%q);
    }

    public Racional mdc_racional(Racional r1, Racional r2)
    {
        if(resto_racional(r1, r2).p == 0) return r2;
        return mdc_racional(r2, resto_racional(r1, r2));
    }
    public Racional resto_racional(Racional r1, Racional r2)
    {
        long p1 = r1.p;
        long p2 = r1.q;
        long q1 = r2.p;
        long q2 = r2.q;
        // k is the truncated quotient r1/r2 computed in double, so very large numerators or
        // denominators can lose precision before the cast.
        long k = (long)(((double)p1/(double)p2)/((double)q1/(double)q2));
        long num = p1*q2 - k*p2*q1;
        long den = p2*q2;
        // If num is zero, longmdc returns den and the result is 0/1, which ends the recursion in
        // mdc_racional.
        long mdc = longmdc(num, den);
        return new Racional(num/mdc, den/mdc);
    }
    public double cents(double f0, double f)
    {
        //calcula o intervalo em cents entre duas frequências
        return 1200*log2(f/f0);
    }
    public double log2(double x)
    {
        return Math.log10(x)/Math.log10(2);
    }
}
