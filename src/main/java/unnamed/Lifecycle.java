/*
 * Combines Positioned's getters with finish, stop, start and reset, which a supertype already
 * declares.
 */
package unnamed;

public interface Lifecycle extends Positioned {

    @Override
    void finish();

    @Override
    void stop();

    @Override
    void start();

    @Override
    void reset();
}
