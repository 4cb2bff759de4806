package landatia;

import torrerex.AFP;
import torrerex.OperadorMultiSoma;
import torrerex.SomVetorial;

import interpretador.CartaSOM_A;
import interpretador.ExcecaoInstrumentoNaoEncontrado;
import interpretador.ExcecaoNaoHaCarta;
import interpretador.InterpretadorSOM_A;
import interpretador.Nota;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Vector;

/**
   Esta classe encarrega-se de efetivamente sintetizar o som descrito em
   uma carta musical.<br>
   <p>
   Para isso, utiliza um instrumento SOM-A para sintetizar o som de
   cada uma das notas e vai sendo montado o vetor com as amostras
   sintetizadas.
**/


public class InterpretadorPCM extends InterpretadorSOM_A {

    // Todas as notas presentes na carta atual
    private Vector notas;

    // Notas ativas no tempo presente do interpretador
    private Vector notasativas;

    // Contador das notas da carta. Aponta para a proxima nota
    private int proximanota;

    // Tamanho do subsegmento atual
    private long tamanhosubsegmento;

    // Ponteiro no vetor principal de amostras
    private long bufferstart;

    // Vetor de amostras sintetizadas
    private byte[] buffer;

    // Amostras restantes a serem processadas no ultimo segmento
    private int amostrasrestantes;
        
    // Máxima amostra processada (Amostra/Valid?)
    private float amostraVALMAX;

    // Habilita ou não o checking de validade da amostra
    private boolean flagAmostraVALMAX;

    private LinkedList instrumentosVAT;

    /**
     Construtor vazio.
    **/
	 

    public InterpretadorPCM () {
        // The default buffer holds 131072 frames; each frame takes 4 bytes, so a full call returns
        // a 524288-byte array.
        car = null;
        ponteiroInterpretador = 0;  verbose = 1;
        bufferstart = 0;            buffersize = 131072;

        proximanota = 0;
        notasativas = new Vector(10,10);
        amostrasrestantes = buffersize;
        flagAmostraVALMAX = false;
    }

    /**
     Construtor com a CartaSOM_A definida.<br>
     Para isso, utiliza o setCarta ja implementado.
     @param car carta SOM_A
    **/

    public InterpretadorPCM (CartaSOM_A car) throws NullPointerException {
        this();
        setCarta(car);
    }

    /**
        Método retorna o número de amostras restantes a serem processadas no buffer.
    **/

    public int getAmostrasRestantes() {
        return amostrasrestantes;
    }

  /**
      Chama a interpretaçao do buffer com o objetivo de obter o buffer dos dados em forma de bytes.
      @exception ExcecaoNaoHaCarta Em caso de calculo sem carta definida
      @exception ExcecaoInstrumentoNaoEncontrado Em caso de nota com instrumento
                 associado inexistente
      @return Um array de bytes com a seqüência de amostras resultante da interpretação
  **/


  @Override
  public byte[] interpretaADD ()
         throws ExcecaoNaoHaCarta, ExcecaoInstrumentoNaoEncontrado {

        if (car == null)
              throw new ExcecaoNaoHaCarta();

        // obtem ultima amostra da carta
        long lastsample = (long)((car.getT2()-car.getT1())*car.getSR());

        bufferstart = ponteiroInterpretador;
        // Clamps the last buffer to the end of the card: with lastsample 200000 and bufferstart
        // 131072 only 68928 frames remain instead of 131072.
        amostrasrestantes = (bufferstart+buffersize)>=lastsample ?
                (int)(lastsample-bufferstart) : buffersize;

        // Returns null once the pointer reaches or passes the last sample, which tells the caller
        // that the card is finished.
        if (amostrasrestantes <= 0) return null;

        // Each frame holds two 16-bit little-endian channels, left then right, so 4 bytes per
        // frame.
        buffer = new byte[amostrasrestantes*4];

        while (amostrasrestantes > 0) {
            // The order matters: the active notes must be refreshed before the subsegment size is
            // measured, because the size depends on which notes die or start next.
            atualizaNotasAtivas();
            obterTamanhoDoSubSegmento();
            processarSubSegmentoADD();
            // The pointer only advances by whole subsegments, so every sample in a subsegment is
            // rendered with the same set of active notes.
            ponteiroInterpretador += tamanhosubsegmento;
            amostrasrestantes = (int)(amostrasrestantes-tamanhosubsegmento);
	}
        return buffer;
    }

