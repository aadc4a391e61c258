// The check a component must pass before it becomes the pending drag target (NewsLoader.setPendingTarget).
package unnamed;

/** A component can be taken as a target only while it is shown (client.isHidden, the tree's visibility test). */
public final class TargetChecks {

	private TargetChecks() {
	}

	static boolean isValid(ColorTable target, int dummy) {
		// A component is refused while hidden; the dummy argument is unused.
		return !client.isHidden(target);
	}
}
