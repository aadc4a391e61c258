package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An enum-like config record (ListingWidget/ComponentRegistry caches): a key type, a value type and the values stored
 * under each key, with the lookups the script ops use. The record stream's decoder was absent; R8 wrote it (handleEvent; the
 * layout is described there).
 */
public class RecordOp implements EventListener, Notifier {

	/** The type of the keys. */
	RecordField keyType;

	/** The type of the values. */
	RecordField valueType;

	/** The values by key (Integer or String keys, Integer or String values). */
	final Map<Object, Object> entries = new HashMap<Object, Object>();

	RecordOp() {
	}

	/** The string stored under the int key, or null. */
	String getString(int key, byte dummy) {
		// Keys are stored as Integer by handleEvent, so the int is boxed for the lookup.
		Object value = this.entries.get(Integer.valueOf(key));
		// An absent key and an Integer stored under the key both give null.
		return value instanceof String ? (String) value : null;
	}

	/** The int stored under the int key, or -1. */
	int getInt(int key, int dummy) {
		Object value = this.entries.get(Integer.valueOf(key));
		// -1 means either absent or a String value, and it cannot be told apart from a stored -1.
		return value instanceof Integer ? ((Integer) value).intValue() : -1;
	}

	/** The reverse lookup: the int keys whose value equals value, or null when there is none. */
	int[] findValues(Object value, byte dummy) {
		ArrayList<Integer> keys = new ArrayList<Integer>();
		for (Map.Entry<Object, Object> entry : this.entries.entrySet()) {
			// equals is called on the argument, so a null value throws NullPointerException. Keys
			// that are not Integers are skipped.
			if (value.equals(entry.getValue()) && entry.getKey() instanceof Integer) {
				keys.add((Integer) entry.getKey());
			}
		}
		// Returns null rather than an empty array, so callers must check.
		if (keys.isEmpty()) {
			return null;
		}
		// The keys come in HashMap iteration order, not in key order.
		int[] result = new int[keys.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = keys.get(i).intValue();
		}
		return result;
	}

	/** The int-keyed form of findValues that the enum script op (Utf8) calls: the keys stored with value. */
	int[] fetchArray(int value, byte dummy) {
		return findValues(Integer.valueOf(value), dummy);
	}

	/** fetchArray under the name the int enum count op (ToggleSetting, after its keyType check) calls. */
	int[] getValues(int value, byte dummy) {
		return fetchArray(value, dummy);
	}

	/** findValues with a String value, as the string-keyed enum op (TaskFactory) calls it. */
	int[] lookup(String value, byte dummy) {
		return findValues(value, dummy);
	}

	/** Whether some key maps to value (OpcodeMode's string enum test). */
	boolean matches(String value, byte dummy) {
		// containsValue compares with equals, so a String never matches an Integer with the same
		// digits.
		return this.entries.containsValue(value);
	}

	/** The int-valued form of matches (ComponentFactory's enum test, after its value type check): whether some key maps to value. */
	boolean contains(Object value, byte dummy) {
		return this.entries.containsValue(value);
	}

	/** The number of entries (MovementController pushes it). */
	int getValue(int dummy) {
		return this.entries.size();
	}

	/**
	 * Decodes the record (layout chosen by R8, in the opcode style of the other definitions): opcodes
	 * until 0; 1 the key type id (one byte), 2 the value type id (one byte), 3 string entries (an unsigned
	 * short count, then per entry an int key and a string), 4 int entries (a count, then per entry an int
	 * key and an int value). Type ids are RecordField ids (RecordField.fieldTable).
	 */
	@Override
	public void handleEvent(ByteReader buffer, byte dummy) {
		while (true) {
			// The loop ends only at opcode 0. Any opcode other than 1 to 4 reads no operands.
			int opcode = buffer.getUnsignedByte((short) 755);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				// typeOf gives null for an unknown id, which leaves keyType null.
				this.keyType = typeOf(buffer.getUnsignedByte((short) 755));
			} else if (opcode == 2) {
				this.valueType = typeOf(buffer.getUnsignedByte((short) 755));
			} else if (opcode == 3 || opcode == 4) {
				// An unsigned short, so at most 65535 entries per opcode. Repeated opcodes add
				// more, and a repeated key replaces the earlier value.
				int count = buffer.getUnsignedShortBE(1780791789);
				for (int i = 0; i < count; i++) {
					int key = buffer.getIntBigEndian(848514193);
					// Opcode 3 reads a string value and opcode 4 an int. Keys are ints in both.
					Object value = opcode == 3 ? (Object) buffer.getCString5((byte) -29) : (Object) Integer.valueOf(buffer.getIntBigEndian(848514193));
					this.entries.put(Integer.valueOf(key), value);
				}
			}
		}
	}

	/** The record field type of id, null for an unknown id. */
	static RecordField typeOf(int id) {
		for (RecordField field : RecordField.fieldTable(0)) {
			// A linear search over the five types. The first id that matches wins.
			if (field.getId((byte) 0) == id) {
				return field;
			}
		}
		return null;
	}

	@Override
	public void onFrame(ByteReader buffer) {
		// The same decoding as handleEvent, with the byte fixed at 0.
		handleEvent(buffer, (byte) 0);
	}

	/** Nothing to finish after decoding. */
	@Override
	public void onIndex(int param) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onUpdate(int id) {
	}

	@Override
	public void onRemove(int id) {
	}

	@Override
	public void onEvent(int id, byte extra) {
	}

	@Override
	public void onClose(int id) {
	}
}
