/*
 * Plays raw 16-bit signed little-endian stereo PCM through a javax.sound SourceDataLine on a
 * worker thread, taking the bytes either from an array given to the constructor or by streaming a
 * file in 131072-byte chunks. startPlay creates the worker. run opens the line and sizes the
 * JInterface progress bar from the file length. It then writes chunks while the volatile thread
 * field is set, closes the line, resets the bar and calls stopPlay on each registered controller.
 * Other threads stop, pause or resume the worker through that field, and clearing it is how a stop
 * is requested. progresso turns bytes written into elapsed seconds for the bar and the waveform.
 */
package interfacegrafica;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

import landatia.ControladorDaAcaoDeTocar;

public class JThreadTocador extends Thread {
	/**
	 * Chunk size in bytes for reading the file and for slicing the buffer before each line.write.
	 */
	private static final int DEFAULT_READ_BUFFER_SIZE = 131072;
	/**
	 * Requested line buffer size in bytes, used both for DataLine.Info and for line.open.
	 */
	private final int bufSize = 131072;
    private String errStr;
    private SourceDataLine line;
    /**
     * The worker that runs run(). It is volatile because other threads clear it to ask the loops
     * to stop, and the loops test it before each chunk.
     */
    private volatile Thread thread = null;
    private byte[] buffer = new byte[0];
    private float samplingRate;
    private AudioInputStream audioInputStream;
    private int bufferOfline;
    private String filename;
    private Vector playControllers;
    /**
     * True plays from buffer. False re-reads filename inside run().
     */
    private boolean isbuffer;
    private volatile boolean isrunning = false;
    private boolean showprogress = true;
    private JInterface jsai = null;
    
    /**
     * Buffer mode: no file name and no JInterface are set, so the progress bar setup in run() is
     * skipped by its catch.
     */
    public JThreadTocador(byte [] buffer, int sampleRate, int bufferOfline, boolean progress) {
    	this.buffer = buffer;
        thread = null;
        samplingRate = sampleRate;
        audioInputStream = null;     
       	this.bufferOfline = bufferOfline;
        playControllers = new Vector(5, 5);
        isbuffer = true;
        showprogress = progress;
    }
    
    
    /**
     * File mode without an interface, so no progress is drawn.
     */
    public JThreadTocador(int samplingRate_, String filename_) {
    	File f = new File(filename_);
        thread = null;
        filename = filename_;
        samplingRate = samplingRate_;
        audioInputStream = null;     
        playControllers = new Vector(5, 5);
        showprogress = false; // sem interface não há barra de progresso
    	// A missing file leaves the buffer empty: run() finds no file to play and ends as usual.
    	if(!f.exists())return;		
        loadBuffer();
        isbuffer = false;
    }  
    /**
     * File mode with an interface. showprogress keeps its default of true, so each chunk written
     * updates the bar.
     */
    public JThreadTocador(JInterface jsai_, int samplingRate_, String filename_) {
    	jsai = jsai_;
    	File f = new File(filename_);
        thread = null;
        filename = filename_;
        samplingRate = samplingRate_;
        audioInputStream = null;
        playControllers = new Vector(5, 5);
    	if(!f.exists())return;		
        loadBuffer();
        isbuffer = false;
    }    
    
    
///////////////////////
    public void startPlay() {
        errStr = null;      
        // A second call while a worker exists does nothing, so only one worker plays at a time.
        if(thread == null)
        {
           	// The worker wraps this object as a Runnable. This object's own Thread.start is not
           	// used.
           	thread = new Thread(this);
            thread.setName("Tocar");
            thread.start();
        }
    } 
    ///////////////////////
    public void loadBuffer() 
    { // le um dadeiro arquivo de audio DESCOMPRIMIDO ou um gerado
      try{
    	int bufferSize = DEFAULT_READ_BUFFER_SIZE;
        RandomAccessFile input = new RandomAccessFile(filename, "r");
        long remaining = input.length();   
       	// bufferOfline ends up equal to the file length in bytes.
       	bufferOfline = (int) remaining;
        buffer = new byte[(int) remaining]; 
        int j = 0;     
        	
        while (remaining > 0 ) { 
            // Reads min(131072, remaining) per pass, e.g. a 300000-byte file is read as 131072,
            // 131072 and 37856 bytes, copied in order via j.
            bufferSize = bufferSize < remaining ? bufferSize : (int)remaining;                
        	byte[] data = new byte[bufferSize];
        	remaining -= bufferSize;
            input.read(data);
            for(int i = 0 ; i < data.length ; i++, j++) buffer[j] = data[i];            
        }
      }catch(Exception ex) {System.out.println("nao foi possível rodar ..." + ex);}
    }

//////////////////// 
    public void stopPlayback() {
        // With thread cleared, run() leaves its loop after the chunk being written and ends as
        // usual: the line is closed, the controllers are told and the progress bar is cleared.
        Thread tocando = thread;
        thread = null;
        if(tocando != null)
        {
          // Resumed first because a suspended worker would never reach its loop test, and join
          // would then wait forever.
          tocando.resume();
          // join returns only after run() has closed the line and notified the controllers.
          try { tocando.join(); } catch (InterruptedException ex) { }
        }
    }
///////////////////
    public void pausePlayback()
    {
        if(thread != null)
        {   
          thread.suspend();
        }
    }
///////////////////
    public void resumePlayback()
    {
        if(thread != null)
        {   
          thread.resume();
        }
    }    

////////////////////    
    private void shutDown(String message) {
        // Records the message in errStr and prints it to stderr. A null message, as passed at the
        // end of run(), prints nothing.
        if( (errStr = message) != null )
            System.err.println(errStr);

        if( thread != null )
        {
            // Clearing thread makes both play loops exit before their next chunk.
            thread = null;
        }
    }
/// se está ou não rodando
    public boolean isrunning() {
       	return isrunning;
    }


////////////////////
    public void run() 
    {	 
    	isrunning = true;
        // 16 bits, 2 channels, 4-byte frames, little-endian, so one second at 44100 Hz is 176400
        // bytes.
        AudioFormat format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, samplingRate, 16, 2, 4, samplingRate, false);
        DataLine.Info info = new DataLine.Info(SourceDataLine.class, format, bufSize);
        if( !AudioSystem.isLineSupported(info) ) {
            shutDown("Linha " + info + " não tem suporte.");
            return;
        }
        try {
           	line = (SourceDataLine) AudioSystem.getLine(info);
           	line.open(format, bufSize);
        } catch (LineUnavailableException ex) { 
            shutDown("Não foi possível abrir a linha: " + ex);
            return;
        }
     
     
        int frameSizeInBytes = format.getFrameSize();
        int bufferLengthInFrames = line.getBufferSize() / 8;
        int bufferLengthInBytes = bufferLengthInFrames * frameSizeInBytes;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int numBytesRead = 0;
        int ixbuf = 0;
        int porcao = 0;
        int restante = buffer.length;
        int bufferSize = DEFAULT_READ_BUFFER_SIZE;
        
