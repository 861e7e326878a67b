/*
 * Streams the projected screen as H.264 packets. A virtual display mirrors the screen onto a
 * MediaRecorder surface, and the recorder writes an MPEG-TS stream into a pipe. A reader thread
 * pulls 188-byte TS packets from the read end and posts copies to an extraction handler.
 * parseTsPacket follows the standard PAT to PMT to elementary-stream chain: PID 0 yields pmtPid,
 * the PMT yields streamPid, and packets on streamPid are joined into PES payloads. Each payload is
 * sent to the sink Handler when the next PES begins. A config payload is cached and resent before
 * up to five later key frames. stop runs shutdown on a helper thread and waits up to five seconds.
 */
package app.capture;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import app.util.BackgroundHandler;
import app.util.Logger;
import app.util.ThreadRunner;
import app.data.ErrorListener;
import app.data.Packet;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoCapture {


    private Handler handler;
    private BackgroundHandler extractHandler;
    /**
     * Copy of the most recent payload whose byte 4 masked with 0x0F is 7, resent ahead of key
     * frames.
     */
    private byte[] codecConfig = null;
    /**
     * PTS of the PES payload being collected; the PTS arrives in its first packet, but the payload
     * is only sent when the next PES starts.
     */
    private long lastPts = 0;
    /**
     * Reset to 0 each time a config payload is cached; it limits resends to five key frames per
     * config.
     */
    private int configSentCount = 0;
    private AtomicBoolean running = new AtomicBoolean(false);
    private ErrorListener listener;


    /**
     * Holds the payload bytes of the PES currently being assembled; written and flushed only in
     * parseTsPacket.
     */
    private ByteArrayOutputStream packetBuffer = new ByteArrayOutputStream();
    /**
     * The recorder writes into writePipe and readLoop reads readPipe.
     */
    private ParcelFileDescriptor readPipe, writePipe;
    private MediaRecorder recorder;

    private VirtualDisplay virtualDisplay;
    private BackgroundHandler displayHandler;

    /*
     *  executeVideoCapture() and related methods
     */

    private void readLoop() {
        Logger.debug("executeVideoCapture start");
        // Raises the reader thread to display priority so the pipe is drained as fast as the
        // recorder fills it.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);

        // A pipe read may return part of a packet. filled counts the bytes already in pipeBuffer, so
        // only full 188-byte packets are queued.
        int filled = 0;
        // 188 bytes is the fixed MPEG-TS packet size, and parseTsPacket ignores any other length.
        byte[] pipeBuffer = new byte[188];
        FileInputStream r = new FileInputStream(readPipe.getFileDescriptor());
        while (running.get()) {
            // Reads only into the unfilled tail. Any result of zero or less ends the loop.
            int read = ThreadRunner.read(r, pipeBuffer, filled, pipeBuffer.length - filled);
            if (read > 0) {
                filled += read;
                if (filled == pipeBuffer.length) {
                    filled = 0;
                    // pipeBuffer is reused for the next read, so queueTsPacket posts a copy rather
                    // than this array.
                    queueTsPacket(pipeBuffer);
                }
            } else {
                break;
            }
        }
        Logger.debug("executeVideoCapture end");
    }

    private void sendPacket(long pts, byte[] bytes) {
        Message msg = Message.obtain();
        msg.obj = new Packet(pts, bytes);
        Handler sink = handler;
        if (sink != null)
            sink.sendMessage(msg);
    }

    private void queueTsPacket(byte[] packet) {
        byte[] bytes = ThreadRunner.copy(packet);
       // After shutdown nulls extractHandler, packets are dropped instead of posted.
       BackgroundHandler handler = extractHandler;
        if (handler != null)
            handler.post(() -> processPacket(bytes));
    }

    private void runExtraction() {
        readLoop();
    }

    private void parseTsPacket(byte[] bytes) {
        TsHeader tsHeader = null;
        PmtHeader pmtHeader = null;
        PatHeader patHeader = null;
        PesHeader pesHeader = null;

        // process TS header (4 bytes)
        // 0           8          16          24
        // |-----------|-----------|-----------|-----------|
        // |  Sync Byte|   PID     |   PID     | adp | cont|
        // |    Len    |   Info    |   ...     |    ...    |
        // |  TS Payload ...

        if (bytes != null && bytes.length == 188)
            tsHeader = new TsHeader(bytes);
        if (tsHeader == null)
            return;

        // parse mpeg-ts elementary stream streams
        if (tsHeader.pid == streamPid) {

            // The PES start code is set only when payloadUnitStart is 1; continuation packets
            // leave startCode 0, so their whole TS payload is appended below.
            pesHeader = new PesHeader(tsHeader.payloadUnitStart, bytes, tsHeader.payloadOffset);

            // a new PES packet starts: flush the collected one, resending the
            // SPS/PPS config before the first key frames
            if (pesHeader.startCode == 0x01) {

                // Nothing is flushed on the very first PES, since the buffer is still empty.
                if (packetBuffer.size() > 0) {
                    byte[] payload = packetBuffer.toByteArray();
                    packetBuffer.reset();
                    // Byte 4 is the first byte after a four-byte 00 00 00 01 start code; masked
                    // with 0x0F, 7 marks the config payload, which is cached and then sent like
                    // any other payload.
                    if ((payload[4] & 0x0F) == 0x07) {
                        configSentCount = 0;
                        codecConfig = ThreadRunner.copy(payload);
                    } else if ((payload[4] & 0x0F) == 0x05 && configSentCount < 5) {
                        // Key-frame payloads (5) get the cached config sent just before them, at
                        // most five times per config.
                        sendPacket(lastPts, codecConfig);
                        configSentCount++;
                    }
                    sendPacket(lastPts, payload);
                }

                // A PES without the PTS flag leaves pts at 0.
                lastPts = pesHeader.pts;
            }

            // Example: adaptation control 3 with length 7 gives a TS payload offset of 5 + 7 = 12.
            // A PES header with headerDataLength 5 then adds 9 + 5, so payloadOffset = 26 and 162
            // bytes are appended.
            packetBuffer.write(bytes, pesHeader.payloadOffset, pesHeader.payloadLength);
            return;
        }

        // parse mpeg-ts program tables
        if (tsHeader.pid == 0) {

            // The PMT PID is taken from the first program entry of the PAT.
            patHeader = new PatHeader(tsHeader.payloadUnitStart, bytes, tsHeader.payloadOffset);

            pmtPid = patHeader.pmtPid;

        } else if (tsHeader.pid == pmtPid) {
            // pmtPid is -1 until a PAT is seen, so no PMT is parsed before that.
            pmtHeader = new PmtHeader(tsHeader.payloadUnitStart, bytes, tsHeader.payloadOffset);
            // Only the first elementary stream listed in the PMT is followed. Until this runs,
            // streamPid is -1 and matches no TS PID.
            streamPid = pmtHeader.streamPid;
        }
    }

    /*
     *  stopCapture()
     */

    private void shutdown() {
        try {
            Logger.debug("stopCapture");
            if (running.get() == false)
                throw new Exception("not started");
            running.set(false);

            // The recorder is stopped and released before the write pipe is closed, so it does not
            // write into a closed descriptor.
            if (recorder != null)
                recorder.stop();
            Logger.debug("video close 1 ok");

            if (recorder != null)
                recorder.release();
            recorder = null;
            Logger.debug("video close 2 ok");

            if (writePipe != null)
                writePipe.close();
            writePipe = null;
            Logger.debug("video close 3 ok");

            // Closing the read end makes further pipe reads fail, which ends readLoop.
            if (readPipe != null)
                readPipe.close();
            readPipe = null;
            Logger.debug("video close 4 ok");

            if (virtualDisplay != null)
                virtualDisplay.release();
            virtualDisplay = null;
            Logger.debug("video close 5 ok");

            if (displayHandler != null)
                displayHandler.quit();
            displayHandler = null;
            Logger.debug("video close 6 ok");

            // The extraction handler is quit last, after the recorder has stopped producing data.
            if (extractHandler != null)
                extractHandler.quit();
            extractHandler = null;
            Logger.debug("video close 7 ok");

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Reconfigures a running session to a new size and bitrate: resets the recorder, repeats the
     * start-up setup on the same write pipe, then resizes the virtual display and points it at the
     * new surface before starting. It needs start to have run first; any failure is only logged.
     */
    public void configureRecorder(int config_width, int config_height, int config_bitrate) {
        try {
            // reset returns the recorder to its initial state so the setup sequence below is
            // accepted again.
            recorder.reset();

            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_2_TS);
            recorder.setOutputFile(writePipe.getFileDescriptor());
            recorder.setVideoSize(config_width, config_height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoFrameRate(30);
            recorder.setVideoEncodingBitRate(config_bitrate);
            recorder.prepare();

            // 8 is the densityDpi, the same value start passes to createVirtualDisplay.
            virtualDisplay.resize(config_width, config_height, 8);
            virtualDisplay.setSurface(recorder.getSurface());

            recorder.start();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /*
     *  startCapture()
     */

    public void start(int config_width, int config_height, int config_bitrate, MediaProjection projection, Handler sink) {
        try {
            Logger.debug("startCapture (%d x %d)", config_width, config_height);
            if (projection == null || sink == null)
                throw new Exception("Invalid arguments");

            // A restart shuts down the previous session first, waiting up to five seconds.
            if (running.get())
                stop();

            {
                // createPipe returns the read end at index 0 and the write end at index 1.
                ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
                readPipe = new ParcelFileDescriptor(pipe[0]);
                writePipe = new ParcelFileDescriptor(pipe[1]);
            }

            // MediaRecorder requires this order: source, then output format, then output file,
            // size, encoder and rate, then prepare; getSurface is valid only after prepare.
            recorder = new MediaRecorder();
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_2_TS);
            recorder.setOutputFile(writePipe.getFileDescriptor());
            recorder.setVideoSize(config_width, config_height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoFrameRate(30);
            recorder.setVideoEncodingBitRate(config_bitrate);
            recorder.prepare();

            displayHandler = BackgroundHandler.create("Virtual Display Handler");
            // AUTO_MIRROR mirrors the default display's content; display callbacks run on
            // displayHandler.
            virtualDisplay = projection.createVirtualDisplay(VIRTUAL_DISPLAY_NAME, config_width, config_height, 8,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, displayHandler.getHandler());

            recorder.start();

            // running must be true before the extraction thread starts, or readLoop would exit on
            // its first check.
            running.set(true);
            this.handler = sink;
            this.extractHandler = BackgroundHandler.create("Video Extract Handler");
            ThreadRunner.start(() -> runExtraction());

        } catch (Exception e) {
            Logger.error(e);
            // Partial resources are released only if the failure came before running was set;
            // otherwise shutdown owns them.
            if (!running.get())
                releaseFailedStart();
            ErrorListener l = listener;
            if (l != null)
                l.onError();
        }
    }

    /**
     * Each resource is null-checked, so this works no matter which step of start failed.
     */
    private void releaseFailedStart() {
        if (virtualDisplay != null)
            virtualDisplay.release();
        virtualDisplay = null;
        if (recorder != null)
            recorder.release();
        recorder = null;
        closePipe(writePipe);
        writePipe = null;
        closePipe(readPipe);
        readPipe = null;
        if (displayHandler != null)
            displayHandler.quit();
        displayHandler = null;
    }

    /**
     * Close errors are only logged so the remaining cleanup in releaseFailedStart still runs.
     */
    private static void closePipe(ParcelFileDescriptor p) {
        try {
            if (p != null)
                p.close();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void setErrorListener(ErrorListener l) {
        listener = l;
    }

    public void stop() {
        // join waits at most 5000 ms; on timeout stop returns while shutdown continues on its own
        // thread.
        Thread thread = ThreadRunner.start(() -> shutdown());
        try {
            thread.join(5000);
            Logger.debug("video close completed");
        } catch (Exception e) {
            Logger.error(e);
        }
    }



    /**
     * -1 means the PID is not known yet; valid TS PIDs are 13-bit values from 0 to 8191.
     */
    private int pmtPid = -1;
    private int streamPid = -1;

    /**
     * Runs on the extraction handler, posted once per 188-byte packet by queueTsPacket.
     */
    private void processPacket(byte[] bytes) {
        parseTsPacket(bytes);
    }
    /*
     *  Constants
     */
    private static final String VIRTUAL_DISPLAY_NAME = "ScreenVirtualDisplay";
}
