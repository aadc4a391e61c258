// The value the script op Lookup.appendToBuffer (wm.fk) pushes (nothing in the tree sets it: 0 until then).
package unnamed;

public class ValueSource {

	/** The value. */
	static int value;

	static int read(byte dummy) {
		// Returns 0 until something assigns value.
		return value;
	}
}
