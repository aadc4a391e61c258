/*
 * Memberless abstract BaseNode subtype; its package-private constructor limits subclasses to this
 * package.
 */
package unnamed;

public abstract class AbstractMarker extends BaseNode {

	AbstractMarker() {
		try {
			/* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apy.<init>(" + ')');
		}
	}

}
