package interfacegrafica;
import java.awt.event.ActionListener;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

// This file holds part of the JEditor class: the methods that write tuning scripts
// (just, Pythagorean, mean-tone and the versus variants) into the editor text area.
public class JEditor extends JInternalFrame implements ActionListener{

    /**
     * Every script is inserted here at the caret, and text already in the area stays in place
     * around it.
     */
    JTextArea areaEDICAO = new javax.swing.JTextArea();
    /**
     * Must be set before any insere method runs, because each one formats its frequencies through
     * reformata on it.
     */
    JInterface interFACE;
    
    /**
     * Writes a 13-note just chromatic scale from f1 up to its octave. f1 is 220 Hz lowered by
     * three quarters of an octave, nine equal-tempered semitones: 220 / 2^0.75 = 220 / 1.6818 ≈
     * 130.81 Hz. The other single-scale methods use the same base.
     */
    void insereJUST_CHROMATIC()
    {   double f1 = 220.0/Math.pow(2, 0.75);
    
        // Each ratio here must match the list written into the header at scab[1]. For example, 6/5
        // appears below as 1.2 and gives about 156.98 Hz.
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((16.0/15.0)*f1,2);
        String sg3   = interFACE.reformata(1.125*f1,2);
        String sg4   = interFACE.reformata(1.2*f1,2);
        String sg5   = interFACE.reformata(1.25*f1,2);
        String sg6   = interFACE.reformata((4.0/3.0)*f1,2);
        String sg7   = interFACE.reformata((45.0/32.0)*f1,2);
        String sg8   = interFACE.reformata(1.5*f1,2);
        String sg9   = interFACE.reformata((8.0/5.0)*f1,2);
        String sg10  = interFACE.reformata((5.0/3.0)*f1,2);
        String sg11  = interFACE.reformata((9.0/5.0)*f1,2);
        String sg12  = interFACE.reformata((15.0/8.0)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        // Nine header lines plus 13 note lines. Resize this array whenever notes are added or
        // removed.
        String[] scab = new String[22];
        
        scab[0]=";---Afina\u00e7\u00e3o justa crom\u00e1tica----------------\n";
        scab[1] =";   {1/1, 16/15, 9/8, 6/5, 5/4, 4/3, 45/32, 3/2, 8/5, 5/3, 9/5, 15/8}\n";
        scab[2] =";-------------------------------------\n";
        scab[3]="; \n";
        // The notes start at times 0 to 12 with length 1, so the last one ends at 13, the value
        // given to exe, while val carries 14. Both must change with the note count. The 720 here
        // matches the last envelope point below.
        scab[4] ="(val 0 14 11025 1 1 60 720)\n";
        scab[5]="(ins 1000 i \n";
        scab[6]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7]=")\n";
        scab[8]="(exe 0 13) \n";
        scab[9]="(i 0 1 "+sg1+" 1) \n";
        scab[10]="(i 1 1 "+sg2+" 1) \n";
        scab[11]="(i 2 1 "+sg3+" 1) \n";
        scab[12]="(i 3 1 "+sg4+" 1) \n";
        scab[13]="(i 4 1 "+sg5+" 1) \n";
        scab[14]="(i 5 1 "+sg6+" 1) \n";
        scab[15]="(i 6 1 "+sg7+" 1) \n";
        scab[16]="(i 7 1 "+sg8+" 1) \n";
        scab[17]="(i 8 1 "+sg9+" 1) \n";
        scab[18]="(i 9 1 "+sg10+" 1) \n";
        scab[19]="(i 10 1 "+sg11+" 1) \n";
        scab[20]="(i 11 1 "+sg12+" 1) \n";
        scab[21]="(i 12 1 "+sgoi+" 1) \n";
        
        // Each string goes in at the current caret. The lines keep array order only because the
        // caret moves past each inserted string; if it stayed put, the script would come out
        // reversed.
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        // stp and end are added last so they close the script after the final note.
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same layout as the just scale, with ratios of powers of 3 over powers of 2. For example,
     * 81/64 gives 130.81 × 1.265625 ≈ 165.56 Hz.
     */
    void inserePYTHAGOREAN_CHROMATIC()
    {   double f1 = 220.0/Math.pow(2, 0.75);
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((2187.0/2048.0)*f1,2);
        String sg3   = interFACE.reformata(1.125*f1,2);
        String sg4   = interFACE.reformata((32.0/27.0)*f1,2);
        String sg5   = interFACE.reformata((81.0/64.0)*f1,2);
        String sg6   = interFACE.reformata((4.0/3.0)*f1,2);
        String sg7   = interFACE.reformata((729.0/512.0)*f1,2);
        String sg8   = interFACE.reformata(1.5*f1,2);
        String sg9   = interFACE.reformata((6561.0/4096.0)*f1,2);
        String sg10  = interFACE.reformata((27.0/16.0)*f1,2);
        String sg11  = interFACE.reformata((16.0/9.0)*f1,2);
        String sg12  = interFACE.reformata((243.0/128.0)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        String[] scab = new String[22];
        
        scab[0]=";---Afina\u00e7\u00e3o pitag\u00f3rica crom\u00e1tica----------------\n";
        scab[1] =";   {1/1, 2187/2048, 9/8, 32/27, 81/64, 4/3, 729/512, 3/2, 6561/4096, 27/16, 16/9, 243/128}\n";
        scab[2] =";-------------------------------------\n";
        scab[3]="; \n";
        scab[4] ="(val 0 14 11025 1 1 60 720)\n";
        scab[5]="(ins 1000 i \n";
        scab[6]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7]=")\n";
        scab[8]="(exe 0 13) \n";
        scab[9]="(i 0 1 "+sg1+" 1) \n";
        scab[10]="(i 1 1 "+sg2+" 1) \n";
        scab[11]="(i 2 1 "+sg3+" 1) \n";
        scab[12]="(i 3 1 "+sg4+" 1) \n";
        scab[13]="(i 4 1 "+sg5+" 1) \n";
        scab[14]="(i 5 1 "+sg6+" 1) \n";
        scab[15]="(i 6 1 "+sg7+" 1) \n";
        scab[16]="(i 7 1 "+sg8+" 1) \n";
        scab[17]="(i 8 1 "+sg9+" 1) \n";
        scab[18]="(i 9 1 "+sg10+" 1) \n";
        scab[19]="(i 10 1 "+sg11+" 1) \n";
        scab[20]="(i 11 1 "+sg12+" 1) \n";
        scab[21]="(i 12 1 "+sgoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }
    
    /**
     * Writes an 8-note mean-tone scale. The ratios are four-digit decimals, and the header gives
     * them in cents, e.g. 1200 × log2(1.118) ≈ 193.2.
     */
    void insereMEANTONE()
    {   double f1 = 220.0/Math.pow(2, 0.75);
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((1.118)*f1,2);
        String sg3   = interFACE.reformata(1.25*f1,2);
        String sg4   = interFACE.reformata((1.3375)*f1,2);
        String sg5   = interFACE.reformata((1.4953)*f1,2);
        String sg6   = interFACE.reformata((1.6719)*f1,2);
        String sg7   = interFACE.reformata((1.8692)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        // Nine header lines plus 8 note lines, so val and exe drop to 9 and 8.
        String[] scab = new String[17];
        
        scab[0]=";---Afina\u00e7\u00e3o mesot\u00f4nica---------------\n";
        scab[1] =";   {0, 193,2, 386,3, 503,4, 696,6, 889,7, 1092,9} cents \n";
        scab[2] =";-------------------------------------\n";
        scab[3]="; \n";
        scab[4] ="(val 0 9 11025 1 1 60 720)\n";
        scab[5]="(ins 1000 i \n";
        scab[6]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7]=")\n";
        scab[8]="(exe 0 8) \n";
        scab[9]="(i 0 1 "+sg1+" 1) \n";
        scab[10]="(i 1 1 "+sg2+" 1) \n";
        scab[11]="(i 2 1 "+sg3+" 1) \n";
        scab[12]="(i 3 1 "+sg4+" 1) \n";
        scab[13]="(i 4 1 "+sg5+" 1) \n";
        scab[14]="(i 5 1 "+sg6+" 1) \n";
        scab[15]="(i 6 1 "+sg7+" 1) \n";
        scab[16]="(i 7 1 "+sgoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }
    
    /**
     * Chromatic mean-tone scale on the same 13-note layout as the just version. Each ratio
     * converts to the cents list in the header; e.g. 1.0449 gives about 76 cents.
     */
    void insereMEANTONE_CHROMATIC()
    {   double f1 = 220.0/Math.pow(2, 0.75);
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((1.0449)*f1,2);
        String sg3   = interFACE.reformata(1.118*f1,2);
        String sg4   = interFACE.reformata((1.1963)*f1,2);
        String sg5   = interFACE.reformata(1.25*f1,2);
        String sg6   = interFACE.reformata((1.3375)*f1,2);
        String sg7   = interFACE.reformata((1.3975)*f1,2);
        String sg8   = interFACE.reformata(1.4953*f1,2);
        String sg9   = interFACE.reformata((1.5625)*f1,2);
        String sg10  = interFACE.reformata((1.6719)*f1,2);
        String sg11  = interFACE.reformata((1.7889)*f1,2);
        String sg12  = interFACE.reformata((1.8692)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        String[] scab = new String[22];
        
        scab[0]=";---Afina\u00e7\u00e3o mesot\u00f4nica crom\u00e1tica----------------\n";
        scab[1] =";   {0, 76, 193.2, 310.3, 386.3, 503.4, 579.5, 696.6, 772.6, 889.7, 1006.8, 1082.9} cents\n";
        scab[2] =";-------------------------------------\n";
        scab[3]="; \n";
        scab[4] ="(val 0 14 11025 1 1 60 720)\n";
        scab[5]="(ins 1000 i \n";
        scab[6]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7]=")\n";
        scab[8]="(exe 0 13) \n";
        scab[9]="(i 0 1 "+sg1+" 1) \n";
        scab[10]="(i 1 1 "+sg2+" 1) \n";
        scab[11]="(i 2 1 "+sg3+" 1) \n";
        scab[12]="(i 3 1 "+sg4+" 1) \n";
        scab[13]="(i 4 1 "+sg5+" 1) \n";
        scab[14]="(i 5 1 "+sg6+" 1) \n";
        scab[15]="(i 6 1 "+sg7+" 1) \n";
        scab[16]="(i 7 1 "+sg8+" 1) \n";
        scab[17]="(i 8 1 "+sg9+" 1) \n";
        scab[18]="(i 9 1 "+sg10+" 1) \n";
        scab[19]="(i 10 1 "+sg11+" 1) \n";
        scab[20]="(i 11 1 "+sg12+" 1) \n";
        scab[21]="(i 12 1 "+sgoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }

    /**
     * Plays a Pythagorean and a just major scale side by side. Each step writes two notes with the
     * same start value, first from f1, then from f2.
     */
    void inserePYTHAGOREAN_VERSUS_JUST()
    {   double f1 = 130.37037037037035;
    
        // f1 equals 132 × 80/81 = 130.370..., so the Pythagorean third 81/64 lands on 165.00 Hz,
        // the same as the just third 1.25 × 132.
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((1.125)*f1,2);
        String sg3   = interFACE.reformata((1.265625)*f1,2);
        String sg4   = interFACE.reformata((4.0/3.0)*f1,2);
        String sg5   = interFACE.reformata((1.5)*f1,2);
        String sg6   = interFACE.reformata((1.6875)*f1,2);
        String sg7   = interFACE.reformata((1.8984375)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        // Base of the just scale, shared with insereMEANTONE_VERSUS_JUST.
        double f2 = 132.0;
        
        String sd1   = interFACE.reformata(1.0*f2,2);
        String sd2   = interFACE.reformata((1.125)*f2,2);
        String sd3   = interFACE.reformata((1.25)*f2,2);
        String sd4   = interFACE.reformata((4.0/3.0)*f2,2);
        String sd5   = interFACE.reformata((1.5)*f2,2);
        String sd6   = interFACE.reformata((5.0/3.0)*f2,2);
        String sd7   = interFACE.reformata((1.875)*f2,2);
        String sdoi  = interFACE.reformata(2.0*f2,2);
        
        // Ten header lines, one more than the single scales for the second ratio list, plus 16
        // notes in 8 pairs.
        String[] scab = new String[26];
        
        scab[0]=";---Afina\u00e7\u00e3o pitag\u00f3rica versus afina\u00e7\u00e3o justa---------------\n";
        scab[1] =";   {1/1, 9/8, 81/64, 4/3, 3/2, 27/16, 243/128}\n";
        scab[2] =";   {1/1, 9/8,  5/64, 4/3, 3/2,  5/3,   15/8}\n";
        scab[3] =";-------------------------------------\n";
        scab[4]="; \n";
        // There are eight time steps of two notes each, so val and exe stay at 9 and 8 as in
        // insereMEANTONE.
        scab[5] ="(val 0 9 11025 1 1 60 720)\n";
        scab[6]="(ins 1000 i \n";
        scab[7]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[8]=")\n";
        scab[9]="(exe 0 8) \n";
        scab[10]="(i 0 1 "+sg1+" 1) \n";
        scab[11]="(i 0 1 "+sd1+" 1) \n";
        scab[12]="(i 1 1 "+sg2+" 1) \n";
        scab[13]="(i 1 1 "+sd2+" 1) \n";
        scab[14]="(i 2 1 "+sg3+" 1) \n";
        scab[15]="(i 2 1 "+sd3+" 1) \n";
        scab[16]="(i 3 1 "+sg4+" 1) \n";
        scab[17]="(i 3 1 "+sd4+" 1) \n";
        scab[18]="(i 4 1 "+sg5+" 1) \n";
        scab[19]="(i 4 1 "+sd5+" 1) \n";
        scab[20]="(i 5 1 "+sg6+" 1) \n";
        scab[21]="(i 5 1 "+sd6+" 1) \n";
        scab[22]="(i 6 1 "+sg7+" 1) \n";
        scab[23]="(i 6 1 "+sd7+" 1) \n";
        scab[24]="(i 7 1 "+sgoi+" 1) \n";
        scab[25]="(i 7 1 "+sdoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same paired layout as inserePYTHAGOREAN_VERSUS_JUST, with the mean-tone ratios from
     * insereMEANTONE set against the just scale on 132 Hz.
     */
    void insereMEANTONE_VERSUS_JUST()
    {   double f1 = 131.58681739338476;
    
        String sg1   = interFACE.reformata(1.0*f1,2);
        String sg2   = interFACE.reformata((1.118)*f1,2);
        String sg3   = interFACE.reformata((1.25)*f1,2);
        String sg4   = interFACE.reformata((1.3375)*f1,2);
        String sg5   = interFACE.reformata((1.4953)*f1,2);
        String sg6   = interFACE.reformata((1.6719)*f1,2);
        String sg7   = interFACE.reformata((1.8692)*f1,2);
        String sgoi  = interFACE.reformata(2.0*f1,2);
        
        double f2 = 132.0;
        
        String sd1   = interFACE.reformata(1.0*f2,2);
        String sd2   = interFACE.reformata((1.125)*f2,2);
        String sd3   = interFACE.reformata((1.25)*f2,2);
        String sd4   = interFACE.reformata((4.0/3.0)*f2,2);
        String sd5   = interFACE.reformata((1.5)*f2,2);
        String sd6   = interFACE.reformata((5.0/3.0)*f2,2);
        String sd7   = interFACE.reformata((1.875)*f2,2);
        String sdoi  = interFACE.reformata(2.0*f2,2);
        
        String[] scab = new String[26];
        
        scab[0]=";---Afina\u00e7\u00e3o mesot\u00f4nica versus justa---------------\n";
        scab[1] =";   {1.0, 1.1180, 1.2500, 1.3375, 1.4953, 1.6719, 1.8692} raz\u00f5es \n";
        scab[2] =";   {1/1, 9/8,  5/4, 4/3, 3/2,  5/3,  15/8}\n";
        scab[3] =";-------------------------------------\n";
        scab[4]="; \n";
        scab[5] ="(val 0 9 11025 1 1 60 720)\n";
        scab[6]="(ins 1000 i \n";
        scab[7]="(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[8]=")\n";
        scab[9]="(exe 0 8) \n";
        scab[10]="(i 0 1 "+sg1+" 1) \n";
        scab[11]="(i 0 1 "+sd1+" 1) \n";
        scab[12]="(i 1 1 "+sg2+" 1) \n";
        scab[13]="(i 1 1 "+sd2+" 1) \n";
        scab[14]="(i 2 1 "+sg3+" 1) \n";
        scab[15]="(i 2 1 "+sd3+" 1) \n";
        scab[16]="(i 3 1 "+sg4+" 1) \n";
        scab[17]="(i 3 1 "+sd4+" 1) \n";
        scab[18]="(i 4 1 "+sg5+" 1) \n";
        scab[19]="(i 4 1 "+sd5+" 1) \n";
        scab[20]="(i 5 1 "+sg6+" 1) \n";
        scab[21]="(i 5 1 "+sd6+" 1) \n";
        scab[22]="(i 6 1 "+sg7+" 1) \n";
        scab[23]="(i 6 1 "+sd7+" 1) \n";
        scab[24]="(i 7 1 "+sgoi+" 1) \n";
        scab[25]="(i 7 1 "+sdoi+" 1) \n";
        
        for(int i=0;i< scab.length;i++) 
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
        
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
    }
}
