package unnamed;

/**
 * The drawing surface a renderer keeps for one AWT canvas; bound while that canvas is the render target.
 */
public abstract class CanvasView extends Surface {

    abstract boolean bind();

    abstract boolean unbind();

    public abstract int getWidth();

    public abstract int getHeight();

    abstract void resize(int width, int height);

    abstract void free();
}
