package unnamed;

import java.awt.Canvas;

/**
 * The software renderer's draw target for a canvas: the pixel and depth arrays of RasterBuffer,
 * bound to the renderer by bind. A software target has no attachments.
 */
public class RasterBufferImpl extends RasterBuffer {

	RasterBufferImpl(LayerOwner renderer, Canvas canvas, int width, int height) {
		super(renderer, canvas, width, height);
	}

	/** A software target takes no colour attachment. */
	@Override
	public void attachColor(int index, Lifecycle target) {
		// Throws for any index and target, so callers must know the target kind before attaching.
		throw new IllegalStateException();
	}

	/** A software target takes no depth attachment. */
	@Override
	public void attachDepth(EventSource target) {
		throw new IllegalStateException();
	}

	/** Releases the arrays when the canvas goes away or the toolkit is torn down. */
	@Override
	void free() {
		// Afterwards isReady is false, and renderLayer passes no arrays for either plane.
		this.pixels = null;
		this.depths = null;
	}

	/**
	 * Copies a rows x copyWidth block of this surface's pixels and/or depths to the renderer's
	 * bound target, the same blit LayerComponent.drawLayer makes for a layer.
	 */
	@Override
	public void renderLayer(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		int[] srcColors = null;
		int[] dstColors = null;
		float[] srcDepths = null;
		float[] dstDepths = null;
		// A plane is passed only when asked for and still allocated. Otherwise both its arrays
		// stay null.
		if (copyColors && this.pixels != null) {
			srcColors = this.pixels;
			dstColors = this.renderer.destColors;
		}
		if (copyDepths && this.depths != null) {
			srcDepths = this.depths;
			dstDepths = this.renderer.destValues;
		}
		// The source stride is this surface's width. The destination stride is the renderer's,
		// read with its factor.
		ScriptFrame2.copyBlock(this.getWidth(), 1041034805 * this.renderer.destStride, srcColors, dstColors, srcDepths, dstDepths, srcX, srcY, dstX, dstY, copyWidth, rows, 1245519454);
	}

	/** A software surface can be drawn into once its arrays are allocated. */
	@Override
	public boolean isReady() {
		// Only pixels is checked, so a surface without depths still counts as ready.
		return this.pixels != null;
	}

	/** Releases the arrays, as free does. */
	@Override
	public void reset() {
		// Leaves the surface not ready, the same as after free.
		free();
	}
}
