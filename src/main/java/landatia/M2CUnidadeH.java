/*
 * Holds one harmonic unit: a frequency order, a phase angle, a vector of envelope points and a
 * stereo value, written as one parenthesised line.
 */
package landatia;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class M2CUnidadeH
{
  public float ordemFrequencia;
  public float anguloFase;
  public Vector envoltoria;
  public float estereofonia;

  public M2CUnidadeH(float _ordemFrequencia, float _anguloFase, float _estereofonia)
  {
    ordemFrequencia = _ordemFrequencia;
    anguloFase = _anguloFase;
    estereofonia = _estereofonia;

    envoltoria = new Vector(5,5);
  }

  public void escreverDados(PrintWriter out) throws IOException
  {
    out.print("    ("+ordemFrequencia+"  "+anguloFase+"  (");
    int i;
    for (i=0; i<envoltoria.size()-1; i++)
    {
      M2CPonto ponto = (M2CPonto)envoltoria.get(i);
      out.print("("+ponto.obterY()+"  "+ponto.obterX()+") ");
    }
    // The loop stops before the last point so that this point can close the list; the envelope
    // needs at least one point, or get throws.
    M2CPonto ponto = (M2CPonto)envoltoria.get(i);
    out.print("("+ponto.obterY()+"  "+ponto.obterX()+"))  ");
    out.println(estereofonia+")");
  }

}
