package interfacegrafica;
import java.awt.event.ActionListener;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

/**
 * Internal frame holding one text area. Each insere method writes a complete score for one scale
 * at the caret, all on the same tonic and instrument block.
 */
public class JEditor extends JInternalFrame implements ActionListener
{
    /**
     * Generated text is always inserted here and never replaces what the area already holds.
     */
    JTextArea               areaEDICAO = new JTextArea();

    /**
     * This must be assigned before any insere method runs, since each one formats its numbers
     * through it.
     */
    JInterface interFACE;


    void insereDORIC() {


        // Nine fixed lines plus one note line per degree and the octave: 9 + 8 = 17. Adding a
        // degree needs a larger array, or the extra index overflows it.
        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        // This is nine equal-tempered semitones below 220 Hz: 220 / 2^0.75 = 220 / 1.6818 ≈ 130.81
        // Hz, the tonic every scale here starts from.
        double fTON = 220.0/Math.pow(2.0, 0.75);


        s1 = interFACE.reformata( fTON, 2);
        // Just-intonation ratios are applied to the tonic, e.g. 130.81 × 9/8 ≈ 147.16 and the
        // octave 130.81 × 2 ≈ 261.63.
        s2 = interFACE.reformata( fTON * 9.0/8.0, 2);
        s3 = interFACE.reformata( fTON * 6.0/5.0, 2);
        s4 = interFACE.reformata( fTON * 4.0/3.0, 2);
        s5 = interFACE.reformata( fTON * 3.0/2.0, 2);
        s6 = interFACE.reformata( fTON * 5.0/3.0, 2);
        s7 = interFACE.reformata( fTON * 16.0/9.0, 2);
        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala dórica ----------------------\n";
        scab[1] =  ";   {1/1, 9/8, 6/5, 4/3, 3/2, 5/3, 16/9}\n";
        scab[2] =  ";-------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        // Opens the instrument block that scab[7] closes, so the two must stay paired.
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";

        scab[7] = ")\n";
        // The 8 matches the eight note lines below. It changes together with them and with the 9
        // in the val line; the six-note scales use 6 and 7.5.
        scab[8] =  "(exe 0 8) \n";
        // Note lines are numbered 0 to 7 in their second field, one per degree, with the octave
        // last.
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            // Each string goes in at the current caret. The lines come out in array order only
            // because Swing's default caret moves past text inserted at its own position when the
            // edit runs on the event thread. Off that thread the caret can stay put, and the lines
            // would land reversed.
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        // Stop and end are written only after all note lines, so they must follow the loop.
        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    void inserePHRYGIAN() {


        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        s1 = interFACE.reformata( fTON, 2);
        s2 = interFACE.reformata( fTON * 16.0/15.0, 2);
        s3 = interFACE.reformata( fTON * 6.0/5.0, 2);
        s4 = interFACE.reformata( fTON * 4.0/3.0, 2);
        s5 = interFACE.reformata( fTON * 3.0/2.0, 2);
        s6 = interFACE.reformata( fTON * 8.0/5.0, 2);
        s7 = interFACE.reformata( fTON * 9.0/5.0, 2);

        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala frígia ----------------------\n";
        scab[1] =  ";   {1/1, 16/15, 6/5, 4/3, 3/2, 8/5, 9/5}\n";
        scab[2] =  ";-------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 8) \n";
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    void insereLYDIAN() {


        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        s1 = interFACE.reformata( fTON, 2);
        s2 = interFACE.reformata( fTON * 9.0/8.0, 2);
        s3 = interFACE.reformata( fTON * 5.0/4.0, 2);
        // The fourth here is 45/32, about 590 cents, instead of the 4/3 used by the other modes.
        s4 = interFACE.reformata( fTON * 45.0/32.0, 2);
        s5 = interFACE.reformata( fTON * 3.0/2.0, 2);
        s6 = interFACE.reformata( fTON * 5.0/3.0, 2);
        s7 = interFACE.reformata( fTON * 15.0/8.0, 2);

        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala lídia ----------------------\n";
        scab[1] =  ";   {1/1, 9/8, 5/4, 45/32, 3/2, 5/3, 15/8}\n";
        scab[2] =  ";-------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";

        scab[7] = ")\n";
        scab[8] =  "(exe 0 8) \n";
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    void insereMIXOLYDIAN() {


        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        s1 = interFACE.reformata( fTON, 2);
        // This mode uses 10/9 for the second, where the Dorian method uses 9/8.
        s2 = interFACE.reformata( fTON * 10.0/9.0, 2);
        s3 = interFACE.reformata( fTON * 5.0/4.0, 2);
        s4 = interFACE.reformata( fTON * 4.0/3.0, 2);
        s5 = interFACE.reformata( fTON * 3.0/2.0, 2);
        s6 = interFACE.reformata( fTON * 5.0/3.0, 2);
        s7 = interFACE.reformata( fTON * 16.0/9.0, 2);

        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala mixolídia ----------------------\n";
        scab[1] =  ";   {1/1, 10/9, 5/4, 4/3, 3/2, 5/3, 16/9}\n";
        scab[2] =  ";------------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 8) \n";
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    void insereLOCRIAN() {


        String [] scab = new String[17];

        String s1; String s2; String s3; String s4; String s5; String s6; String s7; String soi;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        s1 = interFACE.reformata( fTON, 2);
        s2 = interFACE.reformata( fTON * 16.0/15.0, 2);
        s3 = interFACE.reformata( fTON * 6.0/5.0, 2);
        s4 = interFACE.reformata( fTON * 4.0/3.0, 2);
        // 64/45, about 610 cents, takes the place of the perfect fifth 3/2.
        s5 = interFACE.reformata( fTON * 64.0/45.0, 2);
        s6 = interFACE.reformata( fTON * 8.0/5.0, 2);
        s7 = interFACE.reformata( fTON * 9.0/5.0, 2);

        soi = interFACE.reformata( fTON * 2.0, 2);

        scab[0] =  ";---Escala lócria ----------------------\n";
        scab[1] =  ";   {1/1, 16/15, 6/5, 4/3, 64/45, 8/5, 9/5}\n";
        scab[2] =  ";------------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 9 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 8) \n";
        scab[9] =  "(i 0 1 " + s1 + " 1) \n";
        scab[10] = "(i 1 1 " + s2 + " 1) \n";
        scab[11] = "(i 2 1 " + s3 + " 1) \n";
        scab[12] = "(i 3 1 " + s4 + " 1) \n";
        scab[13] = "(i 4 1 " + s5 + " 1) \n";
        scab[14] = "(i 5 1 " + s6 + " 1) \n";
        scab[15] = "(i 6 1 " + s7 + " 1) \n";
        scab[16] = "(i 7 1 " + soi + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );
    }

    void insereHIRAJOSHI() {

        double c1, c2, c3, c4, c5, c_oitava;
        double g1, g2, g3, g4, g5, g_oitava;
        String sc1, sc2, sc3, sc4, sc5, sc_oitava;
        String sg1, sg2, sg3, sg4, sg5, sg_oitava;

        // Offsets are in cents from the tonic. 204, 316, 702 and 814 are the rounded cent sizes of
        // 9/8, 6/5, 3/2 and 8/5, not equal-tempered steps.
        c1=0.0; c2=204.0; c3=316; c4=702; c5=814; c_oitava=1200.0;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        // Every degree is scaled from g1, not from the previous degree, so each cent offset is
        // measured from the tonic.
        g1 = (fTON * anticents( c1)); g2 = (g1 * anticents( c2)); g3 = (g1 * anticents( c3)); g4 = (g1 * anticents( c4));
        g5 = (g1 * anticents( c5)); g_oitava = (g1 * anticents( c_oitava));

        // The first offset is written as a literal "0" rather than formatted from c1.
        sc1 = "0"; sc2 = interFACE.reformata( c2, 2); sc3 = interFACE.reformata( c3, 2); sc4 = interFACE.reformata( c4, 2);
        sc5 = interFACE.reformata( c5, 2); sc_oitava = interFACE.reformata ( c_oitava, 2);
        sg1 = interFACE.reformata( g1, 2); sg2 = interFACE.reformata( g2, 2); sg3 = interFACE.reformata( g3, 2); sg4 = interFACE.reformata( g4, 2);
        sg5 = interFACE.reformata( g5, 2); sg_oitava = interFACE.reformata( g_oitava, 2);

        // Nine fixed lines plus six note lines: five degrees and the octave.
        String [] scab = new String[15];


        scab[0] =  ";---Escala Hirajoshi ----------------------\n";
        scab[1] =  ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] =  ";--------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        // Six note lines follow, so the count here is 6, not 8.
        scab[8] =  "(exe 0 6) \n";
        scab[9] =  "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );

    }

    void insereAKEBONO() {

        double c1, c2, c3, c4, c5, c_oitava;
        double g1, g2, g3, g4, g5, g_oitava;
        String sc1, sc2, sc3, sc4, sc5, sc_oitava;
        String sg1, sg2, sg3, sg4, sg5, sg_oitava;

        // These are whole hundreds of cents, so the degrees sit on equal-tempered semitones above
        // the tonic.
        c1=0.0; c2=200.0; c3=300; c4=700; c5=900; c_oitava=1200.0;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        g1 = (fTON * anticents( c1)); g2 = (g1 * anticents( c2)); g3 = (g1 * anticents( c3)); g4 = (g1 * anticents( c4));
        g5 = (g1 * anticents( c5)); g_oitava = (g1 * anticents( c_oitava));

        sc1 = "0"; sc2 = interFACE.reformata( c2, 2); sc3 = interFACE.reformata( c3, 2); sc4 = interFACE.reformata( c4, 2);
        sc5 = interFACE.reformata( c5, 2); sc_oitava = interFACE.reformata ( c_oitava, 2);
        sg1 = interFACE.reformata( g1, 2); sg2 = interFACE.reformata( g2, 2); sg3 = interFACE.reformata( g3, 2); sg4 = interFACE.reformata( g4, 2);
        sg5 = interFACE.reformata( g5, 2); sg_oitava = interFACE.reformata( g_oitava, 2);

        String [] scab = new String[15];


        scab[0] =  ";---Escala Akebono ----------------------\n";
        scab[1] =  ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] =  ";--------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 6) \n";
        scab[9] =  "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );

    }

void insereKUMOI() {

        double c1, c2, c3, c4, c5, c_oitava;
        double g1, g2, g3, g4, g5, g_oitava;
        String sc1, sc2, sc3, sc4, sc5, sc_oitava;
        String sg1, sg2, sg3, sg4, sg5, sg_oitava;

        // 100, 500, 700 and 800 cents are also whole semitones, so only the pattern differs from
        // the other five-note scales.
        c1=0.0; c2=100.0; c3=500.0; c4=700.0; c5=800.0; c_oitava=1200.0;

        double fTON = 220.0/Math.pow(2.0, 0.75);

        g1 = (fTON * anticents( c1)); g2 = (g1 * anticents( c2)); g3 = (g1 * anticents( c3)); g4 = (g1 * anticents( c4));
        g5 = (g1 * anticents( c5)); g_oitava = (g1 * anticents( c_oitava));

        sc1 = "0"; sc2 = interFACE.reformata( c2, 2); sc3 = interFACE.reformata( c3, 2); sc4 = interFACE.reformata( c4, 2);
        sc5 = interFACE.reformata( c5, 2); sc_oitava = interFACE.reformata ( c_oitava, 2);
        sg1 = interFACE.reformata( g1, 2); sg2 = interFACE.reformata( g2, 2); sg3 = interFACE.reformata( g3, 2); sg4 = interFACE.reformata( g4, 2);
        sg5 = interFACE.reformata( g5, 2); sg_oitava = interFACE.reformata( g_oitava, 2);

        String [] scab = new String[15];


        scab[0] =  ";---Escala Kumoi ----------------------\n";
        scab[1] =  ";   {" + sc1 + ", " + sc2 + ", " + sc3 + ", " + sc4 + ", " + sc5 + ", " + sc_oitava + "} cents\n";
        scab[2] =  ";--------------------------------------\n";
        scab[3] =  "; \n";
        scab[4] =  "(val 0 7.5 11025 1 1 60 720)\n";
        scab[5] =  "(ins 1000 i \n";
        scab[6] =  "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
        scab[7] = ")\n";
        scab[8] =  "(exe 0 6) \n";
        scab[9] =  "(i 0 1 " + sg1 + " 1) \n";
        scab[10] = "(i 1 1 " + sg2 + " 1) \n";
        scab[11] = "(i 2 1 " + sg3 + " 1) \n";
        scab[12] = "(i 3 1 " + sg4 + " 1) \n";
        scab[13] = "(i 4 1 " + sg5 + " 1) \n";
        scab[14] = "(i 5 1 " + sg_oitava + " 1) \n";

        for ( int i = 0; i < scab.length; ++i) {
            areaEDICAO.insert( scab[i], areaEDICAO.getCaretPosition());
        }
        String scarstp = "(stp) \n";
        String scarend = "(end) \n";

        areaEDICAO.insert( scarstp, areaEDICAO.getCaretPosition() );
        areaEDICAO.insert( scarend, areaEDICAO.getCaretPosition() );

    }
}
