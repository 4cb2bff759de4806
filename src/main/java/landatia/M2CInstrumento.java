/*
 * Describes an instrument by a vigencia value, a name and a list of harmonic units, and lazily
 * loads a shared table of 128 standard instruments from orq/gm.orq. Index 0 of the unit list is a
 * zero placeholder that escreverDados skips, so real units start at index 1.
 */
package landatia;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class M2CInstrumento
{
  float vigencia;
  String nome;
  Vector unidadesH;
  static int nins = 128;

  // instrumentos padrao GENERALMIDI
 private static M2CInstrumento[] instrumentosPadrao = null;

 // numeros GENERALMIDI
 private static int numerosGM[] = new int [nins];

 public M2CInstrumento(float _vigencia, String _nome)
  {
    vigencia =  _vigencia;
    nome = _nome;
    unidadesH = new Vector(5,5);
    unidadesH.add(new M2CUnidadeH(0,0,0));

   // Each construction rewrites the shared table so that slot i holds i; until the first
   // instrument is built, every slot holds 0.
   for (int i=0; i<numerosGM.length; i++)
     numerosGM[i] = i;
  }

 /**
  * The array is assigned before the file is read, so loading is tried only on the first call;
  * chave must lie in 0..127.
  */
 static M2CInstrumento obterInstrumentosPadrao(int chave) throws IOException
  {
      if (instrumentosPadrao == null)
     {
       int i = 0;
       instrumentosPadrao = new M2CInstrumento [nins];
       M2CArquivo arquivo = new M2CArquivo("orq/gm.orq");

       arquivo.getDelimitador();

       while (arquivo.getString().equals("INS"))
       {
         instrumentosPadrao[i] = new M2CInstrumento(arquivo.getFloat(), arquivo.getString());
         // Fills the later slots with the instrument just read, so a key past the last INS block
         // still finds an instrument, up to slot 127.
         for (int j = i+1; j<nins; j++)
           instrumentosPadrao[j] = instrumentosPadrao[i];

         // Each parenthesised group holds two floats for a unit, then its envelope points (a float
         // then an int each), then a final stereo float.
         while (arquivo.getDelimitador()=='(')
         {
           M2CUnidadeH uH = new M2CUnidadeH(arquivo.getFloat(), arquivo.getFloat(),0);


           arquivo.getDelimitador();
           while (arquivo.getDelimitador()=='(')
           {
             uH.envoltoria.add( new M2CPonto(arquivo.getFloat(), arquivo.getInt()));
             arquivo.getDelimitador();
           }
           uH.estereofonia = arquivo.getFloat();
           instrumentosPadrao[i].inserirUnidadeH(uH);
           arquivo.getDelimitador();
         }
         // An IOException on this closing delimiter ends loading and returns the requested slot.
         try{arquivo.getDelimitador();}
         catch (IOException e) {return instrumentosPadrao[chave];}
           i++;
         if (i == nins){ return instrumentosPadrao[chave];}
       }
     }

      return instrumentosPadrao[chave];
  }

  static int obterInstrumentoMidi(int chave)
  {
   return (numerosGM[chave]);
  }

  public void inserirUnidadeH(M2CUnidadeH unidadeH)
  {
    unidadesH.add(unidadeH);
  }

  public float obterVigencia()
  {
    return vigencia;
  }

  public String obterNome()
  {
    return nome;
  }

  public M2CUnidadeH obterUnidadeH(int i)
  {
    return (M2CUnidadeH) unidadesH.get(i);
  }

  public int obterNumeroComponentes()
  {
    return unidadesH.size();
  }

  public void escreverDados(PrintWriter out) throws IOException
  {
    out.println("(INS  "+ vigencia +"  "+nome);
    for (int i=1; i<unidadesH.size(); i++){((M2CUnidadeH)unidadesH.get(i)).escreverDados(out);}
    out.println(")");
    out.println("");
  }

}
