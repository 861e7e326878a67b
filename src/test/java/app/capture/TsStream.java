package app.capture;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** Builds an MPEG-TS byte stream as MediaRecorder writes it: PAT, PMT, then PES split over 188-byte packets. */
final class TsStream {
    static final int PMT_PID = 0x1000, VIDEO_PID = 0x100;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int counter = 0;

    TsStream pat() {
        return section(0, new byte[]{0, 0, (byte) 0xB0, 13, 0, 1, (byte) 0xC1, 0, 0, 0, 1,
                (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID, 0, 0, 0, 0});
    }

    TsStream pmt() {
        return section(PMT_PID, new byte[]{0, 2, (byte) 0xB0, 18, 0, 1, (byte) 0xC1, 0, 0, (byte) 0xE1, 0, (byte) 0xF0, 0,
                0x1B, (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0, 0, 0, 0, 0});
    }

    /** One PES with a PTS; es is split over as many TS packets as it needs. */
    TsStream pes(int pid, long pts, byte[] es) {
        byte[] pes = new byte[14 + es.length];
        byte[] head = {0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | (pts >> 29) & 0x0E), (byte) (pts >> 22), (byte) ((pts >> 14) & 0xFE | 1),
                (byte) (pts >> 7), (byte) ((pts << 1) & 0xFE | 1)};
        System.arraycopy(head, 0, pes, 0, 14);
        System.arraycopy(es, 0, pes, 14, es.length);
        for (int at = 0; at < pes.length; at += 184)
            packet(pid, at == 0, Arrays.copyOfRange(pes, at, Math.min(pes.length, at + 184)));
        return this;
    }

    private TsStream section(int pid, byte[] payload) {
        packet(pid, true, payload);
        return this;
    }

    /** A payload shorter than 184 bytes is padded with an adaptation field. */
    private void packet(int pid, boolean start, byte[] payload) {
        out.write(0x47);
        out.write((start ? 0x40 : 0) | pid >> 8);
        out.write(pid);
        int stuffing = 183 - payload.length;
        out.write((payload.length == 184 ? 0x10 : 0x30) | counter++ & 0x0F);
        if (payload.length < 184) {
            out.write(stuffing);
            for (int i = 0; i < stuffing; i++)
                out.write(i == 0 ? 0x00 : 0xFF);
        }
        out.write(payload, 0, payload.length);
    }

    byte[] bytes() {
        return out.toByteArray();
    }

    /** An H.264 NAL unit with a start code, of the given type and total size. */
    static byte[] nal(int type, int size) {
        byte[] nal = new byte[size];
        nal[3] = 1;
        nal[4] = (byte) (0x60 | type);
        for (int i = 5; i < size; i++)
            nal[i] = (byte) i;
        return nal;
    }
}
