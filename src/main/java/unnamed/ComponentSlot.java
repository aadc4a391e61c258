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
}
