/*
 * Static helpers that turn a facing in 0..3 by a step code, remap slot codes 9, 10 and 11, and
 * convert or push values on a ScriptFrame's stacks. The only state touched is cacheKey and the
 * highest layer id cached in ScriptRunner.maxId.
 */
package unnamed;

public class MathUtil {
	static String cacheKey = null;

	/**
	 * Step 9 adds one quarter turn and steps 10 and 11 add three, with & 3 wrapping the sum into
	 * 0..3; any other step leaves the angle as is. For example angle 3 with step 9 gives 0, and
	 * angle 0 with step 10 gives 3.
	 */
	static int advanceFacing(int angle, int step) {
		if (9 == step) {
			angle = angle + 1 & 3;
		}
		if (10 == step) {
			angle = angle + 3 & 3;
		}
		if (11 == step) {
			angle = angle + 3 & 3;
		}
		return angle;
	}

	/**
	 * Same mapping as advanceFacing, so angle 1 with step 11 gives 0.
	 */
	static int rotateFacing(int angle, int step) {
		if (9 == step) {
			angle = angle + 1 & 3;
		}
		if (10 == step) {
			angle = angle + 3 & 3;
		}
		if (11 == step) {
			angle = angle + 3 & 3;
		}
		return angle;
	}

	/**
	 * Codes 9 and 10 collapse to 1 and 11 to 8; every other index passes through unchanged.
	 */
	static int normalizeSlot(int index) {
		if (9 == index || 10 == index) {
			return 1;
		} else if (11 == index) {
			return 8;
		} else {
			return index;
		}
	}

	/**
	 * Same mapping as advanceFacing, so angle 2 with step 9 gives 3.
	 */
	static int turnFacing(int angle, int step) {
		if (9 == step) {
			angle = angle + 1 & 3;
		}
		if (10 == step) {
			angle = angle + 3 & 3;
		}
		if (11 == step) {
			angle = angle + 3 & 3;
		}
		return angle;
	}

	/**
	 * The Error raised here is not a RuntimeException, so it escapes the catch and every
	 * construction attempt fails.
	 */
	MathUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sy.<init>(" + ')');
		}
	}

	static int normalizeSlotAlt(int index) {
		if (9 == index || 10 == index) {
			return 1;
		} else if (11 == index) {
			return 8;
		} else {
			return index;
		}
	}

	/**
	 * Takes a long and stores its uppercase base-36 text, so 35 becomes "Z" and 36 becomes "10";
	 * -1 is stored as having no text.
	 */
	static final void longToBase36(ScriptFrame stack, byte dummy) {
		try {
			long value = stack.longStack[(stack.altStackSize -= 465683917) * -83841275];
			stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = value == -1L ? ""
					: Long.toString(value, 36).toUpperCase();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sy.adw(" + ')');
		}
	}

	static final void pushCurrentOption(ScriptFrame stack, int dummy) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.qualitySetting
					.getLevel(-65535);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sy.aql(" + ')');
		}
	}

	/**
	 * The scan over layer types runs only while the cached ScriptRunner.maxId reads as -1; later
	 * calls return the cache directly. A fixed adjustment is applied to the cache after the scan
	 * and before it is read back.
	 */
	public static int getMaxLevel(byte dummy) {
		try {
			if (-1 == ScriptRunner.maxId * -1502425161) {
				ScriptRunner[] types = LocationCache.getLayerTypes(1386958802);

				for (int i = 0; i < types.length; i++) {
					ScriptRunner lt = types[i];
					if (lt.id * 220494843 > -1502425161 * ScriptRunner.maxId) {
						ScriptRunner.maxId = lt.id * 916205021;
					}
				}

				ScriptRunner.maxId -= 471712249;
			}

			return ScriptRunner.maxId * -1502425161;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sy.j(" + ')');
		}
	}
}
