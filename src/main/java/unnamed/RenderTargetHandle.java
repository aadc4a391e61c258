package unnamed;

/**
 * Declares pool-returning and direct release variants separately; implementations decide which
 * does which.
 */
public interface RenderTargetHandle extends EventSource {
    @Override
    void discard();

    @Override
    void destroy();

    void release();

    void releaseTarget();

    long getSurfaceHandle();

    @Override
    void dispose();

    long getHandle();

    @Override
    void releaseAndRecycle();

    void releaseSurface();

    long getTargetHandle();

    void releaseBuffer();
}
