/*
 * Declares the lifecycle, drawing and event callbacks an implementation must supply. No call order
 * is fixed here; update, drawLoading, drawFrame, paint, drawOverlay and drawBackground receive a
 * java.awt.Graphics, and only attach, bindApplet, supplyApplet and releaseApplet receive the
 * Applet.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

public interface AppletLifecycle {

    void prepare();

    void update(Graphics graphics);

    void start();

    void stop();

    void destroy();

    void attach(Applet applet);

    void onResize();

    void bindApplet(Applet applet);

    void drawLoading(Graphics graphics);

    void releaseApplet(Applet applet);

    void drawFrame(Graphics graphics);

    void onFocusGained();

    void onFocusLost();

    void onShow();

    void onHide();

    void paint(Graphics graphics);

    void onPause();

    void drawOverlay(Graphics graphics);

    void init();

    void drawBackground(Graphics graphics);

    void tick();

    void flushState();

    void supplyApplet(Applet applet);

    void unload();

    void finishLoad();
}
