package unnamed;

/**
 * A colour given as four float channels, passed to the backend's quad and tile drawers.
 */
public interface ColorSource {

	float getRed();

	float getGreen();

	float getBlue();

	/**
	 * Only the alpha getter takes the extra argument, so every caller must pass one.
	 */
	float getAlpha(short dummy);
}
