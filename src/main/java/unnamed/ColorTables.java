/*
 * Static helpers for the script interpreter and other client code. Two handlers take a component
 * from a ScriptFrame and either hand it to ResourceSource or push one of its fields onto the int
 * stack. A third pops an id and pushes a field of the cached definition. The rest are small
 * standalone utilities. Every method catches RuntimeException and rethrows what
 * ExceptionWrapper.wrap builds from it, tagged with the method.
 */
package unnamed;

public class ColorTables {
	static final int MODE_E = 4;
	static final int MODE_G = 7;
	static final int MODE_C = 3;
	static final int MODE_D = 0;
	static final int MODE_A = 2;
	static final int MODE_F = 6;
	static final int MODE_B = 1;

	static QueueEntry pendingQueue;

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so no instance
	 * can be made.
	 */
	ColorTables() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oc.<init>(" + ')');
		}
	}

	public static void shutdown(int dummy) {
		try {
			ConfigDefinition.shutdownPlayerThread(-609604553);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oc.i(" + ')');
		}
	}

	static final void executeDispatch(ScriptFrame frame, int dummy) {
		try {
			// The frame's useSecondary flag chooses which ComponentSlot supplies the file and
			// group passed on with the frame.
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ResourceSource.handleTimerOp(target.currentFile, target.currentGroup, frame, 810958352);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oc.gc(" + ')');
		}
	}

	static final void executePushWidth(ScriptFrame frame, byte dummy) {
		try {
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ColorTable component = target.currentFile;
			// Advances the int stack size and writes into the slot just below the new size, the
			// push idiom all the handlers here use.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = component.offsetH * -1858195671;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oc.po(" + ')');
		}
	}

	static void setFlag(int x, int y, boolean value, int dummy) {
		try {
			// Indices outside regionFlags throw ArrayIndexOutOfBoundsException, which the handler
			// below wraps.
			GameOverlay.regionFlags[x][y] = value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oc.l(" + ')');
		}
	}

	public static int highestBitMask(int value, int dummy) {
		try {
			// Each shift ORs the highest set bit into every lower position, so 88 (1011000)
			// becomes 127, and the return keeps only the top bit, giving 64; zero stays 0, and a
			// negative input yields the sign bit alone.
			value |= value >>> 1;
			value |= value >>> 2;
			value |= value >>> 4;
			value |= value >>> 8;
			value |= value >>> 16;
			return value & ~(value >>> 1);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oc.i(" + ')');
		}
	}

	//quick sort
	public static void sortByKey(float[] keys, int[] values, int low, int high, int dummy) {
		try {
			if (low < high) {
				int mid = (low + high) / 2;
				int store = low;
				float pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;

				// Keys greater than the pivot move to the front, so the order is descending, and
				// each values entry moves with its key; for {1, 3, 2} the pivot 3 partitions the
				// keys to {3, 2, 1} before recursing on both sides.
				for (int j = low; j < high; ++j) {
					if (keys[j] > pivot) {
						float swapKey = keys[j];
						keys[j] = keys[store];
						keys[store] = swapKey;
						int swapValue = values[j];
						values[j] = values[store];
						values[store++] = swapValue;
					}
				}

				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				sortByKey(keys, values, low, store - 1, 1871219483);
				sortByKey(keys, values, store + 1, high, 2093881746);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oc.m(" + ')');
		}
	}

	static final void executeLoadCycle(ScriptFrame frame, int dummy) {
		try {
			// Pops a definition id, looks it up through BitMask.findCachedDefinition and pushes
			// its offsetY into the slot the id occupied.
			frame.intStackSize -= 1542421643;
			int id = frame.intStack[frame.intStackSize * -524809437];
			ColorTable component = BitMask.findCachedDefinition(id, 1349969465);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = component.offsetY * -779913151;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oc.sv(" + ')');
		}
	}
}
