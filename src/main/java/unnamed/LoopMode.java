/*
 * Static handlers that read their operands from a ScriptFrame's int stack and push their results
 * back onto it, plus a character filter and the routine that ends a pending target selection.
 * Every handler catches RuntimeException and rethrows it through ExceptionWrapper with a label
 * naming the method. ONCE and LOOP carry no fields, so they can only be told apart by reference.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;
import com.jagex.twitchtv.TwitchWebcamDeviceCapability;

public class LoopMode {

    public static final LoopMode ONCE = new LoopMode();
    public static final LoopMode LOOP = new LoopMode();

    /**
     * Package-private, so code outside this package cannot make further instances beyond ONCE and
     * LOOP.
     */
    LoopMode() { }

    /**
     * Reads a device index and a capability index from two adjacent slots at the lowered stack
     * position and looks up that capability. It then pushes exactly five ints: the capability's z,
     * i, t, j and f fields, each multiplied by its own constant, in that order.
     */
    static void pushWebcamCapability(ScriptFrame frame, int guard) {
        try {
            frame.intStackSize -= -1210124010;
            int deviceIndex = frame.intStack[frame.intStackSize * -524809437];
            int capabilityIndex = frame.intStack[1 + -524809437 * frame.intStackSize];
            TwitchWebcamDevice device = ScriptOps9.getWebcamDevice(deviceIndex, (byte) 41);
            TwitchWebcamDeviceCapability capability = null;
            // A missing device leaves capability null, so a bad device index and a bad capability
            // index both end in the same branch.
            if (null != device) {
                capability = device.i(capabilityIndex);
            }

            // Five -1 values keep the pushed count equal to the found branch, so a script reading
            // five results stays aligned either way.
            if (capability == null) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
            } else {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1710084591 * capability.z;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = capability.i * -59472199;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1941424287 * capability.t;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = capability.j * -2017795305;
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = capability.f * 1351445935;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lr.h(" + ')');
        }
    }

    /**
     * Reads a flag and a component id from adjacent slots. Only a flag equal to 1 selects
     * MODE_ONE; 0, 2 or any other value selects MODE_TWO. The id's upper bits pick the section, so
     * 0x00030005 gives sections[3].
     */
    static final void openImageMode(ScriptFrame frame, int guard) {
        try {
            frame.intStackSize -= -1210124010;
            boolean firstMode = frame.intStack[frame.intStackSize * -524809437] == 1;
            int componentId = frame.intStack[-524809437 * frame.intStackSize + 1];
            ColorTable component = BitMask.findCachedDefinition(componentId, -419367016);
            FrameInterpolator.applyText(component, ColorTable.sections[componentId >> 16], frame, firstMode ? InputMode.MODE_ONE : InputMode.MODE_TWO, (byte)61);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lr.im(" + ')');
        }
    }

    /**
     * The block is chosen by useSecondary before currentFile is read; a null currentFile throws
     * and is wrapped. Its scrollPosX, multiplied by a constant, is pushed.
     */
    static final void pushComponentBa(ScriptFrame frame, int guard) {
        try {
            ColorTable component = (frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock).currentFile;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = component.scrollPosX * 742692365;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lr.qc(" + ')');
        }
    }

    /**
     * The control-character test runs first, so a control character is rejected even if it appears
     * in either list. Otherwise an alphanumeric passes at once, and the rest are checked by linear
     * scans of letters and then punctuation. For example, '\n' returns false at the first test.
     */
    static final boolean isAllowedChar(char c, int guard) {
        try {
            if (Character.isISOControl(c)) {
                return false;
            } else if (TextResolver.isAlphanumeric(c, 1783473828)) {
                return true;
            } else {
                char[] chars = AllowedChars.letters;

                int index;
                for (index = 0; index < chars.length; ++index) {
                    char letter = chars[index];
                    if (c == letter) {
                        return true;
                    }
                }

                chars = AllowedChars.punctuation;

                for (index = 0; index < chars.length; ++index) {
                    char mark = chars[index];
                    if (c == mark) {
                        return true;
                    }
                }

                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lr.i(" + ')');
        }
    }

    /** Same as finishPendingSelection (the name SceneRegion ends the target mode by). */
    public static void clearSelection(int guard) {
        finishPendingSelection(guard);
    }

    /**
     * finishPendingSelection under the name RenderableEntity's primary click calls when no menu
     * action is under the mouse: the only static of this class that takes the dummy alone.
     */
    public static void openMenu(int guard) {
        finishPendingSelection(guard);
    }

    /**
     * Returns at once when no selection is active, so a repeated call does nothing.
     */
    public static void finishPendingSelection(int guard) {
        try {
            if (!client.selectionActive) {
                return;
            }

            ColorTable component = WidgetHandle.getChildWidget(client.targetWidget * 854296403, client.selectedItem * 426755909, 746597250);
            // The onTargetLeave script runs before any selection field is reset, so it still sees
            // the old selection.
            if (null != component && null != component.onTargetLeave) {
                ScriptEvent request = new ScriptEvent();
                request.source = component;
                request.args = component.onTargetLeave;
                ScriptRunner.run(request, 336580855);
            }

            client.selectionFlags = -1873662289;
            client.selectedSlot = -959089079;
            client.selectionActive = false;
            client.activeSceneSet = client.targetMode = client.targetModeActive = client.itemSelected = false; // the same target mode under its other names
            // markVisible is only called when the widget lookup found something.
            if (null != component) {
                TaskWrapper.markVisible(component, (byte) 105);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lr.js(" + ')');
        }
    }

    /**
     * Pushes 1 only when the settings count is exactly 1; a count of 2 pushes 0.
     */
    static final void pushWebcamSupported(ScriptFrame frame, byte guard) {
        try {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.settings.getCount(1386995306) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lr.aqj(" + ')');
        }
    }

    static int frameCounter;

    public static PageCache cachedWidget;
}
