/*
 * Keeps one mode setting in the inherited value field, written as state * -1671713597 and read
 * back as 792945643 * value. The four setter overrides all store the given state that way and
 * ignore their other arguments. The four clamp methods replace any read state below 0, above 5 or
 * equal to 2 with defaultValue, which is 0. firstState, lastState and defaultValue give 0, while
 * getIndex and secondState give 1. pushStateValue is a script operation that puts a ColorTable's
 * offsetY on a frame's int stack.
 */
package unnamed;

public class ModeSelector extends SettingBase {

    /**
     * The states that survive clamping are 0, 1, 3, 4 and 5; 2 is rejected even though it lies
     * inside that range.
     */
    public static final int STATE_FOURTH = 4;
    public static final int STATE_NONE = 0;
    static final int STATE_SECOND = 2;
    public static final int STATE_FIRST = 1;
    public static final int STATE_FIFTH = 5;
    public static final int STATE_THIRD = 3;

    /** The media client the console's setmediastream command resets (a stand-in, see stubs/unnamed/MediaClient). */
    static MediaClient mediaClient = new MediaClient();

    @Override
    void setStateIndex(int index) {
        value = -1671713597 * index;
    }
    public ModeSelector(int state, GameSession session) {
        super(state, session);
        try  {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aka.<init>(" + ')');
        }
    }

    public void clampState(int state) {
        try  {
            // For example, a read state of 2 or 7 is replaced by defaultValue() 0, stored as 0 *
            // -1671713597 = 0, while a read state of 3 stays as it is.
            if (792945643 * value < STATE_NONE || value * 792945643 > STATE_FIFTH || STATE_SECOND == 792945643 * value) {
                value = defaultValue((short) -10767) * -1671713597;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aka.y(" + ')');
        }
    }

    @Override
    int defaultValue(short value) {
        try  {
            // This is the fallback for every clamp method, whatever short argument it is passed.
            return STATE_NONE;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aka.z(" + ')');
        }
    }
    @Override
    int getIndex(int primary, int secondary) {
        try  {
            return STATE_FIRST;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aka.i(" + ')');
        }
    }
    @Override
    void setState(int state) {
        value = -1671713597 * state;
    }

    public int getState(byte flag) {
        try  {
            return 792945643 * value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aka.r(" + ')');
        }
    }
    @Override
    int firstState() {
        return STATE_NONE;
    }

    @Override
    int lastState() {
        return STATE_NONE;
    }

    public void validateState() {
            if (792945643 * value < STATE_NONE || value * 792945643 > STATE_FIFTH || STATE_SECOND == 792945643 * value) {
            value = (defaultValue((short) 9011) * -1671713597);
        }
    }
    @Override
    void setValueWithFlag(int state, int arg) {
        try  {
            value = -1671713597 * state;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aka.j(" + ')');
        }
    }
    @Override
    int secondState(int index) {
        return STATE_FIRST;
    }
    public ModeSelector(GameSession session) {
        super(session);
        try  {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aka.<init>(" + ')');
        }
    }
    @Override
    void setStateAlt(int state) {
        value = -1671713597 * state;
    }

    public void normalizeState() {
            if (792945643 * value < STATE_NONE || value * 792945643 > STATE_FIFTH || STATE_SECOND == 792945643 * value) {
            value = (defaultValue((short) 12931) * -1671713597);
        }
    }

    public void normalizeStateAlt() {
            if (792945643 * value < STATE_NONE || value * 792945643 > STATE_FIFTH || STATE_SECOND == 792945643 * value) {
            value = (defaultValue((short) -12261) * -1671713597);
        }
    }

    public int getStateIndex() {
        return 792945643 * value;
    }

    static final void pushStateValue(ScriptFrame frame, byte flag) {
        try  {
            // useSecondary decides which block's currentFile is read.
            ColorTable colorTable = (frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock).currentFile;
            // intStackSize grows first, and the slot just under its new size (intStackSize *
            // -524809437) takes offsetY * -779913151, so the value becomes the new stack top.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = colorTable.offsetY * -779913151;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aka.qh(" + ')');
        }
    }
}
