package unnamed;

/**
 * A cursor of its own over a PacketSink: the menu click code walks the menu groups and the open
 * group's entries with it, and leaves the list's built-in cursor alone.
 */
public class ListCursor {

	/** The list walked. */
	final PacketSink list;

	/** The node the next call of next() returns; the sentinel once the walk is over. */
	Node2 position;

	public ListCursor(PacketSink list) {
		this.list = list;
	}

	/** Starts the walk: the first node, or null for an empty list. */
	public Node2 start(int dummy) {
		this.position = this.list.sentinel.next;
		return this.next();
	}

	/** The next node of the walk, or null at the end. */
	public Node2 next() {
		Node2 node = this.position;
		if (node == null || node == this.list.sentinel) {
			this.position = null;
			return null;
		}
		this.position = node.next;
		return node;
	}
}
