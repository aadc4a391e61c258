/*
 * Three OpcodeMode constants whose accessors all return the same stored value. The class also
 * holds static script operations on a ScriptFrame: running a script with a handler attached,
 * dispatching on a packed id, checking a setting, and matching a string against a record
 * definition. parseRadixInt converts text to an int in radix 2 to 36, and any error surfaces as a
 * wrapped RuntimeException. updateClientMovement advances a component drag once per call. It
 * clamps the drag to bounds, fires the onDrag script while moving, and on completion fires
 * onDragComplete and sends the swap to the drop target.
 */
package unnamed;

public class OpcodeMode implements OrdinalProvider {

    static final OpcodeMode DEFAULT_MODE = new OpcodeMode(0);

    static final OpcodeMode SECOND_MODE = new OpcodeMode(1);

    public static final OpcodeMode NONE_MODE = new OpcodeMode(2);

    /** The map archive (terrain, objects, overlays, spawns per map square); GameLoader opens it. */
    public static Buffer pendingOp;

    /**
     * Held multiplied from the constructor; getIndex, getCode and getSlot each read it back
     * through the multiplier -254112241.
     */
    final int value;

    @Override
    public int getIndex() {
        return this.value * -254112241;
    }

    OpcodeMode(final int value) {
        this.value = value * 1846845679;
    }

    @Override
    public int getCode(final byte b) {
        return this.value * -254112241;
    }

    /** The key OrdinalProvider looks constants up by; the same value as getCode. */
    @Override
    public int getValueAt(byte dummy) {
        return getCode(dummy);
    }

    @Override
    public int getSlot() {
        return this.value * -254112241;
    }

