package app.capture;

/**
 * Decodes the 4-byte header of a 188-byte TS packet and locates its payload.
 */
public class TsHeader {
	public int payloadUnitStart = 0;
	public int pid = 0;
	public int adaptationControl = 0;
	public int adaptationLength = 0;
	public int payloadOffset = 0;
	public int payloadLength = 0;

	public TsHeader(byte[] data) {

		// 0           8          16          24
		// |-----------|-----------|-----------|-----------|
		// |  Sync Byte|   PID     |   PID     | adp | cont|
		// |    Len    |   Info    |   ...     |    ...    |
		// |  TS Payload ...

		if (data == null) {
			throw new IllegalArgumentException();
		}

		this.payloadOffset = 1;

		{
			// compute payload (packet) start flag
			int byte0 = data[1] & 0xFF;
			this.payloadUnitStart = (byte0 & 0x40) >> 6;

			// compute pid (low 5 bits of header byte 1 + header byte 2)
			int first = (byte0 & 0x1F) << 8;
			int second = (data[2] & 0xFF) << 0;
			this.pid = first | second;
			this.payloadOffset = 3;
		}
		{
			// compute adaptation control (header_byte_3: control)
			int byte0 = data[3] & 0xFF;
			this.adaptationControl = (byte0 & 0x30) >> 4;
			this.payloadOffset = 4;

			// Control 2 means adaptation field only and 3 means adaptation field plus payload. The
			// length byte itself takes one byte, hence offset 5.
			if (this.adaptationControl == 2 || this.adaptationControl == 3) {
				this.adaptationLength = (data[4] & 0xFF);
				this.payloadOffset = 5;
			}
		}
		this.payloadOffset += this.adaptationLength;
		// An adaptation length of 7 gives payloadOffset 12 and payloadLength 176.
		this.payloadLength = 188 - this.payloadOffset;
	}

	public void close() {
	}
}