        try{// zerar barra de progresso e comprimento
          RandomAccessFile arqb = new RandomAccessFile(filename, "r");
          long total = arqb.length();
          // Seconds = bytes / (4 * rate), e.g. 1764000 bytes at 44100 Hz gives a bar maximum of
          // 10.
          float segundosT = total/(( (float)4)*samplingRate);
          jsai.progress.setValue(0);
          jsai.progress.setMaximum((int)segundosT);
          // pcm_vez 0, 1 or 2 picks the bar colour. Any other value leaves it as it is.
          switch(jsai.pcm_vez){
          	case 0: jsai.setProgressForeground1(); break;
          	case 1: jsai.setProgressForeground2(); break;
          	case 2: jsai.setProgressForeground3(); break;
          }
        }catch(Exception ex) { }        

       line.start();
	   if (isbuffer == true) {
            // Loop ends after the last chunk, or when stopPlayback/shutDown clears thread from
            // outside.
            while (restante > 0 && thread != null) {  // toca de um buffer e não arquivo
                // Chunk is min(131072, restante), e.g. 300000 bytes play as 131072, 131072 and
                // 37856. ixbuf carries the read position across passes.
                bufferSize = bufferSize < restante ? bufferSize : restante;                
        		byte[] data = new byte[bufferSize];
           		try {
                  // When the remaining bytes fit in this chunk it is the final one, and restante
                  // drops to 0.
                  if (data.length < restante) {
                        porcao = data.length;
                        restante -= porcao;
                        for(int i = 0 ; i < data.length ; i++, ixbuf++) 
                        	data[i] = buffer[ixbuf];
                  } else
                  	{
                        porcao = data.length;
                        for(int i = 0 ; i < data.length ; i++, ixbuf++)
                        	data[i] = buffer[ixbuf];
                        restante -= porcao;
                    }                         
                    line.write(data, 0, porcao);
                    if (showprogress) progresso(porcao);
                } catch (Exception e) {
                    shutDown("Erro durante a ação de tocar: " + e);
                    break;
                }
            }
         } else {
            // Streams straight from the file rather than from buffer, writing each chunk as soon
            // as it is read. Any I/O error ends playback silently.
            try {// toca de um arquivo				
                RandomAccessFile input = new RandomAccessFile(filename, "r");
                long remaining = input.length();   
       	        bufferOfline = (int) remaining;
                buffer = new byte[(int) remaining]; 
                int j = 0;     
        	
                // Same stop rule as the buffer loop: a cleared thread ends it before the next
                // chunk.
                while (remaining > 0 && thread != null) { 
                    bufferSize = bufferSize < remaining ? bufferSize : (int)remaining;                
        	        byte[] bufread = new byte[bufferSize];
        	        remaining -= bufferSize;
                    input.read(bufread);
                    line.write(bufread, 0, bufread.length);
                    if (showprogress) progresso(bufread.length);
                }
            }catch(Exception ex)
             { }
        }

       
        // Drains on natural completion; a stop (thread cleared) does not wait for the tail.
        if (thread != null) {
            line.drain();
        }
        
