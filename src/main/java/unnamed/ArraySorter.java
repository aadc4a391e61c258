/*
 * Sorts parallel arrays in place by a key array, swapping every companion array at the same
 * indices so each entry stays with its key. Most quickSort methods run one middle-pivot partition
 * over lo..hi and pass the two sides on to a sort. Some of those sorts live in other classes. The
 * public sort entries pass the range 0 to length - 1. The remaining methods are script-stack
 * operations. They move ScriptFrame's stack pointers, call into other classes and rethrow any
 * RuntimeException through ExceptionWrapper with a method tag.
 */
package unnamed;

public class ArraySorter {
    static boolean pendingSort;

    /**
     * Sorts strings[lo..hi] ascending and moves shorts alongside, so shorts[i] stays paired with
     * strings[i]. Both arrays must reach index hi, and a range with lo >= hi is left untouched.
     * The partition runs here, and both sides then go to Animator.quickSortNames.
     */
    static void quickSortStringsWithShorts(String[] strings, short[] shorts, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            // The middle element becomes the pivot and is parked at hi, so the scan over lo..hi-1
            // never disturbs it. For example, lo = 2 and hi = 7 take the pivot from index 4.
            String pivot = strings[mid];
            strings[mid] = strings[hi];
            strings[hi] = pivot;
            short pivotShort = shorts[mid];
            shorts[mid] = shorts[hi];
            shorts[hi] = pivotShort;
            for (int j = lo; j < hi; j++) {
                // At odd j a string equal to the pivot also moves left, since compareTo gives 0
                // and 0 < 1. This spreads runs of equal keys over both sides. A null pivot sends
                // every element left. A null element with a non-null pivot stays right, so in this
                // partition nulls collect after the non-null strings.
                if (null == pivot || strings[j] != null
                        && strings[j].compareTo(pivot) < (j & 1)) {
                    String tmp = strings[j];
                    strings[j] = strings[store];
                    strings[store] = tmp;
                    short tmpShort = shorts[j];
                    shorts[j] = shorts[store];
                    // store marks the end of the left block and only advances after a swap, so
                    // strings[lo..store-1] all passed the test.
                    shorts[store++] = tmpShort;
                }
            }
            // Swapping the pivot into store gives its final slot here: everything before it passed
            // the test, everything after it failed.
            strings[hi] = strings[store];
            strings[store] = pivot;
            shorts[hi] = shorts[store];
            shorts[store] = pivotShort;
            // The pivot's slot is left out of both sub-ranges, so each is strictly shorter than
            // lo..hi.
            Animator.quickSortNames(strings, shorts, lo, store - 1, -1265396476);
            Animator.quickSortNames(strings, shorts, store + 1, hi, -966339661);
        }
    }

    /**
     * Covers the whole strings array, so ints needs at least strings.length entries; a null
     * strings array fails on the length read.
     */
    public static void sortStringsWithInts(String[] strings, int[] ints) {
        ScriptHelpers.sortByKey(strings, ints, 0, strings.length - 1, (byte) 0);
    }

    /**
     * Whole-array start for the string/short sort; shorts must be at least as long as strings.
     */
    public static void sortStringsWithShorts(String[] strings, short[] shorts) {
        Animator.quickSortNames(strings, shorts, 0, strings.length - 1, -2015350291);
    }

    /**
     * Sorts keys ascending with floats and floats2 following their keys. An empty keys array gives
     * hi = -1, which the range sort treats as nothing to do.
     */
    public static void sortIntsWithFloatPairs(int[] keys, float[] floats, float[] floats2) {
        ArraySorter.quickSortIntsWithFloatPairs(keys, floats, floats2, 0, keys.length - 1, 1276762133);
    }

    /**
     * Makes the same call as sortStringsWithInts, with the same range and last argument.
     */
    public static void sortStringsWithIntsAlt(String[] strings, int[] ints) {
        ScriptHelpers.sortByKey(strings, ints, 0, strings.length - 1, (byte) 0);
    }

    /**
     * Ascending sort of keys[lo..hi] with two float arrays carried along. Both sub-ranges recurse
     * through the six-argument overload, which calls straight back here.
     */
    static void quickSortIntsWithFloatPairs(int[] keys, float[] floats, float[] floats2, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            int store = lo;
            int pivotKey = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivotKey;
            float pivotF = floats[mid];
            floats[mid] = floats[hi];
            floats[hi] = pivotF;
            float pivotF2 = floats2[mid];
            floats2[mid] = floats2[hi];
            floats2[hi] = pivotF2;
            // When the pivot is Integer.MAX_VALUE, pivotKey + 1 would wrap to Integer.MIN_VALUE
            // and nothing would pass the test, so flag 0 drops the odd-index +1. Otherwise odd j
            // also admits keys equal to the pivot: pivot 5 admits a 5 at j = 3 but not at j = 4.
            int flag = pivotKey == Integer.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivotKey + (j & flag)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[store];
                    keys[store] = tmpKey;
                    float tmpF = floats[j];
                    floats[j] = floats[store];
                    floats[store] = tmpF;
                    float tmpF2 = floats2[j];
                    floats2[j] = floats2[store];
                    floats2[store] = tmpF2;
                    store++;
                }
            }
            // All three arrays take the same pivot swap, so each float pair stays with its key.
            keys[hi] = keys[store];
            keys[store] = pivotKey;
            floats[hi] = floats[store];
            floats[store] = pivotF;
            floats2[hi] = floats2[store];
            floats2[store] = pivotF2;
            ArraySorter.quickSortIntsWithFloatPairs(keys, floats, floats2, lo, store - 1, 516695364);
            ArraySorter.quickSortIntsWithFloatPairs(keys, floats, floats2, store + 1, hi, 87858004);
        }
    }

    /**
     * Whole-array range for Channel.sortByKey; ints must be at least as long as longs.
     */
    public static void sortLongsWithInts(long[] longs, int[] ints) {
        Channel.sortByKey(longs, ints, 0, longs.length - 1, (byte) -76);
    }

    /**
     * Ascending sort of keys[lo..hi] with values kept aligned, recursing into itself on both sides
     * of the pivot. An empty or single-element range returns unchanged.
     */
    public static void quickSortIntKeyValue(int[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            int store = lo;
            int pivotKey = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivotKey;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int flag = pivotKey == Integer.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivotKey + (j & flag)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[store];
                    // values[store++] writes the left-block slot before store moves on, so keys
                    // and values are swapped at the same two indices.
                    values[store++] = tmpValue;
                }
            }
            keys[hi] = keys[store];
            keys[store] = pivotKey;
            values[hi] = values[store];
            values[store] = pivotValue;
            // Worked case: for keys {3,1,2} the pivot 1 comes from index 1. No key passes the
            // test, so 1 lands at index 0 and only the range 1..2 recurses with work, giving
            // {1,2,3}.
            quickSortIntKeyValue(keys, values, lo, store - 1);
            quickSortIntKeyValue(keys, values, store + 1, hi);
        }
    }

    /**
     * Whole-array start for the key/object sort; objects must have at least keys.length entries.
     */
    public static void sortIntsWithObjects(int[] keys, Object[] objects) {
        ArraySorter.quickSortIntsWithObjects(keys, objects, 0, keys.length - 1, -6811295);
    }

    /**
     * Partitions like quickSortIntKeyValue but hands both sub-ranges to quickSortIntKeyValue
     * rather than to itself, so only the top-level step runs in this method.
     */
    public static void quickSortIntKeyValueCopy(int[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            int store = lo;
            int pivotKey = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivotKey;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int flag = pivotKey == Integer.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivotKey + (j & flag)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[store];
                    values[store++] = tmpValue;
                }
            }
            keys[hi] = keys[store];
            keys[store] = pivotKey;
            values[hi] = values[store];
            values[store] = pivotValue;
            quickSortIntKeyValue(keys, values, lo, store - 1);
            quickSortIntKeyValue(keys, values, store + 1, hi);
        }
    }

    /**
     * Partitions strings[lo..hi] with ints kept aligned, using the same odd-index tie rule and
     * null handling as the string/short version. The two sides are then passed to
     * ScriptHelpers.sortByKey.
     */
    static void quickSortStringsWithInts(String[] strings, int[] ints, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            String pivot = strings[mid];
            strings[mid] = strings[hi];
            strings[hi] = pivot;
            int pivotInt = ints[mid];
            ints[mid] = ints[hi];
            ints[hi] = pivotInt;
            for (int j = lo; j < hi; j++) {
                if (pivot == null || strings[j] != null
                        && strings[j].compareTo(pivot) < (j & 1)) {
                    String tmp = strings[j];
                    strings[j] = strings[store];
                    strings[store] = tmp;
                    int tmpInt = ints[j];
                    ints[j] = ints[store];
                    ints[store++] = tmpInt;
                }
            }
            strings[hi] = strings[store];
            strings[store] = pivot;
            ints[hi] = ints[store];
            ints[store] = pivotInt;
            ScriptHelpers.sortByKey(strings, ints, lo, store - 1, (byte) 0);
            ScriptHelpers.sortByKey(strings, ints, 1 + store, hi, (byte) 0);
        }
    }

    /**
     * Ascending partition of longs[lo..hi] that carries ints along; the sides go to
     * Channel.sortByKey.
     */
    static void quickSortLongsWithInts(long[] longs, int[] ints, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            long pivot = longs[mid];
            longs[mid] = longs[hi];
            longs[hi] = pivot;
            int pivotInt = ints[mid];
            ints[mid] = ints[hi];
            ints[hi] = pivotInt;
            // Long.MAX_VALUE + 1 would wrap negative, so the odd-index tie allowance is switched
            // off for that pivot. The addition happens in long arithmetic because pivot is a long.
            int flag = Long.MAX_VALUE == pivot ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (longs[j] < pivot + (j & flag)) {
                    long tmp = longs[j];
                    longs[j] = longs[store];
                    longs[store] = tmp;
                    int tmpInt = ints[j];
                    ints[j] = ints[store];
                    ints[store++] = tmpInt;
                }
            }
            longs[hi] = longs[store];
            longs[store] = pivot;
            ints[hi] = ints[store];
            ints[store] = pivotInt;
            Channel.sortByKey(longs, ints, lo, store - 1, (byte) -37);
            Channel.sortByKey(longs, ints, store + 1, hi, (byte) -7);
        }
    }

    /**
     * Same partition as quickSortLongsWithInts; only the last arguments of the Channel.sortByKey
     * calls differ.
     */
    static void quickSortLongsWithIntsCopy(long[] longs, int[] ints, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            long pivot = longs[mid];
            longs[mid] = longs[hi];
            longs[hi] = pivot;
            int pivotInt = ints[mid];
            ints[mid] = ints[hi];
            ints[hi] = pivotInt;
            int flag = Long.MAX_VALUE == pivot ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (longs[j] < pivot + (j & flag)) {
                    long tmp = longs[j];
                    longs[j] = longs[store];
                    longs[store] = tmp;
                    int tmpInt = ints[j];
                    ints[j] = ints[store];
                    ints[store++] = tmpInt;
                }
            }
            longs[hi] = longs[store];
            longs[store] = pivot;
            ints[hi] = ints[store];
            ints[store] = pivotInt;
            Channel.sortByKey(longs, ints, lo, store - 1, (byte) -121);
            Channel.sortByKey(longs, ints, store + 1, hi, (byte) -45);
        }
    }

    /**
     * Orders floats[lo..hi] from largest to smallest, because elements move left only when they
     * compare greater than the pivot. Ints follow their floats, and equal values never move left,
     * so no tie spreading happens here.
     */
    public static void quickSortFloatsWithInts(float[] floats, int[] ints, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            int store = lo;
            float pivot = floats[mid];
            floats[mid] = floats[hi];
            floats[hi] = pivot;
            int pivotInt = ints[mid];
            ints[mid] = ints[hi];
            ints[hi] = pivotInt;
            for (int j = lo; j < hi; j++) {
                // A comparison with NaN is false, so a NaN element stays right and a NaN pivot
                // sends nothing left. Example: {1,3,2} takes 3 as pivot, no element passes, store
                // stays at lo and the result is {3,2,1}.
                if (floats[j] > pivot) {
                    float tmpF = floats[j];
                    floats[j] = floats[store];
                    floats[store] = tmpF;
                    int tmpInt = ints[j];
                    ints[j] = ints[store];
                    ints[store++] = tmpInt;
                }
            }
            floats[hi] = floats[store];
            floats[store] = pivot;
            ints[hi] = ints[store];
            ints[store] = pivotInt;
            ColorTables.sortByKey(floats, ints, lo, store - 1, 1288330474);
            ColorTables.sortByKey(floats, ints, store + 1, hi, 1196649871);
        }
    }

    public static void sortIntsWithFloatPairsCopy(int[] keys, float[] floats, float[] floats2) {
        ArraySorter.quickSortIntsWithFloatPairs(keys, floats, floats2, 0, keys.length - 1, 846357446);
    }

	/**
	 * Every construction fails. new Error() is not a RuntimeException, so the catch never matches
	 * and the Error leaves the constructor as thrown.
	 */
	ArraySorter() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("ws.<init>(" + ')'));
		}
	}

    /**
     * Same partition as quickSortStringsWithInts, with both sides also sent to
     * ScriptHelpers.sortByKey.
     */
    static void quickSortStringsWithIntsRange(String[] strings, int[] ints, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            String pivot = strings[mid];
            strings[mid] = strings[hi];
            strings[hi] = pivot;
            int pivotInt = ints[mid];
            ints[mid] = ints[hi];
            ints[hi] = pivotInt;
            for (int j = lo; j < hi; j++) {
                if (pivot == null || strings[j] != null
                        && strings[j].compareTo(pivot) < (j & 1)) {
                    String tmp = strings[j];
                    strings[j] = strings[store];
                    strings[store] = tmp;
                    int tmpInt = ints[j];
                    ints[j] = ints[store];
                    ints[store++] = tmpInt;
                }
            }
            strings[hi] = strings[store];
            strings[store] = pivot;
            ints[hi] = ints[store];
            ints[store] = pivotInt;
            ScriptHelpers.sortByKey(strings, ints, lo, store - 1, (byte) 0);
            ScriptHelpers.sortByKey(strings, ints, 1 + store, hi, (byte) 0);
        }
    }

    /**
     * Partitions like quickSortIntsWithFloatPairs, then sorts each side through the six-argument
     * quickSortIntsWithFloatPairs rather than through itself.
     */
    static void quickSortIntsWithFloatPairsCopy(int[] keys, float[] floats, float[] floats2, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            int store = lo;
            int pivotKey = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivotKey;
            float pivotF = floats[mid];
            floats[mid] = floats[hi];
            floats[hi] = pivotF;
            float pivotF2 = floats2[mid];
            floats2[mid] = floats2[hi];
            floats2[hi] = pivotF2;
            int flag = pivotKey == Integer.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivotKey + (j & flag)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[store];
                    keys[store] = tmpKey;
                    float tmpF = floats[j];
                    floats[j] = floats[store];
                    floats[store] = tmpF;
                    float tmpF2 = floats2[j];
                    floats2[j] = floats2[store];
                    floats2[store] = tmpF2;
                    store++;
                }
            }
            keys[hi] = keys[store];
            keys[store] = pivotKey;
            floats[hi] = floats[store];
            floats[store] = pivotF;
            floats2[hi] = floats2[store];
            floats2[store] = pivotF2;
            ArraySorter.quickSortIntsWithFloatPairs(keys, floats, floats2, lo, store - 1, 1543039199);
            ArraySorter.quickSortIntsWithFloatPairs(keys, floats, floats2, store + 1, hi, 244178426);
        }
    }

    /**
     * This entry and sortIntsWithObjectsAlt differ from sortIntsWithObjects only in a last
     * argument that the five-argument overload ignores.
     */
    public static void sortIntsWithObjectsCopy(int[] keys, Object[] objects) {
        ArraySorter.quickSortIntsWithObjects(keys, objects, 0, keys.length - 1, 296984909);
    }

    public static void sortIntsWithObjectsAlt(int[] keys, Object[] objects) {
        ArraySorter.quickSortIntsWithObjects(keys, objects, 0, keys.length - 1, 941483147);
    }

    /**
     * Another copy of the quickSortIntKeyValue partition; its sub-ranges are sorted by
     * quickSortIntKeyValue.
     */
    public static void quickSortIntKeyValueAlt(int[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            int store = lo;
            int pivotKey = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivotKey;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int flag = pivotKey == Integer.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivotKey + (j & flag)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[store];
                    values[store++] = tmpValue;
                }
            }
            keys[hi] = keys[store];
            keys[store] = pivotKey;
            values[hi] = values[store];
            values[store] = pivotValue;
            quickSortIntKeyValue(keys, values, lo, store - 1);
            quickSortIntKeyValue(keys, values, store + 1, hi);
        }
    }

    /**
     * Ascending sort of keys[lo..hi] with object references moved in step; only keys are compared,
     * never the objects. Recursion goes through the five-argument overload, which calls back here.
     */
    public static void quickSortIntsWithObjects(int[] keys, Object[] objects, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            int store = lo;
            int pivotKey = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivotKey;
            Object pivotObj = objects[mid];
            objects[mid] = objects[hi];
            objects[hi] = pivotObj;
            int flag = pivotKey == Integer.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                // Same odd-index tie rule and Integer.MAX_VALUE guard as the int sorts, with the
                // operands written in the other order.
                if (keys[j] < (j & flag) + pivotKey) {
                    int tmpKey = keys[j];
                    keys[j] = keys[store];
                    keys[store] = tmpKey;
                    Object tmpObj = objects[j];
                    objects[j] = objects[store];
                    objects[store++] = tmpObj;
                }
            }
            keys[hi] = keys[store];
            keys[store] = pivotKey;
            objects[hi] = objects[store];
            objects[store] = pivotObj;
            ArraySorter.quickSortIntsWithObjects(keys, objects, lo, store - 1, 1933709737);
            ArraySorter.quickSortIntsWithObjects(keys, objects, store + 1, hi, -1124653957);
        }
    }

    /**
     * Both long/object entries make the same PlayerEquipment.sortByKey call over
     * 0..longs.length-1.
     */
    public static void sortLongsWithObjects(long[] longs, Object[] objects) {
        PlayerEquipment.sortByKey(longs, objects, 0, longs.length - 1, (byte) 6);
    }

    public static void sortLongsWithObjectsCopy(long[] longs, Object[] objects) {
        PlayerEquipment.sortByKey(longs, objects, 0, longs.length - 1, (byte) 6);
    }

    /**
     * Takes an int and a string from frame; the int minus 1 is the option index, so 1 maps to 0
     * and 10 maps to 9.
     */
    static final void executeStringOp(ColorTable colorTable, ScriptContext context, ScriptFrame frame, byte unused) {
		try {
			int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] - 1;
			// Only indexes 0 through 9 reach colorTable.setOption. Any other result, such as 0 - 1
			// = -1 or 11 - 1 = 10, still moves objSp the same way, so the string operand is
			// consumed in both branches.
			if (index >= 0 && index <= 9)
				colorTable.setOption(index, (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561], 549101953);
			else
				frame.objSp -= -1703722911;
		} catch (RuntimeException exception) {
			// Any RuntimeException is rethrown as whatever ExceptionWrapper.wrapException returns,
			// tagged with this method's label; the other script operations here follow the same
			// pattern.
			throw ExceptionWrapper.wrapException(exception, ("ws.iw(" + ')'));
		}
	}

    static final void pushMemoryCheck(ScriptFrame frame, byte unused) {
		try {
			// Pushes 0 only when the scaled loaderCache.memory value is at least 512 and both
			// client.chatChannelOpen and client.loadedFlag are false. If either flag is set, or
			// memory is below 512, it pushes 1.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (1246478535 * OpcodeReader.loaderCache.memory >= 512 && !client.chatChannelOpen && !client.loadedFlag ? 0 : 1);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("ws.aqd(" + ')'));
		}
	}

    static final void pushWidgetField(ScriptFrame frame, int unused) {
		try {
			// The popped int selects a definition through BitMask.findCachedDefinition. If that
			// returns null, the field read below throws NullPointerException, which the catch
			// wraps.
			ColorTable colorTable = BitMask.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -2112198577);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = colorTable.scrollPosY * -944058937;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("ws.sm(" + ')'));
		}
	}

    static final void pushSendCommand(ScriptFrame frame, int unused) {
		try {
			// A single adjustment of intStackSize is followed by reads of the two adjacent slots
			// at the new base and base + 1, which serve as the two operands.
			frame.intStackSize -= -1210124010;
			// The fixed 3 and the empty string bracket the two popped ints in the sendPlayerAction
			// call.
			ValueCounter.sendPlayerAction(3, frame.intStack[-524809437 * frame.intStackSize], frame.intStack[frame.intStackSize * -524809437 + 1], "", 1542084628);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, ("ws.asm(" + ')'));
		}
	}

    /** The sorts under their tagged form, with the dummy last argument. */
    static void quickSortIntsWithFloatPairs(int[] keys, float[] floats, float[] floats2, int lo, int hi, int dummy) {
        quickSortIntsWithFloatPairs(keys, floats, floats2, lo, hi);
    }

    public static void quickSortIntsWithObjects(int[] keys, Object[] objects, int lo, int hi, int dummy) {
        quickSortIntsWithObjects(keys, objects, lo, hi);
    }
}
