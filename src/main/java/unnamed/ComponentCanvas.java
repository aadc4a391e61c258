/*
 * Wraps a single AWT Component in a Canvas and hands all painting to it. The paint and update
 * overrides forward to the wrapped component's paint and update. They rethrow any RuntimeException
 * through ExceptionWrapper with a label. The extra public paint methods make the same call without
 * that wrapping.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class ComponentCanvas extends Canvas {

    /**
     * Set once by the constructor; every method dereferences it, so a null component fails on the
     * first paint or update.
     */
    Component component;
    static int instanceCount;

    public final void paintChild(Graphics graphics) {
        this.component.paint(graphics);
    }

    /**
     * Forwards to the component's own update instead of Canvas's default update.
     */
    @Override
    public final void update(Graphics graphics) {
        try {
            this.component.update(graphics);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqh.update(" + ')');
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        try {
            this.component.paint(graphics);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqh.paint(" + ')');
        }
    }

    public final void updateComponent(Graphics graphics) {
        this.component.update(graphics);
    }

    public final void paintNow(Graphics graphics) {
        this.component.paint(graphics);
    }

    public final void paintSecondary(Graphics graphics) {
        this.component.paint(graphics);
    }

    /**
     * Package-private, so only code in this package can create the wrapper.
     */
    ComponentCanvas(Component component) {
        super();
        try {
            this.component = component;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqh.<init>(" + ')');
        }
    }
}
