// Runs one zone update of the kind given (SceneLoader's zone packets): ScriptHelper.processMapOpcode under the name ZONE_LOC_ADD_CHANGE calls it by.
package unnamed;

public final class ZoneUpdates {

	/** Decodes and applies the zone update of this kind from the packet being read. */
	static void process(ModeType2 kind, int dummy) {
		// Reads the update's bytes from the packet being read, so it must run while that packet is
		// current.
		ScriptHelper.processMapOpcode(kind, dummy);
	}

	private ZoneUpdates() {
	}
}
