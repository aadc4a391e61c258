// The button test of the debug mouse-event forwarding in InputMode: which pooled events are kept.
package unnamed;

public class SlotFilter {

	/** Whether slot is a mouse button the forwarding keeps: 0 to 2 (left, middle, right). */
	static boolean isValidSlot(int slot, int dummy) {
		// Anything outside 0 to 2, negatives included, is dropped; dummy is unused.
		return slot >= 0 && slot <= 2;
	}
}
