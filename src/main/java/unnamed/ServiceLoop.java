/*
 * Runs the shared static task once, discarding anything it throws, then clears the task so a later
 * call does nothing until a new task is set. run and both runSafely variants share this behaviour.
 * The remaining static handlers read operands from a ScriptFrame: they run a text operation for
 * the active block, apply thrust from a popped vector, and push a definition's rotation.
 * isInteractable checks the open menu's entries against a component.
 */
package unnamed;

final class ServiceLoop implements Runnable {

    /** The one-shot job this loop runs once and then clears. */
    static Runnable task;

    public void runSafely() {
        try {
            // A null task throws a NullPointerException here, which the catch swallows, so the
            // call has no effect.
            task.run();
        } catch (Throwable ignored) {

        }
        // Cleared even when the task threw, so a failing task is never retried.
        task = null;
    }

    public void runSafelyAlt() {
        try {
            task.run();
        } catch (Throwable ignored) {

        }
        task = null;
    }


    @Override
    public void run() {
        try {
            try {
                task.run();
            } catch (Throwable ignored) {

            }
            task = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wx.run(" + ')');
        }
    }

    static final void layoutWidgets(ScriptFrame stack, int dummy) {
        try {
            ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
            SceneHelper.executeSetText(block.currentFile, block.currentGroup, stack, (byte) -44);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wx.ls(" + ')');
        }
    }

    static final void pushVector3(ScriptFrame stack, byte dummy) throws LoadException {
        try {
            // Pops three ints, read from the lowest slot up as the vector's three components.
            stack.intStackSize -= 332297633;
            Handler vector = Handler.obtain(stack.intStack[-524809437 * stack.intStackSize], stack.intStack[1 + -524809437 * stack.intStackSize], stack.intStack[2 + stack.intStackSize * -524809437]);
            ItemLookup.sceneRenderer.applyFrontThrust(vector, 1873283912);
            // The vector is released once applyFrontThrust returns.
            vector.release2();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wx.ale(" + ')');
        }
    }

    static final void pushItemDefinition(ScriptFrame stack, int flag) {
        try {
            // An id with no definition gives null here, and the resulting exception is wrapped.
            int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            ParamDecoderModel shapeDef = (ParamDecoderModel) WorldMapView.clientInstance.get(id, -1095718579);
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = shapeDef.rotation * -1482995909;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wx.asv(" + ')');
        }
    }

    public static boolean isInteractable(int componentHash, int option, int dummy) {
        try {
            // With no menu open, the answer is always false.
            if (!client.menuOpen) {
                return false;
            } else {
                // The hash splits into a 16-bit section and a 16-bit slot, so 0x00120007 gives
                // section 18, slot 7.
                int interfaceId = componentHash >> 16;
                int componentId = componentHash & '\uffff';
                if (ColorTable.sections[interfaceId] != null && null != ColorTable.sections[interfaceId].slots[componentId]) {
                    ColorTable component = ColorTable.sections[interfaceId].slots[componentId];
                    // With option -1 on a type-0 component, any qualifying entry counts if its
                    // component, or one of that component's ancestors, is this component.
                    if (option == -1 && 1150035485 * component.type == 0) {
                        for (QueueEntry entry = (QueueEntry) client.menuEntries.first(-1634924151); entry != null; entry = (QueueEntry) client.menuEntries.next((byte) 65)) {
                            // Qualifying entries have a slot of 58, 1007, 25, 57 or 30. The walk
                            // starts at the entry's own component and climbs parent by parent
                            // until getParent returns null.
                            if (entry.slot * -341418693 == 58 || 1007 == -341418693 * entry.slot || 25 == -341418693 * entry.slot || -341418693 * entry.slot == 57 || 30 == -341418693 * entry.slot) {
                                // walk up from the entry's component through its parents
                                for (ColorTable current = BitMask.findCachedDefinition(entry.extra * 570838193, 872639148); null != current; current = ComponentLookup.getParent(ColorTable.sections[current.baseX * 1191272663 >> 16], current, (byte) 12)) {
                                    if (component.baseX * 1191272663 == 1191272663 * current.baseX) {
                                        return true;
                                    }
                                }
                            }
                        }
                    } else {
                        for (QueueEntry entry = (QueueEntry) client.menuEntries.first(-2082550310); entry != null; entry = (QueueEntry) client.menuEntries.next((byte) 115)) {
                            // Otherwise an entry matches only when it has the same option, names
                            // this exact component, and has one of the same five slot values.
                            if (option == -1485144195 * entry.delay && 570838193 * entry.extra == component.baseX * 1191272663 && (entry.slot * -341418693 == 58 || -341418693 * entry.slot == 1007 || 25 == entry.slot * -341418693 || 57 == entry.slot * -341418693 || -341418693 * entry.slot == 30)) {
                                return true;
                            }
                        }
                    }

                    return false;
                } else {
                    // A missing section or slot gives false without looking at the menu.
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wx.aa(" + ')');
        }
    }

}
