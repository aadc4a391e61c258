// The scripted camera (ItemLookup.sceneRenderer) under the name the camera-target script op (wd.amt) uses.
package unnamed;

/**
 * moveTo sets the camera's front normal and its rate (ActorBase.applyForwardThrust, the (Handler,
 * float) setter no caller used whose name the op's frontX/Y/Z fit). A refused set (LoadException) is
 * reported as the op's ScriptException.
 */
public final class Camera {

	/**
	 * The single instance; the private constructor keeps it the only one.
	 */
	static final Camera instance = new Camera();

	private Camera() {
	}

	void moveTo(Handler front, float duration, int dummy) throws ScriptException {
		try {
			ItemLookup.sceneRenderer.applyForwardThrust(front, duration, dummy);
		} catch (LoadException e) {
			throw new ScriptException(String.valueOf(e));
		}
	}
}
