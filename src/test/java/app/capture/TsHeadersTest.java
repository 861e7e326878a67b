/*
 * Checks TsHeader, PatHeader, PmtHeader and PesHeader field by field against packets that TsStream
 * builds, where every size and offset is known in advance.
 */
package app.capture;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TsHeadersTest {
    /**
     * The index-th 188-byte TS packet of a built stream.
     */
    private static byte[] packet(byte[] stream, int index) {
        return Arrays.copyOfRange(stream, index * 188, index * 188 + 188);
    }

    @Test
    public void tsHeaderFieldsWithAndWithoutAdaptation() {
        // a PES of 200 bytes: a full first packet, then one padded with an adaptation field
        byte[] ts = new TsStream().pes(0x123, 0, new byte[186]).bytes();
        TsHeader first = new TsHeader(packet(ts, 0)), next = new TsHeader(packet(ts, 1));
        assertEquals(0x123, first.pid);
        assertEquals(1, first.payloadUnitStart);
        // Control 1 is payload only; 3 is an adaptation field followed by payload.
        assertEquals(1, first.adaptationControl);
        assertEquals(4, first.payloadOffset);
        assertEquals(184, first.payloadLength);
        assertEquals(0, next.payloadUnitStart);
        assertEquals(3, next.adaptationControl);
        // A 16-byte payload leaves 188 - 4 - 16 = 168 bytes: one for the adaptation length and 167
        // for the field itself, so the payload starts at 172.
        assertEquals(183 - 16, next.adaptationLength);
        assertEquals(188 - 16, next.payloadOffset);
        assertEquals(16, next.payloadLength);
    }

    @Test
    public void patAndPmtGiveThePids() {
        byte[] ts = new TsStream().pat().pmt().bytes();
        TsHeader pat = new TsHeader(packet(ts, 0)), pmt = new TsHeader(packet(ts, 1));
        assertEquals(TsStream.PMT_PID, new PatHeader(1, packet(ts, 0), pat.payloadOffset).pmtPid);
        assertEquals(TsStream.VIDEO_PID, new PmtHeader(1, packet(ts, 1), pmt.payloadOffset).streamPid);
    }

    @Test
    public void pesPtsUsesAll33BitsAndContinuationsAreAllPayload() {
        // Bit 32 is set, so the top PTS bit is checked too.
        long pts = 0x1_8765_4321L;
        byte[] ts = new TsStream().pes(0x100, pts, new byte[300]).bytes();
        // The first argument is 1 for a packet that starts the PES and 0 for a continuation; 4 is
        // the payload offset after the TS header.
        PesHeader start = new PesHeader(1, packet(ts, 0), 4);
        assertEquals(1, start.startCode);
        assertEquals(1, start.ptsFlag);
        assertEquals(pts, start.pts);
        // 4 bytes of TS header plus 14 of PES header with a PTS, leaving 188 - 18 = 170 payload
        // bytes.
        assertEquals(18, start.payloadOffset);
        assertEquals(170, start.payloadLength);

        PesHeader next = new PesHeader(0, packet(ts, 1), 50);
        assertEquals(0, next.pts);
        // A continuation has no PES header, so its payload runs from the given offset: 188 - 50 =
        // 138 bytes.
        assertEquals(50, next.payloadOffset);
        assertEquals(138, next.payloadLength);
    }
}
