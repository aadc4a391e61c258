package unnamed;

/**
 * One kind-tagged node of a ScriptBlock: decoded from the block's stream, then applied to a GameHolder.
 */
public abstract class ScriptNode extends Node2 {

	ScriptNode() {
	}

	abstract void decode(ByteReader reader, int dummy);

	abstract void apply(GameHolder holder, int dummy);
}
