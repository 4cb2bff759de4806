/*
 * Samples two sinusoids, a·sin(m·z+phy) and b·sin(n·z+theta), along with their sum and the sum's
 * second derivative, at N_AMOS+1 values of z. It stores them as negated integer screen heights in
 * parallel arrays that share one x array. formas_de_ondas traces each array as a closed
 * GeneralPath, while montaPadraoRaizes scans the same samples for second-derivative sign changes
 * and flat points, filling a PadraoDeRaizes and vertical elongation segments. Every constructor
 * must run inicializa_arrays first, because the later steps write into those arrays. Only the
 * Intervalo constructor also builds the elongation and delimiter paths.
 */
package peldelio;

import torrerex.ConstantesVetoriais;
import torrerex.Intervalo;
import torrerex.PadraoDeRaizes;
import torrerex.Raiz;

import java.awt.geom.GeneralPath;

import matematica.Fracao;

/**
 * Inherits N_AMOSTRAS, N2PI, DOISPI, escSIZE and escVERTICAL from ConstantesVetoriais; these set
 * the sample count, the span of z and the vertical pixel scale.
 */
public class FormasDeOnda extends ConstantesVetoriais {

      /**
       * Amplitude, integer multiplier and phase in degrees of the first wave; phyRD holds the same
       * phase in radians for Math.sin.
       */
      double a, phy;//constantes onda 1
      int m;
      double phyRD;
      double b, theta;//constantes onda 2
      int n;
      double thetaRD;
      double escY,escD2,escD3;//escalas y, d2 e d3
      GeneralPath FDOlower;//onda 1
      GeneralPath FDOhigher;//onda 2
      GeneralPath FDOcomplex;//onda complexa
      GeneralPath FDOelongacao;//elongaçoes
      GeneralPath FDOdelimitadores;//delimitadores x positivos e y
      GeneralPath FDOsegundaDERIVADA;//segunda derivada
      GeneralPath FDOsegundaDERIVADAtomEXTRAIDO;
      GeneralPath FDOtomEXTRAIDO;
      int [] xCOMUM;//vetores x do mesmo tamanho
      int [] yLOWER;//vetores y do mesmo tamanho
      int [] yHIGHER;//vetores y do mesmo tamanho
      int [] yCOMPLEX;//vetores y do mesmo tamanho
      int [] ySEGUNDA_DERIVADA;
      int [] ySEGUNDA_DERIVADA_TOM_EXTRAIDO;
      int [] yTOM_EXTRAIDO;
      int [] yELONGACAO;
      int [] xELONGACAO;
      int [] xDELIMITADOR;
      int [] yDELIMITADOR;
      int [] xShiftedCOMUM;
      double derivada2[];//segunda derivada
      int[] ix,iy;//ondas 1
      int[] dx,dy;//ondas 2
      int[] gx,gy;//onda complexa
      boolean unissono=false;//para m=n
      /**
       * True when the two waves cancel at every z, e.g. a=b=1, m=n, phy=0, theta=180 gives
       * sin(mz)+sin(mz+π)=0; the root search then adds nothing.
       */
      boolean unissonoNULO=false;
      boolean amplitudesNULAS=false;
      PadraoDeRaizes rooPATTERN;//padrão de raízes (sucessão de raízes);
      Intervalo intervalo;
      /**
       * Sample count, which the third constructor scales by fatorLARGURA and the others keep equal
       * to N_AMOSTRAS.
       */
      int N_AMOS = N_AMOSTRAS;
      double fatorLARGURA = 1.0;

