/*
 * Serves as a cache key made of seven fields: archive, typeId, group, file, build, version and a
 * compressed flag. The computeCrc family turns selected bytes of those fields into a 64-bit CRC
 * through the shared ByteReader.crc64Table. The equalsKey family compares all seven fields. The
 * six hash methods share one body, as do the three equality methods. The hash reads only the low
 * byte of some fields, so two keys can hash alike and still differ, and a hash match must be
 * confirmed with an equality call.
 */
package unnamed;

public class CrcKey implements CacheHost {

	/**
	 * Each field is read only through a fixed multiplier of its own, the same one in hashing and
	 * in comparison. All six multipliers are odd, so multiplying is a one-to-one map on 32-bit
	 * ints, and comparing two products gives the same answer as comparing the raw fields.
	 */
	int archive;
	int typeId;
	int group;
	int file;
	int build;
	int version;
	boolean compressed;

	CrcKey() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zm.<init>(" + ')');
		}
	}

	// CRC-64 over the key fields, one byte at a time
	@Override public long computeCrc() {
		try {
			// The table is indexed by (crc ^ nextByte) & 255, so only positions 0 to 255 are read.
			// Each step XORs that entry with the register shifted right by eight, which is the
			// reflected table form of a CRC.
			long[] table = ByteReader.crc64Table;
			// The register starts with all 64 bits set and is returned as it stands, with no final
			// XOR.
			long crc = -1L;
			// Only the low eight bits of the scaled group enter the hash. Scaled values 0x005 and
			// 0x105 both feed byte 0x05, so such keys collide here and are told apart only by the
			// equality methods.
			crc = table[(int) ((crc ^ (long) (148805867 * this.group)) & 255L)] ^ crc >>> 8;
			// The scaled typeId contributes two bytes, bits 8 to 15 first and then bits 0 to 7.
			// Anything above bit 15 is not hashed.
			crc = table[(int) ((crc ^ (long) (-1556721573 * this.typeId >> 8)) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ -1556721573L * (long) this.typeId) & 255L)] ^ crc >>> 8;
			// The scaled build contributes all four bytes, most significant first. For a scaled
			// value 0x12345678 the bytes fed are 0x12, 0x34, 0x56, 0x78.
			crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 24)) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 16)) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ (long) (this.build * -1451611699 >> 8)) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ -1451611699L * (long) this.build) & 255L)] ^ crc >>> 8;
			// Archive, like group, contributes only the low byte of its scaled value.
			crc = table[(int) ((crc ^ (long) (this.archive * 1599654125)) & 255L)] ^ crc >>> 8;
			// The file product is formed in long arithmetic before shifting. Bits 0 to 31 of that
			// long equal the int product, so the four bytes fed, high to low, match those of the
			// int product used in the comparison.
			crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 24) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 16) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ (long) (1751889821 * this.file >> 8)) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ 1751889821L * (long) this.file) & 255L)] ^ crc >>> 8;
			// Version contributes one byte, and the flag then contributes 0 or 1, making 14 bytes
			// per key in all.
			crc = table[(int) (((long) (-1457133659 * this.version) ^ crc) & 255L)] ^ crc >>> 8;
			crc = table[(int) ((crc ^ (long) (this.compressed ? 1 : 0)) & 255L)] ^ crc >>> 8;
			return crc;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ExceptionWrapper with a short location tag.
			// The unwrapped hash variants below let exceptions pass through unchanged.
			throw ExceptionWrapper.wrapException(e, "zm.z(" + ')');
		}
	}

	/**
	 * Returns false for null or for any non-CrcKey, since instanceof fails on null. It then checks
	 * the seven fields in turn, stops at the first mismatch, and returns true only when all of
	 * them match.
	 */
	@Override public boolean equalsKey(CacheHost other) {
		if (!(other instanceof CrcKey)) {
			return false;
		} else {
			CrcKey key = (CrcKey) other;
			if (key.group * 148805867 != 148805867 * this.group) {
				return false;
			} else if (this.typeId * -1556721573 != -1556721573 * key.typeId) {
				return false;
			} else if (-1451611699 * this.build != key.build * -1451611699) {
				return false;
			} else if (key.archive * 1599654125 != this.archive * 1599654125) {
				return false;
			} else if (this.file * 1751889821 != 1751889821 * key.file) {
				return false;
			} else if (this.version * -1457133659 != -1457133659 * key.version) {
				return false;
			} else if (key.compressed != this.compressed) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Computes the same 14-byte CRC as computeCrc, step for step, without the exception wrapping.
	 * A change to the byte order must be made in all six hash methods, or equal keys will hash
	 * differently depending on which method a caller uses.
	 */
	@Override public long computeCrcSeeded() {
		long[] table = ByteReader.crc64Table;
		long crc = -1L;
		crc = table[(int) ((crc ^ (long) (148805867 * this.group)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1556721573 * this.typeId >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1556721573L * (long) this.typeId) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 24)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 16)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.build * -1451611699 >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1451611699L * (long) this.build) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.archive * 1599654125)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 24) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 16) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (1751889821 * this.file >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file) & 255L)] ^ crc >>> 8;
		crc = table[(int) (((long) (-1457133659 * this.version) ^ crc) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.compressed ? 1 : 0)) & 255L)] ^ crc >>> 8;
		return crc;
	}

	/**
	 * Same body as computeCrcSeeded; keep the two in step.
	 */
	@Override public long computeCrcAlt() {
		long[] table = ByteReader.crc64Table;
		long crc = -1L;
		crc = table[(int) ((crc ^ (long) (148805867 * this.group)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1556721573 * this.typeId >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1556721573L * (long) this.typeId) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 24)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 16)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.build * -1451611699 >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1451611699L * (long) this.build) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.archive * 1599654125)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 24) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 16) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (1751889821 * this.file >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file) & 255L)] ^ crc >>> 8;
		crc = table[(int) (((long) (-1457133659 * this.version) ^ crc) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.compressed ? 1 : 0)) & 255L)] ^ crc >>> 8;
		return crc;
	}

	@Override public long computeCrcFast() {
		long[] table = ByteReader.crc64Table;
		long crc = -1L;
		crc = table[(int) ((crc ^ (long) (148805867 * this.group)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1556721573 * this.typeId >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1556721573L * (long) this.typeId) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 24)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 16)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.build * -1451611699 >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1451611699L * (long) this.build) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.archive * 1599654125)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 24) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 16) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (1751889821 * this.file >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file) & 255L)] ^ crc >>> 8;
		crc = table[(int) (((long) (-1457133659 * this.version) ^ crc) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.compressed ? 1 : 0)) & 255L)] ^ crc >>> 8;
		return crc;
	}

	@Override public long computeCrcSlow() {
		long[] table = ByteReader.crc64Table;
		long crc = -1L;
		crc = table[(int) ((crc ^ (long) (148805867 * this.group)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1556721573 * this.typeId >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1556721573L * (long) this.typeId) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 24)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 16)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.build * -1451611699 >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1451611699L * (long) this.build) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.archive * 1599654125)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 24) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 16) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (1751889821 * this.file >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file) & 255L)] ^ crc >>> 8;
		crc = table[(int) (((long) (-1457133659 * this.version) ^ crc) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.compressed ? 1 : 0)) & 255L)] ^ crc >>> 8;
		return crc;
	}

	@Override public long computeCrcFull() {
		long[] table = ByteReader.crc64Table;
		long crc = -1L;
		crc = table[(int) ((crc ^ (long) (148805867 * this.group)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1556721573 * this.typeId >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1556721573L * (long) this.typeId) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 24)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (-1451611699 * this.build >> 16)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.build * -1451611699 >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ -1451611699L * (long) this.build) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.archive * 1599654125)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 24) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file >> 16) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (1751889821 * this.file >> 8)) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ 1751889821L * (long) this.file) & 255L)] ^ crc >>> 8;
		crc = table[(int) (((long) (-1457133659 * this.version) ^ crc) & 255L)] ^ crc >>> 8;
		crc = table[(int) ((crc ^ (long) (this.compressed ? 1 : 0)) & 255L)] ^ crc >>> 8;
		return crc;
	}

	/**
	 * Performs the same field-by-field test as equalsKey, without wrapping.
	 */
	@Override public boolean matchesKey(CacheHost other) {
		if (!(other instanceof CrcKey)) {
			return false;
		} else {
			CrcKey key = (CrcKey) other;
			if (key.group * 148805867 != 148805867 * this.group) {
				return false;
			} else if (this.typeId * -1556721573 != -1556721573 * key.typeId) {
				return false;
			} else if (-1451611699 * this.build != key.build * -1451611699) {
				return false;
			} else if (key.archive * 1599654125 != this.archive * 1599654125) {
				return false;
			} else if (this.file * 1751889821 != 1751889821 * key.file) {
				return false;
			} else if (this.version * -1457133659 != -1457133659 * key.version) {
				return false;
			} else if (key.compressed != this.compressed) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Performs the same test as equalsKey, with failures rethrown through ExceptionWrapper.
	 */
	@Override public boolean isSameKey(CacheHost other) {
		try {
			if (!(other instanceof CrcKey)) {
				return false;
			} else {
				CrcKey key = (CrcKey) other;
				if (key.group * 148805867 != 148805867 * this.group) {
					return false;
				} else if (this.typeId * -1556721573 != -1556721573 * key.typeId) {
					return false;
				} else if (-1451611699 * this.build != key.build * -1451611699) {
					return false;
				} else if (key.archive * 1599654125 != this.archive * 1599654125) {
					return false;
				} else if (this.file * 1751889821 != 1751889821 * key.file) {
					return false;
				} else if (this.version * -1457133659 != -1457133659 * key.version) {
					return false;
				} else if (key.compressed != this.compressed) {
					return false;
				} else {
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zm.i(" + ')');
		}
	}

	/**
	 * Returns true when the effect definition for the interactable's definition id has a scaled
	 * mapSceneId of -1. It also returns true when the sprite loaded for that id has a scaled id of
	 * -1. Otherwise the answer is the sprite's own isAvailable result. A null definition or sprite
	 * ends in a NullPointerException, which is wrapped and rethrown.
	 */
	static boolean hasRecord(Interactable interactable, byte extra) {
		try {
			EffectDefinition effect = (EffectDefinition) client.definitions.getLoader((short) 21840).get(interactable.getDefinitionId((byte) 0), -830313544);
			if (-1 == 675568841 * effect.mapSceneId) {
				return true;
			} else {
				SpriteLoader sprite = (SpriteLoader) DebugLoggerC.textureWidget.get(675568841 * effect.mapSceneId, -731385473);
				return -1 == sprite.id * 830950981 ? true : sprite.isAvailable(1506702271);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zm.d(" + ')');
		}
	}

	/**
	 * Fills the full area in style, then a 16-pixel header strip inset by one pixel, then a body
	 * region below it. With x=10, y=20, width=100, height=50 the three calls get (10,20,100,50),
	 * (11,21,98,16) and (11,38,98,31). Row 37 and the one-pixel outer edge therefore lie outside
	 * both inner areas. A width under 2 or a height under 19 passes a negative size to the inner
	 * calls.
	 */
	static void drawBorder(BaseRenderer renderer, int x, int y, int width, int height, int style, int color, int extra) {
		try {
			renderer.fillRect(x, y, width, height, style, (byte) -21);
			renderer.fillRect(x + 1, y + 1, width - 2, 16, color, (byte) -71);
			renderer.drawRegion(1 + x, 18 + y, width - 2, height - 19, color, -739192586);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "zm.ae(" + ')');
		}
	}

}
