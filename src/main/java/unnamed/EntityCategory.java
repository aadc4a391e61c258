package unnamed;

/**
 * The worn-slot layout of a player's body, EntityCategory.bodyLayout: for each worn slot its type, where 0 marks a
 * slot drawn as a body part (kit) when nothing is worn there and 1 a slot that never shows a body part.
 */
public class EntityCategory {

	/** The layout the player models are built with. */
	static EntityCategory bodyLayout;

	/** Per worn slot its type; the length is the number of worn slots. */
	int[] slotTypes;

	EntityCategory(int[] slotTypes) {
		this.slotTypes = slotTypes;
	}

	/**
	 * Decodes the layout from its defaults group (ConfigCounter.KIND_SIX, the one defaults kind no other reader takes)
	 * in the opcode form of the other defaults (AreaDefinition.decode): opcode 1 the number of worn slots (a byte), then
	 * each slot's type (a byte); opcode 0 ends it. No group, or no opcode 1, gives a layout of no slots.
	 */
	static EntityCategory decode(byte[] data) {
		// This stays when the data is null or has no opcode 1: a layout of zero slots.
		int[] types = new int[0];
		if (data != null) {
			ByteReader reader = new ByteReader(data);
			// Opcodes are read until a 0 byte. Any opcode other than 1 throws, so the data must
			// end with opcode 0.
			for (int opcode = reader.getUnsignedByte((short) 0); opcode != 0; opcode = reader.getUnsignedByte((short) 0)) {
				if (opcode != 1) {
					throw new RuntimeException();
				}
				// A second opcode 1 replaces the earlier types completely. The count is one
				// unsigned byte, so a layout has at most 255 slots.
				types = new int[reader.getUnsignedByte((short) 0)];
				for (int slot = 0; slot < types.length; slot++) {
					types[slot] = reader.getUnsignedByte((short) 0);
				}
			}
		}
		return new EntityCategory(types);
	}
}
