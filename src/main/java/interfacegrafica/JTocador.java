package interfacegrafica;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class JTocador {
	private static final int EXTERNAL_BUFFER_SIZE = 128000;
	// arquivos de audio
	private File arquivo = null;
	// objeto que toca de fato
	private Tocador tocador = null;

	public JTocador(File arquivo) {
		this.arquivo = arquivo;
	}

	/**
	 * reproduz arquivo especificado no construtor utilizando uma outra thread
	 */
	public void play() {
		// Each play() starts a new thread; stop() only flags the latest one.
		tocador = new Tocador(arquivo);
		tocador.start();
	}

	/**
	 * desliga thread responsável pela reprodução do audio
	 */
	public void stop() {
		if (tocador != null) {
			tocador.acabado();
		}
	}

	class Tocador extends Thread {
		private File arquivo;
		// flag que controla se reprodução do som terminou ou não. Esta varíavel
		// sempre é verificada na execução da função run()
		private boolean feito = false;

		public Tocador(File arquivo) {
			this.arquivo = arquivo;
		}

		/**
		 * diz que a reprodução do som foi terminada
		 */
		public void acabado() {
			feito = true;
		}

		public void run() {
			// variável responsável por armazenar dados do audio no formato especificado
			AudioInputStream audio = null;

			try { // tenta definir a estrutura de reprodução do audio de acordo
				// com o seu tipo
				audio = AudioSystem.getAudioInputStream(arquivo);
			} catch (Exception e) {
				e.printStackTrace();
				// A file that can't be read, or a line that can't be opened, ends this play only.
				return;
			}

			// AudioFormat especifica várias características do som que
			// éutilizado para tocar
			// como sample rate, canais e etc
			AudioFormat formato = audio.getFormat();

			SourceDataLine linha = null;
			// DataLine.Info encapsula informacoes descritivas sobre uma linha
			// de audio. Usada para
			// especificar a linha para reprodução do audio
			DataLine.Info informacoes = new DataLine.Info(SourceDataLine.class, formato);

			// tenta preparar para reprodução do audio
			try {
				linha = (SourceDataLine) AudioSystem.getLine(informacoes);
				linha.open(formato);
			} catch (LineUnavailableException e) {
				e.printStackTrace();
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			// inicia reprodução do audio
			linha.start();

			int nBytesLidos = 0;
			// buffer para intermiadir dados do audio durante tocar
			byte[] arrayAmostras = new byte[EXTERNAL_BUFFER_SIZE];

			// while nao chegou ao fim do arquivo
			while (!feito) {
				try {
					nBytesLidos = audio.read(arrayAmostras, 0, arrayAmostras.length);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// nao chegou ao fim do arquivo
				if (nBytesLidos >= 0) {
					linha.write(arrayAmostras, 0, nBytesLidos);
				}
				// chegou ao fim do arquivo
				else if (nBytesLidos == -1) {
					acabado();
				}
			}

			// Drain waits for queued audio to finish even after a stop request.
			linha.drain();
			linha.close();

			acabado();
		}
	}
}
