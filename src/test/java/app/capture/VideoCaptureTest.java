package app.capture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.data.Packet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoCaptureTest {
    private static final int V = TsStream.VIDEO_PID;

    /** L1: the TS stream read back from the pipe reaches the sink as whole PES payloads with their PTS. */
    @Test
    public void sendsEachPesPayloadWithItsPts() throws Exception {
        byte[] sps = TsStream.nal(7, 20), idr = TsStream.nal(5, 500), p = TsStream.nal(1, 100);
        byte[] ts = new TsStream()
                .pes(V, 1, TsStream.nal(1, 50))  // before PAT/PMT: no PID known yet, dropped
                .pat().pmt()
                .pes(V, 9000, sps).pes(V, 12000, idr).pes(V, 15000, p).pes(V, 18000, p).bytes();
        CaptureRig rig = new CaptureRig();
        rig.runVideo(new VideoCapture(), ts);

        // the config goes again before the key frame, under its PTS; the last PES waits for the next start
        long[] pts = {9000, 12000, 12000, 15000};
        byte[][] data = {sps, sps, idr, p};
        assertEquals(4, rig.packets.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(pts[i], rig.packets.get(i).pts);
            assertArrayEquals(data[i], rig.packets.get(i).data);
        }
    }

    @Test
    public void configPrecedesOnlyTheFirstFiveKeyFrames() throws Exception {
        TsStream stream = new TsStream().pat().pmt().pes(V, 0, TsStream.nal(7, 20));
        for (int i = 1; i <= 7; i++)
            stream.pes(V, i * 3000, TsStream.nal(5, 40));
        CaptureRig rig = new CaptureRig();
        rig.runVideo(new VideoCapture(), stream.bytes());

        int configs = 0;
        for (Packet packet : rig.packets)
            configs += (packet.data[4] & 0x1F) == 7 ? 1 : 0;
        assertEquals(1 + 5, configs);
        assertEquals(1 + 5 + 6, rig.packets.size());
    }
}
