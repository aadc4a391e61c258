/*
 * Holds a level and x, y, z coordinates and moves them between four forms: plain arguments, a
 * packed 32-bit int, a 13-byte stream record and a text dump. Every field is stored multiplied by
 * a fixed per-field constant, and a second constant is applied whenever it is read back, so any
 * new read or write of a field must use the same pair the existing code uses. The static factories
 * hand out entries of the shared pool array, counted through ShapeTransforms.scale, and build a
 * new object when that count is zero. Stream reads take an unsigned level byte and then three
 * big-endian ints, the same order writeFields emits.
 */
package unnamed;

// Pooled location: level plus x/y/z coordinates, kept in encoded form
public class Location extends Node2 implements BufferCodec {
	/**
	 * Height component; the packed-int form carries none and sets it to 0.
	 */
	public int coordY;
	/**
	 * Starts as an empty array and also serves as the lock for every factory; the code here only
	 * takes entries out, stepping the encoded count in ShapeTransforms.scale down and reading the
	 * slot it then names.
	 */
	static Location[] pool = new Location[0];
	public int coordX;
	public int level;
	public int coordZ;

	@Override
	public void readStrings(ByteReader buffer) {
		// Wire order is level as one unsigned byte (0-255), then x, y and z as big-endian ints, 13
		// bytes in all; writeFields emits the same layout, so the two must change together.
		level = buffer.getUnsignedByte((short)-22375) * 494451747;
		coordX = buffer.getIntBigEndian(792638129) * 315195985;
		coordY = buffer.getIntBigEndian(1641886082) * 853709763;
		coordZ = buffer.getIntBigEndian(2089499257) * -980695015;
	}

