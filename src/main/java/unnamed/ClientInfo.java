// An op of an OpSequence (type 5): removes the extra entry at an index from the target's extras.
package unnamed;

/** Reads the index of the extra to remove (2 bytes). */
public class ClientInfo implements PanelAction {

	final OpSequence owner;
	final int index;

	/**
	 * The client value the script op ColorTable.pushClientValue pushes: the client's build revision
	 * (client.clientRevision, the number the login blocks send).
	 */
	static int read(int dummy) {
		// The field is kept scaled and multiplied back here, so assign it only with the same
		// scale.
		return client.clientRevision * 1660217765;
	}

	ClientInfo(OpSequence owner, ByteReader reader) {
		this.owner = owner;
		// Reads the 2-byte index big-endian, so it ranges from 0 to 65535.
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