      /**
       * Full build that takes every parameter from the Intervalo, then runs arrays, samples,
       * roots, curve paths, elongation segments and delimiter bars in that order, since each step
       * reads what the previous one wrote.
       */
      public FormasDeOnda(Intervalo intervalo_) {
        intervalo = intervalo_;
        a = intervalo.getA();
        m = intervalo.getM();
        phy = intervalo.getPHY();
        b = intervalo.getB();
        n = intervalo.getN();
        theta = intervalo.getTHETA();
        phyRD = Math.toRadians(phy);
        thetaRD = Math.toRadians(theta);
        unissono = m == n;
        unissonoNULO = m ==n && a == b && Math.abs(phy-theta) == 180;
        amplitudesNULAS = a==0 && b == 0;
        escY = escSIZE * escVERTICAL;
        // 2·m·n is computed in int arithmetic before the double division; m=2, n=3 gives
        // escD2=1/12 and escD3=1/36.
        escD2 = 1.0/(2 * m * n);
        escD3 = 1.0/(2 * m * n * n);
        N_AMOS = N_AMOSTRAS;
        inicializa_arrays();
        montaOndas();
        montaPadraoRaizes();
        formas_de_ondas();
        formas_de_ondas_elongacao();
        hastes_delimitadoras();
      }//fim FormasDeOnda

      /**
       * Builds samples, roots and the four curve paths only; FDOelongacao and FDOdelimitadores
       * stay null, so their getters return null.
       */
      public FormasDeOnda(double a_, int m_, double phy_, double b_, int n_, double theta_) {
        a = a_;
        m = m_;
        phy = phy_;
        b = b_;
        n = n_;
        theta = theta_;
        phyRD = Math.toRadians(phy);
        thetaRD = Math.toRadians(theta);
        unissono = m == n;
        unissonoNULO = m ==n && a == b && Math.abs(phy-theta) == 180;
        amplitudesNULAS = a==0 && b == 0;
        escY = escSIZE * escVERTICAL;
        escD2 = 1.0/(2 * m * n);
        escD3 = 1.0/(2 * m * n * n);
        N_AMOS = N_AMOSTRAS;
        inicializa_arrays();
        montaOndas();
        montaPadraoRaizes();
        formas_de_ondas();
      }//fim FormasDeOnda
      
      /**
       * m and n become the numerator and denominator of the Fracao made from fm/fn, and the sample
       * count grows with fatorLARGURA. Like the previous constructor, it leaves the elongation and
       * delimiter paths null.
       */
      public FormasDeOnda(double a_, double fm, double phy_, double b_, double fn, double theta_, double fatorLARGURA_) {
        a = a_;
        b = b_;
        phy = phy_;
        theta = theta_;
        Fracao fra = new Fracao(fm/fn);
        m = fra.getNumerador();
        n = fra.getDenominador(); 
        phyRD = Math.toRadians(phy);
        thetaRD = Math.toRadians(theta);
        unissono = m == n;
        unissonoNULO = m ==n && a == b && Math.abs(phy-theta) == 180;
        amplitudesNULAS = a==0 && b == 0;
        fatorLARGURA = fatorLARGURA_;
        // Truncates toward zero, e.g. fatorLARGURA 1.5 gives (int)(1.5·N_AMOSTRAS) samples.
        N_AMOS = (int)(fatorLARGURA * N_AMOSTRAS);
        escY = escSIZE * escVERTICAL;
        escD2 = 1.0/(2 * m * n);
        escD3 = 1.0/(2 * m * n * n);
        inicializa_arrays();
        montaOndas();
        montaPadraoRaizes();
        formas_de_ondas();
      }//fim FormasDeOnda

    
      /**
       * Greatest common divisor of two doubles by Euclid's remainder recursion, treating a
       * remainder below 1e-5 as zero; e.g. rmdc(6,4) gives 6%4=2, then rmdc(4,2) gives 4%2=0 and
       * returns 2.
       */
      public double rmdc(double p, double q) {
        if(p%q < 1e-5) {
          return(q);
        } else {
          return(rmdc(q,p%q));
        }
      }//fim reducao
      
