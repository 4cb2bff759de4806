/*
 * Holds one note: instrument name, optional sub-instrument, start time, duration, frequency,
 * amplitude and MIDI channel and track, both defaulting to 0. Fields are mutable through setters,
 * toString renders the note as a parenthesised list, and clone gives an independent copy.
 */
package interpretador;

public class Nota implements Cloneable
{ private int    canalmidi=0,trilhamidi=0;
  private String nome,subinstrument;
  float          t0,  // Nota starting time (s).
                 d,   // Nota duration (s)
                 freq,// Nota frequency (Hz).
                 amp; // Nota amplitude.


  public Nota(String name, String sub, float start, float duration, float frequency, float amplitude)
  { if (name==null) throw new NullPointerException();
    nome=name.trim();
    subinstrument=sub.trim();
    t0=start;
    d=duration;
    freq=frequency;
    amp=amplitude;
  }


  public int getCanalMidi() {return canalmidi;}


  public int getTrilhaMidi() {return trilhamidi;}


  public String getNome() {return nome;}


  public String getSubInstrumento() {return subinstrument;}


  public float getT0() {return t0;}


  public float getDuration() {return d;}


  public float getFrequency() {return freq;}


  public float getAmplitude() {return amp;}


  public void setAmplitude(float a) {amp=a;}


  public void setFrequency(float f) {freq=f;}


  public void setStartingTime(float t) {t0=t;}


  public void setDuration(float d) {this.d=d;}


  /**
   * Stored without trimming, unlike the constructor; toString trims it anyway.
   */
  public void setName(String n) {nome=n;}


  public void setCanalMidi(int n) {canalmidi=n;}


  public void setTrilhaMidi(int n) {trilhamidi=n;}


  public String toString()
  { String returnvalue="(";
    // An empty sub-instrument prints just the name; otherwise it prints as (name(sub)), e.g.
    // ((piano(soft)).
    returnvalue+=((subinstrument.trim().equals(""))? nome.trim() : "("+nome.trim()+"("+subinstrument.trim()+"))");
    String st0=t0+"",sd=d+"",sa=amp+"";
    // Whole values drop the .0, so t0 1.0, d 0.5, freq 440, amp 1 print as 1 0.5 440.0 1; freq
    // always keeps its float form.
    if (t0==(int)t0) st0=""+(int)t0;
    if (d==(int)d) sd=""+(int)d;
    if (amp==(int)amp) sa=""+(int)amp;
    returnvalue+=" "+st0+" "+sd+" "+freq+" "+sa+")";
    return returnvalue;
  }


  public Object clone()
  { try
    { Nota n=(Nota)super.clone();
      n.nome=nome;
      n.subinstrument=subinstrument;
      n.t0=t0;
      n.d=d;
      n.freq=freq;
      n.amp=amp;
      return n;
    }
    catch (CloneNotSupportedException e) {throw new InternalError();}
  }
}
