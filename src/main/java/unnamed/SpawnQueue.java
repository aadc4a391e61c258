/*
 * Keeps Result entries in a linked list ordered by descending sortKey of each entry's layout, so
 * the front holds the highest key. The four insert methods share one path: reject an entry whose
 * layout has no enabled click region, claim it by setting its viewport, optionally drop earlier
 * entries for the same layout, then splice it in by key. The clear methods empty the list and hand
 * each removed entry to SyncedListenerPair.recycleBuffer. Static helpers pop operands from a
 * ScriptFrame, run a string, widget or text operation and push results.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class SpawnQueue {

	/**
	 * Kept in descending sortKey order by the insert methods; each removal in this class recycles
	 * the removed entry.
	 */
	public List entries;
	/**
	 * When true, inserting first removes and recycles every queued entry with the same layout
	 * object, so a layout keeps only its newest entry.
	 */
	boolean dedupeOwners = false;
	int counter = 0;
	int generation = 0;

	/**
	 * An empty modelBuffers collection also counts as all disabled, so such an entry is ignored
	 * and its viewport is left untouched.
	 */
	void insertSorted(Result entry) {
		RenderTarget actor = entry.layout; // any scene entity: a player or npc, or a location or ground item
		boolean allDisabled = true;
		for (ClickRegion region : entry.layout.modelBuffers) {
			if (region.enabled) {
				allDisabled = false;
				break;
			}
		}
		if (allDisabled) {
			return;
		}
		entry.viewport = this;
		// Layouts are matched by identity, not equals, and removal goes through the iterator so
		// the list is not changed behind it.
		if (this.dedupeOwners) {
			Iterator<Result> iterator = this.entries.iterator();
			while (iterator.hasNext()) {
				Result existing = iterator.next();
				if (existing.layout == actor) {
					iterator.remove();
					SyncedListenerPair.recycleBuffer(existing, (byte) 61);
				}
			}
		}

		// Entries stay ordered by descending priority.
		ListIterator<Result> it = this.entries.listIterator();
		// Stops at the first entry whose key is less than or equal to the new one, so ties put the
		// newest ahead of older equal keys: keys 9, 5, 2 plus a new 5 become 9, new 5, 5, 2.
		while (it.hasNext()) {
			Result current = it.next();
			if (actor.sortKey * 1041366489 >= current.layout.sortKey * 1041366489) {
				// next() already moved past current, so stepping back makes add() insert before
				// it; without this the entry would land after current and break the ordering.
				it.previous();
				it.add(entry);
				return;
			}
		}

		// Reached when the list is empty or every queued key is larger, so the entry goes to the
		// tail.
		this.entries.add(entry);
	}

	/**
	 * Removes each entry through the iterator before recycling it; an empty list does nothing.
	 */
	public void clearAll(int arg0) {
		try {
			Iterator it = this.entries.iterator();
			while (it.hasNext()) {
				Result h = (Result) it.next();
				it.remove();
				SyncedListenerPair.recycleBuffer(h, (byte) 8);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.z(" + ')');
		}
	}

	/**
	 * Same insertion rules as insertSorted, with any RuntimeException wrapped by ErrorWrapper.
	 */
	void insertSortedChecked(Result entry, int arg1) {
		try {
			RenderTarget actor = entry.layout; // any scene entity: a player or npc, or a location or ground item

			boolean allDisabled = true;
			for (ClickRegion region : entry.layout.modelBuffers) {
				if (region.enabled) {
					allDisabled = false;
					break;
				}
			}

			if (allDisabled) {
				return;
			}

			entry.viewport = this;
			if (this.dedupeOwners) {
				Iterator<Result> iterator = this.entries.iterator();
				while (iterator.hasNext()) {
					Result existing = iterator.next();
					if (existing.layout == actor) {
						iterator.remove();
						SyncedListenerPair.recycleBuffer(existing, (byte) -15);
					}
				}
			}

			ListIterator<Result> it = this.entries.listIterator();
			while (it.hasNext()) {
				Result current = it.next();
				if (actor.sortKey * 1041366489 >= current.layout.sortKey * 1041366489) {
					it.previous();
					it.add(entry);
					return;
				}
			}
			this.entries.add(entry);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.i(" + ')');
		}
	}

	public void clearEntries() {
		Iterator<Result> it = this.entries.iterator();
		while (it.hasNext()) {
			Result h = it.next();
			it.remove();
			SyncedListenerPair.recycleBuffer(h, (byte) -69);
		}
	}

	public void clearPending() {
		Iterator<Result> it = this.entries.iterator();
		while (it.hasNext()) {
			Result h = it.next();
			it.remove();
			SyncedListenerPair.recycleBuffer(h, (byte) 82);
		}
	}

	/**
	 * Removes all entries from the queue and recycles them.
	 */
	public void removeAll() {
		Iterator<Result> it = this.entries.iterator();
		while (it.hasNext()) {
			Result h = it.next();
			it.remove();
			SyncedListenerPair.recycleBuffer(h, (byte) -121);
		}
	}

	/**
	 * Same insertion rules as insertSorted, including newest-first placement among equal keys.
	 */
	void enqueueSorted(Result entry) {
		RenderTarget actor = entry.layout; // any scene entity: a player or npc, or a location or ground item
		boolean allDisabled = true;
		for (ClickRegion region : entry.layout.modelBuffers) {
			if (region.enabled) {
				allDisabled = false;
				break;
			}
		}
		if (allDisabled) {
			return;
		}
		entry.viewport = this;
		if (this.dedupeOwners) {
			Iterator<Result> iterator = this.entries.iterator();
			while (iterator.hasNext()) {
				Result existing = iterator.next();
				if (existing.layout == actor) {
					iterator.remove();
					SyncedListenerPair.recycleBuffer(existing, (byte) -64);
				}
			}
		}

		ListIterator<Result> it = this.entries.listIterator();
		while (it.hasNext()) {
			Result current = it.next();
			if (actor.sortKey * 1041366489 >= current.layout.sortKey * 1041366489) {
				it.previous();
				it.add(entry);
				return;
			}
		}

		this.entries.add(entry);
	}

	/**
	 * The later assignment wins, so dedupeOwners ends up as the argument; counter and generation
	 * start at zero.
	 */
	SpawnQueue(boolean dedupeOwners) {
		try {
			this.entries = new LinkedList();
			this.dedupeOwners = false;
			this.counter = 0;
			this.generation = 0;
			this.dedupeOwners = dedupeOwners;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.<init>(" + ')');
		}
	}

	public void flushEntries() {
		Iterator<Result> it = this.entries.iterator();
		while (it.hasNext()) {
			Result h = it.next();
			it.remove();
			SyncedListenerPair.recycleBuffer(h, (byte) -4);
		}
	}

	public void drainEntries() {
		Iterator<Result> it = this.entries.iterator();
		while (it.hasNext()) {
			Result h = it.next();
			it.remove();
			SyncedListenerPair.recycleBuffer(h, (byte) 65);
		}
	}

	void queueSorted(Result entry) {
		RenderTarget actor = entry.layout; // any scene entity: a player or npc, or a location or ground item
		boolean allDisabled = true;
		for (ClickRegion region : entry.layout.modelBuffers) {
			if (region.enabled) {
				allDisabled = false;
				break;
			}
		}
		if (allDisabled) {
			return;
		}
		entry.viewport = this;
		if (this.dedupeOwners) {
			Iterator<Result> iterator = this.entries.iterator();
			while (iterator.hasNext()) {
				Result existing = iterator.next();
				if (existing.layout == actor) {
					iterator.remove();
					SyncedListenerPair.recycleBuffer(existing, (byte) 33);
				}
			}
		}

		ListIterator<Result> it = this.entries.listIterator();
		while (it.hasNext()) {
			Result current = it.next();
			if (actor.sortKey * 1041366489 >= current.layout.sortKey * 1041366489) {
				it.previous();
				it.add(entry);
				return;
			}
		}

		this.entries.add(entry);
	}

	/**
	 * Picks the active block, moves the int stack pointer back over a fixed region and reads that
	 * region as up to five byte pairs, then passes both arrays to ScriptFrame2.dispatchScriptOp.
	 */
	static final void decodePairs(ScriptFrame stack, int dummy) {
		try {
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			ColorTable table = block.currentFile;

			stack.intStackSize -= -1755652754;

			int count = 0;
			byte[] keysA = null;
			byte[] keysB = null;

			// Up to five pairs, terminated by the first negative value.
			while (count < 10 && stack.intStack[count + -524809437 * stack.intStackSize] >= 0) {
				// Only the first value of each pair is tested: a region of 3, 7, 4, 9, -1 stops
				// with count 4 and yields two pairs, while a negative second value does not end
				// the scan.
				count += 2;
			}

			// With no pairs both arrays stay null when handed on.
			if (count > 0) {
				keysA = new byte[count / 2];
				keysB = new byte[count / 2];

				for (int i = count - 2; i >= 0; i -= 2) {
					// The cast keeps only the low eight bits, so 300 becomes 44 and 200 becomes
					// -56.
					byte v0 = (byte) stack.intStack[i + stack.intStackSize * -524809437];
					byte v1 = (byte) stack.intStack[1 + (stack.intStackSize * -524809437 + i)];
					keysA[i / 2] = v0;
					keysB[i / 2] = v1;
				}
			}

			ScriptFrame2.dispatchScriptOp(table, keysA, keysB, stack, 1821117922);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.kb(" + ')');
		}
	}

	/**
	 * Divides 1,000,000,000 by the scaled frame duration in long arithmetic; a product of
	 * 20,000,000 gives 50, and a zero product throws ArithmeticException, which gets wrapped.
	 */
	public static final int computeInterval(short i) {
		try {
			return (int) (1000000000L / (1838362549927951409L * ClientSettings.frameNanos));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.n(" + ')');
		}
	}

	/**
	 * Passes the active block's current file and group, chosen by useSecondary, along with the
	 * stack.
	 */
	static final void dispatchCall(ScriptFrame stack, int dummy) {
		try {
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			ScriptOps3.setWidgetStringFromStack(block.currentFile, block.currentGroup, stack, -1485017378);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.ln(" + ')');
		}
	}

	/**
	 * Pops two strings and one int and pushes the index of needle in haystack from that offset, or
	 * -1 when absent; "banana", "na", 3 gives 4, and a negative start searches from 0.
	 */
	static final void stringIndexOf(ScriptFrame stack, int dummy) {
		try {
			stack.objSp -= 887521474;
			String haystack = (String) stack.stringStack[stack.objSp * 201286561];
			String needle = (String) stack.stringStack[1 + 201286561 * stack.objSp];
			int from = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = haystack.indexOf(needle, from);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.ady(" + ')');
		}
	}

	/**
	 * Same block selection as dispatchCall, handing file and group to the text setter.
	 */
	static final void dispatchTextOp(ScriptFrame stack, int dummy) {
		try {
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			BaseRegistry.setTextFromStack(block.currentFile, block.currentGroup, stack, -988952673);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.mk(" + ')');
		}
	}

	/**
	 * A new array is built on each call in FIRST to SIXTH order, so a caller can change it without
	 * affecting others.
	 */
	public static MapDefinition[] getLevels(byte dummy) {
		try {
			return new MapDefinition[] { MapDefinition.FIRST, MapDefinition.SECOND, MapDefinition.THIRD,
					MapDefinition.FOURTH, MapDefinition.FIFTH, MapDefinition.SIXTH };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.z(" + ')');
		}
	}

   /** The media stream the console's setmediastream command reconnects (GameOverlay; stand-in MediaStream; requested by H8). */
   static MediaStream mediaStream = new MediaStream();
}