      /**
       * Walks the same z samples as montaOndas, computing the summed wave with its second and
       * third derivatives. It adds a Raiz to rooPATTERN at near-flat points or wherever the second
       * derivative changes sign. Each root found this way may also get a vertical segment through
       * elongacoes, with ie counting the filled array slots.
       */
      private void montaPadraoRaizes() {
        rooPATTERN = new PadraoDeRaizes();
        // With both amplitudes zero, the pattern stays empty and the arrays are rewritten flat.
        if(amplitudesNULAS) {
          zeraArrays();
          return;
        }
        // Values at z=0 seed the previous-sample state, so sample i=0 cannot register a
        // second-derivative sign change.
        double  phyRD = phy*Math.PI/180;
        double thetaRD = theta*Math.PI/180;
        double LOWER =  a*Math.sin(phyRD);
        double HIGHER =  b*Math.sin(thetaRD);
        double COMPLEX = LOWER + HIGHER;
        double SEGUNDADERIVADA = -m*m*LOWER-n*n*HIGHER;
        double TERCEIRADERIVADA = -m*m*m*a*Math.cos(phyRD)-n*n*n*b*Math.cos(thetaRD);
        boolean sinalD0 = COMPLEX> 0;
        boolean sinalD2 = SEGUNDADERIVADA > 0;
        boolean sinalD3 = TERCEIRADERIVADA > 0;
        boolean sinalD2ant = sinalD2;
        int ie = 0;
        // A step of N2PI/(1.001·N_AMOS) puts the last sample, i=N_AMOS, at N2PI/1.001; e.g.
        // N_AMOS=1000 gives step N2PI/1001.
        double deltaZ = N2PI/(1.001*N_AMOS);//N_AMOS+1 pontos // N_AMOS segmentos =N_AMOS intervalos
        double z = -deltaZ;
        for(int i = 0; i <= N_AMOS; i++) {
          z = i*deltaZ;
          double segundaDERIVAnterior = SEGUNDADERIVADA;
          LOWER =  a*Math.sin(m*z+phyRD);
          HIGHER =  b*Math.sin(n*z+thetaRD);
          COMPLEX = LOWER + HIGHER;
          SEGUNDADERIVADA = -m*m*LOWER-n*n*HIGHER;
          TERCEIRADERIVADA = -m*m*m*a*Math.cos(m*z+phyRD)-n*n*n*b*Math.cos(n*z+thetaRD);
          sinalD0 = COMPLEX > 0;
          sinalD2 = SEGUNDADERIVADA > 0;
          sinalD3 = TERCEIRADERIVADA >= 0;
          double deriv2 = Math.abs(SEGUNDADERIVADA);
          double deriv3 = Math.abs(TERCEIRADERIVADA);
          // Screen height of the summed wave at this sample, negated like the plotted curves, used
          // as the far end of an elongation segment.
          int elong = (int) (-escY * (LOWER+HIGHER));
          
          if(!unissonoNULO) {
            // Both derivatives are almost zero at a z that is a whole multiple of N2PI: two roots
            // with opposite first flags are recorded at one z, but at most one segment.
            if(z % N2PI == 0 && deriv3 < 0.0001 && deriv2 < 0.001) {//crista ou vale
              rooPATTERN.add(new Raiz(z,true,true));
              rooPATTERN.add(new Raiz(z,false,true));
              if(!unissono) {
                elongacoes(ie,i,elong);
                ie += 2;
              }
            } else if(deriv3 < 0.0001 && deriv2 < 0.001) {//pto de inflexão , interceptacao 
              if(z < N2PI) {
                rooPATTERN.add(new Raiz(z,sinalD3,true));
                elongacoes(ie,i,elong);
                ie += 2;
                rooPATTERN.add(new Raiz(z,!sinalD3,true));
                if(!unissono){
                  elongacoes(ie,i,0);
                  ie += 2;
                }
              }
            } else if(z % DOISPI == 0 && deriv2 < 0.001) {//pto de inversão próximo a 2kπ, interceptacao 
                rooPATTERN.add(new Raiz(z,sinalD0,false));
                if(!unissono) {
                  elongacoes(ie,i,elong);
                  ie += 2;
                }
            } else if(sinalD2 != sinalD2ant) {
                // interpola linearmente o ponto de troca de sinal da segunda derivada
                double angz = z-deltaZ;
                // Linear interpolation between the previous and current samples: with |D2| of 1
                // before and 3 now, angz lands a quarter step past the previous sample. The signs
                // differ, so one value is positive and v1+v2 cannot be zero.
                double v1 = Math.abs(segundaDERIVAnterior);
                double v2 = Math.abs(SEGUNDADERIVADA);
                angz += deltaZ*(v1/(v1+v2));
                // Recomputes the wave and its derivatives at angz, so the root flag and the
                // segment length reflect the interpolated point; the segment is still placed at
                // sample index i.
                LOWER = a*Math.sin(m*angz+phyRD);
                HIGHER = b*Math.sin(n*angz+thetaRD);
                SEGUNDADERIVADA = -m*m*LOWER-n*n*HIGHER;
                TERCEIRADERIVADA = -m*m*m*a*Math.cos(m*angz+phyRD)-n*n*n*b*Math.cos(n*angz+thetaRD);
                sinalD3 = TERCEIRADERIVADA>0;
                rooPATTERN.add(new Raiz(angz,sinalD3,false));//interceptacao 
                elong = (int) (-escY * (LOWER+HIGHER));
                elongacoes(ie,i,elong);
                ie += 2;
                // sinalD2ant changes only in this branch, so the earlier branches leave the last
                // reported sign as it was.
                sinalD2ant = sinalD2;
            }
          }//fim unissonoNULO
        }//fim for
      }//fim montaPadraoRaizes
                
