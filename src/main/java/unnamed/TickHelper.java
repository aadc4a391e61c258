/*
 * Sleeps for a given duration and pushes script values. The three sleep methods share one body
 * that splits any duration divisible by 10 into two sleeps, and the handlers push counts or 0/1
 * flags onto a ScriptFrame's int stack.
 */
package unnamed;

public class TickHelper {

	public static final void stepTicks(long v) {
		if (v > 0L) {
			// For 20 it sleeps 19 and then 1, for 7 it sleeps 7 once, and zero or negative does
			// nothing.
			if (0L == v % 10L) {
				client.sleep(v - 1L);
				client.sleep(1L);
			} else {
				client.sleep(v);
			}
		}
	}

	TickHelper() throws Throwable {
		try {
			// Error is not a RuntimeException, so it passes the catch unwrapped and every
			// construction fails.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gb.<init>(" + ')');
		}
	}

	/**
	 * Same splitting as stepTicks: for 30 it sleeps 29 and then 1.
	 */
	public static final void stepTicksWithCarry(long seconds) {
		if (seconds > 0L) {
			if (0L == seconds % 10L) {
				client.sleep(seconds - 1L);
				client.sleep(1L);
			} else {
				client.sleep(seconds);
			}
		}
	}

	/**
	 * Same splitting as stepTicks, applied to the given tick count.
	 */
	public static final void stepTicksBatched(long ticks) {
		if (ticks > 0L) {
			if (0L == ticks % 10L) {
				client.sleep(ticks - 1L);
				client.sleep(1L);
			} else {
				client.sleep(ticks);
			}
		}
	}

	public static ModelLoader3 menuHandler;

	// Pushes count of entries in the displayed category
	static final void pushEntryCount(ScriptFrame frame, int ignored) {
		try {
			int count = client.taskQueue.countNodesWith(1557858099);
			// A pending region counts as one more entry when it is not -1.
			if (1163530439 * client.pendingRegion != -1) {
				++count;
			}

			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gb.arv(" + ')');
		}
	}

	// Pushes the carry weight that the weight packet (SceneLoader) stores in client.carryWeight
	   static final void pushWorldIndex(ScriptFrame stack, int ignored) {
	      try {
	         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 701857213 * client.carryWeight;
	      } catch (RuntimeException e) {
	         throw ExceptionWrapper.wrap(e, "gb.wj(" + ')');
	      }
	   }

	// Pushes whether the entry cache contains an entry with the given ID
	static final void pushHasEntry(ScriptFrame frame, int ignored) {
		try {
			int entryId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Pushes 0 when the table does not exist, otherwise 1 if the id is present.
			if (WorldMapView.secondaryIconTable != null) {
				Node2 entry = WorldMapView.secondaryIconTable.get(entryId);
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = entry != null ? 1 : 0;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gb.aip(" + ')');
		}
	}
}
