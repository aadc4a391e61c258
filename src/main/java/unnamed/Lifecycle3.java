/*
 * Four lifecycle callbacks with no call order enforced here; VertexBuffer and FlagBoard both take
 * them on.
 */
package unnamed;

public interface Lifecycle3 {
    void reset();

    void stop();

    void start();

    void finish();
}
