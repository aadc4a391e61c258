/*
 * Decodes an opcode-tagged byte stream into a definition made of a fixed id, a weighted list of
 * alternative ids, many single id-like parameters and per-slot transform records, then answers
 * queries on it. handleEvent and onFrame read opcode bytes until a zero byte and pass each opcode
 * to decodeField, which reads that opcode's operands into fields. Decoding must finish before
 * buildTransforms runs, because that method caches its matrices on first use and never rebuilds
 * them. Most int fields are kept multiplied by a fixed constant: decoding stores the value times
 * one constant and each reader multiplies by another, so a field has to be written and read
 * through those matching pairs. The same class also holds static helpers for webcam lookup, script
 * stack pushes, byte copying and percent-decoding.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Of the listener callbacks, only handleEvent and onFrame do any work here; the others have empty
 * bodies.
 */
public class ModelDefinition implements Notifier, EventListener {

	/** The archive opened for variant17 at load (GameLoader); the ClientBufferCache of these definitions reads it. */
	public static Buffer archive;
	public int modeFlag;
	public int sizeX;
	public int itemCount;
	/**
	 * Running sum of the opcode 52 weights, kept in multiplied form; the random pickers multiply
	 * it back out and use it as the upper bound of their roll. Each opcode 52 record adds to it
	 * without clearing it first.
	 */
	int weightTotal;
	public int sortIndex;
	/**
	 * Alternative ids from opcode 52, parallel to weightTable: ids[k] is chosen with a chance of
	 * weightTable[k] over the total. It stays null until an opcode 52 record is read.
	 */
	public int[] ids;
	public int scaleY;
	public int offsetY;
	public int offsetZ;
	public int layerA;
	public int scaleX;
	public int scaleZ;
	/**
	 * Fixed id from opcode 1, in multiplied form. Readers use primaryId * -486004345, and a
	 * read-back value of -1 means there is no fixed id, so the weighted list is used instead.
	 */
	public int primaryId;
	public int timeSpan;
	public int colorR;
	public int colorG;
	public int colorB;
	public int pivotZ;
	public int colorF;
	public int shadeValue;
	/**
	 * Filled by opcode 55 at the index carried in the record. The array grows to index + 1 as
	 * needed, and any index that no record writes stays 0.
	 */
	public int[] extraIds;
	public int layerB;
	public int layerC;
	public int widthMin;
	public int posX;
	public int posY;
	public int originX;
	public boolean visibleFlag;
	/**
	 * Sparse per-slot records from opcode 27, each holding six signed shorts: translation X, Y and
	 * Z, then the three angles that buildTransforms reads. A slot that no record writes stays
	 * null.
	 */
	public int[][] transformMatrices;
	/**
	 * Sparse per-slot records from opcode 56, each holding three signed shorts, grown the same way
	 * as transformMatrices.
	 */
	public int[][] boneTransforms;
	/**
	 * Filled on first use from transformMatrices. Once set it is returned unchanged, even if later
	 * opcode 27 records alter transformMatrices.
	 */
	Matrix[] transformCache;
	public int timeMax;
	/**
	 * Opcode 28 list of unsigned bytes in which 255 becomes -1, so entries range from -1 to 254.
	 */
	public int[] remapTable;
	public int sizeLimit;
	public int speedA;
	public int colorH;
	public int speedB;
	public int rangeA;
	public int speedC;
	public int originY;
	/**
	 * Per-entry weights, each an unsigned byte from 0 to 255. A weight of 0 can never stop the
	 * walk in the pickers, so its id is never chosen.
	 */
	public int[] weightTable;
	public int flagO;
	public int durationSec;
	public int secondaryId;
	public static Buffer defaultFactory;

