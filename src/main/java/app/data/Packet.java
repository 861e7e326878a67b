package app.data;

/**
 * One unit handed to the sink Handler (Message.obj): an encoded payload and its presentation time.
 */
public class Packet {
    public final long pts;
    public final byte[] data;

    public Packet(long pts, byte[] data) {
        this.pts = pts;
        this.data = data;
    }
}
