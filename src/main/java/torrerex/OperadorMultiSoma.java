/*
 * Combines a list of SomVetorial tones into one tone by folding them pairwise through Intervalo
 * vector addition. It also estimates the chord's fundamental as the greatest common divisor of the
 * frequencies of the non-null tones. The list given to the constructor is kept and used by the
 * no-argument getters, while the overloads work on whatever list is passed in. Both return null
 * for an empty list.
 */
package torrerex;

import java.util.LinkedList;
import java.util.Vector;

import matematica.Fracao;

public class OperadorMultiSoma extends ConstantesVetoriais
{
    /**
     * Raw list expected to hold SomVetorial elements; each element is cast as it is read.
     */
    private LinkedList listaTons;

    public OperadorMultiSoma(LinkedList listaTons_)
    {
        listaTons = listaTons_;
    }

    public SomVetorial getVectorAdditionTone(LinkedList listaTons)
    {
        //soma vetorial de todos os tons não nulos da lista, par a par.
        SomVetorial t1_;//tom acumulado. O primeiro tom é a referência.
        double amp1 = 0.0;
        double fre1 = 0.0;
        double fas1 = 0.0;

        double amp2 = 0.0;
        double fre2 = 0.0;
        double fas2 = 0.0;
        // The first element seeds the sum without an isNull check; later null tones are skipped,
        // and a list of one returns that element itself.
        if (listaTons.size() > 0)
        {
            SomVetorial t1, t2;
            t1_ = (SomVetorial)listaTons.get(0);
            //começa soma de todos pares até o fim da lista.
            for(int i = 1; i < listaTons.size(); i++)
            {
                t2 = (SomVetorial)listaTons.get(i);
                if (!t2.isNull())
                {
                    // Orders each pair by frequency so the lower tone always enters Intervalo as
                    // its first tone; on equal frequencies the accumulated tone stays first.
                    if(t1_.getFrequency() <= t2.getFrequency())
                    {
                        //ordem pitagórica
                        t1 = t1_;
                    }
                    else
                    { //inversão natural
                        t1 = t2;
                        t2 = t1_;
                    }
                    amp1 = t1.getAmplitude();
                    fre1 = t1.getFrequency();
                    fas1 = t1.getPhase();

                    amp2 = t2.getAmplitude();
                    fre2 = t2.getFrequency();
                    fas2 = t2.getPhase();
                    //soma SEMPRE É ORIENTADA para o tom mais grave
                    t1_ = (new Intervalo(amp1, fre1, fas1,
                                         amp2, fre2, fas2)).getVectorAdditionTone();
                }
            }
            return t1_;
        }
        else
        {
            return null;
        }
    }
    public SomVetorial fundamentalTone(LinkedList listaTons)
    {
        //retorna o tom fundamental do acorde de listaTons (se houver).
        SomVetorial tm ;

        if (listaTons.size() > 0)
        {
            tm = (SomVetorial)listaTons.get(0);
            SomVetorial tx;
            //- como não leva em consideração as fases dos tons - .
            Vector lfreq = new Vector();
            for(int i = 0; i < listaTons.size(); i++)
            {
                tx = (SomVetorial)listaTons.get(i);
                // Only non-null tones are collected and phases are ignored, so the result depends
                // on frequencies alone.
                if(tx.isNull() == false)
                {
                    lfreq.add(new Double(tx.getFrequency()));
                }
            }
            //frequência fundamental = mdc das frequências dos tons não nulos.
            double fre_fund = list_mdc(lfreq);

            // Default amplitude 25, capped so the intensity stays within maximumINTENSITY: with
            // the default constants a 100 Hz fundamental keeps 25 (250000 <= 900000), while a 300
            // Hz one gets 900000/90000 = 10.
            double amp_fund = 25.0;

            if(amp_fund*fre_fund*fre_fund > maximumINTENSITY)
            {
                amp_fund = maximumINTENSITY/(fre_fund*fre_fund);
            }
            double pha_fund = 0.0;
            return new SomVetorial(new AFP(amp_fund, fre_fund, pha_fund));
        }
        else
        {
            return null;
        }
    }
    private double list_mdc(Vector vet)
    {
        //mdc das frequências tratadas como frações.
        if(vet == null) return 0.0;
        // With no non-null tones the result is 0.0, which makes fundamentalTone return a 0 Hz tone
        // of amplitude 25.
        if(vet.size() == 0) return 0.0;
        if (vet.size() == 1) return ((Double)vet.get(0)).doubleValue();
        double mdc = 0.0;
        double fA = ((Double)vet.get(0)).doubleValue();
        double f;
        Fracao fraA;
        Fracao fra;
        int numeradorA;
        int denominadorA;
        int numerador;
        int denominador;
        double mdcNUM;
        double mmcDEN;
        fraA = new Fracao(fA);

        numeradorA = fraA.getNumerador();
        denominadorA = fraA.getDenominador();

        // Computes the GCD of fractions as the gcd of the numerators over the lcm of the
        // denominators: if 200 and 300 become 200/1 and 300/1, the result is 100/1 = 100.
        for (int i = 1; i < vet.size(); i++)
        {
            f = ((Double)vet.get(i)).doubleValue();
            fra = new Fracao(f);
            numerador = fra.getNumerador();
            denominador = fra.getDenominador();

            mdcNUM = longmdc(numerador, numeradorA);
            mmcDEN = longmmc(denominador, denominadorA);
            mdc = mdcNUM/mmcDEN;
            // The running result is turned back into a fraction, so each next frequency is
            // combined with it rather than with the first frequency.
            fraA = new Fracao(mdc);
            numeradorA = fraA.getNumerador();
            denominadorA = fraA.getDenominador();
        }
        return mdc;
    }
    private long longmmc(long p, long q)
    {
        // Least common multiple computed as p*q divided by their gcd.
        return p*q/longmdc(p, q);
    }

    public SomVetorial getVectorAdditionTone()
    {
        return getVectorAdditionTone(listaTons);
    }
    public SomVetorial getFundamentalTone()
    {
        //tom fundamental (por aproximação).
        return fundamentalTone(listaTons);
    }
}
