/*
 * Stand-in for the native jagdx (Direct3D 9) binding, which is not available here.
 */
package jagdx;

public class IDirect3DSwapChain extends IUnknown {

    /** Nothing to show; reports D3D_OK. */
    public static int Present(long swapChain, int flags) {
        return S_OK;
    }

    public static long GetBackBuffer(long swapChain, int index, int type) {
        return newHandle();
    }
}
