// Finishes a map load started on the live region (ValueSetting's KEY_M branch): the steps PacketWorker.dispatch runs after its signal.
package unnamed;

public final class OverlayDef {

	/** Waits until client.world reports the region loaded, then returns it to the idle phase. */
	static void resetGlobals(int dummy) {
		// Spins with no sleep until the region reports loaded; finishRequest runs only after that.
		while (!client.world.loadRegion(dummy)) {
			;
		}
		client.world.finishRequest(dummy);
	}

	private OverlayDef() {
	}
}
