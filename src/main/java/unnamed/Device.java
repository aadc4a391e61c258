// The device id the login blocks send (SessionManager) after the client build and revision.
package unnamed;

/**
 * Holds only the static id; nothing in this class changes it.
 */
public class Device {
	/** The device id sent with each login; no id is held in this tree, so it is sent empty. */
	static String deviceId = "";
}
