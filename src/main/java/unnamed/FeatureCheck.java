// Whether the streaming library is available, as the streaming script ops (ScriptOps9) push it.
package unnamed;

public class FeatureCheck {
	/** ModelData.twitchActive: set once the streaming library has started (BorderStyle.tryLogout tests the same flag). */
	static boolean isAvailable(int dummy) {
		// The dummy is ignored. The result is the flag as it was last set.
		return ModelData.twitchActive;
	}

	/** isAvailable under the name SceneHelper's push op calls it by. */
	static boolean isActive(int dummy) {
		return isAvailable(dummy);
	}
}