  /**
      Processamento do interpretador dos instrumentos VATs<br/>
      @param ganho double Ganho aproximado dos valores dos instrumentos virtuais
      @exception ExcecaoNaoHaCarta Em caso de calculo sem carta definida
      @exception ExcecaoInstrumentoNaoEncontrado Em caso de nota com instrumento
                 associado inexistente
      @return Um array de bytes com a seqüência de amostras resultante da interpretação
  */

  public byte[] interpretaVAT (double ganho)
         throws ExcecaoNaoHaCarta, ExcecaoInstrumentoNaoEncontrado {

        if (car == null)
              throw new ExcecaoNaoHaCarta();

        // obtem ultima amostra da carta
        long lastsample = (long)((car.getT2()-car.getT1()) * car.getSR());

        bufferstart = ponteiroInterpretador;
        // Same clamping as in interpretaADD, so the last buffer never runs past the end of the
        // card.
        amostrasrestantes = (bufferstart+buffersize) >= lastsample ?
                (int)(lastsample-bufferstart) : buffersize;

        if (amostrasrestantes <= 0) return null;

        buffer = new byte[amostrasrestantes*4];

        while (amostrasrestantes > 0) {
            atualizaNotasAtivas();
            obterTamanhoDoSubSegmento();
            processarSubSegmentoVAT(ganho);
            ponteiroInterpretador += tamanhosubsegmento;
            amostrasrestantes = (int)(amostrasrestantes-tamanhosubsegmento);
	}
        return buffer;
  }

  public byte[] interpretaPURO (double ganho)
         throws ExcecaoNaoHaCarta, ExcecaoInstrumentoNaoEncontrado {

        if (car == null)
              throw new ExcecaoNaoHaCarta();

        // obtem ultima amostra da carta
        long lastsample = (long)((car.getT2()-car.getT1()) * car.getSR());

        bufferstart = ponteiroInterpretador;
        // Same clamping as in interpretaADD, so the last buffer never runs past the end of the
        // card.
        amostrasrestantes = (bufferstart+buffersize) >= lastsample ?
                (int)(lastsample-bufferstart) : buffersize;

        if (amostrasrestantes <= 0) return null;

        buffer = new byte[amostrasrestantes*4];

        while (amostrasrestantes > 0) {
            atualizaNotasAtivas();
            obterTamanhoDoSubSegmento();
            processarSubSegmentoPURO(ganho);
            ponteiroInterpretador += tamanhosubsegmento;
            amostrasrestantes = (int)(amostrasrestantes-tamanhosubsegmento);
        }
        return buffer;
  }

    // atualiza a lista de notas ativas no ponteiro atual do interpretador

    private void atualizaNotasAtivas() {

    // excluir notas mortas da lista de notas ativas
      for (int i=0; i<notasativas.size(); ) {
        Nota n = (Nota) notasativas.get(i);
        // Note times are in seconds, scaled by the card factor getA and by the sample rate to get
        // sample indices; for example t0 1.0 plus duration 0.5, with A 1 and SR 44100, gives
        // noteoff 66150.
        long noteoff = (long) ((n.getT0()+n.getDuration()) * car.getA() *
            car.getSR());

        if (noteoff <= ponteiroInterpretador) {
          // The index is not advanced after a removal, because the next element has shifted into
          // position i.
          notasativas.removeElementAt(i);
        }
        else {
          i++;
        }
      }

    // incluir notas nascidas na lista de notas ativas
      long noteon = ponteiroInterpretador;
      long carTA = (long) (car.getEXE().getTA() *  car.getA() *car.getSR());
      long carTB = (long) (car.getEXE().getTB() *  car.getA() * car.getSR());

      // This relies on the notes being ordered by start time; the loop stops at the first note
      // that starts after the pointer.
      while (noteon<=ponteiroInterpretador &&
          proximanota< notas.size()) {
        Nota n = (Nota) notas.get(proximanota);
        noteon = (long) (n.getT0() * car.getA() * car.getSR());
        long noteoff = noteon +
                       (long) (n.getDuration() * car.getA() * car.getSR());
        if (noteon <= ponteiroInterpretador)  {
           // A note is added only if it overlaps the execution window between TA and TB and is
           // still sounding; it is consumed in either case, so a skipped note is never checked
           // again.
           if (noteon <= carTB && noteoff > carTA &&
               noteoff > ponteiroInterpretador) {
              notasativas.add(n);
           }
        // proximanota advances only for notes already started, so a future note stays pending for
        // a later call.
        proximanota++;
        }
      }
    }

