/*
 * Stand-in for the native jagdx (Direct3D 9) binding, which is not available here.
 */
package jagdx;

public class IDirect3DCubeTexture extends IUnknown {

    /** Fills a rectangle of one face's mip level from address source; accepted, D3D_OK. */
    public static int Upload(long texture, int face, int level, int x, int y, int width,
            int height, int rowPitch, int flags, long source) {
        return S_OK;
    }
}
