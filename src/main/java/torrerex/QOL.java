package torrerex;

/**
 * The QOL class stores a quotient, a distance in octaves and a loudness as an
 * ordered triple, a tridimensional representation of a sound.
 */

public class QOL
{ private double quotient;
  private double distance_in_octaves;
  private double loudness;

  public QOL(double quotient_,double distance_in_octaves_,double loudness_)
  { quotient = quotient_; distance_in_octaves = distance_in_octaves_; loudness = loudness_; }

  public double getQuotient() { return quotient; }
  public double getDistanceInOctaves() { return distance_in_octaves; }
  public double getLoudness() { return loudness; }
}