    // obtem o tamanho do subsegmento atual

    private long obterTamanhoDoSubSegmento() {

        // obtem tamanho considerando limite do buffer
        long subsegmentend = ponteiroInterpretador + amostrasrestantes;

        // verifica se ha alguma nota ativa que morra antes
        Enumeration e = notasativas.elements();
        while (e.hasMoreElements()) {
            Nota n = (Nota) e.nextElement();
            // The subsegment is cut at the earliest note-off, so the set of active notes stays
            // constant inside it.
            long noteoff = (long)((n.getT0()+n.getDuration()) * car.getA() * car.getSR());
            if (noteoff < subsegmentend)
          subsegmentend = noteoff;
        }

        // verifica se ha alguma nota que nasca antes
        if (proximanota<notas.size()) {
          Nota n = (Nota) notas.get(proximanota);
        long noteon = (long) (n.getT0() * car.getA() * car.getSR());
        // The check "noteon > ponteiroInterpretador" keeps the size positive; a note starting
        // exactly at the pointer would otherwise give a zero-length subsegment.
        if (noteon < subsegmentend && noteon > ponteiroInterpretador)
            subsegmentend = noteon;
        }
        else {
          long lastsample = (long) ((car.getT2()-car.getT1()) * car.getSR());
            // When no note is pending, the subsegment stops at the end of the card.
            if (lastsample < subsegmentend)
          subsegmentend = lastsample;
        }

        tamanhosubsegmento = subsegmentend - ponteiroInterpretador;

        return tamanhosubsegmento;
    }

    /**
       Método que efetivamente processa o subsegmento atual.<br>
       Obtém o valor de cada nota no ponteiro atual, soma os dois valores
       (já que é mono) e obtém o resultado total, colocando no vetor de saida.
       @exception ExcecaoInstrumentoNaoEncontrado Caso não exista instrumento
    **/

    private void processarSubSegmentoADD() throws ExcecaoInstrumentoNaoEncontrado {

        InstrumentoAditivo ins;
        int activeunits = 0;

        // The byte offset into the buffer comes from frames already written in this call; for
        // example pointer 1000 with bufferstart 0 gives offset 4000.
        int bytesprocessed = (int) (ponteiroInterpretador - bufferstart) *  4;  // 4 bytes por amostra, 2 canais
        Vector activeinstruments = new Vector(10, 10);

        // calcular instrumentos nas notas ativas
        Enumeration e = notasativas.elements();
        while (e.hasMoreElements()) {
            Nota n = (Nota) e.nextElement();
            ins = car.getInstrumento(n.getNome());
            if (ins!=null) {
               // A fresh clone is made for each note, so the per-note state (clock, frequency,
               // amplitude) does not leak between notes that share an instrument.
               ins = (InstrumentoAditivo) ins.clone();
               long noteon = (long) (n.getT0() * car.getA() * car.getSR());
               ins.setSR(car.getSR());
               ins.setFrequencia(n.getFrequency()*car.getT());
               ins.setDuracao(n.getDuration()*car.getA());
               ins.setAmplitude(n.getAmplitude() * car.getN() *ins.getGanho());
               ins.reset();
               ins.setSubInstrumento(n.getSubInstrumento());

               /*  ajuste do relogio do instrumento para ponteiro atual */
               ins.setRelogio(ponteiroInterpretador - noteon);

               activeinstruments.addElement(ins);
               activeunits += ins.numActiveUnits();
            }
        }

      // executar o instrumento nas notas ativas
      // DEBUG: verificar extensao quadrafonica futura...
        for (int i=0; i<tamanhosubsegmento; i++) {
            float left = 0;
            float right = 0;
            e = activeinstruments.elements();
            while (e.hasMoreElements()) {
                ins = (InstrumentoAditivo) e.nextElement();
                // getValue is called twice per frame with no clock advance in between, so both
                // channels get the same mono value.
                left += ins.getValue();
                right += ins.getValue();
                ins.relogio();    // avança relogio do instrumento em uma amostra
            }
            if (left>amostraVALMAX) amostraVALMAX = left;
            if (right>amostraVALMAX) amostraVALMAX = right;

            // The cast to short truncates toward zero; values outside -32768 to 32767 wrap around
            // instead of saturating.
            short sampleleft  = (short) left;
            short sampleright = (short) right;

            // Little-endian order, low byte first, for each 16-bit channel.
            buffer[bytesprocessed]  = (byte) (sampleleft);
            buffer[bytesprocessed + 1] = (byte) (sampleleft >> 8);
            buffer[bytesprocessed + 2] = (byte) (sampleright);
            buffer[bytesprocessed + 3] = (byte) (sampleright >> 8);

            bytesprocessed += 4;
        }
    }

