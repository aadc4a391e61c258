package unnamed;

/**
 * A group of the right-click menu: the options (QueueEntry) that share one target text and group key, shown as one
 * row when the menu is collapsed by target. A group is a BaseNode: client.menuGroupList keeps the groups in draw order
 * (TextColorTag.dispatchEntry re-sorts a group by getPriority), the groups table and client.menuGroupCache key it by
 * the entries' group key (QueueEntry.deadline).
 * <p>
 * A QueueEntry is a ChainNode already linked in client.menuEntries, so the group cannot link it a second time: its
 * entries list holds one wrapper BaseNode per option, whose value is the QueueEntry (callers read the first option as
 * {@code (QueueEntry) ((BaseNode) group.entries.link).value}).
 */
public class RequestGroup extends BaseNode {

	/** The target text all options of the group share (QueueEntry.description). */
	String name;

	/** The number of options in the group, read as {@code pendingCount * -430587295} (written * 833249697). */
	int pendingCount;

	/** The options of the group in the order they were added. */
	EntryQueue entries = new EntryQueue();

	RequestGroup(String name) {
		this.name = name;
	}

	/**
	 * The row label of a collapsed group of several options (BaseBuffer.drawHighlight draws it, Helper.evaluateWithSetting
	 * measures it): the target text the options share; a single-option group is labelled as its option instead.
	 */
	static String labelFor(RequestGroup group, short dummy) {
		return group.name;
	}

	/**
	 * Adds an option to the group. True when the group must be (re)placed in the draw order, which happens when the
	 * option is the group's first: later options leave the group's first option, and so its place, unchanged.
	 */
	boolean addOrMerge(QueueEntry entry, int dummy) {
		// Each option gets its own wrapper, so the same QueueEntry added twice appears twice.
		this.entries.add(entry);
		// One encoded step raises the decoded count by one, for example from 0 to 1.
		this.pendingCount += 833249697;
		// Only a decoded count of exactly 1 gives true, that is, the first option after the group
		// was empty.
		return this.pendingCount * -430587295 == 1;
	}

	/**
	 * Takes an option out of the group. False when the group does not hold it. A group left empty leaves the draw order
	 * and the groups table, is counted off client.menuGroupCount and gives false (there is nothing to re-sort); else
	 * true when the option was the group's first, whose place in the menu gave the group its own.
	 */
	boolean tryRelease(QueueEntry entry, int dummy) {
		// This is captured before removal, because removeNode moves link on to the next wrapper.
		boolean wasFirst = this.entries.link != null && this.entries.link.value == entry;
		if (!this.entries.removeEntry(entry)) {
			return false;
		}

		// One encoded step lowers the decoded count by one.
		this.pendingCount -= 833249697;
		// Using at most zero, not exactly zero, also catches a count that has drifted out of step;
		// the group then leaves both lists and the table.
		if (this.pendingCount * -430587295 <= 0) {
			// Resetting to 0 makes a count that went below zero decode as zero again.
			this.pendingCount = 0;
			this.unlinkDual((byte) 0);
			this.unlink((byte) 0);
			// This encoded step is how the group is counted off client.menuGroupCount.
			client.menuGroupCount += 1183906891;
			return false;
		}

		return wasFirst;
	}

	/**
	 * The group's rank in the draw order: the place of its first option in client.menuEntries (0 for the oldest
	 * option), -1 when the group is empty or its first option is no longer in the menu.
	 */
	int getPriority(int dummy) {
		if (this.entries.link == null) {
			return -1;
		}

		Object first = this.entries.link.value;
		int index = 0;
		// The walk starts after the sentinel and stops at null or back at the sentinel. Its cost
		// grows with the whole menu.
		for (ChainNode node = client.menuEntries.sentinel.next; node != null && node != client.menuEntries.sentinel; node = node.next) {
			if (node == first) {
				return index;
			}

			++index;
		}

		return -1;
	}

	/**
	 * The options of one group: a ring of wrapper BaseNodes (BaseNode.next/prev, the first node's prev is the last)
	 * whose value is the QueueEntry. first/next (and their twins peekFront/peekNext) walk the options themselves.
	 */
	static final class EntryQueue {

		/** The wrapper of the first option, null when the list is empty. */
		BaseNode link;

		/** The wrapper the next call of next() reads, null once the walk has passed the last option. */
		BaseNode position;

		/** Appends an option at the end. */
		void add(QueueEntry entry) {
			BaseNode node = new BaseNode();
			node.value = entry;
			if (this.link == null) {
				// A single wrapper points to itself in both directions.
				node.next = node;
				node.prev = node;
				this.link = node;
			} else {
				// link.prev is the last wrapper. The new one goes between it and the head, so ring
				// order is the order options were added.
				BaseNode last = this.link.prev;
				node.prev = last;
				node.next = this.link;
				last.next = node;
				this.link.prev = node;
			}
		}

		/** Takes one wrapper out of the ring; the walk skips it. */
		void removeNode(BaseNode node) {
			if (this.position == node) {
				// A walk standing on the removed wrapper moves on. It ends, as null, when that
				// wrapper was the last or the only one.
				this.position = node.next == this.link || node.next == node ? null : node.next;
			}

			// A wrapper that links to itself was the only one, so the list becomes empty.
			if (node.next == node) {
				this.link = null;
			} else {
				node.prev.next = node.next;
				node.next.prev = node.prev;
				// Removing the head makes its successor the first option.
				if (this.link == node) {
					this.link = node.next;
				}
			}

			// Clearing the links leaves the detached wrapper holding no part of the ring.
			node.next = null;
			node.prev = null;
		}

		/** Takes the given option out of the list; false when the list does not hold it. */
		boolean removeEntry(QueueEntry entry) {
			BaseNode node = this.link;
			if (node == null) {
				return false;
			}

			// The list is known to be non-empty here, so a do-while visits each wrapper exactly
			// once.
			do {
				if (node.value == entry) {
					this.removeNode(node);
					return true;
				}

				node = node.next;
			} while (node != this.link);

			return false;
		}

		/** Drops the first option (the menu reset drops it after requeueing the group at its key). */
		void remove(int dummy) {
			if (this.link != null) {
				this.removeNode(this.link);
			}
		}

		/** Same as remove(int): drops the first option. */
		void unlink(int dummy) {
			this.remove(dummy);
		}

		/** Starts a walk: the first option, or null for an empty list. */
		QueueEntry first(int dummy) {
			// Starting a walk resets the position, which abandons any walk still in progress.
			this.position = this.link;
			return this.next(dummy);
		}

		/** The next option of the walk started by first, or null at the end. */
		QueueEntry next(int dummy) {
			BaseNode node = this.position;
			if (node == null) {
				return null;
			}

			// The walk ends when the next wrapper would be the head again.
			this.position = node.next == this.link ? null : node.next;
			return (QueueEntry) node.value;
		}

		/** Same as first(int) (the name the request release code calls). */
		QueueEntry peekFront(byte dummy) {
			return this.first(dummy);
		}

		/** Same as next(int). */
		QueueEntry peekNext(int dummy) {
			return this.next(dummy);
		}

		/** Same as first(int) (the name the menu hit test in ModeState calls). */
		QueueEntry nextAt(int dummy) {
			return this.first(dummy);
		}

		/** Same as next(int), without the dummy. */
		QueueEntry next() {
			return this.next(0);
		}
	}
}
