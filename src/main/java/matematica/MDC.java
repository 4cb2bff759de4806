package matematica;

/** Máximo Divisor Comum de dois números. */
public class MDC {
    private  float a;
    private  float b;

	public MDC(){
	   a=0;b=0;
	 }

	 public static float values(float a,float b)
	 {
	   return calculate( a, b );
	 }

	/** Constroi a classe com os valores a e b */
	public MDC(float a, float b){
		this.a=a;
		this.b=b;
	 }

	public float mdc(){
	   return  calculate( a, b );
	 }

	public float setA(float a)
	{
	   // The setters store the absolute value, while the constructor keeps the sign as given.
	   return this.a=Math.abs( a );
	 }

	 public float setB(float b)
	 {
	   return this.b=Math.abs( b );
	 }

	 private static float calculate(float a,float b)
	 {
	   // Works on the magnitudes, as the setters store them, so a negative argument from the
	   // constructor or values cannot make the swap and remainder steps cycle.
	   a = Math.abs( a ); b = Math.abs( b );
	   // Puts the larger value first so the remainder step shrinks b; for 4 and 6 it runs 6%4=2,
	   // then 4%2=0, giving 2.
	   if( b>a ){
	     float d = a;
	     a = b;
	     b = d;
	  }
	  if (b==0)
	     return a;
	  else {
	     float r = a % b;
	     return calculate( b,r );
	    }
	   }
}