      /**
       * Fills slots 1..N_AMOS+1 with the samples at z=i·deltaZ, leaving slot 0 as the zero start
       * point from inicializa_arrays. Heights are negated so positive values rise on a Java2D
       * surface whose y grows downward. The (int) cast truncates, e.g. escY·lower=12.7 stores -12.
       */
      private void montaOndas() {

        // With a=b=0 every height is zero, so sampling is skipped and the arrays are set flat.
        if(amplitudesNULAS) {
          zeraArrays();
          return;
        }
        
          double lower =  a*Math.sin(phyRD);
          double higher =  b*Math.sin(thetaRD);
          double complex = lower + higher;
          double derivada2 =  lower + higher;
          double deltaZ = N2PI/(1.001*N_AMOS);//N_AMOS+1 pontos // N_AMOS segmentos =N_AMOS intervalos
          double z = -deltaZ;
          for(int i = 0; i <= N_AMOS; i++) {
                z = i*deltaZ;
                lower = a*Math.sin(m*z+phyRD);
                higher = b*Math.sin(n*z+thetaRD);
                complex = lower + higher;
                // Second derivative in z of the sum, where each term gains minus its multiplier
                // squared; e.g. m=2, n=3 gives -4·lower-9·higher, then scaled by escD2=1/12.
                derivada2 = -m*m*lower-n*n*higher;
                xCOMUM[i+1] = i;
                yLOWER[i+1] = -(int) (escY * lower);
                yHIGHER[i+1] = -(int) (escY * higher);
                yCOMPLEX[i+1] = -(int) (escY * complex);
                ySEGUNDA_DERIVADA[i+1] = -(int) (escD2 * escY * derivada2);
          }//fim for i++
          // Overwrites slot N_AMOS+1, the last loop sample, with the value at z=N2PI and moves its
          // x to N_AMOS+1. Slot N_AMOS+2 keeps y=0 at that same x, so the outline drops back to
          // the baseline.
          lower = a*Math.sin(m*N2PI+phyRD);
          higher = b*Math.sin(n*N2PI+thetaRD);
          complex = lower + higher;
          derivada2 = -m*m*lower-n*n*higher;
          xCOMUM[N_AMOS+1] = N_AMOS + 1;
          yLOWER[N_AMOS+1] = -(int) (escY * lower);
          yHIGHER[N_AMOS+1] = -(int) (escY * higher);
          yCOMPLEX[N_AMOS+1] = -(int) (escY * complex);
          ySEGUNDA_DERIVADA[N_AMOS+1] = -(int) (escD2 * escY * derivada2);
      }//fim montaOndas

