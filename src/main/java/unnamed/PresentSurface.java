package unnamed;

/**
 * A surface that presents its back buffer to a window (a Direct3D swap chain).
 */
public interface PresentSurface {
}
