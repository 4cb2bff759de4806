/*
 * Produces an envelope signal by stepping a fractional index through a Tabela curve on each
 * relogio tick and scaling the looked-up value by amp. The step size makes the curve span duracao
 * seconds at taxa_amostragem, and the output is kept in valorDesaida.
 */
package landatia;

/** Controla a envoltoria ativando a sua curva */
public class Envoltoria extends Dispositivo implements Cloneable{
  private Tabela curva;
  private float incremento;
  private float acumulador;
  private float duracao = 1f;
  private float amp= 1f;

  public Envoltoria(){
    this(new Tabela());
  }

  /** Cria uma envoltoria com a curva. */
  public Envoltoria(Tabela curva_){
    this.curva=curva_;
  }
  
  /** Ativa a envoltoria. */
  public void reset(){
	  this.acumulador=0f;
	  // With a 512-entry table, 44100 Hz and duracao 1, incremento is 512/44100, about 0.0116, so
	  // the index reaches 512 after 44100 ticks.
	  incremento=(curva.getTableSize()/(taxa_amostragem*this.duracao));
	  this.valorDesaida=curva.getIndexValue(acumulador)*amp;
  }

  /** Ajustar uma curva. */
  public void setCURV(Tabela curva){
      this.curva=curva;
  }

  public Tabela getCURV(){
	  return curva;
  }

  public float setDuracao(float d){
    this.duracao=d;
    incremento=(curva.getTableSize()/(taxa_amostragem*this.duracao));
	  return this.duracao;
  }

  public float getDuration(){
	  return this.duracao;
  }
  
  public float setAmplitude(float amp){
  this.amp = amp;
  return amp;
  }

  public float getAmplitude(){
  return amp;
  }
  
  /** Calcula o valor da curva/duração para o sincronizador.*/
  public void relogio(){
    this.acumulador=this.acumulador+this.incremento;
    this.valorDesaida=curva.getIndexValue(acumulador)*amp;
  }

  /** Devolve o valor de saida. */
  public float getValor(){
	  return valorDesaida;
  }
    
  public Object clone(){
	  // super.clone calls reset on the copy while it still shares this curve; the fields copied
	  // afterwards restore this envelope's position.
	  Envoltoria e = (Envoltoria)super.clone();
	  e.curva = (Tabela)this.curva.clone();
	  e.incremento= this.incremento;
	  e.acumulador= this.acumulador;
	  e.duracao= this.duracao;
	  e.amp= this.amp;
	  return e;
  }

  public long setRelogio(long n){
    incremento=(curva.getTableSize()/(taxa_amostragem*this.duracao));
    // Jumps straight to tick n: with the example above, n = 22050 puts the index at 256,
    // mid-table.
    this.acumulador = this.incremento * n;
    this.valorDesaida=curva.getIndexValue(acumulador)*amp;
    return n;
  }
  
  public String toString(){
  return "[amp="+amp+" duracao="+duracao+" curva="+curva+"]";
  }
}
