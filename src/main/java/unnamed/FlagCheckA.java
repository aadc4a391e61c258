package unnamed;

/**
 * Vertical alignment of a sprite or label on its point, the counterpart of Tier (horizontal): 0 puts
 * the bottom on the point, 1 centres it, 2 puts the top there. The value is stored scaled and read as
 * {@code value * -1293369487}.
 */
public class FlagCheckA implements OrdinalProvider {

	static final FlagCheckA BOTTOM = new FlagCheckA(0);

	static final FlagCheckA CENTRE = new FlagCheckA(1);

	static final FlagCheckA TOP = new FlagCheckA(2);

	public final int value;

	FlagCheckA(int value) {
		// Stored scaled. getValueAt reads it back with the paired multiplier, so change both or
		// neither.
		this.value = value * 1046356369;
	}

	/** The alignment code, the key Lookup.findByKey matches. */
	@Override
	public int getValueAt(byte dummy) {
		return value * -1293369487;
	}

	/** The three alignments, indexed by value. */
	static FlagCheckA[] values() {
		// A new array on every call, in value order, so each index equals that alignment's code.
		return new FlagCheckA[] {BOTTOM, CENTRE, TOP};
	}


	/**
	 * The current-component op PendingRequest.opLoadScript (qk.lh) runs. Tie: every op body is taken
	 * by another name; the second declared byte-dummy body, Bounds.setVarpBoolean (the first went to
	 * ComponentScripts.runComponentOp).
	 */
	static final void loadTarget(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
		// Every argument, the dummy included, is passed on unchanged.
		Bounds.setVarpBoolean(component, context, frame, dummy);
	}
}
