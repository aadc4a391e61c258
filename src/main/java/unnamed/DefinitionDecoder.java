/*
 * Decodes a definition record from a byte stream of opcode-tagged fields, then derives a second
 * set of fields from the decoded ones. It also holds static handlers that take values off a script
 * frame's stacks and apply them to a ColorTable or pass them on. Decoding is a loop that reads one
 * unsigned-byte opcode at a time and hands it to a per-opcode reader until it reads opcode 0.
 * There are five such readers with the same opcode table. The refresh methods read only fields
 * that the decoder or the constructor has set, so they belong after a full decode pass; called
 * earlier, they work from constructor defaults. Integer fields are always stored and read through
 * a multiplication by a fixed constant, so any new access to a field must use the same factor the
 * existing code uses for it.
 */
package unnamed;

public class DefinitionDecoder {
	/**
	 * Set by opcode 23 and used only as a factor of divisorB.
	 */
	int sizeLimit;
	public int offsetX;
	int hashHigh;
	/**
	 * The four scale fields are filled together by opcode 1. Each is an unsigned 16-bit value
	 * multiplied by 8 and narrowed back to short.
	 */
	public short scaleX;
	public short scaleY;
	public short scaleZ;
	public short scaleW;
	public int hashDelta;
	public int targetY;
	public int sizeX;
	public int maxHealthBase;
	public boolean hasTrailer;
	public int maxValue;
	public int hashMid;
	/**
	 * yawStart and rangeEndY are both written by opcodes 5 and 31, and both feed the rangeDeltaB
	 * computation in the refresh methods.
	 */
	public int yawStart;
	public int rangeLimit;
	/**
	 * Set by opcode 28; it scales baseValue into rangeScale.
	 */
	int typeCode;
	public static final int FLAG_TWO = 2;
	/**
	 * seedLow and seedHigh come whole from opcode 6. The refresh methods split each one into its
	 * four bytes.
	 */
	int seedLow;
	public int rangeScale;
	/**
	 * Despite its name, hasBonus is a full int from opcode 18. A nonzero value enables the deltaA,
	 * deltaC, hashStepD and deltaD computations, and each of its four bytes feeds one of them.
	 */
	public int hasBonus;
	public int hashStepD;
	public int hashLow;
	public static final int FLAG_ONE = 1;
	public int initialLimit;
	/**
	 * Set by opcode 7. It is a factor of divisorA, rangeStepB, divisorB and rangeScale, so when it
	 * is zero all four take their fallback values.
	 */
	public int baseValue;
	public boolean defaultVisible;
	public int altCount;
	/**
	 * listA, listB and listC start as null. Each time opcode 9, 25 or 10 appears, the whole array
	 * is replaced. A count byte of 0 gives an empty array, not null.
	 */
	public int[] listA;
	public int[] listB;
	public int[] listC;
	public int[] listD;
	public static final int NO_VALUE = -1;
	public int healthBase;
	public int rangeStepB;
	int bonusA;
	public boolean hasSpecial;
	public boolean specialFlag;
	public int specialValueA;
	public int specialValueB;
	public int iconId;
	public boolean interactable;
	public int speedBase;
	public int auxCountB;
	int auxStartA;
	public int auxFlagC;
	public int altStart;
	int altStartCopy;
	public boolean hasExtra;
	public boolean solid;
	public boolean blocksPath;
	public int footprint;
	int bonusB;
	/**
	 * The refresh methods set this true when either health test passes. Only the constructor
	 * writes false, so once set it stays set for this instance.
	 */
	public boolean derivedReady;
	static final int FLAG_NONE = 0;
	public int minValue;
	public int levelOffset;
	public int rangeEndY;
	int hashStepA;
	public int hashStepB;
	public int hashLowB;
	int hashSeedC;
	public int hashMixA;
	public int hashTopA;
	int hashTopB;
	public int hashMixB;
	public int divisorA;
	int seedHigh;
	public int deltaA;
	public int divisorB;
	public boolean visible;
	public int deltaD;
	public int speedScale;
	public int deltaB;
	public int deltaC;
	public int rangeDeltaB;
	public int auxDiffA;
	public int altDiff;

