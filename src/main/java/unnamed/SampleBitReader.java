// The bit reader of a compressed sample stream's setup header, as FloorSetup reads a channel mapping from it.
package unnamed;

/**
 * The setup data of one sample stream with its channel count. Bits are taken from the low bit of
 * each byte upward, and a multi-bit value is assembled low bits first. FloorSetup reads through
 * GainProcessor, the stream decoder, which reads its packets the same way.
 */
public class SampleBitReader {

	/** The setup bytes. */
	final byte[] data;

	/** The next bit to read, counted from the first bit of data. */
	int bitPosition;

	/** The number of audio channels of the stream. */
	final int channels;

	SampleBitReader(byte[] data, int channels) {
		this.data = data;
		this.channels = channels;
	}

	/** The number of audio channels of the stream (FloorSetup sizes its per-channel maps by it). */
	int channelCount() {
		return this.channels;
	}

	/** The next bit, 0 or 1. */
	int readBit() {
		// At bitPosition 11 this reads byte 1, bit 3, since 11>>3 = 1 and 11&7 = 3. The final mask
		// keeps a negative byte's sign bits out.
		int bit = this.data[this.bitPosition >> 3] >> (this.bitPosition & 7) & 1;
		++this.bitPosition;
		return bit;
	}

	/** The next count bits (0 to 32) as an unsigned value, the first bit read lowest. */
	int readBits(int count) {
		int value = 0;
		for (int i = 0; i < count; ++i) {
			// Bits 1, 0, 1 read in turn give 1 + 4 = 5. A count of 32 puts the last bit in the
			// sign position.
			value |= readBit() << i;
		}
		return value;
	}
}
