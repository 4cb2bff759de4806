/*
 * A table of size one whose lookup, minimum and maximum all return 1, so it acts as a constant;
 * TabelaLin overrides these with a breakpoint curve.
 */
package landatia;

public class Tabela implements Cloneable
{
  protected int N0;

  public Tabela()
  {
    this.N0 = 1;
  }

  public float getIndexValue(float x)
  {
    return 1.0f;
  }

  public int getTableSize()
  {
    return N0;
  }

// Clone the Tabela object
  public Object clone()					// clone the current tabela
  {
   try
   {
     Tabela l = (Tabela) super.clone(); 
     l.N0 = N0;
     return l; 
   }
   catch(CloneNotSupportedException e)
   {
     throw new InternalError();
   }
  }


  public float getMaxValue()
  {
    return 1.0f;
  }


  public float getMinValue()
  {
    return 1.0f;
  }

}
