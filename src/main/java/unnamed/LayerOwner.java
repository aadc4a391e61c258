package unnamed;

import java.awt.Canvas;

/**
 * The software (pure Java) toolkit: a BaseRenderer that draws into int colour and float depth
 * arrays. Only the render target binding that its layers and raster buffers use stands here; the
 * drawing operations of the software toolkit are not in the tree, so the class stays abstract.
 */
public abstract class LayerOwner extends ToolkitStandIn {

	/** The colour array of the bound target. */
	int[] destColors;

	/** The depth array of the bound target (null when the target has none). */
	float[] destValues;

	/** The row stride of the bound target, read as {@code destStride * 1041034805}. */
	int destStride;

	/** The height of the bound target. */
	int destHeight;

	/** The layer whose arrays are bound, or null for the canvas's own raster. */
	BaseLayer currentLayer;

	/** The canvas the toolkit presents to. */
	final Canvas canvas;

	LayerOwner(Canvas canvas, SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext,
			TileSource options, int parallelism, int iconPackingMode) {
		super(settings, surfaceInfo, resources, renderContext, options);
		this.canvas = canvas;
	}

	/**
	 * Makes the arrays the current colour and depth target: drawing goes to pixels (width pixels a
	 * row) and depths, clipped to width x height.
	 */
	void bindTarget(int width, int height, int[] pixels, float[] depths) {
		// No copy is made: drawing writes straight into the caller's arrays, which must hold width
		// * height entries. depths may be null.
		this.destColors = pixels;
		this.destValues = depths;
		// The stride is stored scaled and read back as destStride * 1041034805. The two constants
		// must change together.
		this.destStride = width * -1856670691;
		this.destHeight = height;
	}

	/** Same as bindTarget (the name LayerComponent calls it by when it binds its sprite and texture). */
	void applyLayer(int width, int height, int[] pixels, float[] depths) {
		bindTarget(width, height, pixels, depths);
	}

	/** The layer currently bound, compared by LayerComponent with itself. */
	BaseLayer getCurrent(int dummy) {
		return currentLayer;
	}
}