    /**
     * Builds a new frame, attaches the handler for the duration of ScriptRunner.run, and clears it
     * on normal return.
     */
    public static void runWithHandler(WidgetType target, int index, int scriptId, ObjectLocator root, ModelSetEntity handler, int pad) {
        try {
            ScriptFrame frame = ObjectUtil.newFrame(1080333576);
            frame.handler = handler;
            ScriptRunner.run(target, index, scriptId, frame, -1137988233);
            frame.handler = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ur.x(").append(')').toString());
        }
    }

    static final void popAndDispatch(ScriptFrame frame, int pad) {
        try {
            // The popped value is used whole to find the component, and its upper 16 bits select
            // the section passed alongside it.
            int op = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            ColorTable component = BitMask.forId(op, -1627317693);
            GameStateReset.flushFrame(component, ColorTable.sections[op >> 16], frame, 1895389494);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ur.lp(").append(')').toString());
        }
    }

    static final void checkAndPush(ScriptFrame frame, byte b) {
        try {
            int result = ThreadedResourceLoader.getBooleanSetting(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], (byte) -1);
            // A negative result from getBooleanSetting is turned into a RuntimeException, which
            // the catch below wraps.
            if (result < 0) {
                throw new RuntimeException();
            }
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ur.aix(").append(')').toString());
        }
    }

    /**
     * Worked example: "1f" in radix 16 gives 1, then 1 * 16 + 15 = 31. With a leading '-', each
     * digit is subtracted, so "-12" goes -1, then -10 - 2 = -12, and the most negative int can be
     * reached without overflow.
     */
    static int parseRadixInt(CharSequence string, int radix, boolean accumulate, int pad) {
        try {
            // The IllegalArgumentException for a bad radix is also caught below and rethrown
            // through ExceptionWrapper.wrap.
            if (radix < 2 || radix > 36) {
                throw new IllegalArgumentException("" + radix);
            }
            int result = 0;
            boolean negate = false;
            boolean any = false;
            int length = string.length();
            for (int index = 0; index < length; index++) {
                int ch = string.charAt(index);
                if (0 == index) {
                    if (45 == ch) {
                        negate = true;
                        continue;
                    }
                    // A leading '+' is skipped only when accumulate is true; otherwise it fails
                    // the character checks below and throws.
                    if (ch == 43 && accumulate) {
                        continue;
                    }
                }
                // Digits map to 0 to 9, and both 'A' to 'Z' and 'a' to 'z' map to 10 to 35, so
                // letter case does not matter.
                if (ch >= 48 && ch <= 57) {
                    ch -= 48;
                } else if (ch >= 65 && ch <= 90) {
                    ch -= 55;
                } else {
                    if (ch < 97 || ch > 122) {
                        throw new NumberFormatException();
                    }
                    ch -= 87;
                }
                // A digit valid in general but too large for the radix, such as '8' in radix 8, is
                // rejected.
                if (ch >= radix) {
                    throw new NumberFormatException();
                }
                if (negate) {
                    ch = -ch;
                }
                int next = result * radix + ch;
                // overflow: the multiplication must be reversible
                if (result != next / radix) {
                    throw new NumberFormatException();
                }
                result = next;
                any = true;
            }
            // Input with no digits, such as "" or a lone "-", throws rather than returning 0.
            if (!any) {
                throw new NumberFormatException();
            }
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ur.w(").append(')').toString());
        }
    }

    static final void updateClientMovement(int pad) {
        try {
            TaskWrapper.process(client.draggedComponent, (byte) 69);
            // dragTicks grows on every call, whether or not a drag is in progress.
            client.dragTicks += 414408549;
            if (client.dragStarted && client.dragValid) {
                int mouseX = client.canvasHandle.getIndex(45234482);
                int mouseY = client.canvasHandle.getDepth((byte) 1);
                int dragX = mouseX - 995854525 * client.dragOffsetX;
                int dragY = mouseY - 2132833959 * client.dragOffsetY;
                // Clamps the drag so the component stays inside the bounds rectangle. For example,
                // with bounds x 0 and width 100, a 30-wide component dragged to x 90 is pulled
                // back to 70.
                if (dragX < -199507849 * client.dragBoundsX) {
                    dragX = -199507849 * client.dragBoundsX;
                }
                if (dragX + 471256771 * client.draggedComponent.width > client.dragBoundsWidth
                        * -1093909691 + client.dragBoundsX * -199507849) {
                    dragX = client.dragBoundsX * -199507849
                            + client.dragBoundsWidth * -1093909691 - client.draggedComponent.width * 471256771;
                }
                if (dragY < 958726047 * client.dragBoundsY) {
                    dragY = client.dragBoundsY * 958726047;
                }
                if (dragY + client.draggedComponent.height * -1015179909 > client.dragBoundsY * 958726047
                        + -1765500817 * client.dragBoundsHeight) {
                    dragY = client.dragBoundsY * 958726047 + client.dragBoundsHeight * -1765500817
                            - client.draggedComponent.height * -1015179909;
                }
                int offsetX;
                int offsetZ;
                // Under the root component, the offsets are the clamped screen position. Otherwise
                // they are made relative to the bounds origin and shifted by the parent's scroll
                // position.
                if (client.dragParent == Roots.rootComponent) {
                    offsetX = dragX;
                    offsetZ = dragY;
                } else {
                    offsetX = dragX - client.dragBoundsX
                            * -199507849 + client.dragParent.scrollPosX * 742692365;
                    offsetZ = dragY - client.dragBoundsY * 958726047
                            + client.dragParent.scrollPosY * -944058937;
                }
                // When hasPending returns false, the drag ends on this call: the end-of-drag
                // branches run and the drag state is cleared afterwards.
                if (!client.canvasHandle.hasPending(121007751)) {
                    if (client.dragMoved) {
                        LoopMode.clearSelection(-649738799);
                        if (null != client.draggedComponent.onDragComplete) {
                            ScriptEvent move = new ScriptEvent();
                            move.source = client.draggedComponent;
                            move.mouseX = offsetX * 615194579;
                            move.mouseY = 1308386141 * offsetZ;
                            ColorTable newSub = client.findParent(client.draggedComponent);
                            ColorTable curSub = client.dropTarget;
                            boolean matchedGroup = false;
                            // walk up from the drop target looking for the dragged component's layer
                            while (curSub != null && curSub.parentId * -1299563319 != -1 && newSub != null) {
                                if (newSub.baseX * 1191272663 == curSub.baseX * 1191272663) {
                                    matchedGroup = true;
                                    break;
                                }
                                curSub = ColorTable.sections[curSub.baseX * 1191272663 >> 16].slots[curSub.parentId * -1299563319 & 65535];
                            }
                            // If the climb ended on a real component without a match, and the
                            // dragged component's parent is not the root, the script sees the root
                            // component as the drop target.
                            if (curSub != null && null != newSub && newSub != Roots.rootComponent && !matchedGroup) {
                                move.dropTarget = Roots.rootComponent;
                            } else {
                                move.dropTarget = client.dropTarget;
                            }
                            move.args = client.draggedComponent.onDragComplete;
                            ScriptRunner.run(move, 336580855);
                        }
                        // The swap is sent only with a drop target and when findParent returns a
                        // component for the dragged one, after the completion script has run.
                        if (client.dropTarget != null && client.findParent(client.draggedComponent) != null) {
                            PacketSender.sendPlayerSwap(client.draggedComponent, client.dropTarget, 245521358);
                        }
                    } else if ((1 == client.tabFiveCounter * 1447327889
                            || TextSendTask.isLoginPending(1072862900))
                            && client.menuEntryCount * -1410835387 > 2) {
                        // For a drag that never moved, the point passed is the drag start position
                        // plus the drag offset.
                        ScreenSettings.clearSelection(995854525 * client.dragOffsetX
                                + client.dragStartX * -1234849479, 2132833959
                                * client.dragOffsetY + client.dragStartY * -1833526481, 1110486594);
                    } else if (AnimFrameTable.hasPending(961129607)) {
                        ScreenSettings.clearSelection(995854525 * client.dragOffsetX
                                + client.dragStartX * -1234849479, 2132833959
                                * client.dragOffsetY + client.dragStartY * -1833526481, -1362750953);
                    }
                    client.draggedComponent = null;
                    client.dragParent = null;
                } else {
                    // Movement is only tested after dragTicks passes the component's dragDelay. It
                    // counts once the offset from the start exceeds spawnX in either direction on
                    // either axis, and stays set from then on.
                    if (client.dragTicks * 75348589 > 504037595 * client.draggedComponent.dragDelay) {
                        int deltaX = dragX - -1234849479 * client.dragStartX;
                        int deltaY = dragY - -1833526481 * client.dragStartY;
                        if (deltaX > client.draggedComponent.spawnX * 717138545
                                || deltaX < -(717138545 * client.draggedComponent.spawnX)
                                || deltaY > 717138545 * client.draggedComponent.spawnX
                                || deltaY < -(717138545 * client.draggedComponent.spawnX)) {
                            client.dragMoved = true;
                        }
                    }
                    // While the drag continues, onDrag fires on every call once dragMoved is set.
                    if (client.draggedComponent.onDrag != null && client.dragMoved) {
                        ScriptEvent move = new ScriptEvent();
                        move.source = client.draggedComponent;
                        move.mouseX = offsetX * 615194579;
                        move.mouseY = 1308386141 * offsetZ;
                        move.args = client.draggedComponent.onDrag;
                        ScriptRunner.run(move, 336580855);
                    }
                }
            } else if (client.dragTicks * 75348589 > 1) {
                client.draggedComponent = null;
                client.dragParent = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ur.ke(").append(')').toString());
        }
    }

    static final void checkStringMatch(ScriptFrame frame, int modifiers) {
        try {
            int syntax = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // Pops the int before the string, so the string must lie beneath it in script argument
            // order.
            String value = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];

            if (syntax == -1) {
                throw new RuntimeException();
            }
            RecordOp definition = (RecordOp) ComponentRegistry.musicPlayer.get(syntax, 269747879);
            // The definition must hold a string value; any other type, or a syntax id of -1,
            // throws.
            if (definition.valueType != RecordField.STRING) {
                throw new RuntimeException();
            }

            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = definition.matches(value, (byte) 0) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ur.xo(").append(')').toString());
        }
    }
}
