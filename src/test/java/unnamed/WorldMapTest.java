package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The world map: the open op (186) selects an area and the staged loader (Registry.updateLoadState, a game
 * tick each) loads it to 100 with its element; the view drawn by its content type gives the element a hit region, the
 * tick with the mouse over it offers the element's option first, and a click runs the option's script.
 */
class WorldMapTest {

    /** A script: each op an unsigned short code, INTEGER (1) with a four-byte value, others one byte; the trailer (README). */
    static byte[] script(int... codesAndValues) {
        return InMemoryArchive.bytes(out -> {
            out.writeByte(0);
            int count = 0;
            for (int i = 0; i < codesAndValues.length; i += 2, count++) {
                out.writeShort(codesAndValues[i]);
                // Only code 1 gets a four-byte operand, so this helper cannot write other wide
                // ops.
                if (codesAndValues[i] == 1) {
                    out.writeInt(codesAndValues[i + 1]);
                } else {
                    out.writeByte(codesAndValues[i + 1]);
                }
            }
            out.writeInt(count);
            // The six trailer shorts are all zero: no locals and no args.
            out.write(new byte[12]);
            out.writeByte(0);
            // No switch tables, so the block length is 1.
            out.writeShort(1);
        });
    }

    /**
     * The client with the world map's loaders as the loading leaves them (GameLoader: the world map's details, fonts
     * and element definitions, SlotTable2.setup at step TYPE_12): area 0 named "g0" (its map data group in the
     * InMemoryArchive naming) over world tiles 3136..3263, element 3045 at 3205,3205 in its table, the local player at
     * 3200,3200; then the script of the world-map button (op 186 with area 0 and tile 3200,3200) and the game ticks'
     * loader until the map is loaded.
     */
    static void openAndLoad(Path folder) throws Exception {
        LoginTest.clientFilesIn(folder);
        LoginTest.setUp(); // the client at the login screen; its player (GameHolder.manager) made by the program's reset
        Canvas canvas = new Canvas();
        // 765x503 is also the area drawInterface is given in the tests.
        canvas.setSize(765, 503);
        // The handler is made once and then kept for later tests.
        if (SharedContext.current == null) {
            ModelKind.setHandler(new SharedContext(null), 0);
        }
        client.toolkit = WidgetType.createView(0, canvas, AccessChecker.sharedTable, SyncedListenerPair.loader, InterfaceStream.sharedState,
                Result.sharedFont, TickHelper.menuHandler, GameLoader.statusStore, 0, 0);
        client.gameState = -656381435; // 3, in game
        // A shift by 9 gives 512 position units per tile.
        GameHolder.manager.setWorldPosition(3200 << 9, 0, 3200 << 9); // the player in game at 3200,3200
        byte[] sprite = InMemoryArchive.bytes(out -> out.write(new byte[] {0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1}));
        RangeTable.pendingOp = InMemoryArchive.of(0, new int[] {0}, sprite);
        ArchiveEntry.sourceStore = InMemoryArchive.of(0, new int[] {0}, new byte[263]);
        client.graphicsRate = new Client(); // the font loader, as client.init makes it
        GameLoader.resourceCache = new ResourceCache(RangeTable.pendingOp, ArchiveEntry.sourceStore, null);
        WorldMapView.player = new GameConfig(InMemoryArchive.of(ConfigCounter.KIND_TEN.value * -1474926201, new int[] {0}, new byte[] {0}));
        Tier.archive = InMemoryArchive.of(0, new int[] {0}, InMemoryArchive.bytes(out -> {
            out.writeBytes("g0\0World\0");
            // Packed x << 14 | y, the same packing as the open script's tile operand.
            out.writeInt(3200 << 14 | 3200);
            out.writeInt(0);
            out.write(new byte[] {1, 100, 0, 1, 0});
            // The area spans 3136..3263 on both axes, 128 tiles.
            for (int edge : new int[] {3136, 3136, 3263, 3263, 3136, 3136, 3263, 3263}) {
                out.writeShort(edge);
            }
        }));
        MoveState.currentOp = InMemoryArchive.of(0, new int[] {1}, false, InMemoryArchive.bytes(out -> {
            out.writeShort(1);
            // The element's tile, packed the same way: 3205,3205.
            out.writeInt(3205 << 14 | 3205);
            out.writeShort(3045);
            out.writeByte(0);
        }));
        Buffer elements = InMemoryArchive.of(36, new int[] {3045}, InMemoryArchive.bytes(out -> {
            out.write(new byte[] {1, 0, 0}); // the icon: sprite 0
            // \12 is Java's octal escape for 10, the first option's trigger that the click test's
            // script id is built from.
            out.writeBytes("\3Marker\0\12Inspect\0\0");
        }));
        PacketSink.shared = new ResourceIndex(null, null, 0);
        SlotInfo.defaultSlot = new ClientBufferCache(Context3.PRIMARY, null, RangeTable.pendingOp);
        WorldMapView.textureCache = new ModeWidget(Context3.PRIMARY, null, true, RangeTable.pendingOp, RangeTable.pendingOp);
        client.packetHandles = new ClientHandle[] {new ClientHandle()};
        StackOpcodes.fallbackProvider = new EffectManager();
        GameRegistry.timer = GameMode.createSurface((byte) 0);
        SlotTable2.setup(Tier.archive, MoveState.currentOp, null, null, null, new FillBuffer(Context3.PRIMARY, null, elements, RangeTable.pendingOp),
                new TextureWidget(Context3.PRIMARY, null, elements, RangeTable.pendingOp), PacketSink.shared, PacketSink.shared);

        // Push area 0, push the packed tile, run op 186, return.
        ModelTransform.modelArchive = InMemoryArchive.of(20, new int[] {0}, script(1, 0, 1, 3200 << 14 | 3200, 186, 0, 0, 0));
        ScriptRunner.execute(ObjectUtil.getCachedModel(20), 100, 0, ObjectUtil.nextScriptState(0), 0);
        // This is bounded at 50 ticks, so a loader that never reaches 100 fails the assertions
        // instead of hanging.
        for (int tick = 0; tick < 50 && WorldMapView.loadProgress * -477658231 != 100; tick++) {
            Registry.updateLoadState(null, null, 0);
        }
    }

