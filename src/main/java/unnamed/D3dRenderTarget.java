/*
 * Presents Direct3D frames for an AWT canvas through a swap chain. With windowed set, the target
 * borrows the device's own swap chain and depth surface; otherwise it creates an additional swap
 * chain plus a depth-stencil surface at its own size. The constructor creates the chain at once.
 * The ensure methods rebuild it whenever the handle is 0. The bind methods make the back buffer
 * and depth surface current and set the dirty flag, so a target released while bound is bound
 * again after it is rebuilt. The release methods free all three handles and unregister from the
 * owner. A resize releases everything, recreates it at the new size, then passes the size up.
 */
package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSwapChain;
import jagdx.IUnknown;

import java.awt.Canvas;

public class D3dRenderTarget extends D3dTargetBase implements PresentSurface
{
    /**
     * Built again on each creation from the canvas: one back buffer of width by height. The object
     * is kept after creation, and the later steps read its multisample fields.
     */
    D3DPRESENT_PARAMETERS presentParams;
    final Canvas canvas;
    /**
     * A swapChain of 0 means the target holds no chain; the ensure methods create one only then,
     * and activate uses the same test.
     */
    long swapChain;
    /**
     * Either the device's own depth surface (windowed) or one made for this target. It is released
     * and zeroed together with the other handles.
     */
    long depthStencilSurface;
    long backBuffer;
    /**
     * Width and height of the back buffer and depth surface; only resize and updateSize change
     * them, and both then rebuild the surfaces.
     */
    int width;
    int height;
    /**
     * Set by activate, bindTarget and bindRenderTarget; cleared by the two restoreDepthStencil
     * methods. While it is true, each ensure method binds the target again after creating it.
     */
    boolean dirty = false;
    final D3dRenderer owner;
    /**
     * Chooses between reusing the device's chain and creating an extra one; the Windowed field of
     * presentParams is set to true in both cases.
     */
    boolean windowed = false;
    
    /**
     * Releases the back buffer, then the depth surface, then the chain, zeroing each so that a
     * second call skips all three and only calls unregisterTarget again. releaseBuffers,
     * releaseSurfaces and releaseTargets take the same steps.
     */
    void releaseDeviceObjects() {
        if (this.backBuffer != 0L) {
            IUnknown.Release(this.backBuffer);
            this.backBuffer = 0L;
        }
        if (this.depthStencilSurface != 0L) {
            IUnknown.Release(this.depthStencilSurface);
            this.depthStencilSurface = 0L;
        }
        if (this.swapChain != 0L) {
            IUnknown.Release(this.swapChain);
            this.swapChain = 0L;
        }
        this.owner.unregisterTarget(this);
    }
    
    @Override
    public int presentAndWait(final int offsetX, final int offsetY) {
        return IDirect3DSwapChain.Present(this.swapChain, 0);
    }
    
    @Override
    public int presentNow(final int offsetX, final int offsetY) {
        return IDirect3DSwapChain.Present(this.swapChain, 0);
    }
    
    @Override
    public int getHeight() {
        return this.height;
    }
    
    @Override
    protected void finalize() throws Throwable {
        // Frees the native handles when the object is collected, if they were not released before.
        this.releaseSurfaces();
        super.finalize();
    }
    
    @Override
    boolean restoreDepthStencil() {
        // Clears dirty, so the next ensure call will not bind this target again, and detaches the
        // depth surface by setting 0 on the device. The result comes from jagdx.z.i applied to the
        // call's code.
        this.dirty = false;
        return jagdx.z.i(IDirect3DDevice.SetDepthStencilSurface(this.owner.device, 0L));
    }
    
    @Override
    public int presentDefault() {
        return IDirect3DSwapChain.Present(this.swapChain, 0);
    }
    
    @Override
    public int presentFrame(final int offsetX, final int offsetY) {
        return IDirect3DSwapChain.Present(this.swapChain, 0);
    }
    
