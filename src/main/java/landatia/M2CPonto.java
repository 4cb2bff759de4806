/*
 * Holds an int x and a float y; the constructor takes y first.
 */
package landatia;

public class M2CPonto
{
  int x;
  float y;

  public M2CPonto(float cy, int cx)
  {
    x = cx;
    y = cy;
  }

  public int obterX()
  {
    return x;
  }

  public float obterY()
  {
    return y;
  }
}
