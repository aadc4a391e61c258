/*
 * A growable-by-cursor byte buffer: one array, data, and one cursor, position, which most reads
 * and writes move forward as they go. Readers and writers come in matched pairs for many byte
 * layouts: big- and little-endian, bytes in mixed order, low byte offset by 128 or negated,
 * smarts, 7-bit variable-length ints, and zero-terminated or length-prefixed strings. Whole-buffer
 * steps use position as the end of the data, so they must come after the writes they cover: the
 * TEA-style block ciphers, CRC append and check, and RSA over the buffer. A static pool, keyed by
 * array length, supplies the arrays that constructors borrow and that the release methods hand
 * back.
 */
package unnamed;

import java.math.BigInteger;

public class ByteReader extends Node2 {

	/**
	 * The static block writes this value inline rather than reading the field, so changing only
	 * the field leaves crcTable unchanged.
	 */
	static final int crcPoly = -306674912;
	/**
	 * The backing bytes, read and written in place; the release methods set it to null, after
	 * which any access on this reader throws.
	 */
	public byte[] data;

	public static final int bufferCapacity = 5000;
	// Stored scaled by a multiplier; the real offset is position * 1035703165.
	public int position;

	/**
	 * Filled once by the static block; computeCrc indexes it with the low byte of (running crc XOR
	 * input byte).
	 */
	static int[] crcTable;

	/**
	 * Like crcPoly, the static block repeats this value inline instead of reading the field.
	 */
	static final long crc64Poly = -3932672073523589310L;

	/**
	 * 64-bit counterpart of crcTable, built in the same way in the static block with crc64Poly's
	 * value.
	 */
	public static long[] crc64Table;

	public static final int smallBufferSize = 100;

	static {
		// Each entry is its index shifted right eight times, XORed with the polynomial after any
		// shift that drops a 1 bit: the reflected, least-significant-bit-first table layout.
		crcTable = new int[256];
		for (int index = 0; index < 256; index++) {
			int crc = index;

			// Unsigned shifts (>>>) keep the sign bit from spreading back into the table entry.
			for (int bit = 0; bit < 8; bit++) {
				if ((crc & 1) == 1) {
					crc = crc >>> 1 ^ -306674912;
				} else {
					crc >>>= 1;
				}
			}

			crcTable[index] = crc;
		}

		// Same construction with long arithmetic; the 1L literals keep the test and shift at 64
		// bits.
		crc64Table = new long[256];
		for (int index = 0; index < 256; index++) {
			long crc = index;
			for (int bit = 0; bit < 8; bit++) {
				if (1L == (crc & 1L)) {
					crc = crc >>> 1 ^ -3932672073523589310L;
				} else {
					crc >>>= 1;
				}
			}
			crc64Table[index] = crc;
		}
	}

	/**
	 * Table-driven CRC over bytes[start, end): starts from all ones and inverts at the end; for
	 * start == end the result is -1 ^ -1 = 0.
	 */
	static int computeCrc(byte[] bytes, int start, int end) {
		int crc = -1;
		for (int index = start; index < end; index++) {
			// A negative byte sign-extends in (crc ^ bytes[index]), but the & 255 keeps only the
			// low eight bits, so the index stays within 0..255.
			crc = crc >>> 8 ^ crcTable[(crc ^ bytes[index]) & 255];
		}
		return crc ^ -1;
	}

