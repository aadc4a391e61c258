// An op of an OpSequence (type 5): removes the extra entry at an index from the target's extras.
package unnamed;

/** Reads the index of the extra to remove (2 bytes). */
public class ClientInfo implements PanelAction {

	final OpSequence owner;
	final int index;

	ClientInfo(OpSequence owner, ByteReader reader) {
		this.owner = owner;
		this.index = reader.getUnsignedShortBE(1780791789);
	}

	@Override
	public void apply(TextRenderer renderer) {
		renderer.removeExtra(this.index, (byte) -106);
	}

	@Override
	public void applyFlagged(TextRenderer renderer, byte dummy) {
		renderer.removeExtra(this.index, (byte) -106);
	}
}
