/*
 * Drives interpretation on its own thread, feeding a fixed gain to the interpreter for every
 * buffer and appending the resulting bytes to a file that may already hold earlier output. start
 * and stop share a volatile thread field: start creates a thread only when it is null, and stop
 * nulls it so the loop exits and then waits for the thread to end. Each pass writes one buffer,
 * tells controllers with a real-time waveform where that buffer begins, and updates the optional
 * progress bar. When the loop ends, the file is closed, the waveform display is pointed at it and
 * each controller gets stopInterpret.
 */
package interpretador;

import peldelio.ExibidorDeOnda;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JProgressBar;

import landatia.InterpretadorPCM;

public class JThreadInterpretaFUNDAMENTAL implements Runnable
{ private static final String           MSG_1="%,  ",MSG_2=" s,  ",MSG_3=" amostras geradas";
  private static final int                   DEFAULT_BUFFER_SIZE=32 * 1024;
  /**
   * Null means no run is active or a stop has been requested; the loop tests it before each
   * buffer.
   */
  private volatile Thread                interpretthread;
  private CartaSOM_A                          car;
  private String                         interpretfilename;
  private JProgressBar                   progress,progress_bak;
  private ExibidorDeOnda                   waveform;
  private Vector                         interpretcontrollers;
  private int                            buffersize=DEFAULT_BUFFER_SIZE;
  /**
   * Passed unchanged to interpretaPURO for every buffer.
   */
  private double                         ganho;


  public JThreadInterpretaFUNDAMENTAL(CartaSOM_A c, String filename, JProgressBar progressBar, ExibidorDeOnda waveformDisplay,
                               double g                               )
  { car=c;
    interpretfilename=filename;
    interpretthread=null;
    progress=progressBar; progress_bak=progressBar;
    waveform=waveformDisplay;
    // Starts with room for 5 controllers and grows by 5.
    interpretcontrollers=new Vector(5,5);
    ganho=g;
  }


  public void addInterpretController(ControladorDeInterpretacao rc)
  { if (rc!=null)
      interpretcontrollers.add(rc);
  }


  public void removeInterpretController(ControladorDeInterpretacao rc)
  { if (rc!=null)
      interpretcontrollers.remove(rc);
  }


  public void removeAllInterpretControllers() {interpretcontrollers.removeAllElements();}


  /**
   * Ignored while a thread is active; run nulls the field as it ends, which allows a later
   * restart.
   */
  public void start()
  { if (interpretthread==null)
    { interpretthread=new Thread(this);
      interpretthread.start();
    }
  }


  /**
   * Clearing interpretthread makes the run loop exit after its current buffer, so run still closes
   * the file and tells the controllers; the caller then spins until that thread dies.
   */
  public void stop()
  { Thread alivethread=interpretthread;
    interpretthread=null;
    // Busy-waits until the interpretation thread finishes.
    if (alivethread!=null)
      while (alivethread.isAlive()==true)
            {}
  }


  public void run()
  { int                   progressvalue=0;
    long                  displayoffset=0;
    Thread                mythread=Thread.currentThread();
    RandomAccessFile      raf=null;
    byte[]                buffer=null;
    InterpretadorPCM interpreter=new InterpretadorPCM(car);


    try
    { raf=new RandomAccessFile(interpretfilename,"rw");
      raf.seek(raf.length());
      // 4 bytes per frame: a file of 4000 bytes makes interpretation continue from frame 1000,
      // after the data already written.
      interpreter.seek(raf.length()/4);
    }
    catch(ExcecaoNaoHaCarta c1) {}
    catch(FileNotFoundException c2) {}
    catch (IOException c3) {}
    if (progress!=null) progress.setStringPainted(true);
    // Read from the field here only, so later setBufferSize calls do not change this run.
    interpreter.setBufferSize(buffersize);
    if (progress!=null) progress.setForeground(new Color(210,210,210));


    // Exits when the interpreter reports it is done or stop has cleared the field.
    while (interpreter.EOC()==false && interpretthread!=null)
    {
      // Interpret audio data into the buffer.
      try {buffer=interpreter.interpretaPURO(ganho);}
      catch (ExcecaoInstrumentoNaoEncontrado n1) {break;}
      catch (ExcecaoNaoHaCarta n2) {break;}


      try
      { displayoffset=raf.length()/4;
        raf.write(buffer);
      }
      catch (IOException ex) {}


      Enumeration e=interpretcontrollers.elements();
      while (e.hasMoreElements())
      { ControladorDeInterpretacao rc=(ControladorDeInterpretacao)e.nextElement();
        if (rc.isRealTimeWaveformEnabled()==true && rc.getWaveformComponent()!=null)
        { rc.getWaveformComponent().setDisplayOffset(displayoffset); // Updates waveform tracker.
        }
      }


      try
      { if (progress!=null)
        { progressvalue=(int)(raf.length()*progress.getMaximum()/((car.getT2()-car.getT1())*car.getSR()*4));
          progress.setValue(progressvalue);
          String progressstring=Math.abs(progressvalue*100)/progress.getMaximum()+MSG_1;
          // With those numbers the label reads 50%, then 500/1000 of 2 s = 1.0 s.
          progressstring+=(float)progressvalue/progress.getMaximum()*(car.getT2()-car.getT1())+MSG_2;
          // Divides by 2, so 32000 bytes are reported as 16000 samples.
          progressstring+=(raf.length()/2+MSG_3);
          progress.setString(progressstring);
        }
      }
      catch (FileNotFoundException ex) {}
      catch (IOException ex) {}
    }


    // Done before notifying controllers, so if stopInterpret calls stop, stop sees null and does
    // not spin on this very thread.
    interpretthread=null;


    // Updates the waveform tracker.
    try
    { raf.close();
      if (waveform!=null) waveform.setWaveSource(interpretfilename);
    }
    catch (FileNotFoundException ex) {}
    catch (IOException ex) {}


    // Tells all controllers the interpretation has stopped.
    Enumeration e=interpretcontrollers.elements();
    while (e.hasMoreElements())
    { ControladorDeInterpretacao rc=(ControladorDeInterpretacao)e.nextElement();
      rc.stopInterpret();
    }
  }


  protected int getBufferSize() {return buffersize;}


  /**
   * Must be set before start for the run to use it.
   */
  protected void setBufferSize(int bs) {buffersize=bs;}
}
