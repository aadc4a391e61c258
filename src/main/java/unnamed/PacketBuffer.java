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


	// Thin delegating forms: the names and dummies under which callers read and write this buffer.

	/** 1 or 2 byte unsigned smart. */
	public int readSmallUShort(int dummy) {
		return getSmartSigned5(dummy);
	}

	/** Unsigned byte stored negated. */
	public int readLength(int dummy) {
		return getNegUnsignedByte(dummy);
	}

	/** Unsigned byte stored negated. */
	public int readUnsignedByteC(int dummy) {
		return getNegUnsignedByte(dummy);
	}

	/** Unsigned byte stored negated. */
	public int readUnsignedByteNeg(int dummy) {
		return getNegUnsignedByte(dummy);
	}

	/** Unsigned byte stored negated (same dummy as getNegUnsignedByte). */
	public int readShortAdd(int dummy) {
		return getNegUnsignedByte(dummy);
	}

	/** Unsigned big-endian short. */
	public int readUShortB(int dummy) {
		return getUnsignedShortBE(dummy);
	}

	/** Unsigned big-endian short. */
	public int readMask(int dummy) {
		return getUnsignedShortBE(dummy);
	}

	/** Unsigned big-endian short. */
	public int readUnsignedShortD(int dummy) {
		return getUnsignedShortBE(dummy);
	}

	/** Unsigned little-endian short. */
	public int readUnsignedShortC(int dummy) {
		return getShortLE(dummy);
	}

	/** Unsigned little-endian short. */
	public int readUnsignedShortLE(int dummy) {
		return getShortLE(dummy);
	}

	/** Starts the bit cursor. */
	public void startBitAccess(int dummy) {
		beginBits(dummy);
	}

	/** Unsigned byte stored plus 128. */
	public int readUnsignedByteA(byte dummy) {
		return getUnsignedByteSub128(dummy);
	}

	/** Unsigned byte stored plus 128. */
	public int readUnsignedByteSub(byte dummy) {
		return getUnsignedByteSub128(dummy);
	}

	/** Unsigned byte stored plus 128. */
	public int readUnsignedByteAdd(byte dummy) {
		return getUnsignedByteSub128(dummy);
	}

	/** Unsigned byte stored as 128 minus the value. */
	public int readUnsignedByteS(byte dummy) {
		return getByteNeg128Unsigned(dummy);
	}

	/** Signed byte stored plus 128. */
	public byte readByteA(byte dummy) {
		return getByteSub128(dummy);
	}

	/** Signed byte stored plus 128. */
	public byte readByteAdd(byte dummy) {
		return getByteSub128(dummy);
	}

	/** Signed byte stored plus 128. */
	public byte readByteSub(int dummy) {
		return getByteSub128((byte) dummy);
	}

	/** Signed byte stored negated. */
	public byte readByteC(byte dummy) {
		return getByteNegated2(dummy);
	}

	/** Signed byte: called with (short) 256, the dummy of every getByte call. */
	public byte readByteC(short dummy) {
		return getByte(dummy);
	}

	/** Signed byte stored negated. */
	public byte readByteNeg(byte dummy) {
		return getByteNegated2(dummy);
	}

	/** Signed byte stored as 128 minus the value. */
	public byte readByteS(byte dummy) {
		return getByteNeg128(dummy);
	}

	/** Signed byte. */
	public byte readByteB(int dummy) {
		return getByte((short) dummy);
	}

	/** Signed byte. */
	public byte readByteSigned(byte dummy) {
		return getByte((short) dummy);
	}

	/** Signed byte. */
	public byte readSmallByte(byte dummy) {
		return getByte((short) dummy);
	}

	/** Signed byte (the short dummy (short) 256 is getByte's). */
	public byte readUShortAlt(short dummy) {
		return getByte(dummy);
	}

	/**
	 * Unsigned byte: the same read as readUnsignedByteA (ByteReader2.decodeUpdate, the twin of the
	 * PlayerSync update-block decoders, calls readUnsignedByteA at each place PlayerSync calls this).
	 */
	public int readShortB(byte dummy) {
		return readUnsignedByteA(dummy);
	}

	/** Unsigned byte. */
	public int readUnsignedByteB(byte dummy) {
		return getUnsignedByte((short) dummy);
	}

	/** Unsigned big-endian short, low byte stored plus 128. */
	public int readShortD(byte dummy) {
		return getShortBE2(dummy);
	}

	/**
	 * Four-byte int (bytes 2 1 4 3): the tick delay of a spot-animation block, read where the twin
	 * decoder calls readIntME((byte) 0); (byte) 0 is the dummy every getIntMixed8 call passes.
	 */
	public int readShortF(byte dummy) {
		return getIntMixed8(dummy);
	}

	/**
	 * One unsigned byte (the packed type/amount/flag byte of a spot-animation block): the same read as
	 * readUnsignedByteS, which the twin decoder calls at each place PlayerSync calls this.
	 */
	public int readShortG(byte dummy) {
		return readUnsignedByteS(dummy);
	}

	/** Unsigned big-endian short, low byte stored plus 128. */
	public int readUnsignedShortB(byte dummy) {
		return getShortBE2(dummy);
	}

	/** Unsigned big-endian short, low byte stored plus 128. */
	public int readUnsignedShortAdd(byte dummy) {
		return getShortBE2(dummy);
	}

	/** Unsigned big-endian short, low byte stored plus 128. */
	public int readUnsignedShortA(byte dummy) {
		return getShortBE2(dummy);
	}

	/** Unsigned big-endian short, low byte stored plus 128. */
	public int readUnsignedShortA(int dummy) {
		return getShortA();
	}

	/** Signed big-endian short, low byte stored plus 128. */
	public int readShortA(byte dummy) {
		return getShortSignedA();
	}

	/** Signed big-endian short, low byte stored plus 128. */
	public int readShortA(int dummy) {
		return getShortSignedC(dummy);
	}

	/** Signed little-endian short. */
	public int readShortLE(int dummy) {
		return getShortSigned(dummy);
	}

	/**
	 * Unsigned big-endian short: its only callers pass 1780791789, the dummy of every
	 * getUnsignedShortBE call, at the places where PlayerSync calls readUShortB(1780791789).
	 */
	public int readUnsignedShortLEA(int dummy) {
		return getUnsignedShortBE(dummy);
	}

	/** Unsigned little-endian short, low byte stored plus 128. */
	public int readUnsignedShortLEAdd(int dummy) {
		return getShortMixed2(dummy);
	}

	/** Signed little-endian short, low byte stored plus 128. */
	public int readShortLEA(byte dummy) {
		return getShortSigned2(dummy);
	}

	/** Signed big-endian short. */
	public int readShortB(int dummy) {
		return getShortSignedB(dummy);
	}

	/** Signed big-endian short. */
	public int readShortC(int dummy) {
		return getShortSignedB(dummy);
	}

	/**
	 * One signed byte stored as 128 minus the value: the relative start of a forced move (its end is
	 * read as signed bytes too; the twin decoder calls readByte(int) here). getByteNeg128 is the one
	 * signed-byte read whose dummy is an int, as the callers' varying int dummies require.
	 */
	public int readShortE(int dummy) {
		return getByteNeg128(dummy);
	}

	/** Signed byte, stored as 128 minus the value (see readShortE). */
	public byte readByte(int dummy) {
		return getByteNeg128(dummy);
	}

	/**
	 * Big-endian four-byte int: the tick delay of a spot-animation block (an int in each such block;
	 * the twin decoder calls readIntIME(int) here). getIntBigEndian is the int read whose callers pass
	 * varying int dummies, as these do.
	 */
	public int readShortH(int dummy) {
		return getIntBigEndian(dummy);
	}

	/** Signed big-endian short (called with getShortSignedB's dummy). */
	public int readSignedInt(int dummy) {
		return getShortSignedB(dummy);
	}

	/**
	 * Four-byte int: the tick delay of a spot-animation block, called with (byte) 12 like every
	 * readIntC call (the twin decoder calls readIntLE((byte) 12) here), so it is that read.
	 */
	public int readVarInt(byte dummy) {
		return readIntC(dummy);
	}

	/** Little-endian int. */
	public int readIntLE(byte dummy) {
		return getIntMixed2(dummy);
	}

	/** Little-endian int. */
	public int readIntReverse(int dummy) {
		return getIntMixed10((byte) dummy);
	}

	/** Little-endian int. */
	public int readIntC(byte dummy) {
		return getIntMixed10(dummy);
	}

	/** Middle-endian int (bytes 2 1 4 3). */
	public int readIntME(byte dummy) {
		return getIntMixed8(dummy);
	}

	/** Middle-endian int (bytes 2 1 4 3). */
	public int readIntMiddle(byte dummy) {
		return getIntMixed8(dummy);
	}

	/** Middle-endian int (bytes 2 1 4 3). */
	public int readIntA(byte dummy) {
		return getIntMixed8(dummy);
	}

	/** Inverse middle-endian int (bytes 3 4 1 2). */
	public int readIntB(byte dummy) {
		return getIntMixed9(dummy);
	}

	/** Inverse middle-endian int (bytes 3 4 1 2). */
	public int readIntMiddleInverse(int dummy) {
		return getIntMixed9((byte) dummy);
	}

	/** Big-endian int: the same read as PlayerSync's readShortH (see there). */
	public int readIntIME(int dummy) {
		return getIntBigEndian(dummy);
	}

	/** Big-endian int. */
	public int readIntAlt(int dummy) {
		return getIntBigEndian(dummy);
	}

	/** 2 or 4 byte smart, 32767 read as -1. */
	public int readLargeSmart(byte dummy) {
		return getSmartOrMinusOne(dummy);
	}

	/** Signed 1 or 2 byte smart. */
	public int readSmartSigned(byte dummy) {
		return getSmartSigned2(dummy);
	}

	/** Signed 1 or 2 byte smart. */
	public int readSignedSmart(int dummy) {
		return getSmartSigned2(dummy);
	}

	/** Zero-terminated string. */
	public String readStringB(byte dummy) {
		return getCString5(dummy);
	}

	/** Zero-terminated string. */
	public String readName(byte dummy) {
		return getCString5(dummy);
	}

	/** Float from its int bits. */
	public float readFloat(int dummy) {
		return getFloat(dummy);
	}

	/** The next byte minus the next cipher key. */
	public int readOpcode(int dummy) {
		return readKeyedByte(dummy);
	}

	/** True when the next keyed smart takes two bytes. */
	public boolean isLargeOpcode(int dummy) {
		return isLargeNext(dummy);
	}

	/** Raw bytes. */
	public void readBytes(byte[] dest, int offset, int length, byte dummy) {
		getBytesInto(dest, offset, length, dummy);
	}

	/** Bytes in reverse order, each stored plus 128. */
	public void readBytesAlt(byte[] dest, int offset, int length, int dummy) {
		getBytesNeg(dest, offset, length, dummy);
	}

	/** Bytes in reverse order. */
	public void readBytesReverse(byte[] dest, int offset, int length, int dummy) {
		getBytesReverse(dest, offset, length, (byte) dummy);
	}

	/** Checks the trailing CRC. */
	public boolean verifyChecksum(byte dummy) {
		return verifyChecksumAt(dummy);
	}

	/** One byte. */
	public void writeByte(int value, int dummy) {
		putByte(value, dummy);
	}

	/** One byte. */
	public void writeByte(int value, byte dummy) {
		putByte(value, dummy);
	}

	/** One byte plus 128. */
	public void putByteAdd(int value, byte dummy) {
		putByteAdd128(value, dummy);
	}

	/** One byte as 128 minus the value. */
	public void putByteSubtracted(int value, int dummy) {
		putByteNegate128(value, (byte) dummy);
	}

	/** Big-endian short. */
	public void writeShort(int value, short dummy) {
		putShortBigEndian(value, dummy);
	}

	/** Big-endian short. */
	public void writeShort(int value, int dummy) {
		putShortBigEndian(value, (short) dummy);
	}

	/** Little-endian short. */
	public void writeShortLE(int value, int dummy) {
		putShortLE(value, dummy);
	}

	/** Little-endian short. */
	public void writeShortLE(int value, byte dummy) {
		putShortLE(value, dummy);
	}

	/** Little-endian short. */
	public void putShortLe(int value, int dummy) {
		putShortLE(value, dummy);
	}

	/** Little-endian short, low byte plus 128. */
	public void putShortLEAdd(int value, int dummy) {
		putShortAddMixed(value, dummy);
	}

	/** Little-endian short, low byte plus 128. */
	public void putShortLeA(int value, int dummy) {
		putShortAddMixed(value, dummy);
	}

	/** Big-endian short, low byte plus 128. */
	public void putShortAdd(int value, int dummy) {
		putShortMixed(value, (byte) dummy);
	}

	/** Big-endian int. */
	public void writeInt(int value, byte dummy) {
		putIntBE2(value, dummy);
	}

	/**
	 * One byte. The int-dummy form is putByte's (putIntBE2 is always called with (byte) 121): its
	 * callers write flags, booleans, a string length and the one-byte placeholder that writeHeader
	 * patches (SceneCleaner writes the same packet with putByte(0, ..) and writeSize(.., int)).
	 */
	public void writeInt(int value, int dummy) {
		putByte(value, dummy);
	}

	/** Big-endian int. */
	public void putInt(int value, int dummy) {
		putIntBE2(value, (byte) dummy);
	}

	/** Little-endian int. */
	public void writeIntLE(int value, int dummy) {
		putIntLE2(value, (byte) dummy);
	}

	/** Little-endian int. */
	public void writeIntReversed(int value, short dummy) {
		putIntLE2(value, (byte) dummy);
	}

	/** Middle-endian int (bytes 2 1 4 3). */
	public void writeIntA(int value, int dummy) {
		putIntMixed(value, dummy);
	}

	/** Middle-endian int (bytes 2 1 4 3). */
	public void writeIntB(int value, int dummy) {
		putIntMixed(value, dummy);
	}

	/** Inverse middle-endian int (bytes 3 4 1 2). */
	public void writeIntInverse(int value, byte dummy) {
		putIntMixed2(value, dummy);
	}

	/** Inverse middle-endian int (bytes 3 4 1 2). */
	public void putIntInverseMiddle(int value, byte dummy) {
		putIntMixed2(value, dummy);
	}

	/** Zero-terminated string. */
	public void writeString(String text, int dummy) {
		putCStringPlain(text);
	}

	/** Zero-terminated string. */
	public void putString(String text, int dummy) {
		putCStringPlain(text);
	}

	/** Raw bytes. */
	public void writeBytes(byte[] src, int offset, int length, byte dummy) {
		putBytes(src, offset, length, dummy);
	}

	/**
	 * The two-byte length of a variable-size packet, patched over the placeholder short before the
	 * payload (SessionManager writes putShortBigEndian(0, ..) there); byte dummies are patchShort's.
	 */
	public void writeSize(int length, byte dummy) {
		patchShort(length, dummy);
	}

	/** The one-byte length of a variable-size packet. */
	public void writeSize(int length, int dummy) {
		putNegativeByte(length, dummy);
	}

	/** The one-byte length of a variable-size packet. */
	public void writeSizeByte(int length, int dummy) {
		putNegativeByte(length, dummy);
	}

	/** The one-byte length of a variable-size packet. */
	public void writeLengthByte(int length, int dummy) {
		putNegativeByte(length, dummy);
	}

	/**
	 * The two-byte length of a variable-size packet, patched over the placeholder short before the
	 * payload (ActionSender writes writeShort(0, ..) there), as writeSize(int, byte) does.
	 */
	public void writeLength(int length, byte dummy) {
		patchShort(length, dummy);
	}

	/**
	 * The one-byte length of a variable-size packet, patched over the one-byte placeholder before the
	 * payload (writeInt(0, int) in SessionManager); int dummies are putNegativeByte's.
	 */
	public void writeHeader(int length, int dummy) {
		putNegativeByte(length, dummy);
	}

	/** XTEA-encrypts the bytes from start to end. */
	public void writeSeeds(int[] keys, int start, int end, int dummy) {
		encryptTea(keys, start, end, dummy);
	}

	/** XTEA-encrypts the bytes from start to end. */
	public void writeLengthAt(int[] keys, int start, int end, int dummy) {
		encryptTea(keys, start, end, dummy);
	}

	/** XTEA-encrypts the bytes from start to end. */
	public void encrypt(int[] keys, int start, int end, int dummy) {
		encryptTea(keys, start, end, dummy);
	}

	/** Big-endian short. */
	public void putShort(int value, short dummy) {
		putShortBigEndian(value, dummy);
	}

	/** Big-endian long, eight bytes. */
	public void putLong(long value) {
		putLong8Bytes(value);
	}

	/** Big-endian short: a short dummy is putShortBigEndian's (the one writer with a short dummy); StateHolder writes the event id so. */
	public void writeInt(int value, short dummy) {
		putShortBigEndian(value, dummy);
	}

	/** Big-endian int: (byte) 121 is putIntBE2's dummy (UiHelper's load request, a four-byte payload). */
	public void writeValue(int value, byte dummy) {
		putIntBE2(value, dummy);
	}

	/** Big-endian short: the short dummy is putShortBigEndian's (CallbackPump writes the packet id so). */
	public void writeValue(int value, short dummy) {
		putShortBigEndian(value, dummy);
	}

	/**
	 * One byte: the int dummies of these calls (Display's chat packet size, level and value bytes,
	 * VarpAction's interaction value) lie in putByte's dummy set, so this is putByte under that name.
	 */
	public void writeValue(int value, int dummy) {
		putByte(value, dummy);
	}

	/** readUnsignedSmart with the dummy argument GameUtil passes. */
	public int readUnsignedSmart(int dummy) {
		return readUnsignedSmart();
	}

	/** One byte, negated: putByteNegated under the name PacketCodec calls. */
	public void writeByteNegated(int value, byte dummy) {
		putByteNegated(value);
	}

	/** One byte as 128 minus the value: putByteSubtracted under the name PacketCodec calls. */
	public void writeByteSub(int value, byte dummy) {
		putByteSubtracted(value, dummy);
	}

	/** Little-endian short: putShortLE under the name PacketCodec calls. */
	public void writeShortLittle(int value, int dummy) {
		putShortLE(value, dummy);
	}

	/** Big-endian short, low byte plus 128: putShortAdd under the names the senders call. */
	public void writeShortAdd(int value, byte dummy) {
		putShortAdd(value, dummy);
	}

	public void writeShortAdd(int value, int dummy) {
		putShortAdd(value, dummy);
	}

	/** Middle-endian int (bytes 8-15, 0-7, 24-31, 16-23): putIntMixed under the names the senders call. */
	public void writeIntMiddle(int value, byte dummy) {
		putIntMixed(value, dummy);
	}

	public void putIntMiddle(int value, byte dummy) {
		putIntMixed(value, dummy);
	}
}
