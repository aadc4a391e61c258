package unnamed;

/**
 * Holder of the tile coordinate Mode2's per-tick position report packs into bits 0-13 (beside the
 * plane WidgetRenderer.targetPlane in bits 28 and up and ScriptOpcodes.scriptDepth in bits 14-27).
 */
public class TargetTile {

	/**
	 * The reported tile y, read as {@code tileY * -191746369}: the world y of the minimap walk's target
	 * (SceneRegion.handleMenuAction, opcode 23 with key 1, which also sets client.positionChanged).
	 */
	static int tileY;
}
