// The camera reset the lobby reset (RegionMatcher.logoutToLobby) runs outside layout mode 4.
package unnamed;

/**
 * Puts the client's camera back to its defaults after the camera system (ItemLookup.sceneRenderer)
 * has been reset: the default camera mode (StateProvider) through TimeSource's mode reset, which
 * also ends camera paths and shakes, and the camera height and angles at their start values. The
 * caller has already zeroed camera x and z.
 */
public class CameraReset {

	static final void apply(int dummy) {
		// The mode is reset before the height and angles are set; all three angles return to 0.
		TimeSource.setMode(StateProvider.current(-134188917), 1163130028);
		CameraY.counter = 0;
		client.viewPitch = 0;
		client.viewYaw = 0;
		client.viewRoll = 0;
	}
}
