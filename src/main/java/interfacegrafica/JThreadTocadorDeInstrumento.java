package interfacegrafica;

import landatia.InstrumentoAditivo;

/**
 * Reproduz o som do instrumento especificado como instrumentThread
 * como sendo a nota da escala especificada
 */
class JThreadTocadorDeInstrumento extends Thread {


    private static final int        DEFAULT_BUFFER_SIZE = 32768;


    // the instrument we are playing
    private InstrumentoAditivo          instrument;
    
    // the sampling rate of the instrument
    private int                     samplingRate;


    // array of the buffers generated for this instrument
    private byte[][]                buffers;
    
    // thread that actually synthesizes the instrument buffers
    private JThreadInterpretadorDeInstrumento instrumentThread;

    // the thread that actually plays the buffers
    private Thread                  playThread;

    // the thread that actually plays the buffers
    JThreadTocador                    playback;
    private boolean                 progress;
    
    // the default parameters the instrument is played under
    private static float   PLAY_FREQUENCY = 440.0f;
    private static float   PLAY_DURATION = 1.5f;
    private static int     PLAY_SAMPLINGRATE = 44100;
    private static float   PLAY_AMPLITUDE = 1.0f;


//////////////
    public JThreadTocadorDeInstrumento(InstrumentoAditivo instrument, String subInstrument, float frequency, float duration, float amplitude, int samplingRate, boolean progress)
    {
        this.instrument = instrument;
        this.samplingRate = samplingRate;
        this.progress = progress;
        // These are static, so every new instance overwrites the defaults seen by all instances.
        PLAY_FREQUENCY = frequency;
        PLAY_DURATION = duration;
        PLAY_SAMPLINGRATE = samplingRate;
        PLAY_AMPLITUDE = amplitude;


        // One slot per buffer of 32768 frames (4*32768 bytes), plus one for the remainder; e.g.
        // 44100 Hz for 1.5 s is 66150 frames, giving 3 slots.
        this.buffers = new byte[(int)((samplingRate*duration)/DEFAULT_BUFFER_SIZE)+1][];

        instrumentThread = new JThreadInterpretadorDeInstrumento(buffers, DEFAULT_BUFFER_SIZE, instrument, subInstrument, frequency, duration, amplitude, samplingRate);
        instrumentThread.startInterpret();

        playThread = null;
    }



    public void abortInterpret() {
        // Only aborts once playback has started; before startPlay the interpreter keeps running.
        if (playThread != null){
            playThread = null;
            instrumentThread.stopInterpret();
            instrumentThread = null;
        }
    }


    public void startPlay() {
        playThread = new Thread(this);
        playThread.start();
    }


    public void stopPlay() {
        if (playThread != null){
            instrumentThread.stopInterpret();
            playThread = null;
        }
    }

    
    // feito para tocar uma nota do instrumento
    public void run() {
        Thread currentThread = Thread.currentThread();

        if (instrumentThread == null) {
            return;
        }
        instrumentThread.reset();
        // Each slot gets a 4*32768-byte stride in buf, so any buffer longer than that would
        // overlap the next slot.
        byte[] buf = new byte[buffers.length*4*DEFAULT_BUFFER_SIZE];
        for (int i = 0; i < buffers.length; i++) {
        	// stopPlay clears playThread, which makes this check end the copy early without
        	// playing.
        	if (playThread != currentThread) {
                return;
            }
            byte[] buffer = instrumentThread.nextBuffer();
                        System.out.println("buffer="+buffer);
            System.arraycopy(buffer, 0, buf, i*4*DEFAULT_BUFFER_SIZE, buffer.length);
        }
        // The player gets no JInterface, so progress must be false here.
        JThreadTocador playback = new JThreadTocador(buf, samplingRate, buf.length, false);
        
        playback.startPlay();
    }

    /**
     * Same as run() but without the debug print; nothing shown calls it.
     */
    public void runXXX() {
        Thread currentThread = Thread.currentThread();

        if (instrumentThread == null) {
            return;
        }
        instrumentThread.reset();
        byte[] buf = new byte[buffers.length*4*DEFAULT_BUFFER_SIZE];
        for (int i = 0; i < buffers.length; i++) {
        	if (playThread != currentThread) {
                return;
            }
            byte[] buffer = instrumentThread.nextBuffer();
            System.arraycopy(buffer, 0, buf, i*4*DEFAULT_BUFFER_SIZE, buffer.length);
        }
        JThreadTocador playback = new JThreadTocador(buf, samplingRate, buf.length, false);
        
        playback.startPlay();
    }


    ///////// SETTERS //////////////
    public void setPLAY_FREQUENCY (float f) {PLAY_FREQUENCY = f;}
    public void setPLAY_DURATION (float d) {PLAY_DURATION = d;}
    public void setPLAY_SAMPLINGRATE (int s) {PLAY_SAMPLINGRATE = s;}
    public void setPLAY_AMPLITUDE (float amp) {PLAY_AMPLITUDE = amp;}
} // fecha classe
