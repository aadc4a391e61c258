/*
 * Extends Lifecycle with callbacks for each stage of a run and queries for its timing.
 */
package unnamed;

public interface Lifecycle2 extends Lifecycle {
    long getTickCount();

    void onInit();

    void pause();

    void onTick();

    void resume();

    void onDispose();

    long getStartTime();

    void onClose();

    long getEndTime();

    void stop();

    void reset();
}
