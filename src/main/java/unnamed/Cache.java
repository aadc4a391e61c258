/*
 * Holds one data entry in a Buffer store, identified by a key derived from slot, and moves through
 * CheckResult states: CREATED when the field is first set, PENDING once the constructor finishes,
 * and LOADED after the first of loadData, fetchData, load or loadBytes runs. That first load
 * method calls reset, sets LOADED and notifies the listener; later calls find the state no longer
 * PENDING and do nothing. The read methods pass an index to store.read and use the cache's own key
 * when the index is 0. Most other Target queries return fixed answers: no entries, zero length,
 * BorderStyle.NONE. The class also holds static helpers: script ops that read or write
 * ScriptFrame.intStack, the toolkit switch loadScene with its fallback retry, resizeView, and
 * createSlotEntry.
 */
package unnamed;

import java.awt.Dimension;

public class Cache implements Target {

    /**
     * Source of every byte array this cache returns; each read method calls store.read with its
     * own byte argument.
     */
    Buffer store;
    /**
     * Starts at CREATED and is replaced by PENDING in the constructor; only the four load methods
     * move it on, to LOADED.
     */
    CheckResult state = CheckResult.CREATED;
    /**
     * Stored as the constructor argument times 2138170873; every key, id and fallback read key
     * here is computed as slot * -1004811191, so a change to either product must be matched in all
     * of those places.
     */
    int slot;
    SoundPlayer backend;
    /**
     * May be null, in which case the PENDING to LOADED transition happens without any
     * notification.
     */
    MenuListener listener;

    @Override
    public boolean containsEntry(int index) {
        return false;
    }

    @Override
    public void append(ByteReader reader) {
    }

    @Override
    public int key() {
        // Same product as resourceKey, getKey, getId and the index-0 fallback in the read methods,
        // so all of them report the same identifier.
        return slot * -1004811191;
    }

    @Override
    public CheckResult getState(int index) {
        try {
            return this.state;
        } catch(RuntimeException e) {
            // Any runtime failure is rethrown wrapped with a tag naming this method, the pattern
            // each try block in these files follows.
            throw ExceptionWrapper.wrap(e, "va.t(" + ')');
        }
    }