	// Reads the data of one opcode into the matching fields.
	void applyField(ByteReader reader, int opcode, byte dummy) {
		// Covers opcodes 1 to 10 and 12 to 36. Opcode 11 and any value above 36 match no branch,
		// read no bytes and change no field. Any RuntimeException from the reader is rethrown
		// through ExceptionWrapper with a tag for this method, so callers always see the wrapped
		// form.
		try {
			if (1 == opcode) {
				// Each 16-bit value is cast to short first, so inputs above 32767 turn negative.
				// The compound shift narrows the result again: 5000 becomes 40000 before narrowing
				// and ends as -25536.
				scaleX = (short) reader.getUnsignedShortBE(1780791789);
				scaleY = (short) reader.getUnsignedShortBE(1780791789);
				scaleZ = (short) reader.getUnsignedShortBE(1780791789);
				scaleW = (short) reader.getUnsignedShortBE(1780791789);
				scaleX <<= 3;
				scaleY <<= 3;
				scaleZ <<= 3;
				scaleW <<= 3;
			} else if (2 == opcode)
				reader.getUnsignedByte((short) -27464);
			else if (opcode == 3) {
				// minValue is read before targetY. Together they give the midpoint that deltaB is
				// measured from.
				minValue = reader.getIntBigEndian(958215547) * -815733935;
				targetY = reader.getIntBigEndian(1540736059) * 405327603;
			} else if (4 == opcode) {
				sizeX = reader.getUnsignedByte((short) 2593) * -1366799195;
				iconId = reader.getByte((short) 256) * 940085183;
			} else if (opcode == 5) {
				// The two chained shifts move the 16-bit value left by 14 bits in total. An input
				// of 1 gives 16384, and the largest input, 65535, gives 1073725440, which still
				// fits in a positive int. rangeEndY is then derived from yawStart instead of being
				// read from the stream.
				yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
				rangeEndY = yawStart * -1290967431;
			} else if (opcode == 6) {
				seedHigh = reader.getIntBigEndian(879927312) * -1499999627;
				seedLow = reader.getIntBigEndian(1998598472) * -1654487559;
			} else if (opcode == 7) {
				// baseValue is the second short of opcode 7, after offsetX.
				offsetX = reader.getUnsignedShortBE(1780791789) * 112511479;
				baseValue = reader.getUnsignedShortBE(1780791789) * 1069782041;
			} else if (opcode == 8) {
				speedScale = reader.getUnsignedShortBE(1780791789) * -1517085423;
				altCount = reader.getUnsignedShortBE(1780791789) * -74862943;
			} else if (9 == opcode) {
				// The count is an unsigned byte, so a list holds at most 255 entries, and each
				// entry is read as an unsigned 16-bit value.
				int count = reader.getUnsignedByte((short) -10031);
				listA = new int[count];

				for (int index = 0; index < count; ++index)
					listA[index] = reader.getUnsignedShortBE(1780791789);
			} else if (opcode == 10) {
				int count = reader.getUnsignedByte((short) -4459);
				listC = new int[count];

				for (int index = 0; index < count; ++index)
					listC[index] = reader.getUnsignedShortBE(1780791789);
			} else if (opcode == 12)
				healthBase = reader.getByte((short) 256) * -1684278085;
			else if (13 == opcode)
				maxHealthBase = reader.getByte((short) 256) * 1642881125;
			else if (opcode == 14)
				levelOffset = reader.getUnsignedShortBE(1780791789) * 1143178889;
			else if (15 == opcode)
				initialLimit = reader.getUnsignedShortBE(1780791789) * -2143573567;
			else if (opcode == 16) {
				// Only a byte equal to exactly 1 sets the flag; 0, 2 or any other value clears it.
				// Both flag bytes are read even when clear, so the two shorts between them are
				// always consumed.
				hasSpecial = reader.getUnsignedByte((short) -10791) == 1;
				specialValueA = reader.getUnsignedShortBE(1780791789) * -589370555;
				specialValueB = reader.getUnsignedShortBE(1780791789) * -1628438837;
				specialFlag = reader.getUnsignedByte((short) 7054) == 1;
			} else if (17 == opcode)
				speedBase = reader.getUnsignedShortBE(1780791789) * -1945909229;
			else if (opcode == 18)
				hasBonus = reader.getIntBigEndian(1631833407) * -1182380679;
			else if (opcode == 19)
				footprint = reader.getUnsignedByte((short) -7290) * -1605493039;
			else if (20 == opcode)
				bonusA = reader.getUnsignedByte((short) -30682) * -355117381;
			else if (21 == opcode)
				bonusB = reader.getUnsignedByte((short) -10095) * 588260689;
			else if (22 == opcode)
				maxValue = reader.getIntBigEndian(1456598148) * -36162301;
			else if (opcode == 23)
				sizeLimit = reader.getUnsignedByte((short) -10511) * 424500251;
			else if (opcode == 24)
				visible = false;
			else if (25 == opcode) {
				int count = reader.getUnsignedByte((short) -10396);
				listB = new int[count];

				for (int index = 0; index < count; ++index)
					listB[index] = reader.getUnsignedShortBE(1780791789);
			} else if (opcode == 26)
				interactable = false;
			else if (27 == opcode)
				rangeLimit = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * 2098141051;
			else if (28 == opcode)
				typeCode = reader.getUnsignedByte((short) -14924) * -1445692919;
			else if (opcode == 29) {
				// A selector byte of 0 means one signed short follows and altStart is derived from
				// it. Any other selector means two signed shorts follow, altStart first and then
				// altStartCopy.
				if (reader.getUnsignedByte((short) -16452) == 0) {
					altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
					altStart = altStartCopy * 1098797897;
				} else {
					altStart = reader.getShortSignedB(892091842) * -1330614184;
					altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
				}
			} else if (opcode == 30)
				hasExtra = true;
			else if (opcode == 31) {
				// Unlike opcode 5, opcode 31 reads rangeEndY and yawStart as two separate 16-bit
				// values, each shifted left by 14 bits, with rangeEndY first in the stream.
				rangeEndY = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -983706453;
				yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
			} else if (opcode == 32)
				defaultVisible = false;
			else if (33 == opcode)
				blocksPath = true;
			else if (34 == opcode)
				solid = false;
			else if (35 == opcode) {
				// Uses the same selector layout as opcode 29. In the two-value form, auxCountB
				// comes before auxStartA and a trailing unsigned byte sets auxFlagC. With selector
				// 0, auxFlagC keeps its earlier value.
				if (reader.getUnsignedByte((short) -10628) == 0) {
					auxStartA = reader.getShortSignedB(892091842) * -634243176;
					auxCountB = auxStartA * 442231129;
				} else {
					auxCountB = reader.getShortSignedB(892091842) * -1021924392;
					auxStartA = reader.getShortSignedB(892091842) * -634243176;
					auxFlagC = reader.getUnsignedByte((short) -22802) * -426991637;
				}
			} else if (opcode == 36)
				hasTrailer = true;
		} catch (RuntimeException exception) {
			// The tag string names this method, so a wrapped failure can be traced to field
			// decoding rather than to a caller.
			throw ExceptionWrapper.wrapException(exception, "mr.i(" + ')');
		}
	}

