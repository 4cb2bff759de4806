package interfacegrafica;

import java.io.File;
import java.util.LinkedList;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * Lê um arquivo MIDI e o descreve de duas formas: uma listagem legível da sequência e a lista
 * de fragmentos do autômato MIDI (registros "trilha, tick, comando, canal, dado1, dado2, -1,"
 * das mensagens 128, 144 e 192, trilha a trilha em ordem de tick), que JEditor grava como
 * arrays Java.
 */
public class InterpreteMidi {

    /** Registros por fragmento: cada array fica bem abaixo do limite de 64 KB de um inicializador. */
    private static final int REGISTROS_POR_FRAGMENTO = 500;

    /**
     * Set once by the constructor, even when reading fails; the listing then ends with the error
     * line.
     */
    private String listagem;
    private LinkedList fragmentos = new LinkedList();

    /**
     * Never throws: a failed read is written into the listing, and the records gathered before it
     * are still kept as fragments.
     */
    public InterpreteMidi(String arquivoMidi) {
        StringBuilder texto = new StringBuilder();
        StringBuilder fragmento = new StringBuilder();
        int registros = 0;
        try {
            Sequence sequencia = MidiSystem.getSequence(new File(arquivoMidi));
            texto.append("Arquivo: " + arquivoMidi + "\n");
            texto.append("Resolução: " + sequencia.getResolution() + " pulsos, duração: "
                    + sequencia.getMicrosecondLength() / 1e6 + " s\n");
            Track[] trilhas = sequencia.getTracks();
            for (int t = 0; t < trilhas.length; t++) {
                texto.append("\nTrilha " + t + ": " + trilhas[t].size() + " eventos\n");
                for (int j = 0; j < trilhas[t].size(); j++) {
                    MidiEvent evento = trilhas[t].get(j);
                    MidiMessage msg = evento.getMessage();
                    texto.append("  t: " + evento.getTick() + "   status: " + msg.getStatus());
                    if (msg instanceof ShortMessage) {
                        ShortMessage sm = (ShortMessage) msg;
                        texto.append("   comando: " + sm.getCommand() + "   canal: " + sm.getChannel()
                                + "   " + sm.getData1() + "   " + sm.getData2());
                        int c = sm.getCommand();
                        // A note-on with velocity zero is kept as command 144; it is not turned
                        // into 128.
                        if (c == ShortMessage.NOTE_OFF || c == ShortMessage.NOTE_ON || c == ShortMessage.PROGRAM_CHANGE) {
                            fragmento.append(t + ", " + evento.getTick() + ", " + c + ", " + sm.getChannel()
                                    + ", " + sm.getData1() + ", " + sm.getData2() + ", -1,\n");
                            // Cuts a fragment every 500 records, so 1203 records give fragments of
                            // 500, 500 and 203.
                            if (++registros == REGISTROS_POR_FRAGMENTO) {
                                fragmentos.add(fragmento.toString());
                                fragmento.setLength(0);
                                registros = 0;
                            }
                        }
                    }
                    texto.append("\n");
                }
            }
        } catch (Exception e) {
            texto.append("Erro na leitura de " + arquivoMidi + ": " + e + "\n");
        }
        // Runs after the catch, so a partial last fragment survives an error; a file with no such
        // messages leaves the list empty.
        if (registros > 0) fragmentos.add(fragmento.toString());
        listagem = texto.toString();
    }

    public String getStringSequenciaMIDI() {
        return listagem;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public LinkedList getListaFragmentos() {
        return fragmentos;
    }
}
