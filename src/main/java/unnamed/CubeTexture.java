/*
 * Builds a Direct3D cube texture from six arrays of packed ints, one per face, and uploads each
 * face through the render device's shared scratch buffer. The unload, reload and discard hooks
 * hand the texture back to the device with releaseTexture, and the recycle, release, cleanup and
 * dispose hooks go to the superclass onRecycle. Every state hook forwards to super.bindState.
 */
package unnamed;

import jagdx.IDirect3DCubeTexture;
import jagdx.IDirect3DDevice;

import java.nio.ByteBuffer;

public class CubeTexture extends D3dTexture implements Drawable {

	final int size;

	@Override
	public void restoreState(RenderState2 state) {
		super.bindState(state);
	}

	@Override
	public void onUnload() {
		renderDevice.releaseTexture(this);
	}

	@Override
	public void onRecycle() {
		super.onRecycle();
	}

	@Override
	public void onReload() {
		renderDevice.releaseTexture(this);
	}

	@Override
	public void onRelease() {
		super.onRecycle();
	}

	/**
	 * The array argument must hold at least six arrays, each with at least i*i ints; the last
	 * super argument is the texel count over all six faces, e.g. size 64 gives 64*64*6 = 24576.
	 */
	CubeTexture(RenderDevice device, int i, boolean bool, int[][] is) {
		super(device, TextureFormat.MODE_I_TWO, VolumeUsage.CLOSED,
				bool && device.autoMipmapSupported, i * i * 6);
		size = i;
		// usage 1024 requests automatic mipmap generation
		if (autoMipmap)
			handle = IDirect3DDevice.CreateCubeTexture(renderDevice.device, size, 0, 1024, 21, 1);
		else
			handle = IDirect3DDevice.CreateCubeTexture(renderDevice.device, size, 1, 0, 21, 1);
		ByteBuffer bytebuffer = renderDevice.scratchBuffer;
		// One face needs size*size texels of 4 bytes, e.g. 64*64*4 = 16384 bytes, and the buffer
		// is reused for every face.
		renderDevice.ensureScratchCapacity(size * size * 4);
		for (int face = 0; face < 6; face++) {
			// Clearing resets the position, so each face's int view starts writing at byte 0 and
			// overwrites the previous face.
			bytebuffer.clear();
			bytebuffer.asIntBuffer().put(is[face]);
			// The row pitch is size*4 bytes, and the upload reads from the scratch buffer's native
			// address. Each face must be uploaded before the next iteration refills the buffer.
			IDirect3DCubeTexture.Upload(handle, face, 0, 0, 0, size, size, size*4, 0,
					renderDevice.scratchBufferAddress);
		}

	}

	@Override
	public void bindState(RenderState2 state) {
		super.bindState(state);
	}

	@Override
	public void applyState(RenderState2 state) {
		super.bindState(state);
	}

	@Override
	public void onDiscard() {
		renderDevice.releaseTexture(this);
	}

	@Override
	public void syncState(RenderState2 state) {
		super.bindState(state);
	}

	@Override
	public void onCleanup() {
		super.onRecycle();
	}

	@Override
	public void flushState(RenderState2 state) {
		super.bindState(state);
	}

	@Override
	public void resetState(RenderState2 state) {
		super.bindState(state);
	}

	@Override
	public void onDispose() {
		super.onRecycle();
	}
}
