/*
 * Base class for a pointer and display handle. Most of its methods are abstract. hasPending,
 * isReadable and isBusy combine three abstract checks. Both static factories return a new
 * MouseInput for a component. The handle release helpers all forward to
 * ObjectDefinition2.initArrays. The class also holds int-stack script ops, and a one-time filtered
 * and sorted list of full-screen display modes cached in a static array.
 */
package unnamed;

import java.awt.Component;

public abstract class DisplayManager {
    DisplayManager() {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tu.<init>(" + ')');
        }

    }

    public abstract RenderLevel getBuffer();

    public abstract int getCount();

    public abstract RenderLevel getCanvas();

    public abstract RenderLevel getSurface(int index);

    public abstract RenderLevel getFrame();

    public abstract boolean isLocked();

    public abstract int getOffset();

    public abstract int getLength();

    public abstract int getLimit();

    public abstract int getStatus();

    public abstract int getCapacity();

    public abstract int getWidth();

    public abstract boolean hasChannel(int dummy);

    /**
     * True when isEnabled, hasChannel or isVisible returns true. The || stops at the first true,
     * so the later checks may not run.
     */
    public boolean hasPending(int dummy) {
        try {
            return this.isEnabled((short)-10781) || this.hasChannel(-2045172835) || this.isVisible((short)8247);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tu.w(" + ')');
        }
    }

    public abstract boolean isEnabled(short dummy);

    /**
     * Makes the same three-way check as hasPending, without error wrapping.
     */
    public boolean isReadable() {
        return this.isEnabled((short)18593) || this.hasChannel(-2045172835) || this.isVisible((short)1134);
    }

    public abstract boolean isVisible(short dummy);

    /**
     * Passes handle to ObjectDefinition2.initArrays. freeHandle, disposeHandle, releaseBuffer and
     * closeHandle differ only in the second argument.
     */
    public static void freeHandle(int handle) {
        ObjectDefinition2.initArrays(handle, -1395600633);
    }

    public boolean isBusy() {
        return this.isEnabled((short)-31191) || this.hasChannel(-2045172835) || this.isVisible((short)21455);
    }

    public abstract void reset();

    public abstract void setMode(int mode);

    public abstract boolean isOpen();

    public abstract boolean isClosed();

    public abstract boolean isDirty();

    public abstract boolean isReady();

    public abstract void flush();

    public abstract void setFlags(int flags);

    public abstract void close();

    /**
     * Builds a MouseInput from the component and flag as given. forWindow does the same.
     */
    public static DisplayManager forComponent(Component component, boolean flag) {
        return new MouseInput(component, flag);
    }

    public static DisplayManager forWindow(Component component, boolean flag) {
        return new MouseInput(component, flag);
    }

    public abstract int getIndex(int value);

    public abstract int getDepth(byte dummy);

    /** The tick's current pointer event, left in place (the game tick's condition and the menu's click read the same one). */
    public abstract RenderLevel current(int dummy);

    public static void disposeHandle(int handle) {
        ObjectDefinition2.initArrays(handle, -904286611);
    }

    static final void pushRandom(ScriptFrame stack, int dummy) {
        try {
            // Pushes the numeric setting's current value as one int onto the script stack.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.numericSetting.getValue(1291091705);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tu.aqa(" + ')');
        }
    }

    public static void releaseBuffer(int handle) {
        ObjectDefinition2.initArrays(handle, -1400672784);
    }

    static final void defineArray(ScriptFrame stack, byte dummy) {
        try {
            // The current instruction's operand holds the array index in its high 16 bits and the
            // element type in its low 16. For example, an operand of 0x00020003 gives array 2 of
            // type 3.
            int index = stack.intOperands[stack.pc * 2062372493] >> 16;
            int type = stack.intOperands[2062372493 * stack.pc] & '\uffff';
            int size = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            // A size outside 0..5000 throws, and the catch wraps the exception with this op's tag.
            if (size < 0 || size > 5000) {
                throw new RuntimeException();
            }

            // Records only the new length; the array storage is not reallocated. If size is larger
            // than arrays[index] can hold, the fill loop throws an out-of-bounds error.
            stack.arrayLengths[index] = size;
            int fill = -1;
            // INTEGER arrays start filled with 0, and arrays of every other type start filled with
            // -1.
            if (type == RecordField.INTEGER.getId((byte)-11)) {
                fill = 0;
            }

            for(int slot = 0; slot < size; ++slot) {
                stack.arrays[index][slot] = fill;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tu.an(" + ')');
        }
    }

    public static void closeHandle(int handle) {
        ObjectDefinition2.initArrays(handle, -726366513);
    }

    /** The full-screen display modes, listed once by getDisplayModes and kept (declared nowhere else). */
    static PoolState[] displayModes;

    public static PoolState[] getDisplayModes(byte dummy) {
        try {
            // The list is built on the first call only. Later calls return the same array, even if
            // the size setting has changed since.
            if (DisplayManager.displayModes == null) {
                PoolState[] available = SpriteLoader2.listDisplayModes(ConfigDecoder.lookup, -1821202522);
                PoolState[] candidates = new PoolState[available.length];
                int count = 0;
                // A value of 2 caps modes at 800x600, 1 caps them at 1024x768, and any other value
                // adds no cap.
                int sizeLimit = Display.uiState.sizeSetting.getValue(-2067493686);

                int index;
                for(index = 0; index < available.length; ++index) {
                    PoolState mode = available[index];
                    // Accept modes of at least 800x600 with unknown or 24+ bit depth, capped by the size setting;
                    // one mode per resolution is kept, the one with the highest bit depth.
                    if ((mode.bitDepth * -1859921167 <= 0 || mode.bitDepth * -1859921167 >= 24) && mode.width * 1273214587 >= 800 && mode.height * 895679209 >= 600 && (2 != sizeLimit || mode.width * 1273214587 <= 800 && mode.height * 895679209 <= 600) && (1 != sizeLimit || mode.width * 1273214587 <= 1024 && mode.height * 895679209 <= 768)) {
                        boolean found = false;

                        // Searches linearly for an accepted mode with the same resolution. A
                        // duplicate with a higher depth replaces it in place, and one with an
                        // equal or lower depth is dropped.
                        for(int other = 0; other < count; ++other) {
                            PoolState existing = candidates[other];
                            if (existing.width * 1273214587 == mode.width * 1273214587 && mode.height * 895679209 == existing.height * 895679209) {
                                found = true;
                                if (mode.bitDepth * -1859921167 > existing.bitDepth * -1859921167) {
                                    candidates[other] = mode;
                                }
                                break;
                            }
                        }

                        if (!found) {
                            candidates[count++] = mode;
                        }
                    }
                }

                // Trims the candidates down to the accepted count, so the array has no trailing
                // nulls.
                DisplayManager.displayModes = new PoolState[count];
                System.arraycopy(candidates, 0, DisplayManager.displayModes, 0, count);
                int[] areas = new int[DisplayManager.displayModes.length];

                for(index = 0; index < DisplayManager.displayModes.length; ++index) {
                    PoolState mode = DisplayManager.displayModes[index];
                    // Each mode's key is its pixel area, for example 800 × 600 = 480000.
                    // sortParallel reorders the modes together with these keys.
                    areas[index] = mode.height * 895679209 * (mode.width * 1273214587);
                }

                GameStateReset.sortParallel(areas, DisplayManager.displayModes, -923534364);
            }

            return DisplayManager.displayModes;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tu.go(" + ')');
        }
    }

    /** Detaches the handle from its component: the same as setMode (ajy.d in the mouse handle). */
    public void detach(int dummy) {
        this.setMode(dummy);
    }
}