    @Override
    boolean restoreDepthStencilNow() {
        this.dirty = false;
        return jagdx.z.i(IDirect3DDevice.SetDepthStencilSurface(this.owner.device, 0L));
    }
    
    @Override
    public void releaseBuffers() {
        if (this.backBuffer != 0L) {
            IUnknown.Release(this.backBuffer);
            this.backBuffer = 0L;
        }
        if (this.depthStencilSurface != 0L) {
            IUnknown.Release(this.depthStencilSurface);
            this.depthStencilSurface = 0L;
        }
        if (this.swapChain != 0L) {
            IUnknown.Release(this.swapChain);
            this.swapChain = 0L;
        }
        this.owner.unregisterTarget(this);
    }
    
    void releaseSurfaces() {
        if (this.backBuffer != 0L) {
            IUnknown.Release(this.backBuffer);
            this.backBuffer = 0L;
        }
        if (this.depthStencilSurface != 0L) {
            IUnknown.Release(this.depthStencilSurface);
            this.depthStencilSurface = 0L;
        }
        if (this.swapChain != 0L) {
            IUnknown.Release(this.swapChain);
            this.swapChain = 0L;
        }
        this.owner.unregisterTarget(this);
    }
    
    D3dRenderTarget(final D3dRenderer owner, final Canvas canvas, final int width, final int height, final boolean windowed) {
        super(owner);
        this.canvas = canvas;
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.windowed = windowed;
        // dirty starts false, so this first creation only builds and registers the chain; it does
        // not bind it.
        this.ensureSwapChain();
    }
    
    @Override
    public int getHeightPx() {
        return this.height;
    }
    
    @Override
    public int getHeightCopy() {
        return this.height;
    }
    
    @Override
    public void ensureCreated() {
        // Same steps as ensureSwapChain.
        if (this.swapChain == 0L) {
            (this.presentParams = new D3DPRESENT_PARAMETERS(this.canvas)).Windowed = true;
            this.presentParams.BackBufferCount = 1;
            // D3DPRESENT_INTERVAL_IMMEDIATE
            this.presentParams.PresentationInterval = Integer.MIN_VALUE;
            this.presentParams.BackBufferWidth = this.width;
            this.presentParams.BackBufferHeight = this.height;
            if (this.windowed) {
                // reuse the device's own swap chain and depth buffer
                this.swapChain = IDirect3DDevice.GetSwapChain(this.owner.device, 0);
                this.backBuffer = IDirect3DSwapChain.GetBackBuffer(this.swapChain, 0, 0);
                this.depthStencilSurface = IDirect3DDevice.GetDepthStencilSurface(this.owner.device);
            }
            else {
                // Fills the rest of presentParams from the owner's adapter, device type, sample
                // count and caps. If that returns false, a RuntimeException is thrown before
                // anything is created or registered.
                if (!D3dRenderer.fillPresentParameters(this.owner.direct3d, this.owner.adapterIndex, this.owner.deviceType, this.owner.sampleCount, this.owner.deviceCaps, this.presentParams)) {
                    throw new RuntimeException();
                }
                // The depth format left in presentParams is used as the format of the separate
                // depth surface.
                final int antialiasingQuality = this.presentParams.AutoDepthStencilFormat;
                this.swapChain = IDirect3DDevice.CreateAdditionalSwapChain(this.owner.device, this.presentParams);
                this.backBuffer = IDirect3DSwapChain.GetBackBuffer(this.swapChain, 0, 0);
                // The depth surface gets the back buffer's size and the same multisample type and
                // quality, so the two can be bound together in activate.
                this.depthStencilSurface = IDirect3DDevice.CreateDepthStencilSurface(this.owner.device, this.width, this.height, antialiasingQuality, this.presentParams.MultiSampleType, this.presentParams.MultiSampleQuality, false);
            }
            // Pairs with unregisterTarget in each release method.
            this.owner.registerTarget(this);
        }
        // Binds again a target that was bound before its chain was released. activate only calls
        // back here while swapChain is 0, and the handle was assigned above, so this does not
        // loop.
        if (this.dirty) {
            this.activate();
        }
    }
    
