/*
 * Keeps an ordered list of Raiz transitions around a circle, with angles rising from 0 to 2π, and
 * measures the black and white arcs between them. A true root closes a black arc and a false root
 * closes a white one, so averageValue and dutyCycleRatio sum the arcs between successive roots
 * plus the residual after the last. symmetry reflects the roots in [π,2π] onto [0,π] with
 * reflexao, combines them with the roots in [0,π] through ouExclusivo, whose output enxuga prunes,
 * and reports the black fraction of the half circle. subPadrao, reflexao and ouExclusivo rely on
 * the list staying sorted by angle.
 */
package torrerex;

import java.util.LinkedList;

/**
 * Raw LinkedList whose elements the getRoot accessors cast to Raiz, so any other element fails
 * only when read back.
 */
public class PadraoDeRaizes extends LinkedList
{
  public double symmetry()
  { return averageValue(padraoOUexclusivo(),0,Math.PI); }

  public PadraoDeRaizes padraoOUexclusivo()
  { PadraoDeRaizes pe = padraoEsquerdo();
    // An empty pattern gives no left half, so the mirrored right half, itself empty, is returned
    // and symmetry yields 0.0.
    if (pe==null) { return padraoEspecular(); }
    else { return ouExclusivo(pe,padraoEspecular()); }
  }

  public PadraoDeRaizes padraoEsquerdo()
  { if (this==null) return null;
    if (this.size()==0) return null;
    PadraoDeRaizes p = subPadrao(this,0,Math.PI);
    Raiz r = this.getRoot(0); // primeira raiz
    // With no root in [0,π], a root at 0 with the first root's orientation inverted gives the left
    // half the colour that precedes that first root.
    if (p.isEmpty()) p.addRoot(new Raiz(0,!r.getOrientacao(),false));
    return p;
  }

  /**
   * A root at 4π/3 becomes one at 2π/3 with inverted orientation.
   */
  public PadraoDeRaizes padraoEspecular()
  { return reflexao(padraoDireito()); }

  public PadraoDeRaizes padraoDireito()
  { return subPadrao(this,Math.PI,2*Math.PI); }

  /**
   * Roots [π/2 true, 3π/2 false] give π/2 black before the first root plus π/2 residual after the
   * false one, so π/2π = 0.5.
   */
  public double averageValue()
  { return averageValue(this,0,2*Math.PI); }

  // razao entre a menor e a maior das areas preta e branca no intervalo de angulos
  public double dutyCycleRatio(PadraoDeRaizes padrao,double angINICIAL,double angFINAL)
  { double sigmaPRETO=0.0, sigmaBRANCO=0.0;
    int i=0;

    if (padrao.patternSize()==0) { return 0.0; }
    while (padrao.getRoot(i).getAngulo()<angINICIAL) i++;
    // The arc up to this first root inside the range is measured from angINICIAL, not from an
    // earlier root.
    int iINICIAL = i;
    Raiz raiz = padrao.getRoot(iINICIAL);
    double angi = raiz.getAngulo();
    // A first root exactly on angFINAL leaves no arc inside the range; the loop below does not run
    // because angi<angFINAL fails.
    if ((angi==angFINAL)&&(raiz.getOrientacao())) sigmaPRETO = angi;
    // se a raiz inicial for igual a roda e possuir orientacao preta
    else if ((angi==angFINAL)&&(!raiz.getOrientacao())) sigmaBRANCO = angi;
    // Each pass credits the arc from the previous root, or angINICIAL, to the current root: black
    // when the current root is true, white when it is false.
    while ((angi<angFINAL)&&(i<padrao.patternSize()))
    { double angAnt;
      if (i==iINICIAL) angAnt= angINICIAL;
      else angAnt = padrao.getRoot(i-1).getAngulo(); // raiz anterior
        if (raiz.getOrientacao()) sigmaPRETO += angi-angAnt; // soma as areas pretas
        else sigmaBRANCO += angi-angAnt; // soma as areas brancas
      i++;
      // Once the list is exhausted, raiz and angi keep the last root, so the residual below runs
      // from it to angFINAL.
      if (i<padrao.patternSize()) // se ainda existe raiz para ver
      { raiz = padrao.getRoot(i);
        angi = raiz.getAngulo();
      }
    }
    // A root read past angFINAL is not in the range: the gap starts at the root before it (or at
    // angINICIAL) and has the colour that precedes the root read.
    if (angi>angFINAL)
    { angi = (i==iINICIAL) ? angINICIAL : padrao.getRoot(i-1).getAngulo();
      raiz = new Raiz(angi,!raiz.getOrientacao());
    }
    if (!raiz.getOrientacao()) sigmaPRETO+=angFINAL-angi; // area residual, se a ultima raiz for branca
    else sigmaBRANCO+=angFINAL-angi; // area residual, se a ultima raiz for preta
    // A range covered by a single colour gives 0.0, since menor is then zero.
    double menor = Math.min(sigmaPRETO,sigmaBRANCO);
    double maior = Math.max(sigmaPRETO,sigmaBRANCO);
    return menor/maior;
  }

