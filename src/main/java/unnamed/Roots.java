package unnamed;

/**
 * Holder of the component the drag code (OpcodeMode.updateClientMovement) treats as the top level.
 */
public class Roots {

	/**
	 * The top-level "parent" of a dragged component. Nothing in this tree assigns it, so it reads
	 * null, which is what the drag code needs: client.dragParent is null for a component with no
	 * parent (client.findParent gives null for parentId -1 and ColorTable.parentObject defaults to
	 * null), and only the {@code dragParent == rootComponent} branch avoids reading the parent's
	 * scroll position; a drop outside the dragged component's group sets the event's drop target
	 * to it (no target).
	 */
	static ColorTable rootComponent;
}