  /**
     Constrói um instrumento virtual com apenas uma unidade H.<br/>
     Com base na análise Espectral de todas as unidades do instrumento ADD construímos
     o instrumento VAT de referência para a determinação dos valores reais nos ADDs
     @param insADD Instr. do tipo ADD lido a partir de uma carta
     @param nota Not. em execução que determina a freqüência emitida
     @return Inst. de tipo VAT formado a partir da soma vetorial do ADD + ganhos lambda por unidade
  */

  public InstrumentoAditivo constroiInstrumentoVAT(InstrumentoAditivo insADD, Nota nota) {
      // The list is replaced on every call, so it keeps only the state of the most recent
      // construction.
      instrumentosVAT = new LinkedList();
      Unidade_H[] uhv = insADD.getActiveUnits();
      Envoltoria eu;
      float amp;
      float fre;
      float fas;
      float hu;
      float pu;
      float lambda = 0.5F;
      
      // sons vetoriais de cada unidade do instrumento ADD
      LinkedList listons = new LinkedList();
      
      for (int k=0; k<uhv.length; k++) {
          //obtenção dos atributos de cada unidade
          eu = uhv[k].getEnvelope();
          float envmax = eu.getCURV().getMaxValue();
          hu = uhv[k].getH();
          pu = uhv[k].getPhase();
          // Only the lambda of the last unit survives; that value becomes the lambda of the single
          // resulting unit.
          lambda = uhv[k].getLambda();
          amp = envmax;
          fre = hu * nota.getFrequency();
          fas = pu;
          listons.add(new SomVetorial(new AFP(amp, fre, fas)));
      }
      
      //definido o instrumento, determinado resultado da operação de soma VATec
      OperadorMultiSoma operador = new OperadorMultiSoma(listons);
      SomVetorial vat = operador.getVectorAdditionTone();
      // h is the ratio of the vector-sum frequency to the note frequency; a note with frequency
      // zero yields an infinite or NaN value.
      double h = vat.getFrequency() / nota.getFrequency();//fazer um try de divisão por zero, e depois como tratar isto?
      
      //criando a única unidade H com VAT na forma atr01,atr02,atr03...
      Unidade_H uh1 = new Unidade_H();
      TabelaLin curva = new TabelaLin(720.0F);
      float menv = (float) vat.getAmplitude();
      // A flat envelope at the summed amplitude, from 20 to 500 on a 720-point table.
      curva.addPoint(20.0F, menv);
      curva.addPoint(500.0F, menv);
      Envoltoria env = new Envoltoria(curva);
      uh1.setH((float)h);
      uh1.setPhase((float)vat.getPhase());
      uh1.setEnvoltoria(env);
      uh1.setLambda(lambda);
      
      InstrumentoAditivo insV = new InstrumentoAditivo();
      insV.addUnit(uh1);
      insV.setNome(insADD.getNome());
      insV.setVigencia(insADD.getVigencia());
      return(insV);
      
  }

    
    private void processarSubSegmentoVAT(double ganho) throws ExcecaoInstrumentoNaoEncontrado{
        
        
        InstrumentoAditivo insvat;
        
        //Enumeração das notas que estão tocando no momento, caso haja paralelismo monofônico
        Enumeration notas = notasativas.elements();
        int activeunits = 0;
        int bytesprocessed = (int) (ponteiroInterpretador - bufferstart) * 4;
        Vector activeinstruments = new Vector(10,10);
        
        //calcular instrumentos nas notas ativas
        while (notas.hasMoreElements()) {

            Nota n = (Nota) notas.nextElement();

            //Obtém o instrumento ADD da orquestra pelo nome
            InstrumentoAditivo insadd = getInsPeloNome(car.getOrquestra(), n.getNome());
            // insadd is null when the orchestra has no instrument with that name; the note is then
            // silent, as in interpretaADD.
            insvat = insadd == null ? null : constroiInstrumentoVAT(insadd, n);//Instrumento virtual de VAT para a nota n (com uh unico)
                
            // A new VAT instrument is built for every active note on every subsegment, so it is
            // not cloned before use.
            if (insvat != null) {

                long noteon = (long) (n.getT0() * car.getA() * car.getSR());
                insvat.setSR(car.getSR());
                insvat.setFrequencia(n.getFrequency() * car.getT());
                insvat.setDuracao(n.getDuration() * car.getA());
                insvat.setAmplitude(n.getAmplitude() * car.getN() * insvat.getGanho());
                insvat.reset();
                insvat.setSubInstrumento(n.getSubInstrumento());

                /*  ajuste do relogio do instrumento para ponteiro atual */
                insvat.setRelogio(ponteiroInterpretador - noteon);

                activeinstruments.addElement(insvat);
                activeunits += insvat.numActiveUnits();
            }
        }//fim da criação de todos instrumentos de uma unidade análogos 
        

        // executar o instrumento nas notas ativas
        for (int i = 0; i < tamanhosubsegmento; i++) {
            float left = 0;
            float right = 0;

            Enumeration ai = activeinstruments.elements();
            while (ai.hasMoreElements()) {
                insvat = (InstrumentoAditivo) ai.nextElement();
                left += insvat.getValue();
                right += insvat.getValue();
                insvat.relogio();	// avança relogio do instrumento em uma amostra
            }
            if (left > amostraVALMAX) {
                amostraVALMAX = left;
            }
            if (right > amostraVALMAX) {
                amostraVALMAX = right;
            }

            // The gain is applied before the truncation to short, while amostraVALMAX records the
            // value before the gain.
            short sampleleft = (short) (ganho * left);
            short sampleright = (short) (ganho * right);

            buffer[bytesprocessed] = (byte) (sampleleft);
            buffer[bytesprocessed + 1] = (byte) (sampleleft >> 8);
            buffer[bytesprocessed + 2] = (byte) (sampleright);
            buffer[bytesprocessed + 3] = (byte) (sampleright >> 8);

            bytesprocessed += 4;
        }
    }
    
