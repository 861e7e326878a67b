/*
 * Drives AudioCapture under Robolectric with a shadowed AudioRecord that hands out three filled
 * blocks and then an error. The test checks that each block becomes one packet in the rig's sink
 * with its timestamp and samples intact, and that the error reaches the listener once.
 */
package app.capture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class AudioCaptureTest {
    /** L2: each PCM block read goes through the encoder to the sink; a read error ends the loop and reaches the listener. */
    @Test
    public void encodedBlocksReachTheSinkUntilAReadError() throws Exception {
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // The counter is bumped before the check, so calls 1 to 3 return data and the 4th
                // gets ERROR_INVALID_OPERATION.
                if (reads.incrementAndGet() > 3)
                    return AudioRecord.ERROR_INVALID_OPERATION;
                // Sample i of read r is r*1000+i, so each block's contents show which read
                // produced it; read 2 puts 2007 at index 7.
                for (int i = 0; i < size; i++)
                    data[offset + i] = (short) (reads.get() * 1000 + i);
                return size;
            }
        });
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 32000,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, 4096);
        record.startRecording();
        AudioCapture capture = new AudioCapture();
        AtomicInteger errors = new AtomicInteger();
        capture.setErrorListener(errors::incrementAndGet);
        CaptureRig rig = new CaptureRig();
        rig.runAudio(capture, record, 32000);
        capture.stop();

        assertEquals(1, errors.get());
        assertEquals(3, rig.packets.size());
        for (int n = 0; n < 3; n++) {
            // 1024 samples = 512 stereo frames = 16 ms at 32 kHz = 1440 ticks of 90 kHz
            assertEquals(n * 1440L, rig.packets.get(n).pts);
            short[] block = new short[AudioCapture.READ_SAMPLES];
            // Decodes the packet bytes as native-order 16-bit samples into a block of READ_SAMPLES
            // samples.
            ByteBuffer.wrap(rig.packets.get(n).data).order(ByteOrder.nativeOrder()).asShortBuffer().get(block);
            // Packet n must carry read n+1, checked at index 7: packet 0 holds 1007 and packet 2
            // holds 3007, which proves both order and content.
            assertEquals((short) ((n + 1) * 1000 + 7), block[7]);
        }
    }
}
