package unnamed;

/**
 * A surface that presents its back buffer to a window (a Direct3D swap chain).
 */
public interface PresentSurface {

    /** Presents the back buffer at the offset and waits; returns the device result code. */
    int presentAndWait(int offsetX, int offsetY);

    /** Presents the back buffer at the offset at once; returns the device result code. */
    int presentNow(int offsetX, int offsetY);

    /** Presents at offset (0, 0). */
    int presentDefault();

    /** Presents the back buffer at the offset; returns the device result code. */
    int presentFrame(int offsetX, int offsetY);

    /** Presents at the current offset. */
    int presentCurrent();

    /** Presents to the window at the offset. */
    int presentToWindow(int offsetX, int offsetY);

    /** Presents by swapping at the offset. */
    int presentSwap(int offsetX, int offsetY);

    /** Releases the swap chain buffers. */
    void releaseBuffers();

    /** Releases the render targets. */
    void releaseTargets();

    /** Creates the swap chain and targets when missing. */
    void ensureCreated();

    /** Creates the swap chain when missing. */
    void ensureSwapChain();

    /** Creates the device resources when missing. */
    void ensureResources();

    /** Creates the render target when missing. */
    void ensureTarget();

    /** Makes this surface the render target. */
    boolean activate();

    /** Binds the target. */
    boolean bindTarget();

    /** Binds the render target. */
    boolean bindRenderTarget();

    /** Back buffer height. */
    int getHeightPx();

    /** Back buffer height. */
    int getHeightCopy();

    /** Back buffer width. */
    int getWidthPx();

    /** Back buffer width. */
    int getWidthSize();
}
