// An op of an OpSequence (type 1): adds an extra entry (ArchiveEntry) to the target's extras.
package unnamed;

/**
 * Reads one extra the way Header reads an entry: a leading 255 marks that the entry carries no
 * long before its name, any other byte belongs to the entry.
 */
public class SlotOpHandler implements PanelAction {

	final OpSequence owner;
	final ArchiveEntry extra;

	SlotOpHandler(OpSequence owner, ByteReader reader) {
		this.owner = owner;
		// A byte other than 255 is the entry's first byte, so the position is moved back for
		// ArchiveEntry to read it again.
		boolean hasLong = reader.getUnsignedByte((short) -6045) != 255;
		if (hasLong) {
			reader.position -= -1691894315;
		}
		this.extra = new ArchiveEntry(reader, hasLong, true);
	}

	@Override
	public void apply(TextRenderer renderer) {
		renderer.addExtra(this.extra, -1476424934);
	}

	@Override
	public void applyFlagged(TextRenderer renderer, byte dummy) {
		// Does the same as apply.
		renderer.addExtra(this.extra, -1476424934);
	}
}
