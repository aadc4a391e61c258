package unnamed;

/**
 * Thrown by an AbstractMenuItem asked for a value its kind does not carry; the message is the
 * item's kind name in lower case.
 */
public class KindMismatchException extends RuntimeException {

	/** The item whose kind did not match. */
	final AbstractMenuItem item;

	KindMismatchException(AbstractMenuItem item, String kind) {
		super(kind);
		// The item is kept so a catcher can reach it beyond the kind name in the message.
		this.item = item;
	}
}
