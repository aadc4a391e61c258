// What dev console command 6 runs after it switched the toolkit's alternate mode: the whole canvas is redrawn.
package unnamed;

/** Marks the whole canvas dirty (ModelFaceTable.invalidateRegion), so the next frame draws it in the new mode. */
public final class PressHandler {

	private PressHandler() {
	}

	static void notifyChange(byte dummy) {
		// Canvas width and height are stored scaled; the multipliers give the pixel size of the
		// region marked dirty.
		ModelFaceTable.invalidateRegion(0, 0, client.canvasWidth * 1632716343, client.canvasHeight * -1802872799, dummy);
	}
}
