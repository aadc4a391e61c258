/*
 * Wraps one native render target made by IDirect3DDevice.CreateRenderTarget with the given size,
 * format, usage and multisample type, and registers it with its RenderDevice. The Lifecycle2
 * methods free the handle in two ways. Some return it through pool.releaseHandle; the others call
 * IUnknown.Release and then pool.recycleTarget. Every path zeroes handle, so calling one again
 * leaves the native object alone.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class RenderTarget4 implements Lifecycle2 {
    final VolumeUsage usage;
    long handle;
    final TextureFormat format;
    final int width;
    final int height;
    final RenderDevice pool;

    @Override
    public int getWidth() {
        // getX and getY also return width; getDepth, getZone and getTag return height; and the
        // three time getters return handle.
        return width;
    }

    @Override
    public int getX() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTickCount() {
        return handle;
    }

    @Override
    public long getStartTime() {
        return handle;
    }

    @Override
    public void resume() {
        // Only pool.releaseHandle runs here, with no recycleTarget. finalize, onDispose, onClose
        // and the three releaseOn methods all go through this method.
        if(handle != 0L) {
            this.pool.releaseHandle( handle );
            handle = 0L;
        }
    }

    @Override
    public int getDepth() {
        return height;
    }

    @Override
    public int getY() {
        return width;
    }

    @Override
    public void stop() {
        if(handle != 0L) {
            IUnknown.Release( handle );
            handle = 0L;
        }

        // Runs even when handle was already 0, so the pool gets a recycleTarget call on every
        // stop.
        pool.recycleTarget( this);
    }

    @Override
    public void finish() {
        if(handle != 0L) {
            IUnknown.Release( handle );
            handle = 0L;
        }

        pool.recycleTarget( this);
    }

    @Override
    public int getZone() {
        return height;
    }

    @Override
    public int getTag() {
        return height;
    }

    @Override
    public void start() {
        if(handle != 0L) {
            IUnknown.Release( handle );
            handle = 0L;
        }

        pool.recycleTarget( this);
    }

    @Override
    protected void finalize() {
        this.resume();
    }

    RenderTarget4(RenderDevice pool, TextureFormat format, VolumeUsage usage, int width, int height, int multisampleType) {
        this.pool = pool;
        this.width = width;
        this.height = height;
        this.format = format;
        this.usage = usage;
        // Usage flags come from RenderDevice.computeUsageFlags on the format and usage;
        // registerTarget runs only after handle is assigned.
        this.handle = IDirect3DDevice.CreateRenderTarget(this.pool.device, width, height, RenderDevice.computeUsageFlags(this.format, this.usage), 0 + multisampleType, 0, false);
        this.pool.registerTarget(this);
    }

    /** Pool release, as resume (the slots of Lifecycle2 with no body of their own). */
    @Override
    public void onDispose() {
        this.resume();
    }

    @Override
    public void onClose() {
        this.resume();
    }

    void releaseOnEvict() {
        this.resume();
    }

    void releaseOnReset() {
        this.resume();
    }

    void releaseOnClose() {
        this.resume();
    }

    @Override
    public void reset() {
        if(handle != 0L) {
            IUnknown.Release( handle );
            handle = 0L;
        }

        pool.recycleTarget( this);
    }

    @Override
    public long getEndTime() {
        return handle;
    }

    @Override
    public void onInit() {
        if(handle != 0L) {
            this.pool.releaseHandle( handle );
            handle = 0L;
        }
    }

    @Override
    public void pause() {
        if(handle != 0L) {
            this.pool.releaseHandle( handle );
            handle = 0L;
        }
    }

    @Override
    public void onTick() {
        if(handle != 0L) {
            this.pool.releaseHandle( handle );
            handle = 0L;
        }
    }
}
