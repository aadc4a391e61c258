package unnamed;

/**
 * Table node that holds one long value.
 */
public class LongValue extends Node2 {

	long value;

	LongValue(long value) {
		this.value = value * -6347855971574688517L;
	}
}
