/*
 * A ModelSource whose two model getters both return null, built by readFrom from nine fields read
 * in a fixed order. The class also keeps static state for choosing a set of native library names
 * by OS and architecture, plus static script handlers that read from or push onto a ScriptFrame.
 */
package unnamed;

public class SceneObject2 implements ModelSource {

    /**
     * The constructor stores every int field multiplied by its own constant, so raw reads differ
     * from the values passed in.
     */
    public final int rotation;


    public final LevelKind material;


    public final int x1;


    public final int y1;
    public final int width;
    public final int height;
    public final int layer;
    public final Scaling shape;
    public final int flags;

    /**
     * Native library loader state for loadNativeLibraries: 0 not yet tried, 3 failed (read as {@code libraryState * -2050982515}).
     */
    static int libraryState;

    /** Result kept from an earlier load, returned while the state is neither 0 nor 3 (read as {@code libraryIndex * 1025731503}). */
    static int libraryIndex;

    /** Names of the native libraries to load for this platform, in load order. */
    static String[] libraryNames;

    /** Per entry of libraryNames, whether that library is loaded. */
    static boolean[] libraryEnabled;

    @Override
    public WidgetMode getDefaultModel() {
        return null;
    }

    @Override
    public WidgetMode getModel(int index) {
        return null;
    }

    /**
     * Fields are read in this order: a shape index byte, a material index byte, signed shorts x1
     * and y1, unsigned shorts x2 and y2, a signed short layer, a smart rotation and a big-endian
     * int of flags. An index byte past the end of its values array throws
     * ArrayIndexOutOfBoundsException.
     */
    static SceneObject2 readFrom(ByteReader reader) {
        Scaling shape = Scaling.values()[reader.getUnsignedByte((short) -7048)];
        LevelKind material = LevelKind.getValues(2136960357)[reader.getUnsignedByte((short) 7557)];
        int x1 = reader.getShortSignedB(892091842);
        int y1 = reader.getShortSignedB(892091842);
        int x2 = reader.getUnsignedShortBE(1780791789);
        int y2 = reader.getUnsignedShortBE(1780791789);
        int layer = reader.getShortSignedB(892091842);
        int rotation = reader.getSmartOrMinusOne((byte) 28);
        int flags = reader.getIntBigEndian(365949629);
        return new SceneObject2(shape, material, x1, y1, x2, y2, layer, rotation, flags);
    }

    /**
     * x2 and y2 are stored as width and height, with no subtraction of x1 or y1.
     */
    SceneObject2(Scaling shape, LevelKind material, int x1, int y1, int x2, int y2, int layer, int rotation, int flags) {
        this.shape = shape;
        this.material = material;
        this.x1 = x1 * -939823477;
        this.y1 = y1 * -640373099;
        this.width = x2 * 1789683613;
        this.height = y2 * -1412741813;
        this.layer = layer * 1819185463;
        this.rotation = rotation * -814656851;
        this.flags = flags * -68937361;
    }

