/*
 * Holds seven marker instances built in the static block, plus static script handlers that take a
 * ScriptFrame, pop their arguments from its int stack and either push a result or write client and
 * other global fields. clampScrollValues keeps two scroll counters inside the region bounds held
 * by WorldMapView, and refresh is the entry point that forwards to it.
 */
package unnamed;

public class ClientState {

    /**
     * The seven instances carry no data because the constructor sets nothing, so they can only be
     * told apart by reference.
     */
    public static final ClientState NONE;

    public static final ClientState LOGIN;

    public static final ClientState LOADING;

    public static final ClientState IDLE;
    public static final ClientState ERROR;
    public static final ClientState READY;
    public static final ClientState CLOSED;

    ClientState() {
    }

    /**
     * Pushes 1 when client.windowFocused is true and 0 otherwise, and pops nothing.
     */
    static final void pushNewsFlag(ScriptFrame scriptStack, int unused) {
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = client.windowFocused?1:0;
    }

    /**
     * Pops a bound and pushes (int)(Math.random() * bound). The cast truncates toward zero, so a
     * bound of 10 gives 0 to 9, a bound of 0 always gives 0, and a bound of -5 gives -4 to 0.
     */
    static final void pushRandom(ScriptFrame scriptStack, int unused) {
        int bound = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437];
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = (int)(Math.random() * bound);
    }

    /**
     * Ignores the frame. It sets the refresh flag and then hands a fixed argument to
     * TextureFactory.setDateCookie.
     */
    static final void requestMapRefresh(ScriptFrame scriptStack, int unused) {
        client.mapNeedsRefresh = true;
        TextureFactory.setDateCookie(1476284998);
    }

    /**
     * Reads six consecutive entries above the lowered stack size: a position path slot, an entry
     * slot, a start speed, an end speed, a target path slot and a base entry. Each value is
     * checked and stored in turn, so a failing later check throws RuntimeException after the
     * earlier client fields have already been written.
     */
    static final void setSceneIndices(ScriptFrame scriptStack, byte unused) {
        scriptStack.intStackSize -= 664595266;
        int offsetSlot = scriptStack.intStack[scriptStack.intStackSize * -524809437];
        if(offsetSlot >= 2) {
            throw new RuntimeException();
        } else {
            client.positionPath = 1384585581 * offsetSlot;
            int slot = scriptStack.intStack[scriptStack.intStackSize * -524809437 + 1];
            // The chosen camera path's length is halved before the bound check. With a length of
            // 10 the limit is 5, so a slot of 3 passes (4 < 5) and a slot of 4 throws.
            if(slot + 1 >= client.cameraPaths[-1612982171 * client.positionPath].length >> 1) {
                throw new RuntimeException();
            } else {
                client.loadSlot = -171049007 * slot;
                client.loadIndexB = 0;
                client.pathStartSpeed = -976158815 * scriptStack.intStack[scriptStack.intStackSize * -524809437 + 2];
                client.pathEndSpeed = 933695537 * scriptStack.intStack[scriptStack.intStackSize * -524809437 + 3];
                int mode = scriptStack.intStack[scriptStack.intStackSize * -524809437 + 4];
                // Only target slots below 2 are accepted, the same rule as the position slot
                // above.
                if(mode >= 2) {
                    throw new RuntimeException();
                } else {
                    client.targetPath = -60082559 * mode;
                    int base = scriptStack.intStack[scriptStack.intStackSize * -524809437 + 5];
                    if(1 + base >= client.cameraPaths[395250049 * client.targetPath].length >> 1) {
                        throw new RuntimeException();
                    } else {
                        client.loadBase = -1256685007 * base;
                        // These three resets run only after all four checks have passed.
                        LayoutConfig.sentCount = -139838865;
                        ScrollPosition.targetY = 230071985;
                        SceneRefresher.frameCounter = 186176885;
                    }
                }
            }
        }
    }

    /**
     * Pops an id, looks it up in WorldMapView.clientInstance and pushes the model's offset field.
     * If the lookup returns null, the dereference throws NullPointerException.
     */
    static final void pushItemValue(ScriptFrame scriptStack, int unused) {
        int id = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437];
        ParamDecoderModel model = (ParamDecoderModel) WorldMapView.clientInstance.get(id, 25560035);
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = model.offset * 1128428577;
    }


    /** clampScrollValues (ClientState's only static (int) member) under the name MapRegion's region rebuilds call at their end. */
    static void refresh(int unused) {
        clampScrollValues(unused);
    }

    // Clamp the scroll offsets to their limits and reset the camera targets when clamped
    static void clampScrollValues(int unused) {
        // The four checks run independently. A counter below zero becomes 0 and one above its
        // region size becomes that size, and any clamp also resets both camera targets. The upper
        // bound is inclusive, so a value equal to regionWidth is kept unchanged.
        if(LinkedNode.chainCount * 184894839 < 0) {
            LinkedNode.chainCount = 0;
            WorldMapView.targetCameraX = -1464093809;
            WorldMapView.targetCameraY = 243937063;
        }

        if(LinkedNode.chainCount * 184894839 > WorldMapView.regionWidth) {
            LinkedNode.chainCount = WorldMapView.regionWidth * 262349895;
            WorldMapView.targetCameraX = -1464093809;
            WorldMapView.targetCameraY = 243937063;
        }

        if(WorldMapView.spareCounter * 963362179 < 0) {
            WorldMapView.spareCounter = 0;
            WorldMapView.targetCameraX = -1464093809;
            WorldMapView.targetCameraY = 243937063;
        }

        if(WorldMapView.spareCounter * 963362179 > WorldMapView.regionHeight) {
            WorldMapView.spareCounter = WorldMapView.regionHeight * 174537003;
            WorldMapView.targetCameraX = -1464093809;
            WorldMapView.targetCameraY = 243937063;
        }

    }

    /**
     * Pops an id and passes it to ModelFactory.requestItemSync. Nothing is pushed.
     */
    static final void releaseSlot(ScriptFrame scriptStack, int unused) {
        int id = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437];
        ModelFactory.requestItemSync(id, (byte) 110);
    }

    /**
     * Pops an id, fetches the ObjectDefinition2 from BoostableStat.definitionCache and pushes its
     * animSpeed field.
     */
    static final void pushSizeScale(ScriptFrame scriptStack, byte unused) {
        int id = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437];
        ObjectDefinition2 definition = (ObjectDefinition2) BoostableStat.definitionCache.get(id, -1289924826);
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = definition.animSpeed * -297957153;
    }

    static {
        // Each constant is assigned exactly once here, as Java requires for these static final
        // fields.
        NONE = new ClientState();
        LOGIN = new ClientState();
        LOADING = new ClientState();
        IDLE = new ClientState();
        ERROR = new ClientState();
        READY = new ClientState();
        CLOSED = new ClientState();
    }

    /** The toolkit switch the dev console's command 6 hands client.altMode to. */
    static final ToolkitFlag toolkit = new ToolkitFlag();

    /** The holder of the selected map element CollisionMap's op tests (nothing selects one in this tree: null). */
    static final ClientState settings = new ClientState();

    /** The selected map element. */
    Widget selectedSetting;
}
