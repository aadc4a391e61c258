package unnamed;

/**
 * The camera source of the scene renderer (ItemLookup.sceneRenderer.getSource): its position and its offset vector.
 */
public interface SourceNode {

	/** The source position. */
	Handler getPosition(int unused);

	/** The offset vector from the source; its length is used as a radius. */
	Handler getOffset(int unused);
}
