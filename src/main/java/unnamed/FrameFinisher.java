/*
 * Panel action decoded from a byte stream that turns one renderer entry on or off, with static
 * helpers beside it. Neither apply path depends on call order. requests is shared by submitRequest
 * and finish: matrices queued before a finish call receive that frame's projection, and the queue
 * is empty afterwards.
 */
package unnamed;

public class FrameFinisher implements PanelAction {
	final OpSequence owner;
	final boolean flag;
	final int slot;
	/** The queue submitRequest adds to (declared nowhere else). */
	static final java.util.Queue<Matrix> requests = new java.util.LinkedList<Matrix>();

	@Override
	public void applyFlagged(TextRenderer renderer, byte dummy) {
		// apply and applyFlagged make the same two calls on the same entry; only the trailing int
		// arguments differ.
		renderer.setEntryActive(588910645 * this.slot, this.flag, 387465913);
		renderer.findEntry(588910645 * this.slot, 792945643).getSeed(1969993474);
	}

	FrameFinisher(OpSequence owner, ByteReader reader) {
		this.owner = owner;
		// The reader must hold the unsigned short slot first and the flag byte after it; flag is
		// true only for a byte of exactly 1, so 0 and 2..255 both mean false.
		this.slot = reader.readUnsignedShort(1780791789) * 1865728541;
		this.flag = reader.readUnsignedByte((short)2663) == 1;
	}

	@Override
	public void apply(TextRenderer renderer) {
		renderer.setEntryActive(588910645 * this.slot, this.flag, 485425519);
		renderer.findEntry(588910645 * this.slot, 792945643).getSeed(1969993474);
	}

	/**
	 * intStackSize is lowered and then raised by the same constant, so it ends where it started,
	 * and the looked-up definition's dimY is written at the slot just below that size.
	 */
	static final void pushZoneValue(ScriptFrame frame, int dummy) {
		int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
		frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ((ObjectDefinition2)BoostableStat.definitionCache.get(id, -1630176219)).dimY * -790174861;
	}

	/**
	 * pendingRequest is cleared before ClientReset.resetState runs.
	 */
	static final void resetPlayerState(int dummy) {
		client.rebuildTimer = -97178997;
		client.loadState = 290036157;
		ScriptedAction.pendingRequest = null;
		ClientReset.resetState((byte)7);
	}

	/**
	 * The end of the scene frame (Opcode.renderScene): every matrix queued by submitRequest receives
	 * the screen-space projection the frame ends with (its affine part), and the queue empties.
	 */
	static void finish(Canvas2 projection, int dummy) {
		Matrix screen = WidgetContainer.toMatrix(projection);
		// poll returns null once the queue is empty, which ends the loop.
		for (Matrix request = requests.poll(); request != null; request = requests.poll()) {
			request.set(screen);
		}
	}

	static void submitRequest(Matrix request, int dummy) {
		FrameFinisher.requests.add(request);
	}
}
