package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A click that a shown component of the root interface takes runs its click listener and never reaches the scene's walk. */
class ComponentClickTest {

    /**
     * The temporary folder is shared by every test of the class, so the client's files stay out of
     * the working directory.
     */
    @BeforeAll
    static void start(@TempDir Path folder) {
        LoginTest.clientFilesIn(folder);
    }

    @AfterAll
    static void end() {
        LoginTest.clientFilesIn(null);
    }

    @Test
    void aClickOnAComponentRunsItsListenerAndSendsNoWalk() throws Exception {
        LoginTest.setUp();
        client.world.setRegionDef(ValueEnum.fromValue(Display.uiState.quests.getValue(0)), 0); // its collision map, as the loading's end sets it
        Canvas canvas = new Canvas();
        canvas.setSize(100, 100);
        client.toolkit = WidgetType.createView(0, canvas, AccessChecker.sharedTable, SyncedListenerPair.loader, InterfaceStream.sharedState,
                Result.sharedFont, TickHelper.menuHandler, GameLoader.statusStore, 0, 0);
        try { // the software toolkit, as the loading's first toolkit makes it; put back afterwards: the other tests run without one
            client.world.scene = new Context2(client.toolkit, 9, 4, 104, 104, 25, false, false);
            // The last drawn view: identity view and projection over a 100x100 viewport, so a point in its lower half meets the ground.
            GameMode.updateMatrices(new Matrix(), new Canvas2(), 100, 100, 0);
            client.gameState = -656381435; // 3, in game
            // A fresh connection, so its sink holds only what these clicks queue.
            client.connection = new ClientHandle();
            // The same seed as the checks below, so the opcodes can be read back with its first
            // key.
            client.connection.cipher = new KeyStream(new int[] {1, 2, 3, 4});
            client.rebuildTimer = -97178997;
            FillBuffer.sharedStyle = new Checksum(InMemoryArchive.of(ConfigCounter.KIND_SEVEN.value * -1474926201, new int[] {0},
                    new byte[] {1, 2, 0, 0, 0, 0}));
            CacheValueAccessor.defaultHandler = new BitmapFont(new byte[263]); // the menu font
            client.menuCancelEntry = new QueueEntry("Cancel", "", 0, 1006, -1, 0L, 0, 0, true, false, 0L, true);
            MouseInput mouse = new MouseInput(canvas, true);
            client.canvasHandle = mouse;

            // The root interface 1: one component at 10,60 (20x20) whose click listener, script 5, sets its text.
            ColorTable button = new ColorTable();
            button.baseX = (1 << 16) * -204369177;
            button.offsetH = 10 * -765469415;
            button.sizeScale = 60 * 234710383;
            button.width = 20 * 2021773803;
            button.height = 20 * 711000499;
            // The click listener names script 5, the key the script is stored under in modelCache
            // below.
            button.primaryNode = new Object[] {5};
            button.seedB = 1; // not in the interface being drawn (its dirty flags)
            // Script 5 sets the component's text to "clicked".
            ObjectUtil.modelCache.storeAndRefresh(ObjectUtil.decodeModel(ScriptInstructionTest.script(0, 0, 3, "clicked", 521, 0, 0, 0), 0), 5L);
            PacketSink.shared = new ResourceIndex(BitmapFont.defaultStyle, null, 0); // the script values, as loading step 10 makes them
            ColorTable.sections = new ScriptContext[2];
            // Slot 1 is the root interface, matching pendingRegion below.
            ColorTable.sections[1] = new ScriptContext(false, new ColorTable[] {button});
            client.pendingRegion = 1 * -1041780489;

            // A press on the ground beside it walks: the scene's walk is the menu's default option.
            tick(mouse, canvas, 40, 70);
            PacketBuilder walk = (PacketBuilder) client.connection.sink.removeFirst((byte) 0);
            // 40,70 lies right of the component (x 10 to 30), so the press falls through to the
            // scene and queues the walk, opcode 6.
            assertEquals(6, walk.buffer.data[0] - new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0) & 0xff);
            assertEquals("", button.text);

            // A press on the component is its click: its listener runs, and the scene's menu gets no walk.
            tick(mouse, canvas, 15, 70);
            // 15,70 lies inside the component (x 10 to 30, y 60 to 80), so the component takes the
            // press.
            assertEquals("clicked", button.text);
            // The walk was already removed above, so any packet here would have come from this
            // click.
            assertNull(client.connection.sink.pollFirst(0));
        } finally {
            // In finally, so the toolkit and the cached script never leak into later tests, even
            // after a failed assertion.
            client.toolkit = null;
            ObjectUtil.modelCache.clearWithCapacity(0);
        }
    }

    /** One tick's press of button 1 at x, y: the latch (setFlags), the interfaces (InterfaceInput.process), then the scene's menu (client.updateMenu). */
    static void tick(MouseInput mouse, Canvas canvas, int x, int y) {
        mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
        // The press is only recorded by the listener; setFlags latches it for this tick's readers.
        mouse.setFlags(0);
        BaseRegistry.resetPendingRequests(0);
        // Interfaces before the menu: a press a component takes is gone before the menu builds its
        // walk.
        InterfaceInput.process();
        client.updateMenu();
    }
}
