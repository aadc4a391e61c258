/*
 * Holds a colour buffer and a float depth buffer, each with width times height entries, and hands
 * both to a LayerOwner through bindTarget. The dirty flag records whether the buffers were last
 * handed over: bind, uploadAndFlag and flushPixels bind them and set it, while unbind and
 * resetDirty clear it. Resizing replaces both arrays and rebinds them at once only while dirty.
 * The three static factories all build a RasterBufferImpl from the same arguments.
 */
package unnamed;

import java.awt.Canvas;

public abstract class RasterBuffer extends CanvasView {
	int[] pixels;
	float[] depths;
	boolean dirty;
	// width and height are stored multiplied by an encoding constant
	int width;
	int height;
	final LayerOwner renderer;
	final Canvas canvas;

	static RasterBuffer newRasterBuffer(LayerOwner renderer, Canvas canvas, int width, int height) {
		return new RasterBufferImpl(renderer, canvas, width, height);
	}

	@Override
	public int getWidth() {
		// Decodes the stored field back to a pixel width. Every reader of width and height
		// multiplies by this same pair of constants, and every writer uses the matching pair of
		// encode constants.
		return width * 169757593;
	}

	@Override
	final boolean unbind() {
		try {
			dirty = false;
			return true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anr.f(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return 1472350525 * height;
	}

	@Override
	final boolean resetDirty() {
		dirty = false;
		return true;
	}

	@Override
	public int readWidth() {
		try {
			return width * 169757593;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anr.z(" + ')');
		}
	}

	static RasterBuffer newRasterBufferShared(LayerOwner renderer, Canvas canvas, int width, int height) {
		return new RasterBufferImpl(renderer, canvas, width, height);
	}

	void reallocateBuffers(int dummy) {
		try {
			// Both arrays get one entry per pixel, and the old contents are dropped. A zero
			// dimension gives empty arrays, a negative one throws NegativeArraySizeException, and
			// a product past the int range overflows.
			pixels = new int[1472350525 * height * (width * 169757593)];
			depths = new float[width * 169757593 * (1472350525 * height)];
			// While the old arrays are bound, the new ones are handed over straight away, so the
			// renderer stops using the discarded arrays.
			if (dirty) {
				renderer.bindTarget(169757593 * width, 1472350525 * height, pixels, depths);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anr.r(" + ')');
		}
	}

	@Override
	final void setDimensions(int newWidth, int newHeight) {
		try {
			// The comparison uses the decoded current size, so setting the same size keeps the
			// existing arrays and their contents. Only a real change reallocates.
			if (newWidth != width * 169757593 || height * 1472350525 != newHeight) {
				width = -1638934359 * newWidth;
				height = -358361579 * newHeight;
				reallocateBuffers(-23853493);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anr.v(" + ')');
		}
	}

	@Override
	final boolean uploadAndFlag() {
		renderer.bindTarget(169757593 * width, 1472350525 * height, pixels, depths);
		dirty = true;
		return true;
	}

	@Override
	public int readHeight() {
		return 1472350525 * height;
	}

	@Override
	public int queryWidth() {
		return width * 169757593;
	}

	@Override
	public int queryHeight() {
		try {
			return 1472350525 * height;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anr.i(" + ')');
		}
	}

	@Override
	final void setDimensionsQuiet(int width, int height) {
		// Same check and reallocation as setDimensions, without the exception wrapping.
		if (width != this.width * 169757593 || this.height * 1472350525 != height) {
			this.width = -1638934359 * width;
			this.height = -358361579 * height;
			reallocateBuffers(2037094010);
		}
	}

	@Override
	final boolean bind() {
		try {
			renderer.bindTarget(169757593 * width, 1472350525 * height, pixels, depths);
			dirty = true;
			return true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anr.j(" + ')');
		}
	}

	static RasterBuffer newRasterBufferTemp(LayerOwner renderer, Canvas canvas, int width, int height) {
		return new RasterBufferImpl(renderer, canvas, width, height);
	}

	@Override
	final boolean flushPixels() {
		renderer.bindTarget(169757593 * width, 1472350525 * height, pixels, depths);
		dirty = true;
		return true;
	}

	void reallocateBuffersNow() {
		// Same body as reallocateBuffers, without the exception wrapping; the two methods below
		// repeat it again.
		pixels = new int[1472350525 * height * (width * 169757593)];
		depths = new float[width * 169757593 * (1472350525 * height)];
		if (dirty) {
			renderer.bindTarget(169757593 * width, 1472350525 * height, pixels, depths);
		}
	}

	void reallocateOnDemand() {
		pixels = new int[1472350525 * height * (width * 169757593)];
		depths = new float[width * 169757593 * (1472350525 * height)];
		if (dirty) {
			renderer.bindTarget(169757593 * width, 1472350525 * height, pixels, depths);
		}
	}

	void reallocateIfNeeded() {
		pixels = new int[1472350525 * height * (width * 169757593)];
		depths = new float[width * 169757593 * (1472350525 * height)];
		if (dirty) {
			renderer.bindTarget(169757593 * width, 1472350525 * height, pixels, depths);
		}
	}

	/**
	 * Records only the canvas, renderer and encoded size. pixels and depths stay null until a
	 * reallocate method runs.
	 */
	RasterBuffer(LayerOwner renderer, Canvas canvas, int width, int height) {
		try {
			this.canvas = canvas;
			this.renderer = renderer;
			this.width = width * -1638934359;
			this.height = height * -358361579;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "anr.<init>(" + ')');
		}
	}
}
