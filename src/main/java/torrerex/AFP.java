package torrerex;

/**
 * The AFP class stores an amplitude, a frequency and a phase (in degrees) as
 * an ordered triple, the sinusoidal form of a sound.
 */

public class AFP
{ private double amplitude;
  private double frequency;
  /**
   * The phase is in degrees, while Math.sin and Math.cos take radians, so it must be converted
   * before use.
   */
  private double phase; // degrees

  /**
   * The values are stored as given, with no range check; zero or negative values are kept.
   */
  public AFP(double amplitude_,double frequency_,double phase_)
  { amplitude = amplitude_; frequency = frequency_; phase = phase_; }

  public double getAmplitude() { return amplitude; }
  public double getFrequency() { return frequency; }
  public double getPhase() { return phase; }
}
