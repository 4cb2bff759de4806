package torrerex;

import java.awt.Color;

/**
 * The SomVetorial class stores a sound in three equivalent forms: AFP
 * (amplitude, frequency, phase), QOL (quotient, octave distance, loudness)
 * and an RGB color, converting between them.
 */
public class SomVetorial extends ConstantesVetoriais
{ private AFP afp; // amplitude frequency phase
  private QOL qol; // quotient octave loudness
  private RGB rgb; // rho gama beta color

  public SomVetorial(QOL qol_)
  { qol = qol_;
    // Every constructor derives the other two forms at once, so all three stay consistent only
    // while the fields are not changed afterwards.
    afp = qol_to_afp(qol);
    rgb = qol_to_rgb(qol);
  }

  public SomVetorial(RGB rgb_)
  { rgb = rgb_;
    qol = rgb_to_qol(rgb);
    afp = qol_to_afp(qol);
  }

  public SomVetorial(AFP afp_)
  { afp = afp_;
    qol = afp_to_qol(afp);
    rgb = qol_to_rgb(qol);
  }

  private QOL afp_to_qol(AFP afp_)
  { // transform a amp, freq e phase color into a QOL (quotient-octave-loudness) color
    double amp = afp_.getAmplitude();
    double fre = afp_.getFrequency();
    double pha = afp_.getPhase();
    double distancia_em_oitavas = distancia_oitavas(amp,fre,pha);
    double ratio = quociente(amp,fre,pha);
    double loudness = luts(intensity(amp,fre,pha));
    return new QOL(ratio,distancia_em_oitavas,loudness);
  }

  private AFP qol_to_afp(QOL qol_)
  { // transform a QOL (quotient-octave-loudness) into a AFP (amplitude frequency phase) color
    double ratio = qol_.getQuotient();
    double distancia_em_oitavas = qol_.getDistanceInOctaves();
    double intensity = lutsTOintensity(qol_.getLoudness());
    // Only the integer part of the octave distance scales the frequency; the fractional part
    // becomes the phase. For example, 2.25 octaves gives a factor of 4 and a phase of 90 degrees.
    double frequency = ratio*fb*Math.pow(2.0,(int)distancia_em_oitavas);
    // Inverts intensity = amp*f*f, so a frequency of zero divides by zero.
    double amplitude = intensity/(frequency*frequency);
    double phase = 360.0*(distancia_em_oitavas-(int)distancia_em_oitavas);
    if (Math.abs(phase)>360.0) phase %= 360.0;
    // A negative fraction, from negative octaves, is wrapped into 0 to 360.
    if (phase<0.0) phase = 360.0+phase;
    return new AFP(amplitude,frequency,phase);
  }

  private RGB qol_to_rgb(QOL qol_)
  { // transform a QOL (quotient-octave-loudness) into a RGB (rho, gama, beta) color
    // Standard HSV-to-RGB mapping: the quotient 1..2 maps to hue 0..360, octaves/10 to saturation,
    // and loudness/100 to value.
    double h = (qol_.getQuotient()-1.0)*360.0; // 0<=h<=360, general hue
    double s = qol_.getDistanceInOctaves()/10.0; // saturation
    double v = qol_.getLoudness()/100.0; // value, related to luminance, brightness
    double r = v, g = v, b = v, h60, dec, sextante, i, j, k;

    h60 = h/60.0; sextante = (int)h60; dec = h60 - sextante;
    i = v*(1-s); j = v*(1-s*dec); k = v*(1-s*(1-dec));
    switch ((int)sextante)
    { case 0: r=v; g=k; b=i; break;
      case 1: r=j; g=v; b=i; break;
      case 2: r=i; g=v; b=k; break;
      case 3: r=i; g=j; b=v; break;
      case 4: r=k; g=i; b=v; break;
      case 5: r=v; g=i; b=j; break;
      // A hue of exactly 360, sextant 6, falls through and leaves grey (v,v,v).
      default: break;
    }
    return new RGB(r,g,b);
  }

  private QOL rgb_to_qol(RGB rgb_)
  { // transform a RGB (rho, gama, beta) color into a QOL (quotient-octave-loudness) color
    double r = rgb_.getRHO();
    double g = rgb_.getGAMA();
    double b = rgb_.getBETA();
    double max = Math.max(r, Math.max(g, b));
    double min = Math.min(r, Math.min(g, b));
    double delta = max - min;
    double v = max, h, h60=0.0, s=0.0;

    // Black gives s = 0, and a grey gives delta = 0, so both skip the hue division and keep h60 =
    // 0.
    if (max > 0.0) { s = (delta / max); }
    if (s > 0.0)
    { if (r == max) { h60 = (g - b) / delta; }
      else if (g == max) { h60 = 2.0 + (b - r) / delta; }
      else if (b == max) { h60 = 4.0 + (r - g) / delta; }
    }
    h = (h60*Math.PI/3.0); // 0<h<2pi
    while (h<0.0) h += 2*Math.PI;
    while (h>2*Math.PI) h -= 2*Math.PI;
    // Hue in radians folds into a quotient of 1 to 2. For example, pure green has h60 = 2, h =
    // 2*PI/3, and Q is about 1.333.
    double quotient = 1.0+h/(2*Math.PI); // Q=1+h/2pi, 1<=Q<=2
    double distancia_em_oitavas = s*10; // C = 10s, em oitavas.
    double loudness = v*100; // L=100v
    return new QOL(quotient,distancia_em_oitavas,loudness);
  }