  // porcentagem da area, em cada circulo associado a uma fase, que corresponde ah banda preta
  public double averageValue(PadraoDeRaizes padrao,double angINICIAL,double angFINAL)
  { double sigmaPRETO=0.0; // sigma eh a soma
    int i=0;

    if (padrao.patternSize()==0) { return 0.0; }
    while (padrao.getRoot(i).getAngulo()<angINICIAL) i++;
    int iINICIAL = i;
    Raiz raiz = padrao.getRoot(iINICIAL);
    double angi = raiz.getAngulo();
    if ((angi==angFINAL)&&(raiz.getOrientacao())) sigmaPRETO = angi;
    // Unlike dutyCycleRatio, this loop also takes a root sitting exactly on angFINAL, so its
    // closing arc is counted.
    while ((angi<=angFINAL)&&(i<padrao.patternSize()))
    { double angAnt;
      if (i==iINICIAL) angAnt= angINICIAL;
      else angAnt = padrao.getRoot(i-1).getAngulo(); // raiz anterior
        if (raiz.getOrientacao()) sigmaPRETO += angi-angAnt; // soma as areas pretas
      i++;
      if (i<padrao.patternSize()) // se ainda existe raiz para ver
      { raiz = padrao.getRoot(i);
        angi = raiz.getAngulo();
      }
    }
    // As in dutyCycleRatio, a root read past angFINAL gives way to the gap before it.
    if (angi>angFINAL)
    { angi = (i==iINICIAL) ? angINICIAL : padrao.getRoot(i-1).getAngulo();
      raiz = new Raiz(angi,!raiz.getOrientacao());
    }
    if (!raiz.getOrientacao()) sigmaPRETO+=angFINAL-angi; // area residual, se a ultima raiz for branca
    // Dividing by the range width turns black length into a fraction; π black over [0,π] gives
    // 1.0.
    return sigmaPRETO/(angFINAL-angINICIAL);
  }

  private PadraoDeRaizes subPadrao(PadraoDeRaizes padrao,double ang1,double ang2)
  { if (padrao.isEmpty()) return padrao;
    double ang = ang1; // menor angulo de raiz
    PadraoDeRaizes sp = new PadraoDeRaizes();
    // The loop stops after the first angle above ang2, relying on ascending order; kept roots are
    // the same Raiz objects, not copies.
    for (int i=0;((i<padrao.patternSize())&&(ang<=ang2));i++)
    { Raiz r = padrao.getRoot(i);
      ang = r.getAngulo(); // angulo entre ang1 e ang2
      if ((ang1<=ang)&&(ang<=ang2)) { sp.addRoot(r); }
    }
    return sp;
  }

  private PadraoDeRaizes reflexao(PadraoDeRaizes padrao)
  { PadraoDeRaizes px = new PadraoDeRaizes();
    // Walking from last to first keeps the mirrored angles ascending, since 2π−a shrinks as a
    // grows.
    for (int i=padrao.patternSize()-1;i>=0;i--)
    { Raiz r = padrao.getRoot(i);
      px.addRoot(new Raiz(2*Math.PI-r.getAngulo(),!r.getOrientacao()));
    }
    return px;
  }

  public PadraoDeRaizes ouExclusivo(PadraoDeRaizes p)
  { return ouExclusivo(this,p); }

