package torrerex;

/**
 * The QCL class stores a quotient, a chroma and a loudness as an ordered
 * triple, a tridimensional representation of a sound.
 */

public class QCL
{ private double quotient;
  private double chroma;
  private double loudness;

  public QCL(double quotient_,double chroma_,double loudness_)
  { quotient = quotient_; chroma = chroma_; loudness = loudness_; }

  public double getQuotient() { return quotient; }
  public double getChroma() { return chroma; }
  public double getLoudness() { return loudness; }
}