      /**
       * Traces slots 0..N_AMOS+2: from (0,0) through the samples, then down to y=0 at x=N_AMOS+1.
       * closePath returns along y=0 to the start, so each curve becomes a region closed by the
       * baseline.
       */
      private void formas_de_ondas() {
        FDOlower  = new GeneralPath(GeneralPath.WIND_EVEN_ODD, xCOMUM.length);
        FDOhigher  = new GeneralPath(GeneralPath.WIND_EVEN_ODD, xCOMUM.length);
        FDOcomplex  = new GeneralPath(GeneralPath.WIND_EVEN_ODD, xCOMUM.length);
        FDOsegundaDERIVADA  = new GeneralPath(GeneralPath.WIND_EVEN_ODD, xCOMUM.length);
        FDOlower.moveTo(xCOMUM[0], yLOWER[0]);
        FDOhigher.moveTo(xCOMUM[0], yHIGHER[0]);
        FDOcomplex.moveTo(xCOMUM[0], yCOMPLEX[0]);
        FDOsegundaDERIVADA.moveTo(xCOMUM[0], ySEGUNDA_DERIVADA[0]);
        for(int i=1; i < N_AMOS + 3;i++) {
          FDOlower.lineTo(xCOMUM[i], yLOWER[i]);
          FDOhigher.lineTo(xCOMUM[i], yHIGHER[i]);
          FDOcomplex.lineTo(xCOMUM[i], yCOMPLEX[i]);
          FDOsegundaDERIVADA.lineTo(xCOMUM[i], ySEGUNDA_DERIVADA[i]);
        }
        FDOlower.closePath();
        FDOhigher.closePath();
        FDOcomplex.closePath();
        FDOsegundaDERIVADA.closePath();
      }//fim formas_de_ondas

      /**
       * Draws one vertical segment per entry of rooPATTERN, reading pair 2i,2i+1 of the elongation
       * arrays; pairs that elongacoes never wrote keep the values set at allocation.
       */
      private void formas_de_ondas_elongacao() {
        FDOelongacao  = new GeneralPath(GeneralPath.WIND_EVEN_ODD, xELONGACAO.length);
        for(int i = 0; i < rooPATTERN.patternSize(); i++) {
          int k = 2*i;
          FDOelongacao.moveTo(xELONGACAO[k], yELONGACAO[k]);
          FDOelongacao.lineTo(xELONGACAO[k+1], yELONGACAO[k+1]);
        }
      }//fim formas_de_ondas_elongacao
      
      /**
       * Two vertical bars at x=0 and x=N_AMOS, spanning fixed pixel heights 160 to 220, mark both
       * ends of the sampled span.
       */
      private void hastes_delimitadoras() {
        FDOdelimitadores  = new GeneralPath(GeneralPath.WIND_EVEN_ODD, xDELIMITADOR.length);
        xDELIMITADOR[0] = 0;
        xDELIMITADOR[1] = 0;
        xDELIMITADOR[2] = N_AMOS;
        xDELIMITADOR[3] = N_AMOS;
        yDELIMITADOR[0] = 160;
        yDELIMITADOR[1] = 220;
        yDELIMITADOR[2] = 160;
        yDELIMITADOR[3]  = 220;
        FDOdelimitadores.moveTo(xDELIMITADOR[0], yDELIMITADOR[0]);
        FDOdelimitadores.lineTo(xDELIMITADOR[1], yDELIMITADOR[1]);
        FDOdelimitadores.moveTo(xDELIMITADOR[2], yDELIMITADOR[2]);
        FDOdelimitadores.lineTo(xDELIMITADOR[3], yDELIMITADOR[3]);
      }//fim hastes_delimitadoras
      
      /**
       * Stores segment j as a vertical line at sample x=i, from y=0 to valor; callers advance j by
       * 2 after each call.
       */
      private void elongacoes(int j,int i,int valor) {
            xELONGACAO[j] = i;
            xELONGACAO[j + 1] = i;
            yELONGACAO[j] = 0;
            yELONGACAO[j + 1] =  valor;
      }

      public GeneralPath getFDOLOWER() {
        return(FDOlower);
      }

      public GeneralPath getFDOHIGHER() {
        return(FDOhigher);
      }

      public GeneralPath getFDOCOMPLEX() {
        return(FDOcomplex);
      }

