// An op of an OpSequence (type 11): sets an int setting of the target's style pool.
package unnamed;

/**
 * Reads the setting's key id (2 bytes; 65535: none, the op then does nothing) and its int value
 * (4 bytes), and sets it the way InfoPanelAction sets an object setting.
 */
public class TimerOpHandler implements PanelAction {

	final OpSequence owner;
	final int keyId;
	final int value;

	TimerOpHandler(OpSequence owner, ByteReader reader) {
		this.owner = owner;
		// The layout is fixed: a 2-byte key, then a 4-byte value, 6 bytes per op.
		this.keyId = reader.getUnsignedShortBE(1780791789);
		this.value = reader.getIntBigEndian(879427539);
	}

	@Override
	public void apply(TextRenderer renderer) {
		// 65535 means no key. The value was still read, so the stream stays aligned.
		if (this.keyId == 65535) {
			return;
		}
		renderer.newCacheAt(741470506).setInt((ObjectKey) this.owner.context.getLoader(2026368091).lookup(this.keyId, -1827359753), this.value);
	}

	@Override
	public void applyFlagged(TextRenderer renderer, byte dummy) {
		this.apply(renderer);
	}
}