	// Returns the fixed id if set, otherwise a weighted random pick from ids
	public int pickRandomId(byte unused) {
		// The byte argument is ignored. Any runtime error is rethrown through ExceptionWrapper
		// with a tag naming this method.
		try {
			// The stored field is multiplied back out before it is compared with -1, so a set
			// fixed id always wins over the weighted list.
			if(-486004345 * primaryId != -1) return primaryId * -486004345;
			else if(this.ids != null) {
				// The roll is uniform from 0 up to, but not including, the weight total; the cast
				// truncates toward zero.
				int roll = (int) (Math.random() * (double) (1115225011 * weightTotal));
				int idx = 0;
				// Walks the weights, subtracting each weight the roll has passed. With weightTable
				// {3, 1}, a roll of 2 stops at index 0, while a roll of 3 subtracts 3, leaves 0
				// and stops at index 1. Each id therefore wins in proportion to its weight.
				for(; roll >= weightTable[idx]; roll -= weightTable[idx++]);
				return this.ids[idx];
			} else return -1;
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.s(" + ')'); }
	}

	/**
	 * Adds an empty Node2 under id unless id is -1 or the table already holds that key, so
	 * repeated calls with the same id leave a single entry.
	 */
	static final void ensureSlot(int id, ModelFactory2 table) {
		// -1 marks an unset id and is never entered.
		if(id == -1) return;
		if(table.lookupKeyChecked(id) != null) return;
		table.putNode(new Node2(), id);
	}

	/**
	 * Reads opcode bytes until a zero byte and hands each opcode to decodeField, which consumes
	 * its operands. The zero byte is consumed, so the reader ends just past the definition.
	 */
	@Override
	public void handleEvent(ByteReader reader, byte unused) {
		try {
		for(;;) {
			int count = reader.getUnsignedByte((short) -997);
			if(count == 0) return;
			this.decodeField(reader, count, -1359338018);
		}
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.z(" + ')'); }
	}
	/**
	 * Reads one opcode's operands and stores them. An opcode not listed here reads nothing, so the
	 * caller's loop takes the next byte as the following opcode. The int argument is ignored.
	 */
	void decodeField(ByteReader reader, int opcode, int unused) {
		try {
			if(opcode == 1) {
				// Opcode 1 sets two fields at once: the fixed id and secondaryId.
				primaryId = reader.getSmartOrMinusOne((byte) -65) * -897758153;
				secondaryId = reader.getSmartOrMinusOne((byte) 25) * 1530190969;
			} else if(opcode == 2) colorR = reader.getSmartOrMinusOne((byte) 7) * -1916071037;
			else if(opcode == 3) colorG = reader.getSmartOrMinusOne((byte) 43) * -1614088917;
			else if(4 == opcode) colorB = reader.getSmartOrMinusOne((byte) 7) * 972125981;
			else if(5 == opcode) this.scaleY = reader.getSmartOrMinusOne((byte) 24) * 2127299713;
			else if(opcode == 6) scaleX = reader.getSmartOrMinusOne((byte) -108) * 877344365;
			else if(opcode == 7) scaleZ = reader.getSmartOrMinusOne((byte) -62) * -364662751;
			else if(8 == opcode) flagO = reader.getSmartOrMinusOne((byte) 41) * 1231493675;
			else if(opcode == 9) timeSpan = reader.getSmartOrMinusOne((byte) 85) * -1637411997;
			else if(26 == opcode) {
				// The byte is scaled by 4, giving 0 to 1020. That fits in a short, so the cast
				// leaves the value unchanged before it is multiplied for storage.
				posX = (short) (reader.getUnsignedByte((short) -11068) * 4) * 1662549383;
				posY = (short) (reader.getUnsignedByte((short) -18801) * 4) * -1599618947;
			} else if(27 == opcode) {
				// The first byte is a slot index, not a count. With index 3 and no array yet, a
				// four-entry array is made and only slot 3 is filled.
				int count = reader.getUnsignedByte((short) 6136);
				// Arrays.copyOf keeps earlier slots and pads with null, so a higher index keeps
				// the lower slots, while an index already in range overwrites that slot in place.
				if(null == transformMatrices) transformMatrices = new int[1 + count][];
				else if(count >= transformMatrices.length) transformMatrices
							= Arrays.copyOf(transformMatrices, count + 1);
				transformMatrices[count] = new int[6];
				for(int k = 0; k < 6; k++) transformMatrices[count][k] = reader.getShortSignedB(892091842);
			} else if(28 == opcode) {
				int count = reader.getUnsignedByte((short) -20278);
				// Here the byte is a real length, and each opcode 28 record replaces the whole
				// table.
				remapTable = new int[count];
				for(int k = 0; k < count; k++) {
					remapTable[k] = reader.getUnsignedByte((short) -7695);
					// 255 is the marker for an empty entry and is kept as -1.
					if(remapTable[k] == 255) remapTable[k] = -1;
				}
			} else if(opcode == 29) sizeLimit = reader.getUnsignedByte((short) 5226) * 1316055701;
			else if(30 == opcode) speedA = reader.getUnsignedShortBE(1780791789) * -1991105923;
			else if(opcode == 31) widthMin = reader.getUnsignedByte((short) -23394) * 157750055;
			else if(opcode == 32) speedB = reader.getUnsignedShortBE(1780791789) * -2103322913;
			else if(33 == opcode) rangeA = reader.getShortSignedB(892091842) * -1510890547;
			else if(opcode == 34) sortIndex = reader.getUnsignedByte((short) 2976) * -1808095109;
			else if(35 == opcode) speedC = reader.getUnsignedShortBE(1780791789) * -1094431821;
			else if(opcode == 36) pivotZ = reader.getShortSignedB(892091842) * 665593323;
			else if(37 == opcode) timeMax = reader.getUnsignedByte((short) -9183) * 2011699839;
			else if(opcode == 38) sizeX = reader.getSmartOrMinusOne((byte) 16) * -1112545543;
			else if(opcode == 39) colorH = reader.getSmartOrMinusOne((byte) -10) * 1823695977;
			else if(40 == opcode) offsetY = reader.getSmartOrMinusOne((byte) 20) * -252517331;
			else if(opcode == 41) offsetZ = reader.getSmartOrMinusOne((byte) 51) * -31024843;
			else if(opcode == 42) modeFlag = reader.getSmartOrMinusOne((byte) -30) * 1314621187;
			else if(43 == opcode) reader.getUnsignedShortBE(1780791789);
			else if(opcode == 44) reader.getUnsignedShortBE(1780791789);
			else if(opcode == 45) durationSec = reader.getUnsignedShortBE(1780791789) * 261857695;
			else if(46 == opcode) colorF = reader.getSmartOrMinusOne((byte) 112) * 473038831;
			else if(opcode == 47) shadeValue = reader.getSmartOrMinusOne((byte) -49) * -2043858047;
			else if(48 == opcode) layerA = reader.getSmartOrMinusOne((byte) 92) * -1613989811;
			else if(opcode == 49) layerB = reader.getSmartOrMinusOne((byte) -95) * 982594037;
			else if(50 == opcode) layerC = reader.getSmartOrMinusOne((byte) 57) * 570847013;
			else if(opcode == 51) itemCount = reader.getSmartOrMinusOne((byte) 44) * 910061119;
			else if(opcode == 52) {
				// The count byte allows up to 255 entries, each read as an id followed by an
				// unsigned byte weight.
				int count = reader.getUnsignedByte((short) -17928);
				this.ids = new int[count];
				weightTable = new int[count];
				for(int k = 0; k < count; k++) {
					this.ids[k] = reader.getSmartOrMinusOne((byte) 61);
					int amount = reader.getUnsignedByte((short) -4359);
					weightTable[k] = amount;
					// Adds the weight in the multiplied form that the pickers multiply back out as
					// their roll bound.
					weightTotal += amount * -1610077317;
				}
			}
			else if(53 == opcode) visibleFlag = false;
			else if(opcode == 54) {
				// The byte is shifted left by 6, which multiplies it by 64, giving 0 to 16320; a
				// byte of 2 becomes 128.
				originX = (reader.getUnsignedByte((short) -15877) << 6) * 1634459747;
				this.originY = (reader.getUnsignedByte((short) -29436) << 6) * -63822871;
			} else if(55 == opcode) {
				// Uses the same index-and-grow scheme as opcode 27, but for single values.
				int count = reader.getUnsignedByte((short) -14441);
				if(extraIds == null) extraIds = new int[1 + count];
				else if(count >= extraIds.length) extraIds = Arrays.copyOf(extraIds, 1 + count);
				// The unsigned short, from 0 to 65535, is stored as read, not in multiplied form.
				extraIds[count] = reader.getUnsignedShortBE(1780791789);
			} else if(opcode == 56) {
				// Uses the same index-and-grow scheme as opcode 27, with three signed shorts per
				// slot.
				int count = reader.getUnsignedByte((short) -26251);
				if(this.boneTransforms == null) this.boneTransforms = new int[count + 1][];
				else if(count >= this.boneTransforms.length) this.boneTransforms
							= Arrays.copyOf(this.boneTransforms, count + 1);
				this.boneTransforms[count] = new int[3];
				for(int k = 0; k < 3; k++) this.boneTransforms[count][k] = reader.getShortSignedB(892091842);
			}
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.f(" + ')'); }
	}
	@Override
	public void onIndex(int index) {
		try {
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.i(" + ')'); }
	}
	/**
	 * Makes the same choice as pickRandomId without wrapping exceptions: the fixed id first, then
	 * a weighted pick, and -1 when neither exists.
	 */
	public int resolveId() {
		if(-486004345 * primaryId != -1) return primaryId * -486004345;
		else if(this.ids != null) {
			int roll = (int) (Math.random() * (double) (1115225011 * weightTotal));
			int idx = 0;
			for(; roll >= weightTable[idx]; roll -= weightTable[idx++]);
			return this.ids[idx];
		} else return -1;
	}
	/**
	 * True when id equals the fixed id or any weighted id. A query of -1 is rejected first, so an
	 * unset fixed id, which reads back as -1, never matches.
	 */
	public boolean containsId(int id, int unused) {
		try {
			if(-1 == id) return false;
			else if(id == primaryId * -486004345) return true;
			else if(this.ids != null) {
				// Linear scan; a duplicated id in the list just matches at its first position.
				for(int k = 0; k < this.ids.length; k++) if(this.ids[k] == id) return true;
				return false;
			} else return false;
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.d(" + ')'); }
	}
	/**
	 * Sets each multiplied field to the negation of its decode constant, which equals storing -1,
	 * so unset ids read back as -1. Plain fields start at 0 and visibleFlag starts true. The int
	 * argument is ignored.
	 */
	ModelDefinition(int unused) {
		try {
			primaryId = 897758153;
			this.ids = null;
			weightTable = null;
			weightTotal = 0;
			sizeX = 1112545543;
			colorH = -1823695977;
			secondaryId = -1530190969;
			offsetY = 252517331;
			offsetZ = 31024843;
			modeFlag = -1314621187;
			scaleX = -877344365;
			scaleZ = 364662751;
			flagO = -1231493675;
			timeSpan = 1637411997;
			colorR = 1916071037;
			colorG = 1614088917;
			colorB = -972125981;
			scaleY = -2127299713;
			colorF = -473038831;
			shadeValue = 2043858047;
			layerA = 1613989811;
			layerB = -982594037;
			layerC = -570847013;
			itemCount = -910061119;
			posX = 0;
			posY = 0;
			originX = 0;
			originY = 0;
			sizeLimit = 0;
			speedA = 0;
			widthMin = 0;
			speedB = 0;
			rangeA = 0;
			sortIndex = 0;
			speedC = 0;
			pivotZ = 0;
			// timeMax and durationSec start at the stored form of -1, unlike the other byte- and
			// short-decoded fields, which start at 0.
			timeMax = -2011699839;
			durationSec = -261857695;
			visibleFlag = true;
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.<init>(" + ')'); }
	}
	// Collects every distinct id referenced by this definition
	public int[] encodeFields(int unused) {
		try {
			// A fresh table is built on every call, so nothing is cached between calls.
			ModelFactory2 table = new ModelFactory2(16);
			// Every field that decodeField reads through getSmartOrMinusOne is offered here: the
			// 21 single fields, each multiplied back out, plus every weighted id.
			ReadHelper.ensureEntry(-486004345 * primaryId, table, 1823957696);
			if(this.ids != null) {
				int[] idList = this.ids;
				// Weighted ids are stored unmultiplied, so they go in as read.
				for(int k = 0; k < idList.length; k++) ReadHelper.ensureEntry(idList[k], table, -42165901);
			}
			ReadHelper.ensureEntry(1873410889 * sizeX, table, 111133537);
			ReadHelper.ensureEntry(1513647065 * colorH, table, 148794638);
			ReadHelper.ensureEntry(-2046636599 * secondaryId, table, 1375935832);
			ReadHelper.ensureEntry(-1336341595 * offsetY, table, -779717807);
			ReadHelper.ensureEntry(offsetZ * -397954787, table, 441022606);
			ReadHelper.ensureEntry(modeFlag * -1475699797, table, -433171190);
			ReadHelper.ensureEntry(scaleX * -1840692379, table, 350717630);
			ReadHelper.ensureEntry(1366807521 * scaleZ, table, 1944108185);
			ReadHelper.ensureEntry(flagO * 1555485827, table, 1876416977);
			ReadHelper.ensureEntry(timeSpan * 1595082315, table, 404550352);
			ReadHelper.ensureEntry(colorR * 704320299, table, 768455679);
			ReadHelper.ensureEntry(-1013046909 * colorG, table, 599779228);
			ReadHelper.ensureEntry(colorB * 327222069, table, 15616699);
			ReadHelper.ensureEntry(1646803841 * scaleY, table, 1425609885);
			ReadHelper.ensureEntry(1662848783 * colorF, table, -1063720317);
			ReadHelper.ensureEntry(shadeValue * 1615793281, table, -1039402507);
			ReadHelper.ensureEntry(-2003074939 * layerA, table, 533250318);
			ReadHelper.ensureEntry(layerB * -987549091, table, 615862953);
			ReadHelper.ensureEntry(-2020076371 * layerC, table, 78422151);
			ReadHelper.ensureEntry(849510847 * itemCount, table, -574606820);
			// The result length is the table's node count, so it matches the number of entries the
			// table kept.
			int[] result = new int[table.countNodesWith(-1027949972)];
			int index = 0;
			// Entries come out in table iteration order, not field order. Each long key is
			// converted back through a constant and cast to int.
			for(Node2 node : (Iterable<Node2>) table) result[index++] = (int) (node.key * 2432536641669018133L);
			return result;
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.o(" + ')'); }
	}
	@Override
	public void onEvent(int index, byte unused) {
		try {
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.g(" + ')'); }
	}

	/**
	 * Uses the same opcode table and operand layout as decodeField but does not wrap exceptions. A
	 * change to the stream format has to be made in all four decoders alike.
	 */
	void decodeFieldV2(ByteReader reader, int opcode) {
		if(opcode == 1) {
			primaryId = reader.getSmartOrMinusOne((byte) 114) * -897758153;
			secondaryId = reader.getSmartOrMinusOne((byte) 88) * 1530190969;
		} else if(opcode == 2) colorR = reader.getSmartOrMinusOne((byte) 3) * -1916071037;
		else if(opcode == 3) colorG = reader.getSmartOrMinusOne((byte) -80) * -1614088917;
		else if(4 == opcode) colorB = reader.getSmartOrMinusOne((byte) -72) * 972125981;
		else if(5 == opcode) this.scaleY = reader.getSmartOrMinusOne((byte) 79) * 2127299713;
		else if(opcode == 6) scaleX = reader.getSmartOrMinusOne((byte) 96) * 877344365;
		else if(opcode == 7) scaleZ = reader.getSmartOrMinusOne((byte) 18) * -364662751;
		else if(8 == opcode) flagO = reader.getSmartOrMinusOne((byte) 65) * 1231493675;
		else if(opcode == 9) timeSpan = reader.getSmartOrMinusOne((byte) -19) * -1637411997;
		else if(26 == opcode) {
			// Each byte times 4 stays within 0 to 1020, inside short range.
			posX = (short) (reader.getUnsignedByte((short) -3675) * 4) * 1662549383;
			posY = (short) (reader.getUnsignedByte((short) -16691) * 4) * -1599618947;
		} else if(27 == opcode) {
			// The byte is the slot index; the array is created or grown to index + 1.
			int count = reader.getUnsignedByte((short) 6611);
			if(null == transformMatrices) transformMatrices = new int[1 + count][];
			else if(count >= transformMatrices.length) transformMatrices
						= Arrays.copyOf(transformMatrices, count + 1);
			transformMatrices[count] = new int[6];
			for(int k = 0; k < 6; k++) transformMatrices[count][k] = reader.getShortSignedB(892091842);
		} else if(28 == opcode) {
			int count = reader.getUnsignedByte((short) -18511);
			// Replaces any earlier remap table entirely.
			remapTable = new int[count];
			for(int k = 0; k < count; k++) {
				remapTable[k] = reader.getUnsignedByte((short) -26964);
				// 255 becomes -1.
				if(remapTable[k] == 255) remapTable[k] = -1;
			}
		} else if(opcode == 29) sizeLimit = reader.getUnsignedByte((short) -13892) * 1316055701;
		else if(30 == opcode) speedA = reader.getUnsignedShortBE(1780791789) * -1991105923;
		else if(opcode == 31) widthMin = reader.getUnsignedByte((short) -12106) * 157750055;
		else if(opcode == 32) speedB = reader.getUnsignedShortBE(1780791789) * -2103322913;
		else if(33 == opcode) rangeA = reader.getShortSignedB(892091842) * -1510890547;
		else if(opcode == 34) sortIndex = reader.getUnsignedByte((short) -15673) * -1808095109;
		else if(35 == opcode) speedC = reader.getUnsignedShortBE(1780791789) * -1094431821;
		else if(opcode == 36) pivotZ = reader.getShortSignedB(892091842) * 665593323;
		else if(37 == opcode) timeMax = reader.getUnsignedByte((short) 2213) * 2011699839;
		else if(opcode == 38) sizeX = reader.getSmartOrMinusOne((byte) 107) * -1112545543;
		else if(opcode == 39) colorH = reader.getSmartOrMinusOne((byte) -19) * 1823695977;
		else if(40 == opcode) offsetY = reader.getSmartOrMinusOne((byte) -25) * -252517331;
		else if(opcode == 41) offsetZ = reader.getSmartOrMinusOne((byte) 3) * -31024843;
		else if(opcode == 42) modeFlag = reader.getSmartOrMinusOne((byte) 70) * 1314621187;
		else if(43 == opcode) reader.getUnsignedShortBE(1780791789);
		else if(opcode == 44) reader.getUnsignedShortBE(1780791789);
		else if(opcode == 45) durationSec = reader.getUnsignedShortBE(1780791789) * 261857695;
		else if(46 == opcode) colorF = reader.getSmartOrMinusOne((byte) 34) * 473038831;
		else if(opcode == 47) shadeValue = reader.getSmartOrMinusOne((byte) -27) * -2043858047;
		else if(48 == opcode) layerA = reader.getSmartOrMinusOne((byte) -9) * -1613989811;
		else if(opcode == 49) layerB = reader.getSmartOrMinusOne((byte) -27) * 982594037;
		else if(50 == opcode) layerC = reader.getSmartOrMinusOne((byte) -79) * 570847013;
		else if(opcode == 51) itemCount = reader.getSmartOrMinusOne((byte) -27) * 910061119;
		else if(opcode == 52) {
			int count = reader.getUnsignedByte((short) -29478);
			this.ids = new int[count];
			weightTable = new int[count];
			for(int k = 0; k < count; k++) {
				// Ids here are stored without the multiplier, unlike the single-id fields.
				this.ids[k] = reader.getSmartOrMinusOne((byte) -82);
				int amount = reader.getUnsignedByte((short) 146);
				weightTable[k] = amount;
				weightTotal += amount * -1610077317;
			}
		}
		else if(53 == opcode) visibleFlag = false;
		else if(opcode == 54) {
			// Byte times 64, from 0 to 16320.
			originX = (reader.getUnsignedByte((short) -10404) << 6) * 1634459747;
			this.originY = (reader.getUnsignedByte((short) -22168) << 6) * -63822871;
		} else if(55 == opcode) {
			int count = reader.getUnsignedByte((short) 3840);
			if(extraIds == null) extraIds = new int[1 + count];
			else if(count >= extraIds.length) extraIds = Arrays.copyOf(extraIds, 1 + count);
			extraIds[count] = reader.getUnsignedShortBE(1780791789);
		} else if(opcode == 56) {
			int count = reader.getUnsignedByte((short) -30638);
			if(this.boneTransforms == null) this.boneTransforms = new int[count + 1][];
			else if(count >= this.boneTransforms.length) this.boneTransforms
						= Arrays.copyOf(this.boneTransforms, count + 1);
			this.boneTransforms[count] = new int[3];
			for(int k = 0; k < 3; k++) this.boneTransforms[count][k] = reader.getShortSignedB(892091842);
		}
	}
	/**
	 * Gives the same starting state as ModelDefinition(int): unset ids read back as -1, plain
	 * fields are 0 and visibleFlag is true.
	 */
	ModelDefinition() {
		try {
			primaryId = 897758153;
			ids = null;
			weightTable = null;
			weightTotal = 0;
			sizeX = 1112545543;
			colorH = -1823695977;
			secondaryId = -1530190969;
			offsetY = 252517331;
			offsetZ = 31024843;
			modeFlag = -1314621187;
			scaleX = -877344365;
			scaleZ = 364662751;
			flagO = -1231493675;
			timeSpan = 1637411997;
			colorR = 1916071037;
			colorG = 1614088917;
			colorB = -972125981;
			scaleY = -2127299713;
			colorF = -473038831;
			shadeValue = 2043858047;
			layerA = 1613989811;
			layerB = -982594037;
			layerC = -570847013;
			itemCount = -910061119;
			posX = 0;
			posY = 0;
			originX = 0;
			originY = 0;
			sizeLimit = 0;
			speedA = 0;
			widthMin = 0;
			speedB = 0;
			rangeA = 0;
			sortIndex = 0;
			speedC = 0;
			pivotZ = 0;
			timeMax = -2011699839;
			durationSec = -261857695;
			visibleFlag = true;
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.<init>(" + ')'); }
	}
	@Override
	public void onRemove(int index) {}
	// Builds (and caches) one matrix per transform entry: rotations Z, X, Y then translation
	public Matrix[] buildTransforms(byte unused) {
		try {
			// Returns the cached array even if it was built before later opcode 27 records
			// arrived.
			if(null != transformCache) return transformCache;
			else if(null == transformMatrices) return null;
			else {
				// The cache has one element per slot, including slots that no record wrote.
				transformCache = new Matrix[transformMatrices.length];
				for(int slot = 0; slot < transformMatrices.length; slot++) {
					int translateX = 0;
					int translateY = 0;
					int translateZ = 0;
					int angleX = 0;
					int angleY = 0;
					int angleZ = 0;
					// A slot with no record is treated as all zeros and ends up with no matrix.
					if(null != transformMatrices[slot]) {
						translateX = transformMatrices[slot][0];
						translateY = transformMatrices[slot][1];
						translateZ = transformMatrices[slot][2];
						// Each stored angle is multiplied by 8 before the AngleTable lookup; a
						// stored 16 becomes 128.
						angleX = transformMatrices[slot][3] << 3;
						angleY = transformMatrices[slot][4] << 3;
						angleZ = transformMatrices[slot][5] << 3;
					}
					// A slot whose six values are all zero leaves a null element in the cache, so
					// callers must handle null matrices.
					if(0 != translateX || translateY != 0 || translateZ != 0 || 0 != angleX || 0 != angleY
								|| 0 != angleZ) {
						Matrix matrix = transformCache[slot] = new Matrix();
						// Rotations are applied about Z, then X, then Y, and each axis is skipped
						// when its angle is zero.
						if(0 != angleZ) matrix.rotate(0.0F, 0.0F, 1.0F, AngleTable.lookup(angleZ));
						if(angleX != 0) matrix.rotate(1.0F, 0.0F, 0.0F, AngleTable.lookup(angleX));
						if(0 != angleY) matrix.rotate(0.0F, 1.0F, 0.0F, AngleTable.lookup(angleY));
						// Translation is applied after all the rotations.
						matrix.translate(translateX, translateY, translateZ);
					}
				}
				return transformCache;
			}
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.c(" + ')'); }
	}
	@Override
	public void onClose(int index) {}

	/**
	 * Uses the same opcodes and operands as decodeField, with no exception wrapping.
	 */
	void decodeFieldV3(ByteReader reader, int opcode) {
		if(opcode == 1) {
			primaryId = reader.getSmartOrMinusOne((byte) 111) * -897758153;
			secondaryId = reader.getSmartOrMinusOne((byte) -43) * 1530190969;
		} else if(opcode == 2) colorR = reader.getSmartOrMinusOne((byte) -79) * -1916071037;
		else if(opcode == 3) colorG = reader.getSmartOrMinusOne((byte) -65) * -1614088917;
		else if(4 == opcode) colorB = reader.getSmartOrMinusOne((byte) 4) * 972125981;
		else if(5 == opcode) this.scaleY = reader.getSmartOrMinusOne((byte) 8) * 2127299713;
		else if(opcode == 6) scaleX = reader.getSmartOrMinusOne((byte) -2) * 877344365;
		else if(opcode == 7) scaleZ = reader.getSmartOrMinusOne((byte) 6) * -364662751;
		else if(8 == opcode) flagO = reader.getSmartOrMinusOne((byte) -79) * 1231493675;
		else if(opcode == 9) timeSpan = reader.getSmartOrMinusOne((byte) -100) * -1637411997;
		else if(26 == opcode) {
			posX = (short) (reader.getUnsignedByte((short) 6091) * 4) * 1662549383;
			posY = (short) (reader.getUnsignedByte((short) -6110) * 4) * -1599618947;
		} else if(27 == opcode) {
			// The slot index byte grows transformMatrices to index + 1 and fills only that slot.
			int count = reader.getUnsignedByte((short) -18906);
			if(null == transformMatrices) transformMatrices = new int[1 + count][];
			else if(count >= transformMatrices.length) transformMatrices
						= Arrays.copyOf(transformMatrices, count + 1);
			transformMatrices[count] = new int[6];
			for(int k = 0; k < 6; k++) transformMatrices[count][k] = reader.getShortSignedB(892091842);
		} else if(28 == opcode) {
			// The length byte sizes a new remap table, replacing the old one.
			int count = reader.getUnsignedByte((short) 1590);
			remapTable = new int[count];
			for(int k = 0; k < count; k++) {
				remapTable[k] = reader.getUnsignedByte((short) -9391);
				if(remapTable[k] == 255) remapTable[k] = -1;
			}
		} else if(opcode == 29) sizeLimit = reader.getUnsignedByte((short) -31661) * 1316055701;
		else if(30 == opcode) speedA = reader.getUnsignedShortBE(1780791789) * -1991105923;
		else if(opcode == 31) widthMin = reader.getUnsignedByte((short) -10072) * 157750055;
		else if(opcode == 32) speedB = reader.getUnsignedShortBE(1780791789) * -2103322913;
		else if(33 == opcode) rangeA = reader.getShortSignedB(892091842) * -1510890547;
		else if(opcode == 34) sortIndex = reader.getUnsignedByte((short) -11686) * -1808095109;
		else if(35 == opcode) speedC = reader.getUnsignedShortBE(1780791789) * -1094431821;
		else if(opcode == 36) pivotZ = reader.getShortSignedB(892091842) * 665593323;
		else if(37 == opcode) timeMax = reader.getUnsignedByte((short) -31676) * 2011699839;
		else if(opcode == 38) sizeX = reader.getSmartOrMinusOne((byte) -71) * -1112545543;
		else if(opcode == 39) colorH = reader.getSmartOrMinusOne((byte) 57) * 1823695977;
		else if(40 == opcode) offsetY = reader.getSmartOrMinusOne((byte) -107) * -252517331;
		else if(opcode == 41) offsetZ = reader.getSmartOrMinusOne((byte) -39) * -31024843;
		else if(opcode == 42) modeFlag = reader.getSmartOrMinusOne((byte) -6) * 1314621187;
		else if(43 == opcode) reader.getUnsignedShortBE(1780791789);
		else if(opcode == 44) reader.getUnsignedShortBE(1780791789);
		else if(opcode == 45) durationSec = reader.getUnsignedShortBE(1780791789) * 261857695;
		else if(46 == opcode) colorF = reader.getSmartOrMinusOne((byte) 17) * 473038831;
		else if(opcode == 47) shadeValue = reader.getSmartOrMinusOne((byte) 38) * -2043858047;
		else if(48 == opcode) layerA = reader.getSmartOrMinusOne((byte) -34) * -1613989811;
		else if(opcode == 49) layerB = reader.getSmartOrMinusOne((byte) -20) * 982594037;
		else if(50 == opcode) layerC = reader.getSmartOrMinusOne((byte) -20) * 570847013;
		else if(opcode == 51) itemCount = reader.getSmartOrMinusOne((byte) 40) * 910061119;
		else if(opcode == 52) {
			// Weights add into weightTotal in multiplied form; ids are kept unmultiplied.
			int count = reader.getUnsignedByte((short) -13919);
			this.ids = new int[count];
			weightTable = new int[count];
			for(int k = 0; k < count; k++) {
				this.ids[k] = reader.getSmartOrMinusOne((byte) -87);
				int amount = reader.getUnsignedByte((short) -13488);
				weightTable[k] = amount;
				weightTotal += amount * -1610077317;
			}
		}
		else if(53 == opcode) visibleFlag = false;
		else if(opcode == 54) {
			// Both origin values are a byte times 64.
			originX = (reader.getUnsignedByte((short) -16656) << 6) * 1634459747;
			this.originY = (reader.getUnsignedByte((short) -15123) << 6) * -63822871;
		} else if(55 == opcode) {
			int count = reader.getUnsignedByte((short) 1093);
			// The extraIds array grows to index + 1, and unwritten entries stay 0.
			if(extraIds == null) extraIds = new int[1 + count];
			else if(count >= extraIds.length) extraIds = Arrays.copyOf(extraIds, 1 + count);
			extraIds[count] = reader.getUnsignedShortBE(1780791789);
		} else if(opcode == 56) {
			int count = reader.getUnsignedByte((short) -5769);
			if(this.boneTransforms == null) this.boneTransforms = new int[count + 1][];
			else if(count >= this.boneTransforms.length) this.boneTransforms
						= Arrays.copyOf(this.boneTransforms, count + 1);
			this.boneTransforms[count] = new int[3];
			for(int k = 0; k < 3; k++) this.boneTransforms[count][k] = reader.getShortSignedB(892091842);
		}
	}
	/**
	 * Runs the same opcode loop as handleEvent, stopping at a zero byte, but does not wrap
	 * exceptions.
	 */
	@Override
	public void onFrame(ByteReader reader) {
		for(;;) {
			int count = reader.getUnsignedByte((short) -18415);
			if(count == 0) break;
			decodeField(reader, count, -104471379);
		}
	}

	/**
	 * Uses the same opcodes and operands as decodeField, with no exception wrapping.
	 */
	void decodeFieldV4(ByteReader reader, int opcode) {
		if(opcode == 1) {
			primaryId = reader.getSmartOrMinusOne((byte) -11) * -897758153;
			secondaryId = reader.getSmartOrMinusOne((byte) 38) * 1530190969;
		} else if(opcode == 2) colorR = reader.getSmartOrMinusOne((byte) -7) * -1916071037;
		else if(opcode == 3) colorG = reader.getSmartOrMinusOne((byte) 9) * -1614088917;
		else if(4 == opcode) colorB = reader.getSmartOrMinusOne((byte) -93) * 972125981;
		else if(5 == opcode) this.scaleY = reader.getSmartOrMinusOne((byte) -92) * 2127299713;
		else if(opcode == 6) scaleX = reader.getSmartOrMinusOne((byte) -85) * 877344365;
		else if(opcode == 7) scaleZ = reader.getSmartOrMinusOne((byte) -25) * -364662751;
		else if(8 == opcode) flagO = reader.getSmartOrMinusOne((byte) -10) * 1231493675;
		else if(opcode == 9) timeSpan = reader.getSmartOrMinusOne((byte) 27) * -1637411997;
		else if(26 == opcode) {
			// The scaled bytes fit in a short, so the cast keeps their value.
			posX = (short) (reader.getUnsignedByte((short) -14807) * 4) * 1662549383;
			posY = (short) (reader.getUnsignedByte((short) -25276) * 4) * -1599618947;
		} else if(27 == opcode) {
			// The slot index byte selects which six-value record is written.
			int count = reader.getUnsignedByte((short) -24813);
			if(null == transformMatrices) transformMatrices = new int[1 + count][];
			else if(count >= transformMatrices.length) transformMatrices
						= Arrays.copyOf(transformMatrices, count + 1);
			transformMatrices[count] = new int[6];
			for(int k = 0; k < 6; k++) transformMatrices[count][k] = reader.getShortSignedB(892091842);
		} else if(28 == opcode) {
			int count = reader.getUnsignedByte((short) -1901);
			// Remap entries of 255 become -1.
			remapTable = new int[count];
			for(int k = 0; k < count; k++) {
				remapTable[k] = reader.getUnsignedByte((short) -23629);
				if(remapTable[k] == 255) remapTable[k] = -1;
			}
		} else if(opcode == 29) sizeLimit = reader.getUnsignedByte((short) -16233) * 1316055701;
		else if(30 == opcode) speedA = reader.getUnsignedShortBE(1780791789) * -1991105923;
		else if(opcode == 31) widthMin = reader.getUnsignedByte((short) 6149) * 157750055;
		else if(opcode == 32) speedB = reader.getUnsignedShortBE(1780791789) * -2103322913;
		else if(33 == opcode) rangeA = reader.getShortSignedB(892091842) * -1510890547;
		else if(opcode == 34) sortIndex = reader.getUnsignedByte((short) -15442) * -1808095109;
		else if(35 == opcode) speedC = reader.getUnsignedShortBE(1780791789) * -1094431821;
		else if(opcode == 36) pivotZ = reader.getShortSignedB(892091842) * 665593323;
		else if(37 == opcode) timeMax = reader.getUnsignedByte((short) -14708) * 2011699839;
		else if(opcode == 38) sizeX = reader.getSmartOrMinusOne((byte) 27) * -1112545543;
		else if(opcode == 39) colorH = reader.getSmartOrMinusOne((byte) 85) * 1823695977;
		else if(40 == opcode) offsetY = reader.getSmartOrMinusOne((byte) -75) * -252517331;
		else if(opcode == 41) offsetZ = reader.getSmartOrMinusOne((byte) -100) * -31024843;
		else if(opcode == 42) modeFlag = reader.getSmartOrMinusOne((byte) -112) * 1314621187;
		else if(43 == opcode) reader.getUnsignedShortBE(1780791789);
		else if(opcode == 44) reader.getUnsignedShortBE(1780791789);
		else if(opcode == 45) durationSec = reader.getUnsignedShortBE(1780791789) * 261857695;
		else if(46 == opcode) colorF = reader.getSmartOrMinusOne((byte) -3) * 473038831;
		else if(opcode == 47) shadeValue = reader.getSmartOrMinusOne((byte) 62) * -2043858047;
		else if(48 == opcode) layerA = reader.getSmartOrMinusOne((byte) -16) * -1613989811;
		else if(opcode == 49) layerB = reader.getSmartOrMinusOne((byte) 92) * 982594037;
		else if(50 == opcode) layerC = reader.getSmartOrMinusOne((byte) 30) * 570847013;
		else if(opcode == 51) itemCount = reader.getSmartOrMinusOne((byte) -22) * 910061119;
		else if(opcode == 52) {
			// Up to 255 weighted ids, each followed by a one-byte weight.
			int count = reader.getUnsignedByte((short) -26912);
			this.ids = new int[count];
			weightTable = new int[count];
			for(int k = 0; k < count; k++) {
				this.ids[k] = reader.getSmartOrMinusOne((byte) -37);
				int amount = reader.getUnsignedByte((short) -28439);
				weightTable[k] = amount;
				weightTotal += amount * -1610077317;
			}
		}
		else if(53 == opcode) visibleFlag = false;
		else if(opcode == 54) {
			// Each byte is shifted by 6, so 1 becomes 64.
			originX = (reader.getUnsignedByte((short) -26465) << 6) * 1634459747;
			this.originY = (reader.getUnsignedByte((short) -11253) << 6) * -63822871;
		} else if(55 == opcode) {
			int count = reader.getUnsignedByte((short) -25936);
			if(extraIds == null) extraIds = new int[1 + count];
			else if(count >= extraIds.length) extraIds = Arrays.copyOf(extraIds, 1 + count);
			extraIds[count] = reader.getUnsignedShortBE(1780791789);
		} else if(opcode == 56) {
			// Three signed shorts per slot, in the same index-and-grow scheme as opcode 27.
			int count = reader.getUnsignedByte((short) -266);
			if(this.boneTransforms == null) this.boneTransforms = new int[count + 1][];
			else if(count >= this.boneTransforms.length) this.boneTransforms
						= Arrays.copyOf(this.boneTransforms, count + 1);
			this.boneTransforms[count] = new int[3];
			for(int k = 0; k < 3; k++) this.boneTransforms[count][k] = reader.getShortSignedB(892091842);
		}
	}
	/**
	 * Collects the same ids as encodeFields without wrapping exceptions, into a fresh table on
	 * each call.
	 */
	public int[] encodeFieldsV2() {
		ModelFactory2 table = new ModelFactory2(16);
		ReadHelper.ensureEntry(-486004345 * primaryId, table, -781631300);
		if(this.ids != null) {
			int[] idList = this.ids;
			for(int k = 0; k < idList.length; k++) ReadHelper.ensureEntry(idList[k], table, -549731114);
		}
		ReadHelper.ensureEntry(1873410889 * sizeX, table, 184011778);
		ReadHelper.ensureEntry(1513647065 * colorH, table, 1062570426);
		ReadHelper.ensureEntry(-2046636599 * secondaryId, table, -1017287378);
		ReadHelper.ensureEntry(-1336341595 * offsetY, table, -1048753659);
		ReadHelper.ensureEntry(offsetZ * -397954787, table, -814207014);
		ReadHelper.ensureEntry(modeFlag * -1475699797, table, 153245339);
		ReadHelper.ensureEntry(scaleX * -1840692379, table, 2073490740);
		ReadHelper.ensureEntry(1366807521 * scaleZ, table, -422002979);
		ReadHelper.ensureEntry(flagO * 1555485827, table, 133404831);
		ReadHelper.ensureEntry(timeSpan * 1595082315, table, 1760425720);
		ReadHelper.ensureEntry(colorR * 704320299, table, -152182472);
		ReadHelper.ensureEntry(-1013046909 * colorG, table, 1568718377);
		ReadHelper.ensureEntry(colorB * 327222069, table, 1396591262);
		ReadHelper.ensureEntry(1646803841 * this.scaleY, table, 772437526);
		ReadHelper.ensureEntry(1662848783 * colorF, table, 592265047);
		ReadHelper.ensureEntry(shadeValue * 1615793281, table, 1594380092);
		ReadHelper.ensureEntry(-2003074939 * layerA, table, 252505894);
		ReadHelper.ensureEntry(layerB * -987549091, table, 117054420);
		ReadHelper.ensureEntry(-2020076371 * layerC, table, 1529764316);
		ReadHelper.ensureEntry(849510847 * itemCount, table, 2125451211);
		int[] result = new int[table.countNodesWith(1479864985)];
		int index = 0;
		// The order follows table iteration, not field order.
		for(Node2 node : (Iterable<Node2>) table) result[index++] = (int) (node.key * 2432536641669018133L);
		return result;
	}
	/**
	 * Returns the fixed id if set, otherwise a weighted pick over ids and weightTable, otherwise
	 * -1.
	 */
	public int resolveIdV2() {
		if(-486004345 * primaryId != -1) return primaryId * -486004345;
		else if(this.ids != null) {
			int roll = (int) (Math.random() * (double) (1115225011 * weightTotal));
			int idx = 0;
			// The subtract-and-advance walk stops at the entry whose weight band contains the
			// roll.
			for(; roll >= weightTable[idx]; roll -= weightTable[idx++]);
			return this.ids[idx];
		} else return -1;
	}
	/**
	 * Membership test on the fixed id and the weighted ids, with -1 always false.
	 */
	public boolean hasId(int id) {
		if(-1 == id) return false;
		else if(id == primaryId * -486004345) return true;
		else if(this.ids != null) {
			for(int k = 0; k < this.ids.length; k++) if(this.ids[k] == id) return true;
			return false;
		} else return false;
	}
	/**
	 * Shares transformCache with buildTransforms, so whichever method runs first builds the array
	 * the other then returns.
	 */
	public Matrix[] buildTransformsV2() {
		if(null != transformCache) return transformCache;
		else if(null == transformMatrices) return null;
		else {
			transformCache = new Matrix[transformMatrices.length];
			for(int slot = 0; slot < transformMatrices.length; slot++) {
				int translateX = 0;
				int translateY = 0;
				int translateZ = 0;
				int angleX = 0;
				int angleY = 0;
				int angleZ = 0;
				if(null != transformMatrices[slot]) {
					translateX = transformMatrices[slot][0];
					translateY = transformMatrices[slot][1];
					translateZ = transformMatrices[slot][2];
					angleX = transformMatrices[slot][3] << 3;
					angleY = transformMatrices[slot][4] << 3;
					angleZ = transformMatrices[slot][5] << 3;
				}
				// A slot with all-zero values keeps a null matrix.
				if(0 != translateX || translateY != 0 || translateZ != 0 || 0 != angleX || 0 != angleY || 0 != angleZ) {
					Matrix matrix = transformCache[slot] = new Matrix();
					if(0 != angleZ) matrix.rotate(0.0F, 0.0F, 1.0F, AngleTable.lookup(angleZ));
					if(angleX != 0) matrix.rotate(1.0F, 0.0F, 0.0F, AngleTable.lookup(angleX));
					if(0 != angleY) matrix.rotate(0.0F, 1.0F, 0.0F, AngleTable.lookup(angleY));
					matrix.translate(translateX, translateY, translateZ);
				}
			}
			return transformCache;
		}
	}
	@Override
	public void onClose() {}
	/**
	 * Collects the same ids as encodeFields, into a new table on each call.
	 */
	public int[] encodeFieldsV3() {
		ModelFactory2 table = new ModelFactory2(16);
		ReadHelper.ensureEntry(-486004345 * primaryId, table, -197074662);
		if(this.ids != null) {
			int[] idList = this.ids;
			for(int k = 0; k < idList.length; k++) ReadHelper.ensureEntry(idList[k], table, -4754470);
		}
		ReadHelper.ensureEntry(1873410889 * sizeX, table, -62066819);
		ReadHelper.ensureEntry(1513647065 * colorH, table, 1964812168);
		ReadHelper.ensureEntry(-2046636599 * secondaryId, table, 244635680);
		ReadHelper.ensureEntry(-1336341595 * offsetY, table, 608121484);
		ReadHelper.ensureEntry(offsetZ * -397954787, table, 1675196757);
		ReadHelper.ensureEntry(modeFlag * -1475699797, table, -445281649);
		ReadHelper.ensureEntry(scaleX * -1840692379, table, -10802210);
		ReadHelper.ensureEntry(1366807521 * scaleZ, table, -452692763);
		ReadHelper.ensureEntry(flagO * 1555485827, table, -1035615381);
		ReadHelper.ensureEntry(timeSpan * 1595082315, table, 2071362916);
		ReadHelper.ensureEntry(colorR * 704320299, table, -1035598168);
		ReadHelper.ensureEntry(-1013046909 * colorG, table, -147733715);
		ReadHelper.ensureEntry(colorB * 327222069, table, -195095846);
		ReadHelper.ensureEntry(1646803841 * scaleY, table, -596808288);
		ReadHelper.ensureEntry(1662848783 * colorF, table, 2032280030);
		ReadHelper.ensureEntry(shadeValue * 1615793281, table, -559798661);
		ReadHelper.ensureEntry(-2003074939 * layerA, table, -222889762);
		ReadHelper.ensureEntry(layerB * -987549091, table, -840945754);
		ReadHelper.ensureEntry(-2020076371 * layerC, table, 1637199657);
		ReadHelper.ensureEntry(849510847 * itemCount, table, 81945809);
		int[] result = new int[table.countNodesWith(1120036297)];
		int index = 0;
		for(Node2 node : (Iterable<Node2>) table) result[index++] = (int) (node.key * 2432536641669018133L);
		return result;
	}
	@Override
	public void onUpdate(int index) {}
	/**
	 * Behaves like ensureSlot: -1 and existing keys are skipped, and anything else adds an empty
	 * node.
	 */
	static final void ensureSlotA(int id, ModelFactory2 table) {
		if(id == -1) return;
		if(table.lookupKeyChecked(id) != null) return;
		table.putNode(new Node2(), id);
	}
	/**
	 * Behaves like ensureSlot.
	 */
	static final void ensureSlotB(int id, ModelFactory2 table) {
		if(id == -1) return;
		if(table.lookupKeyChecked(id) != null) return;
		table.putNode(new Node2(), id);
	}
	/**
	 * Behaves like ensureSlot.
	 */
	static final void ensureSlotC(int id, ModelFactory2 table) {
		if(id == -1) return;
		if(table.lookupKeyChecked(id) != null) return;
		table.putNode(new Node2(), id);
	}

	/** The webcam devices found by the Twitch webcam bridge; null until listed. */
	public static TwitchWebcamDevice[] webcams;

	/**
	 * Returns the first device whose z equals name, or null when the list has not been set or
	 * nothing matches. equals is called on the device's field, so a null name matches nothing.
	 */
	public static TwitchWebcamDevice findWebcamByName(String name, byte unused) {
		try {
			if(null == webcams) return null;
			else {
				for(int index = 0; index < webcams.length; index++) if(webcams[index].z.equals(name))
					return webcams[index];
				return null;
			}
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.ag(" + ')'); }
	}
	/**
	 * Bumps intStackSize through its multiplied form first, then writes at the new size minus one,
	 * so the value lands in the slot just claimed.
	 */
	static final void pushScriptValue(ScriptFrame frame, int unused) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = StreamLoader.watchedSetting * 1186841165;
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.atv(" + ')'); }
	}
	// Copies length bytes starting at offset from a byte[] or ByteBuffer
	public static byte[] toByteArray(Object source, int offset, int length, int unused) {
		try {
			// A null source gives null rather than an empty array.
			if(source == null) return null;
			else if(source instanceof byte[]) return Arrays.copyOfRange((byte[]) source, offset, offset + length);
			else if(source instanceof ByteBuffer) {
				ByteBuffer buffer = (ByteBuffer) source;
				byte[] data = new byte[length];
				// Moves the buffer's own position, which is left at offset + length after the
				// read.
				buffer.position(offset);
				buffer.get(data, 0, length);
				return data;
			} else throw new IllegalArgumentException();
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.t(" + ')'); }
	}
	// Decodes %xx escapes and '+' as space; invalid escapes keep the '%'
	public static String urlDecode(String text, byte unused) {
		try {
			StringBuilder builder = new StringBuilder();
			int len = text.length();
			for(int index = 0; index < len; index++) {
				char c = text.charAt(index);
				// An escape needs two more characters after '%', so a trailing "%4" is copied
				// unchanged.
				if('%' == c && len > index + 2) {
					c = text.charAt(1 + index);
					int value = 0;
					// The first hex digit supplies the high four bits, e.g. '2' gives 32.
					if(c >= '0' && c <= '9') value = value + (c - '0') * 16;
					else if(c >= 'a' && c <= 'f') value = value + (c + 10 - 'a') * 16;
					else if(c >= 'A' && c <= 'F') value = value + (c + 10 - 'A') * 16;
					else {
						// On a bad first digit, a literal '%' is emitted and the loop resumes at
						// the next character, so "%zz" comes out unchanged.
						builder.append('%');
						continue;
					}
					c = text.charAt(2 + index);
					if(c >= '0' && c <= '9') value += c - '0';
					else if(c >= 'a' && c <= 'f') value += c + 10 - 'a';
					else if(c >= 'A' && c <= 'F') value += c + 10 - 'A';
					else {
						// On a bad second digit, '%' is emitted and the digits that follow are
						// copied as ordinary text.
						builder.append('%');
						continue;
					}
					// For "%2B" the value is 32 + 11 = 43. A value of 0, or one that CharValidator
					// rejects, is dropped while the two hex digits are still skipped.
					if(0 != value)
						if(CharValidator.isPrintable((byte) value, -1432899174)) builder.append(TextTable.toChar(
									(byte) value, 98063873));
					// Skips the two hex digits; the loop's own increment passes the '%'.
					index += 2;
				} else if(c == '+') builder.append(' ');
				else builder.append(c);
			}
			return builder.toString();
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.z(" + ')'); }
	}
	static final void pushManagerByte(ScriptFrame frame, byte unused) {
		try {
			// Pushes the result of GameHolder.manager.buffer.readByte onto the script int stack,
			// claiming the slot the same way as pushScriptValue.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = GameHolder.manager.buffer
						.readByte((byte) -25);
		} catch(RuntimeException e) { throw ExceptionWrapper.wrapException(e, "td.vf(" + ')'); }
	}

	/** The same matrices as buildTransforms (LocDefinition's name for it). */
	public Matrix[] getMatrices(byte unused) {
		// Shares the cache and null elements of buildTransforms.
		return buildTransforms(unused);
	}

	/** Same as encodeFields (the name ObjectSpawn2 calls it by): every distinct animation id this definition refers to. */
	public int[] getDependencyIds(int unused) {
		// Builds a new array on every call.
		return encodeFields(unused);
	}
}
