package unnamed;

/**
 * A renderer's pixel mask built from per-row starts and lengths (BaseRenderer.createMask), used to clip masked line
 * drawing and fills.
 */
public abstract class PixelMask {
}