  public PadraoDeRaizes ouExclusivo(PadraoDeRaizes pA,PadraoDeRaizes pB) // OU-EXCLUSIVO
  { PadraoDeRaizes p = new PadraoDeRaizes();
    Raiz r1 = null, r2 = null;
    boolean estado1 = false, estado2 = false;
    // A null argument gives null and an empty one an empty pattern before any root is read.
    if ((pA==null)||(pB==null)) return null;
    if (pA.isEmpty()||pB.isEmpty()) return p;
    PadraoDeRaizes p1,p2;
    // p1 is the pattern whose first root comes earlier, so its roots open the intervals that p2's
    // roots fall into.
    if (pA.getRoot(0).getAngulo()<=pB.getRoot(0).getAngulo())
    { p1 = pA; p2 = pB;
      estado1 = pA.getRoot(0).getOrientacao();
      estado2 = !pB.getRoot(0).getOrientacao();
    }
    else { p1 = pB; p2 = pA;
      estado1 = pB.getRoot(0).getOrientacao();
      estado2 = !pA.getRoot(0).getOrientacao();
    }

    // Each p1 root bounds an interval up to the next p1 root, or 2π for the last, and is copied
    // inverted when estado2 is true, unless p2 has a matching root there.
    for (int i=0;i<p1.patternSize();i++)
    { r1 = p1.getRoot(i);
      estado1 = r1.getOrientacao();
      double limINF = r1.getAngulo();
      double limSUP;
      if (i+1<p1.patternSize()) limSUP = p1.getRoot(i+1).getAngulo();
      else limSUP = 2*Math.PI;
      r2 = buscaRaiz(limINF,limSUP,p2);
      // estado2 carries over between intervals, so an interval without a p2 root keeps the
      // previous state.
      if (r2!=null) { estado2 = !r2.getOrientacao(); }
      if (!raizesCoincidem(r1,r2))
      { // p(r)= p1(r)OUp2(r)
        if (estado2) p.addRoot(new Raiz(r1.getAngulo(),!r1.getOrientacao(),false));
        else p.addRoot(new Raiz(r1.getAngulo(),r1.getOrientacao(),false));
      }
      // The first search repeats with the same limINF, so the p2 root already found is added here
      // too; moving limINF to each found root steps through the interval until buscaRaiz returns
      // null.
      while ((r2!=null)&&(r2.getAngulo()<=limSUP))
      { r2 = buscaRaiz(limINF,limSUP,p2);
        if (r2!=null)
        { estado2 = r2.getOrientacao();
          if (!raizesCoincidem(r1,r2))
          { if (estado1) p.addRoot(new Raiz(r2.getAngulo(),!r2.getOrientacao(),false));
            else p.addRoot(new Raiz(r2.getAngulo(),r2.getOrientacao(),false));
          }
          limINF = r2.getAngulo();
        }
      }
    }
    return enxuga(p);
  }

  private PadraoDeRaizes enxuga(PadraoDeRaizes p)
  { int i = 0;
    PadraoDeRaizes q = new PadraoDeRaizes();

    // Neighbours at the same angle within 0.01 with opposite orientations cancel; [1.0 true, 1.0
    // false, 2.0 true] becomes [2.0 true].
    while (i<p.patternSize())
    { Raiz r1 = p.getRoot(i);
      if (i+1<p.patternSize())
      { Raiz r2 = p.getRoot(i+1);
        if (!raizesOpostas(r1,r2)) { q.add(r1); i++; }
        else i+=2;
      }
      else { q.add(r1); i++; }
    }
    // If everything cancels, a single false root at 0 is returned, so the result is never empty.
    if (q.patternSize()==0)
    { q.addRoot(new Raiz(0,false,false));
    }
    return q;
  }

  private Raiz buscaRaiz(double lim1,double lim2,PadraoDeRaizes padrao)
  { boolean existe = false;
    Raiz r = null;
    // Each call scans from the start; the lower bound is exclusive, so a root exactly at lim1 is
    // skipped.
    for (int i=0;(!existe)&&(i<padrao.patternSize());i++)
    { r = padrao.getRoot(i);
      double ang = r.getAngulo();
      if ((lim1<ang)&&(ang<=lim2)) existe = true;
    }
    if (existe) return r; else return null;
  }

  public boolean raizesCoincidem(Raiz r1,Raiz r2)
  { if ((r1==null)||(r2==null)) return false;
    double ang1 = r1.getAngulo(), ang2 = r2.getAngulo();
    boolean ori1 = r1.getOrientacao(), ori2 = r2.getOrientacao();
    if ((Math.abs(ang1-ang2)<0.01)&&(ori1==ori2)) return true; else return false;
  }

