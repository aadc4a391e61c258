package unnamed;

/**
 * Which parts ObjectDefinition2.copyFromParts takes from the template definition and which from
 * the source: DEFAULT, SECONDARY, TRANSFORM or MORPH. Instances are compared by identity.
 */
public class CopyMode {
	static final CopyMode DEFAULT = new CopyMode();

	static final CopyMode SECONDARY = new CopyMode();

	static final CopyMode TRANSFORM = new CopyMode();

	static final CopyMode MORPH = new CopyMode();

	/**
	 * With no fields, the four modes differ only by identity, so compare them with ==.
	 */
	CopyMode() {
	}
}
