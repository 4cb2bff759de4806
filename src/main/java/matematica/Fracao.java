package matematica;

/**
 * Uma fração é um numero da forma a/b, onde a (numerador)
 * e b (denominador) são inteiros e b não-nulo.
 */
public class Fracao {
    //	denominador da fraçao
    private int denominador;
    //	numerador da fraçao
    private int numerador;


    /** Define a fração do número real. */
    public Fracao(double decimal){
        // Uses a tolerance of 1e-5 and at most 100 continued-fraction steps.
        this(decimal,1e-5,100);
    }

    /**
     * Define a fração do número real dentro do erro permitido e considerando o
     * número máximo de iterações variável.
     *
     * @param decimal     Número real
     * @param erro        largura máxima do intervalo simétrico onde a função resposta deve ser nula. -erro < fração - número < erro.
     * @param iteracoes Número de iterações máxima da fração. Padr. [100]
     */
    public Fracao(double decimal, double erro, int iteracoes) {
        double auxiliar = decimal;
        // The integer part a0 is the first continued-fraction term; for 2.75, quociente is 2.
        int quociente = (int) Math.floor(auxiliar);

		//	Verifica se já pode parar...
        if (Math.abs(quociente - decimal) < erro) {
            numerador = quociente;
            denominador = 1;
            return;
        }

 		// Convergents start from p(-1)=1, q(-1)=0 folded into p2/q2 and the first term p=a0, q=1;
 		// for 2.75 the next step gives auxiliar 1/0.75=1.333, quociente 1, p3=3, q3=1, then
 		// quociente 3 gives 11/4.
 		int p2 = 1;//		termo anterior ao anterior
		int p = quociente;//	termo anterior
		int q2 = 0;//		termo anterior ao anterior
		int q = 1;//		termo anterior
		int p3 = 0;//		próximo termo
		int q3 = 1;//		próximo termo
        int k=0;
        boolean feito;
        do {
            k++;
            auxiliar = 1 / (auxiliar - quociente);
            quociente = (int)Math.floor(auxiliar);

			//	p3 = p_{k+1}
			p3 = quociente * p + p2;
			//	q3 = q_{k+1}
			q3 = quociente * q + q2;

			//	vk = p_{k+1}/q_{k+1}
            double v = (double) p3 / (double) q3;

			/* Verifica se são razoáveis os critérios de parada
             antes de inicializar a nova iteração...
			 // */
            feito = !(k < iteracoes && Math.abs(v - decimal) > erro);

			// The terms only shift when another iteration follows, so on exit p3/q3 holds the last
			// convergent computed.
			if(!feito)
			{
				p2  =p;
				p   =p3;
				q2  =q;
				q   =q3;
				quociente =(int) auxiliar;
			}

        } while(!feito);

		//	Reduz o denominador  e numerador
    numerador = p3;
    denominador = q3;

        // Continued-fraction convergents are already in lowest terms, so this reduction normally
        // finds a divisor of 1.
        reducao();
    }

    /** Define o número fracionário @param num/@param den */
    public Fracao(int num, int den) {
        // A zero denominator is rejected before any division in reducao.
        if (den == 0)
            throw new ArithmeticException("O denominador n\u00e3o pode ser zero");
        else if (den < 0) {
            /* Se o denominador é negativo, numerador e denominador
             * são negados para manter o denominador positivo.
             * Integer.MIN_VALUE não pode ser negado dentro de um int.
            */
            if (num == Integer.MIN_VALUE || den == Integer.MIN_VALUE)
                throw new ArithmeticException("overflow: ");
            num = -num;
            den = -den;
        }
        numerador = num;
        denominador = den;
        reducao();
    }

    public int getDenominador() {
        return this.denominador;
    }

    public int getNumerador() {
        return this.numerador;
    }

    private void reducao() {
		// The divisor is widened to long so that Math.abs cannot overflow on a negative int
		// result.
		long d = Math.abs((long) mdc(numerador, denominador));

        if (d > 1) {
            numerador = (int) (numerador / d);
            denominador = (int) (denominador / d);
        }
    }

    private int mdc(int p, int q) {
        // Euclid's algorithm; q is never zero on entry because the constructors keep the
        // denominator non-zero. The result can be negative when numerador is negative.
        if (p % q == 0) return q;
        else return mdc(q, (p % q));
    }
}
