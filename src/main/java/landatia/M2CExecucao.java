/*
 * Collects the notes of one performance between times t1 and t2. It writes them as an EXE block
 * with one line per note, closed by STP.
 */
package landatia;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class M2CExecucao
{
  Vector notas;
  float t1;
  float t2;

  public M2CExecucao(float T1, float T2)
  {
    notas = new Vector(5,5);
    t1 = T1;
    t2 = T2;
  }

  public void inserirNota(M2CNota nota)
  {
    notas.add(nota);
    // Stretches t2 to the end of the note; for example, t2 0, inicio 480 and duracao 240 give t2
    // 720.
    if (nota.inicio+nota.duracao > t2)
      t2 = nota.inicio+nota.duracao;
  }

  public int obterNumeroNotas()
  {
    return notas.size();
  }

  public M2CNota obterNota(int i)
  {
    return (M2CNota) notas.get(i);
  }

  public void escreverDados(PrintWriter out) throws IOException
  {
    out.println("(EXE  "+ t1 + "  " + t2 + ")");
    for(int i=0; i< notas.size(); i++) {((M2CNota)notas.get(i)).escreverDados(out);}
    out.println("(STP)");
    out.println("");
  }

  public float obterT1()
  {
    return t1;
  }

  public float obterT2()
  {
    return t2;
  }
}
