package landatia;

//-------------------------------------------------------------------------------------------
//                           	       CLASS OSCILADOR
//-------------------------------------------------------------------------------------------

//       simula o funcionamento de um  oscilador, que usa
//       uma tabela e um cursor para acessá-la, e um dispositivo
//       enveloppe para a amplitude. Sua saida reproduz um tipicl
// 			  sinal eletronico: cossenoides multiplicadas por enveloppes de amplitude

//-------------------------------------------------------------------------------------------

public class Oscilador extends Dispositivo implements Cloneable
{

	private int N0;
	private float incr;
	private float inicio;
	private float ac;
	private float freq;
	private float fase;
	private Dispositivo env;
	private TabelaSeno tabelaSENO= new TabelaSeno();

	public Oscilador()
	{	
  	this(new Dispositivo());
	};
  
// Constuctor

	public Oscilador(Dispositivo env)
	{
		taxa_amostragem=44100;
		freq=440;
		fase=0;
		setEnvoltoria(env);
	}

// Set the oscillator's amplitude envelope

	public void setEnvoltoria(Dispositivo env)
	{
		this.env = env;
	}

	public Dispositivo getEnvelope()
	{
		return env;
	}

// Set the Sample Rate 

	public int setSR(int sr)
	{
		taxa_amostragem = sr;
    	return this.taxa_amostragem;
  	}

// Set the oscillator's frequency
  
	public float setFrequencia(float freq)
	{
		this.freq=freq;
		return this.freq;
	}
	
  
        public float getFrequencia()
        {
                return freq;
        }

	public float setFase(float fase)
	{
		this.fase=fase;
		return fase;
	}

       public float getFase()
        {
                return fase;
        }


  public void reset()
  {
    // The envelope must get the sample rate before it resets, so it sizes its timing to this rate.
    env.setTAXA(taxa_amostragem);
    env.reset();
    N0 = tabelaSENO.getTableSize();
    // Table steps per sample, e.g. 440 Hz at 44100 with N0=1024 gives about 10.22.
    incr = freq/taxa_amostragem*N0; // compute the cursor increment
    // The phase in degrees becomes a table position, e.g. 90° with N0=1024 gives 256.
    inicio = fase%360.0f/360.0f*N0;	// compute the initial cursor position
    ac = inicio;	// set the cursor to the initial position
    valorDesaida = tabelaSENO.getIndexValue(ac) * env.getValor();	// perform the wavetable lookup and store the output
  }

  public void relogio()
  {
    env.relogio();	// generate a new enveloppe sample
    // The cursor is fractional; the table is asked for the value at that non-integer index.
    ac += incr;		// increment the cursor

    // handle wrap-around conditions
    ac %= N0;

    // perform wavetable lookup and store the product of WaveTable[ac] and enveloppe 
    valorDesaida = tabelaSENO.getIndexValue(ac) * env.getValor();
  }

  // Clone the current object
  public Object clone()
  {
    Oscilador o = (Oscilador) super.clone();
    o.N0 = N0;
    o.incr = incr;
    o.inicio = inicio;
    o.ac = ac;
    o.freq = freq;
    o.fase = fase;
    // The envelope and the table are cloned too, so a copy advances independently of the original.
    o.env = (Dispositivo) env.clone();
    o.tabelaSENO = (TabelaSeno) tabelaSENO.clone();
    return o;
  }
  
  /**
   * Jumps straight to sample n: the cursor is computed as incr*n+inicio instead of stepping n
   * times.
   */
  public long setRelogio(long n)
	{
		env.setRelogio(n);
		N0 = tabelaSENO.getTableSize();
		incr = freq/taxa_amostragem*N0; // compute the cursor increment
    	inicio = fase%360.0f/360.0f*N0;	// compute the initial cursor position
	
		ac = incr*n+inicio;
		ac%=N0;
		valorDesaida = tabelaSENO.getIndexValue(ac) * env.getValor();
		return n;
	}
	
	public String toString() {
		return "[freq="+freq+" env="+env+"]";
	}
}
