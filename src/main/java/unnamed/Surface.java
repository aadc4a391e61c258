package unnamed;

/**
 * Something a renderer can draw into: a canvas surface or an offscreen layer, bound while it is the current target.
 */
public abstract class Surface {

    /**
     * Makes this surface the current target until unbind ends it.
     */
    abstract boolean bind();

    abstract boolean unbind();

    public abstract int getWidth();

    public abstract int getHeight();
}
