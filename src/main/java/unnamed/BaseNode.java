package unnamed;

/**
 * A node of a circular doubly linked list with a sentinel; unlink takes it out of its list.
 */
public class BaseNode {
	public BaseNode next;
	public BaseNode prev;

	/**
	 * Calling this on an unlinked node does nothing.
	 */
	public void unlink(byte unused) {
		if (prev != null) {
			prev.next = next;
			next.prev = prev;
			next = null;
			prev = null;
		}
	}
}
