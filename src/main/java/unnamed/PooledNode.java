/*
 * Recycles list nodes carrying a TileSelector through a static free list. obtain pops a pooled
 * node or allocates one and sets its payload, and release pushes a node back after dropping its
 * payload, unless 500 or more are already pooled. pushFlag and setSlotVisibility are unrelated
 * script and interface helpers.
 */
package unnamed;

public class PooledNode {

	/**
	 * Same steps as release, with RuntimeExceptions wrapped.
	 */
	void releaseChecked(byte check) {
		try {
			if (poolCount * -1539782625 >= 500) {
				return;
			}

			this.payload = null;
			this.next = pool;
			pool = this;
			poolCount -= 1645956129;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "se.i(" + ')');
		}
	}

	PooledNode() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "se.<init>(" + ')');
		}
	}

	static PooledNode pool;
	public PooledNode next;
	static int poolCount = 0;
	public TileSelector payload;

	/**
	 * The taken node's next is cleared so no pooled chain reaches the caller; poolCount moves by
	 * the opposite amount to release.
	 */
	static PooledNode obtain(TileSelector payload) {
		PooledNode node;
		if (null == pool) {
			node = new PooledNode();
		} else {
			node = pool;
			pool = pool.next;
			node.next = null;
			poolCount -= -1645956129;
		}

		node.payload = payload;
		return node;
	}

	/**
	 * Clearing payload stops the pool from keeping the TileSelector reachable; past the cap the
	 * node is simply not kept.
	 */
	void release() {
		if (poolCount * -1539782625 >= 500) {
			return;
		}

		this.payload = null;
		this.next = pool;
		pool = this;
		poolCount -= 1645956129;
	}

	/**
	 * Pushes 1 onto the int stack when the task level is 1, and 0 otherwise.
	 */
	static final void pushFlag(ScriptFrame frame, int check) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.tasks.getLevel(1177495854) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "se.aqf(" + ')');
		}
	}

	/**
	 * If the interface is not loaded, only visibility flags change: the given slot, or all 112
	 * entries when slot is -1. Otherwise its widgets are rendered with dest -1 and a flag that is
	 * true for a negative slot.
	 */
	static final void setSlotVisibility(int packed, int width, int height, int clipTop, int clipLeft, int viewWidth, int viewHeight, int slot, int check) {
		try {
			int dest;
			if (!ColorTable.loadInterface(packed, (int[]) null)) {
				if (-1 != slot) {
					dest = slot;
					client.slotVisible[dest] = true;
				} else {
					for (int k = 0; k < 112; k++) {
						client.slotVisible[k] = true;
					}
				}

			} else {
				dest = -1;
				ScriptContext slotExpr = ColorTable.sections[packed];
				WidgetContainer.renderWidgets(slotExpr.getSlots(-1018757388), dest, width, height, clipTop, clipLeft, viewWidth, viewHeight, slot, slot < 0, 1917304973);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "se.jk(" + ')');
		}
	}

}