	public Location(int level, int coordX, int coordY, int coordZ) {
		try {
			// Arguments arrive plain and are stored scaled; pooled factories reach the same state
			// through initCoords on a reused entry.
			this.level = level * 494451747;
			this.coordX = coordX * 315195985;
			this.coordY = coordY * 853709763;
			this.coordZ = coordZ * -980695015;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.<init>(" + ')');
		}
	}

	Location(Location other) {
		try {
			// Fields are copied still encoded, so no conversion constant is involved; the
			// multiplication by 1 leaves each value unchanged.
			this.level = other.level * 1;
			this.coordX = other.coordX * 1;
			this.coordY = other.coordY * 1;
			this.coordZ = other.coordZ * 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.<init>(" + ')');
		}
	}

	// Unpacks level (bits 28-29), x (bits 14-27) and z (bits 0-13); -1 leaves only the default level
	Location(int packed, boolean adjust) {
		try {
			// A packed value of -1 sets only level, to -1 * 494451747 (the encoded -1), and leaves
			// the coordinates at their default 0.
			if(-1 == packed) {
				this.level = -494451747;
			} else {
				// For packed = (2 << 28) | (100 << 14) | 50 this gives level 2, x = 100 << 9 =
				// 51200, z = 50 << 9 = 25600 and y = 0 before encoding; bits 30-31 are dropped,
				// and the low 9 bits of each coordinate always come out zero.
				this.level = (packed >> 28 & 3) * 494451747;
				this.coordX = ((packed >> 14 & 16383) << 9) * 315195985;
				this.coordY = 0;
				this.coordZ = ((packed & 16383) << 9) * -980695015;
				// The adjustment is subtracted from the already encoded x and z, after the scaling
				// above has been applied.
				if(adjust) {
					this.coordX -= 914206464;
					this.coordZ -= 1949820672;
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.<init>(" + ')');
		}
	}

	public Handler toCoords(byte unused) {
		try {
			// Turns the encoded x, y and z back into plain values for a new Handler; level is not
			// passed on.
			return new Handler(this.coordX * -1594947919, this.coordY * 1507489003, -1271720919 * this.coordZ);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.h(" + ')');
		}
	}

	void copyFrom(Location other, int unused) {
		try {
			// Same encoded copy as the copy constructor; pooledCopy uses it on a reused entry.
			this.level = 1 * other.level;
			this.coordX = other.coordX * 1;
			this.coordY = other.coordY * 1;
			this.coordZ = 1 * other.coordZ;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.v(" + ')');
		}
	}

	void setPacked(int packed, boolean adjust, byte unused) {
		try {
			// Same decoding as the packed constructor, but on a reused object: for -1 only level
			// changes, so x, y and z keep whatever values the previous user left.
			if(-1 == packed) {
				this.level = -494451747;
			} else {
				this.level = (packed >> 28 & 3) * 494451747;
				this.coordX = ((packed >> 14 & 16383) << 9) * 315195985;
				this.coordY = 0;
				this.coordZ = ((packed & 16383) << 9) * -980695015;
				if(adjust) {
					this.coordX -= 914206464;
					this.coordZ -= 1949820672;
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.k(" + ')');
		}
	}

	static int getBitCount() {
		return 13;
	}

	void setCoords(int level, int x, int y, int z) {
		this.level = level * 494451747;
		this.coordX = 315195985 * x;
		this.coordY = y * 853709763;
		this.coordZ = -980695015 * z;
	}

	@Override
	public String toString() {
		try {
			// After the plain level and coordinates, the split part prints x >> 15 and z >> 15,
			// then bits 9-14 of x and z, then their low 9 bits; x = 51200 splits into 1, then 36
			// (51200 >> 9 = 100, 100 & 63 = 36), then 0.
			return "Level: " + this.level * 2074858379 + " Coord: " + this.coordX * -1594947919 + "," + this.coordY * 1507489003 + "," + -1271720919 * this.coordZ + " Coord Split: " + (this.coordX * -1594947919 >> 15) + "," + (-1271720919 * this.coordZ >> 15) + "," + (-1594947919 * this.coordX >> 9 & 63) + "," + (-1271720919 * this.coordZ >> 9 & 63) + "," + (this.coordX * -1594947919 & 511) + "," + (this.coordZ * -1271720919 & 511);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.toString(" + ')');
		}
	}

	@Override
	public int readTag(byte unused) {
		try {
			return getStride();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.z(" + ')');
		}
	}

	public Location() {
		try {
			// A fresh instance holds only the encoded level -1 with zero coordinates, the same
			// state the packed form gives for -1.
			this.level = -494451747;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.<init>(" + ')');
		}
	}

	@Override
	public void writeShort(ByteReader buffer, short unused) {
		try {
			// Despite its name, this writes the 13-byte record through writeFields; readBody,
			// writeBody, readFrom and writeTo do the same.
			this.writeFields(buffer, 96105988);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.i(" + ')');
		}
	}

	/**
	 * The size of a Location in its stream form (writeFields): the level byte and three ints, 13
	 * bytes. readTag, getVersion and getKind report it (AbstractCache adds it up as a record size).
	 */
	static int getStride() {
		return 13;
	}

	public static Location obtain(int level, int x, int y, int z) {
		// Holding the pool lock keeps the count check, the decrement and the array index together
		// across threads; with a zero count a new object is built and the count is left untouched.
		synchronized (pool) {
			if(0 == ShapeTransforms.scale * -1421140359) {
				return new Location(level, x, y, z);
			} else {
				// The count is stepped down before indexing, so the entry handed out is the one
				// the new count names; its reference is not cleared from the array.
				ShapeTransforms.scale -= -1033049143;
				pool[ShapeTransforms.scale * -1421140359].initCoords(
					level, x, y, z, 1542421643);
				return pool[ShapeTransforms.scale * -1421140359];
			}
		}
	}

	public static Location borrow(int level, int x, int y, int z) {
		// Same pooled path as obtain; acquire, claim and take repeat it line for line.
		synchronized(pool) {
			if(0 == ShapeTransforms.scale * -1421140359) {
				return new Location(level, x, y, z);
			} else {
				ShapeTransforms.scale -= -1033049143;
				pool[ShapeTransforms.scale * -1421140359].initCoords(
					level, x, y, z, 1542421643);
				return pool[ShapeTransforms.scale * -1421140359];
			}
		}
	}

	public static Location acquire(int level, int x, int y, int z) {
		synchronized(pool) {
			if(0 == ShapeTransforms.scale * -1421140359) {
				return new Location(level, x, y, z);
			} else {
				ShapeTransforms.scale -= -1033049143;
				pool[ShapeTransforms.scale * -1421140359].initCoords(
					level, x, y, z, 1542421643);
				return pool[ShapeTransforms.scale * -1421140359];
			}
		}
	}

	public static Location claim(int level, int x, int y, int z) {
		synchronized(pool) {
			if(0 == ShapeTransforms.scale * -1421140359) {
				return new Location(level, x, y, z);
			} else {
				ShapeTransforms.scale -= -1033049143;
				pool[ShapeTransforms.scale * -1421140359].initCoords(
					level, x, y, z, 1542421643);
				return pool[ShapeTransforms.scale * -1421140359];
			}
		}
	}

	public static Location take(int level, int x, int y, int z) {
		synchronized (pool) {
			if(0 == ShapeTransforms.scale * -1421140359) {
				return new Location(level, x, y, z);
			} else {
				ShapeTransforms.scale -= -1033049143;
				pool[ShapeTransforms.scale * -1421140359].initCoords(
					level, x, y, z, 1542421643);
				return pool[ShapeTransforms.scale * -1421140359];
			}
		}
	}

	@Override
	public int getVersion() {
		return getStride();
	}

	public static Location obtainPacked(int packed, boolean adjust) {
		synchronized (pool) {
			// Pooled counterpart of the packed constructor; a reused entry goes through setPacked,
			// so a packed -1 leaves that entry's old coordinates in place.
			if(ShapeTransforms.scale * -1421140359 == 0) {
				return new Location(packed, adjust);
			} else {
				ShapeTransforms.scale -= -1033049143;
				pool[ShapeTransforms.scale * -1421140359].setPacked(packed, adjust, (byte)-122);
				return pool[ShapeTransforms.scale * -1421140359];
			}
		}
	}

	public static Location acquirePacked(int packed, boolean adjust) {
		synchronized (pool) {
			if(ShapeTransforms.scale * -1421140359 == 0) {
				return new Location(packed, adjust);
			} else {
				ShapeTransforms.scale -= -1033049143;
				pool[ShapeTransforms.scale * -1421140359].setPacked(packed, adjust, (byte)-104);
				return pool[ShapeTransforms.scale * -1421140359];
			}
		}
	}

	public static Location claimPacked(int packed, boolean adjust) {
		synchronized (pool) {
			if(ShapeTransforms.scale * -1421140359 == 0) {
				return new Location(packed, adjust);
			} else {
				ShapeTransforms.scale -= -1033049143;
				pool[ShapeTransforms.scale * -1421140359].setPacked(packed, adjust, (byte)-73);
				return pool[ShapeTransforms.scale * -1421140359];
			}
		}
	}

	void setCoordsRaw(int level, int x, int y, int z) {
		this.level = 494451747 * level;
		this.coordX = x * 315195985;
		this.coordY = y * 853709763;
		this.coordZ = -980695015 * z;
	}

	static int getFlagCount() {
		return 13;
	}

	void initCoords(int level, int x, int y, int z, int unused) {
		try {
			this.level = 494451747 * level;
			this.coordX = x * 315195985;
			this.coordY = y * 853709763;
			this.coordZ = -980695015 * z;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.p(" + ')');
		}
	}

	public static Location pooledCopy(Location source) {
		synchronized (pool) {
			// With an empty pool this falls back to the copy constructor; otherwise the reused
			// entry takes every encoded field from source.
			if (0 == ShapeTransforms.scale * -1421140359) {
				return new Location(source);
			} else {
				ShapeTransforms.scale -= -1033049143;
				pool[-1421140359 * ShapeTransforms.scale].copyFrom(source, 1627750213);
				return pool[-1421140359 * ShapeTransforms.scale];
			}
		}
	}

	void setPackedValue(int packed, boolean adjust) {
		// Same decoding as setPacked without the exception wrapping, including the -1 case that
		// keeps old coordinates.
		if(-1 == packed) {
			this.level = -494451747;
		} else {
			this.level = (packed >> 28 & 3) * 494451747;
			this.coordX = ((packed >> 14 & 16383) << 9) * 315195985;
			this.coordY = 0;
			this.coordZ = ((packed & 16383) << 9) * -980695015;
			if(adjust) {
				this.coordX -= 914206464;
				this.coordZ -= 1949820672;
			}

		}
	}

	public Handler toPoint() {
		return new Handler(this.coordX * -1594947919, this.coordY * 1507489003, -1271720919 * this.coordZ);
	}

	void copyState(Location other) {
		this.level = 1 * other.level;
		this.coordX = other.coordX * 1;
		this.coordY = other.coordY * 1;
		this.coordZ = 1 * other.coordZ;
	}

	static int getDepthBits() {
		return 13;
	}

	static int getChannelCount() {
		return 13;
	}

	static int getSlotCount() {
		return 13;
	}

	void assignFrom(Location other) {
		this.level = 1 * other.level;
		this.coordX = other.coordX * 1;
		this.coordY = other.coordY * 1;
		this.coordZ = 1 * other.coordZ;
	}

	void writeTo2(ByteReader buffer) {
		// Emits the same 13-byte record as writeFields.
		buffer.putByte(this.level * 2074858379, -1351522510);
		buffer.putIntBE2(this.coordX * -1594947919, (byte)121);
		buffer.putIntBE2(this.coordY * 1507489003, (byte)121);
		buffer.putIntBE2(this.coordZ * -1271720919, (byte)121);
	}

	@Override
	public void writeNames(ByteReader buffer) {
		// Despite its name, this reads, decoding the same 13-byte record as readStrings;
		// writeValue and writeDates do the same.
		level = 494451747 * buffer.getUnsignedByte((short)-20818);
		coordX = 315195985 * buffer.getIntBigEndian(870742827);
		coordY = 853709763 * buffer.getIntBigEndian(2126957917);
		coordZ = -980695015 * buffer.getIntBigEndian(707757870);
	}

	@Override
	public void writeValue(ByteReader byteReader, int unused) {
		try {
			this.level = (byteReader.getUnsignedByte((short)-18461)) * 494451747;
			this.coordX = (byteReader.getIntBigEndian(1485070792)) * 315195985;
			this.coordY = (byteReader.getIntBigEndian(1998404742)) * 853709763;
			this.coordZ = (byteReader.getIntBigEndian(1200051233)) * -980695015;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.t(" + ')');
		}
	}

	@Override
	public int getKind() {
		return getStride();
	}

	@Override
	public void readBody(ByteReader buffer) {
		this.writeFields(buffer, 1347868870);
	}

	@Override
	public void writeBody(ByteReader buffer) {
		this.writeFields(buffer, 1192837094);
	}

	@Override
	public void readFrom(ByteReader buffer) {
		this.writeFields(buffer, 1540284156);
	}

	@Override
	public void writeTo(ByteReader buffer) {
		this.writeFields(buffer, -1606910159);
	}

	void writeFields(ByteReader b, int unused) {
		try {
			// The stream gives level a single byte and readers take it back unsigned, so only
			// levels 0-255 survive a round trip.
			b.putByte(level * 2074858379, -1333583563);
			b.putIntBE2(coordX * -1594947919, (byte) 121);
			b.putIntBE2(coordY * 1507489003, (byte) 121);
			b.putIntBE2(coordZ * -1271720919, (byte) 121);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.l(" + ')');
		}
	}

	@Override
	public void writeDates(ByteReader byteReader) {
		level = 494451747 * byteReader.getUnsignedByte((short)-22587);
		coordX = 315195985 * byteReader.getIntBigEndian(1378577938);
		coordY = 853709763 * byteReader.getIntBigEndian(654492082);
		coordZ = -980695015 * byteReader.getIntBigEndian(847087735);
	}

	public String describe() {
		return "Level: " + this.level * 2074858379 + " Coord: " + this.coordX * -1594947919 + "," + this.coordY * 1507489003 + "," + -1271720919 * this.coordZ + " Coord Split: " + (this.coordX * -1594947919 >> 15) + "," + (-1271720919 * this.coordZ >> 15) + "," + (-1594947919 * this.coordX >> 9 & 63) + "," + (-1271720919 * this.coordZ >> 9 & 63) + "," + (this.coordX * -1594947919 & 511) + "," + (this.coordZ * -1271720919 & 511);
	}

	// Formats the time as dd/mm/yy
	static String formatDate(long time, int unused, int unused2) {
		try {
			// The shared calendar is set from time before any field is read from it.
			ByteReader2.setClockTime(time);
			// Read as Calendar field numbers, 5, 2 and 1 are day of month, month and year; months
			// count from 0, hence the + 1.
			int day = CalendarData.clockCalendar.get(5);
			int month = CalendarData.clockCalendar.get(2) + 1;
			int year = CalendarData.clockCalendar.get(1);
			// Each part is written as its tens digit and then its units digit, so day 7 prints as
			// 07 and a year ending in 5 prints as 05.
			return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.j(" + ')');
		}
	}

	static final void pushLabel(ScriptFrame frame, int unused) {
		try {
			// Pops the id: the int stack size is stepped down first and the slot it then names is
			// read.
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ParamDecoderModel param = (ParamDecoderModel)WorldMapView.clientInstance.get(id, -927407452);
			if(param.name == null) {
				// A null name is pushed as an empty string so the string stack always gains
				// exactly one entry; the push steps objSp up and writes the slot just below it.
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
			} else {
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = param.name;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.asu(" + ')');
		}
	}

	public static int stopStreaming(BaseRenderer renderer, int unused) {
		try {
			// Global state is reset before the submitter is told to stop; the submitter's result
			// is returned unchanged.
			SyncedListenerPair.resetGlobalState((byte)1);
			return Constants2.submitter.StopStreaming();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aiz.q(" + ')');
		}
	}
}
