package unnamed;

/**
 * The drawing surface a renderer keeps for one AWT canvas; bound while that canvas is the render target.
 * It is a layer too, so a toolkit may push it like any other layer.
 */
public abstract class CanvasView extends BaseLayer {

    abstract boolean bind();

    abstract boolean unbind();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Resizes the surface to the canvas's new size. */
    void resize(int width, int height) {
        // Both resize and setDimensionsQuiet forward to setDimensions unchanged, so a subclass
        // overrides that one only.
        setDimensions(width, height);
    }

    /** Reallocates the surface's storage for width x height when the size changed. */
    abstract void setDimensions(int width, int height);

    void setDimensionsQuiet(int width, int height) {
        setDimensions(width, height);
    }

    abstract void free();
}
