/*
 * Stand-in for the native jagdx (Direct3D 9) binding, which is not available here.
 * There is no Direct3D device: creating calls hand back fresh numbered handles, state-setting
 * calls accept their arguments and report D3D_OK, and nothing is drawn.
 */
package jagdx;

public class IDirect3DDevice extends IUnknown {

    public static long CreateAdditionalSwapChain(long device, D3DPRESENT_PARAMETERS parameters) {
        return newHandle();
    }

    /**
     * Any index, on every call, gives a new handle; Direct3D 9 returns one object per index and
     * rejects indices past the last.
     */
    public static long GetSwapChain(long device, int index) {
        return newHandle();
    }

    public static long GetDepthStencilSurface(long device) {
        return newHandle();
    }

    public static long GetRenderTarget(long device, int index) {
        return newHandle();
    }

    public static long CreateDepthStencilSurface(long device, int width, int height, int format,
            int multiSampleType, int multiSampleQuality, boolean discard) {
        return newHandle();
    }

    public static long CreateRenderTarget(long device, int width, int height, int format,
            int multiSampleType, int multiSampleQuality, boolean lockable) {
        return newHandle();
    }

    public static long CreateVertexBuffer(long device, int length, int usage, int fvf, int pool) {
        return newHandle();
    }

    public static long CreateVertexDeclaration(long device, long elements) {
        return newHandle();
    }

    public static long CreateCubeTexture(long device, int edgeLength, int levels, int usage,
            int format, int pool) {
        return newHandle();
    }

    public static long CreateVolumeTexture(long device, int width, int height, int depth,
            int levels, int usage, int format, int pool) {
        return newHandle();
    }

    public static int SetRenderTarget(long device, int index, long surface) {
        return S_OK;
    }

    public static int SetDepthStencilSurface(long device, long surface) {
        return S_OK;
    }

    /** Copies a rectangle between surfaces; there are no pixels here, so it only reports D3D_OK. */
    public static int StretchRect(long device, long sourceSurface, int sourceLeft, int sourceTop,
            int sourceRight, int sourceBottom, long destSurface, int destLeft, int destTop,
            int destRight, int destBottom, int filter) {
        return S_OK;
    }
}
