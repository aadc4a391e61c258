package unnamed;

/**
 * The type of one argument of a WidgetType or ItemKind2 command (the script value types INTEGER, STRING, COMPONENT
 * and ENTITY). Their ids and other members are not used by those callers and are not known.
 */
public class RecordField {

	static final RecordField INTEGER = new RecordField();

	static final RecordField STRING = new RecordField();

	static final RecordField COMPONENT = new RecordField();

	static final RecordField ENTITY = new RecordField();

	RecordField() {
	}

	/**
	 * The cache of PackedConfig records (the source id and offsets that preset-31 tiles take, by the unsigned short
	 * that follows the tile record; SceneRegion reads them as {@code (PackedConfig) packedConfigs.get(id, d)}).
	 * Nothing in the tree builds it yet (GameLoader's cache list has no PackedConfig factory), so it stays null.
	 */
	static CacheOwner packedConfigs;
}
