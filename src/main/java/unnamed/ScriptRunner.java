package unnamed;

/**
 * Fixed set of instances built in the static block with ids 0 to 42. Ids 4, 6, 11, 15, 36, 38 and
 * 39 have no instance. Only variant40 is flagged.
 */
public class ScriptRunner {
    public static final ScriptRunner variant9;
    public static final ScriptRunner variant1;
    public static final ScriptRunner variant2;
    public static final ScriptRunner variant17;
    public static final ScriptRunner variant0;
    public static final ScriptRunner variant7;
    public static final ScriptRunner variant8;
    public static final ScriptRunner variant29;
    public static final ScriptRunner variant10;
    public static final ScriptRunner variant40;
    public static final ScriptRunner variant13;
    public static final ScriptRunner variant14;
    public static final ScriptRunner variant16;
    public static final ScriptRunner variant18;
    public static final ScriptRunner variant3;
    public static final ScriptRunner variant19;
    public static final ScriptRunner variant20;
    public static final ScriptRunner variant21;
    public static final ScriptRunner variant22;
    public static final ScriptRunner variant23;
    public static final ScriptRunner variant24;
    public static final ScriptRunner variant25;
    public static final ScriptRunner variant26;
    public static final ScriptRunner variant30;
    public static final ScriptRunner variant28;
    public static final ScriptRunner variant5;
    public static final ScriptRunner variant12;
    public static final ScriptRunner variant31;
    public static final ScriptRunner variant32;
    public static final ScriptRunner variant33;
    public static final ScriptRunner variant34;
    public static final ScriptRunner variant35;

