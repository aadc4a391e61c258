package unnamed;

/**
 * Each playback call runs the base class step first and then forwards to the delegate, which every
 * method casts to GameContext, so the delegate must be a GameContext or the call throws
 * ClassCastException.
 */
public class PlaybackController extends WorldState {

    public static Sprite sharedPool;

    public void setLevel(int level) {
        ((GameContext) delegate).applyValue(level, 1128730246);
    }

    /**
     * The second argument is ignored; the flag goes to the delegate before the base stop runs.
     */
    public void setEnabledDeferred(boolean enabled, int unused) {
        try {
            ((GameContext) delegate).setEnabled(enabled, (byte) 119);
            super.stop(1400631494);
        } catch (RuntimeException e) {
            // Failures are rethrown wrapped with a fixed tag naming this method, so the original
            // exception is carried rather than swallowed.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.as(").append(')').toString());
        }
    }

    public void setActive(boolean enabled) { ((GameContext) delegate).setEnabled(enabled, (byte) 25); super.stop(1400631494); }

    @Override
    public void stop(int unused) { try { super.stop(1400631494); ((GameContext) delegate).stop(1954907087); } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.s(").append(')').toString()); } }

    @Override
    public void seek(int position, int unused) { try { super.seek(position, -1420816073); ((GameContext) delegate).seek(position, (byte) 11); } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.d(").append(')').toString()); } }

    @Override
    public void pause(int unused) { try { super.pause(616347407); ((GameContext) delegate).pause(624106981); } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.o(").append(')').toString()); } }

    @Override
    public void halt() { super.stop(1400631494); ((GameContext) delegate).stop(-79378444); }

    @Override
    public void rewind() { super.stop(1400631494); ((GameContext) delegate).stop(-584246311); }

    @Override
    public void skip(int position) { super.seek(position, -1430641137); ((GameContext) delegate).seek(position, (byte) 11); }

    public void setRange(int range, int unused) { try { ((GameContext) delegate).applyValue(range, 1388472739); } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, new StringBuilder().append("alw.az(").append(')').toString()); } }

    @Override
    public void mute() { super.pause(1995587130); ((GameContext) delegate).pause(-782056222); }

    @Override
    public void unpause() { super.pause(-846431015); ((GameContext) delegate).pause(457762278); }

    @Override
    public void resume() { super.pause(1405285029); ((GameContext) delegate).pause(-1126653080); }

    @Override
    public void close() { super.pause(1879510282); ((GameContext) delegate).pause(269779645); }

    @Override
    public void open() { super.pause(1618185061); ((GameContext) delegate).pause(551896874); }

    /**
     * Like setActive, this changes the delegate flag and then stops the base, so toggling also
     * stops playback.
     */
    public void setMuted(boolean enabled) { ((GameContext) delegate).setEnabled(enabled, (byte) 27); super.stop(1400631494); }

    public void setLooping(boolean enabled) { ((GameContext) delegate).setEnabled(enabled, (byte) 106); super.stop(1400631494); }

    public void setGain(int gain) { ((GameContext) delegate).applyValue(gain, 831869741); }

    public void setRate(int rate) { ((GameContext) delegate).applyValue(rate, 1300510); }

    public void setDepth(int depth) { ((GameContext) delegate).applyValue(depth, -159286836); }

    public void setOffset(int offset) { ((GameContext) delegate).applyValue(offset, -291494358); }

    public PlaybackController(ClientFlags flags, Archive loader, boolean enabled, Buffer buffer, Buffer factoryBuffer) {
        // The boolean and the second buffer are used only to build the item factory; the base gets
        // a fixed 64 and the default kind.
        super(flags, loader, buffer, ControllerKind.DEFAULT, 64, new ItemFactory(enabled, factoryBuffer, loader, flags));
    }
}
