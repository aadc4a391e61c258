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
}
