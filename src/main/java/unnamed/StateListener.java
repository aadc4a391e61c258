/*
 * Declares thirteen void callbacks, six receiving a RenderState2 and seven taking no arguments,
 * all of which implementers must supply.
 */
package unnamed;

public interface StateListener {
    void attach(RenderState2 state);

    void detach(RenderState2 state);

    void start();

    void stop();

    void pause();

    void resume();

    void insert(RenderState2 state);

    void clearAll();

    void poll();

    void count();

    void remove(RenderState2 state);

    void replace(RenderState2 state);

    void enqueue(RenderState2 state);
}
