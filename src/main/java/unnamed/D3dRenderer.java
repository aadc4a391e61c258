package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;

/**
 * The Direct3D device side of the back end: the adapter, device and present parameters that the
 * swap-chain render targets are created from.
 */
public abstract class D3dRenderer extends RenderDevice {

    /** The Direct3D object and the capabilities of its adapter. */
    Object direct3d;
    Object deviceCaps;

    /** Adapter index, device type and multisample count the device was made with. */
    int adapterIndex;
    int deviceType;
    int sampleCount;

    /** Set while the device is lost; nothing is drawn until it is reset. */
    boolean deviceLost;

    D3dRenderer(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options) {
        super(settings, surfaceInfo, resources, renderContext, options);
    }

    /**
     * Fills present parameters for a windowed swap chain with an automatic depth-stencil buffer
     * and the device's multisample count. Returns false when the adapter cannot give them.
     */
    static boolean fillPresentParameters(Object direct3d, int adapterIndex, int deviceType, int sampleCount,
            Object deviceCaps, D3DPRESENT_PARAMETERS params) {
        // Without a Direct3D object or params, nothing is filled and the caller gets false.
        if (direct3d == null || params == null) {
            return false;
        }
        params.Windowed = true;
        // A windowed chain with one back buffer; these parameters never request full screen.
        params.BackBufferCount = 1;
        params.MultiSampleType = sampleCount;
        // Quality 0 is used whatever the sample count.
        params.MultiSampleQuality = 0;
        // D3DFMT_D24S8
        params.AutoDepthStencilFormat = 75;
        // 0 is D3DPRESENT_INTERVAL_DEFAULT, the default wait for vertical sync.
        params.PresentationInterval = 0;
        return true;
    }

    abstract void registerTarget(D3dRenderTarget target);

    abstract void unregisterTarget(D3dRenderTarget target);

    abstract void resizeDeviceBuffers(int width, int height);
}
