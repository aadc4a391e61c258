package unnamed;

/**
 * A node of a circular doubly linked list with a sentinel (the queue links next/prev, which hide
 * Node2's table links); unlinkDual takes it out of its queue, Node2.unlink out of its table.
 */
public class BaseNode extends Node2 {
	public BaseNode next;
	public BaseNode prev;

	/**
	 * The queue key, read as {@code key * -4293994920786341317L} (hides Node2.key, the table key):
	 * the disk request id in TaskWorker, the due time of a pooled Packet, the idle count of a
	 * CacheRef.
	 */
	long key;

	/**
	 * What a wrapper node in a group's entry list carries (the menu entry it stands for).
	 */
	Object value;

	/**
	 * Calling this on an unlinked node does nothing.
	 */
	public void unlinkDual(byte unused) {
		// A null prev marks an unlinked node. In a circular list with a sentinel, next is non-null
		// whenever prev is.
		if (prev != null) {
			prev.next = next;
			next.prev = prev;
			// Clearing both links marks the node unlinked, so a second call does nothing and the
			// node can join another queue.
			next = null;
			prev = null;
		}
	}

	/**
	 * Same as unlinkDual: takes the node out of its queue.
	 */
	public void detach(byte unused) {
		this.unlinkDual(unused);
	}
}
