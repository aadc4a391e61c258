package unnamed;

/**
 * One kind-tagged node of a ScriptBlock: decoded from the block's stream, then applied to a GameHolder.
 */
public abstract class ScriptNode extends Node2 {

	ScriptNode() {
	}

	abstract void decode(ByteReader reader, int dummy);

	abstract void apply(GameHolder holder, int dummy);

	/** Reads the node's fields from the block's stream: decode without the dummy. */
	void readFields(ByteReader reader) {
		// This passes 0 for dummy, so a subclass sees the same call as a direct decode with 0.
		decode(reader, 0);
	}

	/** Applies the node to the holder: apply without the dummy. */
	void applyFields(GameHolder holder) {
		// This passes 0 for dummy, so a subclass sees the same call as a direct apply with 0.
		apply(holder, 0);
	}

	/** Applies the node to the holder, second entry point: apply without the dummy. */
	void applyFieldsAlt(GameHolder holder) {
		// The call is identical to applyFields; both entry points apply with dummy 0.
		apply(holder, 0);
	}
}
