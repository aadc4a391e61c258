package unnamed;

/**
 * An ident and offset pair, both stored encoded.
 */
public class ValueHolder
	extends Node2 {

	public static byte scratchByte;
	public int ident;
	int offset;

	ValueHolder(int ident, int offset) {
		this.ident = ident * 1942924309;
		this.offset = offset * -1647800073;
	}


	/** Takes the holder out of its list (Node2.unlink) before ScriptHelper inserts it again at its new offset. */
	void markDirty(byte dummy) {
		this.unlink(dummy);
	}
}
