/*
 * Base for definitions that carry a bit-flag word, with a few static hooks used elsewhere. The
 * flag tests read flags through the same multiplier and check one of four bits, FLAG_A to FLAG_D
 * (1, 2, 4, 8). Several methods are alternate names for the same bit, so changing how one bit is
 * set affects every alias for it. Two static script helpers also sit here: one sets map viewport
 * offsets and one pushes a friend's names.
 */
package unnamed;

public abstract class DefinitionBase {
    int state;

    public static StoreAdapter storeAdapter;

    public static Palette palette;

    /**
     * The accessor of the Constants2.KEY_DEFINITION variable domain, which CommandType.runScriptLoop registers in
     * each frame's property map. Nothing in this tree assigns it yet.
     */
    static PropertyAccessor cgRef;

    /**
     * The accessor of the Constants2.KEY_MODEL variable domain, which CommandType.runScriptLoop registers in each
     * frame's property map beside cgRef: the domain's values (Constants3.current, the saved ones loaded), set by the
     * loading's TYPE_13 step.
     */
    static PropertyAccessor modelRef;
    static final int FLAG_A = 1;
    public int flags;
    public int data;

    static final int FLAG_B = 2;

    static final int FLAG_C = 4;
    static final int FLAG_D = 8;

    public boolean isFlagAByInt(int ignored) {
        try {
            return 0 != (flags * -1913979097 & FLAG_A);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vf.z(" + ')');
        }
    }

    /** The same test as isFlagAByInt (the world list sorts on it). */
    public boolean hasFlagA(int ignored) {
        return isFlagAByInt(ignored);
    }

    /** The same test as isFlagBByte. */
    public boolean hasFlagB(byte ignored) {
        return isFlagBByte(ignored);
    }

    /** The same test as isFlagCByInt. */
    public boolean hasFlagC(int ignored) {
        return isFlagCByInt(ignored);
    }

    /** The same test as isFlagDByInt. */
    public boolean hasFlagD(int ignored) {
        return isFlagDByInt(ignored);
    }

    DefinitionBase() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vf.<init>(" + ')');
        }

    }

    public boolean isFlagBByte(byte ignored) {
        try {
            return 0 != (flags * -1913979097 & FLAG_B);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vf.i(" + ')');
        }
    }

    public boolean isFlagCByInt(int ignored) {
        try {
            return 0 != (flags * -1913979097 & FLAG_C);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vf.t(" + ')');
        }
    }

    public boolean isFlagDByInt(int ignored) {
        try {
            return 0 != (flags * -1913979097 & FLAG_D);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vf.j(" + ')');
        }
    }


    /**
     * isPinned and isLocked both test FLAG_A, the same bit as isFlagAByInt.
     */
    public boolean isPinned() {
        return (flags * -1913979097 & FLAG_A) != 0;
    }


    public boolean isLocked() {
        return (flags * -1913979097 & FLAG_A) != 0;
    }


    /**
     * Tests FLAG_B, the same bit as isFlagBByte.
     */
    public boolean isHidden() {
        return 0 != (flags * -1913979097 & FLAG_B);
    }

    /**
     * isSelected, isFocused and isVisible all test FLAG_C, so they always agree for one
     * definition.
     */
    public boolean isSelected() {
        return (flags * -1913979097 & FLAG_C) != 0;
    }

    public boolean isFocused() {
        return (flags * -1913979097 & FLAG_C) != 0;
    }

    public boolean isVisible() {
        return (flags * -1913979097 & FLAG_C) != 0;
    }


    /**
     * isDisabled and isArchived both test FLAG_D, the same bit as isFlagDByInt.
     */
    public boolean isDisabled() {
        return (flags * -1913979097 & FLAG_D) != 0;
    }


    public boolean isArchived() {
        return (flags * -1913979097 & FLAG_D) != 0;
    }

    /**
     * Stores x and y relative to the region origin (WorldMapView.regionX and regionY) and resets
     * both target camera fields to fixed values. clampScrollValues runs last, after all four
     * fields are written. For example, x 3300 with regionX 3200 stores an offset of 100, in scaled
     * form.
     */
    public static void setViewportOffset(int x, int y, byte unused) {
        try {
            LinkedNode.chainCount = (x - WorldMapView.regionX) * 262349895;
            WorldMapView.spareCounter = (y - WorldMapView.regionY) * 174537003;
            WorldMapView.targetCameraX = -1464093809;
            WorldMapView.targetCameraY = 243937063;
            ClientState.clampScrollValues(-1173152037);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vf.fl(" + ')');
        }

    }

    /**
     * Pops a friend index and always pushes exactly two strings. They are the friend's name then
     * the previous name, empty if there is none, or two empty strings when listState is not 2 or
     * the index is at or past friendCount.
     */
    static final void pushOptionName(ScriptFrame frame, int unused) {
        try {
            int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            FriendEntry tag;
            // Only the upper bound is checked; a negative index throws
            // ArrayIndexOutOfBoundsException, rethrown wrapped, after the index has been popped.
            if (2 == -1951385619 * client.listState && index < 1066744367 * client.friendCount) {
                tag = client.friends[index];
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = tag.name;
                if (tag.previousName != null) {
                    frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = tag.previousName;
                } else {
                    frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
                }
            } else {
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vf.xl(" + ')');
        }
    }

}
