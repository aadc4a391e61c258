/*
 * Holds one layer of a LayerOwner, made of an optional colour buffer (the sprite's pixels) and an
 * optional depth buffer (the texture's vertices), which must share a size when both are set.
 * Attaching either buffer checks that size and takes width and height from a non-null buffer just
 * attached. It zeroes them only when both buffers are gone, and re-sends the arrays to the owner
 * through applyLayer when this layer is the owner's current one. The draw methods copy a rectangle
 * of the layer's arrays into the owner's destColors and destValues, choosing colours, depths or
 * both per call.
 */
package unnamed;

public class LayerComponent extends BaseLayer {

	/**
	 * Stored in a multiplied form: getWidth reads width × -1167243159, and the attach methods
	 * write it through other constants. height works likewise, read with 303364721.
	 */
	int width;

	int height;

	/**
	 * Depth side of the layer. Its vertices array is the depth source and must match the sprite's
	 * size when both are set.
	 */
	ModelBuffer texture;

	/**
	 * Colour side of the layer; its pixels array is the colour source.
	 */
	SpriteBuffer sprite;

	LayerOwner owner;

	LayerComponent(LayerOwner owner) {
		super();
		this.width = 0;
		this.height = 0;
		this.owner = owner;
	}

	/**
	 * Hands the owner the layer's size and both arrays, passing null for a missing buffer.
	 * flushLayer and commitLayer do the same without the wrapping.
	 */
	@Override
	boolean bind() {
		try {
			this.owner.applyLayer(width * -1167243159, this.height * 303364721, null == this.sprite ? null : this.sprite.pixels, this.texture == null ? null : this.texture.vertices);
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anj.j(" + ')');
		}
	}

	@Override
	public void drawLayer(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		int[] srcColors = null;
		int[] dstColors = null;
		float[] srcDepths = null;
		float[] dstDepths = null;
		// A channel stays null when its flag is false or its buffer is missing, and copyBlock
		// receives null for it. Source rows step by the layer width, destination rows by the
		// owner's destStride.
		if (copyColors && this.sprite != null) {
			srcColors = this.sprite.pixels;
			dstColors = this.owner.destColors;
		}
		if (copyDepths && null != this.texture) {
			srcDepths = this.texture.vertices;
			dstDepths = this.owner.destValues;
		}
		ScriptFrame2.copyBlock(-1167243159 * this.width, 1041034805 * this.owner.destStride, srcColors, dstColors, srcDepths, dstDepths, srcX, srcY, dstX, dstY, copyWidth, rows, 1245519454);
	}

	@Override
	boolean flushLayer() {
		this.owner.applyLayer(-1167243159 * this.width, this.height * 303364721, null == this.sprite ? null : this.sprite.pixels, this.texture == null ? null : this.texture.vertices);
		return true;
	}

	/** Pushes the sprite and texture arrays to the owner again (as bind does) after they changed while this is the current layer. */
	void updateLayer() {
		bind();
	}

	// copies a rows x copyWidth block from the source buffers into the destination buffers
	static void blitLayer(int width, int stride, int[] srcColors, int[] dstColors, float[] srcDepths, float[] dstDepths, int srcX, int srcY, int dstX, int dstY, int copyWidth, int rows) {
		// Offsets are row-major. Example: width 10, stride 20, source (2,1), destination (5,3) and
		// copyWidth 4 give srcOffset 12, dstOffset 65 and skips of 6 and 16, so the second row
		// starts at 22 and 85.
		int srcOffset = srcX + width * srcY;
		int dstOffset = dstX + stride * dstY;
		int srcSkip = width - copyWidth;
		int dstSkip = stride - copyWidth;
		int row;
		// The branch is chosen on srcColors first. With it null only depths are copied, so
		// srcDepths and dstDepths must then be non-null whenever rows and copyWidth are positive.
		if (srcColors == null) {
			for(row = 0; row < rows; ++row) {
				int rowEnd = copyWidth + srcOffset;
				while(srcOffset < rowEnd) {
					dstDepths[dstOffset++] = srcDepths[srcOffset++];
				}
				srcOffset += srcSkip;
				dstOffset += dstSkip;
			}
		} else if (srcDepths == null) {
			for(row = 0; row < rows; ++row) {
				int rowEnd = copyWidth + srcOffset;
				while(srcOffset < rowEnd) {
					dstColors[dstOffset++] = srcColors[srcOffset++];
				}
				srcOffset += srcSkip;
				dstOffset += dstSkip;
			}
		} else {
			// Both channels share the offsets, so the colour and depth of a cell move together.
			for(row = 0; row < rows; ++row) {
				int rowEnd = srcOffset + copyWidth;
				while(srcOffset < rowEnd) {
					dstColors[dstOffset] = srcColors[srcOffset];
					dstDepths[dstOffset++] = srcDepths[srcOffset++];
				}
				srcOffset += srcSkip;
				dstOffset += dstSkip;
			}
		}
	}

	@Override
	boolean commitLayer() {
		this.owner.applyLayer(-1167243159 * this.width, this.height * 303364721, null == this.sprite ? null : this.sprite.pixels, this.texture == null ? null : this.texture.vertices);
		return true;
	}

	@Override
	public void reset() {
		try {
			return;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anj.t(" + ')');
		}
	}

	@Override
	public void clear() {
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isReady() {
		try {
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anj.q(" + ')');
		}
	}

	/**
	 * Only slot 0 exists; any other index throws before anything changes.
	 */
	@Override
	public void attachColor(int index, Lifecycle item) {
		try {
			if (index != 0) {
				throw new RuntimeException();
			} else {
				SpriteBuffer sprite = (SpriteBuffer) item;
				// A sprite whose size differs from the attached texture is rejected before the
				// field is set, so a failed call leaves the layer as it was. Size is compared
				// through each buffer's own multipliers.
				if (null != this.texture && sprite != null && (this.texture.width * 1143625889 != 1455206329 * sprite.width || this.texture.height * 1708679813 != 1280935073 * sprite.height)) {
					throw new RuntimeException();
				} else {
					this.sprite = sprite;
					// Clearing the sprite keeps the texture's size when one is attached. Only with
					// both buffers gone do width and height drop to zero.
					if (sprite != null) {
						this.width = sprite.width * 1356710609;
						this.height = -176724687 * sprite.height;
					} else if (this.texture == null) {
						this.width = 0;
						this.height = 0;
					}

					// The owner is refreshed only when this layer is its current one; otherwise
					// nothing is sent now.
					if (this == this.owner.getCurrent(572754971)) {
						this.updateLayer();
					}

				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anj.r(" + ')');
		}
	}

	/**
	 * Same as attachColor without the exception wrapping.
	 */
	@Override
	public void assignItem(int index, Lifecycle item) {
		if (index != 0) {
			throw new RuntimeException();
		}
		SpriteBuffer sprite = (SpriteBuffer) item;
		if (null != this.texture && sprite != null && (this.texture.width * 1143625889 != 1455206329 * sprite.width || this.texture.height * 1708679813 != 1280935073 * sprite.height)) {
			throw new RuntimeException();
		}
		this.sprite = sprite;
		if (sprite != null) {
			this.width = sprite.width * 1356710609;
			this.height = -176724687 * sprite.height;
		} else if (this.texture == null) {
			this.width = 0;
			this.height = 0;
		}
		if (this == this.owner.getCurrent(194555434)) {
			this.updateLayer();
		}
	}

	/**
	 * Depth counterpart of assignItem: the buffer must match the sprite's size, then width and
	 * height are taken from the buffer, or zeroed when the sprite is also absent. attachDepth,
	 * applyModelBuffer and attachModelBuffer repeat this, with attachDepth adding the wrapping.
	 */
	@Override
	public void setModelBuffer(EventSource data) {
		ModelBuffer buffer = (ModelBuffer) data;
		if (null != this.sprite && buffer != null && (1143625889 * buffer.width != 1455206329 * this.sprite.width || buffer.height * 1708679813 != 1280935073 * this.sprite.height)) {
			throw new RuntimeException();
		}
		this.texture = buffer;
		if (null != buffer) {
			this.width = 507398009 * buffer.width;
			this.height = -176919723 * buffer.height;
		} else if (null == this.sprite) {
			this.width = 0;
			this.height = 0;
		}
		if (this == this.owner.getCurrent(-1430977901)) {
			this.updateLayer();
		}
	}

	@Override
	public int getWidth() {
		try {
			return -1167243159 * this.width;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anj.z(" + ')');
		}
	}

	@Override
	public int getHeight() {
		try {
			return 303364721 * this.height;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anj.i(" + ')');
		}
	}

	@Override
	public void attachDepth(EventSource data) {
		try {
			ModelBuffer buffer = (ModelBuffer) data;
			if (null != this.sprite && buffer != null && (1143625889 * buffer.width != 1455206329 * this.sprite.width || buffer.height * 1708679813 != 1280935073 * this.sprite.height)) {
				throw new RuntimeException();
			}
			this.texture = buffer;
			if (null != buffer) {
				this.width = 507398009 * buffer.width;
				this.height = -176919723 * buffer.height;
			} else if (null == this.sprite) {
				this.width = 0;
				this.height = 0;
			}
			if (this == this.owner.getCurrent(-1022977601)) {
				this.updateLayer();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anj.y(" + ')');
		}
	}

	@Override
	public void applyModelBuffer(EventSource data) {
		ModelBuffer buffer = (ModelBuffer) data;
		if (null != this.sprite && buffer != null && (1143625889 * buffer.width != 1455206329 * this.sprite.width || buffer.height * 1708679813 != 1280935073 * this.sprite.height)) {
			throw new RuntimeException();
		}
		this.texture = buffer;
		if (null != buffer) {
			this.width = 507398009 * buffer.width;
			this.height = -176919723 * buffer.height;
		} else if (null == this.sprite) {
			this.width = 0;
			this.height = 0;
		}
		if (this == this.owner.getCurrent(-355220157)) {
			this.updateLayer();
		}
	}

	/**
	 * Same copy as drawLayer, with any RuntimeException wrapped; paintLayer is an unwrapped copy.
	 */
	@Override
	public void renderLayer(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		try {
			int[] srcColors = null;
			int[] dstColors = null;
			float[] srcDepths = null;
			float[] dstDepths = null;
			if (copyColors && this.sprite != null) {
				srcColors = this.sprite.pixels;
				dstColors = this.owner.destColors;
			}
			if (copyDepths && null != this.texture) {
				srcDepths = this.texture.vertices;
				dstDepths = this.owner.destValues;
			}
			ScriptFrame2.copyBlock(-1167243159 * this.width, 1041034805 * this.owner.destStride, srcColors, dstColors, srcDepths, dstDepths, srcX, srcY, dstX, dstY, copyWidth, rows, 580964420);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anj.b(" + ')');
		}
	}

	@Override
	boolean unbind() {
		try {
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anj.f(" + ')');
		}
	}

	@Override
	public int getHeightOffset() {
		return 303364721 * this.height;
	}

	@Override
	public void attachModelBuffer(EventSource data) {
		ModelBuffer buffer = (ModelBuffer) data;
		if (null != this.sprite && buffer != null && (1143625889 * buffer.width != 1455206329 * this.sprite.width || buffer.height * 1708679813 != 1280935073 * this.sprite.height)) {
			throw new RuntimeException();
		}
		this.texture = buffer;
		if (null != buffer) {
			this.width = 507398009 * buffer.width;
			this.height = -176919723 * buffer.height;
		} else if (null == this.sprite) {
			this.width = 0;
			this.height = 0;
		}
		if (this == this.owner.getCurrent(-1932815006)) {
			this.updateLayer();
		}
	}

	@Override
	boolean canFlush() {
		return true;
	}

	@Override
	public void paintLayer(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		int[] srcColors = null;
		int[] dstColors = null;
		float[] srcDepths = null;
		float[] dstDepths = null;
		if (copyColors && this.sprite != null) {
			srcColors = this.sprite.pixels;
			dstColors = this.owner.destColors;
		}
		if (copyDepths && null != this.texture) {
			srcDepths = this.texture.vertices;
			dstDepths = this.owner.destValues;
		}
		ScriptFrame2.copyBlock(-1167243159 * this.width, 1041034805 * this.owner.destStride, srcColors, dstColors, srcDepths, dstDepths, srcX, srcY, dstX, dstY, copyWidth, rows, 1354803825);
	}

	@Override
	public int getWidthOffset() {
		return -1167243159 * this.width;
	}

	@Override
	public int getCurrentHeight() {
		return 303364721 * this.height;
	}
}
