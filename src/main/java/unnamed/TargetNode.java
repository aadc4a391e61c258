package unnamed;

/**
 * The camera target of the scene renderer (ItemLookup.sceneRenderer.getTarget): the point the
 * camera looks at.
 */
public interface TargetNode {

	/** The target position. */
	Handler getLocation(int unused);
}
