package unnamed;

/**
 * A byte buffer whose keyed reads and writes offset each byte by the next KeyStream value. It also
 * has a separate bit cursor, whose reads use the raw bytes without the key.
 */
public class PacketBuffer extends ByteReader {

	KeyStream keyStream;
	/**
	 * Entry n has the low n bits set, for n from 0 to 32. Entry 32 is -1.
	 */
	final static int[] BIT_MASKS = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};

	// Stored multiplied by a constant key, like position.
	int bitPosition;

	public int readUnsignedSmart() {
		// Subtracting 1691894315 from the stored position advances the decoded position by one.
		// The byte used is the one at the old position.
		int firstByte = this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(1705281169) & 255;
		// Below 128 the value is one byte. Otherwise it uses two bytes with the top bit dropped:
		// 0x81 0x02 gives 258, and the range is 0..32767.
		return firstByte < 128 ? firstByte : (firstByte - 128 << 8) + (this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(-1205413204) & 255);
	}

	public void setCipher(KeyStream stream, int flag) {
		try {
			this.keyStream = stream;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.jj(" + ')');
		}
	}

	public void writeByteAdd(int val, int flag) {
		try {
			this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) (val + this.keyStream.nextKey(-697917290));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.jc(" + ')');
		}
	}

	public int readKeyedByte(int flag) {
		try {
			return this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(1635391369) & 255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.jm(" + ')');
		}
	}

	public boolean isLargeNext(int x) {
		try {
			// Uses peekKey and leaves the position alone, so nothing is consumed. True means the
			// next smart value takes two bytes.
			return (this.data[this.position * 1035703165] - this.keyStream.peekKey(-2101730394) & 255) >= 128;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.jf(" + ')');
		}
	}

	public void readKeyedBytes(byte[] out, int offset, int length) {
		for (int i = 0; i < length; i++) {
			out[offset + i] = (byte) (this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(-2068073088));
		}
	}

	public void readKeyedBytesInto(byte[] dest, int offset, int length, byte flag) {
		try {
			for (int i = 0; i < length; i++) {
				dest[offset + i] = (byte) (this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(-26460156));
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.jo(" + ')');
		}
	}

	public void beginBits(int z) {
		try {
			// Starts the bit cursor at the current byte boundary.
			this.bitPosition = 300606280 * this.position;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.jy(" + ')');
		}
	}

	/**
	 * Reads 1..32 bits most-significant first. From bit 3, a 7-bit read takes the low 5 bits of
	 * one byte shifted left 2, then the top 2 bits of the next byte.
	 */
	public int readBits(int bits, int z) {
		try {
			int src = -1861702667 * this.bitPosition >> 3;
			int shr = 8 - (-1861702667 * this.bitPosition & 7);
			int bv = 0;
			this.bitPosition += bits * -1857656739;

			while (bits > shr) {
				// The mask clears the sign extension from the byte.
				bv += (this.data[src++] & BIT_MASKS[shr]) << bits - shr;
				bits -= shr;
				shr = 8;
			}

			if (bits == shr) {
				bv += this.data[src] & BIT_MASKS[shr];
			} else {
				bv += this.data[src] >> shr - bits & BIT_MASKS[bits];
			}

			return bv;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.jv(" + ')');
		}
	}

	public void endBitAccess(byte flag) {
		try {
			// Rounds up to the next whole byte: 13 bits consumed gives position 2.
			this.position = -1691894315 * ((-1861702667 * this.bitPosition + 7) / 8);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.jq(" + ')');
		}
	}

	public int bitsRemaining(int length, int z) {
		try {
			// length is in bytes. The result goes negative once more bits were read than length
			// holds.
			return length * 8 - -1861702667 * this.bitPosition;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.jp(" + ')');
		}
	}

	public PacketBuffer(int capacity) {
		super(capacity);
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.<init>(" + ')');
		}
	}

	public int readBitsUnchecked(int bits) {
		int src = -1861702667 * this.bitPosition >> 3;
		int shr = 8 - (-1861702667 * this.bitPosition & 7);
		int bv = 0;
		this.bitPosition += bits * -1857656739;
		while (bits > shr) {
			bv += (this.data[src++] & BIT_MASKS[shr]) << bits - shr;
			bits -= shr;
			shr = 8;
		}
		if (bits == shr) {
			bv += this.data[src] & BIT_MASKS[shr];
		} else {
			bv += this.data[src] >> shr - bits & BIT_MASKS[bits];
		}
		return bv;
	}

	public void assignCipher(KeyStream stream) {
		this.keyStream = stream;
	}

	public void writeKeyedByte(int b) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) (b + this.keyStream.nextKey(-30679227));
	}

	public int readSmartUnsigned() {
		int b = this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(693225652) & 255;
		return b < 128 ? b : (b - 128 << 8) + (this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(-1507919312) & 255);
	}

	public int readOffsetByte() {
		return this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(1125194365) & 255;
	}

	public int readKeyByte() {
		return this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(596250958) & 255;
	}

	public boolean hasLargeNext() {
		return (this.data[this.position * 1035703165] - this.keyStream.peekKey(2090406929) & 255) >= 128;
	}

	public boolean checkLargeNext() {
		return (this.data[this.position * 1035703165] - this.keyStream.peekKey(-1558127793) & 255) >= 128;
	}

	public boolean nextIsLarge() {
		return (this.data[this.position * 1035703165] - this.keyStream.peekKey(-1174757040) & 255) >= 128;
	}

	public void markPosition() {
		this.bitPosition = 300606280 * this.position;
	}

	public void readOffsetBytes(byte[] out, int offset, int length) {
		for (int i = 0; i < length; i++) {
			out[offset + i] = (byte) (this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(-793510756));
		}
	}

	public void readRevBytes(byte[] out, int offset, int length) {
		for (int i = 0; i < length; i++) {
			out[offset + i] = (byte) (this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(-1283171647));
		}
	}

	public int readSmartChecked(int z) {
		try {
			int v = this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(-774595788) & 255;
			return v < 128 ? v : (v - 128 << 8) + (this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(171365339) & 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apn.je(" + ')');
		}
	}

	public void alignBytes() {
		this.position = -1691894315 * ((-1861702667 * this.bitPosition + 7) / 8);
	}

	public int readBitsBare(int bits) {
		int src = -1861702667 * this.bitPosition >> 3;
		int shr = 8 - (-1861702667 * this.bitPosition & 7);
		int bv = 0;
		this.bitPosition += bits * -1857656739;
		while (bits > shr) {
			bv += (this.data[src++] & BIT_MASKS[shr]) << bits - shr;
			bits -= shr;
			shr = 8;
		}
		if (bits == shr) {
			bv += this.data[src] & BIT_MASKS[shr];
		} else {
			bv += this.data[src] >> shr - bits & BIT_MASKS[bits];
		}
		return bv;
	}

	public int readNegOffsetByte() {
		return this.data[(this.position -= 1691894315) * 1035703165 - 1] - this.keyStream.nextKey(-1163666122) & 255;
	}

	public void skipToByteBoundary() {
		this.position = -1691894315 * ((-1861702667 * this.bitPosition + 7) / 8);
	}

	public void syncBitPosition() {
		this.position = -1691894315 * ((-1861702667 * this.bitPosition + 7) / 8);
	}

	public void writeKeyedSmall(int b) {
		this.data[(this.position -= 1691894315) * 1035703165 - 1] = (byte) (b + this.keyStream.nextKey(110537284));
	}

}
