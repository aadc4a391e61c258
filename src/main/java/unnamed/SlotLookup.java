// The code-and-character tables by id (SlotKind.lookupTable): each a TextTable decoded from its file of the store and kept once decoded.
package unnamed;

import java.util.HashMap;

/**
 * GameLoader builds it over the language, PacketType.packetStore and viewStore; the tables are
 * read from the first store (readGroup: the id's own group, or file id of the single group). The
 * script ops read a table's codes (values), its characters (entries) and the code of a character
 * (indexOf). An id with no bytes (yet) gives an empty table that is not kept, so the lookups never return null.
 */
public class SlotLookup {

	final Archive language;
	final Buffer store;
	/** The second store GameLoader hands over; no caller reads a table from it. */
	final Buffer secondStore;
	/**
	 * Guarded by locking the map itself; holds only tables decoded from real bytes.
	 */
	final HashMap<Integer, TextTable> tables = new HashMap<Integer, TextTable>();

	SlotLookup(Archive language, Buffer store, Buffer secondStore) {
		this.language = language;
		this.store = store;
		this.secondStore = secondStore;
	}

	/** The table of the id, decoded on first use. */
	TextTable get(int id, int dummy) {
		// The map lock is let go before the store is read, and the two locks are never held
		// together, so a slow read blocks no cache hit.
		synchronized (this.tables) {
			TextTable table = this.tables.get(Integer.valueOf(id));
			if (table != null) {
				return table;
			}
		}
		byte[] bytes;
		synchronized (this.store) {
			bytes = this.store.readGroup(id, (byte) 0);
		}
		TextTable table = new TextTable();
		if (bytes != null) {
			table.readAll(new ByteReader(bytes), 0);
		}
		table.bindLookups();
		// A table whose bytes have not arrived yet is not kept, so a later lookup reads it again.
		if (bytes != null) {
			// Two callers missing the same id both decode it; the later put replaces the first
			// table, so a table returned earlier may not be the one kept.
			synchronized (this.tables) {
				this.tables.put(Integer.valueOf(id), table);
			}
		}
		return table;
	}

	/** get under the name the array ops (BitLayout, IntCell, Mode, ScriptBlock) call. */
	TextTable getEntry(int id, int dummy) {
		return get(id, dummy);
	}

	/** get under the name ObjectDefinitionBase calls. */
	TextTable find(int id, int dummy) {
		return get(id, dummy);
	}
}