    @Override
    public boolean activate() {
        // Set before any check, so even a failed bind leaves the target marked for rebinding at
        // the next ensure call.
        this.dirty = true;
        if (this.swapChain == 0L) {
            // While the owner's device is lost, no chain is created and the call returns false;
            // dirty stays set, so a later ensure call binds it.
            if (this.owner.deviceLost) {
                return false;
            }
            this.ensureSwapChain();
        }
        // If jagdx.z.z reports true for the SetRenderTarget result, this returns false before the
        // depth surface is changed.
        if (jagdx.z.z(IDirect3DDevice.SetRenderTarget(this.owner.device, 0, this.backBuffer))) {
            return false;
        }
        if (jagdx.z.z(IDirect3DDevice.SetDepthStencilSurface(this.owner.device, this.depthStencilSurface))) {
            return false;
        }
        // The base step runs only after both the render target and the depth surface were set.
        return super.activate();
    }
    
    @Override
    void resize(final int width, final int height) {
        this.releaseBuffers();
        this.width = width;
        this.height = height;
        if (this.windowed) {
            this.owner.resizeDeviceBuffers(this.width, this.height);
        }
        // Also binds again if dirty, so a bound target stays bound across the resize.
        this.ensureSwapChain();
        super.updateSize(width, height);
    }
    
    @Override
    public void releaseTargets() {
        if (this.backBuffer != 0L) {
            IUnknown.Release(this.backBuffer);
            this.backBuffer = 0L;
        }
        if (this.depthStencilSurface != 0L) {
            IUnknown.Release(this.depthStencilSurface);
            this.depthStencilSurface = 0L;
        }
        if (this.swapChain != 0L) {
            IUnknown.Release(this.swapChain);
            this.swapChain = 0L;
        }
        this.owner.unregisterTarget(this);
    }
    
    @Override
    public int getWidth() {
        return this.width;
    }
    
    @Override
    public boolean bindTarget() {
        this.dirty = true;
        if (this.swapChain == 0L) {
            if (this.owner.deviceLost) {
                return false;
            }
            this.ensureSwapChain();
        }
        if (jagdx.z.z(IDirect3DDevice.SetRenderTarget(this.owner.device, 0, this.backBuffer))) {
            return false;
        }
        if (jagdx.z.z(IDirect3DDevice.SetDepthStencilSurface(this.owner.device, this.depthStencilSurface))) {
            return false;
        }
        return super.activate();
    }
    
    @Override
    public boolean bindRenderTarget() {
        this.dirty = true;
        if (this.swapChain == 0L) {
            if (this.owner.deviceLost) {
                return false;
            }
            this.ensureSwapChain();
        }
        if (jagdx.z.z(IDirect3DDevice.SetRenderTarget(this.owner.device, 0, this.backBuffer))) {
            return false;
        }
        if (jagdx.z.z(IDirect3DDevice.SetDepthStencilSurface(this.owner.device, this.depthStencilSurface))) {
            return false;
        }
        return super.activate();
    }
    
    @Override
    public int presentCurrent() {
        return IDirect3DSwapChain.Present(this.swapChain, 0);
    }
    
