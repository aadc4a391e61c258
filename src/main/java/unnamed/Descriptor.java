package unnamed;

/**
 * One entry of the world list: world number, flags (DefinitionBase.flags) and activity read from the list, host to connect to, and the measured ping and player count.
 */
public class Descriptor extends DefinitionBase {

	/** The world number, read as {@code sequence * 1673311467}. */
	int sequence;

	/** Index of the world's location in SpriteMatch.tableEntries, read as {@code typeCode * -1606274383}. */
	int typeCode;

	int cachedId;

	String cachedName;

	String title;

	String category;

	/** The measured ping, read as {@code priority * -559621557}; -1 (stored 1121869981) until the ping loop (BaseRegistry.releasePending) fills it. */
	int priority = 1121869981;

	/** The id of the world's location (its flag), from SpriteMatch.tableEntries. */
	int getId(byte unused) {
		// typeCode, after scaling, must index SpriteMatch.tableEntries; out of range throws
		// ArrayIndexOutOfBoundsException.
		return SpriteMatch.tableEntries[this.typeCode * -1606274383].sequence * 2020821193;
	}

	/** The name of the world's location, from SpriteMatch.tableEntries. */
	String getLabel(byte unused) {
		// This reads the same table entry as getId, so the id and the label always follow typeCode
		// together.
		return SpriteMatch.tableEntries[this.typeCode * -1606274383].name;
	}
}
