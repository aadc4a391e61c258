package unnamed;

/**
 * The unchecked exception every wrapped method rethrows: it keeps the original throwable as its
 * cause and collects the tags of the methods it passed through in details.
 */
public class ClientApplet extends RuntimeException {
	String details;

	ClientApplet(Throwable cause, String details) {
		// details stays mutable, so each wrapping method can add its tag without a new exception.
		super(cause);
		this.details = details;
	}
}
