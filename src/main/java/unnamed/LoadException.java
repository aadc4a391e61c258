package unnamed;

/**
 * Checked exception with no message, thrown when a camera or mover is asked to change while it is not in a state that allows it.
 */
public class LoadException extends Exception {
	public LoadException() {
		// No message and no cause, so catchers tell the case apart by type alone.
		super();
	}
}