    public Cache(Buffer store, int slot, SoundPlayer backend, MenuListener listener) {
        try {
            this.store = store;
            this.slot = 2138170873 * slot;
            this.backend = backend;
            this.listener = listener;
            // Set last, so a cache is PENDING only once its fields are filled; the load methods
            // act only in PENDING, so without this step they would never run reset or notify the
            // listener.
            this.state = CheckResult.PENDING;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.<init>(" + ')');
        }
    }

    @Override
    public void writePacket(ByteReader reader, int index) {
        try {
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.s(" + ')');
        }
    }

    @Override
    public int getDataLength(int id) {
        try {
            return 0;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.w(" + ')');
        }
    }

    @Override
    public boolean isEntryPresent(int index) {
        return false;
    }

    @Override
    public BorderStyle getBorderStyle(int index) {
        try {
            return BorderStyle.NONE;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.m(" + ')');
        }
    }

    @Override
    public byte[] getData(int index, int id) {
        try {
            int key = index;
            // An index of 0 means "this cache's own key": getData(0, 7) reads store.read(slot *
            // -1004811191, -19), while getData(5, 7) reads key 5; id has no effect on the result.
            if (0 == key) {
                key = slot * -1004811191;
            }

            // Each read method differs only in the byte passed here (-19, -56, -32, -37 or 18).
            return this.store.read(key, (byte) -19);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.g(" + ')');
        }
    }

    @Override
    public MoveController createRequest() {
        // The controller shares this cache's SoundPlayer backend and takes this cache as its
        // target; createController builds the same pairing with a different second argument to
        // setTarget.
        MoveController controller = new MoveController(backend);
        controller.setTarget(this, 737916489);
        return controller;
    }

    @Override
    public boolean checkPending() {
        return false;
    }

    @Override
    public boolean hasEntry(int index, byte value) {
        try {
            return false;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.c(" + ')');
        }
    }

    @Override
    public boolean isPersistent(int id) {
        try {
            return false;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.o(" + ')');
        }
    }

    @Override
    public int resourceKey() {
        return slot * -1004811191;
    }

    @Override
    public int entryCount(byte index) {
        try {
            return 0;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.y(" + ')');
        }
    }

    @Override
    public boolean isPending(int index) {
        try {
            return false;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.q(" + ')');
        }
    }

    @Override
    public boolean hasPendingData() {
        return false;
    }

    @Override
    public void loadData() {
        // The PENDING test makes loadData, fetchData, load and loadBytes act at most once between
        // them: whichever runs first does the transition, and every later call, from any of the
        // four, returns without effect.
        if (this.state == CheckResult.PENDING) {
            // reset runs before the state changes, so the reset work is done while the cache is
            // still PENDING.
            this.reset(-1621007808);
            // The state is LOADED before the listener is called, so a listener that queries
            // getState sees the new state.
            this.state = CheckResult.LOADED;
            if (this.listener != null) {
                // The listener receives this cache, 0, the cache's key and true; a null listener
                // is skipped.
                this.listener.onSelect(this, 0, slot * -1004811191, true, (byte) 62);
            }
        }
    }

    @Override
    public void fetchData() {
        if (this.state == CheckResult.PENDING) {
            this.reset(1127304837);
            this.state = CheckResult.LOADED;
            if (this.listener != null) {
                this.listener.onSelect(this, 0, slot * -1004811191, true, (byte) -23);
            }
        }
    }

    @Override
    public int getKey(int index) {
        try {
            return slot * -1004811191;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.x(" + ')');
        }
    }

    @Override
    public CheckResult getStateAlt() {
        return state;
    }

    @Override
    public CheckResult getStateCurrent() {
        return state;
    }

    @Override
    public boolean canEvict() {
        return true;
    }

    @Override
    public byte[] getData(int index) {
        // Same index-0 fallback as getData(int, int), with -56 as the store.read byte.
        int key = index;
        if (0 == key) {
            key = this.slot * -1004811191;
        }

        return this.store.read(key, (byte) -56);
    }

    @Override
    public byte[] getBytes(int index) {
        int key = index;
        if (0 == key) {
            key = this.slot * -1004811191;
        }

        return this.store.read(key, (byte) -32);
    }

    @Override
    public void setMode(boolean enabled, int index) {
        try {
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.r(" + ')');
        }
    }

    @Override
    public byte[] fetchBytes(int index) {
        int key = index;
        if (0 == key) {
            key = this.slot * -1004811191;
        }

        return this.store.read(key, (byte) -37);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public void setPending(boolean disabled) {
    }

    @Override
    public int dataLength() {
        return 0;
    }

    void clearA() {
    }

    void clearB() {
    }

    void clearC() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public BorderStyle borderStyle() {
        return BorderStyle.NONE;
    }

    @Override
    public BorderStyle getBorderStyle() {
        return BorderStyle.NONE;
    }

    @Override
    public BorderStyle getStyle() {
        return BorderStyle.NONE;
    }

    @Override
    public BorderStyle currentStyle() {
        return BorderStyle.NONE;
    }

    @Override
    public BorderStyle defaultStyle() {
        return BorderStyle.NONE;
    }

    @Override
    public void load(int index) {
        try {
            // Same once-only transition as loadData; the index argument plays no part, and any
            // runtime failure from reset or the listener is wrapped with this method's tag.
            if (this.state == CheckResult.PENDING) {
                this.reset(-925698628);
                this.state = CheckResult.LOADED;
                if (this.listener != null) {
                    this.listener.onSelect(this, 0, slot * -1004811191, true, (byte) -68);
                }

            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.z(" + ')');
        }
    }

    @Override
    public int getId() {
        return slot * -1004811191;
    }

    @Override
    public byte[] rawData(int index) {
        int key = index;
        if (0 == key) {
            key = this.slot * -1004811191;
        }

        return this.store.read(key, (byte) 18);
    }

    @Override
    public boolean isStreamed(byte index) {
        try {
            return true;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.j(" + ')');
        }
    }

    @Override
    public boolean usesCache() {
        return false;
    }

    @Override
    public ByteReader entryAt(int id) {
        return null;
    }

    @Override
    public ByteReader readPacket(int id, int slotId) {
        try {
            return null;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.d(" + ')');
        }
    }

    @Override
    public boolean hasEntryAt(int id) {
        return false;
    }

    @Override
    public MoveController createController(int index) {
        try {
            MoveController controller = new MoveController(backend);
            controller.setTarget(this, 1498617938);
            return controller;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.i(" + ')');
        }
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void loadBytes() {
        if (this.state == CheckResult.PENDING) {
            this.reset(-945368576);
            this.state = CheckResult.LOADED;
            if (this.listener != null) {
                this.listener.onSelect(this, 0, slot * -1004811191, true, (byte) 31);
            }
        }
    }

    void reset(int index) {
        try {
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.f(" + ')');
        }
    }

    /** reset under the call form SyncedListenerPair.resetGlobalState uses on client.renderCache. */
    void reset() {
        // Delegates to reset(int) with 0.
        this.reset(0);
    }

    static final void pushFrameValue(ScriptFrame frame, int unused) {
        try {
            // useSecondary chooses which block's current file and group are handed to
            // Buffer.applyEntityLocation along with the frame.
            ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            Buffer.applyEntityLocation(block.currentFile, block.currentGroup, frame, (byte) -29);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.ix(" + ')');
        }
    }

    public static ModelTransform createResult(ObjectDefinition2 objectDefinition, ByteReader byteBuffer, int unused) {
        try {
            // Decodes through ModelTransform.decodeFrame with a fixed 2; the unused argument is
            // not passed on.
            return ModelTransform.decodeFrame(objectDefinition, byteBuffer, 2);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.z(" + ')');
        }
    }

    /**
     * @param mode    The toolkit mode to switch to; 0 creates the default toolkit.
     * @param message Text drawn while the toolkit is created, or {@code null}.
     * @param flag    Decides whether the mode preference is flagged before or after it is stored.
     * @param unused  Unused, this parameter does nothing.
     */
    public static void loadScene(int mode, String message, boolean flag, byte unused) {
        try {
            // Mode 0 builds the default toolkit directly, with no fallback path; any other mode
            // goes through the guarded path below, which retries on failure.
            if (0 == mode) {
                // The sampling setting is doubled before it is passed when the real toolkit is
                // created; the temporary loading toolkit below is created with 0 instead.
                client.toolkit = WidgetType.createView(0, GameShell.canvas, AccessChecker.sharedTable, SyncedListenerPair.loader, InterfaceStream.sharedState, Result.sharedFont, TickHelper.menuHandler, GameLoader.statusStore, Display.uiState.sampling.getValue(1291091705) * 2, 1136367448);
                if (message != null) {
                    // The message is drawn on the new toolkit itself, using the 12-point full font
                    // loaded from ArchiveEntry.sourceStore.
                    client.toolkit.setMode(1, 0);
                    BitmapFont metrics = ArchiveEntry.loadArchive(ArchiveEntry.sourceStore, -1055114191 * FontHolder.p12Full, 0, -356804845);
                    WidgetDrawer font = client.toolkit.createTextDrawer(metrics, ModelKeys.loadFrames(RangeTable.pendingOp, FontHolder.p12Full * -1055114191, 0), true);
                    LoadingScreen.prepare(1651486100);
                    TextRenderer.drawTextBox(message, true, client.toolkit, font, metrics, -516410518);
                }
            } else {
                BaseRenderer loadingToolkit = null;
                if (null != message) {
                    // A temporary mode-0 toolkit exists only to draw the message while the
                    // requested toolkit is built; it is released right after drawing.
                    loadingToolkit = WidgetType.createView(0, GameShell.canvas, AccessChecker.sharedTable, SyncedListenerPair.loader, InterfaceStream.sharedState, Result.sharedFont, TickHelper.menuHandler, GameLoader.statusStore, 0, 2017013379);
                    loadingToolkit.setMode(1, 0);
                    BitmapFont metrics = ArchiveEntry.loadArchive(ArchiveEntry.sourceStore, FontHolder.p12Full * -1055114191, 0, -356804845);
                    WidgetDrawer font = loadingToolkit.createTextDrawer(metrics, ModelKeys.loadFrames(RangeTable.pendingOp, FontHolder.p12Full * -1055114191, 0), true);
                    LoadingScreen.prepare(1607645222);
                    TextRenderer.drawTextBox(message, true, loadingToolkit, font, metrics, -1947313439);

                    try {
                        loadingToolkit.release((byte) 96);
                        // Cleared only if release succeeds, which lets the failure path and the
                        // finally block tell whether a release is still owed.
                        loadingToolkit = null;
                    } catch (Throwable ignored) {
                    }
                }

                try {
                    // Caches are cleared and a collection requested before the new toolkit is
                    // created, so memory held by the old one can be freed first.
                    ExpiringIntStore.initCaches((byte) -95);
                    System.gc();
                    client.toolkit = WidgetType.createView(mode, GameShell.canvas, AccessChecker.sharedTable, SyncedListenerPair.loader, InterfaceStream.sharedState, Result.sharedFont, TickHelper.menuHandler, GameLoader.statusStore, 2 * Display.uiState.sampling.getValue(1291091705), 858555792);
                    if (client.toolkit.supportsWindow()) {
                        boolean largeMemory;
                        try {
                            // A machine reporting more than 256 gets the larger createWindow
                            // argument; if reading the memory figure throws, the large size is
                            // assumed.
                            largeMemory = 1246478535 * client.machineInfo.memory > 256;
                        } catch (Throwable ignored) {
                            largeMemory = true;
                        }

                        AbstractClientWindow window;
                        if (largeMemory) {
                            window = client.toolkit.createWindow(146800640);
                        } else {
                            window = client.toolkit.createWindow(104857600);
                        }

                        client.toolkit.setWindow(window);
                    }
                } catch (Throwable failure) {
                    // On failure, mode 1 submits a task with SlotType.PRIMARY and mode 3 one with
                    // SlotType.SECONDARY; other modes submit nothing.
                    switch (mode) {
                        case 1:
                            ItemLookup.submitTask(SlotType.PRIMARY, -76098461);
                            break;
                        case 3:
                            ItemLookup.submitTask(SlotType.SECONDARY, 803677671);
                    }

                    // A RendererException also sets the filtering and sampling settings to 0
                    // before the retry.
                    if (failure instanceof RendererException) {
                        Display.uiState.filtering.setValue(0, 951630641);
                        Display.uiState.sampling.setValue(0, -694510647);
                    }

                    // Read before activeToolkit is set to 0 on the next line; reading it
                    // afterwards would always retry with mode 0. If the stored value is 0, the
                    // retry takes the mode-0 branch.
                    int fallbackMode = Display.uiState.activeToolkit.getValue(1552089271);

                    Display.uiState.set(Display.uiState.activeToolkit, 0, -1978454455);
                    // loadingToolkit is still non-null here only if its earlier release threw.
                    if (null != loadingToolkit) {
                        try {
                            loadingToolkit.release((byte) 19);
                            loadingToolkit = null;
                        } catch (Throwable ignored) {
                        }
                    }

                    ExpiringIntStore.initCaches((byte) -18);
                    System.gc();
                    // retry with the mode that was stored before the failed attempt
                    loadScene(fallbackMode, message, flag, (byte) -36);
                    return;
                } finally {
                    // Runs on the success path and after the retry returns; by then the reference
                    // is null unless every earlier release attempt threw.
                    if (null != loadingToolkit) {
                        try {
                            loadingToolkit.release((byte) 120);
                        } catch (Throwable ignored) {
                        }
                    }

                }
            }

            // With flag true, the lock value !flag (false) is applied before the mode is stored;
            // with flag false, the value true is applied after storing, so flag sets both the lock
            // value and its order.
            if (flag) {
                Display.uiState.setLocked(Display.uiState.activeToolkit, !flag, -2142393831);
            }

            Display.uiState.set(Display.uiState.activeToolkit, mode, -1981954890);
            if (!flag) {
                Display.uiState.setLocked(Display.uiState.activeToolkit, !flag, -2136722722);
            }

            client.renderer = client.mainSlot = client.overlayCanvas = client.toolkit; // the names the draws read it under
            SceneState.reset(1938751723);
            // Every successful switch resets the scene and world for the new toolkit: limit and
            // depth are set, world memory is reset, and vsync is set only on accelerated toolkits,
            // on when the syncMode setting is 1.
            client.toolkit.setLimit(20000);
            client.toolkit.setDepth(32);
            client.world.resetMemory(-940102435);
            if (client.toolkit.isAccelerated()) {
                client.toolkit.setVsync(Display.uiState.syncMode.getValue(1779433779) == 1);
            }

            client.world.reset(true, -775012926);
            client.world.getEnvironment(-2108663319).clearCaches(-551436023);
            NodeIterator.initCollisionFlags(-1043934057);
            // Marks loading finished and requests a redraw, so the next frame is drawn with the
            // new toolkit.
            client.loading = false;
            client.redraw = true;
            WebcamState.lastFrame = null;
            client.toolkit.setRange(0.0F, 1.0F);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.eg(" + ')');
        }
    }

    static void resizeView(byte unused) {
        try {
            // A toolkit with a surface keeps running: its canvas surface is removed and attached
            // again at the canvas's current size. Without a surface, the toolkit is recreated
            // through CounterStateTriple.switchToolkit with the stored activeToolkit value.
            if (client.toolkit.hasSurface()) {
                client.toolkit.removeSurface(GameShell.canvas, (byte) 1);
                TextResolver.resizeCanvas(1665668123);
                Dimension size = GameShell.canvas.getSize();
                client.toolkit.attachSurface(GameShell.canvas, size.width, size.height, (byte) -41);
                client.toolkit.setActiveSurface(GameShell.canvas, 1343210346);
            } else {
                CounterStateTriple.switchToolkit(Display.uiState.activeToolkit.getValue(820344402), false, 1452453505);
            }

            // The viewport is synced on both branches, after the surface or the toolkit has been
            // replaced.
            ViewportSync.sync((byte) -15);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.fr(" + ')');
        }
    }

    static final void storeSize(ColorTable table, ScriptContext loader, ScriptFrame frame, int unused) {
        try {
            // Pops one value from intStack and stores it, multiplied by 2105005713, in
            // table.spawnX; neither loader nor unused is read.
            table.spawnX = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * 2105005713;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.iv(" + ')');
        }
    }

    static final void storeColorIfMatch(ColorTable table, ModelLoader loader, ScriptFrame frame, byte unused) {
        try {
            int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // The popped value is compared with four ColorTable products; a match stores it in
            // table.color, multiplied by 1663225195, and any other value leaves color unchanged,
            // though it is still popped.
            if (value == ColorTable.DEFAULT * -122235329 || value == 1698198259 * ColorTable.hashMulP || value == -1357220011 * ColorTable.hashMulA || value == -788084961 * ColorTable.hashMulB) {
                table.color = 1663225195 * value;
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.iz(" + ')');
        }
    }

    /**
     * storeColorIfMatch in the form the component-op wrappers call it (SwitchFlagState aje.ki, ScriptOps2): they pass
     * the component's ScriptContext where this op takes a ModelLoader it never reads.
     */
    static final void storeColorIfMatch(ColorTable table, ScriptContext context, ScriptFrame frame, byte unused) {
        storeColorIfMatch(table, (ModelLoader) null, frame, unused);
    }

    static void createSlotEntry(int hash, int index, int durability, int id, byte unused) {
        try {
            // The lookup key puts index in the high 32 bits and hash in the low 32, so index 1
            // with hash 5 gives 0x0000000100000005; a negative hash is sign-extended, so its high
            // bits are all ones and hide index.
            Packet handle = CacheFlusher.getCachedEntry(17, (long)index << 32 | (long)hash);
            // The cached entry is touched before its fields are overwritten with durability and
            // id, each multiplied by its own constant.
            handle.touch(1494064665);
            handle.value = -1160527675 * durability;
            handle.extraA = -746695815 * id;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.ao(" + ')');
        }
    }

    static final void orTopValues(ScriptFrame frame, byte unused) {
        try {
            // intStackSize is lowered by this op's own step; the two slots at the new index and
            // the one after it are read, and their bitwise OR is pushed back in their place.
            frame.intStackSize -= -1210124010;
            int a = frame.intStack[-524809437 * frame.intStackSize];
            int b = frame.intStack[frame.intStackSize * -524809437 + 1];
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = a | b;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "va.acq(" + ')');
        }
    }


}