    @Override
    public void ensureSwapChain() {
        if (this.swapChain == 0L) {
            (this.presentParams = new D3DPRESENT_PARAMETERS(this.canvas)).Windowed = true;
            this.presentParams.BackBufferCount = 1;
            // D3DPRESENT_INTERVAL_IMMEDIATE
            this.presentParams.PresentationInterval = Integer.MIN_VALUE;
            this.presentParams.BackBufferWidth = this.width;
            this.presentParams.BackBufferHeight = this.height;
            if (this.windowed) {
                // reuse the device's own swap chain and depth buffer
                this.swapChain = IDirect3DDevice.GetSwapChain(this.owner.device, 0);
                this.backBuffer = IDirect3DSwapChain.GetBackBuffer(this.swapChain, 0, 0);
                this.depthStencilSurface = IDirect3DDevice.GetDepthStencilSurface(this.owner.device);
            }
            else {
                if (!D3dRenderer.fillPresentParameters(this.owner.direct3d, this.owner.adapterIndex, this.owner.deviceType, this.owner.sampleCount, this.owner.deviceCaps, this.presentParams)) {
                    throw new RuntimeException();
                }
                final int antialiasingQuality = this.presentParams.AutoDepthStencilFormat;
                this.swapChain = IDirect3DDevice.CreateAdditionalSwapChain(this.owner.device, this.presentParams);
                this.backBuffer = IDirect3DSwapChain.GetBackBuffer(this.swapChain, 0, 0);
                this.depthStencilSurface = IDirect3DDevice.CreateDepthStencilSurface(this.owner.device, this.width, this.height, antialiasingQuality, this.presentParams.MultiSampleType, this.presentParams.MultiSampleQuality, false);
            }
            this.owner.registerTarget(this);
        }
        if (this.dirty) {
            this.activate();
        }
    }
    
    @Override
    public int presentToWindow(final int offsetX, final int offsetY) {
        return IDirect3DSwapChain.Present(this.swapChain, 0);
    }
    
    @Override
    public int presentSwap(final int offsetX, final int offsetY) {
        return IDirect3DSwapChain.Present(this.swapChain, 0);
    }
    
    @Override
    public int getWidthPx() {
        return this.width;
    }
    
    /**
     * Releases the native handles, then runs the inherited finalize; disposeSurfaces and
     * disposeTarget do the same.
     */
    void disposeGraphics() throws Throwable {
        this.releaseSurfaces();
        super.finalize();
    }
    
    void disposeSurfaces() throws Throwable {
        this.releaseSurfaces();
        super.finalize();
    }
    
    void disposeTarget() throws Throwable {
        this.releaseSurfaces();
        super.finalize();
    }
    
    @Override
    public void ensureResources() {
        if (this.swapChain == 0L) {
            (this.presentParams = new D3DPRESENT_PARAMETERS(this.canvas)).Windowed = true;
            this.presentParams.BackBufferCount = 1;
            // D3DPRESENT_INTERVAL_IMMEDIATE
            this.presentParams.PresentationInterval = Integer.MIN_VALUE;
            this.presentParams.BackBufferWidth = this.width;
            this.presentParams.BackBufferHeight = this.height;
            if (this.windowed) {
                // reuse the device's own swap chain and depth buffer
                this.swapChain = IDirect3DDevice.GetSwapChain(this.owner.device, 0);
                this.backBuffer = IDirect3DSwapChain.GetBackBuffer(this.swapChain, 0, 0);
                this.depthStencilSurface = IDirect3DDevice.GetDepthStencilSurface(this.owner.device);
            }
            else {
                if (!D3dRenderer.fillPresentParameters(this.owner.direct3d, this.owner.adapterIndex, this.owner.deviceType, this.owner.sampleCount, this.owner.deviceCaps, this.presentParams)) {
                    throw new RuntimeException();
                }
                final int antialiasingQuality = this.presentParams.AutoDepthStencilFormat;
                this.swapChain = IDirect3DDevice.CreateAdditionalSwapChain(this.owner.device, this.presentParams);
                this.backBuffer = IDirect3DSwapChain.GetBackBuffer(this.swapChain, 0, 0);
                this.depthStencilSurface = IDirect3DDevice.CreateDepthStencilSurface(this.owner.device, this.width, this.height, antialiasingQuality, this.presentParams.MultiSampleType, this.presentParams.MultiSampleQuality, false);
            }
            this.owner.registerTarget(this);
        }
        if (this.dirty) {
            this.activate();
        }
    }
    
