package unnamed;

/**
 * The full-screen mode state the script ops compare the display modes with
 * (StringReader.findMatchingIndex): the height of the full-screen mode in use, beside its width
 * PlayerEquipment.sharedCounter.
 */
public class SessionState {

	/**
	 * The height of the full-screen mode in use, read as {@code currentId * 407647667}; compared
	 * with each display mode's height. The window-mode switch that sets it is not in the tree.
	 */
	static int currentId;
}
