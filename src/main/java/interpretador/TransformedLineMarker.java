/*
 * Mutable line counter that starts at a given value and only counts upward.
 */
package interpretador;

class TransformedLineMarker
{ private int line;

  public TransformedLineMarker(int c) {line=c;}

  public void Inc() {line++;}

  public int toInteger() {return line;}
}