    /**
     * Tiles that arrive over several ticks: with progress at 70 and the grid's last row not yet in the archive, the
     * first tick loads the other ten tiles and the next, with the row in, loads the rest.
     */
    @Test
    void tilesThatArriveOverSeveralTicksAllLoad(@TempDir Path folder) throws Exception {
        try {
            openAndLoad(folder);
            WorldMapView.loadProgress = 1218444950; // 70
            // The sprites are emptied so the ticks below must load every tile again.
            for (WidgetDrawer[] row : WorldMapView.minimapSprites) {
                java.util.Arrays.fill(row, null);
            }
            java.util.Arrays.fill(WorldMapView.player.tileGrid[2], 1); // not in the archive yet
            Registry.updateLoadState(null, null, 0);
            java.util.Arrays.fill(WorldMapView.player.tileGrid[2], 0);
            Registry.updateLoadState(null, null, 0);
            assertEquals(100, WorldMapView.loadProgress * -477658231);
            // Row 2 was held back on the first tick, so it can only have been loaded by the
            // second.
            assertNotNull(WorldMapView.minimapSprites[2][4]);
        } finally {
            LoginTest.clientFilesIn(null);
        }
    }

    /** A component of interface 1 with a content type at a canvas position. */
    static ColorTable component(int id, int kind, int x, int y, int width, int height) {
        ColorTable component = new ColorTable();
        // Interface 1 in the high 16 bits, the component id below.
        component.baseX = (1 << 16 | id) * -204369177;
        component.kind = kind * -1059469757;
        component.offsetH = x * -765469415;
        component.sizeScale = y * 234710383;
        component.width = width * 2021773803;
        component.height = height * 711000499;
        return component;
    }

    /**
     * A button-1 press at (x, y) in a game tick: the menu reset to Cancel (the game tick), the map views' tick with the
     * mouse there (client.updateMenu), then the menu's input (the default option on a press, as MenuClickTest).
     */
    static void click(int x, int y) {
        FillBuffer.sharedStyle = new Checksum(InMemoryArchive.of(ConfigCounter.KIND_SEVEN.value * -1474926201, new int[] {0},
                new byte[] {1, 2, 0, 0, 0, 0}));
        client.connection = new ClientHandle();
        // The same key seed as the opcode check, so a queued packet's first byte can be decoded.
        client.connection.cipher = new KeyStream(new int[] {1, 2, 3, 4});
        client.rebuildTimer = -97178997;
        CacheValueAccessor.defaultHandler = new BitmapFont(new byte[263]);
        Canvas canvas = new Canvas();
        MouseInput mouse = new MouseInput(canvas, true);
        client.canvasHandle = mouse;
        client.menuGroupCache = new LruCache(64); // as client.init makes it
        // The Cancel entry the menu is reset to; its menu opcode is 1006.
        client.menuCancelEntry = new QueueEntry("Cancel", "", 0, 1006, -1, 0L, 0, 0, true, false, 0L, true);
        BaseRegistry.resetPendingRequests(0);
        // The press must be recorded before the views' tick, and the tick must build the menu
        // before handleInput acts on it.
        mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
        mouse.setFlags(0);
        WorldMapView.tickViews(x, y);
        RenderableEntity.handleInput(0);
    }

    @Test
    void theWorldMapButtonsScriptOpensTheMapAndItLoads(@TempDir Path folder) throws Exception {
        try {
            openAndLoad(folder);
            assertEquals(100, WorldMapView.loadProgress * -477658231);
            assertSame(WorldMapView.getMap(0), WorldMapView.selectedObject);
            assertSame(WorldMapView.selectedObject, WorldMapView.defaultEntry);
            Dimensions element = (Dimensions) WorldMapView.handleHolder.first(0);
            assertEquals(3045, element.capacity * -933042801);
            assertEquals(3205, element.height * 676524587);
        } finally {
            LoginTest.clientFilesIn(null);
        }
    }