    InstrumentoAditivo getInsPeloNome(LinkedList instrumentos, String nome) {
        InstrumentoAditivo ins;
        for (int i = 0; i < instrumentos.size(); i++) {
            ins = (InstrumentoAditivo) instrumentos.get(i);
            String nomelido = ins.getNome();
            // The orchestra entry is returned as it is, not cloned; the first name that matches
            // wins.
            if (nomelido.equals(nome)) {
                return ins;
            }
        }
        return null;
}
    
    private void processarSubSegmentoPURO(double ganho) throws ExcecaoInstrumentoNaoEncontrado {

        InstrumentoAditivo ins = new InstrumentoAditivo();
        
        //Construção do instrumento puro com A=1000
        Unidade_H uh = new Unidade_H();
        // A fixed flat envelope of amplitude 1000 between points 20 and 500, with harmonic 1, so
        // each note plays a plain tone at its own frequency.
        TabelaLin curva = new TabelaLin(720.0F);
        curva.addPoint(20.0F, 1000.0F);
        curva.addPoint(500.0F, 1000.0F);
        Envoltoria env = new Envoltoria(curva);
        uh.setH(1.0F);
        uh.setPhase(90.0F);
        uh.setEnvoltoria(env);
        uh.setLambda(0.5F);
        ins.addUnit(uh);//criado ins

        // Every note gets its own clone of this template, so clocks do not interact.
        InstrumentoAditivo insPUR = (InstrumentoAditivo) ins.clone();

        int activeunits = 0;

        int bytesprocessed = (int) (ponteiroInterpretador - bufferstart) * 4; // 4 bytes por amostra, 2 canais
        Vector activeinstruments = new Vector(10, 10);

        // calcular instrumentos nas notas ativas
        Enumeration e = notasativas.elements();
        while (e.hasMoreElements()) {
            Nota n = (Nota) e.nextElement();
            ins = (InstrumentoAditivo) insPUR.clone();
            if (ins != null) {
                long noteon = (long) (n.getT0() * car.getA() * car.getSR());
                ins.setSR(car.getSR());
                ins.setFrequencia(n.getFrequency() * car.getT());
                ins.setDuracao(n.getDuration() * car.getA());
                // Unlike the ADD path, no instrument gain is applied here.
                ins.setAmplitude(n.getAmplitude() * car.getN());
                ins.reset();
                /*  ajuste do relogio do instrumento para ponteiro atual */
                ins.setRelogio(ponteiroInterpretador - noteon);
                

                activeinstruments.addElement(ins);
                activeunits += ins.numActiveUnits();
            }
        }

        // executar o instrumento nas notas ativas
        // DEBUG: verificar extensao quadrafonica futura...
        for (int i = 0; i < tamanhosubsegmento; i++) {
            float left = 0;
            float right = 0;
            e = activeinstruments.elements();
            while (e.hasMoreElements()) {
                ins = (InstrumentoAditivo) e.nextElement();
                left += ins.getValue();
                right += ins.getValue();
                ins.relogio(); // avança relogio do instrumento em uma amostra
            }
            if (left > amostraVALMAX) {
                amostraVALMAX = left;
            }
            if (right > amostraVALMAX) {
                amostraVALMAX = right;
            }
            short sampleleft = (short) (ganho * left);
            short sampleright = (short) (ganho * right);
            buffer[bytesprocessed] = (byte) (sampleleft);
            buffer[bytesprocessed + 1] = (byte) (sampleleft >> 8);
            buffer[bytesprocessed + 2] = (byte) (sampleright);
            buffer[bytesprocessed + 3] = (byte) (sampleright >> 8);
            bytesprocessed += 4;
        }

}
    /**
      Reposiciona o ponteiro para o local especificado.
      E sobrecarregado para obter a proxima nota a ser lida apos o ponteiro atual.
      @param position long contendo a localização desejada
      @exception ExcecaoNaoHaCarta Em caso de calculo sem carta definida
      @return long Resultado da operação com carta definida
      @exception IllegalArgumentException Se o parametro recebido for menor que o segundo inicial
    **/

