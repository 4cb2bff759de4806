package interfacegrafica;

import landatia.InstrumentoAditivo;

/**
 *  Classe que interpreta um instrumento construído de forma assíncrona.
 *  Esta classe usa o paradigma de interpretar os buffers a medida que eles são requeridos.
 *  Desta forma pode-se utilizar um tamanho de buffer de tamanho reduzido ou elevado ou
 *  buffers "bloco" ou "variável",
 *
 *  Este módulo é um elemento de bloqueio (lock) do processo de interpração do instrumento.
 *
 *
 */
class JThreadInterpretadorDeInstrumento extends Thread {

    // construtor
    InstrumentoAditivo instrumento;
    String subInstrumento;
    //
    int taxaDeAmostragem;

    float duracao;
    float amplitude;
    float frequencia;
    //
    byte buffers[][];
    int amostrasPorBuffer; // número de amostras por buffer
    int buffersUsados;
    int nextReadBuffer;
    //
    boolean interpretacaoCompleta;

    Thread threadInterpretador;

    /**
     * Construtor.
     */
    public JThreadInterpretadorDeInstrumento(byte buffers[][],
            int amostrasPorBuffer,
            InstrumentoAditivo ins,
            String subInstrumento,
            float frequencia,
            float duracao,
            float amplitude,
            int taxaDeAmostragem) {
        // The instrument is cloned, so its clock and reset state do not disturb the caller's
        // instance.
        this.instrumento = (InstrumentoAditivo) ins.clone();
        this.subInstrumento = subInstrumento;
        this.frequencia = frequencia;
        this.amplitude = amplitude;
        this.duracao = duracao;
        this.taxaDeAmostragem = taxaDeAmostragem;
        this.buffers = buffers;
        this.amostrasPorBuffer = amostrasPorBuffer;
        this.threadInterpretador = null; //não iniciada

        this.nextReadBuffer = 0;
        this.interpretacaoCompleta = false;
    } //fim-construtor

    /**
     * Inicia a thread de interpretação do instrumento.
     */
    public void startInterpret() {
        if (threadInterpretador == null) {
            // This wraps this object in a second thread that runs the same run(); the loop stays
            // active only on the thread stored in threadInterpretador.
            threadInterpretador = new Thread(this);
            threadInterpretador.start();
        }
    }

    /**
     * Finaliza a thread de interpretação do instrumento, e atribui o valor nulo
     * ao objeto threadInterpretador para eliminar o objeto da memória.
     */
    public void stopInterpret() {
        if (threadInterpretador != null) {
            threadInterpretador.stop();
            threadInterpretador = null;
        }
    }

    /**
     * Retorna o número de buffers usados.
     */
    public int numUsedBuffers() {
        return buffersUsados;
    }

    /**
     * Verifica se a interpretação está completa.
     */
    public boolean isComplete() {
        return interpretacaoCompleta;
    }

    /**
     * Retorna o próximo buffer interpretado, aguardando até que esteja
     * disponível, ou nulo se não houver mais buffers.
     */
    public synchronized byte[] nextBuffer() {
        // Once every slot has been read, the method returns null instead of waiting forever.
        if (nextReadBuffer >= buffers.length) {
            return null;
        }
        try {
            // The loop waits until the producer has filled past the read index; it is woken by
            // notify() in run().
            while (nextReadBuffer >= buffersUsados) {
                wait();
            }
        } catch (Exception e) {
        }
        return buffers[nextReadBuffer++];
    }

    /**
     * Reseta o buffer a ser interpretado.
     */
    public void reset() {
        nextReadBuffer = 0;
    }

    /**
     * A thread da interpretação: preenche os buffers e notifica quem aguarda em nextBuffer().
     */
    @Override
    public void run() {
        byte[] data;
        // Total samples is rate times duration; for example, 44100 × 1.5 gives 66150 frames.
        int amostrasRemanescentes = (int) (taxaDeAmostragem * duracao);
        Thread currentThread = Thread.currentThread();
        int bufferSize = amostrasPorBuffer;

        // SETAR PARAMETROS DA INTERPRETAÇÃO DO INSTRUMENTO:
        //

        instrumento.setSR(taxaDeAmostragem);
        instrumento.setFrequencia(frequencia);
        instrumento.setDuracao(duracao);
        instrumento.setAmplitude(amplitude);

        // RESETAR o instrumento
        //            (deve anteceder o setSubinstrumento()):

        instrumento.reset();
        instrumento.setSubInstrumento(subInstrumento);

        // {TAMANHO DO BUFFER: 1+1 SAMPLE OF LEFT + RIGHT}:
        data = new byte[bufferSize * 4];

        this.buffersUsados = 0;

        // Stops once every buffer is filled.
        while (threadInterpretador == currentThread && buffersUsados < buffers.length) {
            if (amostrasRemanescentes < amostrasPorBuffer) { //último buffer
                data = new byte[amostrasRemanescentes * 4];  //preencher o buffer
                for (int j = 0; j < data.length; j++) {
                    data[j] = 0;
                }
                bufferSize = amostrasRemanescentes; // amostras restantes
            } //-fim-if(amostrasRemanescentes...)-

            int dataPos = 0;
            for (int i = 0; i < bufferSize; i++) { //{interpretação das amostras do buffer}
                float left = instrumento.getValue(); // leitura do valor de amplitude de dada amostra
                // Left and right are two consecutive getValue() calls made before one clock tick.
                float right = instrumento.getValue();
                instrumento.relogio(); // incremento da amostra para obter próxima amostra

                // {little endian}

                short shortLeft = (short) (int) left;
                // Casting to short keeps only the low 16 bits, so values outside ±32767 wrap
                // instead of clipping.
                short shortRight = (short) (int) right;

                data[dataPos++] = (byte) shortLeft;
                data[dataPos++] = (byte) (shortLeft >> 8);
                data[dataPos++] = (byte) shortRight;
                data[dataPos++] = (byte) (shortRight >> 8);
            } // -fim-loop-for:i-

            //
            // ARMAZENAMENTO E LOCK DE DADOS  = synchronized
            //

            synchronized (this) {
                if (buffers.length > buffersUsados) {
                    buffers[buffersUsados] = new byte[data.length];     // aloca memória para o buffer corrente
                    System.arraycopy(data, 0, buffers[buffersUsados], 0, data.length); // copia o buffer inteiro
                    buffersUsados++; // aumenta o buffer utilizado.
                    // The lock is held only while a buffer is stored, so the reader in nextBuffer()
                    // takes each buffer while the next one is interpreted.
                    notify(); // LOCK {desimpedir o processo nextBuffer()}
                    interpretacaoCompleta = true; // intepretação completa
                }
            }
            amostrasRemanescentes -= bufferSize; // dimunui o tamanho da amostra a cada laço de interpretação
        } // -fim-loop-while:do-
    } // -end- run
} // -end- class JThreadInterpretadorDeInstrumento();
