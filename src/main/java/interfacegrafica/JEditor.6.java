package interfacegrafica;

import java.awt.event.ActionListener;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

/*
 * Janela interna de edição. Estes métodos montam cartas de exemplo
 * e as inserem na área de edição, na posição do cursor.
 */
public class JEditor extends JInternalFrame implements ActionListener {
	JTextArea areaEDICAO = new JTextArea();
	JInterface interFACE;

	void insereCAR() {
		String sa = ";--- Carta mínima -------\n";
		String s0 = "(val 0 1 44100 1 1 1 720)\n";
		String s1 = "(ins 1000 i \n";
		String s2 = "(1 0 ((32000 0) (32000 720)) 0.5)\n";
		String s3 = ")\n";
		String s4 = "(exe 0 1) \n";
		String s5 = "(i 0 1 220 1)\n";
		String s6 = "(stp) \n";
		String s7 = "(end) \n";
        // Each piece goes in at the current caret, so the card reads in order only while the caret
        // advances past the text just inserted; every method below relies on the same rule.
        areaEDICAO.insert(sa,areaEDICAO.getCaretPosition());
        areaEDICAO.insert(s0,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s1,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s2,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s3,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s4,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s5,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s6,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(s7,areaEDICAO.getCaretPosition());
	}


	void insereDOPPLER() {
		int n = 460;
		double durTotal = 12;
		// Note length and onset spacing: 12 / 460 ≈ 0.026087 s, so the 2n notes end at tp ≈ 24 s.
		double tdur = durTotal/(double)n;
		double fp = 18;
		double fu = 8*fp;
		double ap = 1;
		// Step ratio chosen so that n multiplications reach fu: with fp = 18 and fu = 144, q =
		// 8^(1/460) ≈ 1.00453, three octaves up over 460 notes.
		double q = Math.pow(fu/fp,1./n);
		double f = fp;
		double a = ap;
		double tp = 0;
		String scab[] = new String[6];
		String scar[] = new String[2*n];

		scab[0] = ";--- carta Doppler -------\n";
		scab[1] = "(val 0 "+(durTotal+1)+" 11025 1 1 30 720)\n";
		scab[2] = "(ins 1000 i \n";
		scab[3] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0.5)\n";
		scab[4] = ")\n";
		scab[5] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		for (int j=0 ; j<n ; j++){
			// The note uses the frequency from before the multiplication, so the rising half emits
			// fp·q^0 through fp·q^(n-1), and the falling half starts at fu.
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+a+")\n";
			f*=q;   // freq sobe : chirp up
			tp += tdur;
			stp = interFACE.reformata(tp,6);
			sf = interFACE.reformata(f,6);
		}
		stp = interFACE.reformata(tp,6);
		for (int j=n ; j<2*n ; j++){
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+a+")\n";
			// After n divisions f is back at fp, which is the frequency the closing silent note
			// uses.
			f/=q;   // freq desce : chirp down
			tp += tdur;
			stp = interFACE.reformata(tp,6);
			sf = interFACE.reformata(f,6);
            }
            stdur = "1";
            // Zero-amplitude note of length 1 placed at the final onset, so the card lasts one
            // second past the last audible note.
            String notalimite = "(i  "+stp+" "+stdur+" "+sf+" 0)\n";

            durTotal +=1;
            double andamento = 1;
            String sandamento = interFACE.reformata(andamento,6);
            // The execution end is tp + 1 (≈ 25 s here), replacing the provisional header because
            // the real length is known only after the loops.
            stp = interFACE.reformata(tp+1,6); 
            // With durTotal now 13, this writes 26 as the second field, overwriting the header
            // line set before the loops.
            scab[1] = "(val 0 "+2*durTotal+" 11025 "+sandamento+" 1 30 720)\n";
            scab[5] = "(exe 0 "+stp+") \n";

            // Insere a carta na área de edição
            for (int i = 0 ; i< scab.length ; i++)
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

            for (int i = 0 ; i< scar.length ; i++)
            areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

            areaEDICAO.insert(notalimite,areaEDICAO.getCaretPosition());
            String scarstp = "(stp) \n";
            String scarend = "(end) \n";
            areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
            areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}

