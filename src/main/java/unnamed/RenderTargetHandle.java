package unnamed;

/**
 * Declares pool-returning and direct release variants separately; implementations decide which
 * does which.
 */
public interface RenderTargetHandle extends EventSource {
    @Override
    void start();

    @Override
    void finish();

    void release();

    void releaseTarget();

    long getSurfaceHandle();

    @Override
    void stop();

    long getHandle();

    @Override
    void reset();

    void releaseSurface();

    long getTargetHandle();

    void releaseBuffer();

    /** Hands the surface back before a device reset (RenderTargetState.flushSurfaces; the colour targets' twin is Lifecycle2.onInit). */
    void flush();
}