    /**
     * The open map's view (content type 3, at 20,10, 520x230) drawn where components are drawn puts element 3045 at
     * 300,105 with its hit region; the tick with the mouse there (WorldMapView.tickViews) offers its option "Inspect"
     * (menu opcode 1008) ahead of Cancel, and a press runs the option's script: the one named for the first option's
     * trigger (10) and the element, 10 | 3045 << 10, the name hash of group "g210", which pushes 4321.
     */
    @Test
    void aClickOnTheMapsElementRunsItsOptionsScript(@TempDir Path folder) throws Exception {
        try {
            openAndLoad(folder);
            ColorTable view = component(0, 3, 20, 10, 520, 230);
            ColorTable.sections = new ScriptContext[] {null, new ScriptContext(false, new ColorTable[] {view})};
            client.pendingRegion = -1041780489; // interface 1 open as the root
            client.openSubInterfaces = new ModelFactory2(8);
            // The view is drawn first, because the drawing gives the element the hit region that
            // the click is tested against.
            client.drawInterface(ColorTable.sections[1], ColorTable.sections[1].slots, -1, 0, 0, 765, 503, 0, 0, 765, 503);

            ModelTransform.modelArchive = InMemoryArchive.of(210, new int[] {0}, script(1, 4321, 0, 0));
            // The pool size before the click is the index of the frame the option's script runs
            // on.
            int pooled = ObjectUtil.framePoolSize * -984251567;

            // 300,105 is where the drawn view puts element 3045.
            click(300, 105);

            assertEquals(1008, DefaultProvider.currentTask.slot * -341418693);
            assertEquals("Inspect", DefaultProvider.currentTask.label);
            ScriptFrame frame = (ScriptFrame) ObjectUtil.framePool.get(pooled);
            assertEquals(4321, frame.intStack[0]);
        } finally {
            LoginTest.clientFilesIn(null);
        }
    }

    /**
     * The view cut to 520x20 leaves element 3045 (at 300,0) above it, so its one-pixel icon is pinned to the view's top
     * edge at 300,10 (ConfigDefinition.drawTooltipIcon); a press on the icon there offers the element's option.
     */
    @Test
    void aClickOnAnElementPinnedToTheViewsEdgeOffersItsOption(@TempDir Path folder) throws Exception {
        try {
            openAndLoad(folder);
            ColorTable.sections = new ScriptContext[] {null, new ScriptContext(false, new ColorTable[] {component(0, 3, 20, 10, 520, 20)})};
            client.pendingRegion = -1041780489;
            client.openSubInterfaces = new ModelFactory2(8);
            client.drawInterface(ColorTable.sections[1], ColorTable.sections[1].slots, -1, 0, 0, 765, 503, 0, 0, 765, 503);

            click(300, 11);

            assertEquals(1008, DefaultProvider.currentTask.slot * -341418693);
            assertEquals("Inspect", DefaultProvider.currentTask.label);
        } finally {
            LoginTest.clientFilesIn(null);
        }
    }

    /**
     * A press on the minimap (content type 2, at 560,10, 190x190) 20 pixels right of and 10 above its centre, with the
     * local player at 3200,3200 and the minimap not turned or zoomed, walks 5 tiles east and 2 north: the walk of menu
     * opcode 23 with key 1 (TYPE_6: length 18, x, y add, key 1, then the minimap's angle and zoom), and the target tile
     * goes to the next position report.
     */
    @Test
    void aClickOnTheMinimapWalksThere(@TempDir Path folder) throws Exception {
        try {
            openAndLoad(folder);
            // Without rotation or zoom, a pixel offset maps straight onto a tile offset.
            client.cameraYaw = 0; // the camera and minimap not turned or zoomed, one of the values the login's reset (ClientReset2) draws
            client.minimapRotation = client.minimapZoom = 0;
            ColorTable.sections = new ScriptContext[] {null, new ScriptContext(false, new ColorTable[] {component(0, 2, 560, 10, 190, 190)})};
            client.pendingRegion = -1041780489;
            client.openSubInterfaces = new ModelFactory2(8);

            // The minimap's centre is at 560 + 95, 10 + 95 = 655,105; 20 right and 10 up gives
            // 675,95, which walks 5 tiles east and 2 north.
            click(675, 95);

            assertEquals(23, DefaultProvider.currentTask.slot * -341418693);
            PacketBuilder packet = (PacketBuilder) client.connection.sink.pollFirst(0);
            // The opcode byte minus the first key is the walk packet's id 6.
            assertEquals(6, packet.buffer.data[0] - new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0) & 0xff);
            assertEquals(18, packet.buffer.data[1]);
            // x is big-endian: 3200 + 5.
            assertEquals(3205, (packet.buffer.data[2] & 0xff) << 8 | packet.buffer.data[3] & 0xff);
            // y's low byte is sent with 128 added: 3200 + 2.
            assertEquals(3202, (packet.buffer.data[4] & 0xff) << 8 | packet.buffer.data[5] - 128 & 0xff);
            assertEquals(1, packet.buffer.data[6]);
            assertEquals(3202, TargetTile.tileY * -191746369);
            assertTrue(client.positionChanged);
        } finally {
            LoginTest.clientFilesIn(null);
        }
    }
}
