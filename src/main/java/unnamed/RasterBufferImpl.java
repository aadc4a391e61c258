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
		this.pixels = null;
		this.depths = null;
	}
}
