/*
 * Static script handlers that each take a ScriptFrame, pop their arguments and pass them on to
 * other classes. loadSceneState copies twelve stack entries into globals, forwards six of them to
 * ScriptStackOps.pendingOp, and then nulls a set of shared references. applyEffect updates the
 * value of a cached Packet, reporting Settings exceptions without rethrowing them.
 */
package unnamed;

public class ConfigUpdate {

   int scratchIndex;
   int scratchValue;


    ConfigUpdate() {
    }


    /**
     * Pops a packed id. Its upper 16 bits pick the ColorTable section, while the whole id selects
     * the cached definition. For 0x00030005, the section is sections[3] and the definition lookup
     * receives 0x00030005 itself.
     */
    static final void executeIntOp(ScriptFrame scriptStack, byte unused) {
        int packedId = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437];
        ArraySorter.executeStringOp(BitMask.findCachedDefinition(packedId, -159148875), ColorTable.sections[packedId >> 16], scriptStack, (byte) 0);
    }

    /**
     * Ignores the frame and clears every child of ItemLookup.sceneRenderer.
     */
    static final void resetUnit(ScriptFrame scriptStack, int unused) {
        ItemLookup.sceneRenderer.clearAllChildren((byte) -60);
    }

    /**
     * Pops one value and stores it under the current settingsKey. Only after that are Widget.reset
     * called and refreshFlag cleared.
     */
    static final void restoreDialog(ScriptFrame scriptStack, int unused) {
        Display.uiState.setSetting(Display.uiState.settingsKey, scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437], -2122092271);
        Widget.reset(910354447);
        client.refreshFlag = false;
    }

    /**
     * The reset and cache-clearing calls run before any global below is assigned, so the values
     * read from the stack are the ones left in place. The reads use offsets 0 through 11 above the
     * lowered stack size.
     */
    static final void loadSceneState(ScriptFrame scriptStack, int unused) {
        scriptStack.intStackSize -= 1329190532;
        RsaArchive.resetClientState(-1334554769);
        CounterStateBasic.clearAllCaches(1899937134);
        ValueType.fillColor = -56392169 * scriptStack.intStack[scriptStack.intStackSize * -524809437];
        ValueType.alphaLevel = 108605393 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 1];
        ValueType.flagMask = -2074785165 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 2];
        PriorityLevel.pendingCount = 1363338641 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 3];
        ModeKind.pendingCount = 865262219 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 4];
        ClientHandle.handleState = -560817113 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 5];
        ValueType.bottomEdgeId = -389396391 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 6];
        ValueType.sideEdgeId = -1675900235 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 7];
        ValueType.cornerId = -2051874709 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 8];
        OperandResolver.cachedValue = -1626645307 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 9];
        BaseRegistry.baseLength = -154181355 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 10];
        ValueType.modelMask = -148640763 * scriptStack.intStack[-524809437 * scriptStack.intStackSize + 11];
        // Six of the twelve values go to pendingOp in this order, and modelMask is also sent to
        // sourceStore. fillColor, alphaLevel, flagMask, PriorityLevel.pendingCount, cachedValue
        // and baseLength are only stored.
        ScriptStackOps.pendingOp.setValue(782974243 * ModeKind.pendingCount, (byte) -50);
        ScriptStackOps.pendingOp.setValue(-319220841 * ClientHandle.handleState, (byte) -86);
        ScriptStackOps.pendingOp.setValue(906002409 * ValueType.bottomEdgeId, (byte) 77);
        ScriptStackOps.pendingOp.setValue(-657697891 * ValueType.sideEdgeId, (byte) 25);
        ScriptStackOps.pendingOp.setValue(-191968189 * ValueType.cornerId, (byte) -45);
        ScriptStackOps.pendingOp.setValue(1745617101 * ValueType.modelMask, (byte) -15);
        ArchiveEntry.sourceStore.setValue(1745617101 * ValueType.modelMask, (byte) -60);
        // Eight shared references are dropped, and clockReady is set to true only after all of
        // them.
        Rect.cachedRect = null;
        NodeDeque.sharedConfig = null;
        PlaybackController.sharedPool = null;
        SceneVertex.sharedBuffer = null;
        ArchiveLoader.settings = null;
        LevelKind.middleTile = null;
        BufferFactory.bufferPool = null;
        RingOutputStream.sharedContext = null;
        ValueType.clockReady = true;
    }

    /**
     * Pops an int key and then a string, and looks up the key's ParamType for its default string.
     */
    static final void setNamedValue(ColorTable entry, ScriptContext context, ScriptFrame scriptStack, int unused) {
        int key = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437];
        String text = (String) scriptStack.stringStack[(scriptStack.objSp -= -1703722911) * 201286561];
        ParamType cached = (ParamType) StreamLoader.sharedHolder.get(key, -682499);
        // Matching the stored default clears the parameter instead of setting it
        if (cached.defaultString.equals(text)) {
            entry.removeParam(key, (byte) 6);
        } else {
            entry.setStringParam(key, text, 911075143);
        }

    }

    /**
     * Uses secondaryBlock when useSecondary is set and primaryBlock otherwise, and passes that
     * block's currentFile and currentGroup on.
     */
    static final void runScriptSlot(ScriptFrame scriptStack, int unused) {
        ComponentSlot block = scriptStack.useSecondary ? scriptStack.secondaryBlock : scriptStack.primaryBlock;
        StateKind.setPendingTarget(block.currentFile, block.currentGroup, scriptStack, -336765818);
    }

    /**
     * Looks up the LocationKey for the id and fetches the cached Packet keyed by its target's
     * index.
     */
    static void applyEffect(int id, int value, int unused) {
        LocationKey call = (LocationKey) DefaultProvider.mappedStore.get(id, -42839);
        Packet animation = CacheFlusher.getCachedEntry(1, 366288371 * call.target.index);

        try {
            // When Packet.fromCache is set, the stored value is first replaced by one read from
            // PacketSink. updateValue then combines that value with the given value.
            if (Packet.fromCache) {
                animation.value = PacketSink.shared.readIntFromStream(call.target, 392883944) * -1160527675;
            }

            animation.value = call.updateValue(-95830515 * animation.value, value, (short) 255) * -1160527675;
            animation.touch(1786765503);
        } catch (Settings ex) {
            ExceptionWrapper.reportError("" + id, ex, 729376719);
        }

    }

    /**
     * Selects the block the same way as runScriptSlot, but hands its file and group to
     * ModelFactory.applyStringArg.
     */
    static final void invokeCallback(ScriptFrame scriptStack, int unused) {
        ComponentSlot block = scriptStack.useSecondary ? scriptStack.secondaryBlock : scriptStack.primaryBlock;
        ModelFactory.applyStringArg(block.currentFile, block.currentGroup, scriptStack, 140200510);
    }
}
