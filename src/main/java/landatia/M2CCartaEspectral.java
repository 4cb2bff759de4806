/*
 * Holds a spectral card's global values, the instruments it uses and its executions, and writes
 * them out as card text. The constructor stores the start and end times, sample rate, andamento,
 * transposição, norma and envelope limit. Instruments are kept once each, while executions are
 * kept in insertion order and can push the end time t2 later. The header fields dt2, durseminima,
 * resolucao, tempo and nome are filled only through the setters, so they should be set before
 * escreverDados prints them.
 */
package landatia;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Vector;

/**
   Classe que agrega a carta Espectral ao criador.<br>
   Ela serve para obter o tempo de inicio, fim, taxa de amostragem,
   e outras informações sobre a carta, como os instrumentos e
   todas as suas músicas.<br>
   <p>
**/

public class M2CCartaEspectral {
   // informacoes gerais sobre a musica
   float t1, t2, dt2, durseminima, duracaoT, tempo, resolucao, divisiontype;
   String nome;
   int taxaAmostragem;
   float andamento;
   float transposicao;
   float norma;
   int limiteEnv;

   //informacoes sobre os instrumentos usados e as musicas
   Vector instrumentos;
   Vector execucoes;

   // informacoes iniciais
   public M2CCartaEspectral(float T1, float T2, float taxa, float A, float T, float N, int L){
      t1 = T1;
      t2 = T2;
      // The rate is truncated to an int, so 44100.9 is stored as 44100.
      taxaAmostragem = (int)taxa;
      andamento = A;
      transposicao = T;
      norma = N;
      limiteEnv = L;
      
      instrumentos = new Vector(5, 5);
      execucoes = new Vector(3, 5);
   }

   // ------------- Cartas
   public void inserirInstrumento(M2CInstrumento instrumento){
      // evita inserir o mesmo instrumento varias vezes.
      for(int i=0; i<instrumentos.size(); i++){
         // caso encontre a repetição, nao insere.
         if(instrumento == instrumentos.get(i))
            return;
      }
      // Repeats are detected by reference (==), so two distinct instrument objects with the same
      // name are both kept.
      instrumentos.add(instrumento);
   }

   public void inserirExecucao(M2CExecucao execucao){
      // After adding, t2 becomes obterT1()+obterT2() of the execution when that sum is larger;
      // with t2 at 10, an execution of 4 and 8 raises it to 12, and t2 never shrinks here.
      execucoes.add(execucao);

      // atualiza tempo total da carta baseado no tempo final da nova execucao
      if(execucao.obterT1()+execucao.obterT2() > t2)
         t2 = execucao.obterT1()+execucao.obterT2();
   }

   // -------------
   public int obterNumeroExecucoes(){
      return execucoes.size();
   }

   public int obterNumeroInstrumentos(){
      return instrumentos.size();
   }

   /**
    * Linear search by name that returns the first match, or null when no instrument has that name.
    */
   public M2CInstrumento obterInstrumento(String nome){
      for(int i=0; i<instrumentos.size(); i++){
         if(((M2CInstrumento)instrumentos.get(i)).obterNome().equals(nome)){
            return (M2CInstrumento)instrumentos.get(i);
         }
      }
      return null;
   }
   
   /**
    * Same search as obterInstrumento, but gives the index in the instrument list, or -1 when
    * nothing matches.
    */
   public int obterEntradaIns(String nome){
      for(int i=0; i<instrumentos.size(); i++){
         if(((M2CInstrumento)instrumentos.get(i)).obterNome().equals(nome)){
            return i;
         }
      }
      return -1;
   }

   /**
    * Vector.get throws ArrayIndexOutOfBoundsException for i outside 0 to obterNumeroExecucoes()-1.
    */
   public M2CExecucao obterExecucao(int i){
      return (M2CExecucao)execucoes.get(i);
   }

   // ------------- Escrita

   public void escreverDados(PrintWriter out) throws IOException {

      Date dat = new Date();
      // getMonth is zero-based and getYear counts from 1900, hence the offsets; values are not
      // padded, so day 5 of the third month starts "5-3-".
      int dia = dat.getDate();
      int mes = 1+dat.getMonth();
      int ano = 1900+dat.getYear();
      String datax = dia + "-" + mes + "-" + ano;

      // dt2 is in seconds and split into whole minutes and seconds: 135.7 gives 2 minutes and 15
      // seconds.
      int minutos = (int)(dt2/60);
      int segundos = (int)(dt2-(60*minutos));

      // Pulse length is the quarter-note duration over the pulses per quarter, e.g. 0.5 s / 480 ≈
      // 0.00104 s.
      float tick = durseminima / resolucao;

      out.println(";--------------CARTA ESPECTRAL-------------------");
      out.println(";-------");
      out.println(";;NomeDoArquivo      "+nome+".car");
      out.println(";;Autor:             ");
      out.println(";;ArquivoGeradoPor:  SOM-A");
      out.println(";-------------------------------------------------");
      out.println(";;MetricaDeCompasso: 4 4");
      out.println(";;Andamento:         "+(int)tempo+" semínimas por minuto (bpm)");
      out.println(";-------------------------------------------------");
      out.println(";;Duração:");
      out.println(";;Minutos:           "+minutos);
      out.println(";;Segundos:          "+segundos);
      out.println(";-------------------------------------------------");
      out.println(";;Semínima:          "+durseminima+" s");
      out.println(";;Pulso:             "+tick+" s");
      out.println(";;Resolução:         "+(int)resolucao+" pulsos por semínima");
      out.println(";-------------------------------------------------");
      out.println(";;Origem:            "+nome+".mid");
      out.println(";;DataGeração:       "+datax);
      out.println(";-----");
      out.println(";-------------------------------------------------");
      // The val line writes dt2 as the end value, not t2.
      out.println("(val "+t1+"  "+dt2+"  "+taxaAmostragem+"  "+andamento+
         "  "+transposicao+"  "+norma+"  "+limiteEnv+")");
      out.println("");


      // escreve os instrumentos
      for(int i=0; i<instrumentos.size(); i++){
         ((M2CInstrumento)instrumentos.get(i)).escreverDados(out);
      }

      for(int i=0; i<execucoes.size(); i++){
         ((M2CExecucao)execucoes.get(i)).escreverDados(out);
      }

      // "(end)" closes the card after all instruments and all executions.
      out.println("(end)");
   }

   public void setAndamento(float a) { andamento = a; }
   public void setDT2(float t) { dt2 = t; }
   public void setDurseminima(float t) { durseminima = t; }
   public void setDuracaoT(float total) { duracaoT = total; }
   public void setTempo(float t) { tempo = t; }
   public void setResolution(float r) { resolucao = r; }
   public void setDivisionType (float d) { divisiontype = d; }
   public void setNome(String n) { nome = n; }

   public float getTempo() { return tempo; }
   public float getResolution() { return resolucao; }
   public float getDivisionType() { return divisiontype; }
   public float getDurseminima() { return durseminima; }
   public int getTaxaAmostragem() { return taxaAmostragem; }
   public float getAndamento() { return andamento; }
   public float getTransposicao() { return transposicao; }
   public float getNorma() { return norma; }
}