        // Runs on both natural end and stop, so the line is always released before the controllers
        // are told.
        line.stop();
        line.close();
        line = null;
        // Clears thread (a no-op after a stop) with no error message.
        shutDown(null);
        if (jsai != null) { // sem interface quando toca de um buffer
            jsai.progress.setValue(0);
            // a barra volta à escala da interpretação (JInterface)
            jsai.progress.setMaximum(2048);
            switch(jsai.pcm_vez){
            	case 0: jsai.setProgressForeground1(); break;
            	case 1: jsai.setProgressForeground2(); break;
            	case 2: jsai.setProgressForeground3(); break;
            }
            // Clears the "Tocando ..." text that progresso wrote.
            jsai.progress.setString("");
        }
        // Set false only after the cleanup above, so isrunning() stays true until the line is
        // closed.
        isrunning = false;
        // Each registered controller gets stopPlay, whether playback ended naturally or was
        // stopped.
        Enumeration e = playControllers.elements();
        while (e.hasMoreElements()) {
        	ControladorDaAcaoDeTocar pc = (ControladorDaAcaoDeTocar) e.nextElement();
            pc.stopPlay();
        }
        
    } // fecha play
    
    /// posiciona no graifco todas amostras em byteread 
 int ngrupo = 0;
 /**
  * ngrupo is a running total of the bytes written to the line, converted to seconds at 4 bytes per
  * frame. For example, 13230000 bytes at 44100 Hz is 75 s, which shows as 1′ 15″.
  */
 void progresso(int n) { 
  	ngrupo += n;
  	float segundosf = ngrupo/(((float) 4)*samplingRate);
    int minutos = (int) (segundosf/60);
  	int segundos = (int) (segundosf - (60 * minutos));
  	   	
  	// Passes the elapsed seconds to the interface so the waveform view moves in step with the bar.
  	jsai.gotoWaveformInstant(segundosf);
  	jsai.progress.setValue((int)segundosf);
  	String valor = "";
  	// pcm_vez picks both the bar colour and the file name shown. Any other value leaves valor
  	// empty.
  	switch(jsai.pcm_vez){
  		case 0: 
  		   jsai.setProgressForeground1();
  		   valor = "Tocando 'fundamental.pcm' ... " + minutos + "′ " + segundos + "″";
  		   break;
  		case 1: 
  		   jsai.setProgressForeground2();
  		   valor = "Tocando 'complexo.pcm' ... " + minutos + "′ " + segundos + "″";
  		   break;
  		case 2: 
  		   jsai.setProgressForeground3(); 
  		   valor = "Tocando 'vetorial.pcm' ... " + minutos + "′ " + segundos + "″";
  		   break;
  	}   	
  	jsai.progress.setString(valor);
  }


    /**
     * Null controllers are ignored. Adding the same one twice means it receives stopPlay twice.
     */
    public void addPlayController(ControladorDaAcaoDeTocar controller) {
        if( controller != null )
            playControllers.add(controller);
    }


    public void removePlayController(ControladorDaAcaoDeTocar controller) {
        if( controller != null )
            playControllers.remove(controller);
    }


    public void removeAllPlayControllers() {
        playControllers.removeAllElements();
    }
} // fecha classe
