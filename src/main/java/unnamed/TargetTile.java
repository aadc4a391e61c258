package unnamed;

/**
 * Holder of the tile coordinate Mode2's per-tick position report packs into bits 0-13 (beside the
 * plane WidgetRenderer.targetPlane in bits 28 and up and ScriptOpcodes.scriptDepth in bits 14-27).
 */
public class TargetTile {

	/**
	 * The reported tile y, read as {@code tileY * -191746369}. Nothing in this tree writes it (the
	 * inverse -2604737 appears nowhere) and client.positionChanged is never set, so it reads 0.
	 */
	static int tileY;
}
