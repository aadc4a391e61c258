/*
 * Stand-in for the native jagdx (Direct3D 9) binding, which is not available here.
 */
package jagdx;

public class IDirect3DVolumeTexture extends IUnknown {

    /** Fills a box of one mip level from address source; accepted, D3D_OK. */
    public static int Upload(long texture, int level, int x, int y, int z, int width, int height,
            int depth, int rowPitch, int slicePitch, long source) {
        return S_OK;
    }
}
