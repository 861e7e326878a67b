/*
 * Captures the device's media playback audio through a MediaProjection as 16-bit stereo PCM,
 * encodes it and delivers each encoded frame as a Packet message to a caller-supplied Handler.
 * start builds the encoder and AudioRecord, sets running, and launches a reader thread. The reader
 * copies each chunk into bytes and posts it to a background encoding handler, which encodes and
 * forwards the result to the sink. stop runs shutdown on a helper thread that clears running,
 * releases the AudioRecord, then releases the encoder under the same lock encodeFrame holds. Read
 * or start failures are reported to the optional ErrorListener.
 */
package app.capture;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Message;

import app.util.BackgroundHandler;
import app.util.Logger;
import app.util.ThreadRunner;
import app.data.ErrorListener;
import app.data.Packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioCapture {


    /**
     * Shared by the encoding thread and shutdown; it is read and cleared only inside
     * synchronized(this), so encodeFrame sees either a live encoder or null.
     */
    private AudioEncoder encoder;
    private Handler handler;               // packet handler
    private BackgroundHandler encodingHandler;
    /**
     * Set true only after recording has started; readLoop polls it before each read and shutdown
     * clears it.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private AudioRecord audioRecord;

    private ErrorListener listener;


    /*
     *  executeAudioCapture()
     */

    private void readLoop() {
        Logger.debug("executeAudioCapture start");
        // Raises the reader thread to audio priority so reads keep pace with the capture buffer.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);

        // This one buffer is reused for every read; queueSamples copies it before handing it off,
        // because the next read overwrites it.
        short[] samples = new short[READ_SAMPLES];
        int count = 0;

        while (running.get()) {
            // For a short[] read the count is in 16-bit samples. A negative value is an error
            // code and ends the loop.
            count = audioRecord.read(samples, 0, samples.length);
            if (count <= -1)
                break;  // audioRecord error
            try {
                // A failure to queue one chunk is printed and reading continues with the next
                // chunk.
                queueSamples(samples, count);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // Only a read error reaches the listener. A normal stop clears running and leaves count at
        // zero or more.
        if (count <= -1) {
            Logger.info("AudioRecord read error");
            // Reading the listener into a local keeps the null check and the call on the same
            // object if setErrorListener runs concurrently.
            ErrorListener l = listener;
            if (l != null)
                l.onError();
        }

        Logger.debug("executeAudioCapture end");
    }

    private void sendPacket(long pts, byte[] bytes) {
        Message msg = Message.obtain();
        msg.obj = new Packet(pts, bytes);
        Handler sink = handler;
        if (sink != null)
            sink.sendMessage(msg);
    }

    private void encodeFrame(byte[] samples) {
        // Holding the lock for the whole encode means shutdown's release waits until the current
        // frame is done. A null encoder, or a null frame from encode, sends nothing.
        synchronized (this) {
            AudioEncoder enc = encoder;
            AudioEncoder.EncodedFrame frame = (enc != null) ? enc.encode(samples) : null;
            if (frame != null) {
                sendPacket(frame.pts, frame.data);
            }
        }
    }

    private void queueSamples(short[] samples, int count) {
        // Two bytes per sample in native order: a full read of 1024 samples becomes 2048 bytes,
        // and a short read of 300 becomes 600.
        byte[] pcm = new byte[count * 2];
        ByteBuffer.wrap(pcm).order(ByteOrder.nativeOrder()).asShortBuffer().put(samples, 0, count);
        BackgroundHandler handler = encodingHandler;
        // Once shutdown has nulled encodingHandler, chunks are dropped instead of posted.
        if (handler != null)
            handler.post(() -> encodeFrame(pcm));
    }

    /*
     *  runCapture()
     */

    private void runCapture() {
        readLoop();
    }

    /*
     *  stopCapture()
     */

    private void shutdown() {
        try {
            Logger.debug("stopCapture");
            // Stopping when not running ends in the catch block, which only logs.
            if (running.get() == false)
                throw new Exception("not started");

            // Cleared first so readLoop exits after its current read instead of queueing more
            // chunks.
            running.set(false);

            if (audioRecord != null)
                audioRecord.stop();
            Logger.debug("audio close 1 ok");

            if (audioRecord != null)
                audioRecord.release();
            audioRecord = null;
            Logger.debug("audio close 2 ok");

            // Waits for any in-progress encodeFrame before releasing, so the encoder is never
            // released mid-encode.
            synchronized (this) {
                if (encoder != null)
                    encoder.release();
                encoder = null;
            }
            Logger.debug("audio close 3 ok");

            if (encodingHandler != null)
                encodingHandler.quit();
            encodingHandler = null;
            Logger.debug("audio close 4 ok");

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /*
     *  startCapture()
     */

    @SuppressLint({"NewApi", "MissingPermission"})
    public void start(int config_sample_rate, int config_channels, MediaProjection projection, Handler sink) {
        try {
            Logger.debug("startCapture");
            if (projection == null || sink == null)
                throw new Exception("Invalid arguments");

            // A restart shuts down the previous session first; stop waits up to five seconds for
            // that.
            if (running.get())
                stop();

            // initialize audio encoder
            encoder = AudioEncoder.create(AUDIO_BITRATE, config_sample_rate, config_channels);
            if (encoder == null)
                throw new Exception("Invalid audio encoder");

            // initialize audio device interface
            AudioPlaybackCaptureConfiguration.Builder capCfgBuilder = new AudioPlaybackCaptureConfiguration.Builder(projection);
            // Only playback tagged USAGE_MEDIA is captured.
            capCfgBuilder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);

            AudioFormat.Builder formatBuilder = new AudioFormat.Builder();
            formatBuilder.setEncoding(ENCODING_PCM16);
            formatBuilder.setChannelMask(CHANNEL_MASK);
            formatBuilder.setSampleRate(config_sample_rate);

            // The buffer is READ_SAMPLES * 2 = 2048 bytes, the size of one full read.
            audioRecord = new AudioRecord.Builder()
                    .setBufferSizeInBytes(READ_SAMPLES * 2)
                    .setAudioPlaybackCaptureConfig(capCfgBuilder.build())
                    .setAudioFormat(formatBuilder.build())
                    .build();
            audioRecord.startRecording();

            // running must be true before the reader thread starts, or readLoop would exit on its
            // first check.
            running.set(true);
            this.handler = sink;
            this.encodingHandler = BackgroundHandler.create("Audio Encoding Handler");
            ThreadRunner.start(() -> runCapture());

        } catch (Exception e) {
            Logger.error(e);
            // If the failure came before running was set, the partly built AudioRecord and encoder
            // are released here; after that point they are left for shutdown.
            if (!running.get()) {
                if (audioRecord != null)
                    audioRecord.release();
                audioRecord = null;
                if (encoder != null)
                    encoder.release();
                encoder = null;
            }
            ErrorListener l = listener;
            if (l != null)
                l.onError();
        }
    }

    public void setErrorListener(ErrorListener l) {
        listener = l;
    }

    public void stop() {
        // join waits at most 5000 ms; on timeout stop returns while shutdown keeps running on its
        // thread.
        Thread thread = ThreadRunner.start(() -> shutdown());
        try {
            thread.join(5000);
            Logger.info("audio close completed");
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    public static final int ENCODING_PCM16 = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Left plus right input channels, i.e. stereo interleaved samples.
     */
    public static final int CHANNEL_MASK = AudioFormat.CHANNEL_IN_LEFT | AudioFormat.CHANNEL_IN_RIGHT;

    /**
     * Counted in shorts, so with stereo one full read holds 512 left/right pairs.
     */
    public static final int READ_SAMPLES = 1024;  // 16-bit samples
    /**
     * 128 * 1024 = 131072, passed to AudioEncoder.create as the bitrate.
     */
    public static final int AUDIO_BITRATE = 128 * 1024;

}
