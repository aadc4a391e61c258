package unnamed;

/**
 * A node of the circular doubly linked chain that NodeDeque keeps behind its sentinel.
 */
public class ChainNode {
	public ChainNode next;
	public ChainNode prev;

	/**
	 * Calling this on an unlinked node does nothing.
	 */
	public void unlink(byte unused) {
		// Only prev is tested; this relies on a linked node having both links set.
		if (prev != null) {
			prev.next = next;
			next.prev = prev;
			next = null;
			prev = null;
		}
	}

	/** unlink under the name the friend-notification code calls. */
	public void remove(byte unused) {
		unlink(unused);
	}

	/** unlink under the name the span tracker calls. */
	public void release(byte unused) {
		unlink(unused);
	}
}
