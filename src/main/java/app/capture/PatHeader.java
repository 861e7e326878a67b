package app.capture;

/**
 * Reads the PMT PID from the first program entry of a PAT section.
 */
public class PatHeader {
	public int pmtPid = 0;

	public PatHeader(int payloadUnitStart, byte[] data, int offset) {
		if (data == null) {
			throw new IllegalArgumentException();
		}

		// skip 'pointer_field' in MPEG-TS payload
		if (payloadUnitStart > 0)
			offset += 1;

		// compute pmt_pid
		offset += 1;				// table_id
		offset += 2;				// section_length
		offset += 2;				// transport_stream_id
		offset += 1;				// version / current_next
		offset += 1;				// section_number
		offset += 1;				// last_section_number
		offset += 2;				// program_number

		int byte0 = data[offset + 0] & 0xFF;
		int byte1 = data[offset + 1] & 0xFF;
		// A PID is 13 bits. Bytes 0xE1 0x00 give (0x01 << 8) | 0x00 = 256.
		this.pmtPid = (byte0 & 0x1F) << 8 | (byte1 & 0xFF) << 0;
	}

	public void close() {
	}
}
