package unnamed;

/**
 * Doubly linked, keyed list node: the common base of everything kept in the node lists and hash tables.
 */
public class Node2 {

	long key;

	Node2 next;

	Node2 prev;

	/**
	 * Takes this node out of the list it is in; a node in no list is left as it is.
	 */
	public void unlink(byte unused) {
		// A null prev marks a node in no list. Both links are cleared afterwards, so a second
		// unlink does nothing.
		if (this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	/**
	 * Same as unlink: removes the node from its list or table.
	 */
	public void release(byte unused) {
		this.unlink(unused);
	}
}
