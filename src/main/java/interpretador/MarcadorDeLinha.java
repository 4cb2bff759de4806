/*
 * Mutable line counter that starts at a given value and only counts upward.
 */
package interpretador;

class MarcadorDeLinha
{ private int linha;


  public MarcadorDeLinha(int c) {linha=c;}


  public void incrementaLinha() {linha++;}


  public int toInteger() {return linha;}
}