	/**
	 * Takes an array of exactly size bytes from the pool; flag is passed as borrowBuffer's clear
	 * flag, so with false a reused array still holds its earlier contents. position keeps its
	 * default of 0.
	 */
	public ByteReader(int size, boolean flag) {
		try {
			this.data = ByteReader.borrowBuffer(size, flag, -533635611);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.<init>(" + ')');
		}
	}

	/**
	 * Wraps the caller's array without copying it; writes through this reader change the caller's
	 * bytes, and a release method later puts this same array into the pool.
	 */
	public ByteReader(byte[] bytes) {
		try {
			this.data = bytes;
			this.position = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.<init>(" + ')');
		}
	}

	/**
	 * Little-endian short with 128 added to the low byte; getShortMixed reads it back. Example:
	 * 300 (0x012C) is stored as 0xAC, 0x01.
	 */
	public void putShortAdd128(int value) {
		// -1691894315 times 1035703165 wraps to 1 in int arithmetic, so this subtraction moves the
		// real offset forward one byte; the index, new offset minus one, is the byte at the old
		// offset.
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value + 128);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	/**
	 * Stores the low eight bits of value at the cursor and advances one. Any RuntimeException
	 * here, such as an index past the end, is passed to ExceptionWrapper.wrapException and the
	 * result thrown.
	 */
	public void putByte(int value, int dummy) {
		try {
			// The cursor moves before the bounds check on the store, so a write that fails at the
			// end of the array still leaves position one further on.
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.j(" + ')');
		}
	}

	/**
	 * Big-endian short, high byte first; putSmart and its copies write their two-byte form through
	 * here.
	 */
	public void putShortBigEndian(int value, short dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.f(" + ')');
		}
	}

	/**
	 * Little-endian short: low byte first.
	 */
	public void putShortLittleEndian(int value, int dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.g(" + ')');
		}
	}

	/**
	 * Little-endian int: first byte lowest. Same layout as getIntMixed2, 3, 10 and 11, and as
	 * putIntLE writes it.
	 */
	public int getIntMixed1() {
		// 1822357332 is four steps of the scale, so the cursor advances four bytes first and the
		// bytes are indexed backward from the new end (end - 4 is the first byte read).
		this.position += 1822357332;
		return ((this.data[this.position * 1035703165 - 3] & 255) << 8) + (((this.data[this.position * 1035703165 - 1] & 255) << 24)
				+ ((this.data[this.position * 1035703165 - 2] & 255) << 16)) + (this.data[this.position * 1035703165 - 4] & 255);
	}

	/**
	 * Checks that the last four bytes before the cursor hold, big-endian, the CRC (from
	 * DataDecoder.crc32) of every byte before them. Example: 10 data bytes and 4 CRC bytes leave
	 * position at 14; the check hashes 0..9, reads 10..13 and ends back at 14.
	 */
	public boolean checkCrc() {
		// Steps back four bytes so the CRC range ends where the stored checksum begins.
		this.position -= 1822357332;
		int crc = DataDecoder.crc32(this.data, 0, this.position * 1035703165, -620733780);
		// Reading the stored int moves the cursor forward four again, to where it was on entry.
		if (this.getIntBigEndian(879427539) == crc) {
			return true;
		}
		return false;
	}

	/**
	 * Big-endian int, most significant byte first; getIntBigEndian and getIntMixed7 read it back.
	 */
	public void putIntBigEndian(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
	}

	/**
	 * Low 40 bits of value, big-endian in five bytes; getLong, getLongAlt and getLong2 read them
	 * back as a non-negative long.
	 */
	public void putLong5Bytes(long value) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 32);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 24);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 16);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.s(" + ')');
		}
	}

	/**
	 * Low 48 bits, big-endian in six bytes; matches getLongMixed, getLong3 and getLong4 (an
	 * unsigned short, then an int).
	 */
	public void putLong6Bytes(long value) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 40);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 32);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 24);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 16);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.d(" + ')');
		}
	}

	/**
	 * All 64 bits, big-endian; getLongSwapped and getLong5 read it back as two ints.
	 */
	public void putLong8Bytes(long value) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 56);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 48);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 40);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 32);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 24);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 16);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.c(" + ')');
		}
	}

	/**
	 * Writes the low byteCount bytes of value big-endian; byteCount must be 1..8, otherwise
	 * IllegalArgumentException is thrown before anything is written.
	 */
	public void putLongVar(long value, int byteCount, int dummy) {
		try {
			--byteCount;
			// byteCount has already been decremented, so 0..7 here stands for 1..8 bytes.
			if (byteCount < 0 || byteCount > 7) {
				throw new IllegalArgumentException();
			}

			// Example: byteCount 3 gives shifts 16, 8, 0, so 0x010203 is written as 01 02 03.
			for (int shift = 8 * byteCount; shift >= 0; shift -= 8) {
				this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> shift);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.o(" + ')');
		}
	}

	/**
	 * Same store as putByte, but exceptions are not passed through ExceptionWrapper.
	 */
	public void putRawByte(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
	}

	/**
	 * Writes a zero marker, the text one byte per encoded character, then a zero terminator;
	 * getCString and getCString3 read this layout and reject it without the marker.
	 */
	public void putCStringChecked(String text, int dummy) {
		try {
			// A NUL inside the text would end the string early when read back, so it is refused
			// before any byte is written.
			if (text.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			}

			this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
			// The encoder writes straight into data at the cursor; its return value is taken as
			// the byte count and multiplied by the step to move position past the text.
			this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1035703165, (byte) 123) * -1691894315;
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.v(" + ')');
		}
	}

	/**
	 * Zero marker, a putVarInt length, then the UTF-8 bytes; getSizedString reads this layout.
	 */
	public void putUtf8Prefixed(CharSequence text, byte dummy) {
		try {
			// The length is computed first because it is written ahead of the text bytes it
			// counts.
			int length = Utf8.utf8Length(text, 2138840110);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
			this.putVarInt(length, 164860338);
			// As with the string encoder, the returned count advances the cursor past the UTF-8
			// bytes written into data.
			this.position += RenderUtil.encodeUtf8(this.data, 1035703165 * this.position, text, 1610090117) * -1691894315;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.k(" + ')');
		}
	}

	/**
	 * Copies src[offset, offset + length) to the cursor; length 0 writes nothing.
	 */
	public void putBytes(byte[] src, int offset, int length, byte dummy) {
		try {
			for (int index = offset; index < length + offset; index++) {
				this.data[(this.position -= 1691894315) * 1035703165 - 1] = src[index];
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.h(" + ')');
		}
	}

	/** putBytes under the name the CUTSCENE packet handler (SceneLoader) calls on a plain buffer; PacketBuffer has the same delegate. */
	public void writeBytes(byte[] src, int offset, int length, byte dummy) {
		putBytes(src, offset, length, dummy);
	}

	/**
	 * Text and a zero terminator with no leading marker; read back by getCString2, getCString4 or
	 * getCString5.
	 */
	public void putCStringUnchecked(String text, int dummy) {
		try {
			if (text.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			}

			this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, 1035703165 * this.position, (byte) 83) * -1691894315;
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.e(" + ')');
		}
	}

	/**
	 * Back-fills a big-endian length into the two bytes just before the last value bytes, leaving
	 * position as it is. Example: a placeholder at 10..11, 5 body bytes, position 17:
	 * patchShort(5) writes offsets 10 and 11.
	 */
	public void patchShort(int value, byte dummy) {
		try {
			if (value < 0 || value > 65535) {
				throw new IllegalArgumentException();
			}

			// value is both the distance back and the number stored, so it must fit 0..65535; the
			// range test above enforces it.
			this.data[this.position * 1035703165 - value - 2] = (byte)(value >> 8);
			this.data[this.position * 1035703165 - value - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.n(" + ')');
		}
	}

	/**
	 * Layout with bits 16-23 first, then 24-31, 0-7 and 8-15; putIntMixed2 writes this order, and
	 * getIntMixed5, 6 and 8 read it too.
	 */
	public int getIntMixed4() {
		this.position += 1822357332;
		return (this.data[this.position * 1035703165 - 2] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 24)
				+ ((this.data[this.position * 1035703165 - 4] & 255) << 16) + ((this.data[this.position * 1035703165 - 1] & 255) << 8));
	}

	/**
	 * An unsigned byte as bits 32-39 plus a big-endian int as bits 0-31: a five-byte value, never
	 * negative.
	 */
	public long getLong() {
		return (((long)this.getUnsignedByte((short) -23665) & 4294967295L) << 32L)
				+ ((long)this.getIntBigEndian(1297596986) & 4294967295L);
	}

	/**
	 * Smart from -1 to 32766: a first byte below 128 means one byte minus 1, otherwise two bytes
	 * minus 32769. Both 0x00 and 0x80 0x00 read as -1.
	 */
	public int getSmartSigned() {
		// This test only peeks at the byte at the cursor; the read chosen then consumes it.
		return (this.data[this.position * 1035703165] & 255) < 128 ? this.getUnsignedByte((short) -36) - 1
				: this.getUnsignedShortBE(1780791789) - 32769;
	}

	/**
	 * One byte as 0..255.
	 */
	public int getUnsignedByte(short dummy) {
		try {
			return this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.as(" + ')');
		}
	}

	/** Skips one byte: the getByte read with its result dropped (callers pass getByte's check 256). */
	public void skip(short dummy) {
		this.getByte(dummy);
	}

	/**
	 * One byte as a signed value, -128..127.
	 */
	public byte getByte(short dummy) {
		try {
			return this.data[(this.position -= 1691894315) * 1035703165 - 1];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.az(" + ')');
		}
	}

	/**
	 * Undoes putByteAdd128 but returns a signed byte; 0x80 reads as 0.
	 */
	public byte getByteSubtract128() {
		return (byte)(this.data[(this.position -= 1691894315) * 1035703165 - 1] - 128);
	}

	/**
	 * Stores the two's-complement negation of value; getNegUnsignedByte undoes it.
	 */
	public void putByteNegated(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(0 - value);
	}

	/**
	 * Unsigned big-endian 24-bit value, 0..16777215.
	 */
	public int getMedium1(int dummy) {
		try {
			// Subtracting 780715649 is three steps of the scale, so the cursor advances three
			// bytes before the backward indexing.
			this.position -= 780715649;
			return (this.data[this.position * 1035703165 - 1] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 16)
					+ ((this.data[this.position * 1035703165 - 2] & 255) << 8));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ak(" + ')');
		}
	}

	/**
	 * Big-endian 24-bit value, sign-extended.
	 */
	public int getSigned24(int dummy) {
		try {
			this.position -= 780715649;
			int value = ((this.data[this.position * 1035703165 - 2] & 255) << 8) + ((this.data[this.position * 1035703165 - 3] & 255) << 16)
					+ (this.data[this.position * 1035703165 - 1] & 255);
			// Values with bit 23 set are negative: FF FF FF gives 16777215, and 16777215 -
			// 16777216 = -1.
			if (value > 8388607) {
				value -= 16777216;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.av(" + ')');
		}
	}

	/**
	 * The big-endian int that the long readers, CRC checks, float readers and every cipher loop
	 * call to fetch words.
	 */
	public int getIntBigEndian(int dummy) {
		try {
			this.position += 1822357332;
			return (this.data[this.position * 1035703165 - 1] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 16)
					+ ((this.data[this.position * 1035703165 - 4] & 255) << 24) + ((this.data[this.position * 1035703165 - 2] & 255) << 8));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.aj(" + ')');
		}
	}

	/**
	 * Same little-endian layout as getIntMixed1, with wrapped exceptions.
	 */
	public int getIntMixed2(byte dummy) {
		try {
			this.position += 1822357332;
			return ((this.data[this.position * 1035703165 - 3] & 255) << 8) + (((this.data[this.position * 1035703165 - 1] & 255) << 24)
					+ ((this.data[this.position * 1035703165 - 2] & 255) << 16)) + (this.data[this.position * 1035703165 - 4] & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ai(" + ')');
		}
	}

	/**
	 * Same five-byte value as getLong, with wrapped exceptions.
	 */
	public long getLongAlt(short dummy) {
		try {
			return (((long)this.getUnsignedByte((short) -23152) & 4294967295L) << 32L)
					+ ((long)this.getIntBigEndian(839375073) & 4294967295L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.aa(" + ')');
		}
	}

	/**
	 * Same smart encoding as putSmart, with exceptions wrapped.
	 */
	public void putSmallA(int value, byte dummy) {
		try {
			if (value >= 0 && value < 128) {
				this.putByte(value, -1293981675);
			} else {
				if (value < 0 || value >= 32768) {
					throw new IllegalArgumentException();
				}

				this.putShortBigEndian(value + 32768, (short) -9156);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.u(" + ')');
		}
	}

	/**
	 * High int first, then low; each is masked to 32 bits so the low half cannot sign-extend into
	 * the high half.
	 */
	public long getLongSwapped(int dummy) {
		try {
			long high = (long)this.getIntBigEndian(2022667390) & 4294967295L;
			long low = (long)this.getIntBigEndian(1169592792) & 4294967295L;
			return low + (high << 32L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ap(" + ')');
		}
	}

	/**
	 * Writes 0..127 as one byte and 128..32767 as a big-endian short with the top bit set;
	 * getSmartSigned3 and getSmartSigned5 read it back. Anything else throws
	 * IllegalArgumentException.
	 */
	public void putSmart(int value) {
		if (value >= 0 && value < 128) {
			this.putByte(value, -2034291071);
		} else {
			if (value < 0 || value >= 32768) {
				throw new IllegalArgumentException();
			}

			// Example: 200 becomes 32968 (0x80C8); the reader peeks 0x80, takes the short and
			// subtracts 32768 to get 200.
			this.putShortBigEndian(value + 32768, (short) 10946);
		}

	}

	/**
	 * Text plus zero terminator, no leading marker.
	 */
	public void putCStringPlain(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}

		this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, 1035703165 * this.position, (byte) 8) * -1691894315;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
	}

	/**
	 * Decrypts bytes [start, end) in place in 8-byte blocks, with 32 rounds each and a 4-int key,
	 * then puts the cursor back where it was. Bytes past the last whole block are left as they
	 * are: start 2, end 21 gives 2 blocks over 2..17.
	 */
	public void decryptXtea(int[] key, int start, int end) {
		// Saves the real offset, not the scaled field, and scales it again on restore.
		int savedPosition = this.position * 1035703165;
		// Multiplying by -1691894315 turns a real offset into the scaled form, since that constant
		// is one step.
		this.position = start * -1691894315;
		int blockCount = (end - start) / 8;

		for (int block = 0; block < blockCount; block++) {
			int v0 = this.getIntBigEndian(482359929);
			int v1 = this.getIntBigEndian(607536566);
			// -957401312 is delta times 32 in wrapped int arithmetic: the sum after 32 forward
			// rounds, which these rounds count back down from.
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				// + binds tighter than ^ and &, so each side is summed before the XOR and the key
				// index is (sum >>> 11) & 3.
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
				sum -= delta;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
			}

			// Adds back eight bytes (minus eight steps of the scale) so the two result words
			// overwrite the pair just read.
			this.position -= -650252632;
			this.putIntBE2(v0, (byte) 121);
			this.putIntBE2(v1, (byte) 121);
		}

		// Without this restore, position would end at the end of the last block instead of where
		// the caller left it.
		this.position = -1691894315 * savedPosition;
	}

	/**
	 * Reads 7-bit groups, most significant first; a byte with its high bit set (negative as a
	 * byte) means more follow. Nothing limits how many bytes are read.
	 */
	int getVarInt() {
		byte current = this.data[(this.position -= 1691894315) * 1035703165 - 1];
		int value = 0;

		while (current < 0) {
			// & binds before |, so the low 7 bits are merged in and then shifted to make room for
			// the next group.
			value = (value | current & 127) << 7;
			current = this.data[(this.position -= 1691894315) * 1035703165 - 1];
		}

		// The last byte is non-negative, so it ORs in with no sign extension. Example: 0x82 0x2C
		// gives (2 << 7) | 44 = 300.
		return value | current;
	}

	/**
	 * Requires a zero marker and throws IllegalStateException otherwise, then reads Latin-1 text
	 * up to the next zero, consuming the terminator.
	 */
	public String getCString(int dummy) {
		try {
			int start;
			// The marker is consumed whether or not it is zero.
			if (0 == this.data[(this.position -= 1691894315) * 1035703165 - 1]) {
				start = 1035703165 * this.position;

				while (this.data[(this.position -= 1691894315) * 1035703165 - 1] != 0) {
				}

				// Example: 00 'h' 'i' 00 from offset 0: start is 1, the scan stops at position 4,
				// so length is 4 - 1 - 1 = 2.
				int length = this.position * 1035703165 - start - 1;
				// Empty text returns "" without calling the decoder.
				return length == 0 ? "" : Buffer.decodeLatin1(this.data, start, length, -378184672);
			} else {
				throw new IllegalStateException("");
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.am(" + ')');
		}
	}

	/**
	 * Reads putUtf8Prefixed's layout: zero marker, varint length, UTF-8 bytes.
	 */
	public String getSizedString(byte dummy) {
		try {
			String text;
			if (this.data[(this.position -= 1691894315) * 1035703165 - 1] != 0) {
				throw new IllegalStateException("");
			} else {
				int length = this.getVarInt2(-136930399);
				// Throws if the stated length runs past the array, before anything is decoded.
				if (this.position * 1035703165 + length > this.data.length) {
					throw new IllegalStateException("");
				} else {
					text = SpriteLoader2.decodeUtf8(this.data, this.position * 1035703165, length, -1877605358);
					// The decoder is given an offset, so the cursor is moved past the text here.
					this.position += -1691894315 * length;
					return text;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.an(" + ')');
		}
	}

	/**
	 * Big-endian short with 128 taken off the low byte, unsigned; reads putShortMixed's layout
	 * (300 from 0x01 0xAC).
	 */
	public int getShortA() {
		// 911178666 is two steps of the scale: the cursor advances two bytes.
		this.position += 911178666;
		return (this.data[this.position * 1035703165 - 1] - 128 & 255) + ((this.data[this.position * 1035703165 - 2] & 255) << 8);
	}

	/**
	 * Smart from -64..63 (one byte) or -16384..16383 (two bytes, minus 49152); 0x40 and 0xC0 0x00
	 * both read as 0.
	 */
	public int getSmartBig(int dummy) {
		try {
			return (this.data[this.position * 1035703165] & 255) < 128 ? this.getUnsignedByte((short) -26154) - 64
					: this.getUnsignedShortBE(1780791789) - 49152;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ah(" + ')');
		}
	}

	/**
	 * Appends other's bytes from 0 up to other's cursor; other's position does not change.
	 */
	public void copyFrom(ByteReader other, byte dummy) {
		try {
			this.putBytes(other.data, 0, 1035703165 * other.position, (byte) 57);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.l(" + ')');
		}
	}

	/**
	 * Same smart as getSmartSigned, with exceptions wrapped.
	 */
	public int getSmartSigned2(int dummy) {
		try {
			return (this.data[this.position * 1035703165] & 255) < 128 ? this.getUnsignedByte((short) -29464) - 1
					: this.getUnsignedShortBE(1780791789) - 32769;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.au(" + ')');
		}
	}

	/**
	 * Adds up getSmartSigned5 values while each one equals 32767, then adds the first smaller one.
	 */
	public int getExtendedSmart(int dummy) {
		try {
			int part;
			int total;
			// Example: 40000 is stored as 32767 then 7233; exactly 32767 needs a following 0 to
			// end the loop.
			for (total = 0; 32767 == (part = this.getSmartSigned5(-1343788640)); total += 32767) {
			}

			return total + part;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ay(" + ')');
		}
	}

	/**
	 * Same layout as putUtf8Prefixed: zero marker, varint length, UTF-8 bytes.
	 */
	public void putUtf8(CharSequence text) {
		int length = Utf8.utf8Length(text, 469331408);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
		this.putVarInt(length, -1709590816);
		this.position += RenderUtil.encodeUtf8(this.data, 1035703165 * this.position, text, 1265178879) * -1691894315;
	}

	/**
	 * A peeked byte with the high bit set selects a four-byte int with bit 31 cleared; otherwise
	 * an unsigned short in which 32767 stands for -1.
	 */
	public int getSmartOrMinusOne(byte dummy) {
		try {
			// A byte comparing below 0 is 128..255 as unsigned. Example: 80 00 01 00 gives
			// 0x80000100 & 0x7FFFFFFF = 256.
			if (this.data[this.position * 1035703165] < 0) {
				return this.getIntBigEndian(1944704310) & 2147483647;
			} else {
				int value = this.getUnsignedShortBE(1780791789);
				// Only the two-byte form can give -1; the four-byte form is never negative.
				return 32767 == value ? -1 : value;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ac(" + ')');
		}
	}

	/**
	 * Same decoding as getVarInt, with exceptions wrapped; getSizedString reads its length with
	 * it.
	 */
	int getVarInt2(int dummy) {
		try {
			byte current = this.data[(this.position -= 1691894315) * 1035703165 - 1];
			int value;
			for (value = 0; current < 0; current = this.data[(this.position -= 1691894315) * 1035703165 - 1]) {
				value = (value | current & 127) << 7;
			}

			return value | current;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.af(" + ')');
		}
	}

	/**
	 * Runs the forward rounds (sum starts at 0 and grows by delta), in place over whole 8-byte
	 * blocks from 0 up to the cursor. The cursor is not restored: it ends at the end of the last
	 * whole block, so 20 bytes leave it at 16.
	 */
	public void decryptTea(int[] key, int dummy) {
		try {
			// Integer division drops a trailing partial block.
			int blockCount = this.position * 1035703165 / 8;
			this.position = 0;

			for (int block = 0; block < blockCount; block++) {
				int v0 = this.getIntBigEndian(752228397);
				int v1 = this.getIntBigEndian(1574022112);
				int sum = 0;
				int delta = -1640531527;
				int rounds = 32;

				while (rounds-- > 0) {
					v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
					sum += delta;
					v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
				}

				// Rewinds the eight bytes just read so the two encrypted words replace them.
				this.position -= -650252632;
				this.putIntBE2(v0, (byte) 121);
				this.putIntBE2(v1, (byte) 121);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.be(" + ')');
		}
	}

	/**
	 * Stores 128 - value; getByteNeg128Unsigned and getByteNeg128 undo it.
	 */
	public void putByteNegate128(int value, byte dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(128 - value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bo(" + ')');
		}
	}

	/**
	 * Forward rounds over [start, end) in whole 8-byte blocks, cursor saved and restored;
	 * decryptTeaRange or decryptXtea with the same key and range undoes it.
	 */
	public void encryptTea(int[] key, int start, int end, int dummy) {
		try {
			int savedPosition = 1035703165 * this.position;
			this.position = start * -1691894315;
			int blockCount = (end - start) / 8;

			for (int block = 0; block < blockCount; block++) {
				int v0 = this.getIntBigEndian(1529520550);
				int v1 = this.getIntBigEndian(1815855616);
				int sum = 0;
				int delta = -1640531527;
				int rounds = 32;

				while (rounds-- > 0) {
					v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
					sum += delta;
					v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
				}

				this.position -= -650252632;
				this.putIntBE2(v0, (byte) 121);
				this.putIntBE2(v1, (byte) 121);
			}

			this.position = savedPosition * -1691894315;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bt(" + ')');
		}
	}

	/**
	 * Inverse rounds over [start, end), starting from the 32-round sum, with the cursor restored
	 * afterwards.
	 */
	public void decryptTeaRange(int[] key, int start, int end, int dummy) {
		try {
			int savedPosition = this.position * 1035703165;
			this.position = start * -1691894315;
			int blockCount = (end - start) / 8;

			for (int block = 0; block < blockCount; block++) {
				int v0 = this.getIntBigEndian(1373147260);
				int v1 = this.getIntBigEndian(393904801);
				int sum = -957401312;
				int delta = -1640531527;
				int rounds = 32;

				while (rounds-- > 0) {
					v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
					sum -= delta;
					v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
				}

				this.position -= -650252632;
				this.putIntBE2(v0, (byte) 121);
				this.putIntBE2(v1, (byte) 121);
			}

			this.position = -1691894315 * savedPosition;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bh(" + ')');
		}
	}

	/**
	 * Reads bytes [0, position), takes them as a signed big-endian BigInteger, raises it to
	 * exponent mod modulus, then overwrites the buffer from 0 with a 2-byte length and the result;
	 * position ends at 2 + result length.
	 */
	public void encryptRsa(BigInteger exponent, BigInteger modulus, int dummy) {
		try {
			// The cursor marks the end of the plaintext, so this call must follow the writes it
			// covers.
			int length = this.position * 1035703165;
			this.position = 0;
			byte[] plain = new byte[length];
			this.getBytesInto(plain, 0, length, (byte) 3);
			// BigInteger rejects a zero-length array, so calling this with position 0 throws.
			byte[] encrypted = (new BigInteger(plain)).modPow(exponent, modulus).toByteArray();
			// The result is written over the plaintext, so data must have room for 2 + result
			// length bytes.
			this.position = 0;
			this.putShortBigEndian(encrypted.length, (short) 20111);
			this.putBytes(encrypted, 0, encrypted.length, (byte) -92);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bv(" + ')');
		}
	}

	/**
	 * Appends, big-endian, the DataDecoder.crc32 of [start, position) and returns it; the checksum
	 * does not cover its own four bytes.
	 */
	public int checksumFrom(int start, int dummy) {
		try {
			int crc = DataDecoder.crc32(this.data, start, this.position * 1035703165, 476032682);
			this.putIntBE2(crc, (byte) 121);
			return crc;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ba(" + ')');
		}
	}

	/**
	 * Same check as checkCrc, with exceptions wrapped.
	 */
	public boolean verifyChecksumAt(byte dummy) {
		try {
			this.position -= 1822357332;
			int crc = DataDecoder.crc32(this.data, 0, this.position * 1035703165, 848193544);
			if (this.getIntBigEndian(581525032) == crc) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.by(" + ')');
		}
	}

	/**
	 * Stores value + 128; getUnsignedByteSub128 and the getByteSub128 readers undo it.
	 */
	public void putByteAdd128(int value, int dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value + 128);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bu(" + ')');
		}
	}

	/**
	 * Same copy as putBytes, without exception wrapping.
	 */
	public void putBytesRange(byte[] src, int offset, int length) {
		for (int index = offset; index < length + offset; index++) {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = src[index];
		}

	}

	/**
	 * Same as putLongVar, without exception wrapping.
	 */
	public void putLongOfLength(long value, int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}

		for (int shift = 8 * byteCount; shift >= 0; shift -= 8) {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> shift);
		}

	}

	/**
	 * Undoes putByteAdd128: a stored 0x8A gives (138 - 128) & 255 = 10.
	 */
	public int getUnsignedByteSub128(byte dummy) {
		try {
			return this.data[(this.position -= 1691894315) * 1035703165 - 1] - 128 & 255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bj(" + ')');
		}
	}

	/**
	 * Fills dest[offset, offset + length) from the cursor in forward order.
	 */
	public void getBytes(byte[] dest, int offset, int length) {
		int index = offset;

		while (index < length + offset) {
			dest[index++] = this.data[(this.position -= 1691894315) * 1035703165 - 1];
		}

	}

	/**
	 * Undoes putByteNegate128: stored 118 gives (128 - 118) & 255 = 10.
	 */
	public int getByteNeg128Unsigned(byte dummy) {
		try {
			return 128 - this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bq(" + ')');
		}
	}

	/**
	 * Little-endian int, low byte first; getIntMixed1, 2, 3, 10 and 11 read it back.
	 */
	public void putIntLE(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
	}

	/**
	 * Signed negation of the byte read; pairs with putByteNegated.
	 */
	public byte getByteNegated2(byte dummy) {
		try {
			return (byte)(0 - this.data[(this.position -= 1691894315) * 1035703165 - 1]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bp(" + ')');
		}
	}

	/**
	 * Signed form of 128 minus the stored byte.
	 */
	public byte getByteNeg128(int dummy) {
		try {
			return (byte)(128 - this.data[(this.position -= 1691894315) * 1035703165 - 1]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bs(" + ')');
		}
	}

	/**
	 * Little-endian short.
	 */
	public void putShortLE(int value, int dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.br(" + ')');
		}
	}

	/**
	 * Big-endian short with 128 added to the low byte; getShortA, getShortBE2 and getShortMixedB/C
	 * read it unsigned, getShortSignedA/C/I/J signed.
	 */
	public void putShortMixed(int value, byte dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(128 + value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bi(" + ')');
		}
	}

	/** Big-endian short with 128 added to the low byte: the byte dummy is putShortMixed's (LruCache's target packet). */
	public void putShortA(int value, byte dummy) {
		putShortMixed(value, dummy);
	}

	/**
	 * Little-endian short with 128 added to the low byte; getShortMixed reads it unsigned,
	 * getShortSigned2/K/L signed.
	 */
	public void putShortAddMixed(int value, int dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value + 128);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bd(" + ')');
		}
	}

	/**
	 * Little-endian unsigned short.
	 */
	public int getShortLE(int dummy) {
		try {
			this.position += 911178666;
			return (this.data[this.position * 1035703165 - 2] & 255) + ((this.data[this.position * 1035703165 - 1] & 255) << 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bf(" + ')');
		}
	}

	/**
	 * Same layout and result as getShortA, with wrapped exceptions.
	 */
	public int getShortBE2(byte dummy) {
		try {
			this.position += 911178666;
			return (this.data[this.position * 1035703165 - 1] - 128 & 255) + ((this.data[this.position * 1035703165 - 2] & 255) << 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bx(" + ')');
		}
	}

	/**
	 * Unsigned short as bits 32-47 plus an int: the six-byte value putLong6Bytes writes.
	 */
	public long getLongMixed(int dummy) {
		try {
			long high = (long)this.getUnsignedShortBE(1780791789) & 4294967295L;
			long low = (long)this.getIntBigEndian(500648774) & 4294967295L;
			return low + (high << 32L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.aw(" + ')');
		}
	}

	/**
	 * Little-endian short, sign-extended: values above 32767 lose 65536, so FF FF gives -1.
	 */
	public int getShortSigned(int dummy) {
		try {
			this.position += 911178666;
			int value = ((this.data[this.position * 1035703165 - 1] & 255) << 8) + (this.data[this.position * 1035703165 - 2] & 255);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bw(" + ')');
		}
	}

	/**
	 * Little-endian short.
	 */
	public void putShortLE2(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	/**
	 * Little-endian, 128 taken off the low byte, then sign-extended.
	 */
	public int getShortSigned2(int dummy) {
		try {
			this.position += 911178666;
			int value = (this.data[this.position * 1035703165 - 2] - 128 & 255) + ((this.data[this.position * 1035703165 - 1] & 255) << 8);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bn(" + ')');
		}
	}

	/**
	 * Three bytes ordered bits 16-23, 0-7, 8-15; get3ByteMixed and getSmart24E/F read this order.
	 */
	public void putMedium(int value, int dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bg(" + ')');
		}
	}

	/**
	 * Big-endian short with 128 taken off the low byte, sign-extended.
	 */
	public int getShortSignedA() {
		this.position += 911178666;
		int value = (this.data[this.position * 1035703165 - 1] - 128 & 255) + ((this.data[this.position * 1035703165 - 2] & 255) << 8);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Little-endian int.
	 */
	public void putIntLE2(int value, byte dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.cd(" + ')');
		}
	}

	/**
	 * Int ordered bits 8-15, 0-7, 24-31, 16-23; getIntMixed9, 12, 13 and 14 read this order.
	 */
	public void putIntMixed(int value, int dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.cy(" + ')');
		}
	}

	/**
	 * Int ordered bits 16-23, 24-31, 0-7, 8-15; getIntMixed4, 5, 6 and 8 read this order.
	 */
	public void putIntMixed2(int value, byte dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.cn(" + ')');
		}
	}

	/**
	 * Big-endian unsigned short, 0..65535; the smart readers use it for their two-byte form.
	 */
	public int getUnsignedShortBE(int dummy) {
		try {
			this.position += 911178666;
			return ((this.data[this.position * 1035703165 - 2] & 255) << 8)
					+ (this.data[this.position * 1035703165 - 1] & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.at(" + ')');
		}
	}

	/**
	 * Reads putIntMixed's order: bits 8-15, 0-7, 24-31, 16-23.
	 */
	public int getIntMixed9(byte dummy) {
		try {
			this.position += 1822357332;
			return (this.data[this.position * 1035703165 - 3] & 255) + (((this.data[this.position * 1035703165 - 2] & 255) << 24)
					+ ((this.data[this.position * 1035703165 - 1] & 255) << 16) + ((this.data[this.position * 1035703165 - 4] & 255) << 8));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.co(" + ')');
		}
	}

	/**
	 * Reads putIntMixed2's order: bits 16-23, 24-31, 0-7, 8-15.
	 */
	public int getIntMixed8(byte dummy) {
		try {
			this.position += 1822357332;
			return (this.data[this.position * 1035703165 - 2] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 24)
					+ ((this.data[this.position * 1035703165 - 4] & 255) << 16) + ((this.data[this.position * 1035703165 - 1] & 255) << 8));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ch(" + ')');
		}
	}

	/**
	 * The first byte read goes to dest[offset + length - 1], so the copy arrives reversed.
	 */
	public void getBytesReverse(byte[] dest, int offset, int length, byte dummy) {
		try {
			for (int index = offset + length - 1; index >= offset; index--) {
				dest[index] = this.data[(this.position -= 1691894315) * 1035703165 - 1];
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.cc(" + ')');
		}
	}

	/**
	 * Reversed like getBytesReverse, with 128 taken off each byte.
	 */
	public void getBytesNeg(byte[] dest, int offset, int length, int dummy) {
		try {
			for (int index = offset + length - 1; index >= offset; index--) {
				dest[index] = (byte)(this.data[(this.position -= 1691894315) * 1035703165 - 1] - 128);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.cl(" + ')');
		}
	}

	/**
	 * Unsigned smart, 0..32767: one byte when the peeked value is below 128, else a short minus
	 * 32768.
	 */
	public int getSmartSigned3() {
		return (this.data[this.position * 1035703165] & 255) < 128 ? this.getUnsignedByte((short) 2396)
				: this.getUnsignedShortBE(1780791789) - 32768;
	}

	/**
	 * Hands the array back to the pool, then drops this reader's reference to it.
	 */
	public void releaseBuffer() {
		if (null != this.data) {
			ByteReader.releaseBuffer(this.data, 914112760);
		}

		// After this line, any read or write on this reader throws NullPointerException until data
		// is set again.
		this.data = null;
	}

	public void releaseBufferAlt() {
		if (null != this.data) {
			ByteReader.releaseBuffer(this.data, -1005623933);
		}

		this.data = null;
	}

	/**
	 * Same mixed three-byte order as putMedium.
	 */
	public void putMedium2(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	/**
	 * Big-endian signed short.
	 */
	public int getShortSignedB(int dummy) {
		try {
			this.position += 911178666;
			int value = ((this.data[this.position * 1035703165 - 2] & 255) << 8) + (this.data[this.position * 1035703165 - 1] & 255);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.aq(" + ')');
		}
	}

	/**
	 * Big-endian short; putShortBE2 and putShortBE3 are the same write.
	 */
	public void putShortBE(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
	}

	public void putShortBE2(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
	}

	public void putShortBE3(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
	}

	public void putShortLE3(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	/**
	 * Text plus zero terminator, no marker.
	 */
	public void putCStringD(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}

		this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, 1035703165 * this.position, (byte) 69) * -1691894315;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
	}

	/**
	 * Plain big-endian 24-bit write, unlike putMedium's mixed order; getMedium1 reads it back.
	 */
	public void putMedium3(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
	}

	/**
	 * Big-endian int.
	 */
	public void putIntBE(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
	}

	public void putBytesAlt(byte[] src, int offset, int length) {
		for (int index = offset; index < length + offset; index++) {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = src[index];
		}

	}

	public void putIntLE3(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
	}

	/**
	 * Little-endian short with 128 taken off the low byte; reads putShortAdd128.
	 */
	public int getShortMixed() {
		this.position += 911178666;
		return ((this.data[this.position * 1035703165 - 1] & 255) << 8) + (this.data[this.position * 1035703165 - 2] - 128 & 255);
	}

	public void putIntLE4(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
	}

	/**
	 * Reads putMedium's order: the middle byte of the stream is the low byte.
	 */
	public int get3ByteMixed(int dummy) {
		try {
			this.position -= 780715649;
			return ((this.data[this.position * 1035703165 - 3] & 255) << 16) + ((this.data[this.position * 1035703165 - 1] & 255) << 8)
					+ (this.data[this.position * 1035703165 - 2] & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ck(" + ')');
		}
	}

	/**
	 * Same five-byte big-endian write as putLong5Bytes, without wrapping.
	 */
	public void putLong5Alt(long value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 32);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 24);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int) value;
	}

	public void putLong5Alt2(long value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 32);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 24);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int) value;
	}

	/**
	 * Same eight-byte big-endian write as putLong8Bytes.
	 */
	public void putLong8Alt(long value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 56);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 48);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 40);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 32);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 24);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int) value;
	}

	public void putLong8Alt2(long value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 56);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 48);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 40);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 32);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 24);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int) value;
	}

	/**
	 * Big-endian, 128 taken off the low byte, sign-extended.
	 */
	public int getShortSignedC(int dummy) {
		try {
			this.position += 911178666;
			int value = (this.data[this.position * 1035703165 - 1] - 128 & 255) + ((this.data[this.position * 1035703165 - 2] & 255) << 8);
			if (value > 32767) {
				value -= 65536;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bz(" + ')');
		}
	}

	/**
	 * Same as putLongVar: 1..8 bytes, big-endian.
	 */
	public void putLongSized(long value, int byteCount) {
		if (--byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}

		for (int shift = 8 * byteCount; shift >= 0; shift -= 8) {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> shift);
		}

	}

	/**
	 * Reads 1..8 big-endian bytes into the low end of a long; each byte is masked before shifting,
	 * so no sign spreads into the upper bits.
	 */
	public long getLongVar(int byteCount, short dummy) {
		try {
			--byteCount;
			if (byteCount < 0 || byteCount > 7) {
				throw new IllegalArgumentException();
			}

			long value = 0L;

			for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
				// Example: byteCount 2 reading 0x01 0xFF gives 0x01FF = 511.
				value |= (long)(this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255) << shift;
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ag(" + ')');
		}
	}

	/**
	 * Reads the same mixed order as getIntMixed4.
	 */
	public int getIntMixed5() {
		this.position += 1822357332;
		return (this.data[this.position * 1035703165 - 2] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 24)
				+ ((this.data[this.position * 1035703165 - 4] & 255) << 16) + ((this.data[this.position * 1035703165 - 1] & 255) << 8));
	}

	/**
	 * Space a marker-less string takes: one byte per char plus the terminator, which matches the
	 * encoded size only while each char encodes to one byte.
	 */
	public static int cStringLength(String text) {
		return 1 + text.length();
	}

	/**
	 * Undoes putByteNegated: stored 0xF6 gives (0 - (-10)) & 255 = 10.
	 */
	public int getNegUnsignedByte(int dummy) {
		try {
			return 0 - this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bl(" + ')');
		}
	}

	/**
	 * Zero-terminated Latin-1 text with no marker check; the terminator is consumed but not
	 * counted.
	 */
	public String getCString2() {
		int start = this.position * 1035703165;

		while (this.data[(this.position -= 1691894315) * 1035703165 - 1] != 0) {
		}

		int length = this.position * 1035703165 - start - 1;
		return 0 == length ? "" : Buffer.decodeLatin1(this.data, start, length, -378184672);
	}

	/**
	 * Text plus zero terminator, no marker.
	 */
	public void putCStringE(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}

		this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, 1035703165 * this.position, (byte) 4) * -1691894315;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
	}

	/** One unsigned byte (the callers discard it to keep the stream aligned); the same read as getUnsignedByteA(). */
	public int getUnsignedByteA(byte dummy) {
		return this.getUnsignedByteA();
	}

	/**
	 * One unsigned byte, with no exception wrapping.
	 */
	public int getUnsignedByteA() {
		return this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255;
	}

	/**
	 * Same as getCString: the marker must be zero, or IllegalStateException is thrown after it has
	 * been consumed.
	 */
	public String getCString3() {
		int start;
		if (0 != this.data[(this.position -= 1691894315) * 1035703165 - 1]) {
			throw new IllegalStateException("");
		} else {
			start = this.position * 1035703165;

			while (this.data[(this.position -= 1691894315) * 1035703165 - 1] != 0) {
			}

			int length = this.position * 1035703165 - start - 1;
			return length == 0 ? "" : Buffer.decodeLatin1(this.data, start, length, -378184672);
		}
	}

	/**
	 * Marker, text, terminator; cStringLength2 counts the two zero bytes.
	 */
	public void putDelimitedString(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}

		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
		this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1035703165, (byte) 39) * -1691894315;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
	}

	public void putDelimitedStringB(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}

		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
		this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1035703165, (byte) 101) * -1691894315;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
	}

	public void putDelimitedStringC(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}

		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
		this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1035703165, (byte) 81) * -1691894315;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
	}

	public void putDelimitedStringD(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}

		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
		this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1035703165, (byte) 96) * -1691894315;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
	}

	/**
	 * Same layout as putUtf8Prefixed.
	 */
	public void putUtf8Alt(CharSequence text) {
		int length = Utf8.utf8Length(text, 129656488);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
		this.putVarInt(length, -478515778);
		this.position += RenderUtil.encodeUtf8(this.data, 1035703165 * this.position, text, -4007317) * -1691894315;
	}

	/**
	 * Little-endian, 128 taken off the low byte, unsigned.
	 */
	public int getShortMixed2(int dummy) {
		try {
			this.position += 911178666;
			return ((this.data[this.position * 1035703165 - 1] & 255) << 8) + (this.data[this.position * 1035703165 - 2] - 128 & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bm(" + ')');
		}
	}

	public void putUtf8Alt2(CharSequence text) {
		int length = Utf8.utf8Length(text, -327659858);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
		this.putVarInt(length, -1856185650);
		this.position += RenderUtil.encodeUtf8(this.data, 1035703165 * this.position, text, 1806599668) * -1691894315;
	}

	public void putBytesB(byte[] src, int offset, int length) {
		for (int index = offset; index < length + offset; index++) {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = src[index];
		}

	}

	/**
	 * Big-endian 24-bit, sign-extended.
	 */
	public int getSmartInt24() {
		this.position -= 780715649;
		int value = ((this.data[this.position * 1035703165 - 2] & 255) << 8) + ((this.data[this.position * 1035703165 - 3] & 255) << 16)
				+ (this.data[this.position * 1035703165 - 1] & 255);
		if (value > 8388607) {
			value -= 16777216;
		}

		return value;
	}

	public void putBytesC(byte[] src, int offset, int length) {
		for (int index = offset; index < length + offset; index++) {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = src[index];
		}

	}

	/**
	 * Like getSmartOrMinusOne, but 32767 from the two-byte form stays 32767.
	 */
	public int getSmartOrNeg() {
		return this.data[this.position * 1035703165] < 0 ? this.getIntBigEndian(1770367309) & 2147483647
				: this.getUnsignedShortBE(1780791789);
	}

	/**
	 * Appends other's bytes up to other's cursor.
	 */
	public void putBuffer(ByteReader other) {
		this.putBytes(other.data, 0, 1035703165 * other.position, (byte) 105);
	}

	public void putBufferAlt(ByteReader other) {
		this.putBytes(other.data, 0, 1035703165 * other.position, (byte) 28);
	}

	/**
	 * Same back-fill as patchShort: the length goes into the two bytes before the last value
	 * bytes.
	 */
	public void patchShortUnchecked(int value) {
		if (value < 0 || value > 65535) {
			throw new IllegalArgumentException();
		}

		this.data[this.position * 1035703165 - value - 2] = (byte)(value >> 8);
		this.data[this.position * 1035703165 - value - 1] = (byte) value;
	}

	public void patchShortChecked(int value) {
		if (value < 0 || value > 65535) {
			throw new IllegalArgumentException();
		}

		this.data[this.position * 1035703165 - value - 2] = (byte)(value >> 8);
		this.data[this.position * 1035703165 - value - 1] = (byte) value;
	}

	/**
	 * Same encoding as putSmart.
	 */
	public void putSmallChecked(int value) {
		if (value >= 0 && value < 128) {
			this.putByte(value, -1735758186);
		} else {
			if (value < 0 || value >= 32768) {
				throw new IllegalArgumentException();
			}

			this.putShortBigEndian(value + 32768, (short) 12528);
		}

	}

	public int getSmartInt24B() {
		this.position -= 780715649;
		int value = ((this.data[this.position * 1035703165 - 2] & 255) << 8) + ((this.data[this.position * 1035703165 - 3] & 255) << 16)
				+ (this.data[this.position * 1035703165 - 1] & 255);
		if (value > 8388607) {
			value -= 16777216;
		}

		return value;
	}

	public void putSmallSafe(int value) {
		if (value >= 0 && value < 128) {
			this.putByte(value, -1966303996);
		} else {
			if (value < 0 || value >= 32768) {
				throw new IllegalArgumentException();
			}

			this.putShortBigEndian(value + 32768, (short) -16740);
		}

	}

	/**
	 * Big-endian unsigned short.
	 */
	public int getShortUnsigned() {
		this.position += 911178666;
		return ((this.data[this.position * 1035703165 - 2] & 255) << 8) + (this.data[this.position * 1035703165 - 1] & 255);
	}

	public void putSmallFast(int value) {
		if (value >= 0 && value < 128) {
			this.putByte(value, -1708240584);
		} else {
			if (value < 0 || value >= 32768) {
				throw new IllegalArgumentException();
			}

			this.putShortBigEndian(value + 32768, (short) 19088);
		}

	}

	/**
	 * Same 7-bit group encoding as putVarInt.
	 */
	void putVarIntA(int value) {
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					// Only values with bits 28-31 set take a fifth byte, negative ints among them.
					if (0 != (value & 0xF0000000)) {
						this.putByte(value >>> 28 | 128, -2030988293);
					}

					this.putByte(value >>> 21 | 128, -1724104486);
				}

				this.putByte(value >>> 14 | 128, -1607393014);
			}

			this.putByte(value >>> 7 | 128, -1428250954);
		}

		this.putByte(value & 127, -1084930918);
	}

	void putVarIntB(int value) {
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					if (0 != (value & 0xF0000000)) {
						this.putByte(value >>> 28 | 128, -1462299302);
					}

					this.putByte(value >>> 21 | 128, -1637685950);
				}

				this.putByte(value >>> 14 | 128, -1389096197);
			}

			this.putByte(value >>> 7 | 128, -1583070636);
		}

		this.putByte(value & 127, -1868411473);
	}

	/**
	 * Same inverse rounds, range and cursor restore as decryptXtea.
	 */
	public void decryptXteaB(int[] key, int start, int end) {
		int savedPosition = this.position * 1035703165;
		this.position = start * -1691894315;
		int blockCount = (end - start) / 8;

		for (int block = 0; block < blockCount; block++) {
			int v0 = this.getIntBigEndian(737170945);
			int v1 = this.getIntBigEndian(1385028059);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
				sum -= delta;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
			}

			this.position -= -650252632;
			this.putIntBE2(v0, (byte) 121);
			this.putIntBE2(v1, (byte) 121);
		}

		this.position = -1691894315 * savedPosition;
	}

	/**
	 * Same encoding as putVarInt.
	 */
	void putVarIntC(int value) {
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					if (0 != (value & 0xF0000000)) {
						this.putByte(value >>> 28 | 128, -1670305480);
					}

					this.putByte(value >>> 21 | 128, -1260958193);
				}

				this.putByte(value >>> 14 | 128, -1606390255);
			}

			this.putByte(value >>> 7 | 128, -1639215178);
		}

		this.putByte(value & 127, -2024966114);
	}

	/**
	 * Undoes putByteAdd128 as a signed byte.
	 */
	public byte getByteSub128(byte dummy) {
		try {
			return (byte)(this.data[(this.position -= 1691894315) * 1035703165 - 1] - 128);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bk(" + ')');
		}
	}

	public int getUnsignedByteB() {
		return this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255;
	}

	/**
	 * Little-endian unsigned short.
	 */
	public int getShortLE2() {
		this.position += 911178666;
		return (this.data[this.position * 1035703165 - 2] & 255) + ((this.data[this.position * 1035703165 - 1] & 255) << 8);
	}

	public void putIntLE5(int value, byte dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.x(" + ')');
		}
	}

	/**
	 * Five-byte value, the same as getLong.
	 */
	public long getLong2() {
		return (((long)this.getUnsignedByte((short) 7864) & 4294967295L) << 32L)
				+ ((long)this.getIntBigEndian(1738601674) & 4294967295L);
	}

	public int getShortBE3() {
		this.position += 911178666;
		return ((this.data[this.position * 1035703165 - 2] & 255) << 8) + (this.data[this.position * 1035703165 - 1] & 255);
	}

	public int getShortBE4() {
		this.position += 911178666;
		return ((this.data[this.position * 1035703165 - 2] & 255) << 8) + (this.data[this.position * 1035703165 - 1] & 255);
	}

	public int getShortSigned4() {
		this.position += 911178666;
		int value = ((this.data[this.position * 1035703165 - 2] & 255) << 8) + (this.data[this.position * 1035703165 - 1] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Big-endian unsigned 24-bit value.
	 */
	public int getSmart24() {
		this.position -= 780715649;
		return (this.data[this.position * 1035703165 - 1] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 16)
				+ ((this.data[this.position * 1035703165 - 2] & 255) << 8));
	}

	/**
	 * Forward copy out of data; encryptRsa reads its plaintext through this.
	 */
	public void getBytesInto(byte[] dest, int offset, int length, byte dummy) {
		try {
			for (int index = offset; index < length + offset; index++) {
				dest[index] = this.data[(this.position -= 1691894315) * 1035703165 - 1];
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ar(" + ')');
		}
	}

	/**
	 * Big-endian 24-bit, sign-extended.
	 */
	public int getSmart24B() {
		this.position -= 780715649;
		int value = ((this.data[this.position * 1035703165 - 2] & 255) << 8) + ((this.data[this.position * 1035703165 - 3] & 255) << 16)
				+ (this.data[this.position * 1035703165 - 1] & 255);
		if (value > 8388607) {
			value -= 16777216;
		}

		return value;
	}

	public int getSmart24C() {
		this.position -= 780715649;
		int value = ((this.data[this.position * 1035703165 - 2] & 255) << 8) + ((this.data[this.position * 1035703165 - 3] & 255) << 16)
				+ (this.data[this.position * 1035703165 - 1] & 255);
		if (value > 8388607) {
			value -= 16777216;
		}

		return value;
	}

	public int getIntMixed6() {
		this.position += 1822357332;
		return (this.data[this.position * 1035703165 - 2] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 24)
				+ ((this.data[this.position * 1035703165 - 4] & 255) << 16) + ((this.data[this.position * 1035703165 - 1] & 255) << 8));
	}

	/**
	 * Reversed copy, like getBytesReverse.
	 */
	public void getBytesReverse2(byte[] dest, int offset, int length) {
		for (int index = offset + length - 1; index >= offset; index--) {
			dest[index] = this.data[(this.position -= 1691894315) * 1035703165 - 1];
		}

	}

	/**
	 * Plain big-endian int: bits 24-31 first.
	 */
	public int getIntMixed7() {
		this.position += 1822357332;
		return (this.data[this.position * 1035703165 - 1] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 16)
				+ ((this.data[this.position * 1035703165 - 4] & 255) << 24) + ((this.data[this.position * 1035703165 - 2] & 255) << 8));
	}

	/**
	 * Big-endian, 128 added to the low byte.
	 */
	public void putShortMixed2(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(128 + value);
	}

	public void putByteNegated3(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(0 - value);
	}

	/**
	 * Same -64..63 / -16384..16383 smart as getSmartBig.
	 */
	public int getSmartOffset() {
		return (this.data[this.position * 1035703165] & 255) < 128 ? this.getUnsignedByte((short) -27006) - 64
				: this.getUnsignedShortBE(1780791789) - 49152;
	}

	/**
	 * Takes a big-endian int as IEEE-754 float bits.
	 */
	public float getFloat(int dummy) {
		try {
			return Float.intBitsToFloat(this.getIntBigEndian(1883308175));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ax(" + ')');
		}
	}

	/**
	 * Six-byte value: unsigned short high, int low.
	 */
	public long getLong3() {
		long high = (long)this.getUnsignedShortBE(1780791789) & 4294967295L;
		long low = (long)this.getIntBigEndian(1383885956) & 4294967295L;
		return low + (high << 32L);
	}

	public long getLong4() {
		long high = (long)this.getUnsignedShortBE(1780791789) & 4294967295L;
		long low = (long)this.getIntBigEndian(1890329879) & 4294967295L;
		return low + (high << 32L);
	}

	/**
	 * Eight-byte big-endian value as two ints.
	 */
	public long getLong5() {
		long high = (long)this.getIntBigEndian(453137137) & 4294967295L;
		long low = (long)this.getIntBigEndian(771613256) & 4294967295L;
		return low + (high << 32L);
	}

	/**
	 * 1..8 big-endian bytes; throws for other counts before reading.
	 */
	public long getLongN(int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}

		long value = 0L;

		for (int shift = 8 * byteCount; shift >= 0; shift -= 8) {
			value |= (long)(this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255) << shift;
		}

		return value;
	}

	public long getLongN2(int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}

		long value = 0L;

		for (int shift = 8 * byteCount; shift >= 0; shift -= 8) {
			value |= (long)(this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255) << shift;
		}

		return value;
	}

	public long getLongN3(int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}

		long value = 0L;

		for (int shift = 8 * byteCount; shift >= 0; shift -= 8) {
			value |= (long)(this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255) << shift;
		}

		return value;
	}

	/**
	 * Float from big-endian bits, without wrapping.
	 */
	public float getFloat2() {
		return Float.intBitsToFloat(this.getIntBigEndian(1411015186));
	}

	/**
	 * A zero byte at the cursor is consumed and gives null; otherwise a zero-terminated string. An
	 * empty string written by putCStringPlain (a single zero byte) therefore reads back as null.
	 */
	public String getNullableString() {
		if (0 == this.data[this.position * 1035703165]) {
			this.position -= 1691894315;
			return null;
		} else {
			return this.getCString5((byte) -63);
		}
	}

	/**
	 * Release, with exceptions wrapped.
	 */
	public void releaseBuffer3(byte dummy) {
		try {
			if (null != this.data) {
				ByteReader.releaseBuffer(this.data, 1115758217);
			}

			this.data = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.t(" + ')');
		}
	}

	/**
	 * Little-endian int.
	 */
	public int getIntMixed3() {
		this.position += 1822357332;
		return ((this.data[this.position * 1035703165 - 3] & 255) << 8) + (((this.data[this.position * 1035703165 - 1] & 255) << 24)
				+ ((this.data[this.position * 1035703165 - 2] & 255) << 16)) + (this.data[this.position * 1035703165 - 4] & 255);
	}

	/**
	 * Zero-terminated Latin-1 text, no marker.
	 */
	public String getCString4() {
		int start = this.position * 1035703165;

		while (this.data[(this.position -= 1691894315) * 1035703165 - 1] != 0) {
		}

		int length = this.position * 1035703165 - start - 1;
		return 0 == length ? "" : Buffer.decodeLatin1(this.data, start, length, -378184672);
	}

	/**
	 * Same encoding as putSmart.
	 */
	public void putSmallBounded(int value) {
		if (value >= 0 && value < 128) {
			this.putByte(value, -1226870196);
		} else {
			if (value < 0 || value >= 32768) {
				throw new IllegalArgumentException();
			}

			this.putShortBigEndian(value + 32768, (short) -23176);
		}

	}

	/**
	 * Same read as getSizedString, without wrapping.
	 */
	public String getSizedString2() {
		String result;
		if (this.data[(this.position -= 1691894315) * 1035703165 - 1] != 0) {
			throw new IllegalStateException("");
		} else {
			int length = this.getVarInt2(-928006234);
			if (this.position * 1035703165 + length > this.data.length) {
				throw new IllegalStateException("");
			} else {
				String text = SpriteLoader2.decodeUtf8(this.data, this.position * 1035703165, length, -1612108805);
				this.position += -1691894315 * length;
				result = text;
				return result;
			}
		}
	}

	/**
	 * Forward copy out of data.
	 */
	public void getBytesB(byte[] dest, int offset, int length) {
		for (int index = offset; index < length + offset; index++) {
			dest[index] = this.data[(this.position -= 1691894315) * 1035703165 - 1];
		}

	}

	/**
	 * Unsigned smart 0..32767, the reverse of putSmart; getExtendedSmart adds up its chunks.
	 */
	public int getSmartSigned5(int dummy) {
		try {
			return (this.data[this.position * 1035703165] & 255) < 128 ? this.getUnsignedByte((short) 7448)
					: this.getUnsignedShortBE(1780791789) - 32768;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ae(" + ')');
		}
	}

	/**
	 * Release to pool, then clear the reference.
	 */
	public void releaseBuffer2() {
		if (null != this.data) {
			ByteReader.releaseBuffer(this.data, -1725171983);
		}

		this.data = null;
	}

	/**
	 * Same offset smart as getSmartBig.
	 */
	public int getSmartOffset2() {
		return (this.data[this.position * 1035703165] & 255) < 128 ? this.getUnsignedByte((short) -9889) - 64
				: this.getUnsignedShortBE(1780791789) - 49152;
	}

	/**
	 * Same as putLongVar.
	 */
	public void putLongWidth(long value, int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}

		for (int shift = 8 * byteCount; shift >= 0; shift -= 8) {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(int)(value >> shift);
		}

	}

	/**
	 * Little-endian signed short.
	 */
	public int getShortSignedD() {
		this.position += 911178666;
		int value = ((this.data[this.position * 1035703165 - 1] & 255) << 8) + (this.data[this.position * 1035703165 - 2] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Smart -1..32766, the same as getSmartSigned.
	 */
	public int getSmartSigned6() {
		return (this.data[this.position * 1035703165] & 255) < 128 ? this.getUnsignedByte((short) -22543) - 1
				: this.getUnsignedShortBE(1780791789) - 32769;
	}

	public int getSmartSigned7() {
		return (this.data[this.position * 1035703165] & 255) < 128 ? this.getUnsignedByte((short) -29379) - 1
				: this.getUnsignedShortBE(1780791789) - 32769;
	}

	/**
	 * Same chunk sum as getExtendedSmart, without wrapping.
	 */
	public int getExtendedSmart2() {
		int part;
		int total;
		for (total = 0; 32767 == (part = this.getSmartSigned5(-1343788640)); total += 32767) {
		}

		return total + part;
	}

	/**
	 * Null on a leading zero byte, else zero-terminated text.
	 */
	public String getNullableString2(int dummy) {
		try {
			if (0 == this.data[this.position * 1035703165]) {
				this.position -= 1691894315;
				return null;
			} else {
				return this.getCString5((byte) -38);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ad(" + ')');
		}
	}

	public int getSmartOrNeg2() {
		return this.data[this.position * 1035703165] < 0 ? this.getIntBigEndian(1157604168) & 2147483647
				: this.getUnsignedShortBE(1780791789);
	}

	/**
	 * Writes value as a single byte at position - value - 1, leaving the cursor where it is: a
	 * one-byte length back-filled before value body bytes, value 0..255.
	 */
	public void putNegativeByte(int value, int dummy) {
		try {
			if (value < 0 || value > 255) {
				throw new IllegalArgumentException();
			}

			this.data[this.position * 1035703165 - value - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.a(" + ')');
		}
	}

	/**
	 * Big smart with no -1 mapping.
	 */
	public int getSmartOrNeg3() {
		return this.data[this.position * 1035703165] < 0 ? this.getIntBigEndian(1151885909) & 2147483647
				: this.getUnsignedShortBE(1780791789);
	}

	/**
	 * Big smart, 32767 read as -1.
	 */
	public int getSmartOrMinusOne2() {
		if (this.data[this.position * 1035703165] < 0) {
			return this.getIntBigEndian(1027059777) & 2147483647;
		} else {
			int value = this.getUnsignedShortBE(1780791789);
			return 32767 == value ? -1 : value;
		}
	}

	/**
	 * Same encoding as putVarInt.
	 */
	void putVarIntD(int value) {
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					if (0 != (value & 0xF0000000)) {
						this.putByte(value >>> 28 | 128, -1745579343);
					}

					this.putByte(value >>> 21 | 128, -2084476141);
				}

				this.putByte(value >>> 14 | 128, -1226408384);
			}

			this.putByte(value >>> 7 | 128, -1905598473);
		}

		this.putByte(value & 127, -1336330046);
	}

	/**
	 * Big-endian int; every cipher loop writes its two result words back through this.
	 */
	public void putIntBE2(int value, byte dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.m(" + ')');
		}
	}

	/** Big-endian int write (same as putIntBE2). */
	public void putInt(int value, byte dummy) {
		this.putIntBE2(value, dummy);
	}

	/**
	 * Inverse rounds over whole 8-byte blocks from 0 up to the cursor; the cursor ends at the end
	 * of the last whole block instead of being restored.
	 */
	public void decryptXteaAll(int[] key) {
		int blockCount = this.position * 1035703165 / 8;
		this.position = 0;

		for (int block = 0; block < blockCount; block++) {
			int v0 = this.getIntBigEndian(1214064718);
			int v1 = this.getIntBigEndian(2013831179);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				// Here v0 + (...) is written first, but addition commutes, so these rounds match
				// decryptXtea's.
				v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
				sum -= delta;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
			}

			this.position -= -650252632;
			this.putIntBE2(v0, (byte) 121);
			this.putIntBE2(v1, (byte) 121);
		}

	}

	/**
	 * Same as decryptXteaAll.
	 */
	public void decryptXteaAll2(int[] key) {
		int blockCount = this.position * 1035703165 / 8;
		this.position = 0;

		for (int block = 0; block < blockCount; block++) {
			int v0 = this.getIntBigEndian(1896319163);
			int v1 = this.getIntBigEndian(795671354);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
				sum -= delta;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
			}

			this.position -= -650252632;
			this.putIntBE2(v0, (byte) 121);
			this.putIntBE2(v1, (byte) 121);
		}

	}

	/**
	 * Little-endian int.
	 */
	public int getIntMixed10(byte dummy) {
		try {
			this.position += 1822357332;
			return (this.data[this.position * 1035703165 - 4] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 8)
					+ (((this.data[this.position * 1035703165 - 1] & 255) << 24) + ((this.data[this.position * 1035703165 - 2] & 255) << 16)));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.cj(" + ')');
		}
	}

	/**
	 * Little-endian signed short.
	 */
	public int getShortSignedE() {
		this.position += 911178666;
		int value = ((this.data[this.position * 1035703165 - 1] & 255) << 8) + (this.data[this.position * 1035703165 - 2] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Forward rounds over whole blocks from 0 up to the cursor; decryptXteaAll with the same key
	 * undoes them. The cursor ends at the last whole block.
	 */
	public void encryptXteaAll(int[] key) {
		int blockCount = this.position * 1035703165 / 8;
		this.position = 0;

		for (int block = 0; block < blockCount; block++) {
			int v0 = this.getIntBigEndian(456629490);
			int v1 = this.getIntBigEndian(1281100630);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
				sum += delta;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
			}

			this.position -= -650252632;
			this.putIntBE2(v0, (byte) 121);
			this.putIntBE2(v1, (byte) 121);
		}

	}

	/**
	 * Big-endian unsigned 24-bit value.
	 */
	public int getSmart24D() {
		this.position -= 780715649;
		return (this.data[this.position * 1035703165 - 1] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 16)
				+ ((this.data[this.position * 1035703165 - 2] & 255) << 8));
	}

	/**
	 * Same trailing-CRC check as checkCrc.
	 */
	public boolean verifyChecksumB() {
		this.position -= 1822357332;
		int crc = DataDecoder.crc32(this.data, 0, this.position * 1035703165, -661170576);
		if (this.getIntBigEndian(443189597) == crc) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Stores value + 128.
	 */
	public void putByteAdd128B(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value + 128);
	}

	/**
	 * Space for putDelimitedString's layout: marker, one byte per char, terminator.
	 */
	public static int cStringLength2(String text) {
		return 2 + text.length();
	}

	/**
	 * Takes a zero-filled array of exactly size bytes from the pool.
	 */
	public ByteReader(int size) {
		try {
			this.data = ByteReader.takeBufferChecked(size, (byte) -91);
			this.position = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.<init>(" + ')');
		}
	}

	/**
	 * Stores the negation of value.
	 */
	public void putByteNeg(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(0 - value);
	}

	/** The negated byte in the dummy-taking form (= putByteNeg3). */
	public void putByteNeg(int value, int dummy) {
		putByteNeg3(value, dummy);
	}

	public void putByteNeg2(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(0 - value);
	}

	/**
	 * Stores 128 - value.
	 */
	public void putByte128Neg(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(128 - value);
	}

	/**
	 * Undoes putByteAdd128, unsigned.
	 */
	public int getByteSub128Unsigned() {
		return this.data[(this.position -= 1691894315) * 1035703165 - 1] - 128 & 255;
	}

	public int getByteSub128Unsigned2() {
		return this.data[(this.position -= 1691894315) * 1035703165 - 1] - 128 & 255;
	}

	/**
	 * Undoes putByteNegated, unsigned.
	 */
	public int getNegUnsignedByte2() {
		return 0 - this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255;
	}

	public int getNegUnsignedByte3() {
		return 0 - this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255;
	}

	/**
	 * Undoes putByte128Neg, unsigned.
	 */
	public int getByte128Neg() {
		return 128 - this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255;
	}

	public int getByte128Neg2() {
		return 128 - this.data[(this.position -= 1691894315) * 1035703165 - 1] & 255;
	}

	/**
	 * Null on a leading zero, else zero-terminated text.
	 */
	public String getNullableString3() {
		if (0 == this.data[this.position * 1035703165]) {
			this.position -= 1691894315;
			return null;
		} else {
			return this.getCString5((byte) -9);
		}
	}

	public byte getByteSub128B() {
		return (byte)(this.data[(this.position -= 1691894315) * 1035703165 - 1] - 128);
	}

	/**
	 * Text plus zero terminator, no marker.
	 */
	public void putCStringF(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}

		this.position += PacketCodec.encodeWindows1252(text, 0, text.length(), this.data, 1035703165 * this.position, (byte) 29) * -1691894315;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = 0;
	}

	public byte getByteNegB() {
		return (byte)(0 - this.data[(this.position -= 1691894315) * 1035703165 - 1]);
	}

	/**
	 * Writes 7-bit groups most significant first, with 128 set on every byte but the last;
	 * getVarInt reads it back. Example: 300 becomes 0x82 0x2C, and 100 a single byte.
	 */
	void putVarInt(int value, int dummy) {
		try {
			if ((value & -128) != 0) {
				if ((value & -16384) != 0) {
					if ((value & -2097152) != 0) {
						// The outer test only passes when bits 28-31 are nonzero, so values of
						// 2^28 and up, and every negative int, take five bytes.
						if (0 != (value & 0xF0000000)) {
							this.putByte(value >>> 28 | 128, -1738618409);
						}

						this.putByte(value >>> 21 | 128, -1199909141);
					}

					this.putByte(value >>> 14 | 128, -1518517948);
				}

				this.putByte(value >>> 7 | 128, -1804436966);
			}

			this.putByte(value & 127, -2138372210);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.al(" + ')');
		}
	}

	/**
	 * Despite taking no range, decrypts from 0 up to the cursor in whole 8-byte blocks and leaves
	 * the cursor at the last block's end.
	 */
	public void decryptXteaRange(int[] key, int dummy) {
		try {
			int blockCount = this.position * 1035703165 / 8;
			this.position = 0;

			for (int block = 0; block < blockCount; block++) {
				int v0 = this.getIntBigEndian(1150952395);
				int v1 = this.getIntBigEndian(2010754844);
				int sum = -957401312;
				int delta = -1640531527;
				int rounds = 32;

				while (rounds-- > 0) {
					v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
					sum -= delta;
					v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + key[sum & 3];
				}

				this.position -= -650252632;
				this.putIntBE2(v0, (byte) 121);
				this.putIntBE2(v1, (byte) 121);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bb(" + ')');
		}
	}

	/**
	 * Little-endian short.
	 */
	public void putShortLEB(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	public byte getByteNegC() {
		return (byte)(0 - this.data[(this.position -= 1691894315) * 1035703165 - 1]);
	}

	/**
	 * Big-endian, 128 added to the low byte.
	 */
	public void putShortMixed3(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(128 + value);
	}

	/**
	 * Little-endian, 128 added to the low byte; the two copies below are the same write.
	 */
	public void putShortAdd128Mixed(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value + 128);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	public void putShortAdd128Mixed2(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value + 128);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	public void putShortAdd128Mixed3(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value + 128);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	/**
	 * Big-endian signed short.
	 */
	public int getShortSignedF() {
		this.position += 911178666;
		int value = ((this.data[this.position * 1035703165 - 2] & 255) << 8) + (this.data[this.position * 1035703165 - 1] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Big smart, no -1 mapping.
	 */
	public int getSmartOrNeg4() {
		return this.data[this.position * 1035703165] < 0 ? this.getIntBigEndian(2113671555) & 2147483647
				: this.getUnsignedShortBE(1780791789);
	}

	/**
	 * Despite the name, the first byte is the low byte: a little-endian unsigned short, as in
	 * getShortBEC.
	 */
	public int getShortBEB() {
		this.position += 911178666;
		return (this.data[this.position * 1035703165 - 2] & 255) + ((this.data[this.position * 1035703165 - 1] & 255) << 8);
	}

	public int getShortBEC() {
		this.position += 911178666;
		return (this.data[this.position * 1035703165 - 2] & 255) + ((this.data[this.position * 1035703165 - 1] & 255) << 8);
	}

	/**
	 * Big smart, no -1 mapping, with wrapped exceptions.
	 */
	public int getSmartOrNeg5(int dummy) {
		try {
			return this.data[this.position * 1035703165] < 0 ? this.getIntBigEndian(1636008176) & 2147483647
					: this.getUnsignedShortBE(1780791789);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ao(" + ')');
		}
	}

	/**
	 * Big-endian, 128 taken off the low byte.
	 */
	public int getShortMixedB() {
		this.position += 911178666;
		return (this.data[this.position * 1035703165 - 1] - 128 & 255) + ((this.data[this.position * 1035703165 - 2] & 255) << 8);
	}

	public int getShortMixedC() {
		this.position += 911178666;
		return (this.data[this.position * 1035703165 - 1] - 128 & 255) + ((this.data[this.position * 1035703165 - 2] & 255) << 8);
	}

	/**
	 * Little-endian, 128 taken off the low byte.
	 */
	public int getShortMixedD() {
		this.position += 911178666;
		return ((this.data[this.position * 1035703165 - 1] & 255) << 8) + (this.data[this.position * 1035703165 - 2] - 128 & 255);
	}

	/**
	 * Signed 128 minus the stored byte.
	 */
	public byte getByteNegD() {
		return (byte)(128 - this.data[(this.position -= 1691894315) * 1035703165 - 1]);
	}

	public int getShortMixedE() {
		this.position += 911178666;
		return ((this.data[this.position * 1035703165 - 1] & 255) << 8) + (this.data[this.position * 1035703165 - 2] - 128 & 255);
	}

	/**
	 * Little-endian signed short.
	 */
	public int getShortSignedG() {
		this.position += 911178666;
		int value = ((this.data[this.position * 1035703165 - 1] & 255) << 8) + (this.data[this.position * 1035703165 - 2] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	public int getShortSignedH() {
		this.position += 911178666;
		int value = ((this.data[this.position * 1035703165 - 1] & 255) << 8) + (this.data[this.position * 1035703165 - 2] & 255);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Forward rounds over [start, end) in whole 8-byte blocks; the cursor is restored afterwards.
	 */
	public void encryptXteaRange(int[] key, int start, int end) {
		int savedPosition = this.position * 1035703165;
		this.position = start * -1691894315;
		int blockCount = (end - start) / 8;

		for (int block = 0; block < blockCount; block++) {
			int v0 = this.getIntBigEndian(746487756);
			int v1 = this.getIntBigEndian(1222582548);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;

			while (rounds-- > 0) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
				sum += delta;
				v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + key[sum >>> 11 & 3];
			}

			this.position -= -650252632;
			this.putIntBE2(v0, (byte) 121);
			this.putIntBE2(v1, (byte) 121);
		}

		this.position = savedPosition * -1691894315;
	}

	public void putShortLEC(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	/**
	 * Big-endian, 128 taken off the low byte, signed.
	 */
	public int getShortSignedI() {
		this.position += 911178666;
		int value = (this.data[this.position * 1035703165 - 1] - 128 & 255) + ((this.data[this.position * 1035703165 - 2] & 255) << 8);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	public int getShortSignedJ() {
		this.position += 911178666;
		int value = (this.data[this.position * 1035703165 - 1] - 128 & 255) + ((this.data[this.position * 1035703165 - 2] & 255) << 8);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Plain big-endian 24-bit write.
	 */
	public void putMedium4(int value, byte dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.w(" + ')');
		}
	}

	/**
	 * Little-endian, 128 taken off the low byte, signed.
	 */
	public int getShortSignedK() {
		this.position += 911178666;
		int value = (this.data[this.position * 1035703165 - 2] - 128 & 255) + ((this.data[this.position * 1035703165 - 1] & 255) << 8);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	public int getShortSignedL() {
		this.position += 911178666;
		int value = (this.data[this.position * 1035703165 - 2] - 128 & 255) + ((this.data[this.position * 1035703165 - 1] & 255) << 8);
		if (value > 32767) {
			value -= 65536;
		}

		return value;
	}

	/**
	 * Mixed three-byte order, as in putMedium.
	 */
	public void putMediumB(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	/**
	 * Big-endian unsigned short.
	 */
	public int getShortBEB2() {
		this.position += 911178666;
		return ((this.data[this.position * 1035703165 - 2] & 255) << 8) + (this.data[this.position * 1035703165 - 1] & 255);
	}

	public void putMediumC(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	/**
	 * Reads putMedium's mixed order.
	 */
	public int getSmart24E() {
		this.position -= 780715649;
		return ((this.data[this.position * 1035703165 - 3] & 255) << 16) + ((this.data[this.position * 1035703165 - 1] & 255) << 8)
				+ (this.data[this.position * 1035703165 - 2] & 255);
	}

	public int getSmart24F() {
		this.position -= 780715649;
		return ((this.data[this.position * 1035703165 - 3] & 255) << 16) + ((this.data[this.position * 1035703165 - 1] & 255) << 8)
				+ (this.data[this.position * 1035703165 - 2] & 255);
	}

	/**
	 * Same count as cStringLength.
	 */
	public static int cStringLength3(String text) {
		return 1 + text.length();
	}

	/**
	 * Same order as putIntMixed.
	 */
	public void putIntMixed3(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
	}

	/**
	 * Same order as putIntMixed2.
	 */
	public void putIntMixed4(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
	}

	/**
	 * Little-endian int.
	 */
	public int getIntMixed11() {
		this.position += 1822357332;
		return (this.data[this.position * 1035703165 - 4] & 255) + (((this.data[this.position * 1035703165 - 3] & 255) << 8)
				+ (((this.data[this.position * 1035703165 - 1] & 255) << 24) + ((this.data[this.position * 1035703165 - 2] & 255) << 16)));
	}

	/**
	 * Reads putIntMixed's order.
	 */
	public int getIntMixed12() {
		this.position += 1822357332;
		return (this.data[this.position * 1035703165 - 3] & 255) + (((this.data[this.position * 1035703165 - 2] & 255) << 24)
				+ ((this.data[this.position * 1035703165 - 1] & 255) << 16) + ((this.data[this.position * 1035703165 - 4] & 255) << 8));
	}

	public int getIntMixed13() {
		this.position += 1822357332;
		return (this.data[this.position * 1035703165 - 3] & 255) + (((this.data[this.position * 1035703165 - 2] & 255) << 24)
				+ ((this.data[this.position * 1035703165 - 1] & 255) << 16) + ((this.data[this.position * 1035703165 - 4] & 255) << 8));
	}

	public int getIntMixed14() {
		this.position += 1822357332;
		return (this.data[this.position * 1035703165 - 3] & 255) + (((this.data[this.position * 1035703165 - 2] & 255) << 24)
				+ ((this.data[this.position * 1035703165 - 1] & 255) << 16) + ((this.data[this.position * 1035703165 - 4] & 255) << 8));
	}

	/**
	 * Zero-terminated Latin-1 text from the cursor, no marker; a missing terminator runs off the
	 * array and throws.
	 */
	public String getCString5(byte dummy) {
		try {
			int start = this.position * 1035703165;

			while (this.data[(this.position -= 1691894315) * 1035703165 - 1] != 0) {
			}

			// The scan stops one past the zero, so the minus 1 leaves the terminator out of the
			// length.
			int length = this.position * 1035703165 - start - 1;
			return 0 == length ? "" : Buffer.decodeLatin1(this.data, start, length, -378184672);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.ab(" + ')');
		}
	}

	/**
	 * Little-endian int.
	 */
	public void putIntLE6(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
	}

	/**
	 * Stores the negation of value, with exceptions wrapped.
	 */
	public void putByteNeg3(int value, int dummy) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(0 - value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aid.bc(" + ')');
		}
	}

	/**
	 * Reversed copy.
	 */
	public void getBytesReverse3(byte[] dest, int offset, int length) {
		for (int index = offset + length - 1; index >= offset; index--) {
			dest[index] = this.data[(this.position -= 1691894315) * 1035703165 - 1];
		}

	}

	/**
	 * Little-endian int.
	 */
	public void putIntLE7(int value) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) value;
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 8);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 16);
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte)(value >> 24);
	}

	// Reads under the names the definition decoders call them by; each delegates to the read it names.

	/** Two-byte big-endian unsigned value; the same read as getUnsignedShortBE. */
	public int readUnsignedShort(int dummy) {
		return this.getUnsignedShortBE(dummy);
	}

	/** Two-byte big-endian unsigned value; the same read as getUnsignedShortBE. */
	public int readUShort(int dummy) {
		return this.getUnsignedShortBE(dummy);
	}

	/** One unsigned byte; the same read as getUnsignedByte. */
	public int readUnsignedByte(short dummy) {
		return this.getUnsignedByte(dummy);
	}

	/** One unsigned byte; the same read as getUnsignedByte. */
	public int readUnsignedByte(byte dummy) {
		return this.getUnsignedByte((short) dummy);
	}

	/**
	 * A model id: two-or-four-byte big smart, 32767 read as -1; the same read as
	 * getSmartOrMinusOne, whose byte check argument the callers pass (they test the id for -1).
	 */
	public int readUByte(byte dummy) {
		return this.getSmartOrMinusOne(dummy);
	}

	/** One unsigned byte (an opcode); the same read as getUnsignedByte. */
	public int readSmall(short dummy) {
		return this.getUnsignedByte(dummy);
	}

	/** One signed byte; the same read as getByte. */
	public byte readByte(short dummy) {
		return this.getByte(dummy);
	}

	/** Two-byte big-endian signed value; the same read as getShortSignedB. */
	public int readShort(int dummy) {
		return this.getShortSignedB(dummy);
	}

	/** Two-byte big-endian signed value; the same read as getShortSignedB. */
	public int readSignedShort(int dummy) {
		return this.getShortSignedB(dummy);
	}

	/**
	 * One unsigned byte: the callers pass getUnsignedByte's short check argument (counts, flags,
	 * opcodes below 128), not a smart.
	 */
	public int readSmart(short dummy) {
		return this.getUnsignedByte(dummy);
	}

	/** One-or-two-byte unsigned smart; the same read as getSmartSigned5, whose check argument the callers pass. */
	public int readSmart(int dummy) {
		return this.getSmartSigned5(dummy);
	}

	/** Four-byte big-endian value; the same read as getIntBigEndian. */
	public int readInt(int dummy) {
		return this.getIntBigEndian(dummy);
	}

	/** One unsigned byte: the callers pass getUnsignedByte's short check argument. */
	public int readInt(short dummy) {
		return this.getUnsignedByte(dummy);
	}

	/**
	 * Three-byte big-endian value (a param key); the same read as getMedium1. The callers' check
	 * arguments take both signs, which getIntBigEndian's never do.
	 */
	public int readIntSigned(int dummy) {
		return this.getMedium1(dummy);
	}

	/** Three-byte big-endian unsigned value; the same read as getMedium1. */
	public int readMedium(int dummy) {
		return this.getMedium1(dummy);
	}

	/** A model or sprite id: two-or-four-byte big smart, 32767 read as -1; the same read as getSmartOrMinusOne. */
	public int readId(byte dummy) {
		return this.getSmartOrMinusOne(dummy);
	}

	/** Two-or-four-byte big smart, 32767 read as -1; the same read as getSmartOrMinusOne. */
	public int readBigSmart(byte dummy) {
		return this.getSmartOrMinusOne(dummy);
	}

	/** Zero-terminated string; the same read as getCString5. */
	public String readString(byte dummy) {
		return this.getCString5(dummy);
	}

	/** Zero marker, then a zero-terminated string; the same read as getCString, whose int check argument the callers pass. */
	public String readString(int dummy) {
		return this.getCString(dummy);
	}

	/** Zero-terminated string; the same read as getCString5. */
	public String readStringTerminated(byte dummy) {
		return this.getCString5(dummy);
	}

	/** Zero marker, then a zero-terminated string; the same read as getCString, whose int check argument the callers pass. */
	public String readStringLine(int dummy) {
		return this.getCString(dummy);
	}

	/** A model or sprite id: two-or-four-byte big smart, 32767 read as -1; the same read as getSmartOrMinusOne. */
	public int readSmartId(byte dummy) {
		return this.getSmartOrMinusOne(dummy);
	}

	/** Zero marker, then a zero-terminated string (a string param value); the same read as getCString. */
	public String readParamString(int dummy) {
		return this.getCString(dummy);
	}

	/** One unsigned byte: the reads called readShort with a short check argument are getUnsignedByte's (array indexes, type codes). */
	public int readShort(short dummy) {
		return this.getUnsignedByte(dummy);
	}

	/** Zero-terminated string; the same read as getCString5. */
	public String getNullTerminatedString(byte dummy) {
		return this.getCString5(dummy);
	}

	/** The update mask of an actor update block, an unsigned short (its check argument is getUnsignedShortBE's). */
	public int readMask(int dummy) {
		return this.getUnsignedShortBE(dummy);
	}

	/** One unsigned byte; the same read as getUnsignedByte. */
	public int readUByte(short dummy) {
		return this.getUnsignedByte(dummy);
	}

	// The pool of byte arrays the buffers take their storage from and hand it back to.

	/** Released arrays by length; each list keeps at most POOL_LIMIT arrays. */
	static final java.util.Map<Integer, java.util.ArrayDeque<byte[]>> pool = new java.util.HashMap<Integer, java.util.ArrayDeque<byte[]>>();

	/** Most arrays kept for one length. */
	static final int POOL_LIMIT = 50;

	/**
	 * An array of exactly size bytes: a released one of that length when the pool holds one,
	 * cleared first when clear is set, otherwise a new one.
	 */
	static byte[] borrowBuffer(int size, boolean clear, int dummy) {
		// Only the lookup and removal run under the lock; a new array is created outside it.
		synchronized (pool) {
			java.util.ArrayDeque<byte[]> free = pool.get(Integer.valueOf(size));
			if (free != null && !free.isEmpty()) {
				byte[] data = free.pop();
				if (clear) {
					// Only reused arrays need this; new Java arrays start zero-filled.
					java.util.Arrays.fill(data, (byte) 0);
				}
				return data;
			}
		}
		// Reached when no array of this length is pooled; a negative size throws
		// NegativeArraySizeException here.
		return new byte[size];
	}

	/** An array of exactly size bytes from the pool, cleared; the same as borrowBuffer(size, true). */
	static byte[] takeBufferChecked(int size, byte dummy) {
		return borrowBuffer(size, true, 0);
	}

	/** Hands an array back to the pool; it must not be used afterwards. */
	static void releaseBuffer(byte[] data, int dummy) {
		synchronized (pool) {
			// Arrays are grouped by exact length, so only a later request of that same size gets
			// this one back.
			java.util.ArrayDeque<byte[]> free = pool.get(Integer.valueOf(data.length));
			if (free == null) {
				free = new java.util.ArrayDeque<byte[]>();
				pool.put(Integer.valueOf(data.length), free);
			}
			// Once a length already has POOL_LIMIT arrays, a further one is not kept.
			if (free.size() < POOL_LIMIT) {
				free.push(data);
			}
		}
	}

	/** A float; the same read as getFloat. */
	public float readFloat(int dummy) {
		return this.getFloat(dummy);
	}

	/** Two-byte big-endian unsigned value; the same read as getUnsignedShortBE. */
	public int getUnsignedShort(int dummy) {
		return this.getUnsignedShortBE(dummy);
	}

	/** One unsigned byte (a short check argument); the same read as getUnsignedByte. */
	public int readUnsigned(short dummy) {
		return this.getUnsignedByte(dummy);
	}
}