	void insereDOPPLERequilibrium() {
		int n = 460;
		double durTotal = 12;
		double tdur = durTotal/(double)n;
		double fp = 18;
		double fu = 8*fp;
		double ap = 1;
		double q = Math.pow(fu/fp,1./n);
		double f = fp;
		double a = ap;
		double tp = 0;
		String scab[] = new String[6];
		String scar[] = new String[2*n];

		scab[0] = ";--- Carta do efeito doppler em equilíbrio -------\n";
		scab[1] = "(val 0 "+(durTotal+1)+" 11025 1 1 30 720)\n";
		scab[2] = "(ins 1000 i \n";
		scab[3] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0.5)\n";
		scab[4] = ")\n";
		scab[5] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		// amplitude em (fp/f)^2
		for (int j=0 ; j<n ; j++){
			// Amplitude falls as the square of the frequency ratio: 1 at fp, 1/64 ≈ 0.015625 at
			// 8·fp.
			String seqa = interFACE.reformata(Math.pow(fp/f,2),6);
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+seqa+")\n";
			f*=q;   // freq sobe : chirp up
			tp += tdur;
			stp = interFACE.reformata(tp,6);
			sf = interFACE.reformata(f,6);
		}
		for (int j=n ; j<2*n ; j++){
			String seqa = interFACE.reformata(Math.pow(fp/f,2),6);
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+seqa+")\n";
			f/=q;   // freq desce : chirp down
			tp += tdur;
			stp = interFACE.reformata(tp,6);
			sf = interFACE.reformata(f,6);
            }
            stdur = "1";
            String notalimite = "(i  "+stp+" "+stdur+" "+sf+" 0)\n";

            durTotal +=1;
            double andamento = 1;
            String sandamento = interFACE.reformata(andamento,6);
            stp = interFACE.reformata(tp+1,6); 
            scab[1] = "(val 0 "+2*durTotal+" 11025 "+sandamento+" 1 110 720)\n";
            scab[5] = "(exe 0 "+stp+") \n";

            // Insere a carta na área de edição
            for (int i = 0 ; i< scab.length ; i++)
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

            for (int i = 0 ; i< scar.length ; i++)
            areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

