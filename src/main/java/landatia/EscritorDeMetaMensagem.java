package landatia;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.Track;

/**
 * Add meta events to an existing Midi track.
 */
public class EscritorDeMetaMensagem
{
	/**
	 * Add a text event to the track.
	 * @param trilha The track to add to.
	 * @param texto The string
	 * @param tique The time in ticks where the event should be added
	 */
	public static void addText( Track trilha, String texto, long tique ){
		// meta 1
		int tipo = 0x01;
		// getBytes() uses the platform default charset, so characters outside ASCII may encode
		// differently from one machine to another.
		byte[] data = texto.getBytes();
		MetaMessage mensagem = new MetaMessage();
		try{
			// Meta type 0x01 is the MIDI text event. If setMessage rejects the data, the stack
			// trace is printed, no event is added, and the caller is not told.
			mensagem.setMessage( tipo, data, data.length );
			MidiEvent evento = new MidiEvent( mensagem, tique );
			trilha.add( evento );
		}
		catch ( InvalidMidiDataException e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Add copyright event to the track
	 * @param trilha The track to add to
	 * @param texto The string
	 * @param tique The time in ticks where the event should be added
	 */
	public static void addCopyright( Track trilha, String texto, long tique ){
		// meta 2
		int tipo = 0x02;
		// The text is encoded with the platform default charset, as in addText.
		byte[] data = texto.getBytes();
		MetaMessage mensagem = new MetaMessage();
		try{
			mensagem.setMessage( tipo, data, data.length );
			MidiEvent evento = new MidiEvent( mensagem, tique );
			trilha.add( evento );
		}
		catch ( InvalidMidiDataException e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Add the sequence name event to the track
	 * @param trilha The track to add to
	 * @param texto The string
	 * @param tique The time in ticks where the event should be added
	 */
	public static void addSequenceName( Track trilha, String texto, long tique ){
		// meta 3
		int tipo = 0x03;
		// The text is encoded with the platform default charset, as in addText.
		byte[] data = texto.getBytes();
		MetaMessage mensagem = new MetaMessage();
		try{
			mensagem.setMessage( tipo, data, data.length );
			MidiEvent evento = new MidiEvent( mensagem, tique );
			trilha.add( evento );
		}
		catch ( InvalidMidiDataException e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Add the track instrument name event to the track
	 * @param trilha The track to add to
	 * @param texto The string
	 * @param tique The time in ticks where the event should be added
	 */
	public static void addTrackInstrumentName( Track trilha, String texto, long tique ){
		// meta 4
		int tipo = 0x04;
		// The text is encoded with the platform default charset, as in addText.
		byte[] data = texto.getBytes();
		MetaMessage mensagem = new MetaMessage();
		try{
			mensagem.setMessage( tipo, data, data.length );
			MidiEvent evento = new MidiEvent( mensagem, tique );
			trilha.add( evento );
		}
		catch ( InvalidMidiDataException e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Add a meta event to the track
	 * @param track the track to add the event
	 * @param type the meta event command byte
	 * @param data data of the event
	 * @param tick the tick where the event should be placed
	 */
	public static void addMetaEvent(Track track, int type, byte[] data, long tick){
		
		// data must not be null, because data.length is read before anything else. A type outside
		// 0..127 makes setMessage throw, and then nothing is added.
		MetaMessage message = new MetaMessage();
		try {
			message.setMessage( type, data, data.length );
			MidiEvent event = new MidiEvent( message, tick );
			track.add( event );
		} catch ( InvalidMidiDataException e ) {
			
			e.printStackTrace();
		}
	}
	
}
