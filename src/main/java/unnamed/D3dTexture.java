package unnamed;

/**
 * A Direct3D texture (VolumeTexture, CubeTexture) on a RenderDevice: its native handle, texel format, component
 * type and texel count, and whether the device generates its mip levels. The device keeps a reference to it until
 * it is released through RenderDevice.releaseTexture; binding sets it on the device as the GL textures do on
 * their renderer.
 */
public abstract class D3dTexture extends Stream2 implements Drawable {

	/** The device the texture was created on. */
	final RenderDevice renderDevice;

	/** The texel format. */
	final TextureFormat format;

	/** The component type. */
	final VolumeUsage formatMode;

	/** Whether the device generates the mip levels (D3DUSAGE_AUTOGENMIPMAP). */
	final boolean autoMipmap;

	/** Number of texels of level 0. */
	final int texelCount;

	/** The native texture (0 once released). */
	long handle;

	D3dTexture(RenderDevice renderDevice, TextureFormat format, VolumeUsage formatMode, boolean autoMipmap, int texelCount) {
		this.renderDevice = renderDevice;
		this.format = format;
		this.formatMode = formatMode;
		this.autoMipmap = autoMipmap;
		this.texelCount = texelCount;
		// The texture is registered with the device before its handle is set, so the device can
		// hold a texture whose handle is still 0.
		renderDevice.addResource(this);
	}

	/** The native texture handle. */
	long getHandle() {
		return handle;
	}

	long getNativeHandle() {
		return handle;
	}

	/** Sets this texture on the device for the render state. */
	@Override
	public void bind(RenderState2 state) {
		// The render state is ignored; the device binds the texture itself.
		renderDevice.bindTexture(this);
	}

	/** bind under the name CubeTexture calls. */
	@Override
	public void bindState(RenderState2 state) {
		bind(state);
	}

	/** Releases the native texture once; later calls do nothing. */
	@Override
	public void release() {
		// 0 marks a texture with no native handle, so a second release does nothing.
		if (handle != 0L) {
			renderDevice.releaseTexture(handle);
			// Cleared after the device releases it, so getHandle and getNativeHandle read 0 from
			// then on.
			handle = 0L;
		}
	}

	/** release under the name CubeTexture calls. */
	@Override
	public void onRecycle() {
		release();
	}
}
