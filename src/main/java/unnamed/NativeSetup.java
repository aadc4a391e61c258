// Whether the native libraries' setup (jaclib, then the ping library) is skipped after they load.
package unnamed;

public class NativeSetup {
	/** Set to skip the native setup; nothing in the tree sets it, so the setup runs once jaclib has loaded. */
	static boolean disabled;

	static boolean isDisabled(int dummy) {
		// The dummy is ignored; the flag alone decides.
		return disabled;
	}
}
