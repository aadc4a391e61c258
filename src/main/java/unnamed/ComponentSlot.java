package unnamed;

/**
 * The component a script runs on, paired with the interface that holds it (the frame's primary and
 * secondary blocks).
 */
public class ComponentSlot {
	/** The component (written component, owner elsewhere). */
	ColorTable currentFile;

	/** The interface that holds the component (written context, container elsewhere). */
	ScriptContext currentGroup;

	/** The component's parent (the layer holding it), found by its parentId as Mode2's event checks do; ServiceCall's cc_delete clears the child slot there. */
	ColorTable getFileAt(int dummy) {
		return BitMask.findCachedDefinition(currentFile.parentId * -1299563319, dummy);
	}
}