  public boolean raizesOpostas(Raiz r1,Raiz r2)
  { if ((r1==null)||(r2==null)) return false;
    double ang1 = r1.getAngulo(), ang2 = r2.getAngulo();
    boolean ori1 = r1.getOrientacao(), ori2 = r2.getOrientacao();
    if ((Math.abs(ang1-ang2)<0.01)&&(ori1!=ori2)) return true; else return false;
  }

  public boolean raizesMesmoAngulo(Raiz r1,Raiz r2)
  { if ((r1==null)||(r2==null)) return false;
    double ang1 = r1.getAngulo(), ang2 = r2.getAngulo();
    if(Math.abs(ang1-ang2)<0.01) return true;
    else return false;
  }

  public int patternSize()
  { return size(); }

  /**
   * get throws IndexOutOfBoundsException out of range, while getFirstRoot and getLastRoot throw
   * NoSuchElementException on an empty list.
   */
  public Raiz getRoot() { return (Raiz)get(0); } // raiz de inicio
  public Raiz getRoot(int n) { return (Raiz)get(n); } // enesima raiz
  public Raiz getFirstRoot() { return (Raiz)getFirst(); } // primeira raiz
  public Raiz getLastRoot() { return (Raiz)getLast(); } // ultima raiz
  public Raiz removeFirstRoot() { return (Raiz)removeFirst(); }
  public Raiz removeRoot(int n) { return (Raiz)remove(n); }
  public boolean addRoot(Raiz raiz) { return add(raiz); }
  public void addFirstRoot(Raiz raiz) { addFirst(raiz); }
  /**
   * Compares by reference, so an equal but distinct Raiz is not matched.
   */
  public boolean isFirstRoot(Raiz raiz) { return (raiz==getFirstRoot()); }
  public boolean isLastRoot(Raiz raiz) { return (raiz==getLastRoot()); }

  public PadraoDeRaizes constroiPadraoREGULAR(Raiz r0,Raiz r1)
  { PadraoDeRaizes padraoR = new PadraoDeRaizes();
    double ang0 = r0.getAngulo(), ang1 = r1.getAngulo();
	  // ang1−ang0 is half a period and must be positive, or angB never advances in the loop below.
	  double meiaCELULA = (ang1-ang0);
    double celula = 2*meiaCELULA;
    // avanco is the earliest angle aligned with r0 and nk counts half cells before r0; an odd nk
    // inverts the start so r0's position keeps r0's orientation. r0 at 2.5, r1 at 3.5 gives roots
    // 0.5 through 5.5.
    double avanco = ang0%meiaCELULA;
    int nk = (int)(ang0/meiaCELULA);
    double angA , angB;
    boolean primeiraORIENTACAO;

    angA = avanco;
    angB = angA+meiaCELULA;
    if ((nk%2)==0) primeiraORIENTACAO = r0.getOrientacao();
    else primeiraORIENTACAO = !r0.getOrientacao();

    // Pairs are added while the second stays below 2π; the checks after the loop add any last root
    // on or before 2π.
    while (angB<2*Math.PI)
    { padraoR.add(new Raiz(angA,primeiraORIENTACAO)); // primeira raiz
      padraoR.add(new Raiz(angB,!primeiraORIENTACAO)); // segunda raiz
	    angA += celula; // angulos avancam em blocos de duas celulas
      angB += celula;
    }
    if (angA<=2*Math.PI) padraoR.add(new Raiz(angA,primeiraORIENTACAO));
    if (angB<=2*Math.PI) padraoR.add(new Raiz(angB,!primeiraORIENTACAO));
    return padraoR;
  }

  public PadraoDeRaizes constroiPadraoREGULAR(Raiz r)
  { double ang = r.getAngulo();
    double meiaCELULA = 2*Math.PI;
    PadraoDeRaizes padraoR = new PadraoDeRaizes();

    // The partner root sits a full turn away with inverted orientation, before r when r is at or
    // past 2π and after it otherwise, keeping the pair ascending.
    if (ang>=meiaCELULA)
    { double ang0=ang-meiaCELULA;
      padraoR.add(new Raiz(ang0,!r.getOrientacao()));
      padraoR.add(r);
    }
    else
    { double ang0=ang+meiaCELULA;
      padraoR.add(r);
      padraoR.add(new Raiz(ang0,!r.getOrientacao()));
    }
    return padraoR;
  }

}
