package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * The bzip2 decoder PackedConfig.unpackBytes hands a PACKED container to. The container stores the bzip2 stream
 * without its 4-byte "BZh" header, starting at the given offset (after the container's own 9-byte header), so the
 * header is put back in front and the stream is decoded by Apache Commons Compress (BZip2CompressorInputStream).
 * The level digit of the header only sizes the decoder's block buffer; 9, the largest, fits every block.
 */
public class Decompressor {

	/** The stream header the container leaves out: "BZh" and the block-size digit. */
	static final byte[] STREAM_HEADER = { 'B', 'Z', 'h', '9' };

	Decompressor() {
	}

	/**
	 * Decodes the bzip2 stream of compressedLength bytes at offset of data into output, writing at most outputLength
	 * bytes, and returns the number of bytes written. A malformed stream throws a RuntimeException, which
	 * PackedConfig.unpackBytes reports with its tag.
	 */
	static int decompress(byte[] output, int outputLength, byte[] data, int compressedLength, int offset) {
		// The header is chained in as its own stream, so the container bytes are not copied.
		InputStream stream = new SequenceInputStream(new ByteArrayInputStream(STREAM_HEADER),
				new ByteArrayInputStream(data, offset, compressedLength));
		try (BZip2CompressorInputStream decoder = new BZip2CompressorInputStream(stream)) {
			int written = 0;
			// read may return fewer bytes than asked, so the loop runs until outputLength bytes
			// are written or the stream ends.
			while (written < outputLength) {
				int count = decoder.read(output, written, outputLength - written);
				if (count < 0) {
					// A stream that ends early returns the shorter count, not an error.
					break;
				}
				written += count;
			}
			return written;
		} catch (IOException e) {
			// Wrapped unchecked so it passes through callers that declare no IOException.
			throw new RuntimeException(e);
		}
	}
}
