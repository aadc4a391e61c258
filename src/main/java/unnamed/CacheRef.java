package unnamed;

public abstract class CacheRef extends BaseNode {
	final int size;

	/**
	 * Takes the node out of its table bucket (its Node2 links); a node in no bucket is left as it is.
	 */
	void resetLinks(byte dummy) {
		Node2 node = this;
		if (node.prev != null) {
			node.prev.next = node.next;
			node.next.prev = node.prev;
			node.next = null;
			node.prev = null;
		}
	}

	/**
	 * Takes the node out of the cache's recency list (its BaseNode links); a node in no list is
	 * left as it is.
	 */
	void recordAccess(byte dummy) {
		BaseNode node = this;
		if (node.prev != null) {
			node.prev.next = node.next;
			node.next.prev = node.prev;
			node.next = null;
			node.prev = null;
		}
	}

	abstract Object currentValue();

	abstract Object valueAt(int offset);

	abstract boolean isAvailable(byte flag);

	CacheRef(int size) {
		try {
			// Held multiplied by a constant key, like the other int fields.
			this.size = size * 89493375;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apo.<init>(" + ')');
		}
	}

	abstract Object takeValue();

	abstract boolean hasMore();

	abstract boolean isDone();

	static final void refreshSlot(ScriptFrame frame, int arg) {
		try {
			// flipped selects primaryBlock; otherwise fallbackBlock is used.
			ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ScriptOps3.applyWidgetModel(block.currentFile, block.currentGroup, true, 1, frame, (short) 7305);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apo.hj(" + ')');
		}
	}
}
