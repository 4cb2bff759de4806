package landatia;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import matematica.Fracao;

/**
 *  InstrumentoAditivo representa um instrumento de landatia aditiva. Cada instrumento
 *  e composto por Unidade_H.
 *  Geometricamente, um instrumento e um arranjo de duas ou mais proto-senoides.
 *  
 *  Esta classe implementa um dispositivo_sonoro
 *
 **/

public class InstrumentoAditivo extends Dispositivo
{
	/**
	 * The channel flag is true for left and false for right.
	 */
	private final static boolean CHANNEL_LEFT = true;
	private final static boolean CHANNEL_RIGHT = false;

    //variaveis locais
    private String nome;
    private float ganho=-1;
    private float vigencia;
    private boolean channel = CHANNEL_LEFT;

    /**
     * unidade_hativas is either this same Vector, meaning no filter, or a separate subset of it.
     * addUnit tells the two cases apart by comparing references.
     */
    private Vector h_units = new Vector(10,10); // unidades harmonicas: true 'units'
    private Vector unidade_hativas = h_units;   // lista de unidades harmonicas ativas

    private float frequency = 440;
    private float duration = 1;
    private float amplitude = 1000;
    

    /**
     *  reset relays the reset command to its Unidade_H
     */
    public void reset()
    {
        //--------------------------------------
        Unidade_H h;
        // The stored sample rate, frequency, duration and amplitude are pushed into every unit,
        // not only the active ones.
        Enumeration e = h_units.elements();
        channel = CHANNEL_LEFT;
        while (e.hasMoreElements())
		    {
				h = (Unidade_H) e.nextElement();
	
				h.setSR( taxa_amostragem );
				h.setFrequency(frequency);
				h.setDuracao(duration);
				h.setAmplitude(amplitude);
				h.reset();
			}
		// ligar unidades harmonicas mais uma vez
        unidade_hativas = h_units;
        //--------------------------------------
    }

    /**
     *  @param h_unit represents the newly associated Unidade_H to this instrument
     */
    public Unidade_H addUnit(Unidade_H h_unit) throws NullPointerException
    {
        if (h_unit==null) throw new NullPointerException();
        h_units.addElement(h_unit);
        // sincronizar unidade_hativas com lista geral
        if (h_units != unidade_hativas) unidade_hativas.addElement(h_unit);
        return(h_unit);
    }

    /**
     * Only negative indexes are checked here. An index past the end throws from Vector.remove.
     */
    public Unidade_H removeUnit(int index) throws IllegalArgumentException
    {
        if (index < 0)
            throw new IllegalArgumentException();
        Unidade_H h = (Unidade_H) h_units.remove(index);
        // remover tambem de unidade_hativas
        unidade_hativas.remove(h);
        // nada de sincronizar entao.
        return(h);
    }

    /**
     *  relogio passes on the message to its active Unidade_H
     */
    public void relogio()
    {
        //--------------------------------------
        Unidade_H h;
        Enumeration e = unidade_hativas.elements();
        channel = CHANNEL_LEFT;
        while (e.hasMoreElements()) {
					h = (Unidade_H) e.nextElement();
					// chamar cada uma das Unidades harmonicas para um novo tique.
					h.relogio();
				}
        return;
        //----------------------------------------
    }

    /**
     */
    public String setNome(String nome_)
    {
        nome = nome_;
        return(nome);
    }

    /**
     */
    public String getNome()                 {   return(this.nome);}

    /**
     */
    public float setVigencia(float vigencia)
    {
        this.vigencia = vigencia;
        return(vigencia);
    }

    /**
     */
    public float setGanho(float ganho)
    {
        this.ganho = ganho;
        return(ganho);
    }

    /**
     */
    public float getVigencia()              {   return(this.vigencia);      }

    /**
     */
    public float getGanho()                 {   return(this.ganho);         }

    /**
     * setChannel configura canal de todos os dispositivos.
     */
    public boolean setChannel(boolean channel)
    {
        Unidade_H h;
        // Only the active units get the new channel. Inactive units keep their old one.
        Enumeration e = unidade_hativas.elements();
        while (e.hasMoreElements()) {
					h = (Unidade_H) e.nextElement();
					h.setChannel(channel);
				}

        return(this.channel = channel);
    }

    /**
     */
    public boolean getChannel()             {   return(this.channel);    }

    /**
     */
    public float setDuracao(float duration)
    {
        return(this.duration = duration);
    }

    /**
     */
    public float setAmplitude(float amp)
    {
        return(amplitude = amp);
    }

    /**
     */
    public float setFrequencia(float freq)
    {
        return(frequency = freq);
    }

    /**
     */
    public int setSR(int taxa_)
    {
        return(this.taxa_amostragem = taxa_);
    }
	
    /**
     *  getValue implementacao do dispositivo deve somar as unidades harmonicas
     */
    public float getValue()
    {
        Unidade_H h;
        float value;
        Enumeration e = unidade_hativas.elements();
        value = 0.0f;
        // The channel flips on every call, so consecutive samples alternate left and right.
        // relogio and reset set it back to left.
        channel = !channel;
        while (e.hasMoreElements())
        {
		// aqui tem que somar nas unidades ativas.
			h = (Unidade_H) e.nextElement();
			value += h.getValor();
        }
        return(value);
    }

