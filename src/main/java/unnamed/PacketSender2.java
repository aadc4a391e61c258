/*
 * A PanelAction read from an OpSequence stream as a slot number followed by a Region2 payload.
 * Applying it, through either method, replaces the target's entry at that slot with the payload.
 * Two unrelated static helpers follow.
 */
package unnamed;

public class PacketSender2 implements PanelAction {
	final Region2 payload;
	final int slot;
	final OpSequence owner;
	public static ArchiveLoader[] cachedSprites;

	@Override
	public void apply(TextRenderer target) {
		target.replaceEntryAt(13499545 * slot, payload, 286781593);
	}

	PacketSender2(OpSequence sequence, ByteReader reader) {
		try {
			this.owner = sequence;
			this.slot = reader.getUnsignedShortBE(1780791789) * 1173788585;
			// The slot is read before the payload, so the bytes are a big-endian unsigned short
			// followed by the region data. The region uses the owning sequence's context.
			this.payload = new Region2(reader, false, false, sequence.context);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ff.<init>(" + ')');
		}
	}

	@Override
	public void applyFlagged(TextRenderer target, byte dummy) {
		try {
			target.replaceEntryAt(13499545 * this.slot, this.payload, -621220431);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ff.z(" + ')');
		}
	}

	static final void pushSettingsValue(ScriptFrame stack, int dummy) {
		try {
			// Pushes the current settings-store value onto the int stack.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.settingsStore.getValue(-401868144);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ff.app(" + ')');
		}
	}

	public static boolean isAllowedType(int type, byte dummy) {
		try {
			// False only for types 1 and 7.
			return type != 1 && type != 7;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ff.z(" + ')');
		}
	}
}
