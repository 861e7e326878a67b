/*
 * Feeds VideoCapture a built TS stream and AudioCapture a shadowed AudioRecord through CaptureRig.
 * It then prints each Packet the sink got, with its PTS in 90 kHz ticks and in seconds.
 */
package app.capture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.data.Packet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Screen and audio capture as a streaming caller uses them: Packets arrive at its sink Handler.
 * No MediaProjection records under Robolectric, so a built MPEG-TS stream stands for MediaRecorder's
 * pipe output and a tone for the playback audio. Run: mvn -q test -Dtest=CaptureExample
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureExample {
    @Test
    public void run() throws Exception {
        int v = TsStream.VIDEO_PID;
        // An SPS, an IDR and two P slices, 3000 ticks apart. The PES sizes of 38, 914, 314 and 314
        // bytes take 1, 5, 2 and 2 packets, so with PAT and PMT the stream is 12 packets.
        byte[] ts = new TsStream().pat().pmt().pes(v, 90000, TsStream.nal(7, 24)).pes(v, 93000, TsStream.nal(5, 900))
                .pes(v, 96000, TsStream.nal(1, 300)).pes(v, 99000, TsStream.nal(1, 300)).bytes();
        System.out.println("video: " + ts.length / 188 + " TS packets read from the recorder pipe");
        CaptureRig video = new CaptureRig();
        video.runVideo(new VideoCapture(), ts);
        // data[4] is the NAL header after the four-byte start code that TsStream.nal writes, and a
        // pts of 90000 prints as 1.000 s.
        for (Packet p : video.packets)
            System.out.printf("  video packet pts=%d (%.3f s) %d bytes, NAL type %d%n", p.pts, p.pts / 90000.0, p.data.length, p.data[4] & 0x1F);

        int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Calls 0 to 3 return tone and the fifth returns ERROR_DEAD_OBJECT; the
                // one-element array lets the anonymous class keep the count.
                if (reads[0]++ == 4)
                    return AudioRecord.ERROR_DEAD_OBJECT;
                // Amplitude 8000 at i/8 radians per sample, about 50 samples a cycle.
                for (int i = 0; i < size; i++)
                    data[offset + i] = (short) (8000 * Math.sin(i / 8.0));
                return size;
            }
        });
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 48000,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, 4096);
        record.startRecording();
        AudioCapture audio = new AudioCapture();
        audio.setErrorListener(() -> System.out.println("  audio error listener: the recorder stopped"));
        CaptureRig sink = new CaptureRig();
        sink.runAudio(audio, record, 48000);
        audio.stop();
        for (Packet p : sink.packets)
            System.out.printf("  audio packet pts=%d (%.3f s) %d bytes%n", p.pts, p.pts / 90000.0, p.data.length);
    }
}
