package unnamed;

/**
 * A software color buffer of width by height int pixels, the color attachment of a LayerComponent
 * (ModelBuffer is the matching depth attachment).
 */
public class SpriteBuffer {
	int width;

	int height;

	int[] pixels;
}
