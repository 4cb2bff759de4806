package landatia;

/** Representa um dispositivo com saida. */
public class Dispositivo implements Cloneable{
  /**
   * The default sample rate is 44100 Hz; setTAXA does not recompute values that derived from it.
   */
  protected int taxa_amostragem = 44100;
  protected float valorDesaida = 1;


  /** Obtem o ultimo valor de saida. */
  public float getValor(){
    return valorDesaida;
  }

  /** Determina taxa de amostragem geral (utilizada entre dispositivos). */
  public int setTAXA(int taxaamostragem_){
    this.taxa_amostragem=taxaamostragem_;
    return this.taxa_amostragem;
  }

  /** Obtem a taxa ajustada. */
  public int getTAXA(){
    return this.taxa_amostragem;
  }

  /** Controlar o dispositivo com o relogio. */
  public void relogio(){
  }

  /** Determina o estado de reinicio do dispositivo. */
  public void reset(){
  }

  /** Clonar o dispositivo com todos os parametros da classe. */
  public Object clone(){
    try{
      // super.clone copies the fields shallowly; reset then puts the copy in its start state, and
      // subclasses may restore state after this call.
      Dispositivo c = (Dispositivo)super.clone();
      c.taxa_amostragem = this.taxa_amostragem;
      c.valorDesaida = this.valorDesaida;
      c.reset();
      return c;
     }catch(CloneNotSupportedException e){
      throw new InternalError();
    }
  }

  public long setRelogio(long n){
   return n;
 }
}
