// The player-design editor (PlayerInfo.controller): the value chosen for each design slot, set by ModelEntity2's op.
package unnamed;

public class AppearanceEditor {

	/** The value chosen for each slot index, grown as slots are assigned. */
	int[] values = new int[0];

	/** The definition list the last assignment was made with. */
	Object definitions;

	/** Sets the value of design slot slotIndex. */
	void assign(int slotIndex, int value, Object definitions, int dummy) {
		// The array grows to exactly slotIndex + 1, and slots added before it read 0; a negative
		// slotIndex throws.
		if (slotIndex >= this.values.length) {
			this.values = java.util.Arrays.copyOf(this.values, slotIndex + 1);
		}
		this.values[slotIndex] = value;
		this.definitions = definitions;
	}
}
