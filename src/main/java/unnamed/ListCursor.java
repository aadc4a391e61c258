package unnamed;

/**
 * A cursor of its own over a PacketSink: the menu click code walks the menu groups and the open
 * group's entries with it, and leaves the list's built-in cursor alone.
 */
public class ListCursor {

	/** The list walked. */
	PacketSink list;

	/** The node the next call of next() returns; the sentinel once the walk is over. */
	Node2 position;

	public ListCursor(PacketSink list) {
		this.list = list;
	}

	/** Points the cursor at another list; the walk starts again with first or start. */
	public void attach(PacketSink list, int dummy) {
		this.list = list;
		this.position = null;
	}

	/** start under the name the world map's marker walk calls. */
	public Node2 first(byte dummy) {
		return start(dummy);
	}

	/** Starts the walk: the first node, or null for an empty list. */
	public Node2 start(int dummy) {
		// Starts from sentinel.next. In an empty list that is the sentinel itself, so the walk
		// ends at once with null.
		this.position = this.list.sentinel.next;
		return this.next();
	}

	/** The next node of the walk, or null at the end. */
	public Node2 next() {
		Node2 node = this.position;
		// position is null before start and after the end, so calling next() past the end keeps
		// returning null.
		if (node == null || node == this.list.sentinel) {
			this.position = null;
			return null;
		}
		// The successor is saved before node is returned, so the caller may unlink node without
		// breaking the walk.
		this.position = node.next;
		return node;
	}
}