    /**
     * Returns -1 once the failed state is set, and returns libraryIndex while any other nonzero
     * state is set. From state 0 it selects names when none are set yet and then returns 0. No
     * library is loaded in this method; it only fills libraryNames and libraryEnabled.
     */
    public static int loadNativeLibraries(byte unused) {
        if (libraryState * -2050982515 == 3) {
            return -1;
        } else if (-2050982515 * libraryState != 0) {
            return libraryIndex * 1025731503;
        } else {
            if (libraryNames == null) {

                // Pick the native library set for the current OS and architecture
                if(client.osName.startsWith("mac ")) {
                    // A PowerPC mac is rejected by setting the failed state.
                    if (client.archName.startsWith("ppc")) {
                        libraryState = 530720719;
                        return -1;
                    }

                    // On mac, three names are set and only the last one is enabled.
                    libraryNames = new String[3];
                    libraryNames[0] = "sdk-mac-dynamic";
                    libraryNames[1] = "twitchsdk";
                    libraryNames[2] = "twitchtv";
                    libraryEnabled = new boolean[3];
                    libraryEnabled[0] = false;
                    libraryEnabled[1] = false;
                    libraryEnabled[2] = true;
                } else if (client.osName.startsWith("win")) {

                    // On win, six names are set. Slots 3 and 4 depend on the architecture and are
                    // filled below.
                    libraryNames = new String[6];
                    libraryNames[0] = "avutil-ttv-51";
                    libraryNames[1] = "libmp3lame-ttv";
                    libraryNames[2] = "swresample-ttv-0";
                    libraryNames[5] = "twitchtv";

                    // The 64-bit prefixes are tested first, so "x86_64" never reaches the 32-bit
                    // "x86" prefix check. Any other architecture sets the failed state.
                    if (!client.archName.startsWith("amd64") && !client.archName.startsWith("x86_64")) {
                        if (client.archName.startsWith("i386") || client.archName.startsWith("i486") || client.archName.startsWith("i586") || client.archName.startsWith("x86")) {
                            libraryNames[3] = "libmfxsw32";
                            libraryNames[4] = "twitchsdk_32_release";
                        } else {
                            libraryState = 530720719;
                            return -1;
                        }
                    } else {
                        libraryNames[3] = "libmfxsw64";
                        libraryNames[4] = "twitchsdk_64_release";
                    }

                    // Every slot is enabled except index 3.
                    libraryEnabled = new boolean[6];
                    libraryEnabled[0] = true;
                    libraryEnabled[1] = true;
                    libraryEnabled[2] = true;
                    libraryEnabled[3] = false;
                    libraryEnabled[4] = true;
                    libraryEnabled[5] = true;
                } else {
                    // Any OS that matches neither "mac " nor "win" sets the failed state.
                    libraryState = 530720719;
                    return -1;
                }

            }

            // This is reached after a fresh selection and also when libraryNames was already set.
            // It leaves a nonzero state, so later calls return libraryIndex.
            libraryState = -1254748859;
            return 0;
        }
    }

    /**
     * Ignores the frame and delegates to ListItemRemover.resetTimers.
     */
    static final void resetTimers(ScriptFrame scriptStack, int unused) {
        ListItemRemover.resetTimers(2060158884);
    }

    /**
     * Pops a key and pushes the result of the record lookup for it.
     */
    static final void pushRecordField(ScriptFrame scriptStack, byte unused) {
        int key = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437];
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.recordLookup.lookup(key, -953014431);
    }

    /**
     * Builds the union of every enabled region's box. Each region is widened by its radius on all
     * sides, with the ends of each axis ordered first. For x1=10, x2=4 and radius 2, the span is
     * left 2 and right 12.
     */
    static final void pushBoundingBox(Actor actor, ScriptFrame scriptStack, byte unused) {
        boolean found = false;
        int minX = 0;
        int minY = 0;
        int maxX = 0;
        int maxY = 0;
        if (null != actor.modelBuffers) {
            for(int index = 0; index < actor.modelBuffers.length; ++index) {
                ClickRegion region = actor.modelBuffers[index];
                if (region.enabled) {
                    int left;
                    int right;
                    if (region.x2 < region.x1) {
                        left = region.x2 - region.radius;
                        right = region.x1 + region.radius;
                    } else {
                        left = region.x1 - region.radius;
                        right = region.radius + region.x2;
                    }

                    int top;
                    int bottom;
                    if (region.y2 < region.y1) {
                        top = region.y2 - region.radius;
                        bottom = region.radius + region.y1;
                    } else {
                        top = region.y1 - region.radius;
                        bottom = region.radius + region.y2;
                    }

                    // The !found test lets the first enabled region set all four bounds, so boxes
                    // lying entirely at positive coordinates do not keep the 0 defaults.
                    if (!found || left < minX) {
                        minX = left;
                    }

                    if (!found || top < minY) {
                        minY = top;
                    }

                    if (!found || right > maxX) {
                        maxX = right;
                    }

                    if (!found || bottom > maxY) {
                        maxY = bottom;
                    }

                    found = true;
                }
            }
        }

        // Pushes five values in this order: the found flag, minX, minY, maxX and maxY. With no
        // enabled region, it pushes 0 followed by four zeros.
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = found?1:0;
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = minX;
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = minY;
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = maxX;
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = maxY;
    }

    static final void pushWorldState(ScriptFrame scriptStack, int unused) {
        // Pushes the current value of the UI world state and pops nothing.
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.worldState.getValue(1539088403);
    }

    static final void collectGarbage(ScriptFrame scriptStack, int unused) {
        // Ignores the frame and delegates to ArchiveEntry.updateLoadProgress.
        ArchiveEntry.updateLoadProgress(-1265896645);
    }

    static void updateRecord(int unused) {
        // Clears ClientUpdater.instanceCache.
        ClientUpdater.instanceCache.clear((byte) -26);
    }

}
