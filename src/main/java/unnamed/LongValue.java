package unnamed;

/**
 * Table node that holds one long: an expiry time stamp (ExpiringIntStore) or a long variable value
 * (GameHolder), read as {@code stamp * -8857771182199007693L}.
 */
public class LongValue extends Node2 {

	long stamp;

	LongValue(long stamp) {
		// The value is kept in scaled form. Write stamp only through the same scaling that this
		// constructor uses.
		this.stamp = stamp * -6347855971574688517L;
	}
}
