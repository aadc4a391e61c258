/*
 * Implements ResourceProvider by handing back one of four static references, whatever argument is
 * passed: Category.dataStore, BitmapFont.defaultStyle, ItemFactory.sharedPool, or this class's own
 * mappedStore. The index and flag parameters never affect the result. Three static helpers sit
 * alongside: one maps an int to a LevelKind2 constant, one moves a value from a script frame's
 * object stack into a local slot, and one raises every update flag.
 */
package unnamed;

final class DefaultProvider implements ResourceProvider {

    static QueueEntry currentTask;

    /** The shared mapped store handed out for the third, ninth and eleventh slots. */
    static MappedStore mappedStore;

    @Override
    public AbstractCache getSecondByIndex(int index) {
        try {
            // The index is ignored, so every index yields the same store.
            return Category.dataStore;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "x.i(" + ')');
        }
    }

    @Override
    public AbstractCache getTenthA() {
        return Category.dataStore;
    }

    @Override
    public MappedStore getEleventhA() {
        return mappedStore;
    }

    @Override
    public EntryTable getFourthByIndex(int index) {
        try {
            return ItemFactory.sharedPool;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "x.j(" + ')');
        }
    }

    @Override
    public AbstractCache getFifthA() {
        return BitmapFont.defaultStyle;
    }

    @Override
    public AbstractCache getSixthA() {
        return BitmapFont.defaultStyle;
    }

    @Override
    public AbstractCache getSeventhA() {
        return Category.dataStore;
    }

    @Override
    public AbstractCache getFirstByIndex(int index) {
        try {
            return BitmapFont.defaultStyle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "x.z(" + ')');
        }
    }

    @Override
    public MappedStore getNinthA() {
        return mappedStore;
    }

    @Override
    public MappedStore getThirdByFlag(byte flag) {
        try {
            return mappedStore;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "x.t(" + ')');
        }
    }

    @Override
    public EntryTable getEighthA() {
        return ItemFactory.sharedPool;
    }

    @Override
    public EntryTable getTwelfthA() {
        return ItemFactory.sharedPool;
    }

    public static LevelKind2 findByValue(int value, byte dummy) {
        try {
            // NONE is checked before LOW. A value that matches neither scaled id returns null, so
            // callers must handle a missing constant.
            if (value == LevelKind2.NONE.id * -222478839) {
                return LevelKind2.NONE;
            } else {
                return LevelKind2.LOW.id * -222478839 == value ? LevelKind2.LOW : null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "x.z(" + ')');
        }
    }

    static final void storeLocal(ScriptFrame stack, short dummy) {
        try {
            // objSp is adjusted before it is used as an index, so the element read sits at the new
            // stack pointer. It is stored in objectLocals at the slot named by the operand at the
            // current pc.
            stack.objectLocals[stack.intOperands[stack.pc * 2062372493]] = stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "x.ag(" + ')');
        }
    }

    static void enableAllFlags(byte dummy) {
        try {
            // Covers indices 0 through 111. If updateFlags is shorter, the
            // ArrayIndexOutOfBoundsException is wrapped and rethrown, and the earlier flags stay
            // set.
            for (int i = 0; i < 112; ++i) {
                client.updateFlags[i] = true;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "x.kn(" + ')');
        }
    }


}
