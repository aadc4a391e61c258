/*
 * Abstract base for a sound channel that keeps a RenderContext and an active flag and leaves most
 * playback, query and setup operations to subclasses. The concrete defaults here are fixed. The
 * four can* checks defer to isSupported, and isActive, isRunning and isStarted all report the
 * active field. Channel count, stride and block size are 1, offset, latency and position are 0,
 * and flush, update, reset and release do nothing. A subclass changes these results only by
 * overriding them or by setting active.
 */
package unnamed;

public abstract class AbstractSoundChannel {
    protected final RenderContext context;
    /**
     * Package-private and never written in this class; code elsewhere in the package sets it, and
     * three getters here read it.
     */
    boolean active;

    abstract void setVolume(int first, int second);

    abstract boolean isEnabled();

    abstract void setRate(int value);

    abstract boolean isSupported();

    /**
     * canPlay, canLoop, canStream and canQueue all return isSupported, so a subclass that
     * overrides only isSupported switches all four at once.
     */
    boolean canPlay() {
        return isSupported();
    }

    abstract void play();

    abstract void setPan(int first, int second);

    abstract int getVolume();

    abstract void setPitch(int value);

    int getChannelCount() {
        return 1;
    }

    abstract int getPan();

    int getOffset() {
        return 0;
    }

    /**
     * configure, attach and bind take the same six arguments, and any difference between them
     * comes from the subclass.
     */
    abstract void configure(int id, BaseLayer layer, Stream2 input, EventSource events, Stream2 output, boolean flag);

    void flush() {
    }

    abstract boolean isReady();

    abstract boolean isValid();

    abstract boolean isOpen();

    abstract boolean isPlaying();

    abstract boolean isPaused();

    abstract boolean isLooping();

    abstract boolean isMuted();

    abstract boolean isStreaming();

    AbstractSoundChannel(RenderContext context) {
        this.context = context;
    }

    boolean canLoop() {
        return isSupported();
    }

    boolean canStream() {
        return isSupported();
    }

    boolean canQueue() {
        return isSupported();
    }

    abstract void stop();

    abstract void setDelay(int value);

    abstract void pause();

    abstract void attach(int id, BaseLayer layer, Stream2 input, EventSource events, Stream2 output, boolean flag);

    abstract boolean isQueued();

    int getStride() {
        return 1;
    }

    int getBlockSize() {
        return 1;
    }

    abstract void resume();

    abstract int getRate();

    abstract void setRange(int first, int second);

    int getLatency() {
        return 0;
    }

    boolean isActive() {
        return active;
    }

    boolean isRunning() {
        return active;
    }

    void update() {
    }

    abstract boolean isFinished();

    /**
     * This reset is empty, so the byte-taking overload below also does nothing unless a subclass
     * overrides this no-argument form.
     */
    void reset() {
    }

    /** reset under the call form MapRegion uses on the region's sound listeners (the byte is unused). */
    void reset(byte unused) {
        reset();
    }

    boolean isStarted() {
        return active;
    }

    void release() {
    }

    abstract void setPosition(int first, int second);

    abstract void bind(int id, BaseLayer layer, Stream2 input, EventSource events, Stream2 output, boolean flag);

    abstract void setPriority(int value);

    int getPosition() {
        return 0;
    }

    abstract void setLoops(int value);

    abstract boolean isBuffered();

    abstract boolean isIdle();

    abstract boolean isStereo();
}
