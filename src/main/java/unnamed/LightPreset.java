package unnamed;

/**
 * The light preset a new scene is given (Context2.setLightPreset): MapRegion's two scene builds hand
 * it DEFAULT when the client's detail level is above 0 and null otherwise. Context2 only keeps it
 * (lightPreset) and nothing in the tree reads it, so the preset carries no values here.
 */
public class LightPreset {

	/** The preset of every scene built above detail level 0. */
	static final LightPreset DEFAULT = new LightPreset();

	/**
	 * Carries no fields. A scene's preset is told only by whether it holds DEFAULT or null.
	 */
	LightPreset() {
	}
}
