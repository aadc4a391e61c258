package unnamed;

/**
 * Entry of client.mapGraphics, keyed by local tile (x << 16 | y): holds the graphic spawned on
 * that tile, which is destroyed and unlinked when a new one replaces it.
 */
public class MapGraphicNode extends Node2 {

	/** The graphic on the tile. */
	final ModelEntity3 graphic;

	/**
	 * The graphic is fixed for the life of the node, so a new graphic means a new node.
	 */
	MapGraphicNode(ModelEntity3 graphic) {
		this.graphic = graphic;
	}
}
