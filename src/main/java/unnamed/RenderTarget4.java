package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

/**
 * Wraps one Direct3D render target handle, where 0 means released. The pool-style release methods
 * do nothing once the handle is 0.
 */
public class RenderTarget4 implements Lifecycle2 {
    final VolumeUsage usage;
    long handle;
    final TextureFormat format;
    final int width;
    final int height;
    final RenderDevice pool;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getSurfaceWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getHandle() {
        return handle;
    }

    @Override
    public long getSurfaceHandle() {
        return handle;
    }

    /**
     * Gives the handle back through the pool rather than releasing the COM reference directly.
     * release, releaseSurface, releaseTarget and releaseBuffer all behave this way.
     */
    @Override
    public void release() {
        if(handle != 0L) {
            this.pool.releaseHandle( handle );
            handle = 0L;
        }
    }

    @Override
    public int getSurfaceHeight() {
        return height;
    }

    @Override
    public int getTargetWidth() {
        return width;
    }

    /**
     * Releases the COM reference itself, then hands this object to the pool. recycleTarget runs
     * even when the handle was already 0.
     */
    @Override
    public void dispose() {
        if(handle != 0L) {
            IUnknown.Release( handle );
            handle = 0L;
        }

        pool.recycleTarget( this);
    }

    @Override
    public void destroy() {
        if(handle != 0L) {
            IUnknown.Release( handle );
            handle = 0L;
        }

        pool.recycleTarget( this);
    }

    @Override
    public int getTargetHeight() {
        return height;
    }

    @Override
    public int getBufferHeight() {
        return height;
    }

    @Override
    public void discard() {
        if(handle != 0L) {
            IUnknown.Release( handle );
            handle = 0L;
        }

        pool.recycleTarget( this);
    }

    /**
     * Returns the handle to the pool if no release ran. After any release the handle is 0 and this
     * call does nothing.
     */
    @Override
    protected void finalize() {
        this.release();
    }

    RenderTarget4(RenderDevice pool, TextureFormat format, VolumeUsage usage, int width, int height, int multisampleType) {
        this.pool = pool;
        this.width = width;
        this.height = height;
        this.format = format;
        this.usage = usage;
        // The handle is created before registerTarget runs, so the pool never sees this target
        // without one.
        this.handle = IDirect3DDevice.CreateRenderTarget(this.pool.device, width, height, RenderDevice.computeUsageFlags(this.format, this.usage), 0 + multisampleType, 0, false);
        this.pool.registerTarget(this);
    }

    void releaseOnEvict() {
        this.release();
    }

    void releaseOnReset() {
        this.release();
    }

    void releaseOnClose() {
        this.release();
    }

    @Override
    public void releaseAndRecycle() {
        if(handle != 0L) {
            IUnknown.Release( handle );
            handle = 0L;
        }

        pool.recycleTarget( this);
    }

    @Override
    public long getTargetHandle() {
        return handle;
    }

    @Override
    public void releaseSurface() {
        if(handle != 0L) {
            this.pool.releaseHandle( handle );
            handle = 0L;
        }
    }

    @Override
    public void releaseTarget() {
        if(handle != 0L) {
            this.pool.releaseHandle( handle );
            handle = 0L;
        }
    }

    @Override
    public void releaseBuffer() {
        if(handle != 0L) {
            this.pool.releaseHandle( handle );
            handle = 0L;
        }
    }
}
