package evraNo;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

/**
 * Reproduce sonidos en formato Midi.
 * Por ejemplo para emitir un mensaje asociado a un error.
 *
 */
public class sonidoMidi {
	Sequencer seq;
    /**
     * Read and format errors are only printed, so the constructor always returns normally.
     */
    public sonidoMidi(String sonido){
        
         try{ // Lee como secuencia Midi
            File f = new File(sonido);
            Sequence se=MidiSystem.getSequence(f);
            empezar(se);
        }catch (IOException ioe){System.out.println(ioe);
        }catch (InvalidMidiDataException imde){System.out.println(imde);}
    }
    public sonidoMidi(URL sonido){
        
         try{ // Lee como secuencia Midi
          
            Sequence se=MidiSystem.getSequence(sonido);
            empezar(se);
        }catch (IOException ioe){System.out.println(ioe);
        }catch (InvalidMidiDataException imde){System.out.println(imde);}
    }
    /**
     * Blocks the calling thread for the whole playback.
     */
    private void empezar(Sequence se){
        try{
            seq=MidiSystem.getSequencer();
            seq.open();
            seq.setSequence(se);
            seq.start();
            try{
                // La secuencia Midi se cierra al terminar de reproducirse
                long segundos=seq.getMicrosecondLength();
                // Microseconds are divided by 1000 to get milliseconds, plus a 200 ms margin. For
                // example, 3,000,000 µs gives a 3200 ms wait.
                Thread.sleep(segundos/1000+200);
           
           
           }catch (InterruptedException ie){System.out.println(ie);}
            // Asigna la secuencia Midi al sequencer, la abre y la emite
            
         }catch (MidiUnavailableException mie) {System.out.println(mie);}
         catch (InvalidMidiDataException imde){System.out.println(imde);}
         // The sequencer is closed whether the playback ended or failed.
         finally{if (seq!=null) seq.close();}
    }
}
