/*
 * Holds one transition on the circle: an angle in radians, an orientation that PadraoDeRaizes
 * reads as closing a black arc (true) or a white arc (false), and an osculante flag, plus
 * conversions of the angle into integer indices.
 */
package torrerex;

public class Raiz extends ConstantesVetoriais
{ private double angulo; // angulo em radianos ; 0 to 2*Math.PI
  private boolean orientacao;
  private boolean osculante;

  public Raiz(double angulo_,boolean orientacao_,boolean osculante_)
  { angulo = angulo_; orientacao = orientacao_; osculante = osculante_; }

  public Raiz(double angulo_,boolean orientacao_)
  { angulo = angulo_; orientacao = orientacao_; osculante = false; }

  public double getAngulo() { return angulo; } // o angulo diz a posicao do zero
  /**
   * Rounds N_AMOSTRAS·angulo/N2PI to the nearest int; the overloads divide by anguloLIM or 2π, or
   * scale by LARGURA instead.
   */
  public int  getIndex() { return (int)Math.round(N_AMOSTRAS*angulo/N2PI); }
  public int  getIndex(double anguloLIM) { return (int)Math.round(N_AMOSTRAS*angulo/anguloLIM); }
  public int  getIndexMetade() { return (int)Math.round(N_AMOSTRAS*angulo/(2*Math.PI)); }
  public int  getIndexMetade(int LARGURA) { return (int)Math.round(LARGURA*angulo/(2*Math.PI)); }

  public boolean getOrientacao() { return orientacao; } // orientacao pode ser preta->branca (true) ou ao inverso (false)
  public boolean isOsculante() { return osculante; }
  public void setAngulo(double an) { angulo = an; }
  public void setOrientacao(boolean or) { orientacao = or; }
  public void setOsculante(boolean os) { osculante = os; }
}
