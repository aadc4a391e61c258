package unnamed;

/**
 * A keyed node that holds one object value (a string param, a table entry).
 */
public class CacheEntry3 extends Node2 {

	Object value;

	public CacheEntry3(Object value) {
		this.value = value;
	}

	/** The entries the script ops keep by slot (Physics.releaseSlot frees one). */
	static final java.util.Map<Integer, CacheEntry3> slots = new java.util.HashMap<Integer, CacheEntry3>();

	/** Frees the entry in slot. */
	static void free(int slot, byte dummy) {
		// Removing an empty slot does nothing; the int key is boxed, so equal slot numbers match.
		slots.remove(slot);
	}
}
