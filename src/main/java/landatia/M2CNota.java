/*
 * Holds a note's instrument, timing, frequency and amplitude, with one flag per instrument unit.
 * setInstrumento creates the flags all false and must run first. The note is written as one line
 * that names the flagged units unless all of them are flagged.
 */
package landatia;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

public class M2CNota
{
  public M2CInstrumento instrumento;
  public boolean componentes[];
  public float inicio;
  public float duracao;
  public float frequencia;
  public float amplitude;

  public void setInstrumento(M2CInstrumento ins)
  {
    this.instrumento = ins;
    componentes = new boolean [ins.obterNumeroComponentes()];
    Arrays.fill(componentes, false);
  }

  public void marcarTodos()
  {
    for (int i=0; i<componentes.length; i++)
      componentes[i] = true;
  }

  /**
   * Counts flagged units from index 1, skipping the placeholder unit 0.
   */
  public int verificarComponentes()
  {
    int contador = 0;
    for (int i=1; i<componentes.length;i++)
      if (componentes[i]==true)contador++;
    return contador;
  }

  public void escreverDados(PrintWriter out) throws IOException
  {
    int numComponentes;
    // With units 0..3 and flags on 1 and 3, the count 2 differs from 3, so this prints "((name (1
    // 3))  " before the times; inicio and duracao are printed truncated to int.
    if ((numComponentes =verificarComponentes())!=(componentes.length-1))
    {
        out.print("   (("+instrumento.obterNome()+" (");
        int contador = 0;
        for (int i=1; i<componentes.length; i++)
    {
      if (componentes[i]==true)
      {
        if (contador!=(numComponentes-1))
          out.print(i+" ");
        else
          out.print(i+"))  ");
        contador++;
      }
    }
    }
    else
    {
      out.print("   ("+instrumento.obterNome()+" ");
    }
    out.println((int) inicio+" "+ (int) duracao+" "+ frequencia+" "+amplitude+")");
  }
}