    /**
     * Must use the same factor as getId, or the two accessors disagree.
     */
    public int getIdScaled(byte unused) {
        try {
            return this.id * 220494843;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zx.i(" + ')');
        }
    }

    static {
        // The constructor discards the label and the third and fourth arguments, so only the id
        // and the last flag matter here.
        variant0 = new ScriptRunner(0, "", false, false, false);
        variant1 = new ScriptRunner(1, "", false, false, false);
        variant2 = new ScriptRunner(2, "", true, false, false);
        variant3 = new ScriptRunner(3, "", true, false, false);
        variant5 = new ScriptRunner(5, "", false, false, false);
        variant7 = new ScriptRunner(7, "", false, false, false);
        variant8 = new ScriptRunner(8, "", false, false, false);
        variant9 = new ScriptRunner(9, "", false, false, false);
        variant10 = new ScriptRunner(10, "", false, false, false);
        variant12 = new ScriptRunner(12, "", true, false, false);
        variant13 = new ScriptRunner(13, "", false, false, false);
        variant14 = new ScriptRunner(14, "", false, false, false);
        variant16 = new ScriptRunner(16, "", true, false, false);
        variant17 = new ScriptRunner(17, "", true, false, false);
        variant18 = new ScriptRunner(18, "", true, false, false);
        variant19 = new ScriptRunner(19, "", true, false, false);
        variant20 = new ScriptRunner(20, "", true, false, false);
        variant21 = new ScriptRunner(21, "", true, false, false);
        variant22 = new ScriptRunner(22, "", true, false, false);
        variant23 = new ScriptRunner(23, "", true, false, false);
        variant24 = new ScriptRunner(24, "", true, false, false);
        variant25 = new ScriptRunner(25, "", true, false, false);
        variant26 = new ScriptRunner(26, "", false, false, false);
        variant27 = new ScriptRunner(27, "", false, false, false);
        variant28 = new ScriptRunner(28, "", false, false, false);
        variant29 = new ScriptRunner(29, "", false, false, false);
        variant30 = new ScriptRunner(30, "", false, false, false);
        variant31 = new ScriptRunner(31, "", false, false, false);
        variant32 = new ScriptRunner(32, "", false, false, false);
        variant33 = new ScriptRunner(33, "", true, false, false);
        variant34 = new ScriptRunner(34, "", false, false, false);
        variant35 = new ScriptRunner(35, "", true, false, false);
        variant37 = new ScriptRunner(37, "", false, false, false);
        variant40 = new ScriptRunner(40, "", false, false, true);
        variant41 = new ScriptRunner(41, "", false, false, false);
        variant42 = new ScriptRunner(42, "", false, false, false);
        // computeMaxId caches into this field, so this starting value decides whether the first
        // call scans the layer types.
        maxId = 471712249;
    }

    public static final ScriptRunner variant37;
    static final ScriptRunner variant42;

    final int id;
    final boolean flagged;

    static int maxId;

    public static final ScriptRunner variant41;

    public static final ScriptRunner variant27;

    /**
     * The archives GameLoader opens under these three names (Registry.archive, Tier.archive, MoveState.archive): ids 6,
     * 15 and 38 have no instance, and the loading bar of the openArchives step reaches 100 only once every weighted
     * archive is open, so they are the built ids no other field opens: the weighted 8 and 41, then 37, in the order
     * GameLoader opens them (after the sprite archive 1 and CameraX.sharedLoader's 5).
     */
    public static final ScriptRunner variant15 = variant8;
    public static final ScriptRunner variant6 = variant41;
    public static final ScriptRunner variant38 = variant37;

    /**
     * The archives GameLoader opens under these two names: the sprite archive (RangeTable.pendingOp) is id 1 and the
     * archive of CameraX.sharedLoader id 5, the first two built ids that no other field opens, in the order GameLoader
     * opens them.
     */
    public static final ScriptRunner spriteVariant = variant1;
    public static final ScriptRunner decoderVariant = variant5;

    /** The saved values of GameLoader's primaryCache domain, loaded from preferences file "2" (Constants3). */
    static Constants3 actions;

    /**
     * Runs a script event at once: its args (script id first) with the event's mouse position, op index,
     * components and text filled into the sentinel arguments, under the 2000000-instruction limit that
     * ModelBounds also passes. The same as ScriptHelper.initScriptState.
     */
    static void run(ScriptEvent event, int dummy) {
        ScriptHelper.initScriptState(event, 2000000, dummy);
    }

    /**
     * Runs the trigger script of a widget type on a prepared frame (OpcodeMode.runWithHandler and
     * Stream.executeWithView set the frame's handler or actor around the call): the script is
     * looked up by ScriptOps6.loadModel (the type, then the two ids in turn), its locals are sized
     * as ScriptHelper.initScriptState sizes them, and it runs under the same 2000000-instruction
     * limit as run(ScriptEvent). A missing script runs nothing.
     */
    /**
     * Runs script on frame under maxInstructions, as run(WidgetType, ...) does: the locals are sized from the
     * script, and localBase is set for the run and cleared after it, as ScriptHelper.initScriptState sets it.
     */
    static void execute(ScriptDecoder script, int maxInstructions, int localBase, ScriptFrame frame, int dummy) {
        frame.intLocals = new int[script.scriptId * -1746765619];
        frame.objectLocals = new String[-1242372519 * script.localCount];
        frame.longLocals = new long[-382030653 * script.stackSize];
        frame.localBase = localBase;
        CommandType.runScriptLoop(script, maxInstructions, frame, dummy);
        frame.localBase = 0;
    }

    static void run(WidgetType target, int primaryId, int secondaryId, ScriptFrame frame, int dummy) {
        ScriptDecoder script = ScriptOps6.loadModel(target, primaryId, secondaryId, dummy);
        if (script == null) {
            // The pooled frame goes back, as runScriptLoop gives it back when a script ran.
            Utf8.adjustCounter((short) 0);
            return;
        }
        frame.intLocals = new int[script.scriptId * -1746765619];
        frame.objectLocals = new String[-1242372519 * script.localCount];
        frame.longLocals = new long[-382030653 * script.stackSize];
        CommandType.runScriptLoop(script, 2000000, frame, dummy);
    }

    /**
     * Builds a new array on every call, so callers may change it freely. The order is fixed and
     * does not follow the constant names, and positional lookups depend on it.
     */
    public static SlotKind[] getComponents(byte unused) {
        try {
            return new SlotKind[]{SlotKind.THREE, SlotKind.TWENTY_TWO, SlotKind.SEVEN, SlotKind.SIX, SlotKind.FIFTEEN, SlotKind.EIGHTEEN, SlotKind.FOURTEEN, SlotKind.TWELVE, SlotKind.TEN, SlotKind.TWO, SlotKind.NONE, SlotKind.THIRTEEN, SlotKind.NINETEEN, SlotKind.FOUR, SlotKind.ZERO, SlotKind.TWENTY_ONE, SlotKind.TWENTY, SlotKind.EIGHT, SlotKind.ONE, SlotKind.ELEVEN, SlotKind.FIVE, SlotKind.SIXTEEN, SlotKind.SEVENTEEN};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zx.z(" + ')');
        }
    }

    /**
     * Only id and flagged are kept; label, unused1 and unused2 are dropped.
     */
    ScriptRunner(int id, String label, boolean unused1, boolean unused2, boolean flagged) {
        try {
            this.id = id * 511399731;
            this.flagged = flagged;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zx.<init>(" + ')');
        }
    }

    public boolean isFlaggedWith(int unused) {
        try {
            return this.flagged;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zx.t(" + ')');
        }
    }

    public int getId() {
        return this.id * 220494843;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    /**
     * The scan runs only while maxId still reads as -1. Later calls return the cached value
     * without rescanning.
     */
    public static int computeMaxId() {
        // Computes the highest id once and caches it in maxId.
        if (-1 == maxId * -1502425161) {
            ScriptRunner[] types = LocationCache.getLayerTypes(1664161859);

            for (int index = 0; index < types.length; ++index) {
                ScriptRunner type = types[index];
                // The first comparison is against -1, so any type with a nonnegative id replaces
                // the starting value.
                if (type.id * 220494843 > -1502425161 * maxId) {
                    maxId = type.id * 916205021;
                }
            }

            // This adjustment is applied once, on the computing call only. It also applies when
            // the type list is empty.
            maxId -= 471712249;
        }

        return maxId * -1502425161;
    }

    /**
     * Same scan and caching as computeMaxId; all three variants share the one maxId field.
     */
    public static int computeMaxIdAlt() {
        if (-1 == maxId * -1502425161) {
            ScriptRunner[] types = LocationCache.getLayerTypes(1082374005);

            for (int index = 0; index < types.length; ++index) {
                ScriptRunner type = types[index];
                if (type.id * 220494843 > -1502425161 * maxId) {
                    maxId = type.id * 916205021;
                }
            }

            maxId -= 471712249;
        }

        return maxId * -1502425161;
    }

    /**
     * Same scan and caching as computeMaxId.
     */
    public static int computeMaxIdOther() {
        if (-1 == maxId * -1502425161) {
            ScriptRunner[] types = LocationCache.getLayerTypes(1672113837);
            for (int i = 0; i < types.length; i++) {
                ScriptRunner type = types[i];
                if (type.id * 220494843 > maxId * -1502425161) {
                    maxId = type.id * 916205021;
                }
            }
            maxId -= 471712249;
        }
        return maxId * -1502425161;
    }

    static final void setupSceneEntry(ColorTable drawInfo, ScriptContext c, ScriptFrame f, int unused) {
        try {
            f.intStackSize -= 1874719276;
            // Reads four consecutive ints starting at the lowered stack pointer: depth, sizeX,
            // rotation, surfaceType.
            int depth = f.intStack[f.intStackSize * -524809437];
            int sizeX = f.intStack[f.intStackSize * -524809437 + 1];
            int rotation = f.intStack[f.intStackSize * -524809437 + 2];
            int surfaceType = f.intStack[f.intStackSize * -524809437 + 3];
            // Clamp both byte values to 0..5.
            if (rotation < 0) {
                rotation = 0;
            } else if (rotation > 5) {
                rotation = 5;
            }

            if (surfaceType < 0) {
                surfaceType = 0;
            } else if (surfaceType > 5) {
                surfaceType = 5;
            }

            drawInfo.positionX = depth * 348540859;
            drawInfo.positionY = -2109713833 * sizeX;
            // After clamping, both values fit a byte without wrapping; for example 9 becomes 5 and
            // -2 becomes 0.
            drawInfo.rotation = (byte) rotation;
            drawInfo.surfaceType = (byte) surfaceType;
            // Marking and the view update run for every entry, before the type check below.
            TaskWrapper.markVisible(drawInfo, (byte) 78);
            ComponentInput.updateView(c, drawInfo, (byte) 4);
            // Only entries whose type reads as zero trigger the action.
            if (0 == drawInfo.type * 1150035485) {
                SpriteMatch.invokeAction(c, drawInfo, false, -1079414289);
            }

            // Opens the widget only when baseY reads -1 and the context is not shared.
            if (drawInfo.baseY * 1416782733 == -1 && !c.shared) {
                OpcodeHandler.openWidget(drawInfo.baseX * 1191272663, 1615299739);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zx.bm(" + ')');
        }
    }
}
