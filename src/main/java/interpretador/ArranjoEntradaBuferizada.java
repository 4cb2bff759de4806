/*
 * Passes byte arrays from a writer to a reader through a fixed ring of slots. write blocks while
 * every slot is filled, and readb, which never waits, returns the oldest filled slot and wakes
 * blocked writers with notifyAll. availableBuffers counts empty slots, so it equals the ring
 * length when nothing is queued. The locked flag only changes what readb returns on an empty ring
 * and whether setNumBuffers may resize.
 */
package interpretador;

/**
 * Fila circular de buffers de bytes
 */
public class ArranjoEntradaBuferizada{

    public final static int DEFAULT_NUM_BUFFERS = 16;
    byte[][] buffers;
    int availableBuffers; // estabelece qdos frames disponiveis
    int nextPlayBuffer = 0;
    int nextWriteBuffer = 0;    
    boolean locked = false;

    long sequence = 0;

    /**
    * Cria um Buffer padrao de 16 frames
    */
    public ArranjoEntradaBuferizada() {
        setNumBuffers(DEFAULT_NUM_BUFFERS);
    }

    public synchronized byte[] readb(byte[] buffer, int offset, int length) { 
        int buffersLength = buffers.length;
        // Nothing is queued: an unlocked ring answers null, a locked one a new one-byte array.
        if (availableBuffers == buffersLength) {
            if (!locked) {
                return null; 
            } else {
                buffer = new byte[1];
                return buffer;
            }
        }
        buffer = buffers[nextPlayBuffer];
        nextPlayBuffer++;
        availableBuffers++;
        if (availableBuffers > buffersLength) {
            availableBuffers = buffersLength;
        }

        if (nextPlayBuffer >= buffersLength) {
            nextPlayBuffer = 0;
        }                
    	notifyAll();
        return buffer;
    }

    public synchronized void write(byte[] buffer) {
        // Sleeps until readb frees a slot, and an interrupt is swallowed before the wait resumes;
        // with 16 slots and 16 unread writes, availableBuffers is 0 here.
        while (availableBuffers == 0) {
            try {
                wait();
            } catch (Exception e) { }
        }
        availableBuffers--;
        buffers[nextWriteBuffer++] = buffer;
        if (nextWriteBuffer >= buffers.length) {
            nextWriteBuffer = 0;
        }
    }

    private void createBuffers(int numBuffers) {
        buffers = new byte[numBuffers][];
        availableBuffers = buffers.length;
        for (int i = 0; i < buffers.length; i++) {
            buffers[i] = null; 
        }
    }

    public void setNumBuffers(int numBuffers) {
        // Resizing happens only before the first ring exists or when the ring is unlocked and
        // empty; otherwise the call does nothing, so queued arrays are not discarded.
        if ((buffers == null) || 
            (!locked && (availableBuffers == buffers.length))) {
            createBuffers(numBuffers);
        }
    }

    public int getNumBuffers() {
        return buffers.length;
    }

    public int availableBuffers() {
        return availableBuffers;
    }

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        locked = true;
    }


    public void unlock() {
        locked = false;
    }

}
