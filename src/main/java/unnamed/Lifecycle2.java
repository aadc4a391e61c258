package unnamed;

/**
 * Lifecycle with added pause, resume, stop, reset and timing queries.
 */
public interface Lifecycle2 extends Lifecycle {
    long getTickCount();

    @Override
    void onInit();

    void pause();

    @Override
    void onTick();

    void resume();

    @Override
    void onDispose();

    long getStartTime();

    @Override
    void onClose();

    long getEndTime();

    void stop();

    void reset();
}
