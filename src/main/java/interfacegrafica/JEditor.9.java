package interfacegrafica;
import java.awt.event.ActionListener;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

/**
 * Internal frame holding a text area; the insere methods write a complete score for one scale into
 * it at the caret.
 */
public class JEditor extends JInternalFrame implements ActionListener {


    JTextArea 
            areaEDICAO = new JTextArea();


    /**
     * Must be set before any insere method runs. Every one of them calls reformata through it and
     * stops with a NullPointerException otherwise.
     */
    JInterface interFACE;

    /**
     * Writes the six-degree Pi_pa scale: a header listing its cents values, the fixed val and ins
     * block, one note line per degree, and the closing stp and end lines. Nothing is removed
     * first, so calling it twice leaves two copies in the text.
     */
    void inserePI_PA() {

        double c1 , c2, c3, c4, c5, c_oitava, f1, g1, g2, g3, g4, g5, g_oitava; 

        c1 = 0;
        c2 = 145.;
        c3 = 351.;
        c4 = 647.;
        c5 = 874.;
        c_oitava = 1200.;

        // 220 / 2^0.75 is 220 / 1.6818, roughly 130.81. The same starting value is used in all
        // four methods.
        f1 = 220. / Math.pow(2, .75);

        // Every degree is g1 times anticents of its own cents value, not the previous degree times
        // a step. So each c value is an offset from the first degree, and the list has to rise
        // from 0 to the closing 1200.
        g1 = f1 * anticents(c1);
        g2 = g1 * anticents(c2);
        g3 = g1 * anticents(c3);
        g4 = g1 * anticents(c4);
        g5 = g1 * anticents(c5);
        g_oitava = g1 * anticents(c_oitava);

        String 

                sc1, sc2, sc3, sc4, sc5, sc_oitava,
                sg1, sg2, sg3, sg4, sg5, sg_oitava; 

        // The first degree is written as a literal "0" rather than passed through reformata, so it
        // may look different from the other entries in the header list.
        sc1 = "0";
        sc2 = interFACE.reformata(c2, 2);
        sc3 = interFACE.reformata(c3, 2);
        sc4 = interFACE.reformata(c4, 2);
        sc5 = interFACE.reformata(c5, 2);
        sc_oitava = interFACE.reformata(c_oitava, 2);

        sg1 = interFACE.reformata(g1, 2);
        sg2 = interFACE.reformata(g2, 2);
        sg3 = interFACE.reformata(g3, 2);
        sg4 = interFACE.reformata(g4, 2);
        sg5 = interFACE.reformata(g5, 2);
        sg_oitava = interFACE.reformata(g_oitava, 2);

        // The array length must equal the number of entries filled in below. That is 4 header
        // lines, 5 fixed lines and one line per degree, so 15 here for six degrees.
        String[] scab = new String[15];

        scab[0] = ";---Escala Pi_pa ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        // The second number of the val line differs per scale (7.5 here, 9 and 24 in the others).
        // It is not derived from the degree count.
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        // This second number equals the count of "(i ...)" lines below, and is one past the last
        // start time (six lines starting at 0 to 5). Change it together with them when a degree is
        // added or removed.
        scab[8] = "(exe 0 6) \n";
        // Each note line starts one unit after the previous one and carries one formatted
        // frequency. Its first number is the degree index, counted from 0.
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";

        // Each string goes in at the current caret. The block comes out in array order only
        // because the default Swing caret moves past text inserted at its own position when the
        // edit is made on the event thread. If the caret stays put, every later line lands in
        // front of the earlier ones and the block comes out reversed.
        for(int i = 0; i < scab.length; i++){
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }

        String
                scarstp = "(stp) \n",
                scarend = "(end) \n";

        // The stop and end lines rely on the same caret advance to follow the last note line, with
        // stp before end.
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());


    }

    /**
     * Same layout as inserePI_PA with eight degrees, so the array holds 17 strings and the exe
     * line counts 8.
     */
    void insereYUN_LO() {

        String[] scab = new String[17];

        double c1 , c2, c3, c4, c5, c6, c7, c_oitava, f1, g1, g2, g3, g4, g5, g6, g7, g_oitava; 

        c1 = 0;
        c2 = 169.;
        c3 = 367.;
        c4 = 586.;
        c5 = 674.;
        c6 = 775.;
        c7 = 1062.;
        c_oitava = 1200.;

        f1 = 220. / Math.pow(2, .75);

        g1 = f1 * anticents(c1);
        g2 = g1 * anticents(c2);
        g3 = g1 * anticents(c3);
        g4 = g1 * anticents(c4);
        g5 = g1 * anticents(c5);
        g6 = g1 * anticents(c6);
        g7 = g1 * anticents(c7);
        g_oitava = g1 * anticents(c_oitava);

        String 

                sc1, sc2, sc3, sc4, sc5, sc6, sc7, sc_oitava,
                sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg_oitava; 

        sc1 = "0";
        sc2 = interFACE.reformata(c2, 2);
        sc3 = interFACE.reformata(c3, 2);
        sc4 = interFACE.reformata(c4, 2);
        sc5 = interFACE.reformata(c5, 2);
        sc6 = interFACE.reformata(c6, 2);
        sc7 = interFACE.reformata(c7, 2);
        sc_oitava = interFACE.reformata(c_oitava, 2);

        sg1 = interFACE.reformata(g1, 2);
        sg2 = interFACE.reformata(g2, 2);
        sg3 = interFACE.reformata(g3, 2);
        sg4 = interFACE.reformata(g4, 2);
        sg5 = interFACE.reformata(g5, 2);
        sg6 = interFACE.reformata(g6, 2);
        sg7 = interFACE.reformata(g7, 2);
        sg_oitava = interFACE.reformata(g_oitava, 2);

        scab[0] = ";---Escala Yun_lo ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc6 + ", " + sc7 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 9 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        // Eight note lines start at 0 to 7, so the count here is 8.
        scab[8] = "(exe 0 8) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg6 + " 1) \n";
        scab[15] = "(i 6 1 " + sg7 + " 1) \n";
        scab[16] = "(i 7 1 " + sg_oitava + " 1) \n";

        for(int i = 0; i < scab.length; i++){
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }

        String
                scarstp = "(stp) \n",
                scarend = "(end) \n";

        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());


    }

    /**
     * Same layout with 23 degrees (22 steps plus the closing 1200), giving 32 strings and an exe
     * count of 23.
     */
    void insereANTIGA() {



        double c1 , c2, c3, c4, c5, c6, c7, c8, c9,  
                c10, c11, c12, c13, c14, c15, c16, c17, c18, 
                c19, c20, c21, c22, c_oitava, f1, g1, g2, g3, 
                g4, g5, g6, g7, g8, g9, 
                g10, g11, g12, g13, g14, g15, g16, g17, g18, 
                g19, g20, g21, g22, g_oitava; 

        c1 = 0;
        c2 = 51;
        c3 = 102;
        c4 = 153;
        c5 = 204;
        c6 = 264;
        c7 = 325;
        c8 = 386;
        c9 = 442;
        c10 = 498;
        c11 = 549;
        c12 = 600;
        c13 = 651;
        c14 = 702;
        c15 = 753;
        c16 = 804;
        c17 = 855;
        c18 = 906;
        c19 = 966;
        c20 = 1027;
        c21 = 1088;
        c22 = 1144;
        c_oitava = 1200;

        f1 = 220. / Math.pow(2, .75);

        g1 = f1 * anticents(c1);
        g2 = g1 * anticents(c2);
        g3 = g1 * anticents(c3);
        g4 = g1 * anticents(c4);
        g5 = g1 * anticents(c5);
        g6 = g1 * anticents(c6);
        g7 = g1 * anticents(c7);
        g8 = g1 * anticents(c8);
        g9 = g1 * anticents(c9);
        g10 = g1 * anticents(c10);
        g11 = g1 * anticents(c11);
        g12 = g1 * anticents(c12);
        g13 = g1 * anticents(c13);
        g14 = g1 * anticents(c14);
        g15 = g1 * anticents(c15);
        g16 = g1 * anticents(c16);
        g17 = g1 * anticents(c17);
        g18 = g1 * anticents(c18);
        g19 = g1 * anticents(c19);
        g20 = g1 * anticents(c20);
        g21 = g1 * anticents(c21);
        g22 = g1 * anticents(c22);
        g_oitava = g1 * anticents(c_oitava);

        String 

                sc1, sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc9, 
                sc10, sc11, sc12, sc13, sc14, sc15, sc16, sc17, sc18, 
                sc19, sc20, sc21, sc22, sc_oitava,
                sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg9, 
                sg10, sg11, sg12, sg13, sg14, sg15, sg16, sg17, sg18, 
                sg19, sg20, sg21, sg22, sg_oitava; 

        sc1 = "0";
        sc2 = interFACE.reformata(c2, 2);
        sc3 = interFACE.reformata(c3, 2);
        sc4 = interFACE.reformata(c4, 2);
        sc5 = interFACE.reformata(c5, 2);
        sc6 = interFACE.reformata(c6, 2);
        sc7 = interFACE.reformata(c7, 2);
        sc8 = interFACE.reformata(c8, 2);
        sc9 = interFACE.reformata(c9, 2);
        sc10 = interFACE.reformata(c10, 2);
        sc11 = interFACE.reformata(c11, 2);
        sc12 = interFACE.reformata(c12, 2);
        sc13 = interFACE.reformata(c13, 2);
        sc14 = interFACE.reformata(c14, 2);
        sc15 = interFACE.reformata(c15, 2);
        sc16 = interFACE.reformata(c16, 2);
        sc17 = interFACE.reformata(c17, 2);
        sc18 = interFACE.reformata(c18, 2);
        sc19 = interFACE.reformata(c19, 2);
        sc20 = interFACE.reformata(c20, 2);
        sc21 = interFACE.reformata(c21, 2);
        sc22 = interFACE.reformata(c22, 2);
        sc_oitava = interFACE.reformata(c_oitava, 2);

        sg1 = interFACE.reformata(g1, 2);
        sg2 = interFACE.reformata(g2, 2);
        sg3 = interFACE.reformata(g3, 2);
        sg4 = interFACE.reformata(g4, 2);
        sg5 = interFACE.reformata(g5, 2);
        sg6 = interFACE.reformata(g6, 2);
        sg7 = interFACE.reformata(g7, 2);
        sg8 = interFACE.reformata(g8, 2);
        sg9 = interFACE.reformata(g9, 2);
        sg10 = interFACE.reformata(g10, 2);
        sg11 = interFACE.reformata(g11, 2);
        sg12 = interFACE.reformata(g12, 2);
        sg13 = interFACE.reformata(g13, 2);
        sg14 = interFACE.reformata(g14, 2);
        sg15 = interFACE.reformata(g15, 2);
        sg16 = interFACE.reformata(g16, 2);
        sg17 = interFACE.reformata(g17, 2);
        sg18 = interFACE.reformata(g18, 2);
        sg19 = interFACE.reformata(g19, 2);
        sg20 = interFACE.reformata(g20, 2);
        sg21 = interFACE.reformata(g21, 2);
        sg22 = interFACE.reformata(g22, 2);
        sg_oitava = interFACE.reformata(g_oitava, 2);

        // 9 fixed lines plus 23 note lines.
        String[] scab = new String[32];

        scab[0] = ";---Escala indiana antiga ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc6 + ", " + sc7 + ", " + sc8 + ", " + sc9 + ", " + sc10 + ", " + sc11 + ", " + sc12 + ", " + sc13 + ", " + sc14 + ", " + sc15 + ", " + sc16 + ", " + sc17 + ", " + sc18 + ", " + sc19 + ", " + sc20 + ", " + sc21 + ", " + sc22 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 24 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        // Twenty-three note lines start at 0 to 22, so the count here is 23.
        scab[8] = "(exe 0 23) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg6 + " 1) \n";
        scab[15] = "(i 6 1 " + sg7 + " 1) \n";
        scab[16] = "(i 7 1 " + sg8 + " 1) \n";
        scab[17] = "(i 8 1 " + sg9 + " 1) \n";
        scab[18] = "(i 9 1 " + sg10 + " 1) \n";
        scab[19] = "(i 10 1 " + sg11 + " 1) \n";
        scab[20] = "(i 11 1 " + sg12 + " 1) \n";
        scab[21] = "(i 12 1 " + sg13 + " 1) \n";
        scab[22] = "(i 13 1 " + sg14 + " 1) \n";
        scab[23] = "(i 14 1 " + sg15 + " 1) \n";
        scab[24] = "(i 15 1 " + sg16 + " 1) \n";
        scab[25] = "(i 16 1 " + sg17 + " 1) \n";
        scab[26] = "(i 17 1 " + sg18 + " 1) \n";
        scab[27] = "(i 18 1 " + sg19 + " 1) \n";
        scab[28] = "(i 19 1 " + sg20 + " 1) \n";
        scab[29] = "(i 20 1 " + sg21 + " 1) \n";
        scab[30] = "(i 21 1 " + sg22 + " 1) \n";
        scab[31] = "(i 22 1 " + sg_oitava + " 1) \n";

        for(int i = 0; i < scab.length; i++){
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }

        String
                scarstp = "(stp) \n",
                scarend = "(end) \n";

        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }

    /**
     * Identical to insereANTIGA apart from the cents values and the title line, so a change to the
     * layout has to be made in both.
     */
    void insereNOVA() {



        double c1 , c2, c3, c4, c5, c6, c7, c8, c9,  
                c10, c11, c12, c13, c14, c15, c16, c17, c18, 
                c19, c20, c21, c22, c_oitava, f1, g1, g2, g3, 
                g4, g5, g6, g7, g8, g9, 
                g10, g11, g12, g13, g14, g15, g16, g17, g18, 
                g19, g20, g21, g22, g_oitava; 

        c1 = 0;
        c2 = 49;
        c3 = 99;
        c4 = 151;
        c5 = 204;
        c6 = 259;
        c7 = 316;
        c8 = 374;
        c9 = 435;
        c10 = 498;
        c11 = 543;
        c12 = 589;
        c13 = 637;
        c14 = 685;
        c15 = 736;
        c16 = 787;
        c17 = 841;
        c18 = 896;
        c19 = 952;
        c20 = 1011;
        c21 = 1070;
        c22 = 1135;
        c_oitava = 1200;

        f1 = 220. / Math.pow(2, .75);

        g1 = f1 * anticents(c1);
        g2 = g1 * anticents(c2);
        g3 = g1 * anticents(c3);
        g4 = g1 * anticents(c4);
        g5 = g1 * anticents(c5);
        g6 = g1 * anticents(c6);
        g7 = g1 * anticents(c7);
        g8 = g1 * anticents(c8);
        g9 = g1 * anticents(c9);
        g10 = g1 * anticents(c10);
        g11 = g1 * anticents(c11);
        g12 = g1 * anticents(c12);
        g13 = g1 * anticents(c13);
        g14 = g1 * anticents(c14);
        g15 = g1 * anticents(c15);
        g16 = g1 * anticents(c16);
        g17 = g1 * anticents(c17);
        g18 = g1 * anticents(c18);
        g19 = g1 * anticents(c19);
        g20 = g1 * anticents(c20);
        g21 = g1 * anticents(c21);
        g22 = g1 * anticents(c22);
        g_oitava = g1 * anticents(c_oitava);

        String 

                sc1, sc2, sc3, sc4, sc5, sc6, sc7, sc8, sc9, 
                sc10, sc11, sc12, sc13, sc14, sc15, sc16, sc17, sc18, 
                sc19, sc20, sc21, sc22, sc_oitava,
                sg1, sg2, sg3, sg4, sg5, sg6, sg7, sg8, sg9, 
                sg10, sg11, sg12, sg13, sg14, sg15, sg16, sg17, sg18, 
                sg19, sg20, sg21, sg22, sg_oitava; 

        sc1 = "0";
        sc2 = interFACE.reformata(c2, 2);
        sc3 = interFACE.reformata(c3, 2);
        sc4 = interFACE.reformata(c4, 2);
        sc5 = interFACE.reformata(c5, 2);
        sc6 = interFACE.reformata(c6, 2);
        sc7 = interFACE.reformata(c7, 2);
        sc8 = interFACE.reformata(c8, 2);
        sc9 = interFACE.reformata(c9, 2);
        sc10 = interFACE.reformata(c10, 2);
        sc11 = interFACE.reformata(c11, 2);
        sc12 = interFACE.reformata(c12, 2);
        sc13 = interFACE.reformata(c13, 2);
        sc14 = interFACE.reformata(c14, 2);
        sc15 = interFACE.reformata(c15, 2);
        sc16 = interFACE.reformata(c16, 2);
        sc17 = interFACE.reformata(c17, 2);
        sc18 = interFACE.reformata(c18, 2);
        sc19 = interFACE.reformata(c19, 2);
        sc20 = interFACE.reformata(c20, 2);
        sc21 = interFACE.reformata(c21, 2);
        sc22 = interFACE.reformata(c22, 2);
        sc_oitava = interFACE.reformata(c_oitava, 2);

        sg1 = interFACE.reformata(g1, 2);
        sg2 = interFACE.reformata(g2, 2);
        sg3 = interFACE.reformata(g3, 2);
        sg4 = interFACE.reformata(g4, 2);
        sg5 = interFACE.reformata(g5, 2);
        sg6 = interFACE.reformata(g6, 2);
        sg7 = interFACE.reformata(g7, 2);
        sg8 = interFACE.reformata(g8, 2);
        sg9 = interFACE.reformata(g9, 2);
        sg10 = interFACE.reformata(g10, 2);
        sg11 = interFACE.reformata(g11, 2);
        sg12 = interFACE.reformata(g12, 2);
        sg13 = interFACE.reformata(g13, 2);
        sg14 = interFACE.reformata(g14, 2);
        sg15 = interFACE.reformata(g15, 2);
        sg16 = interFACE.reformata(g16, 2);
        sg17 = interFACE.reformata(g17, 2);
        sg18 = interFACE.reformata(g18, 2);
        sg19 = interFACE.reformata(g19, 2);
        sg20 = interFACE.reformata(g20, 2);
        sg21 = interFACE.reformata(g21, 2);
        sg22 = interFACE.reformata(g22, 2);
        sg_oitava = interFACE.reformata(g_oitava, 2);

        String[] scab = new String[32];

        scab[0] = ";---Escala indiana nova ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc6 + ", " + sc7 + ", " + sc8 + ", " + sc9 + ", " + sc10 + ", " + sc11 + ", " + sc12 + ", " + sc13 + ", " + sc14 + ", " + sc15 + ", " + sc16 + ", " + sc17 + ", " + sc18 + ", " + sc19 + ", " + sc20 + ", " + sc21 + ", " + sc22 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 24 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 23) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg6 + " 1) \n";
        scab[15] = "(i 6 1 " + sg7 + " 1) \n";
        scab[16] = "(i 7 1 " + sg8 + " 1) \n";
        scab[17] = "(i 8 1 " + sg9 + " 1) \n";
        scab[18] = "(i 9 1 " + sg10 + " 1) \n";
        scab[19] = "(i 10 1 " + sg11 + " 1) \n";
        scab[20] = "(i 11 1 " + sg12 + " 1) \n";
        scab[21] = "(i 12 1 " + sg13 + " 1) \n";
        scab[22] = "(i 13 1 " + sg14 + " 1) \n";
        scab[23] = "(i 14 1 " + sg15 + " 1) \n";
        scab[24] = "(i 15 1 " + sg16 + " 1) \n";
        scab[25] = "(i 16 1 " + sg17 + " 1) \n";
        scab[26] = "(i 17 1 " + sg18 + " 1) \n";
        scab[27] = "(i 18 1 " + sg19 + " 1) \n";
        scab[28] = "(i 19 1 " + sg20 + " 1) \n";
        scab[29] = "(i 20 1 " + sg21 + " 1) \n";
        scab[30] = "(i 21 1 " + sg22 + " 1) \n";
        scab[31] = "(i 22 1 " + sg_oitava + " 1) \n";

        for(int i = 0; i < scab.length; i++){
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }

        String
                scarstp = "(stp) \n",
                scarend = "(end) \n";

        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }


}
