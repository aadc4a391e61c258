package unnamed;

/**
 * A three-valued kind; AreaDefinition.variants() lists its constants. No other member is used in the tree.
 */
public class AreaVariant {

	static final AreaVariant FIRST = new AreaVariant();

	static final AreaVariant SECOND = new AreaVariant();

	static final AreaVariant THIRD = new AreaVariant();

	/**
	 * The three constants differ only by identity; compare them with ==.
	 */
	AreaVariant() {
	}
}
