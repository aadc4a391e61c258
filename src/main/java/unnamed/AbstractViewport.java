/*
 * Abstract base for a viewport that owns a RenderContext and three Canvas2 queues, which are
 * created once and never replaced. Subclasses handle resize, move, scroll and lifecycle events,
 * while the layer, mode, controller and counter fields are left for other code to set.
 */
package unnamed;

public abstract class AbstractViewport {
    public final Canvas2 queueA;
    public Stream2 layerA;
    public Stream2 layerB;
    public int counter;
    public final Canvas2 queueB;
    public final Canvas2 queueC = new Canvas2();
    public FlagBoard mode;
    protected RenderContext renderer;
    public VertexBuffer controller;

    public abstract void onResize(int width, int heightv);

    public abstract void onMove(int x, int y);

    AbstractViewport(RenderContext context) {
        queueB = new Canvas2();
        queueA = new Canvas2();
        this.renderer = context;
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onScroll(int x, int y);
}
