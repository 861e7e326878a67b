package app.capture;

/**
 * Parses the PES header when a payload unit starts here. Otherwise everything from offset to the
 * end of the 188-byte packet is payload.
 */
public class PesHeader {
	public int startCode = 0;
	public int ptsFlag = 0;
	public int headerDataLength = 0;
	public long pts = 0;
	public int payloadOffset = 0;
	public int payloadLength = 0;

	// 0           8          16          24
	// |-----------|-----------|-----------|-----------|
	// | PES Hdr   |   00 00   |    01     |  stream   |
	// | PES Hdr   |   len msb |  len lsb  |  marker   |
	// | PES Hdr   | WxxZZZYY  |  hdrlen   |  pts 31   |
	// | PES Hdr   | pts 30-23 |  pts 15   | pts 14-7  |
	// | PES Hdr   | pts 6-0   |  pts 0 ?  |     .     |
	// | ES  Hdr   |           |  payload  |           |
	// | ES  Hdr   |                                   |
	// | ES  Hdr   |           data payload            |

	public PesHeader(int payloadUnitStart, byte[] data, int offset) {

		if (data == null) {
			throw new IllegalArgumentException();
		}

		// compute PTS location
		if (payloadUnitStart == 1) {
			int byte0 = data[offset + 0] & 0xFF;
			int byte1 = data[offset + 1] & 0xFF;
			int byte2 = data[offset + 2] & 0xFF;
			// A valid PES start gives 0x000001 = 1, which is the value the caller tests for.
			this.startCode = this.startCode + (byte0 << 16);
			this.startCode = this.startCode + (byte1 << 8);
			this.startCode = this.startCode + (byte2 << 0);
			offset += 3;
			offset += 1;				// stream id
			offset += 2;				// pes packet length
			offset += 1;				// pes header flags
			// This is the top bit of PTS_DTS_flags, set whenever a PTS is present.
			this.ptsFlag = (data[offset] & 0x80) >> 7;
			offset += 1;
			this.headerDataLength = data[offset] & 0xFF;
			offset += 1;

			if (this.ptsFlag == 1) {

				// pts bits 32..30
				int byte3 = data[offset] & 0x0E;
				// The PTS spans five bytes. The low marker bit of bytes 0, 2 and 4 is masked off
				// before shifting.
				this.pts |= (long) ((byte3 & 0xFF) >> 1) << 30;

				// pts bits 29..22
				int byte4 = (data[offset + 1] & 0xFF);
				this.pts |= ((byte4 & 0xFF) >> 0) << 22;

				// pts bits 21..15
				int byte5 = (data[offset + 2] & 0xFE);
				this.pts |= ((byte5 & 0xFF) >> 1) << 15;

				// pts bits 14..7
				int byte6 = data[offset + 3] & 0xFF;
				this.pts |= ((byte6 & 0xFF) >> 0) << 7;

				// pts bits 6..0
				int byte7 = data[offset + 4] & 0xFE;
				this.pts |= ((byte7 & 0xFF) >> 1) << 0;
			}

			// skip header data (includes the PTS bytes)
			offset += this.headerDataLength;
		}

		// compute header/payload boundary
		this.payloadOffset = offset;
		// offset is an index into the whole TS packet. With no adaptation field and hdrlen 5, 4 +
		// 9 + 5 = 18 and 188 − 18 = 170.
		this.payloadLength = 188 - this.payloadOffset;
	}

	public void close() {
	}
}
