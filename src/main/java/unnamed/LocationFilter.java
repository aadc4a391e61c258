/*
 * Contract for checking a Node entry as valid, valid under an int mask, or ready.
 */
package unnamed;

public interface LocationFilter {
	boolean isValid(Node entry);
	boolean isValidFor(Node entry, int mask);

	boolean isReady(Node entry);
}