      public GeneralPath getFDOSEGUNDA_DERIVADA() {
        return(FDOsegundaDERIVADA);
      }

      public GeneralPath getFDOELONGACOES() {
        return(FDOelongacao);
      }

      public GeneralPath getFDODELIMITADORES() {
        return(FDOdelimitadores);
      }

      /**
       * Repeats the unissonoNULO test; in that case the root loop added nothing, so the result is
       * 0 on either path.
       */
      public int getNraizes() {
        if(m == n && a == b && Math.abs(phy-theta) == 180) {
          return(0);
        } else {
          return(rooPATTERN.patternSize());
        }
      }//fim getNraizes

      /**
       * Returns the array itself, so changes made by the caller show up in this object.
       */
      public int[] getSEGUNDA_DERIVADA() {
        return(ySEGUNDA_DERIVADA);
      }//fim getSEGUNDA_DERIVADA

      public double getEscalaD2() {
        return(escD2);
      }//fim getEscalaD2;

      public PadraoDeRaizes getPattern() {
        return(rooPATTERN);
      }

      /**
       * Each per-sample array has N_AMOS+3 slots: slot 0 is the path start, slots 1..N_AMOS+1 hold
       * samples, and slot N_AMOS+2 closes the outline at y=0. The elongation arrays take two ints
       * per segment, 2·N_AMOS+4 in all.
       */
      private void inicializa_arrays() {
        xCOMUM = new int[N_AMOS+3];
        yLOWER = new int[N_AMOS+3];
        yHIGHER = new int[N_AMOS+3];
        yCOMPLEX = new int[N_AMOS+3];
        xShiftedCOMUM = new int[N_AMOS+3];
        yLOWER = new int[N_AMOS+3];
        yHIGHER = new int[N_AMOS+3];
        yCOMPLEX = new int[N_AMOS+3];
        ySEGUNDA_DERIVADA = new int[N_AMOS+3];
        xShiftedCOMUM[0] = 0;
        yLOWER[0] = 0;
        yHIGHER[0] = 0;
        yCOMPLEX[0] = 0;
        ySEGUNDA_DERIVADA[0] = 0;
        xShiftedCOMUM[N_AMOS+1] = N_AMOS+1;
        yLOWER[N_AMOS+1] = 0;
        yHIGHER[N_AMOS+1] = 0;
        yCOMPLEX[N_AMOS+1] = 0;
        ySEGUNDA_DERIVADA[N_AMOS+1] = 0;
        xShiftedCOMUM[N_AMOS+2] = N_AMOS+1;
        yLOWER[N_AMOS+2] = 0;
        yHIGHER[N_AMOS+2] = 0;
        yCOMPLEX[N_AMOS+2] = 0;
        ySEGUNDA_DERIVADA[N_AMOS+2] = 0;
        xCOMUM[0] = 0;
        yLOWER[0] = 0;
        yHIGHER[0] = 0;
        yCOMPLEX[0] = 0;
        ySEGUNDA_DERIVADA[0] = 0;
        xCOMUM[N_AMOS+1] = N_AMOS;
        yLOWER[N_AMOS+1] = 0;
        yHIGHER[N_AMOS+1] = 0;
        yCOMPLEX[N_AMOS+1] = 0;
        ySEGUNDA_DERIVADA[N_AMOS+1] = 0;
        xCOMUM[N_AMOS+2] = N_AMOS+1;
        yLOWER[N_AMOS+2] = 0;
        yHIGHER[N_AMOS+2] = 0;
        yCOMPLEX[N_AMOS+2] = 0;
        ySEGUNDA_DERIVADA[N_AMOS+2] = 0;
        // Allocated again here, so this array is all zeros when montaOndas starts writing into it.
        ySEGUNDA_DERIVADA = new int[N_AMOS+3];
        ySEGUNDA_DERIVADA_TOM_EXTRAIDO = new int[N_AMOS+3];
        yTOM_EXTRAIDO = new int[N_AMOS+3];
        ySEGUNDA_DERIVADA[0] = 0;
        ySEGUNDA_DERIVADA_TOM_EXTRAIDO[0] = 0;
        yTOM_EXTRAIDO[0] = 0;
        ySEGUNDA_DERIVADA[N_AMOS+1] = 0;
        ySEGUNDA_DERIVADA_TOM_EXTRAIDO[N_AMOS+1] = 0;
        yTOM_EXTRAIDO[N_AMOS+1] = 0;
        ySEGUNDA_DERIVADA[N_AMOS+2] = 0;
        ySEGUNDA_DERIVADA_TOM_EXTRAIDO[N_AMOS+2] = 0;
        yTOM_EXTRAIDO[N_AMOS+2] = 0;
        derivada2 = new double[N_AMOS+3];
        derivada2[N_AMOS+2] = 0;
        ix = new int[N_AMOS+3];
        iy = new int[N_AMOS+3];
        dx = new int[N_AMOS+3];
        dy = new int[N_AMOS+3];
        gx = new int[N_AMOS+3];
        gy = new int[N_AMOS+3];
        xELONGACAO = new int[2*N_AMOS+4];
        yELONGACAO = new int[2*N_AMOS+4];
        xELONGACAO[0] = 0;
        yELONGACAO[0] = 0;
        xELONGACAO[N_AMOS+1] = N_AMOS;
        yELONGACAO[N_AMOS+1] = 0;
        xDELIMITADOR = new int[4];
        yDELIMITADOR = new int[4];
        ix[0] = 0;
        dx[0] = 0;
        gx[0] = 0;
        iy[0] = 0;
        dy[0] = 0;
        gy[0] = 0;
        ix[N_AMOS+1] = N_AMOS;
        dx[N_AMOS+1] = N_AMOS;
        gx[N_AMOS+1] = N_AMOS;
        iy[N_AMOS+1] = 0;
        dy[N_AMOS+1] = 0;
        gy[N_AMOS+1] = 0;
      }      

