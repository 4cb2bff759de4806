/*
 * Swing control panel that renders three kinds of interpretation into PCM files and plays the
 * results, enabling and disabling the editor's buttons on the parent window `pai` as it goes. Each
 * start method creates a worker thread for its kind only when that kind's field is null. Before
 * that, it makes sure the PCM file exists and is the waveform source. The restart methods first
 * truncate the file and snapshot the run buttons. Playback pairs a player thread with a
 * `PlayMonitor` thread that disables editing while the player runs. The `save_*` fields are the
 * shared snapshot that `PlayMonitor`, `stopPlay` and `stopInterpret` restore from.
 */
package interfacegrafica;

import peldelio.ExibidorDeOnda;

import interpretador.ControladorDeInterpretacao;
import interpretador.JThreadInterpretaCOMPLEXO;
import interpretador.JThreadInterpretaFUNDAMENTAL;
import interpretador.JThreadInterpretaVETORIAL;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import landatia.ControladorDaAcaoDeTocar;

// interpretacao -------------------------------------------------------------------------------------------
class JPainelInterpretador extends JPanel implements ActionListener,
						     ControladorDeInterpretacao,
						     ControladorDaAcaoDeTocar
{
    private static final String TITULO     = "Controles";
    
    private static final String REINICIAR  = "Reiniciar";
    private static final String RENDERIZAR = "Iniciar";
    private static final String PARAR_RENDERIZACAO = "Parar";
    private static final String TOCAR    = "Tocar";
    private static final String PARAR_DE_TOCAR    = "Parar";
    private static final String ANTEVER    = "Antever";
    private static final String PARAR_ANTEVER    = "Parar";
    private static final String ACOMPANHAR_RENDERIZACAO = "Atualizar forma de onda na interpretação";

    /**
     * Commands tested in `actionPerformed`: `RENDERIZAR`, `REINICIAR` and `TOCAR` are checked
     * there, while the instrument combo box sends its own `"SEL_INS"` command.
     */
    private static final String ACAO_DE_REINICIAR  = "REINICIAR";
    private static final String ACAO_DE_RENDERIZAR = "RENDERIZAR";
    private static final String ACAO_DE_TOCAR = "TOCAR";
    private static final String ACAO_DE_ANTEVER = "ANTEVER";

    private static final String ICONE_DE_REINICIO = "Button-Restart-small.gif";
    private static final String ICONE_DE_RENDERIZACAO = "Button-Render-small.gif";
    private static final String ICONE_DE_TOCAR = "Button-Play-small.gif";
    private static final String ICONE_DE_PARAR = "Button-Stop-small.gif";
    private static final String ICONE_DE_ANTEVER = "Button-Preview-small.gif";
    
    boolean bmidi;
    boolean bfile;
    private JComboBox boxinstruments;
    /**
     * Its enabled state follows this panel's `setEnabled` override, which toggles only this
     * checkbox.
     */
    protected JCheckBox viewinterpreting;
    
    /**
     * Parent window. It supplies the editor buttons (`pai.edit`), the waveform view, the progress
     * bar, the PCM paths and the sample rate. Nearly every method dereferences it, so it must be
     * non-null.
     */
    private JInterface pai= null;
    /**
     * A null field means no rendering of that kind is held. The start methods create a thread only
     * when their field is null, and `stopInterpret` sets all three back to null.
     */
    private JThreadInterpretaCOMPLEXO threadinterpretadoradd = null;
    private JThreadInterpretaFUNDAMENTAL threadinterpretadorpuro = null;
    private JThreadInterpretaVETORIAL threadinterpretadorvat = null;
    /**
     * Non-null while a playback thread is held. `startPlay` will not create a second one, and
     * `stopPlay` clears it so a later `startPlay` can run.
     */
    public  JThreadTocador theradtocador = null;
    
    public Synthesizer sintetizador;
    /**
     * Instruments of the synthesizer's default soundbank, or null when no synthesizer or soundbank
     * was obtained.
     */
    public Instrument[] instrumentos;
    /**
     * Set from the combo box whenever it fires `"SEL_INS"`.
     */
    public int instrumentoSelecionadoParaTocar = 0;

    /**
     * Snapshots of editor button states taken before the buttons are disabled. Until a snapshot is
     * taken they are false, so a restore at that point disables those buttons.
     */
    private boolean save_botaoSAVE;
    private boolean save_botaoSAVEAS;
    private boolean save_botaoRUN_PUR;
    private boolean save_botaoRUN_ADD;
    private boolean save_botaoRUN_VAT;
    private boolean save_botaoPLAY_PUR;
    private boolean save_botaoPLAY_ADD;
    private boolean save_botaoPLAY_VAT;
    /**
     * The start and restart methods take their own `ganho` parameter, which shadows this field.
     */
    private double ganho = 1.0;

    /**
     * WAV player started by `playArquivoWave`. Both `stopArquivoWave` and `stopPlay` stop it and
     * clear the field.
     */
    private JTocador tocador_wav = null;
    
    // construtor
    public JPainelInterpretador(JInterface pai)
    {
  	GridBagConstraints c = new GridBagConstraints();

	// construção da interface gráfica -------------------------------------------------------------
	this.pai = pai;
		
	setLayout(new GridBagLayout());

	// espaço para escolha do instrumento
	boxinstruments = new JComboBox();
	boxinstruments.setActionCommand("SEL_INS");
	boxinstruments.addActionListener(this);

	viewinterpreting = new JCheckBox(ACOMPANHAR_RENDERIZACAO);

	c.weightx = 0.0;
	c.weighty = 0.0;
	c.anchor = GridBagConstraints.CENTER;
	c.fill = GridBagConstraints.NONE;
	c.gridwidth = 1;
	c.gridwidth = GridBagConstraints.RELATIVE;
	c.gridwidth = GridBagConstraints.REMAINDER;
	// Must come after `viewinterpreting` is created, because the override dereferences it and
	// would throw `NullPointerException` otherwise.
	this.setEnabled(false);

        // Fills `instrumentos` or leaves it null; the combo box is populated only in the non-null
        // case.
        loadinstrumentmidi();
	if (this.instrumentos !=null) {
		for (int i = 0; i < instrumentos.length; i++) {
        		boxinstruments.addItem(instrumentos[i].getName());
        	}
                // Requires at least 43 instruments, otherwise `setSelectedIndex` throws
                // `IllegalArgumentException`. Because the listener is already attached, this
                // selection fires `"SEL_INS"` and sets `instrumentoSelecionadoParaTocar` to 42.
                boxinstruments.setSelectedIndex(42);
        	validate();
	}
	
    }

    /**
     * The two `Class.forName` probes swallow any exception and their outcome changes nothing. The
     * only effect is enabling or disabling the checkbox; `super.setEnabled` is not called, so the
     * panel's own state is untouched.
     */
    @Override
    public void setEnabled(boolean enabled) {
	// verifica se as APIs de som estão disponíveis
	try {
		Class.forName("javax.sound.sampled.SourceDataLine");
	} catch (Exception e) {
	}

	try {
		Class.forName("javax.sound.midi.MidiSystem");
	} catch (Exception e) {
	}

	if (threadinterpretadoradd != null) {
	}
	viewinterpreting.setEnabled(enabled);
    }
    
    // ações
    public void startPlay()
    {
	// guarda o estado dos botões
	save_botaoPLAY_PUR = pai.edit.botaoTOCARPUR.isEnabled();
	save_botaoPLAY_ADD = pai.edit.botaoTOCARADD.isEnabled();
	save_botaoPLAY_VAT = pai.edit.botaoTOCARVAT.isEnabled();
    
	// Only one playback thread at a time: if one is held, the call does nothing. The player is
	// built from the sample rate given by `pai.car` and the current PCM path. This panel registers
	// as its play controller, and a `PlayMonitor` handles the buttons while it runs.
	if (theradtocador == null) {
		theradtocador = new JThreadTocador(pai.car.getSR(), pai.arquivoPCM);
		theradtocador.addPlayController(this);
		theradtocador.startPlay();
		
		new PlayMonitor(theradtocador).start();
	}	
	
    }
    
    /**
     * Records the path in `pai.arquivoPCM` even when a player already exists. Only when idle does
     * it point the waveform at the file and build a player that also receives `pai`.
     */
    public void startPlay(String arquivo)
    {
	pai.arquivoPCM = arquivo;
	if (theradtocador == null) {
        	pai.waveform.setWaveSource(arquivo);
		
		theradtocador = new JThreadTocador(pai, pai.car.getSR(), pai.arquivoPCM);
		theradtocador.addPlayController(this);
		theradtocador.startPlay();
		
		new PlayMonitor(theradtocador).start();
	}	
    }


    // desabilita os botões enquanto toca e os restaura quando o tocador termina
    private class PlayMonitor extends Thread {
	JThreadTocador tocador;
	public PlayMonitor(JThreadTocador tocador_) { this.tocador = tocador_;	}

	/**
	 * Snapshots the buttons and disables editing, leaving only `PAUSA` and `PARAR` enabled. It
	 * then spins on `isrunning()` without sleeping and restores the buttons. The `TOCAR` buttons
	 * stay disabled here; only `stopPlay` sets them back from the snapshot.
	 */
	@Override
	public void run() {
		// This snapshot runs on the monitor thread after playback has started. It overwrites the
		// play states that `startPlay` saved a moment earlier.
		save_botaoSAVE = pai.edit.botaoSALVAR.isEnabled();
		save_botaoSAVEAS = pai.edit.botaoSALVACOMO.isEnabled();
		save_botaoRUN_PUR = pai.edit.botaoINTERPRETA_PUR.isEnabled();
		save_botaoRUN_ADD = pai.edit.botaoINTERPRETA_ADD.isEnabled();
		save_botaoRUN_VAT = pai.edit.botaoINTERPRETA_VAT.isEnabled();
		save_botaoPLAY_PUR = pai.edit.botaoTOCARPUR.isEnabled();
		save_botaoPLAY_ADD = pai.edit.botaoTOCARADD.isEnabled();
		save_botaoPLAY_VAT = pai.edit.botaoTOCARVAT.isEnabled();

		pai.edit.botaoSALVAR.setEnabled(false);
		pai.edit.botaoSALVACOMO.setEnabled(false);
           	pai.edit.botaoABRIR.setEnabled(false);
           	pai.edit.botaoNOVO.setEnabled(false);
		pai.edit.botaoINTERPRETA_ADD.setEnabled(false);
		pai.edit.botaoINTERPRETA_PUR.setEnabled(false);
		pai.edit.botaoINTERPRETA_VAT.setEnabled(false);
		pai.edit.botaoPAUSA.setEnabled(true);
		pai.edit.botaoPARAR.setEnabled(true);
		pai.edit.botaoTOCARPUR.setEnabled(false);
		pai.edit.botaoTOCARADD.setEnabled(false);
		pai.edit.botaoTOCARVAT.setEnabled(false);
	    
		while (tocador.isrunning()) {
		}
	    
		// `NOVO` and `ABRIR` are forced on rather than restored, since they were not snapshotted.
		pai.edit.botaoPAUSA.setEnabled(false);
		pai.edit.botaoPARAR.setEnabled(false);
		pai.edit.botaoINTERPRETA_ADD.setEnabled(save_botaoRUN_ADD);
		pai.edit.botaoINTERPRETA_PUR.setEnabled(save_botaoRUN_PUR);
		pai.edit.botaoINTERPRETA_VAT.setEnabled(save_botaoRUN_VAT);
		pai.edit.botaoSALVAR.setEnabled(save_botaoSAVE);
		pai.edit.botaoSALVACOMO.setEnabled(save_botaoSAVEAS);
           	pai.edit.botaoNOVO.setEnabled(true);
           	pai.edit.botaoABRIR.setEnabled(true);
	}
    }

	// salva o arquivo wave.
	public void salvaArquivoWave(String arquivoPCM, String arquivoWAV, long tamanho) throws IOException {
		// Wraps the raw PCM file as 16-bit signed little-endian stereo at `pai.getSR()` and writes
		// it with a WAVE header. `tamanho` is a length in frames of 4 bytes each: for example,
		// 44100 frames at 44100 Hz is 176400 bytes, one second.
		FileInputStream fileInputStream = new FileInputStream(arquivoPCM);
		AudioFormat formatoAudio = new AudioFormat(pai.getSR(), 16, 2, true, false);
		AudioInputStream audioInputStream = new AudioInputStream(fileInputStream, formatoAudio, tamanho);
		File arquivo = new File(arquivoWAV);
		AudioSystem.write(audioInputStream, AudioFileFormat.Type.WAVE, arquivo);
		audioInputStream.close();
		fileInputStream.close();
	}

	/**
	 * Plays any file `AudioSystem` can parse on a `SourceDataLine` opened in the file's own
	 * format. It blocks the caller until the data is written and drained, and exceptions are only
	 * printed.
	 */
	public void playArquivoWaveXXX(String nomeArquivo) {
		try {
			File arquivo = new File(nomeArquivo);
			AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(arquivo);
			AudioFormat formatoAudio = audioInputStream.getFormat();
			DataLine.Info info = new DataLine.Info(SourceDataLine.class, formatoAudio);
			Line linha = (SourceDataLine) AudioSystem.getLine(info);
			((SourceDataLine)linha).open(formatoAudio);
			// One second of audio per read: for example, 44100 Hz × 4-byte frames = 176400 bytes.
			int tamanhoBuffer = (int)formatoAudio.getSampleRate() * formatoAudio.getFrameSize();
			byte[] buffer = new byte[tamanhoBuffer];
			((SourceDataLine) linha).start();
			// `read` returns -1 at end of stream, which ends the loop. A 0-byte read just writes
			// nothing and continues.
			for (int bytesLidos = 0; bytesLidos >= 0; ) {
				bytesLidos = audioInputStream.read(buffer, 0, buffer.length);
				if (bytesLidos >= 0) {
					((SourceDataLine)linha).write(buffer, 0, bytesLidos);
				}
			}
			((SourceDataLine)linha).drain();
			((SourceDataLine)linha).stop();
			((SourceDataLine)linha).close();
		} catch(Exception e) {
			System.out.println(e);
		}
	}

	/**
	 * Enables `PARAR` so the user can reach `stopPlay`, which stops this WAV player too. Any
	 * failure is printed and `tocador_wav` may remain set.
	 */
	public void playArquivoWave(String nomeArquivo) {
		try {

			tocador_wav = new JTocador(new File(nomeArquivo));
			tocador_wav.play();
			pai.edit.botaoPARAR.setEnabled(true);
			
		} catch(Exception e) {
			System.out.println(e);
		}
	}
	/**
	 * The file name is ignored. Unlike `stopPlay`, this restores no buttons.
	 */
	public void stopArquivoWave(String nomeArquivo) {
		if (tocador_wav!=null) {
			tocador_wav.stop();
			tocador_wav=null;
		}
	}

	/**
	 * Pause and resume do nothing when no playback thread is held.
	 */
	public void pausePlay() {
		if (theradtocador !=null) {
			theradtocador.pausePlayback();
		}
		
	}
	public void resumePlay() {
		if (theradtocador !=null) {
			theradtocador.resumePlayback();
		}
		
	}
	
	/**
	 * Stops whichever players exist, and both blocks run if both do. Each block restores the
	 * buttons from the latest snapshots and turns `PAUSA` and `PARAR` off.
	 */
	public void stopPlay() {
   	
		if (theradtocador !=null) {
			theradtocador.stopPlayback(); 
	   		theradtocador = null;

			pai.edit.botaoTOCARPUR.setEnabled(save_botaoPLAY_PUR);
			pai.edit.botaoTOCARADD.setEnabled(save_botaoPLAY_ADD);
			pai.edit.botaoTOCARVAT.setEnabled(save_botaoPLAY_VAT);
			pai.edit.botaoPAUSA.setEnabled(false);
			pai.edit.botaoPARAR.setEnabled(false);
			pai.edit.botaoINTERPRETA_ADD.setEnabled(save_botaoRUN_ADD);
			pai.edit.botaoINTERPRETA_PUR.setEnabled(save_botaoRUN_PUR);
			pai.edit.botaoINTERPRETA_VAT.setEnabled(save_botaoRUN_VAT);
			pai.edit.botaoSALVAR.setEnabled(save_botaoSAVE);
			pai.edit.botaoSALVACOMO.setEnabled(save_botaoSAVEAS);
        		pai.edit.botaoNOVO.setEnabled(true);
           		pai.edit.botaoABRIR.setEnabled(true);
		}
		if (tocador_wav!=null) {
			tocador_wav.stop();
			tocador_wav=null;
			pai.edit.botaoTOCARPUR.setEnabled(save_botaoPLAY_PUR);
			pai.edit.botaoTOCARADD.setEnabled(save_botaoPLAY_ADD);
			pai.edit.botaoTOCARVAT.setEnabled(save_botaoPLAY_VAT);
			pai.edit.botaoPAUSA.setEnabled(false);
			pai.edit.botaoPARAR.setEnabled(false);
			pai.edit.botaoINTERPRETA_ADD.setEnabled(save_botaoRUN_ADD);
			pai.edit.botaoINTERPRETA_PUR.setEnabled(save_botaoRUN_PUR);
			pai.edit.botaoINTERPRETA_VAT.setEnabled(save_botaoRUN_VAT);
			pai.edit.botaoSALVAR.setEnabled(save_botaoSAVE);
			pai.edit.botaoSALVACOMO.setEnabled(save_botaoSAVEAS);
        		pai.edit.botaoNOVO.setEnabled(true);
           		pai.edit.botaoABRIR.setEnabled(true);
		}
	}

    // reiniciar a renderização: zera o arquivo PCM e chama a renderização
    public void restartInterpretADD()
    {	
	// Truncates the ADD file to zero length, snapshots the run buttons, then starts. If a render
	// thread is already held, the file is still truncated but no new thread starts. Open failures
	// are swallowed, and then nothing starts.
	try {
		// o arquivo é zerado
		RandomAccessFile raf = new RandomAccessFile(pai.arquivoPCM_ADD, "rw");
		raf.setLength(0);
		raf.close();
		
		save_botaoRUN_PUR = pai.edit.botaoINTERPRETA_PUR.isEnabled();
		save_botaoRUN_ADD = pai.edit.botaoINTERPRETA_ADD.isEnabled();
		save_botaoRUN_VAT = pai.edit.botaoINTERPRETA_VAT.isEnabled();
	    
		startInterpretADD();
	}
	catch (FileNotFoundException e) { }
	catch (IOException e) { };
	    
    }

    // renderizar: cria a thread interpretadora
    public void startInterpretADD()
    {
	if (threadinterpretadoradd == null) {
		// se o arquivo PCM ainda não foi ativado, é preciso fazê-lo
		try	{
			// A null result from `setWaveSource` leads to creating an empty file at the path and
			// setting it as the source again. `setProgressForeground2` is called only in that
			// branch.
			if (pai.waveform.setWaveSource(pai.arquivoPCM_ADD) == null)
			     {
				// um novo arquivo ZERADO é criado e passa a ser a fonte da forma de onda
				RandomAccessFile raf = new RandomAccessFile(pai.arquivoPCM_ADD, "rw");
				raf.setLength(0);
				raf.close();

				pai.waveform.setWaveSource(pai.arquivoPCM_ADD);
				pai.setProgressForeground2();
			     }
		}
		catch (FileNotFoundException e) { System.out.println("Erro arquivo " + e); }
		catch (IOException e) { };
			
		// Reached even when the file handling above failed, since those exceptions are caught. The
		// thread gets `pai.car`, the path, the progress bar and the waveform display, and reports
		// back through this panel as its controller.
		threadinterpretadoradd = new JThreadInterpretaCOMPLEXO(pai.car, pai.arquivoPCM_ADD, pai.progress, pai.waveform.waveform);
		threadinterpretadoradd.addInterpretController(this);
		threadinterpretadoradd.start();
	}
	
    }

    ///reiniciar a renderização: zera o arquivo PCM e chama a renderização
    public void restartInterpretPUR(double ganho)
    {	
	// Same sequence as `restartInterpretADD`, but for the PUR file, with `ganho` forwarded to the
	// start method.
	try {
		// o arquivo é zerado
		RandomAccessFile raf = new RandomAccessFile(pai.arquivoPCM_PUR, "rw");
		raf.setLength(0);
		raf.close();
		
		save_botaoRUN_PUR = pai.edit.botaoINTERPRETA_PUR.isEnabled();
		save_botaoRUN_ADD = pai.edit.botaoINTERPRETA_ADD.isEnabled();
		save_botaoRUN_VAT = pai.edit.botaoINTERPRETA_VAT.isEnabled();
	    
		startInterpretPUR(ganho);
	}
	catch (FileNotFoundException e) { }
	catch (IOException e) { };
	    
    }

    // renderizar: cria a thread interpretadora
    public void startInterpretPUR(double ganho)
    {
	if (threadinterpretadorpuro == null) {
		// se o arquivo PCM ainda não foi ativado, é preciso fazê-lo
		try	{
			// As in the ADD path, but it calls `setProgressForeground1` after creating the empty
			// PUR file.
			if (pai.waveform.setWaveSource(pai.arquivoPCM_PUR) == null)
			     {
				// um novo arquivo ZERADO é criado e passa a ser a fonte da forma de onda
				RandomAccessFile raf = new RandomAccessFile(pai.arquivoPCM_PUR, "rw");
				raf.setLength(0);
				raf.close();

				pai.waveform.setWaveSource(pai.arquivoPCM_PUR);
				pai.setProgressForeground1();
			     }
		}
		catch (FileNotFoundException e) { System.out.println("Erro arquivo "+ e); }
		catch (IOException e) { };
			
		// Unlike the ADD thread, this one also receives `ganho`.
		threadinterpretadorpuro = new JThreadInterpretaFUNDAMENTAL(pai.car, pai.arquivoPCM_PUR, pai.progress, pai.waveform.waveform, ganho);
		threadinterpretadorpuro.addInterpretController(this);
		threadinterpretadorpuro.start();
	}
	
    }
	
    ///reiniciar a renderização: zera o arquivo PCM e chama a renderização
    public void restartInterpretVAT(double ganho)
    {	
	// Same truncate, snapshot and start sequence, for the VAT file.
	try {
		// o arquivo é zerado
		RandomAccessFile raf = new RandomAccessFile(pai.arquivoPCM_VAT, "rw");
		raf.setLength(0);
		raf.close();
		
		save_botaoRUN_PUR = pai.edit.botaoINTERPRETA_PUR.isEnabled();
		save_botaoRUN_ADD = pai.edit.botaoINTERPRETA_ADD.isEnabled();
		save_botaoRUN_VAT = pai.edit.botaoINTERPRETA_VAT.isEnabled();
	    
		startInterpretVAT(ganho);
	}
	catch (FileNotFoundException e) { }
	catch (IOException e) { };
	    
    }

    // renderizar: cria a thread interpretadora
    public void startInterpretVAT(double ganho)
    {
	if (threadinterpretadorvat == null) {
		// se o arquivo PCM ainda não foi ativado, é preciso fazê-lo
		try	{
			// As in the ADD path, but it calls `setProgressForeground3` after creating the empty
			// VAT file.
			if (pai.waveform.setWaveSource(pai.arquivoPCM_VAT) == null)
			     {
				// um novo arquivo ZERADO é criado e passa a ser a fonte da forma de onda
				RandomAccessFile raf = new RandomAccessFile(pai.arquivoPCM_VAT, "rw");
				raf.setLength(0);
				raf.close();

				pai.waveform.setWaveSource(pai.arquivoPCM_VAT);
				pai.setProgressForeground3();
			     }
		}
		catch (FileNotFoundException e) { System.out.println("Erro arquivo "+ e); }
		catch (IOException e) { };
			
		threadinterpretadorvat = new JThreadInterpretaVETORIAL(pai.car, pai.arquivoPCM_VAT, pai.progress, pai.waveform.waveform, ganho);
		threadinterpretadorvat.addInterpretController(this);
		threadinterpretadorvat.start();
	}
	
    }

    // interrompe as threads de interpretação e restaura os botões
    public void stopInterpret()
    {
	// Stops and clears every held render thread, then restores only the three run buttons from the
	// snapshot. The save and play buttons are untouched.
	if (threadinterpretadoradd != null) {
		threadinterpretadoradd.stop();
		threadinterpretadoradd = null;
	}
	if (threadinterpretadorpuro != null) {
		threadinterpretadorpuro.stop();
		threadinterpretadorpuro = null;
	}
	if (threadinterpretadorvat != null) {
		threadinterpretadorvat.stop();
		threadinterpretadorvat = null;
	}
	pai.edit.botaoINTERPRETA_ADD.setEnabled(save_botaoRUN_ADD);
	pai.edit.botaoINTERPRETA_PUR.setEnabled(save_botaoRUN_PUR);
	pai.edit.botaoINTERPRETA_VAT.setEnabled(save_botaoRUN_VAT);
    }


    public ExibidorDeOnda getWaveformComponent()
    {
	return pai.waveform.waveform;
    }
	
    public boolean isRealTimeWaveformEnabled()
    {
	// Returns true regardless of the `viewinterpreting` checkbox.
	return true;
    }

    // trata as ações dos controles
    public void actionPerformed(ActionEvent e)
    {
	String command = e.getActionCommand();

	// `RENDERIZAR` toggles only the ADD render. The tests are separate `if`s, but the commands
	// differ, so at most one matches per event.
	if (command.equals(ACAO_DE_RENDERIZAR)) {
	    	if (threadinterpretadoradd == null) {
			startInterpretADD();
		} else {
			stopInterpret();
		}
    	}
	if (command.equals(ACAO_DE_REINICIAR)) {
	    	restartInterpretADD();
    	}
	// Toggles playback: it starts when no player is held, otherwise stops.
	if (command.equals(ACAO_DE_TOCAR)) {
	   	if (theradtocador == null) {
			startPlay();
		} else {
			stopPlay();
		}
    	}
	if (command.equals("SEL_INS")) {
		instrumentoSelecionadoParaTocar = boxinstruments.getSelectedIndex();
    	}
       
    }
    
       // abre o sintetizador MIDI e obtém os instrumentos do soundbank padrão
       private void loadinstrumentmidi() {
	// Obtains the synthesizer once and opens it. Any failure prints and returns, leaving
	// `instrumentos` at its previous value, null on first use.
	try {
               if (sintetizador == null) {
                        sintetizador = MidiSystem.getSynthesizer();
                        if (sintetizador == null) {
                                System.out.println("getSynthesizer() failed!");
                                return;
                        }
                }
                sintetizador.open();
        } catch(Exception ex) {
                ex.printStackTrace();
                return;
        }

        // Without a default soundbank, `instrumentos` is set to null and the combo box stays
        // empty.
        Soundbank sb = sintetizador.getDefaultSoundbank();
        if ( sb != null) {
                instrumentos = sintetizador.getDefaultSoundbank().getInstruments();
        } else {
                instrumentos = null;
        }
    }

} // JPainelInterpretador
