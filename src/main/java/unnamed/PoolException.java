/*
 * Message-less unchecked exception that also holds a shared static int array, scratch.
 */
package unnamed;

public class PoolException extends RuntimeException {

	static int[] scratch;

	PoolException() {
		super();
	}
}
