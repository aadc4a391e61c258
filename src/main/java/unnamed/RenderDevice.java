package unnamed;

import java.nio.ByteBuffer;

/**
 * The Direct3D back end: a hardware render context over a native device, with the resources
 * created on it and released with it.
 */
public abstract class RenderDevice extends RenderContext {

    /** The native device pointer, set by setDevice. */
    long device;

    /** Whether the device generates mipmaps itself. */
    boolean autoMipmapSupported;

    /** Scratch memory for uploads and its native address. */
    ByteBuffer scratchBuffer;
    /**
     * The address belongs to scratchBuffer; whenever the buffer is replaced, it must be set again.
     */
    long scratchBufferAddress;

    RenderDevice(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options) {
        super(settings, surfaceInfo, resources, renderContext, options);
    }

    /** Sets the native device pointer. */
    void setDevice(long device) {
        // The device pointer is stored as given, with no check.
        this.device = device;
    }

    /**
     * selectTextureUnit under the name SelectionController calls it by when it resets the texture
     * units (unit 1, then unit 0, each followed by setTarget(null)), as StageRenderer does for GL.
     */
    void setMode(int unit) {
        // The unit goes to selectTextureUnit unchanged; the callers then unbind with
        // setTarget(null).
        selectTextureUnit(unit);
    }

    /** D3DUSAGE flags of a render target of the given format and type: D3DUSAGE_DEPTHSTENCIL for depth formats, else D3DUSAGE_RENDERTARGET. */
    static int computeUsageFlags(TextureFormat format, VolumeUsage type) {
        // Only MODE_G is treated as a depth format, and the type argument does not affect the
        // result.
        return format == TextureFormat.MODE_G ? 2 : 1;
    }

    /** The program pass SelectionController last pushed into the device (null when none). */
    SelectableWidget selectedWidget;

    /** Binds the two native handles of the selected pass (SelectionController pushes both, 0 clears). */
    abstract void setPrimaryKey(long key);

    abstract void setSecondaryKey(long key);

    abstract void queueRelease(long handle);

    abstract void releaseHandle(long handle);

    abstract void recycleTarget(RenderTarget4 target);

    abstract void registerTarget(RenderTarget4 target);

    abstract void addResource(Object resource);

    abstract void removeResource(Object resource);

    abstract void ensureScratchCapacity(int size);

    abstract void releaseTexture(long handle);

    /** Drops the device's reference to a texture and releases its native handle (the textures dispose through here). */
    void releaseTexture(D3dTexture texture) {
        // The device drops its reference first, so the resource list never holds a texture whose
        // handle has already been released.
        removeResource(texture);
        texture.release();
    }

    abstract int toD3DFormat(TextureFormat format, VolumeUsage type);
}
