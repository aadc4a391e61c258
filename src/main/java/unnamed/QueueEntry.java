package unnamed;

/**
 * One option of the right-click menu: the option text (label) and target text (description), the
 * action opcode (slot), its target key and two int arguments (x and y for tile options), the cursor
 * shown while it is hovered, and the key under which options for the same target are grouped.
 */
public class QueueEntry extends ChainNode {

	/** The option text, e.g. the verb. */
	String label;

	/** The target text; options with the same target and group key share a group. */
	String description;

	/** Extra text set after creation (retitled entries); shown after the description. */
	String title;

	/** Cursor of the option, read as {@code sequence * 698149025}. */
	int sequence;

	/** Action opcode, read as {@code slot * -341418693}. */
	int slot;

	/** Target key (entity index, item id, packed location), read as {@code timestamp * -8150012408487475807L}. */
	long timestamp;

	/** First int argument (local x for tile options), read as {@code delay * -1485144195}. */
	int delay;

	/** Second int argument (local y, or the component hash of interface options), read as {@code extra * 570838193}. */
	int extra;

	/** Set for every option queueRequest builds. */
	boolean active;

	/** A silent option is not merged into a group with other options for the same target. */
	boolean silent;

	/** Group key, read as {@code deadline * -2493162835820567383L}. */
	long deadline;

	/** Whether the hover label shows the marker icon after the text. */
	boolean persistent;

	/**
	 * Argument order as BaseRegistry.queueRequest passes it; the fifth argument (-1 from every
	 * caller) is not kept.
	 */
	QueueEntry(String label, String description, int cursor, int opcode, int unused, long key, int x, int y,
			boolean active, boolean silent, long groupKey, boolean persistent) {
		this.label = label;
		this.description = description;
		// Each argument is stored times a constant and read back with the factor in its field
		// comment. Change both together.
		this.sequence = cursor * 1639381857;
		this.slot = opcode * -61049869;
		this.timestamp = key * 1913579670022987361L;
		this.delay = x * -252628523;
		this.extra = y * 1671199825;
		this.active = active;
		this.silent = silent;
		// The group key has its own long factor, separate from the target key's, so the two cannot
		// be swapped.
		this.deadline = groupKey * -8991965426020565095L;
		this.persistent = persistent;
	}

	/** The target key (an entity index for entity options). */
	long getExpiry(byte dummy) {
		// Undoes the constructor's factor on timestamp. The byte is not read here.
		return this.timestamp * -8150012408487475807L;
	}

	/**
	 * ChainNode.unlink under the name RenderableEntity's menu re-sort calls before it relinks the
	 * option into the left or right list (ChainNode's only byte-dummy operation).
	 */
	void update(byte dummy) {
		// Only unlinks. Relinking into a list is left to the caller.
		unlink(dummy);
	}
}