      /**
       * Flat layout for a=b=0: x slots get the sample index, every height is 0, and the closing
       * slots sit at x=N_AMOS+1, the same layout montaOndas produces.
       */
      private void zeraArrays() {
          for(int i = 0; i <= N_AMOS; i++) {
              xCOMUM[i+1] = i;
              yLOWER[i+1] = 0;
              yHIGHER[i+1] = 0;
              yCOMPLEX[i+1] = 0;
              ySEGUNDA_DERIVADA[i+1] = 0;
              xShiftedCOMUM[i+1] = i;
              yLOWER[i+1] = 0;
              yHIGHER[i+1] = 0;
              yCOMPLEX[i+1] = 0;
              ySEGUNDA_DERIVADA[i+1] = 0;

          }//fim for i++
            xCOMUM[N_AMOS+1] = N_AMOS + 1;
            xCOMUM[N_AMOS+2] = N_AMOS + 1;
            yLOWER[N_AMOS+1] = 0;
            yHIGHER[N_AMOS+1] = 0;
            yCOMPLEX[N_AMOS+1] = 0;
            ySEGUNDA_DERIVADA[N_AMOS+1] = 0;
            yLOWER[N_AMOS+2] = 0;
            yHIGHER[N_AMOS+2] = 0;
            yCOMPLEX[N_AMOS+2] = 0;
            ySEGUNDA_DERIVADA[N_AMOS+2] = 0;
            xShiftedCOMUM[N_AMOS+1] = N_AMOS + 1;
            yLOWER[N_AMOS+1] = 0;
            yHIGHER[N_AMOS+1] = 0;
            yCOMPLEX[N_AMOS+1] = 0;
            ySEGUNDA_DERIVADA[N_AMOS+1] = 0;
            xShiftedCOMUM[N_AMOS+2] = N_AMOS + 1;
            yLOWER[N_AMOS+2] = 0;
            yHIGHER[N_AMOS+2] = 0;
            yCOMPLEX[N_AMOS+2] = 0;
            ySEGUNDA_DERIVADA[N_AMOS+2] = 0;
      }//fim zeraArrays 
      
}//fim FormasDeOnda