            areaEDICAO.insert(notalimite,areaEDICAO.getCaretPosition());
            String scarstp = "(stp) \n";
            String scarend = "(end) \n";
            areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
            areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}

	void insereSTEREOPHONY() {
		int n = 460;
		double durTotal = 12;
		double tdur = durTotal/(double)n;
		double fp = 192;
		double fu = 8*fp;
		double ap = 1;
		double q = Math.pow(fu/fp,1./(1*n));
		double r = 1./(1*n);
		double f = fp;
		double ax = ap;
		double ay = 1 - ax;
		double tp = 0;
		String scab[] = new String[9];
		String scar[] = new String[4*n];

		scab[0] = ";--- Carta sobre estereofonia -------\n";
		scab[1] = "(val 0 "+(durTotal+1)+" 11025 1 1 30 720)\n";
		scab[2] = "(ins 1000 ix \n";
		scab[3] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0)\n";
		scab[4] = ")\n";
		scab[5] = "(ins 1000 iy \n";
		scab[6] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 1)\n";
		scab[7] = ")\n";
		scab[8] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		// o som passa de ix para iy e depois volta
		for (int j=0 ; j<n ; j++){
			// The decrement comes before the note, so the first ix note already has 1 − 1/460;
			// after n steps ax = 0 and ay = 1.
			ax -= r;
			ay = 1-ax;
			// Two lines per step (ix then iy at the same onset), which is why scar holds 4n
			// entries.
			int z = 2*j;
			String seqax = interFACE.reformata(ax,5);
			String seqay = interFACE.reformata(ay,5);
			// Frequency stays at fp = 192 for the whole card; only the balance between ix and iy
			// moves.
			scar[z] = "(ix  "+stp+" "+stdur+" "+sf+" "+seqax+")\n";
			scar[z+1] = "(iy  "+stp+" "+stdur+" "+sf+" "+seqay+")\n";
			tp += tdur;
			stp = interFACE.reformata(tp,6);
		}
		for (int j=n ; j<2*n ; j++){
			// The return sweep mirrors the first, so ax + ay stays 1 and ax ends back at 1.
			ay -= r;
			ax = 1-ay;
			int z = 2*j;
			String seqax = interFACE.reformata(ax,5);
			String seqay = interFACE.reformata(ay,5);
			scar[z] = "(ix  "+stp+" "+stdur+" "+sf+" "+seqax+")\n";
			scar[z+1] = "(iy  "+stp+" "+stdur+" "+sf+" "+seqay+")\n";
			tp += tdur;
			stp = interFACE.reformata(tp,6);
            }
            stdur = "1";
            String notalimitex = "(ix  "+stp+" "+stdur+" "+sf+" 0)\n";
            String notalimitey = "(iy  "+stp+" "+stdur+" "+sf+" 0)\n";

            durTotal +=1;
            double andamento = 1;
            String sandamento = interFACE.reformata(andamento,6);
            stp = interFACE.reformata(tp+1,6); 
            scab[1] = "(val 0 "+(2*durTotal+2)+" 11025 "+sandamento+" 1 40 720)\n";
            scab[scab.length-1] = "(exe 0 "+stp+") \n";

            // Insere a carta na área de edição
            for (int i = 0 ; i< scab.length ; i++)
            areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

            for (int i = 0 ; i< scar.length ; i++)
            areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

            areaEDICAO.insert(notalimitex,areaEDICAO.getCaretPosition());
            areaEDICAO.insert(notalimitey,areaEDICAO.getCaretPosition());
            String scarstp = "(stp) \n";
            String scarend = "(end) \n";
            areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
            areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}


	void insereREVERBERATION() {
		int n = 460;
		double durTotal = 12;
		double tdur = 1.8;
		double fp = 192;
		double fu = 8*fp;
		double ap = 1;
		double q = Math.pow(fu/fp,1./(1*n));
		double r = 1./(1*n);
		double f = fp;
		double ax = ap;
		double ay = 1 - ax;
		double tp = 0;
		String scab[] = new String[8];
		String scar[] = new String[2*n];

		scab[0] = ";--- Carta Reverberação -------\n";
		scab[1] = "(val 0 "+(durTotal+1)+" 11025 1 1 10 720)\n";
		scab[2] = "(ins 1000 i \n";
		scab[3] = "(1 0 ((0 0) (500 10) (500 600) (0 720)) 0.5)\n";
		scab[4] = "(2 0 ((0 0) (200 10) (200 600) (0 720)) 0.5)\n";
		scab[5] = "(3 0 ((0 0) (100 10) (100 600) (0 720)) 0.5)\n";
		scab[6] = ")\n";
		scab[7] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		// ecos cada vez mais fracos
		for (int j=0 ; j<n ; j++){
			String seqax = interFACE.reformata(ax,5);
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+seqax+")\n";
			// Onsets are a tenth of the note length apart (0.18 s) so each 1.8 s note overlaps the
			// next ten.
			tp += tdur/10.;
			// Each echo keeps 92% of the previous amplitude: after ten echoes about 0.434, after
			// 460 practically silent.
			ax *= .92;
			stp = interFACE.reformata(tp,6);
		}
		stdur = "1";
		String notalimitex = "(ix  "+stp+" "+stdur+" "+sf+" 0)\n";
		String notalimitey = "(iy  "+stp+" "+stdur+" "+sf+" 0)\n";

		durTotal +=1;
		double andamento = 1;
		String sandamento = interFACE.reformata(andamento,6);
		stp = interFACE.reformata(tp+1,6); 
		// After the loop tp = 460 · 0.18 = 82.8, so execution ends at about 83.8 s.
		scab[1] = "(val 0 "+(2*durTotal+2)+" 11025 "+sandamento+" 1 20 720)\n";
		scab[scab.length-1] = "(exe 0 "+stp+") \n";

		// Insere a carta na área de edição
		for (int i = 0 ; i< scab.length ; i++)
		 areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
		for (int i = 0 ; i< scar.length ; i++)
		 areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

		areaEDICAO.insert(notalimitex,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(notalimitey,areaEDICAO.getCaretPosition());
		String scarstp = "(stp) \n";
		String scarend = "(end) \n";
		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}


	/*
	 * Efeito Seebeck
	 */
	void insereSEEBECK() {
		int n = 60;
		double durTotal = 12;
		double tdur = 1;
		double fp = 192;
		double fu = 8*fp;
		double ap = 1;
		double q = Math.pow(fu/fp,1./(1*n));
		double r = 1./(1*n);
		double f = fp;
		double ax = ap;
		double ay = 1 - ax;
		double tp = 0;
		String scab[] = new String[20];
		String scar[] = new String[2*n];

		scab[0] = ";--- Carta Seebeck  -------\n";
		scab[1] = "; tempo = 1 (f=1Hz)\n";
		scab[2] = "; tempo = 0.5 (f=2Hz)\n";
		scab[3] = "; tempo = 0.25 (f=4Hz)\n";
		scab[4] = "; tempo = 0.125 (f=8Hz)\n";
		scab[5] = "; tempo = 0.0625 (f=16Hz)\n";
		scab[6] = "; tempo = 0.03125 (f=32Hz)\n";
		scab[7] = "; tempo = 0.015625 (f=64Hz)\n";
		scab[8] = "; tempo = 0.0078125 (f=128Hz)\n";
		scab[9] = "; tempo = 0.00390625 (f=256Hz)\n";
		scab[10] = "; ---------------------\n";
		scab[11] = "(val 0 "+(durTotal+1)+" 11025 1 1 10 720)\n";
		scab[12] = "(ins 1000 i \n";
		scab[13] = "(1 0 ((0 0) (500  1) (500 10) (0 11) \n";
		scab[14] = "      (0 720)) 0.5)\n";
		scab[15] = ")\n";
		scab[16] = "(ins 1000 i2 \n";
		scab[17] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[18] = ")\n";
		scab[19] = "(exe 0 "+durTotal+") \n";

		String stp = interFACE.reformata(tp,6);
		String stdur = interFACE.reformata(tdur,6);
		String sf = interFACE.reformata(f,6);
		// uma nota por segundo
		for (int j=0 ; j<n ; j++){
			String seqax = interFACE.reformata(ax,5);
			scar[j] = "(i  "+stp+" "+stdur+" "+sf+" "+seqax+")\n";
			// One note per second at fixed frequency and amplitude: 60 notes, execution ending at
			// 61 s.
			tp += tdur;
			stp = interFACE.reformata(tp,6);
		}
		stdur = "1";
		durTotal +=1;
		double andamento = 1;
		String sandamento = interFACE.reformata(andamento,6);
		stp = interFACE.reformata(tp+1,6); 
		// Index 11 holds the val line because the header comment lines occupy indices 1 to 10.
		scab[11] = "(val 0 "+(2*durTotal+2)+" 11025 "+sandamento+" 1 20 720)\n";
		scab[scab.length-1] = "(exe 0 "+stp+") \n";

		// Insere a carta na área de edição
		for (int i = 0 ; i< scab.length ; i++)
		 areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());
		for (int i = 0 ; i< scar.length ; i++)
		 areaEDICAO.insert(scar[i],areaEDICAO.getCaretPosition());

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";
		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}





	/*
	 * Gera escala em modo jônico
	 * {1/1, 9/8, 5/4, 4/3, 3/2, 5/3, 15/8}
	*/
	void insereJONIC () {
		String scab[] = new String[17];
		// 220 / 2^0.75 ≈ 130.81 Hz, the base C nine equal-tempered semitones below 220 Hz; the
		// scale degrees are just ratios above it.
		double f1 = 220./Math.pow(2.,.75);
		String sg1 = interFACE.reformata((f1*(1.)),2); //C
		String sg2 = interFACE.reformata((f1*(9./8.)),2); //D
		String sg3 = interFACE.reformata((f1*(5./4.)),2); //E
		String sg4 = interFACE.reformata((f1*(4./3.)),2); //F
		String sg5 = interFACE.reformata((f1*(3./2.)),2); //G
		String sg6 = interFACE.reformata((f1*(5./3.)),2); //A
		String sg7 = interFACE.reformata((f1*(15./8.)),2); //B
		// Octave of the base, about 261.63 Hz, closing the scale.
		String sgoi = interFACE.reformata((f1*(2.)),2); //C (2)
		scab[0] = ";---Escala jônica ----------------------\n";
		scab[1] = ";   {1/1, 9/8, 5/4, 4/3, 3/2, 5/3, 15/8}\n";
		scab[2] = ";-------------------------------------\n";
		scab[3] = "; \n";
		scab[4] = "(val 0 9 11025 1 1 60 720)\n";

		scab[5] = "(ins 1000 i \n";
		scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[7] = ")\n";
		scab[8] = "(exe 0 8) \n";
		// One note per second at onsets 0 to 7, matching the execution end of 8 and the val length
		// of 9.
		scab[9] = "(i 0 1 "+ sg1 + " 1) \n";
		scab[10]= "(i 1 1 "+ sg2 + " 1) \n";
		scab[11]= "(i 2 1 "+ sg3 + " 1) \n";
		scab[12]= "(i 3 1 "+ sg4 + " 1) \n";
		scab[13]= "(i 4 1 "+ sg5 + " 1) \n";
		scab[14]= "(i 5 1 "+ sg6 + " 1) \n";
		scab[15]= "(i 6 1 "+ sg7 + " 1) \n";
		scab[16]= "(i 7 1 "+ sgoi + " 1) \n";

		for (int i = 0 ; i< scab.length ; i++)
		 areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";
		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}

	/*
	 * Escala eólica
	 * {1/1, 9/8, 6/5, 4/3, 3/2, 8/5, 9/5}
	*/

	void insereEOLIC () {
		String scab[] = new String[17];
		// Same base C as the Ionian card, so both scales start on the same pitch.
		double f1 = 220./Math.pow(2.,.75);
		String sg1 = interFACE.reformata((f1*(1.)),2); // C
		String sg2 = interFACE.reformata((f1*(9./8.)),2); // D
		String sg3 = interFACE.reformata((f1*(6./5.)),2); // Eb
		String sg4 = interFACE.reformata((f1*(4./3.)),2); // F
		String sg5 = interFACE.reformata((f1*(3./2.)),2); // G
		String sg6 = interFACE.reformata((f1*(8./5.)),2); // Ab
		String sg7 = interFACE.reformata((f1*(9./5.)),2); // Bb
		String sgoi = interFACE.reformata((f1*(2.)),2); //C (2)
		scab[0] = ";---Escala eólica ----------------------\n";
		scab[1] = ";   {1/1, 9/8, 6/5, 4/3, 3/2, 8/5, 9/5}\n";
		scab[2] = ";-------------------------------------\n";
		scab[3] = "; \n";
		scab[4] = "(val 0 9 11025 1 1 60 720)\n";

		scab[5] = "(ins 1000 i \n";
		scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[7] = ")\n";
		scab[8] = "(exe 0 8) \n";
		scab[9] = "(i 0 1 "+ sg1 + " 1) \n";
		scab[10]= "(i 1 1 "+ sg2 + " 1) \n";
		scab[11]= "(i 2 1 "+ sg3 + " 1) \n";
		scab[12]= "(i 3 1 "+ sg4 + " 1) \n";
		scab[13]= "(i 4 1 "+ sg5 + " 1) \n";
		scab[14]= "(i 5 1 "+ sg6 + " 1) \n";
		scab[15]= "(i 6 1 "+ sg7 + " 1) \n";
		scab[16]= "(i 7 1 "+ sgoi + " 1) \n";

		for (int i = 0 ; i< scab.length ; i++)
		 areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition());

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";
		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition());
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition());
	}
}
