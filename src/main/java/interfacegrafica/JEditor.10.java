package interfacegrafica;
import java.awt.event.ActionListener;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

// Routines that write tuning scale definitions (cents, frequencies and score lines)
// into the editor text area.
public class JEditor extends JInternalFrame implements ActionListener {

JTextArea areaEDICAO = new JTextArea();
JInterface interFACE;


    /**
     * Writes the Madras vina scale at the caret: a cents header, a fixed instrument block, and one
     * note line per degree. interFACE must be set before any of these methods run, because it is
     * dereferenced with no null check.
     */
    void insereMADRAS(){
        double c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c_oitava;
        // Offsets in cents from the tonic, in ascending order. c13 (1199) and c_oitava (1200) are
        // distinct degrees, so both get a note line.
        c1 = 0.0; c2 = 89.0; c3 = 178.0; c4 = 269.0; c5 = 373.0; c6 = 475.0; c7 = 596.0; 
        c8 = 684.0; c9 = 781.0; c10 = 879.0; c11 = 996.0; c12 = 1081.0; c13 = 1199.0; c_oitava = 1200;
        //convertendo para frequência
        double f1 = 220/Math.pow(2,3.0/4.0);
        // f1 is 220 / 2^(900/1200), 900 cents below 220 Hz: 220 / 1.68179 ≈ 130.81 Hz.
        double g1 = f1*anticents(c1);
        // Every degree is scaled from g1, not from the previous degree, so each c value is an
        // offset from the tonic rather than a step.
        double g2 = g1*anticents(c2);
        double g3 = g1*anticents(c3);
        double g4 = g1*anticents(c4);
        double g5 = g1*anticents(c5);
        double g6 = g1*anticents(c6);
        double g7 = g1*anticents(c7);
        double g8 = g1*anticents(c8);
        double g9 = g1*anticents(c9);
        double g10 = g1*anticents(c10);
        double g11 = g1*anticents(c11);
        double g12 = g1*anticents(c12);
        double g13 = g1*anticents(c13);
        double g_oitava = g1*anticents(c_oitava);
        //Formatando cent e freq
        String sc1 = "0", sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc9, sc10, sc11, sc12, sc13, sc_oitava ;
        String sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg9, sg10, sg11, sg12, sg13, sg_oitava ;
        sc2 = interFACE.reformata(c2,2); sc3 = interFACE.reformata(c3,2); sc4 = interFACE.reformata(c4,2); sc5 = interFACE.reformata(c5,2);
        sc6 = interFACE.reformata(c6,2); sc7 = interFACE.reformata(c7,2); sc8 = interFACE.reformata(c8,2); sc9 = interFACE.reformata(c9,2);
        sc10 = interFACE.reformata(c10,2); sc11 = interFACE.reformata(c11,2); sc12 = interFACE.reformata(c12,2); sc13 = interFACE.reformata(c13,2); sc_oitava = interFACE.reformata(c_oitava,2);

        sg1 = interFACE.reformata(g1,2); sg2 = interFACE.reformata(g2,2); sg3 = interFACE.reformata(g3,2); sg4 = interFACE.reformata(g4,2);
        sg5 = interFACE.reformata(g5,2); sg6 = interFACE.reformata(g6,2); sg7 = interFACE.reformata(g7,2); sg8 = interFACE.reformata(g8,2);
        sg9 = interFACE.reformata(g9,2); sg10 = interFACE.reformata(g10,2); sg11 = interFACE.reformata(g11,2); sg12 = interFACE.reformata(g12,2);
        sg13 = interFACE.reformata(g13,2); sg_oitava = interFACE.reformata(g_oitava,2);

        // Size 32 is needed because the octave line sits at index 31; a smaller array throws
        // ArrayIndexOutOfBoundsException. Indexes 22 to 30 stay null.
        String scab[] = new String[32];
        scab[0] = ";---Escala Madras vina ----------------------\n" ;
        scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6 +", "+sc7 +", "+
 								 sc8+", "+sc9+", "+sc10+", "+sc11 +", "+sc12+", "+sc13 +", "+sc_oitava +"} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 15 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 14) \n";
				// The second field counts 0, 1, 2 and so on, so the degrees play upward in the
				// same order as the cents header.
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sg8+" 1) \n";
				scab[17] = "(i 8 1 "+sg9+" 1) \n";
				scab[18] = "(i 9 1 "+sg10+" 1) \n";
				scab[19] = "(i 10 1 "+sg11+" 1) \n";
				scab[20] = "(i 11 1 "+sg12+" 1) \n";
				scab[21] = "(i 12 1 "+sg13+" 1) \n";
				// Slot 31 comes after the null gap, so the octave line is still inserted after the
				// other thirteen note lines.
				scab[31] = "(i 13 1 "+sg_oitava +" 1) \n";
        
				// unset entries are null and JTextArea.insert ignores them
				for(int i=0 ; i< scab.length; i++){
           // Each line goes in at the current caret. The lines stay in order only because the
           // default caret moves past text inserted on the event thread; off that thread they
           // would stack in reverse.
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				// These go in after the loop so that stp and end follow the last note line.
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same layout as insereMADRAS but with nine degrees (eight plus the octave). The val line uses
     * 10 here instead of 15.
     */
    void insereICFAHAN(){
        double c1, c2, c3, c4, c5, c6, c7, c8, c_oitava;
        c1 = 0.0; c2 = 180.0; c3 = 384.0; c4 = 498.0; c5 = 702.0; c6 = 882.0; c7 = 996.0; 
        c8 = 1176.0; c_oitava = 1200;
        //convertendo para frequência
        double f1 = 220/Math.pow(2,3.0/4.0);
        double g1 = f1*anticents(c1);
        double g2 = g1*anticents(c2);
        double g3 = g1*anticents(c3);
        double g4 = g1*anticents(c4);
        double g5 = g1*anticents(c5);
        double g6 = g1*anticents(c6);
        double g7 = g1*anticents(c7);
        double g8 = g1*anticents(c8);
        double g_oitava = g1*anticents(c_oitava);
        //Formatando cent e freq
        String sc1 = "0", sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc_oitava ;
        String sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg_oitava ;
        sc2 = interFACE.reformata(c2,2); sc3 = interFACE.reformata(c3,2); sc4 = interFACE.reformata(c4,2); sc5 = interFACE.reformata(c5,2);
        sc6 = interFACE.reformata(c6,2); sc7 = interFACE.reformata(c7,2); sc8 = interFACE.reformata(c8,2); sc_oitava = interFACE.reformata(c_oitava,2);

        sg1 = interFACE.reformata(g1,2); sg2 = interFACE.reformata(g2,2); sg3 = interFACE.reformata(g3,2); sg4 = interFACE.reformata(g4,2);
        sg5 = interFACE.reformata(g5,2); sg6 = interFACE.reformata(g6,2); sg7 = interFACE.reformata(g7,2); sg8 = interFACE.reformata(g8,2);
        sg_oitava = interFACE.reformata(g_oitava,2);

        // Only indexes 0 to 16 and 31 are filled. The loop inserts the rest as null, which the
        // existing note in insereMADRAS covers.
        String scab[] = new String[32];
        scab[0] = ";---Escala Icfahan ----------------------\n" ;
        scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6 +", "+sc7 +", "+
 								 sc8+", "+sc_oitava +"} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 10 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 14) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sg8+" 1) \n";
				// Kept at 31 like the 14-note version, so it lands after the null gap and is
				// inserted last.
				scab[31] = "(i 8 1 "+sg_oitava +" 1) \n";
        
				for(int i=0 ; i< scab.length; i++){
           // Insertion order depends on the caret advancing, as in insereMADRAS.
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same nine-degree layout as insereICFAHAN; only the cents values and the title differ.
     */
    void insereZIRAFKEND(){
        double c1, c2, c3, c4, c5, c6, c7, c8, c_oitava;
        c1 = 0.0; c2 = 180.0; c3 = 294.0; c4 = 498.0; c5 = 678.0; c6 = 792.0; c7 = 882.0; 
        c8 = 1086.0; c_oitava = 1200;
        //convertendo para frequência
        double f1 = 220/Math.pow(2,3.0/4.0);
        double g1 = f1*anticents(c1);
        double g2 = g1*anticents(c2);
        double g3 = g1*anticents(c3);
        double g4 = g1*anticents(c4);
        double g5 = g1*anticents(c5);
        double g6 = g1*anticents(c6);
        double g7 = g1*anticents(c7);
        double g8 = g1*anticents(c8);
        double g_oitava = g1*anticents(c_oitava);
        //Formatando cent e freq
        String sc1 = "0", sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc_oitava ;
        String sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg_oitava ;
        sc2 = interFACE.reformata(c2,2); sc3 = interFACE.reformata(c3,2); sc4 = interFACE.reformata(c4,2); sc5 = interFACE.reformata(c5,2);
        sc6 = interFACE.reformata(c6,2); sc7 = interFACE.reformata(c7,2); sc8 = interFACE.reformata(c8,2); sc_oitava = interFACE.reformata(c_oitava,2);

        sg1 = interFACE.reformata(g1,2); sg2 = interFACE.reformata(g2,2); sg3 = interFACE.reformata(g3,2); sg4 = interFACE.reformata(g4,2);
        sg5 = interFACE.reformata(g5,2); sg6 = interFACE.reformata(g6,2); sg7 = interFACE.reformata(g7,2); sg8 = interFACE.reformata(g8,2);
        sg_oitava = interFACE.reformata(g_oitava,2);

        String scab[] = new String[32];
        scab[0] = ";---Escala Zirafkend ----------------------\n" ;
        scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6 +", "+sc7 +", "+
 								 sc8+", "+sc_oitava +"} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 10 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 14) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sg8+" 1) \n";
				scab[31] = "(i 8 1 "+sg_oitava +" 1) \n";
        
				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same nine-degree layout as insereICFAHAN. Here c5 (678) and c6 (702) are only 24 cents
     * apart, and both are played.
     */
    void insereBOUZOURK(){
        double c1, c2, c3, c4, c5, c6, c7, c8, c_oitava;
        c1 = 0.0; c2 = 180.0; c3 = 384.0; c4 = 498.0; c5 = 678.0; c6 = 702.0; c7 = 906.0; 
        c8 = 1086.0; c_oitava = 1200;
        //convertendo para frequência
        double f1 = 220/Math.pow(2,3.0/4.0);
        double g1 = f1*anticents(c1);
        double g2 = g1*anticents(c2);
        double g3 = g1*anticents(c3);
        double g4 = g1*anticents(c4);
        double g5 = g1*anticents(c5);
        double g6 = g1*anticents(c6);
        double g7 = g1*anticents(c7);
        double g8 = g1*anticents(c8);
        double g_oitava = g1*anticents(c_oitava);
        //Formatando cent e freq
        String sc1 = "0", sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc_oitava ;
        String sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg_oitava ;
        sc2 = interFACE.reformata(c2,2); sc3 = interFACE.reformata(c3,2); sc4 = interFACE.reformata(c4,2); sc5 = interFACE.reformata(c5,2);
        sc6 = interFACE.reformata(c6,2); sc7 = interFACE.reformata(c7,2); sc8 = interFACE.reformata(c8,2); sc_oitava = interFACE.reformata(c_oitava,2);

        sg1 = interFACE.reformata(g1,2); sg2 = interFACE.reformata(g2,2); sg3 = interFACE.reformata(g3,2); sg4 = interFACE.reformata(g4,2);
        sg5 = interFACE.reformata(g5,2); sg6 = interFACE.reformata(g6,2); sg7 = interFACE.reformata(g7,2); sg8 = interFACE.reformata(g8,2);
        sg_oitava = interFACE.reformata(g_oitava,2);

        String scab[] = new String[32];
        scab[0] = ";---Escala Bouzourk ----------------------\n" ;
        scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6 +", "+sc7 +", "+
 								 sc8+", "+sc_oitava +"} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 10 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 14) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sg8+" 1) \n";
				scab[31] = "(i 8 1 "+sg_oitava +" 1) \n";
        
				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Frequencies come straight from frequency ratios times f1, with no cents step. The 17-slot
     * array is filled exactly, so no null entries reach insert.
     */
    void insereJUST(){
        String scab[] = new String[17];
				// 220 / 2^0.75 ≈ 130.81 Hz, the same tonic the cents-based scales use.
				double f1 = 220/Math.pow(2,3.0/4.0);
        String sg1 = interFACE.reformata(f1*(1.0/1.0),2);
        String sg2 = interFACE.reformata(f1*(9.0/8.0),2);
        // 130.81 × 5/4 ≈ 163.52 Hz.
        String sg3 = interFACE.reformata(f1*(5.0/4.0),2);
        String sg4 = interFACE.reformata(f1*(4.0/3.0),2);
        String sg5 = interFACE.reformata(f1*(3.0/2.0),2);
        String sg6 = interFACE.reformata(f1*(5.0/3.0),2);
        String sg7 = interFACE.reformata(f1*(15.0/8.0),2);
        String sgoi = interFACE.reformata(f1*(2.0/1.0),2);
        
        scab[0] = ";---Afinação justa----------------\n" ;
        // The header lists seven ratios; the 2/1 octave note at index 16 is played but not listed.
        scab[1] = ";   {1/1, 9/8, 5/4, 4/3, 3/2, 5/3, 15/8}\n";
        scab[2] = ";-------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 9 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				// Eight note lines start at 0 to 7, and this line spans 0 to 8.
				scab[8] = "(exe 0 8) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sgoi+" 1) \n";
				
				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
    
    /**
     * Same layout as insereJUST; only the third, sixth and seventh ratios differ.
     */
    void inserePYTHAGOREAN(){
        String scab[] = new String[17];
				double f1 = 220/Math.pow(2,3.0/4.0);
        String sg1 = interFACE.reformata(f1*(1.0/1.0),2);
        String sg2 = interFACE.reformata(f1*(9.0/8.0),2);
        // 130.81 × 81/64 ≈ 165.56 Hz, about 2.04 Hz above the 5/4 third in insereJUST.
        String sg3 = interFACE.reformata(f1*(81.0/64.0),2);
        String sg4 = interFACE.reformata(f1*(4.0/3.0),2);
        String sg5 = interFACE.reformata(f1*(3.0/2.0),2);
        String sg6 = interFACE.reformata(f1*(27.0/16.0),2);
        // 243/128 ≈ 1.8984, giving ≈ 248.34 Hz, against ≈ 245.27 Hz for the 15/8 seventh.
        String sg7 = interFACE.reformata(f1*(243.0/128.0),2);
        String sgoi = interFACE.reformata(f1*(2.0/1.0),2);
        
        scab[0] = ";---Afinação pitagórica----------------\n" ;
        scab[1] = ";   {1/1, 9/8, 81/64, 4/3, 3/2, 27/16, 243/128}\n";
        scab[2] = ";-------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 9 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
				scab[6] = "(1 0 "+"((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
				scab[7] = ")\n";
				scab[8] = "(exe 0 8) \n";
				scab[9] =  "(i 0 1 "+sg1+" 1) \n";
				scab[10] = "(i 1 1 "+sg2+" 1) \n";
				scab[11] = "(i 2 1 "+sg3+" 1) \n";
				scab[12] = "(i 3 1 "+sg4+" 1) \n";
				scab[13] = "(i 4 1 "+sg5+" 1) \n";
				scab[14] = "(i 5 1 "+sg6+" 1) \n";
				scab[15] = "(i 6 1 "+sg7+" 1) \n";
				scab[16] = "(i 7 1 "+sgoi+" 1) \n";

				for(int i=0 ; i< scab.length; i++){
           areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
				}
				String scarstp = "(stp) \n";
				String scarend = "(end) \n";;
				areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }
}
