package unnamed;

/**
 * An enum-like constant that has an int key, so Lookup.findByKey can find it in an array of constants.
 */
public interface OrdinalProvider {

	int getValueAt(byte dummy);
}
