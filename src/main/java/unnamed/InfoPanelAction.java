/*
 * Panel action that, when decoded info is present, resolves an object from the info's hash through
 * the owner's loader and stores it with info.value in a new cache taken from the renderer. Static
 * helpers compute a slot from an archive's counts and adjust or read the script int stack.
 */
package unnamed;

public class InfoPanelAction implements PanelAction {
	final SceneCleaner info;
	final OpSequence owner;

	@Override
	public void applyFlagged(TextRenderer renderer, byte dummy) {
		// info is null when the stream held 65535 at construction; both apply paths then do
		// nothing.
		if (this.info == null) {
			return;
		}
		renderer.newCacheAt(1548340045).setObject((ObjectKey)this.owner.context.getLoader(1899824410).lookup(this.info.hash * 1234861813, -1039061527), this.info.value);
	}

	@Override
	public void apply(TextRenderer renderer) {
		if (this.info == null) {
			return;
		}
		renderer.newCacheAt(741470506).setObject((ObjectKey)this.owner.context.getLoader(2026368091).lookup(this.info.hash * 1234861813, -1827359753), this.info.value);
	}

	InfoPanelAction(OpSequence owner, ByteReader reader) {
		this.owner = owner;
		// 65535 is the absent marker and leaves info null.
		if (reader.readUnsignedShort(1780791789) != 65535) {
			// rewind so the decoder reads the value again
			reader.position -= 911178666;
			this.info = owner.context.getLoader(1962997583).decode(reader, -1445267398);
		} else {
			this.info = null;
		}

	}

	/**
	 * A null archive gives 0. When bitMask exceeds 1, the result is (file count - 1) * bitMask
	 * plus the last file's entry count; e.g. 4 files, mask 8 and 3 entries in file 3 give 3 * 8 +
	 * 3 = 27. Otherwise it is the entry count of the file numbered by layout.code.
	 */
	static int computeSlot(Buffer archive, BitLayout layout, byte dummy) {
		if (null != archive) {
			if (layout.bitMask(-1534776028) > 1) {
				int lastFile = archive.getFileCount(-465743881) - 1;
				return lastFile * layout.bitMask(-1534776028) + archive.getEntryCountOrZero(lastFile, -1844823170);
			} else {
				return archive.getEntryCountOrZero(layout.code * 1754257613, -1843592014);
			}
		} else {
			return 0;
		}
	}

	/**
	 * Only lowers intStackSize; the value being discarded is never read.
	 */
	static final void discardStackSlot(ScriptFrame frame, int dummy) {
		frame.intStackSize -= 1542421643;
	}

	/**
	 * The three ints are read from consecutive indices starting at the new stack size, and the
	 * handler is released only after submit has run.
	 */
	static final void dispatchTriple(ScriptFrame frame, byte dummy) throws LoadException {
		frame.intStackSize -= 332297633;
		Handler handler = Handler.obtain(frame.intStack[-524809437 * frame.intStackSize], frame.intStack[1 + -524809437 * frame.intStackSize], frame.intStack[2 + -524809437 * frame.intStackSize]);
		ItemLookup.sceneRenderer.submit(handler, (byte)59);
		handler.release2();
	}
}