    public Object clone()
    {
        InstrumentoAditivo i;
        // Each unit is cloned, and the copy's active list holds the clones of the active units, so
        // changing or sampling the copy leaves this instrument's units untouched.
        i = (InstrumentoAditivo) super.clone();
        Unidade_H h;
        Vector v = new Vector(10,10);
        Enumeration e = h_units.elements();
        i.nome = this.nome;
        i.vigencia = this.vigencia;
        i.ganho = this.ganho;
        i.channel = this.channel;
        while (e.hasMoreElements())
        {
			h = (Unidade_H) e.nextElement();
			v.addElement(h.clone());
        }
        i.h_units = v;
        i.unidade_hativas = v;
        if (unidade_hativas != h_units)
        {
            i.unidade_hativas = new Vector(10,10);
            for (int k = 0; k < unidade_hativas.size(); k++)
                i.unidade_hativas.addElement(v.get(h_units.indexOf(unidade_hativas.get(k))));
        }
        return(i);
    }

    public InstrumentoAditivo append(InstrumentoAditivo a, InstrumentoAditivo b)
    {
        if (a==null) return(b);
        if (b==null) return(a);

        // The result is a itself, changed in place. The units of b are added by reference and are
        // not copied.
        InstrumentoAditivo i = a; // results appended stored in a
        Unidade_H h;
        Enumeration e = b.h_units.elements();
        i.nome = a.nome + "_";
        i.vigencia = a.vigencia;
        i.channel = a.channel;

        while (e.hasMoreElements())
        {
		h = (Unidade_H) e.nextElement();
		i.addUnit(h);
        }
        return(i);
    }

    public void setSubInstrumento(String active)
    {
        // null active means no filter. Uses the full set
        if (active != null)
        {
		    // reset activated units
		    StringTokenizer st = new StringTokenizer(active.trim());
		    unidade_hativas = new Vector(10,10);
		    int i;
		    while (st.hasMoreTokens())
		    {
							// Tokens are 1-based unit numbers separated by whitespace. For
							// example, "1 3" activates units 0 and 2. A token that is not a number
							// throws NumberFormatException, and a number out of range throws from
							// Vector.get.
							i = Integer.parseInt(st.nextToken()) - 1; // from 1 based to 0 based
							unidade_hativas.addElement(h_units.get(i));
		    }
			// A blank string selects nothing, so the full set is used again.
			if (unidade_hativas.size() == 0) {
				unidade_hativas = h_units;
			}
        }
        else
        	unidade_hativas = h_units;
    }

    public long setRelogio(long n)
    {
        Enumeration e = unidade_hativas.elements();
        Unidade_H u;
        while (e.hasMoreElements())
        {
		u = (Unidade_H) e.nextElement();
		u.setRelogio(n);
        }
        return(n);
    }

    public String toString()
    {
        // Only the active units are listed.
        Enumeration e = unidade_hativas.elements();
        String tostring = "(INS " + this.vigencia + " " + this.nome + System.getProperty("line.separator");
        while (e.hasMoreElements())
        {
			tostring += "(" + e.nextElement() + ")";
			tostring += System.getProperty("line.separator");
        }
        tostring += ")";
        return(tostring);
    }

    public int numUnits()
    {
        return(this.h_units.size());
    }

    public int numActiveUnits()
    {
		return(this.unidade_hativas.size());
    }

    public Unidade_H[] getUnits()
    {
        int i=0;
        Unidade_H[] h = new Unidade_H[h_units.size()];
        Enumeration e = h_units.elements();
        while (e.hasMoreElements())
        {
            h[i] = (Unidade_H) e.nextElement();
            i++;
        }
        return(h);
    }

    public Unidade_H[] getActiveUnits()
    {
        int i=0;
        Unidade_H[] h = new Unidade_H[unidade_hativas.size()];
        Enumeration e = unidade_hativas.elements();
        while (e.hasMoreElements())
        {
            h[i] = (Unidade_H) e.nextElement();
            i++;
        }
        return(h);
    }

    public InstrumentoAditivo amplificaEnvoltorias(float a)
    {
        Enumeration e = this.h_units.elements();
        Unidade_H h;
        Envoltoria env;
        TabelaLin lint;
        Envoltoria envx;

        while (e.hasMoreElements())
        {
		h = (Unidade_H) e.nextElement();
		env = h.getEnvelope();
		// Every unit's curve must be a TabelaLin, or the cast throws. The curve is amplified in
		// place and then set into a new Envoltoria.
		lint = (TabelaLin) env.getCURV();
		lint.amplify(a);
		envx = new Envoltoria();
		// qual a vantagem de ter uma lista de objetos 'curva' ao inves
		// de referencias separadas para colocar em caso de quebra?
		// a lista de objetos tambem permite a quebra, mas exige homogeneidade
		// de tratamento apenas para um?
		envx.setCURV(lint);
		h.setEnvoltoria(envx);
        }
        return(this);
    }

