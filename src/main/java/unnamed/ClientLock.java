// An op of an OpSequence (type 8): hides the entry at an index of the target without removing it.
package unnamed;

/** Reads the index of the entry to hide (2 bytes); the selection stays as it is. */
public class ClientLock implements PanelAction {

	final OpSequence owner;
	final int index;

	/**
	 * The native machine setup (a stand-in, stubs/unnamed/NativeMachineSetup) under the three names
	 * its callers use: LibraryLoader initializes it, BarFillWidget releases it, RenderThread reads
	 * its description. One object, as H6's request reads the class name.
	 */
	static final NativeMachineSetup instance = new NativeMachineSetup();

	/**
	 * Aliases of instance, not copies: all three names are the same object.
	 */
	static final NativeMachineSetup activeLock = instance;

	static final NativeMachineSetup lockObject = instance;

	ClientLock(OpSequence owner, ByteReader reader) {
		this.owner = owner;
		this.index = reader.getUnsignedShortBE(1780791789);
	}

	@Override
	public void apply(TextRenderer renderer) {
		// Hides first, then looks the entry up. Hiding does not remove it, so the lookup still
		// finds it.
		renderer.hideEntry(this.index, 0);
		// findEntry's result is used without a null check, so the index must name an existing
		// entry; getSeed's return is discarded.
		renderer.findEntry(this.index, 792945643).getSeed(1969993474);
	}

	@Override
	public void applyFlagged(TextRenderer renderer, byte dummy) {
		renderer.hideEntry(this.index, 0);
		renderer.findEntry(this.index, 792945643).getSeed(1969993474);
	}
}
