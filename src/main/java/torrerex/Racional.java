package torrerex;

public class Racional
{ long p, q; // razao entre inteiros p/q
  public Racional(long p_,long q_)
  { p = p_; q = q_; }
}
