/*
 * Stand-in for the native jagdx (Direct3D 9) binding, which is not available here.
 */
package jagdx;

public class IDirect3DVertexBuffer extends IUnknown {

    /** Copies length bytes from address source into the buffer at offset; accepted, D3D_OK. */
    public static int Upload(long buffer, int offset, int length, int flags, long source) {
        return S_OK;
    }

    /** No buffer memory exists to lock: returns a null pointer (0). */
    public static long Lock(long buffer, int offset, int length, int flags) {
        return 0L;
    }

    public static int Unlock(long buffer) {
        return S_OK;
    }
}