    @Override
    public int getWidthSize() {
        return this.width;
    }
    
    @Override
    public void ensureTarget() {
        if (this.swapChain == 0L) {
            (this.presentParams = new D3DPRESENT_PARAMETERS(this.canvas)).Windowed = true;
            this.presentParams.BackBufferCount = 1;
            // D3DPRESENT_INTERVAL_IMMEDIATE
            this.presentParams.PresentationInterval = Integer.MIN_VALUE;
            this.presentParams.BackBufferWidth = this.width;
            this.presentParams.BackBufferHeight = this.height;
            if (this.windowed) {
                // reuse the device's own swap chain and depth buffer
                this.swapChain = IDirect3DDevice.GetSwapChain(this.owner.device, 0);
                this.backBuffer = IDirect3DSwapChain.GetBackBuffer(this.swapChain, 0, 0);
                this.depthStencilSurface = IDirect3DDevice.GetDepthStencilSurface(this.owner.device);
            }
            else {
                if (!D3dRenderer.fillPresentParameters(this.owner.direct3d, this.owner.adapterIndex, this.owner.deviceType, this.owner.sampleCount, this.owner.deviceCaps, this.presentParams)) {
                    throw new RuntimeException();
                }
                final int antialiasingQuality = this.presentParams.AutoDepthStencilFormat;
                this.swapChain = IDirect3DDevice.CreateAdditionalSwapChain(this.owner.device, this.presentParams);
                this.backBuffer = IDirect3DSwapChain.GetBackBuffer(this.swapChain, 0, 0);
                this.depthStencilSurface = IDirect3DDevice.CreateDepthStencilSurface(this.owner.device, this.width, this.height, antialiasingQuality, this.presentParams.MultiSampleType, this.presentParams.MultiSampleQuality, false);
            }
            this.owner.registerTarget(this);
        }
        if (this.dirty) {
            this.activate();
        }
    }
    
    @Override
    void updateSize(final int width, final int height) {
        this.releaseBuffers();
        this.width = width;
        this.height = height;
        if (this.windowed) {
            this.owner.resizeDeviceBuffers(this.width, this.height);
        }
        this.ensureSwapChain();
        super.updateSize(width, height);
    }
    /**
     * BaseLayer's bind: makes this swap chain the render destination, which is what activate does
     * (render target and depth surface set, then the base step).
     */
    @Override
    boolean bind() {
        return this.activate();
    }

    /**
     * A swap-chain target draws into its own back buffer and depth surface, so it takes no colour
     * attachment (as the software canvas target RasterBufferImpl).
     */
    @Override
    public void attachColor(final int index, final Lifecycle target) {
        throw new IllegalStateException();
    }

    /** Nor a depth attachment: the depth surface is the one made with the swap chain. */
    @Override
    public void attachDepth(final EventSource target) {
        throw new IllegalStateException();
    }

    /**
     * Copies a block of the back buffer to the bound render target, the copy the other Direct3D
     * layer (RenderTargetState.blitRect) makes from its first colour target: colours only.
     */
    @Override
    public void renderLayer(final int srcX, final int srcY, final int copyWidth, final int rows, final int dstX, final int dstY, final boolean copyColors, final boolean copyDepths) {
        if (copyColors) {
            final long target = IDirect3DDevice.GetRenderTarget(this.owner.device, 0);
            IDirect3DDevice.StretchRect(this.owner.device, this.backBuffer, srcX, srcY, copyWidth, rows, target, dstX, dstY, copyWidth, rows, 0);
            IUnknown.Release(target);
        }
    }

    /** The target can be drawn into while its swap chain is held (0 = not held). */
    @Override
    public boolean isReady() {
        return this.swapChain != 0L;
    }

    /** Releases what the target holds: its back buffer, depth surface and swap chain. */
    @Override
    public void reset() {
        this.releaseBuffers();
    }
}
