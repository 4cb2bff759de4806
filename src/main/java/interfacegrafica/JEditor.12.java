package interfacegrafica;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class JEditor extends JInternalFrame implements ActionListener{

	JButton botaoSALVAR = new JButton();
	JButton botaoINTERPRETA_ADD = new JButton();
	JButton botaoINTERPRETA_VAT = new JButton();
	JButton botaoINTERPRETA_PUR = new JButton();
	JButton botaoTOCARPUR = new JButton();
	JButton botaoTOCARADD = new JButton();
	JButton botaoTOCARVAT = new JButton();
	JButton botaoPAUSA = new JButton();
	JButton botaoPARAR = new JButton();

	JTextArea areaEDICAO = new JTextArea();

	//propriedades para reproducao de arquivos de som e midi
	boolean flagPAUSE = false;
	JInterface interFACE;


	void insereEQUALLYTEMPERED_VERSUS_JUST()
	{
		String[] scab = new String[26];

		//Do: nove semitons abaixo do La de 220 Hz
		double f1 = 220.0/Math.pow(2,0.75);

		//escala igualmente temperada (expoentes em semitons/12)
		String sg1 = interFACE.reformata(f1*1.0, 2);
		String sg2 = interFACE.reformata(f1*Math.pow(2,2.0/12), 2);
		String sg3 = interFACE.reformata(f1*Math.pow(2,4.0/12), 2);
		String sg4 = interFACE.reformata(f1*Math.pow(2,5.0/12), 2);
		String sg5 = interFACE.reformata(f1*Math.pow(2,7.0/12), 2);
		String sg6 = interFACE.reformata(f1*Math.pow(2,9.0/12), 2);
		String sg7 = interFACE.reformata(f1*Math.pow(2,11.0/12), 2);
		String sgoi = interFACE.reformata(f1*2.0, 2);

		//escala justa (razoes simples)
		double f2 = 132.0;
		// The just scale starts at 132 Hz, not at the tempered 130.81 Hz. For example, the fifth
		// is 132*3/2 = 198 Hz here against about 196.00 Hz tempered, so the pairs below differ
		// both by tuning and by this offset.
		String sd1 = interFACE.reformata(f2*1.0, 2);
		String sd2 = interFACE.reformata(f2*9.0/8.0, 2);
		String sd3 = interFACE.reformata(f2*5.0/4.0, 2);
		String sd4 = interFACE.reformata(f2*4.0/3.0, 2);
		String sd5 = interFACE.reformata(f2*3.0/2.0, 2);
		String sd6 = interFACE.reformata(f2*5.0/3.0, 2);
		String sd7 = interFACE.reformata(f2*15.0/8.0, 2);
		interFACE.reformata(f2*2.0, 2);

		scab[0] = ";---Afinação igualmente temperada versus justa ---------------\n";
		scab[1] = ";   {0, 200, 400, 500, 700, 900, 1100} centésimos\n";
		scab[2] = ";   {1/1, 9/8,  5/4, 4/3, 3/2,  5/3,  15/8}\n";
		scab[3] = ";------------------------------------------------------\n";
		scab[4] = "; \n";
		scab[5] = "(val 0 9 11025 1 1 60 720)\n";
		scab[6] = "(ins 1000 i \n";
		scab[7] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[8] = ")\n";
		// The exe end must match the last note: notes start at 0 to 7 with duration 1, so the
		// sequence ends at 8. The val line's second number is kept one higher, at 9.
		scab[9] = "(exe 0 8) \n";

		//sequencia de notas: temperada e justa soando juntas em cada tempo
		scab[10] = "(i 0 1 "+ sg1+" 1) \n";
		scab[11] = "(i 0 1 "+ sd1+" 1) \n";
		scab[12] = "(i 1 1 "+ sg2+" 1) \n";
		scab[13] = "(i 1 1 "+ sd2+" 1) \n";
		scab[14] = "(i 2 1 "+ sg3+" 1) \n";
		scab[15] = "(i 2 1 "+ sd3+" 1) \n";
		scab[16] = "(i 3 1 "+ sg4+" 1) \n";
		scab[17] = "(i 3 1 "+ sd4+" 1) \n";
		scab[18] = "(i 4 1 "+ sg5+" 1) \n";
		scab[19] = "(i 4 1 "+ sd5+" 1) \n";
		scab[20] = "(i 5 1 "+ sg6+" 1) \n";
		scab[21] = "(i 5 1 "+ sd6+" 1) \n";
		scab[22] = "(i 6 1 "+ sg7+" 1) \n";
		scab[23] = "(i 6 1 "+ sd7+" 1) \n";
		scab[24] = "(i 7 1 "+ sgoi+" 1) \n";
		scab[25] = "(i 7 1 "+ sgoi+" 1) \n";


		// Lines come out in array order only while the caret moves past each inserted string; if
		// it stayed put, each new line would land before the previous one.
		for (int i = 0; i < scab.length; i++) {
			areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition() );
		}

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";

		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition() );
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition() );
	}


	//---escala temperada de 12 sons (de 100 em 100 cents)-----------
	void insereEQUALLYTEMPERED_CHROMATIC()
	{
		double c1 = 0.0; //cents
		double c2 = 100.0;
		double c3 = 200.0;
		double c4 = 300.0;
		double c5 = 400.0;
		double c6 = 500.0;
		double c7 = 600.0;
		double c8 = 700.0;
		double c9 = 800.0;
		double c10 = 900.0;
		double c11 = 1000.0;
		double c12 = 1100.0;
		double c_oitava = 1200.0;

		// 220/2^0.75 = 220/1.6818, about 130.81 Hz.
		double f1 = 220.0/Math.pow(2.0,0.75);

		// anticents(0) is 1, so g1 equals f1. Every later step multiplies g1, not the previous
		// note, so rounding does not build up. For example, 700 cents gives a factor of about
		// 1.4983, which makes about 196.00 Hz.
		double g1 = f1*anticents(c1);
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
		double g_oitava = g1*anticents(c_oitava);


		String sc1 = "0";
		String sc2 = interFACE.reformata(c2,2);
		String sc3 = interFACE.reformata(c3,2);
		String sc4 = interFACE.reformata(c4,2);
		String sc5 = interFACE.reformata(c5,2);
		String sc6 = interFACE.reformata(c6,2);
		String sc7 = interFACE.reformata(c7,2);
		String sc8 = interFACE.reformata(c8,2);
		String sc9 = interFACE.reformata(c9,2);
		String sc10 = interFACE.reformata(c10,2);
		String sc11 = interFACE.reformata(c11,2);
		String sc12 = interFACE.reformata(c12,2);
		String sc_oitava = interFACE.reformata(c_oitava,2);

		String sg1 = interFACE.reformata(g1, 2);
		String sg2 = interFACE.reformata(g2, 2);
		String sg3 = interFACE.reformata(g3, 2);
		String sg4 = interFACE.reformata(g4, 2);
		String sg5 = interFACE.reformata(g5, 2);
		String sg6 = interFACE.reformata(g6, 2);
		String sg7 = interFACE.reformata(g7, 2);
		String sg8 = interFACE.reformata(g8, 2);
		String sg9 = interFACE.reformata(g9, 2);
		String sg10 = interFACE.reformata(g10, 2);
		String sg11 = interFACE.reformata(g11, 2);
		String sg12 = interFACE.reformata(g12, 2);
		String sg_oitava = interFACE.reformata(g_oitava, 2);

		String[] scab = new String[22];

		scab[0] = ";---Escala temperada de 12 sons ----------------------\n";
		scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6+", "+sc7+", "+sc8+", "+sc9+", "+sc10+", "+sc11+", "+sc12 + ", " + sc_oitava+ "} cents\n";
		scab[2] = ";--------------------------------------\n";
		scab[3] = "; \n";
		scab[4] = "(val 0 14 11025 1 1 60 720)\n";
		scab[5] = "(ins 1000 i \n";
		scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[7] = ")\n";

		// 13 notes start at 0 to 12 with duration 1, so the end is 13, and val above uses 14.
		// Change all three together when adding or removing notes.
		scab[8] = "(exe 0 13) \n";

		//sequencia de notas (escala temperada)
		scab[9] = "(i 0 1 "+ sg1+" 1) \n";
		scab[10] = "(i 1 1 "+ sg2+" 1) \n";
		scab[11] = "(i 2 1 "+ sg3+" 1) \n";
		scab[12] = "(i 3 1 "+ sg4+" 1) \n";
		scab[13] = "(i 4 1 "+ sg5+" 1) \n";
		scab[14] = "(i 5 1 "+ sg6+" 1) \n";
		scab[15] = "(i 6 1 "+ sg7+" 1) \n";
		scab[16] = "(i 7 1 "+ sg8+" 1) \n";
		scab[17] = "(i 8 1 "+ sg9+" 1) \n";
		scab[18] = "(i 9 1 "+ sg10+" 1) \n";
		scab[19] = "(i 10 1 "+ sg11+" 1) \n";
		scab[20] = "(i 11 1 "+ sg12+" 1) \n";
		scab[21] = "(i 12 1 "+ sg_oitava+" 1) \n";



		for (int i = 0; i < scab.length; i++) {
			areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition() );
		}

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";

		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition() );
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition() );

	}


	//---escala diatônica temperada de 7 sons-----------
	void insereEQUALLYTEMPERED()
	{
		double c1 = 0.0; //cents
		double c2 = 200;
		double c3 = 400;
		double c4 = 500;
		double c5 = 700;
		double c6 = 900;
		double c7 = 1100;
		double c_oitava = 1200;

		double f1 = 220.0/Math.pow(2,0.75);

		double g1 = f1*anticents(c1);
		double g2 = g1*anticents(c2);
		double g3 = g1*anticents(c3);
		double g4 = g1*anticents(c4);
		double g5 = g1*anticents(c5);
		double g6 = g1*anticents(c6);
		double g7 = g1*anticents(c7);
		double g_oitava = g1*anticents(c_oitava);


		String sc1 = "0";
		String sc2 = interFACE.reformata(c2,2);
		String sc3 = interFACE.reformata(c3,2);
		String sc4 = interFACE.reformata(c4,2);
		String sc5 = interFACE.reformata(c5,2);
		String sc6 = interFACE.reformata(c6,2);
		String sc7 = interFACE.reformata(c7,2);
		String sc_oitava = interFACE.reformata(c_oitava,2);

		String sg1 = interFACE.reformata(g1, 2);
		String sg2 = interFACE.reformata(g2, 2);
		String sg3 = interFACE.reformata(g3, 2);
		String sg4 = interFACE.reformata(g4, 2);
		String sg5 = interFACE.reformata(g5, 2);
		String sg6 = interFACE.reformata(g6, 2);
		String sg7 = interFACE.reformata(g7, 2);
		String sg_oitava = interFACE.reformata(g_oitava, 2);

		String[] scab = new String[17];

		scab[0] = ";---Escala diatônica temperada ----------------------\n";
		scab[1] = ";   {"+sc1+", "+sc2+", "+sc3+", "+sc4+", "+sc5+", "+sc6+", "+sc7 + ", "+sc_oitava+ "} cents\n";
		scab[2] = ";--------------------------------------\n";
		scab[3] = "; \n";
		scab[4] = "(val 0 9 11025 1 1 60 720)\n";
		scab[5] = "(ins 1000 i \n";
		scab[6] = "(1 0 ((0 0) (200 10) (200 600) (0 720)) 0.5) \n";
		scab[7] = ")\n";

		scab[8] = "(exe 0 8) \n";

		//sequencia de notas (escala temperada)
		scab[9] = "(i 0 1 "+ sg1+" 1) \n";
		scab[10] = "(i 1 1 "+ sg2+" 1) \n";
		scab[11] = "(i 2 1 "+ sg3+" 1) \n";
		scab[12] = "(i 3 1 "+ sg4+" 1) \n";
		scab[13] = "(i 4 1 "+ sg5+" 1) \n";
		scab[14] = "(i 5 1 "+ sg6+" 1) \n";
		scab[15] = "(i 6 1 "+ sg7+" 1) \n";
		scab[16] = "(i 7 1 "+ sg_oitava+" 1) \n";



		for (int i = 0; i < scab.length; i++) {
			areaEDICAO.insert(scab[i],areaEDICAO.getCaretPosition() );
		}

		String scarstp = "(stp) \n";
		String scarend = "(end) \n";

		areaEDICAO.insert(scarstp,areaEDICAO.getCaretPosition() );
		areaEDICAO.insert(scarend,areaEDICAO.getCaretPosition() );

	}

	//intervalo de f0 a f em cents
	public double cents(double f0, double f) {
		// For example, cents(220, 440) = 1200. A ratio of zero gives negative infinity, and a
		// negative ratio gives NaN.
		return 1200*log2(f/f0);
	}

	//razao de frequencias correspondente a c cents
	public double anticents(double c) {
		// Inverse of cents: anticents(1200) = 2, and anticents(-1200) = 0.5.
		return Math.pow(2, c/1200);
	}

	public double log2(double x) {
		Math.log10(x);
		Math.log10(2.0);

		// Change of base, log10(x)/log10(2). For example, x = 8 gives 3.
		return Math.log10(x)/Math.log10(2.0);
	}

	/**
	 * The interpret buttons are enabled only after saving, and saving stays disabled until
	 * something enables it again.
	 */
	void botaoSAVE_actionPerformed(ActionEvent e) {
			saveFile();

			botaoSALVAR.setEnabled(false);
			botaoINTERPRETA_ADD.setEnabled(true);
			botaoINTERPRETA_VAT.setEnabled(true);
			botaoINTERPRETA_PUR.setEnabled(true);
		}
		
		protected UndoManager undoManager = new UndoManager();

		void botaoUNDO_actionPerformed(ActionEvent e) {
			desfaz();
		}

		/**
		 * With nothing left to undo, the exception is dropped and the call does nothing. refaz
		 * behaves the same for redo.
		 */
		void desfaz() {
			try {
				undoManager.undo();
			}
			catch (CannotUndoException cre) {}
		}

		void refaz() {
			try {
				undoManager.redo();
			}
			catch (CannotRedoException cre) {}
		}

		//substitui a primeira ocorrencia de sde por spara
		void replace(String sde, String spara) {
			int inicio = areaEDICAO.getText().indexOf(sde);

			// indexOf("") returns 0, so without the length check an empty search string would
			// insert spara at the start of the text instead of replacing anything.
			if ((inicio >= 0) & (sde.length() > 0))
			{
				areaEDICAO.replaceRange(spara, inicio, inicio + sde.length());
				areaEDICAO.getCaret().setVisible(true);
				areaEDICAO.setCaretPosition(inicio);
			}
		}

		/**
		 * Read once when the frame is built, after areaEDICAO exists, so it holds the caret at
		 * that moment and not at later calls.
		 */
		int posinicial = areaEDICAO.getCaretPosition();

		//posiciona o cursor na primeira ocorrencia de sde
		void find(String sde) {
			int inicio = areaEDICAO.getCaretPosition();
			areaEDICAO.getText().length();
			int posicao = 0;


			try {
				posicao = areaEDICAO.getText().indexOf(sde);
			}
			catch (Exception er) {}

			if ((inicio >= 0) & (posicao >= 0) & (sde.length() > 0)) {
				areaEDICAO.setCaretPosition(posicao);
				areaEDICAO.getCaret().setVisible(true);
			}
		}
		
		void botaoABOUT_actionPerformed(ActionEvent e) {
			helpAbout();
		}

		void botaoSAVEAS_actionPerformed(ActionEvent e) {
			saveAsFile();
			botaoSALVAR.setEnabled(false);
			botaoINTERPRETA_ADD.setEnabled(true);
			botaoINTERPRETA_VAT.setEnabled(true);
			botaoINTERPRETA_PUR.setEnabled(true);

			// Play buttons are enabled only for outputs whose files already exist on disk.
			if (new File(pcmPURFILE()).exists()) {
				botaoTOCARPUR.setEnabled(true);
			}

			if (new File(pcmADDFILE()).exists()) {
				botaoTOCARADD.setEnabled(true);
			}

			if (new File(pcmVATFILE()).exists()) {
				botaoTOCARVAT.setEnabled(true);
			}
		}


		/**
		 * Pause stays disabled until playback runs. Stop is enabled because interpretation is now
		 * in progress.
		 */
		void botaoRUN_PURE_actionPerformed(ActionEvent e) {
			interFACE.interpretPanel.restartInterpretPUR(interFACE.ganho_pur);
			botaoTOCARPUR.setEnabled(true);
			botaoPAUSA.setEnabled(false);
			botaoPARAR.setEnabled(true);
			interFACE.play_pcm_pur.setEnabled(true);
		}

		void botaoRUN_ADD_actionPerformed(ActionEvent e) {
			interFACE.interpretPanel.restartInterpretADD();
			botaoTOCARADD.setEnabled(true);
			botaoPAUSA.setEnabled(false);
			botaoPARAR.setEnabled(true);
			interFACE.play_pcm_add.setEnabled(true);
		}

		void botaoRUN_VAT_actionPerformed(ActionEvent e) {
			interFACE.interpretPanel.restartInterpretVAT(interFACE.ganho_vat);
			botaoTOCARVAT.setEnabled(true);
			botaoPAUSA.setEnabled(false);
			botaoPARAR.setEnabled(true);
			interFACE.play_pcm_vat.setEnabled(true);
		}

		void botaoPLAYFILE_actionPerformed(ActionEvent e) {
			interFACE.interpretPanel.playArquivoWave(wavFILE());
		}

		/**
		 * Any MIDI failure is dropped and the button simply has no effect.
		 */
		void botaoPLAYMIDI_actionPerformed(ActionEvent e) {
			try {
				interFACE.tocaMIDI();
	
			} catch (Exception ex) {
	
			}
		}

		void botaoFORWARD_MEASURE_MIDI_actionPerformed(ActionEvent e) {
			try {
				interFACE.forwardMIDI();
	
			} catch (Exception ex) {
	
			}
		}

		void botaoBACKWARD_MEASURE_MIDI_actionPerformed(ActionEvent e) {
			try {
				interFACE.backwardMIDI();
	
			} catch (Exception ex) {
	
			}
		}

		void botaoPLAY_actionPerformed(ActionEvent e) {
			interFACE.interpretPanel.startPlay();
		}

		/**
		 * pcm_vez is set before startPlay so the selector already matches the file being played: 0
		 * for PUR, 1 for ADD and 2 for VAT.
		 */
		void botaoPLAYPUR_actionPerformed(ActionEvent e) {
			interFACE.pcm_vez = 0;
			interFACE.interpretPanel.startPlay(interFACE.arquivoPCM_PUR);
		}

		void botaoPLAYADD_actionPerformed(ActionEvent e) {
			interFACE.pcm_vez = 1;
			interFACE.interpretPanel.startPlay(interFACE.arquivoPCM_ADD);
		}

		void botaoPLAYVAT_actionPerformed(ActionEvent e) {
			interFACE.pcm_vez = 2;
			interFACE.interpretPanel.startPlay(interFACE.arquivoPCM_VAT);
		}

		void botaoREWIND_actionPerformed(ActionEvent e) {

		}

		/**
		 * Each press flips the state. In both branches the play buttons stay off, and stop is
		 * offered only while playback is running.
		 */
		void botaoPAUSE_actionPerformed(ActionEvent e) {
			flagPAUSE = !flagPAUSE;
	
			if (flagPAUSE) {
				interFACE.interpretPanel.pausePlay();
	
				botaoTOCARPUR.setEnabled(false);
				botaoTOCARADD.setEnabled(false);
				botaoTOCARVAT.setEnabled(false);
				botaoPAUSA.setEnabled(true);
				botaoPARAR.setEnabled(false);
			} else {
				interFACE.interpretPanel.resumePlay();
	
				botaoTOCARPUR.setEnabled(false);
				botaoTOCARADD.setEnabled(false);
				botaoTOCARVAT.setEnabled(false);
				botaoPAUSA.setEnabled(true);
				botaoPARAR.setEnabled(true);
			}
		}

		/**
		 * Interpretation is stopped before playback. MIDI errors are ignored so the buttons below
		 * are still reset.
		 */
		void botaoSTOP_actionPerformed(ActionEvent e) {
			interFACE.interpretPanel.stopInterpret();
			interFACE.interpretPanel.stopPlay();
	
			try {
				interFACE.stopMIDI();
	
			} catch (Exception ex) {
	
			}
	
			botaoPAUSA.setEnabled(false);
			botaoPARAR.setEnabled(false);
		}


	void cartaDOCUMENTO_changedUpdate(DocumentEvent e) {

	}

	void cartaDOCUMENTO_insertUpdate(DocumentEvent e) {

	}

	void cartaDOCUMENTO_removeUpdate(DocumentEvent e) {

	}

}