	/**
	 * Reads opcodes until a 0 terminator and hands each to applyField; the terminator is consumed
	 * but not applied. It is the only loop that also wraps exceptions with its own tag, so a
	 * failure inside applyField arrives wrapped twice.
	 */
	void applyFieldsUntilZero(ByteReader reader, byte dummy) {
		try {
			while (true) {
				// The opcode is read as an unsigned byte, so it lies between 0 and 255, and only 0
				// stops the loop.
				int opcode = reader.getUnsignedByte((short) 790);
				if (opcode == 0)
					break;

				applyField(reader, opcode, (byte) -44);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mr.z(" + ')');
		}
	}

	/**
	 * The same terminator loop as applyFieldsUntilZero, without exception wrapping. A failure
	 * surfaces once, wrapped by applyField.
	 */
	void readFieldsLoop(ByteReader reader) {
		while (true) {
			int opcode = reader.getUnsignedByte((short) -21945);
			if (opcode == 0)
				break;

			applyField(reader, opcode, (byte) -23);
		}
	}

	/**
	 * Derives the hash, delta and divisor fields from the decoded ones; refreshDerived,
	 * refreshDerivedCopy and refreshDerivedThird run the same steps, and only this one wraps
	 * exceptions. Each step recomputes from decoded fields, so a second call on unchanged inputs
	 * gives the same values. When a guard below fails, the fields under it keep their previous
	 * values.
	 */
	void updateHashes(int dummy) {
		try {
			// derivedReady only ever turns true here; if neither health test passes, it keeps its
			// prior value.
			if (122302579 * healthBase > -2 || maxHealthBase * 1866420589 > -2)
				derivedReady = true;

			// Each seed is split into bytes: bits 16 to 23 here, then bits 8 to 15, bits 0 to 7
			// and bits 24 to 31 in the pairs below. Each pair is combined into a difference field.
			// The & 255 after the arithmetic shift drops the sign bits, so every extracted byte
			// lies between 0 and 255.
			hashLow = (932572637 * seedHigh >> 16 & 255) * -1879323071;
			hashHigh = (1395207241 * seedLow >> 16 & 255) * -66852313;
			hashDelta = hashHigh * -560839225 - 207721745 * hashLow;
			// hashMid and hashStepA form the second byte pair, and hashStepB is their difference.
			hashMid = (seedHigh * 932572637 >> 8 & 255) * 806434949;
			hashStepA = 2009447561 * (1395207241 * seedLow >> 8 & 255);
			hashStepB = 80788021 * hashStepA - hashMid * -198375943;
			hashLowB = (seedHigh * 932572637 & 255) * 434811343;
			hashSeedC = (seedLow * 1395207241 & 255) * -455783125;
			hashMixA = -2138354903 * hashSeedC - hashLowB * 158233773;
			// hashTopA and hashTopB come from the top byte of each seed, and hashMixB is their
			// difference, which feeds deltaD.
			hashTopA = 1614586953 * (seedHigh * 932572637 >> 24 & 255);
			hashTopB = (1395207241 * seedLow >> 24 & 255) * -1579370775;
			hashMixB = -1774167029 * hashTopB - hashTopA * -672890389;
			// The bonus deltas are computed only for a nonzero hasBonus. When it is zero, deltaA,
			// deltaC, hashStepD, deltaD, divisorA and rangeStepB all keep what they held before.
			if (hasBonus * 333941961 != 0) {
				// divisorA is bonusA times baseValue divided by 100, truncated. Underlying values
				// of 30 and 50 give 1500 / 100 = 15, while 1 and 50 give 50 / 100 = 0, which the
				// next check replaces.
				divisorA = 902725235 * bonusA * (1526761513 * baseValue) / 100 * -251807193;
				rangeStepB = baseValue * 1526761513 * (bonusB * -898481231) / 100 * -695461109;
				// A zero product here would make the divisions below throw ArithmeticException, so
				// it is swapped for a fixed fallback first. rangeStepB gets the same treatment
				// before deltaD.
				if (divisorA * 1788745111 == 0)
					divisorA = -251807193;

				// Shift binds more loosely than subtraction, so the whole difference is shifted
				// left by 8, which multiplies it by 256, before the division. A byte of 200 minus
				// a base of 150 gives 50 << 8 = 12800, and a divisor of 15 then gives 853 after
				// truncation toward zero. The base is hashLow plus half of hashDelta.
				deltaA = ((hasBonus * 333941961 >> 16 & 255) - (-418692671 * hashLow + hashDelta * 496771505 / 2) << 8) / (1788745111 * divisorA) * -333326321;
				// deltaC repeats the pattern with bits 8 to 15 of hasBonus and the hashMid pair,
				// divided by the same divisorA.
				deltaC = -2023542257 * (((333941961 * hasBonus >> 8 & 255) - (579588597 * hashStepB / 2 + hashMid * -1054212019) << 8) / (1788745111 * divisorA));
				// hashStepD uses the low byte of hasBonus and the hashLowB pair, with the same
				// divisor.
				hashStepD = ((333941961 * hasBonus & 255) - (hashMixA * 852422859 / 2 + hashLowB * -1255230161) << 8) / (divisorA * 1788745111) * -1466408073;
				if (rangeStepB * -1981982557 == 0)
					rangeStepB = -695461109;

				// deltaD follows the same pattern using bits 24 to 31 of hasBonus, but divides by
				// rangeStepB, which comes from bonusB rather than bonusA.
				deltaD = 768338343 * (((hasBonus * 333941961 >> 24 & 255) - (hashTopA * 2051575289 + -1099312469 * hashMixB / 2) << 8) / (rangeStepB * -1981982557));
				// Each delta then gets a step of 4: minus 4 when its tested value is positive and
				// plus 4 otherwise, so a zero also moves up by 4.
				deltaA += -333326321 * (deltaA * 1489639151 > 0 ? -4 : 4);
				deltaC += (deltaC * -1601471249 > 0 ? -4 : 4) * -2023542257;
				hashStepD += -1466408073 * (-209885625 * hashStepD > 0 ? -4 : 4);
				deltaD += (deltaD * -1644286441 > 0 ? -4 : 4) * 768338343;
			}

			// The subtracted term is minValue plus half the distance to targetY, the midpoint of
			// the two: 100 and 300 give 100 + 200 / 2 = 200.
			if (maxValue * -425992789 != -1) {
				// divisorB uses sizeLimit the way divisorA uses bonusA, with the same truncating
				// division by 100 and the same zero fallback.
				divisorB = 1526761513 * baseValue * (sizeLimit * 81075731) / 100 * -1766790353;
				if (divisorB * 60963791 == 0)
					divisorB = -1766790353;

				// Unlike the bonus deltas, deltaB is not shifted by 8 and gets no step of 4; it is
				// the truncated quotient alone.
				deltaB = (-425992789 * maxValue - (962479537 * minValue + (1061550651 * targetY - minValue * 962479537) / 2)) / (60963791 * divisorB) * 454903413;
			}

			// Mirrors the maxValue branch. typeCode scales baseValue into rangeScale, and the
			// subtracted term is the midpoint of yawStart and rangeEndY, computed as half their
			// difference plus rangeEndY.
			if (276377523 * rangeLimit != -1) {
				rangeScale = 50864311 * (1526761513 * baseValue * (typeCode * 1970222137) / 100);
				if (rangeScale * -1973371641 == 0)
					rangeScale = 50864311;

				rangeDeltaB = (rangeLimit * 276377523 - ((504531307 * yawStart - rangeEndY * -1245739517) / 2 + -1245739517 * rangeEndY)) / (-1973371641 * rangeScale) * -1069247609;
			}

			// These two differences are recomputed unconditionally from the fields that opcodes 35
			// and 29 fill. If neither opcode was seen, both come out as 0 from the constructor
			// zeros.
			auxDiffA = 1595839089 * auxStartA - auxCountB * -683329831;
			altDiff = altStartCopy * 1176355973 - 1897556829 * altStart;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mr.t(" + ')');
		}
	}

	/**
	 * Runs the same steps as updateHashes without the exception wrapper, so a failure surfaces as
	 * the raw exception.
	 */
	void refreshDerived() {
		if (122302579 * healthBase > -2 || maxHealthBase * 1866420589 > -2)
			derivedReady = true;

		hashLow = (932572637 * seedHigh >> 16 & 255) * -1879323071;
		hashHigh = (1395207241 * seedLow >> 16 & 255) * -66852313;
		hashDelta = hashHigh * -560839225 - 207721745 * hashLow;
		hashMid = (seedHigh * 932572637 >> 8 & 255) * 806434949;
		hashStepA = 2009447561 * (1395207241 * seedLow >> 8 & 255);
		hashStepB = 80788021 * hashStepA - hashMid * -198375943;
		hashLowB = (seedHigh * 932572637 & 255) * 434811343;
		hashSeedC = (seedLow * 1395207241 & 255) * -455783125;
		hashMixA = -2138354903 * hashSeedC - hashLowB * 158233773;
		hashTopA = 1614586953 * (seedHigh * 932572637 >> 24 & 255);
		hashTopB = (1395207241 * seedLow >> 24 & 255) * -1579370775;
		hashMixB = -1774167029 * hashTopB - hashTopA * -672890389;
		if (hasBonus * 333941961 != 0) {
			divisorA = 902725235 * bonusA * (1526761513 * baseValue) / 100 * -251807193;
			rangeStepB = baseValue * 1526761513 * (bonusB * -898481231) / 100 * -695461109;
			if (divisorA * 1788745111 == 0)
				divisorA = -251807193;

			deltaA = ((hasBonus * 333941961 >> 16 & 255) - (-418692671 * hashLow + hashDelta * 496771505 / 2) << 8) / (1788745111 * divisorA) * -333326321;
			deltaC = -2023542257 * (((333941961 * hasBonus >> 8 & 255) - (579588597 * hashStepB / 2 + hashMid * -1054212019) << 8) / (1788745111 * divisorA));
			hashStepD = ((333941961 * hasBonus & 255) - (hashMixA * 852422859 / 2 + hashLowB * -1255230161) << 8) / (divisorA * 1788745111) * -1466408073;
			if (rangeStepB * -1981982557 == 0)
				rangeStepB = -695461109;

			deltaD = 768338343 * (((hasBonus * 333941961 >> 24 & 255) - (hashTopA * 2051575289 + -1099312469 * hashMixB / 2) << 8) / (rangeStepB * -1981982557));
			deltaA += -333326321 * (deltaA * 1489639151 > 0 ? -4 : 4);
			deltaC += (deltaC * -1601471249 > 0 ? -4 : 4) * -2023542257;
			hashStepD += -1466408073 * (-209885625 * hashStepD > 0 ? -4 : 4);
			deltaD += (deltaD * -1644286441 > 0 ? -4 : 4) * 768338343;
		}

		if (maxValue * -425992789 != -1) {
			divisorB = 1526761513 * baseValue * (sizeLimit * 81075731) / 100 * -1766790353;
			if (divisorB * 60963791 == 0)
				divisorB = -1766790353;

			deltaB = (-425992789 * maxValue - (962479537 * minValue + (1061550651 * targetY - minValue * 962479537) / 2)) / (60963791 * divisorB) * 454903413;
		}

		if (276377523 * rangeLimit != -1) {
			rangeScale = 50864311 * (1526761513 * baseValue * (typeCode * 1970222137) / 100);
			if (rangeScale * -1973371641 == 0)
				rangeScale = 50864311;

			rangeDeltaB = (rangeLimit * 276377523 - ((504531307 * yawStart - rangeEndY * -1245739517) / 2 + -1245739517 * rangeEndY)) / (-1973371641 * rangeScale) * -1069247609;
		}

		auxDiffA = 1595839089 * auxStartA - auxCountB * -683329831;
		altDiff = altStartCopy * 1176355973 - 1897556829 * altStart;
	}

	/**
	 * Has the same opcode table as applyField but no wrapper. applyFieldAlt, applyFieldAltTwo and
	 * applyFieldAltThree repeat it again and differ only in the constant arguments passed to the
	 * reader. A change to any opcode's layout must be made in all five, or the readers will
	 * consume the same stream differently.
	 */
	void decodeField(ByteReader reader, int opcode) {
		if (1 == opcode) {
			scaleX = (short) reader.getUnsignedShortBE(1780791789);
			scaleY = (short) reader.getUnsignedShortBE(1780791789);
			scaleZ = (short) reader.getUnsignedShortBE(1780791789);
			scaleW = (short) reader.getUnsignedShortBE(1780791789);
			scaleX <<= 3;
			scaleY <<= 3;
			scaleZ <<= 3;
			scaleW <<= 3;
		} else if (2 == opcode)
			reader.getUnsignedByte((short) 3243);
		else if (opcode == 3) {
			minValue = reader.getIntBigEndian(542556087) * -815733935;
			targetY = reader.getIntBigEndian(1814466107) * 405327603;
		} else if (4 == opcode) {
			sizeX = reader.getUnsignedByte((short) -8193) * -1366799195;
			iconId = reader.getByte((short) 256) * 940085183;
		} else if (opcode == 5) {
			yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
			rangeEndY = yawStart * -1290967431;
		} else if (opcode == 6) {
			seedHigh = reader.getIntBigEndian(1464149301) * -1499999627;
			seedLow = reader.getIntBigEndian(523627463) * -1654487559;
		} else if (opcode == 7) {
			offsetX = reader.getUnsignedShortBE(1780791789) * 112511479;
			baseValue = reader.getUnsignedShortBE(1780791789) * 1069782041;
		} else if (opcode == 8) {
			speedScale = reader.getUnsignedShortBE(1780791789) * -1517085423;
			altCount = reader.getUnsignedShortBE(1780791789) * -74862943;
		} else if (9 == opcode) {
			int count = reader.getUnsignedByte((short) -6291);
			listA = new int[count];

			for (int index = 0; index < count; ++index)
				listA[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 10) {
			int count = reader.getUnsignedByte((short) -22014);
			listC = new int[count];

			for (int index = 0; index < count; ++index)
				listC[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 12)
			healthBase = reader.getByte((short) 256) * -1684278085;
		else if (13 == opcode)
			maxHealthBase = reader.getByte((short) 256) * 1642881125;
		else if (opcode == 14)
			levelOffset = reader.getUnsignedShortBE(1780791789) * 1143178889;
		else if (15 == opcode)
			initialLimit = reader.getUnsignedShortBE(1780791789) * -2143573567;
		else if (opcode == 16) {
			hasSpecial = reader.getUnsignedByte((short) -16136) == 1;
			specialValueA = reader.getUnsignedShortBE(1780791789) * -589370555;
			specialValueB = reader.getUnsignedShortBE(1780791789) * -1628438837;
			specialFlag = reader.getUnsignedByte((short) 3692) == 1;
		} else if (17 == opcode)
			speedBase = reader.getUnsignedShortBE(1780791789) * -1945909229;
		else if (opcode == 18)
			hasBonus = reader.getIntBigEndian(2001052524) * -1182380679;
		else if (opcode == 19)
			footprint = reader.getUnsignedByte((short) -17358) * -1605493039;
		else if (20 == opcode)
			bonusA = reader.getUnsignedByte((short) -16517) * -355117381;
		else if (21 == opcode)
			bonusB = reader.getUnsignedByte((short) -25281) * 588260689;
		else if (22 == opcode)
			maxValue = reader.getIntBigEndian(1107725976) * -36162301;
		else if (opcode == 23)
			sizeLimit = reader.getUnsignedByte((short) -25634) * 424500251;
		else if (opcode == 24)
			visible = false;
		else if (25 == opcode) {
			int count = reader.getUnsignedByte((short) -4473);
			listB = new int[count];

			for (int index = 0; index < count; ++index)
				listB[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 26)
			interactable = false;
		else if (27 == opcode)
			rangeLimit = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * 2098141051;
		else if (28 == opcode)
			typeCode = reader.getUnsignedByte((short) -22950) * -1445692919;
		else if (opcode == 29) {
			if (reader.getUnsignedByte((short) -20500) == 0) {
				altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
				altStart = altStartCopy * 1098797897;
			} else {
				altStart = reader.getShortSignedB(892091842) * -1330614184;
				altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
			}
		} else if (opcode == 30)
			hasExtra = true;
		else if (opcode == 31) {
			rangeEndY = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -983706453;
			yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
		} else if (opcode == 32)
			defaultVisible = false;
		else if (33 == opcode)
			blocksPath = true;
		else if (34 == opcode)
			solid = false;
		else if (35 == opcode) {
			if (reader.getUnsignedByte((short) -17099) == 0) {
				auxStartA = reader.getShortSignedB(892091842) * -634243176;
				auxCountB = auxStartA * 442231129;
			} else {
				auxCountB = reader.getShortSignedB(892091842) * -1021924392;
				auxStartA = reader.getShortSignedB(892091842) * -634243176;
				auxFlagC = reader.getUnsignedByte((short) -15700) * -426991637;
			}
		} else if (opcode == 36)
			hasTrailer = true;
	}

	/**
	 * Sets the defaults a record has before any opcode is read. Numeric fields not listed stay
	 * zero and the arrays stay null. visible, hasSpecial, specialFlag, interactable,
	 * defaultVisible and solid start true; hasExtra, blocksPath, hasTrailer and derivedReady start
	 * false.
	 */
	DefinitionDecoder() {
		try {
			sizeX = 0;
			maxValue = 36162301;
			sizeLimit = -499647860;
			rangeLimit = -2098141051;
			typeCode = 1459596164;
			visible = true;
			bonusA = -1151999732;
			bonusB = -1303473244;
			initialLimit = 2143573567;
			healthBase = -926411126;
			maxHealthBase = 1009205046;
			levelOffset = 0;
			hasSpecial = true;
			specialFlag = true;
			specialValueA = 589370555;
			specialValueB = 1628438837;
			footprint = 0;
			interactable = true;
			speedBase = 1945909229;
			auxCountB = 0;
			auxStartA = 0;
			auxFlagC = 0;
			altStart = 0;
			altStartCopy = 0;
			hasExtra = false;
			defaultVisible = true;
			blocksPath = false;
			solid = true;
			hasTrailer = false;
			derivedReady = false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mr.<init>(" + ')');
		}
	}

	/**
	 * The same terminator loop as readFieldsLoop; only the last argument passed to applyField
	 * differs.
	 */
	void readFieldsUntilEnd(ByteReader reader) {
		while (true) {
			int opcode = reader.getUnsignedByte((short) -6823);
			if (opcode == 0)
				break;

			applyField(reader, opcode, (byte) 15);
		}
	}

	/**
	 * Another copy of the terminator loop; it also leaves the 0 byte consumed.
	 */
	void readTrailingFields(ByteReader reader) {
		while (true) {
			int opcode = reader.getUnsignedByte((short) -20548);
			if (opcode == 0)
				break;

			applyField(reader, opcode, (byte) 104);
		}
	}

	/**
	 * Another unwrapped copy of the opcode table; see decodeField for what must stay in step.
	 */
	void applyFieldAlt(ByteReader reader, int opcode) {
		if (1 == opcode) {
			scaleX = (short) reader.getUnsignedShortBE(1780791789);
			scaleY = (short) reader.getUnsignedShortBE(1780791789);
			scaleZ = (short) reader.getUnsignedShortBE(1780791789);
			scaleW = (short) reader.getUnsignedShortBE(1780791789);
			scaleX <<= 3;
			scaleY <<= 3;
			scaleZ <<= 3;
			scaleW <<= 3;
		} else if (2 == opcode)
			reader.getUnsignedByte((short) 5025);
		else if (opcode == 3) {
			minValue = reader.getIntBigEndian(1050388653) * -815733935;
			targetY = reader.getIntBigEndian(2003717490) * 405327603;
		} else if (4 == opcode) {
			sizeX = reader.getUnsignedByte((short) 5306) * -1366799195;
			iconId = reader.getByte((short) 256) * 940085183;
		} else if (opcode == 5) {
			yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
			rangeEndY = yawStart * -1290967431;
		} else if (opcode == 6) {
			seedHigh = reader.getIntBigEndian(1227938474) * -1499999627;
			seedLow = reader.getIntBigEndian(341610897) * -1654487559;
		} else if (opcode == 7) {
			offsetX = reader.getUnsignedShortBE(1780791789) * 112511479;
			baseValue = reader.getUnsignedShortBE(1780791789) * 1069782041;
		} else if (opcode == 8) {
			speedScale = reader.getUnsignedShortBE(1780791789) * -1517085423;
			altCount = reader.getUnsignedShortBE(1780791789) * -74862943;
		} else if (9 == opcode) {
			int count = reader.getUnsignedByte((short) -9357);
			listA = new int[count];

			for (int index = 0; index < count; ++index)
				listA[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 10) {
			int count = reader.getUnsignedByte((short) -26031);
			listC = new int[count];

			for (int index = 0; index < count; ++index)
				listC[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 12)
			healthBase = reader.getByte((short) 256) * -1684278085;
		else if (13 == opcode)
			maxHealthBase = reader.getByte((short) 256) * 1642881125;
		else if (opcode == 14)
			levelOffset = reader.getUnsignedShortBE(1780791789) * 1143178889;
		else if (15 == opcode)
			initialLimit = reader.getUnsignedShortBE(1780791789) * -2143573567;
		else if (opcode == 16) {
			hasSpecial = reader.getUnsignedByte((short) -13344) == 1;
			specialValueA = reader.getUnsignedShortBE(1780791789) * -589370555;
			specialValueB = reader.getUnsignedShortBE(1780791789) * -1628438837;
			specialFlag = reader.getUnsignedByte((short) -8616) == 1;
		} else if (17 == opcode)
			speedBase = reader.getUnsignedShortBE(1780791789) * -1945909229;
		else if (opcode == 18)
			hasBonus = reader.getIntBigEndian(883581770) * -1182380679;
		else if (opcode == 19)
			footprint = reader.getUnsignedByte((short) 2608) * -1605493039;
		else if (20 == opcode)
			bonusA = reader.getUnsignedByte((short) -29742) * -355117381;
		else if (21 == opcode)
			bonusB = reader.getUnsignedByte((short) -29097) * 588260689;
		else if (22 == opcode)
			maxValue = reader.getIntBigEndian(2007778796) * -36162301;
		else if (opcode == 23)
			sizeLimit = reader.getUnsignedByte((short) -4808) * 424500251;
		else if (opcode == 24)
			visible = false;
		else if (25 == opcode) {
			int count = reader.getUnsignedByte((short) -10109);
			listB = new int[count];

			for (int index = 0; index < count; ++index)
				listB[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 26)
			interactable = false;
		else if (27 == opcode)
			rangeLimit = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * 2098141051;
		else if (28 == opcode)
			typeCode = reader.getUnsignedByte((short) -4900) * -1445692919;
		else if (opcode == 29) {
			if (reader.getUnsignedByte((short) -9712) == 0) {
				altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
				altStart = altStartCopy * 1098797897;
			} else {
				altStart = reader.getShortSignedB(892091842) * -1330614184;
				altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
			}
		} else if (opcode == 30)
			hasExtra = true;
		else if (opcode == 31) {
			rangeEndY = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -983706453;
			yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
		} else if (opcode == 32)
			defaultVisible = false;
		else if (33 == opcode)
			blocksPath = true;
		else if (34 == opcode)
			solid = false;
		else if (35 == opcode) {
			if (reader.getUnsignedByte((short) -28289) == 0) {
				auxStartA = reader.getShortSignedB(892091842) * -634243176;
				auxCountB = auxStartA * 442231129;
			} else {
				auxCountB = reader.getShortSignedB(892091842) * -1021924392;
				auxStartA = reader.getShortSignedB(892091842) * -634243176;
				auxFlagC = reader.getUnsignedByte((short) -26508) * -426991637;
			}
		} else if (opcode == 36)
			hasTrailer = true;
	}

	/**
	 * A third unwrapped copy of the opcode table, with identical branch layouts.
	 */
	void applyFieldAltTwo(ByteReader reader, int opcode) {
		if (1 == opcode) {
			scaleX = (short) reader.getUnsignedShortBE(1780791789);
			scaleY = (short) reader.getUnsignedShortBE(1780791789);
			scaleZ = (short) reader.getUnsignedShortBE(1780791789);
			scaleW = (short) reader.getUnsignedShortBE(1780791789);
			scaleX <<= 3;
			scaleY <<= 3;
			scaleZ <<= 3;
			scaleW <<= 3;
		} else if (2 == opcode)
			reader.getUnsignedByte((short) -3588);
		else if (opcode == 3) {
			minValue = reader.getIntBigEndian(664943785) * -815733935;
			targetY = reader.getIntBigEndian(1779325268) * 405327603;
		} else if (4 == opcode) {
			sizeX = reader.getUnsignedByte((short) -11864) * -1366799195;
			iconId = reader.getByte((short) 256) * 940085183;
		} else if (opcode == 5) {
			yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
			rangeEndY = yawStart * -1290967431;
		} else if (opcode == 6) {
			seedHigh = reader.getIntBigEndian(654214975) * -1499999627;
			seedLow = reader.getIntBigEndian(991190077) * -1654487559;
		} else if (opcode == 7) {
			offsetX = reader.getUnsignedShortBE(1780791789) * 112511479;
			baseValue = reader.getUnsignedShortBE(1780791789) * 1069782041;
		} else if (opcode == 8) {
			speedScale = reader.getUnsignedShortBE(1780791789) * -1517085423;
			altCount = reader.getUnsignedShortBE(1780791789) * -74862943;
		} else if (9 == opcode) {
			int count = reader.getUnsignedByte((short) -23407);
			listA = new int[count];

			for (int index = 0; index < count; ++index)
				listA[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 10) {
			int count = reader.getUnsignedByte((short) -1917);
			listC = new int[count];

			for (int index = 0; index < count; ++index)
				listC[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 12)
			healthBase = reader.getByte((short) 256) * -1684278085;
		else if (13 == opcode)
			maxHealthBase = reader.getByte((short) 256) * 1642881125;
		else if (opcode == 14)
			levelOffset = reader.getUnsignedShortBE(1780791789) * 1143178889;
		else if (15 == opcode)
			initialLimit = reader.getUnsignedShortBE(1780791789) * -2143573567;
		else if (opcode == 16) {
			hasSpecial = reader.getUnsignedByte((short) -3190) == 1;
			specialValueA = reader.getUnsignedShortBE(1780791789) * -589370555;
			specialValueB = reader.getUnsignedShortBE(1780791789) * -1628438837;
			specialFlag = reader.getUnsignedByte((short) -5563) == 1;
		} else if (17 == opcode)
			speedBase = reader.getUnsignedShortBE(1780791789) * -1945909229;
		else if (opcode == 18)
			hasBonus = reader.getIntBigEndian(501123040) * -1182380679;
		else if (opcode == 19)
			footprint = reader.getUnsignedByte((short) 7142) * -1605493039;
		else if (20 == opcode)
			bonusA = reader.getUnsignedByte((short) -16889) * -355117381;
		else if (21 == opcode)
			bonusB = reader.getUnsignedByte((short) -32289) * 588260689;
		else if (22 == opcode)
			maxValue = reader.getIntBigEndian(1362662169) * -36162301;
		else if (opcode == 23)
			sizeLimit = reader.getUnsignedByte((short) -13883) * 424500251;
		else if (opcode == 24)
			visible = false;
		else if (25 == opcode) {
			int count = reader.getUnsignedByte((short) -18836);
			listB = new int[count];

			for (int index = 0; index < count; ++index)
				listB[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 26)
			interactable = false;
		else if (27 == opcode)
			rangeLimit = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * 2098141051;
		else if (28 == opcode)
			typeCode = reader.getUnsignedByte((short) -20295) * -1445692919;
		else if (opcode == 29) {
			if (reader.getUnsignedByte((short) -22675) == 0) {
				altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
				altStart = altStartCopy * 1098797897;
			} else {
				altStart = reader.getShortSignedB(892091842) * -1330614184;
				altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
			}
		} else if (opcode == 30)
			hasExtra = true;
		else if (opcode == 31) {
			rangeEndY = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -983706453;
			yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
		} else if (opcode == 32)
			defaultVisible = false;
		else if (33 == opcode)
			blocksPath = true;
		else if (34 == opcode)
			solid = false;
		else if (35 == opcode) {
			if (reader.getUnsignedByte((short) -31745) == 0) {
				auxStartA = reader.getShortSignedB(892091842) * -634243176;
				auxCountB = auxStartA * 442231129;
			} else {
				auxCountB = reader.getShortSignedB(892091842) * -1021924392;
				auxStartA = reader.getShortSignedB(892091842) * -634243176;
				auxFlagC = reader.getUnsignedByte((short) -323) * -426991637;
			}
		} else if (opcode == 36)
			hasTrailer = true;
	}

	/**
	 * A fourth unwrapped copy of the opcode table, with identical branch layouts.
	 */
	void applyFieldAltThree(ByteReader reader, int opcode) {
		if (1 == opcode) {
			scaleX = (short) reader.getUnsignedShortBE(1780791789);
			scaleY = (short) reader.getUnsignedShortBE(1780791789);
			scaleZ = (short) reader.getUnsignedShortBE(1780791789);
			scaleW = (short) reader.getUnsignedShortBE(1780791789);
			scaleX <<= 3;
			scaleY <<= 3;
			scaleZ <<= 3;
			scaleW <<= 3;
		} else if (2 == opcode)
			reader.getUnsignedByte((short) -28710);
		else if (opcode == 3) {
			minValue = reader.getIntBigEndian(1500872634) * -815733935;
			targetY = reader.getIntBigEndian(892983627) * 405327603;
		} else if (4 == opcode) {
			sizeX = reader.getUnsignedByte((short) -19701) * -1366799195;
			iconId = reader.getByte((short) 256) * 940085183;
		} else if (opcode == 5) {
			yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
			rangeEndY = yawStart * -1290967431;
		} else if (opcode == 6) {
			seedHigh = reader.getIntBigEndian(1257176390) * -1499999627;
			seedLow = reader.getIntBigEndian(1901173366) * -1654487559;
		} else if (opcode == 7) {
			offsetX = reader.getUnsignedShortBE(1780791789) * 112511479;
			baseValue = reader.getUnsignedShortBE(1780791789) * 1069782041;
		} else if (opcode == 8) {
			speedScale = reader.getUnsignedShortBE(1780791789) * -1517085423;
			altCount = reader.getUnsignedShortBE(1780791789) * -74862943;
		} else if (9 == opcode) {
			int count = reader.getUnsignedByte((short) -17072);
			listA = new int[count];

			for (int index = 0; index < count; ++index)
				listA[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 10) {
			int count = reader.getUnsignedByte((short) -10244);
			listC = new int[count];

			for (int index = 0; index < count; ++index)
				listC[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 12)
			healthBase = reader.getByte((short) 256) * -1684278085;
		else if (13 == opcode)
			maxHealthBase = reader.getByte((short) 256) * 1642881125;
		else if (opcode == 14)
			levelOffset = reader.getUnsignedShortBE(1780791789) * 1143178889;
		else if (15 == opcode)
			initialLimit = reader.getUnsignedShortBE(1780791789) * -2143573567;
		else if (opcode == 16) {
			hasSpecial = reader.getUnsignedByte((short) 8048) == 1;
			specialValueA = reader.getUnsignedShortBE(1780791789) * -589370555;
			specialValueB = reader.getUnsignedShortBE(1780791789) * -1628438837;
			specialFlag = reader.getUnsignedByte((short) 3866) == 1;
		} else if (17 == opcode)
			speedBase = reader.getUnsignedShortBE(1780791789) * -1945909229;
		else if (opcode == 18)
			hasBonus = reader.getIntBigEndian(1244905731) * -1182380679;
		else if (opcode == 19)
			footprint = reader.getUnsignedByte((short) -17365) * -1605493039;
		else if (20 == opcode)
			bonusA = reader.getUnsignedByte((short) -32378) * -355117381;
		else if (21 == opcode)
			bonusB = reader.getUnsignedByte((short) -17763) * 588260689;
		else if (22 == opcode)
			maxValue = reader.getIntBigEndian(1192905269) * -36162301;
		else if (opcode == 23)
			sizeLimit = reader.getUnsignedByte((short) -27663) * 424500251;
		else if (opcode == 24)
			visible = false;
		else if (25 == opcode) {
			int count = reader.getUnsignedByte((short) -29323);
			listB = new int[count];

			for (int index = 0; index < count; ++index)
				listB[index] = reader.getUnsignedShortBE(1780791789);
		} else if (opcode == 26)
			interactable = false;
		else if (27 == opcode)
			rangeLimit = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * 2098141051;
		else if (28 == opcode)
			typeCode = reader.getUnsignedByte((short) -23665) * -1445692919;
		else if (opcode == 29) {
			if (reader.getUnsignedByte((short) -17634) == 0) {
				altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
				altStart = altStartCopy * 1098797897;
			} else {
				altStart = reader.getShortSignedB(892091842) * -1330614184;
				altStartCopy = reader.getShortSignedB(892091842) * -1341516392;
			}
		} else if (opcode == 30)
			hasExtra = true;
		else if (opcode == 31) {
			rangeEndY = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -983706453;
			yawStart = (reader.getUnsignedShortBE(1780791789) << 12 << 2) * -1859691709;
		} else if (opcode == 32)
			defaultVisible = false;
		else if (33 == opcode)
			blocksPath = true;
		else if (34 == opcode)
			solid = false;
		else if (35 == opcode) {
			if (reader.getUnsignedByte((short) -9379) == 0) {
				auxStartA = reader.getShortSignedB(892091842) * -634243176;
				auxCountB = auxStartA * 442231129;
			} else {
				auxCountB = reader.getShortSignedB(892091842) * -1021924392;
				auxStartA = reader.getShortSignedB(892091842) * -634243176;
				auxFlagC = reader.getUnsignedByte((short) 5919) * -426991637;
			}
		} else if (opcode == 36)
			hasTrailer = true;
	}

	/**
	 * Runs the same steps as refreshDerived, again without wrapping.
	 */
	void refreshDerivedCopy() {
		if (122302579 * healthBase > -2 || maxHealthBase * 1866420589 > -2)
			derivedReady = true;

		hashLow = (932572637 * seedHigh >> 16 & 255) * -1879323071;
		hashHigh = (1395207241 * seedLow >> 16 & 255) * -66852313;
		hashDelta = hashHigh * -560839225 - 207721745 * hashLow;
		hashMid = (seedHigh * 932572637 >> 8 & 255) * 806434949;
		hashStepA = 2009447561 * (1395207241 * seedLow >> 8 & 255);
		hashStepB = 80788021 * hashStepA - hashMid * -198375943;
		hashLowB = (seedHigh * 932572637 & 255) * 434811343;
		hashSeedC = (seedLow * 1395207241 & 255) * -455783125;
		hashMixA = -2138354903 * hashSeedC - hashLowB * 158233773;
		hashTopA = 1614586953 * (seedHigh * 932572637 >> 24 & 255);
		hashTopB = (1395207241 * seedLow >> 24 & 255) * -1579370775;
		hashMixB = -1774167029 * hashTopB - hashTopA * -672890389;
		if (hasBonus * 333941961 != 0) {
			divisorA = 902725235 * bonusA * (1526761513 * baseValue) / 100 * -251807193;
			rangeStepB = baseValue * 1526761513 * (bonusB * -898481231) / 100 * -695461109;
			if (divisorA * 1788745111 == 0)
				divisorA = -251807193;

			deltaA = ((hasBonus * 333941961 >> 16 & 255) - (-418692671 * hashLow + hashDelta * 496771505 / 2) << 8) / (1788745111 * divisorA) * -333326321;
			deltaC = -2023542257 * (((333941961 * hasBonus >> 8 & 255) - (579588597 * hashStepB / 2 + hashMid * -1054212019) << 8) / (1788745111 * divisorA));
			hashStepD = ((333941961 * hasBonus & 255) - (hashMixA * 852422859 / 2 + hashLowB * -1255230161) << 8) / (divisorA * 1788745111) * -1466408073;
			if (rangeStepB * -1981982557 == 0)
				rangeStepB = -695461109;

			deltaD = 768338343 * (((hasBonus * 333941961 >> 24 & 255) - (hashTopA * 2051575289 + -1099312469 * hashMixB / 2) << 8) / (rangeStepB * -1981982557));
			deltaA += -333326321 * (deltaA * 1489639151 > 0 ? -4 : 4);
			deltaC += (deltaC * -1601471249 > 0 ? -4 : 4) * -2023542257;
			hashStepD += -1466408073 * (-209885625 * hashStepD > 0 ? -4 : 4);
			deltaD += (deltaD * -1644286441 > 0 ? -4 : 4) * 768338343;
		}

		if (maxValue * -425992789 != -1) {
			divisorB = 1526761513 * baseValue * (sizeLimit * 81075731) / 100 * -1766790353;
			if (divisorB * 60963791 == 0)
				divisorB = -1766790353;

			deltaB = (-425992789 * maxValue - (962479537 * minValue + (1061550651 * targetY - minValue * 962479537) / 2)) / (60963791 * divisorB) * 454903413;
		}

		if (276377523 * rangeLimit != -1) {
			rangeScale = 50864311 * (1526761513 * baseValue * (typeCode * 1970222137) / 100);
			if (rangeScale * -1973371641 == 0)
				rangeScale = 50864311;

			rangeDeltaB = (rangeLimit * 276377523 - ((504531307 * yawStart - rangeEndY * -1245739517) / 2 + -1245739517 * rangeEndY)) / (-1973371641 * rangeScale) * -1069247609;
		}

		auxDiffA = 1595839089 * auxStartA - auxCountB * -683329831;
		altDiff = altStartCopy * 1176355973 - 1897556829 * altStart;
	}

	/**
	 * Runs the same steps as refreshDerived, again without wrapping.
	 */
	void refreshDerivedThird() {
		if (122302579 * healthBase > -2 || maxHealthBase * 1866420589 > -2)
			derivedReady = true;

		hashLow = (932572637 * seedHigh >> 16 & 255) * -1879323071;
		hashHigh = (1395207241 * seedLow >> 16 & 255) * -66852313;
		hashDelta = hashHigh * -560839225 - 207721745 * hashLow;
		hashMid = (seedHigh * 932572637 >> 8 & 255) * 806434949;
		hashStepA = 2009447561 * (1395207241 * seedLow >> 8 & 255);
		hashStepB = 80788021 * hashStepA - hashMid * -198375943;
		hashLowB = (seedHigh * 932572637 & 255) * 434811343;
		hashSeedC = (seedLow * 1395207241 & 255) * -455783125;
		hashMixA = -2138354903 * hashSeedC - hashLowB * 158233773;
		hashTopA = 1614586953 * (seedHigh * 932572637 >> 24 & 255);
		hashTopB = (1395207241 * seedLow >> 24 & 255) * -1579370775;
		hashMixB = -1774167029 * hashTopB - hashTopA * -672890389;
		if (hasBonus * 333941961 != 0) {
			divisorA = 902725235 * bonusA * (1526761513 * baseValue) / 100 * -251807193;
			rangeStepB = baseValue * 1526761513 * (bonusB * -898481231) / 100 * -695461109;
			if (divisorA * 1788745111 == 0)
				divisorA = -251807193;

			deltaA = ((hasBonus * 333941961 >> 16 & 255) - (-418692671 * hashLow + hashDelta * 496771505 / 2) << 8) / (1788745111 * divisorA) * -333326321;
			deltaC = -2023542257 * (((333941961 * hasBonus >> 8 & 255) - (579588597 * hashStepB / 2 + hashMid * -1054212019) << 8) / (1788745111 * divisorA));
			hashStepD = ((333941961 * hasBonus & 255) - (hashMixA * 852422859 / 2 + hashLowB * -1255230161) << 8) / (divisorA * 1788745111) * -1466408073;
			if (rangeStepB * -1981982557 == 0)
				rangeStepB = -695461109;

			deltaD = 768338343 * (((hasBonus * 333941961 >> 24 & 255) - (hashTopA * 2051575289 + -1099312469 * hashMixB / 2) << 8) / (rangeStepB * -1981982557));
			deltaA += -333326321 * (deltaA * 1489639151 > 0 ? -4 : 4);
			deltaC += (deltaC * -1601471249 > 0 ? -4 : 4) * -2023542257;
			hashStepD += -1466408073 * (-209885625 * hashStepD > 0 ? -4 : 4);
			deltaD += (deltaD * -1644286441 > 0 ? -4 : 4) * 768338343;
		}

		if (maxValue * -425992789 != -1) {
			divisorB = 1526761513 * baseValue * (sizeLimit * 81075731) / 100 * -1766790353;
			if (divisorB * 60963791 == 0)
				divisorB = -1766790353;

			deltaB = (-425992789 * maxValue - (962479537 * minValue + (1061550651 * targetY - minValue * 962479537) / 2)) / (60963791 * divisorB) * 454903413;
		}

		if (276377523 * rangeLimit != -1) {
			rangeScale = 50864311 * (1526761513 * baseValue * (typeCode * 1970222137) / 100);
			if (rangeScale * -1973371641 == 0)
				rangeScale = 50864311;

			rangeDeltaB = (rangeLimit * 276377523 - ((504531307 * yawStart - rangeEndY * -1245739517) / 2 + -1245739517 * rangeEndY)) / (-1973371641 * rangeScale) * -1069247609;
		}

		auxDiffA = 1595839089 * auxStartA - auxCountB * -683329831;
		altDiff = altStartCopy * 1176355973 - 1897556829 * altStart;
	}

	/**
	 * Decrements intStackSize through its scaled form and reads the entry at the resulting
	 * position, consuming one int. hasCollision becomes true only for exactly 1; any other value,
	 * such as 2 or -1, clears it. markVisible runs after the flag is written.
	 */
	static final void setFlagFromStack(ColorTable table, ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			table.hasCollision = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1;
			TaskWrapper.markVisible(table, (byte) 58);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mr.cz(" + ')');
		}
	}

	/**
	 * Consumes two ints. The first read, from the top, is the value; the second is a 1-based
	 * index, so a script pushes the index before the value. The table must have modelType 6 or 2,
	 * or the method throws before any lookup.
	 */
	static final void storeArrayFromStack(ColorTable table, ScriptFrame frame, int dummy) {
		try {
			int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] - 1;
			int slot = index;
			if (6 != 748170195 * table.modelType && 748170195 * table.modelType != 2)
				throw new RuntimeException("");

			// The definition is found by the table's modelId. animationState is created on first
			// use, with its flag true for modelType 6, and gets a fresh uid on every call,
			// including calls that later throw on a bad index.
			LocDefinition def = (LocDefinition) BitmapFont.fallbackStyle.lookup(table.modelId * -1330175209, -848319361);
			if (table.animationState == null)
				table.animationState = new MapCache(def, table.modelType * 748170195 == 6);

			table.animationState.uid = RingOutputStream.nextUniqueLong((short) -17645) * -1611676259501992517L;
			// When maskIndexB exists, the index must lie inside it and is replaced by the slot
			// stored there, so script index 1 reads maskIndexB[0]. Without maskIndexB, the
			// zero-based index itself is the slot.
			if (null != def.maskIndexB) {
				if (index < 0 || index >= def.maskIndexB.length)
					throw new RuntimeException("");

				slot = def.maskIndexB[index];
			}

			// The slot must also fit within recolorTo. The value is narrowed to short, which keeps
			// only its low 16 bits, so 70000 is stored as 4464.
			if (null != def.recolorTo && slot >= 0 && slot < def.recolorTo.length) {
				table.animationState.recolors[slot] = (short) value;
				TaskWrapper.markVisible(table, (byte) 66);
			} else
				throw new RuntimeException("");
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mr.rl(" + ')');
		}
	}

	/**
	 * Continues only in ALPHA mode. In any other mode it throws before touching the stack, so the
	 * int entry stays in place. Otherwise the director is cast to CameraController and receives
	 * the next stack int as its pitch delta; a director of another type fails the cast and is
	 * wrapped like other failures.
	 */
	static final void setPitchDeltaFromStack(ScriptFrame frame, int dummy) {
		try {
			if (ItemLookup.sceneRenderer.getMode((byte) 92) != ModeFlag2.ALPHA)
				throw new RuntimeException();

			((CameraController) ItemLookup.sceneRenderer.getAnimationDirector(74075216)).setPitchDelta(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], 107991805);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mr.amd(" + ')');
		}
	}

	/**
	 * Decrements objSp through its scaled form, reads the entry at the resulting position and
	 * passes it to sendStringAction. An entry that is not a String fails the cast with a
	 * ClassCastException, which is wrapped like any other failure.
	 */
	static final void invokeStringFromStack(ScriptFrame frame, int dummy) {
		try {
			ActionSender.sendStringAction((String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561], 557219238);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "mr.amn(" + ')');
		}
	}
}
