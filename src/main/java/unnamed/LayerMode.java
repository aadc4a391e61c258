package unnamed;

/**
 * A three-valued kind; LevelKind.layerModeValues() lists its constants. No other member is used in the tree.
 */
public class LayerMode {

	static final LayerMode FIRST = new LayerMode();

	static final LayerMode SECOND = new LayerMode();

	static final LayerMode THIRD = new LayerMode();

	/**
	 * The three constants hold no state and differ only by identity.
	 */
	LayerMode() {
	}
}
