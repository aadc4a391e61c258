/*
 * Creates a single-level native volume texture and fills it in the constructor: pixels are copied
 * into the device's scratch buffer, which is then uploaded in one call. The remaining methods
 * forward elsewhere: dispose, reset and refresh pass the texture to renderDevice.releaseTexture,
 * release, unload, close and destroy call super.release, and every bind variant calls super.bind.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

/** 3D texture with width, height, and depth. */
public class VolumeTexture extends D3dTexture implements Drawable {

	final int depth;
	final int height;
	final int width;

	VolumeTexture(RenderDevice renderDevice, TextureFormat pixelFormat, int width, int height, int depth, boolean unusedFlag, byte[] pixels) {
		// The base receives the texel count, width times height times depth; a 4 by 4 by 2 volume
		// gives 32.
		super(renderDevice, pixelFormat, VolumeUsage.CLOSED, false, width * height * depth);
		this.width = width;
		this.height = height;
		this.depth = depth;
		handle = IDirect3DDevice.CreateVolumeTexture(this.renderDevice.device, width, height, depth, 1, 0,
				this.renderDevice.toD3DFormat(pixelFormat, formatMode), 1);
		// The staging buffer is sized for the whole volume of width times height times depth,
		// since all of pixels is copied into it next, so the pixel array must fit in what
		// the buffer actually holds.
		this.renderDevice.ensureScratchCapacity(this.width * this.height * this.depth * (pixelFormat.priority * 85057111));
		ByteBuffer buffer = this.renderDevice.scratchBuffer;
		buffer.clear();
		// buffer.put throws BufferOverflowException if pixels holds more bytes than the buffer has
		// room for.
		buffer.put(pixels);
		// The row pitch is width times the format-derived factor; for width 4 and a factor of 4,
		// each row is 16 bytes.
		IDirect3DVolumeTexture.Upload(handle, 0, 0, 0, 0, this.width, this.height, this.depth,
				this.width * (pixelFormat.priority * 85057111), 0, this.renderDevice.scratchBufferAddress);
	}

	@Override
	long getHandle() {
		return handle;
	}

	@Override
	long getNativeHandle() {
		return handle;
	}

	@Override
	public void dispose() {
		renderDevice.releaseTexture(this);
	}

	@Override
	public void bind(RenderState2 renderState2) {
		super.bind(renderState2);
	}

	@Override
	public void release() {
		super.release();
	}

	@Override
	public void unload() {
		super.release();
	}

	@Override
	public void close() {
		super.release();
	}

	@Override
	public void destroy() {
		super.release();
	}

	@Override
	public void reset() {
		renderDevice.releaseTexture(this);
	}

	@Override
	public void refresh() {
		renderDevice.releaseTexture(this);
	}

	@Override
	public void bindStage(RenderState2 renderState2) {
		super.bind(renderState2);
	}

	@Override
	public void bindSampler(RenderState2 renderState2) {
		super.bind(renderState2);
	}

	@Override
	public void bindVertex(RenderState2 renderState2) {
		super.bind(renderState2);
	}

	@Override
	public void bindPixel(RenderState2 renderState2) {
		super.bind(renderState2);
	}

	@Override
	public void bindLayer(RenderState2 renderState2) {
		super.bind(renderState2);
	}
}
