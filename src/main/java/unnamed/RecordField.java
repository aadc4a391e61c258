package unnamed;

/**
 * The type of one argument of a WidgetType or ItemKind2 command (the script value types INTEGER, STRING, COMPONENT
 * and ENTITY). Their ids and other members are not used by those callers and are not known.
 */
public class RecordField implements OrdinalProvider {

	static final RecordField INTEGER = new RecordField();

	static final RecordField STRING = new RecordField();

	static final RecordField COMPONENT = new RecordField();

	static final RecordField ENTITY = new RecordField();

	/**
	 * The type of a var definition that has none (ObjectKey.target): the variable domains (OperandResolver,
	 * PacketSender, PlayerActionMenu) answer -1 for such a definition instead of asking the type for a value.
	 */
	static final RecordField NONE = new RecordField();

	RecordField() {
	}

	static {
		// Only INTEGER and STRING get a base type. COMPONENT, ENTITY and NONE keep null, so
		// getDefinition returns null for them.
		INTEGER.baseType = ValueType.INTEGER;
		STRING.baseType = ValueType.STRING;
		// Each id equals the type's index in fieldTable (0 to 4), and lookups by id search that
		// array.
		INTEGER.id = 0;
		STRING.id = 1;
		COMPONENT.id = 2;
		ENTITY.id = 3;
		NONE.id = 4;
	}

	/**
	 * The type id by which var definitions (ObjectKey, through fieldTable) and the enum script ops (ItemLookup,
	 * ToggleSetting compare it with a popped int) name this type. The tree holds no ids for them; each takes the
	 * next from 0 in the order of fieldTable (set in the static block).
	 */
	int id;

	/**
	 * The base value type (ValueType: how a value of this type is stored and read, e.g. Integer or String). ItemKind2
	 * switches on baseType.id; AbstractCache compares it, through getDefinition, with the ValueType it reads by.
	 */
	ValueType baseType;

	/** The type id (the OrdinalProvider key Lookup.findByKey matches; getId(byte) returns it too). */
	@Override
	public int getValueAt(byte dummy) {
		return this.id;
	}

	/** The base value type, as AbstractCache reads it (its type decides how a value is read). */
	ValueType getDefinition(byte dummy) {
		return this.baseType;
	}

	/** All the types, searched by id with Lookup.findByKey when a var definition is decoded (ObjectKey). */
	static RecordField[] fieldTable(int dummy) {
		// Builds a new array on every call, always in the order INTEGER, STRING, COMPONENT,
		// ENTITY, NONE.
		return new RecordField[] { INTEGER, STRING, COMPONENT, ENTITY, NONE };
	}

	/**
	 * The cache of PackedConfig records (the source id and offsets that preset-31 tiles take, by the unsigned short
	 * that follows the tile record; SceneRegion reads them as {@code (PackedConfig) packedConfigs.get(id, d)}).
	 * Nothing in the tree builds it yet (GameLoader's cache list has no PackedConfig factory), so it stays null.
	 */
	static CacheOwner packedConfigs;
}
