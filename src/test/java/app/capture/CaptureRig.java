package app.capture;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import app.data.Packet;
import app.util.BackgroundHandler;

import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Plays the recorder's part where no MediaProjection records (Robolectric): sets the fields start()
 * sets, feeds the capture's own loop, and collects the Packets its sink Handler receives.
 */
final class CaptureRig {
    final List<Packet> packets = new ArrayList<>();
    final Handler sink = new Handler(Looper.getMainLooper(), msg -> packets.add((Packet) msg.obj));

    /** VideoCapture's read loop over the TS bytes, as if MediaRecorder had written them to the pipe. */
    void runVideo(VideoCapture capture, byte[] ts) throws Exception {
        File file = File.createTempFile("capture", ".ts");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(ts);
        }
        set(capture, "readPipe", ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        run(capture, "extractHandler", "runExtraction");
    }

    /** AudioCapture's read loop over the given AudioRecord, encoding with a real AudioEncoder. */
    void runAudio(AudioCapture capture, Object audioRecord, int sampleRate) throws Exception {
        // Robolectric's codec copies input to output; a device's AAC encoder takes a whole 2048-byte block per buffer
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        set(capture, "audioRecord", audioRecord);
        set(capture, "encoder", AudioEncoder.create(AudioCapture.AUDIO_BITRATE, sampleRate, 2));
        run(capture, "encodingHandler", "runCapture");
    }

    private void run(Object capture, String handlerField, String loop) throws Exception {
        BackgroundHandler worker = BackgroundHandler.create("rig");
        set(capture, handlerField, worker);
        set(capture, "handler", sink);
        ((java.util.concurrent.atomic.AtomicBoolean) get(capture, "running")).set(true);
        Method method = capture.getClass().getDeclaredMethod(loop);
        method.setAccessible(true);
        method.invoke(capture);
        CountDownLatch drained = new CountDownLatch(1);
        worker.post(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
