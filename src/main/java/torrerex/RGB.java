package torrerex;

/**
 * The RGB class stores rho, gama and beta color components, each ranging
 * from 0 (black) to 1.0, as an ordered triple.
 */

public class RGB
{ private double rho; // from 0 to 1.0
  private double gama; // from 0 to 1.0
  private double beta; // from 0 to 1.0

  public RGB(double rho_,double gama_,double beta_) // 0 <= rho,gama,beta <= 1.0
  { rho = rho_; gama = gama_; beta = beta_; }

  public double getRHO() { return rho; }
  public double getGAMA() { return gama; }
  public double getBETA() { return beta; }
}