    @Override
    public long seek(long position)  throws ExcecaoNaoHaCarta, IllegalArgumentException {

        super.seek(position);
        // the active notes are found again from the first note on
        notasativas.clear();
        proximanota = 0;
        // acha a primeira nota ativa na posicao atual
        int i =0;
        try {
           // The loop ends either when a sounding note is found or when get runs past the end and
           // throws ArrayIndexOutOfBoundsException; both paths leave through the empty catch.
           while (true) {
           Nota n = (Nota) notas.get(i);
           long noteon = (long) (n.getT0() * car.getA() * car.getSR());
           long noteoff = noteon + (long)(n.getDuration() * car.getA() * car.getSR());

           // If no note is sounding at the position, proximanota stays 0 and atualizaNotasAtivas
           // passes over the notes that have ended.
           if (noteon<=ponteiroInterpretador && noteoff>ponteiroInterpretador) {
              proximanota = i;
              throw new ArrayIndexOutOfBoundsException(); // sai do While  & loop catch
           }
           i++;
        }
	}
        catch (ArrayIndexOutOfBoundsException e) {}
        return ponteiroInterpretador;
    }


    /**
      Método que define a CartaSOM_A a ser processada.<br>
      Sobrecarga o método do Pai para inicializar a variável das notas da carta.<br>
      Como não guardamos a carta, a variável car é utilizada em seu lugar
      @param car carta SOM_A a ser definida
      @exception NullPointerException Erro em caso da carta enviada ser nula
      @return CartaSOM_A carta definida
    **/

    @Override
    public CartaSOM_A setCarta (CartaSOM_A car) throws NullPointerException {
        super.setCarta(car);
        // The notes of the card are cached here so that the interpretation loops can index them
        // directly.
        notas = car.getNotas();
        // a new card starts from its own first note, with none of the old card's notes sounding
        proximanota = 0;
        notasativas.clear();
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so
        // all-negative or silent output leaves the peak at that tiny value.
        amostraVALMAX = Float.MIN_VALUE;
        return car;
    }

    /**
        Método que retorna o valor pico registrado nas amostras sonoras interpretadas
    **/

    public float getAmostraVALMAX() {
        return amostraVALMAX;
    }

    public boolean getFlagAmostraVALMAX() {
        return flagAmostraVALMAX;
    }

    /**
        Método para habilitar a checagem dos valores das amostras virtuais.
    @param s Boolean se a checagem será ou não feita
    **/

    public void setSampleChecking(boolean s) {
        flagAmostraVALMAX = s;
    }
}