    public InstrumentoAditivo inteirizaH()
    {
        Enumeration e = this.h_units.elements();
        double[] harm = new double[h_units.size()];
        int i = 0;
        Unidade_H h;
        // copiar valores de H
        while (e.hasMoreElements())
        {
            h = (Unidade_H) e.nextElement();
            harm[i] = h.getH();
            i++;
        }
        // The stored mdc is used by the second pass. For example, H values 1.5 and 2.5 give 0.5,
        // and the units then become 3 and 5.
        this.mdc = mdc_arranjo(harm);
        // recopia, dessa vez, inteirizado
        e = this.h_units.elements();
        i=0;
        while (e.hasMoreElements())
        {
            h = (Unidade_H) e.nextElement();
            harm[i] = Math.round(h.getH() / this.mdc);
	    h.setH((float) harm[i]);
            i++;
        }
        return(this);
    }

    public InstrumentoAditivo inteirizaHF()
    {
        Enumeration e = this.h_units.elements();
        double[] harm = new double[h_units.size()];
        int i = 0;
        Unidade_H h;
        // copiar valores de H
        while (e.hasMoreElements())
        {
            h = (Unidade_H) e.nextElement();
            harm[i] = h.getH();
            i++;
        }
        // At least one unit is needed, because harm[0] throws on an empty list. Every H is divided
        // by the first one, so the first becomes 1. No rounding is done here.
        this.mdc = harm[0]; // como descobrir o mdc? tem que casar mais ou menos todas as fracoes
        // recopia, dessa vez, dividido pela primeira harmonica
        e = this.h_units.elements();
        i=0;
        while (e.hasMoreElements())
        {
					h = (Unidade_H) e.nextElement();
					harm[i] = h.getH() / this.mdc;
		    h.setH((float) harm[i]);
					i++;
        }
        return(this);
    }

	/**
	 *  @param h array of doubles
	 */
    private double mdc_arranjo(double[] h)
    {
		if (h == null) return(0);
		if (h.length == 0) return (0);
		// A single value is its own divisor, so inteirizaH turns a lone unit into H = 1.
		if (h.length == 1) return(h[0]);
		
		double mdc = 1;
		// começar com coeficiente A da primeira harmonica
		double fA = h[0];
		double tol = 1e-18;
		Fracao fraA = new Fracao(fA, tol,100);
		long numeradorA = fraA.getNumerador();
		long denominadorA = fraA.getDenominador();
		// a partir do segundo coeficiente, calcular mmc e mdc, combinando os últimos resultados
        int i=1;
		long numerador;
		long denominador;
		double f, mdcNUM, mmcDEN;
        Fracao fra;
		while (i < h.length) {
			// pegar o próximo
			f = h[i];
			fra = new Fracao(f, tol, 100);
			numerador = fra.getNumerador();
			denominador = fra.getDenominador();
			// calcular valor de numerador e denominador do MDC a partir dos últimos
			mdcNUM = longmdc(numerador , numeradorA);
			mmcDEN = longmmc(denominador , denominadorA);
			mdc = mdcNUM / mmcDEN;
			// mostrar dados da rodada de cálculo
			System.out.println("---------- ");
			System.out.println("decimal      = " + f);
			System.out.println("numerador    = " + numerador + ";  numeradorA   = " + numeradorA);
			System.out.println("denominador  = " + denominador + ";  denominadorA = " + denominadorA);
			System.out.println("mdc  = "+mdc);
			// converter o mdc de volta para uma fracao
			fraA = new Fracao(mdc, tol, 100);
			// recolocar numerador e denominador de mdc como os novos valores "antigos" do MDC.
			numeradorA = fraA.getNumerador();
			denominadorA = fraA.getDenominador();
			i++;
		}
		return(mdc);
    }

    private static long longmdc(long p, long q)
    {
		// Euclid's algorithm. q must not be zero. For example, (12, 8) goes to (8, 4), which gives
		// 4.
		if (p%q==0)
			return q;
	
		return longmdc(q, p%q);
    }
     
    private static long longmmc(long p, long q)
    {
		 // The product is formed before dividing. For example, 4 and 6 give 24/2 = 12.
		 return p* q/longmdc(p,q);
    }

    private double mdc = 1;
    public double getMDC(){ return mdc; }

    public InstrumentoAditivo instrumentoPuro(float a)
    {
        Enumeration e = this.h_units.elements();
        Unidade_H h;
        Envoltoria env;
        TabelaLin lint;
        Envoltoria envx;
        // apenas a primeira harmonica e ajustada
        h = (Unidade_H) e.nextElement();
	    h.setH(1);
	    h.setPhase(0);
	    env = h.getEnvelope();
	    lint = (TabelaLin) env.getCURV();
	    lint.amplify(a);
	    envx = new Envoltoria();
	    // qual a vantagem de ter uma lista de objetos 'curva' ao inves
	    // de referencias separadas para colocar em caso de quebra?
	    // a lista de objetos tambem permite a quebra, mas exige homogeneidade
	    // de tratamento apenas para um?
	    envx.setCURV(lint);
        h.setEnvoltoria(envx);
        return(this);
    }

}


// fim de InstrumentoAditivo.java
