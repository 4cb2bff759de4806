package interfacegrafica;
import java.awt.event.ActionListener;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

/**
 * Internal frame whose text area receives scale templates. Each filled insere method builds the
 * same fifteen-row block followed by stp and end. Only the title row and the five cents values
 * differ, so a change to the shared rows has to be repeated in every method.
 */
public class JEditor extends JInternalFrame implements ActionListener {

    //Area de texto do edit
    JTextArea areaEDICAO = new JTextArea();
    JInterface interFACE;

    //Menu iWato
    void insereIWATO() {
        // Five degrees plus the octave, in ascending cents. The gaps here are 100, 400, 100, 400
        // and 200.
        double c1 = 0;       //cents
        double c2 = 100;     //cents
        double c3 = 500;     //cents
        double c4 = 600;     //cents
        double c5 = 1000;     //cents
        // At 1200 cents the last row lands on the octave above g1, closing the scale.
        double c_oitava = 1200;  //cents
        // 220 / 2^0.75 is nine equal semitones below 220 Hz. With 2^0.75 ≈ 1.6818, f1 ≈ 130.81 Hz.
        // Every method uses this same base, so all the scales start from the same pitch.
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        // Every degree is scaled from g1, not from the degree before it, so each cents value is an
        // offset from the first note rather than a step size.
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        // This is a literal, so the header shows 0 even if c1 is changed, while g1 would still
        // follow c1.
        String sc1 = "0";
        // interFACE is read by every insere method, so it has to be set before any menu entry
        // runs. Otherwise this first call throws NullPointerException.
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        // The array holds exactly fifteen rows, scab[0] to scab[14]. Adding a row means enlarging
        // it, or the assignment throws ArrayIndexOutOfBoundsException. Only the four header rows
        // start with ';'.
        scab[0] = ";---Escala Iwato ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        // 720 appears both here and as the last point of the envelope row below.
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        // There is one row per degree plus the octave. The second field runs 0 to 5 in the same
        // ascending cents order, so the notes come out rising.
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            // Each row goes in at the current caret, so the rows keep array order only because the
            // caret moves past every insertion. If the caret stayed put, the block would come out
            // bottom to top.
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        // stp and end go in after the loop so they land below the last note row, and stp always
        // comes before end.
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }

    
    //Menu Improvisation JAP
    void insereImprovisationJAP() {

    }

    //Menu PELOG
    void inserePELOG() {
        // Gaps are 446, 129, 112, 411 and 102 cents. The values 137, 446, 575, 687, 820 and 1098
        // recur across the methods below, so editing one here leaves the others unchanged.
        double c1 = 0;       //cents
        double c2 = 446;     //cents
        double c3 = 575;     //cents
        double c4 = 687;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Pelog ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());
    }

        
    //Menu DANGSOE
    void insereDANGSOE() {
        // Gaps are 137, 550, 133, 278 and 102 cents, the widest being 137 to 687.
        double c1 = 0;       //cents
        double c2 = 137;     //cents
        double c3 = 687;     //cents
        double c4 = 820;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Dangsoe ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }

    
    //Menu BEM
    void insereBEM() {
        // Gaps are 137, 438, 112, 411 and 102 cents. This is the same set as Pelog except 137
        // replaces 446.
        double c1 = 0;       //cents
        double c2 = 137;     //cents
        double c3 = 575;     //cents
        double c4 = 687;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Bem ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }
   
    //Menu BARANG
    void insereBARANG() {
        // Gaps are 137, 438, 112, 133 and 380 cents. The fifth degree is 820 instead of 1098, so
        // the last step to the octave is the widest.
        double c1 = 0;       //cents
        double c2 = 137;     //cents
        double c3 = 575;     //cents
        double c4 = 687;     //cents
        double c5 = 820;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Barang ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }

        
    //Menu MIRING
    void insereMIRING() {
        // Gaps are 446, 129, 245, 278 and 102 cents.
        double c1 = 0;       //cents
        double c2 = 446;     //cents
        double c3 = 575;     //cents
        double c4 = 820;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Miring ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }
    
    
    //Menu MENJOERA
    void insereMENJOERA() {
        // Gaps are 137, 309, 129, 523 and 102 cents.
        double c1 = 0;       //cents
        double c2 = 137;     //cents
        double c3 = 446;     //cents
        double c4 = 575;     //cents
        double c5 = 1098;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Menjoera ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }

    
    //Menu TI_TSU
     void insereTI_TSU() {
        // The only cents set here not drawn from the shared values. Gaps are 178, 270, 214, 226
        // and 312 cents.
        double c1 = 0;       //cents
        double c2 = 178;     //cents
        double c3 = 448;     //cents
        double c4 = 662;     //cents
        double c5 = 888;     //cents
        double c_oitava = 1200;  //cents
        double f1 = 220 / Math.pow(2, 0.75);   //Hz
        double g1 = f1 * anticents(c1);     //Hz
        double g2 = g1 * anticents(c2);     //Hz
        double g3 = g1 * anticents(c3);     //Hz
        double g4 = g1 * anticents(c4);     //Hz
        double g5 = g1 * anticents(c5);     //Hz
        double g_oitava = g1 * anticents(c_oitava);     //Hz
        String sc1 = "0";
        String sc2 = interFACE.reformata(c2, 2);
        String sc3 = interFACE.reformata(c3, 2);
        String sc4 = interFACE.reformata(c4, 2);
        String sc5 = interFACE.reformata(c5, 2);
        String sc_oitava = interFACE.reformata(c_oitava, 2);
        String sg1 = interFACE.reformata(g1, 2); //Hz
        String sg2 = interFACE.reformata(g2, 2); //Hz
        String sg3 = interFACE.reformata(g3, 2); //Hz
        String sg4 = interFACE.reformata(g4, 2); //Hz 
        String sg5 = interFACE.reformata(g5, 2); //Hz
        String sg_oitava = interFACE.reformata(g_oitava, 2); //Hz

        //Escreve a escala para o edit, de forma didatica
        String scab[] = new String[15];
        scab[0] = ";---Escala Ti_tsu ----------------------\n";
        scab[1] = ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4
                + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] = ";--------------------------------------\n";
        scab[3] = "; \n";
        scab[4] = "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] = "(ins 1000 i \n";
        scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] = "(exe 0 6) \n";
        scab[9] = "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";
        for (int i = 0; i < scab.length; i++) {
            areaEDICAO.insert(scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";
        areaEDICAO.insert(scarstp, areaEDICAO.getCaretPosition());
        areaEDICAO.insert(scarend, areaEDICAO.getCaretPosition());

    }
}
