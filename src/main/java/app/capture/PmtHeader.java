package app.capture;

/**
 * The value kept is the PID that follows the first stream_type, read as 13 bits like the PID in
 * PatHeader.
 */
public class PmtHeader {
	public int streamPid = 0;

	public PmtHeader(int payloadUnitStart, byte[] data, int offset) {
		if (data == null) {
			throw new IllegalArgumentException();
		}

		// skip 'pointer_field' in MPEG-TS payload
		if (payloadUnitStart > 0)
			offset += 1;

		// table_id
		offset += 1;

		offset += 2;					// section_length
		offset += 2;					// program_number
		offset += 1;					// version / current_next
		offset += 1;					// section_number
		offset += 1;					// last_section_number
		offset += 2;					// PCR_PID
		// No program descriptors are skipped, so stream_type is expected right after
		// program_info_length.
		offset += 2;					// program_info_length
		offset += 1;					// stream_type

		int byte0 = data[offset + 0] & 0xFF;
		int byte1 = data[offset + 1] & 0xFF;
		this.streamPid = (byte0 & 0x1F) << 8 | (byte1 & 0xFF) << 0;
	}

	public void close() {
	}
}
