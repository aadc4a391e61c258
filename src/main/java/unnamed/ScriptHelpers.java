/*
 * Static script operations on a ScriptFrame, plus an in-place sort of parallel key and value
 * arrays. The operations either pop a definition id and hand its cached ColorTable to another
 * handler, or push a value such as play minutes or a world flag. The class cannot be instantiated,
 * because its constructor always throws an Error, which the RuntimeException handler does not
 * catch.
 */
package unnamed;

public class ScriptHelpers {

	public static final int KIND_FIVE_CONST = 5;

	public static final int KIND_ZERO = 0;

	public static final int KIND_ONE_CONST = 1;

	public static final int KIND_TWO_CONST = 2;

	public static final int KIND_SIX_CONST = 6;

	static String cachedLabel;

	ScriptHelpers() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qw.<init>(" + ')');
		}
	}

	static final void runGraphicsOp(ScriptFrame frame, int dummy) {
		try {
			int[] stack = frame.intStack;
			int sp = (frame.intStackSize -= 1542421643) * -524809437;
			int defId = stack[sp];
			// The id's high 16 bits choose the section, so 0x00030005 selects section 3, while the
			// whole id finds the definition.
			int groupIndex = defId >> 16;
			ColorTable ruleSlice = BitMask.findCachedDefinition(defId, -1107126140);
			ScriptContext context = ColorTable.sections[groupIndex];
			MapRotationHelper.processMenuAction(ruleSlice, context, frame, 2117423397);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qw.gm(" + ')');
		}
	}

	static final void runSpecialOp(ScriptFrame frame, byte dummy) {
		try {
			int[] stack = frame.intStack;
			int sp = (frame.intStackSize -= 1542421643) * -524809437;
			int sectionIndex = stack[sp];
			ColorTable bitDef = BitMask.findCachedDefinition(sectionIndex, -1318791821);
			TileType.runScriptOp(bitDef, frame, 1170910924);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qw.ju(" + ')');
		}
	}

	static final void pushPlayMinutes(ScriptFrame frame, byte dummy) {
		try {
			// Integer division by 60000 truncates, so a stamp of 185000 gives 3. The cast to int
			// keeps only the low 32 bits of the quotient.
			long minutes = Registry.stateHolder.getStampAt(604612848) / 60000L;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int)minutes;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qw.zy(" + ')');
		}
	}

	static final void pushWorldFlag(ScriptFrame frame, int dummy) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.params.getValue(1533803842);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qw.atz(" + ')');
		}
	}

	/**
	 * Quicksorts keys from left to right inclusive, with values moved in step, using the middle
	 * element as pivot after swapping it to right. A null pivot moves every key to its left;
	 * otherwise a null key stays on the right. The threshold is index & 1, so at odd indices a key
	 * equal to the pivot also moves left, while at even indices only smaller keys do.
	 */
	static void sortByKey(String[] keys, int[] values, int left, int right, byte dummy) {
		try {
			if (left < right) {
				int mid = (right + left) / 2;
				int store = left;
				String pivot = keys[mid];
				keys[mid] = keys[right];
				keys[right] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[right];
				values[right] = pivotValue;

				for (int index = left; index < right; index++) {
					if (pivot == null || keys[index] != null && keys[index].compareTo(pivot) < (index & 1)) {
						String swapKey = keys[index];
						keys[index] = keys[store];
						keys[store] = swapKey;
						int swapValue = values[index];
						values[index] = values[store];
						values[store++] = swapValue;
					}
				}

				// Puts the pivot into its final slot, store, then sorts the two sides on either
				// side of it.
				keys[right] = keys[store];
				keys[store] = pivot;
				values[right] = values[store];
				values[store] = pivotValue;
				sortByKey(keys, values, left, store - 1, (byte)0);
				sortByKey(keys, values, 1 + store, right, (byte)0);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qw.j(" + ')');
		}
	}

	static final void setLinkPair(ScriptFrame frame, int dummy) {
		try {
			// After the string stack size is lowered, first and second come from two adjacent
			// slots and are passed to linkPair in that order.
			String first = (String)frame.stringStack[(frame.objSp -= 887521474) * 201286561];
			String second = (String)frame.stringStack[1 + frame.objSp * 201286561];
			TextTable.linkPair(first, second, 165038397);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qw.yh(" + ')');
		}
	}

}
