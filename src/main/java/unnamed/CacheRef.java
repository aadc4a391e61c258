package unnamed;

public abstract class CacheRef extends BaseNode {
	final int size;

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
			ScriptBlock block = frame.flipped ? frame.primaryBlock : frame.fallbackBlock;
			ScriptOps3.applyWidgetModel(block.currentFile, block.currentGroup, true, 1, frame, (short) 7305);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apo.hj(" + ')');
		}
	}
}