  private double quociente(double amp,double fre,double pha)
  { // para a frequencia fb, a parte inteira da distancia em oitavas eh nula
    // Dividing by fb times 2 to the integer octaves leaves a quotient in [1,2) for frequencies at
    // or above fb.
    return fre/(fb*Math.pow(2,(int)distancia_oitavas(amp,fre,pha)));
  }

  private double distancia_oitavas(double amp,double fre,double pha)
  { if (Math.abs(pha)>=360.0) pha %= 360.0;
    // A negative phase is wrapped into 0 to 360, so the fraction stays in [0,1) and the integer
    // part, read back by quociente, is the octave of the frequency.
    if (pha<0.0) pha = 360.0+pha;
    // The integer octave count comes from the frequency, and the fraction comes only from the
    // phase.
    return (int)log(fre/fb,2)+pha/360.0;
  }

  private double intensity(double amp,double fre,double pha)
  { return amp*fre*fre; // intensidade varia com o quadrado da frequencia
  }

  // coordenadas esfericas com (0<a<2pi,0<b<pi,0<raio<1) e o eixo +z subindo para preto
  public double getAzimuth() // coordinate on the XY plane
  // azimuth goes from 0 to 2pi, starting in the +x axis
  { return (qol.getQuotient()-1.0)*Math.PI*2.0; } // 0 < azimuth < 2pi

  public double getRadius()
  // coordenada radial, 0 in the origin
  { double Q = qol.getQuotient();
    double C = qol.getDistanceInOctaves()/10.0;
    double L = qol.getLoudness()/100.0;
    double z = 1.0;
    double alfa = (Q-1.0)*Math.PI*2.0;
    double PHI = alfa%(Math.PI/3.0);
    // Scales by the distance to the edge of the hexagonal cross-section at angle PHI inside the
    // current 60-degree sextant.
    return C*z*L/((Math.sqrt(2)/2)*Math.sin(PHI)+Math.sqrt(1.5)*Math.cos(PHI));
  }

  public double getElevation() // coordinate on the Z axis
  // the elevation does not starts at the origin, but at the base of the 3D rgb model.
  { double Q = qol.getQuotient();
    double C = qol.getDistanceInOctaves()/10.0;
    double L = qol.getLoudness()/100.0;
    double z = 1.0;
    double alfa = (Q-1.0)*Math.PI*2.0;
    double PHI = alfa%(Math.PI/3.0);
    float h;
    double d = z*Math.sqrt(3);
    int sextante = (int)(alfa/(Math.PI/3.0));
    // This assigns the shared fields hRGB and hCMY, so each call overwrites them.
    hRGB = d/3;
    hCMY = 2*hRGB;
    // Even sextants rise from hRGB toward hCMY, and odd sextants fall back, interpolating by PHI.
    if ((sextante%2)==0) h=(float)(hRGB+(d-2*hRGB)*(PHI/(Math.PI/3.0)));
    else h=(float)(hCMY-(d-2*hRGB)*(PHI/(Math.PI/3.0)));
    return L*(d-C*(d-h));
  }

  public double getAmplitude() { return afp.getAmplitude(); }
  public double getFrequency() { return afp.getFrequency(); }
  public double getPhase() { return afp.getPhase(); }
  public double getPhaseRD() { return (Math.PI/180)*afp.getPhase(); }
  public double getQuotient() { return qol.getQuotient(); }
  public double getDistanceInOctaves() { return qol.getDistanceInOctaves(); }
  public double getLoudness() { return qol.getLoudness(); }

  public Color getColor()
  { float r = (float)rgb.getRHO();
    float g = (float)rgb.getGAMA();
    float b = (float)rgb.getBETA();
    // Each component is clamped into 0 to 1; past ten octaves the saturation exceeds 1 and a
    // component turns negative.
    if (r>1.0f) r=1.0f; else if (r<0.0f) r=0.0f;
    if (g>1.0f) g=1.0f; else if (g<0.0f) g=0.0f;
    if (b>1.0f) b=1.0f; else if (b<0.0f) b=0.0f;
    return new Color(r,g,b);
  }
  public double getRHO() { return (float)rgb.getRHO(); }
  public double getGAMA() { return (float)rgb.getGAMA(); }
  public double getBETA() { return (float)rgb.getBETA(); }
  public double maxINTENSITY()
  { return lutsTOintensity(new SomVetorial(new RGB(1.0,1.0,1.0)).getLoudness()); }
  public double getH()
  { return (qol.getQuotient()-1.0)*360.0; }
  public double getS()
  { return qol.getDistanceInOctaves()/10.0; }
  public double getV()
  { return  qol.getLoudness()/100.0; }
  public double getModulus()
  { double r = rgb.getRHO();
    double g = rgb.getGAMA();
    double b = rgb.getBETA();
    return Math.sqrt(r*r+g*g+b*b);
  }

  public boolean isAudible()
  { double a = getAmplitude();
    double f = getFrequency();
    boolean c2 = f>fb;
    // Uses the magnitude of the amplitude, so negative amplitudes are tested like positive ones.
    boolean c3 = (Math.abs(a)*f*f<=maximumINTENSITY);
    boolean c4 = (Math.abs(a)*f*f>=minimumINTENSITY);
    return c2&&c3&&c4;
  }

  public boolean isNull()
  { boolean c1 = getAmplitude()==0.0;
    boolean c2 = getFrequency()==0.0;
    boolean c3 = getPhase()==0.0;
    return c1&&c2&&c3;
  }


}
