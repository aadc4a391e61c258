package unnamed;

/**
 * A mutable int passed to a callee that writes a result into it (MapRegion passes two to collect
 * the coordinates of a missing object file).
 */
public class IntHolder {

	/** The held value, read as {@code value * -1348773411}. */
	int value;

	IntHolder(int value) {
		// Stored scaled; read it back with value * -1348773411, as the field comment gives.
		this.value = value * 34326133;
	}
}
