package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Canvas;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class MenuClickTest {

    /**
     * A button-1 press on the scene (the input condition from archive 28 kind 7) runs the menu's default option: after the
     * re-sort the last-added option (the walk, added after the face option) stands ahead of Cancel, and its walk packet
     * (TYPE_6: length 5, world x, world y add, target byte) is queued.
     */
    @Test
    void aPressRunsTheLastAddedOptionAndSendsTheWalk() {
        FillBuffer.sharedStyle = new Checksum(InMemoryArchive.of(ConfigCounter.KIND_SEVEN.value * -1474926201, new int[] {0},
                new byte[] {1, 2, 0, 0, 0, 0}));
        client.world = new MapRegion(false);
        client.connection = new ClientHandle();
        client.connection.cipher = new KeyStream(new int[] {1, 2, 3, 4});
        client.rebuildTimer = -97178997;
        CacheValueAccessor.defaultHandler = new BitmapFont(new byte[263]); // the menu font's metrics, all zero
        Canvas canvas = new Canvas();
        MouseInput mouse = new MouseInput(canvas, true);
        client.canvasHandle = mouse;

        // Cancel is added before the other options, so it stays behind them after the re-sort.
        client.menuCancelEntry = new QueueEntry("Cancel", "", 0, 1006, -1, 0L, 0, 0, true, false, 0L, true);
        // Clears pending options so that options left by earlier tests cannot become the default.
        BaseRegistry.resetPendingRequests(0);
        BaseRegistry.queueRequest("Face here", "", -1, 60, -1, 0L, 7, 9, true, false, 7L << 32 | 9, true, 0);
        BaseRegistry.queueRequest("Walk here", "", -1, 23, -1, 0L, 10, 12, true, false, 10L << 32 | 12, true, 0);
        mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 40, 50, 1, false, MouseEvent.BUTTON1));
        mouse.setFlags(0);

        RenderableEntity.handleInput(0);

        // 23 is the walk's option type (the fourth argument of queueRequest), not the face's 60,
        // so the last-added option won.
        assertEquals(23, DefaultProvider.currentTask.slot * -341418693);
        PacketBuilder packet = (PacketBuilder) client.connection.sink.pollFirst(0);
        // The opcode byte goes out with the first cipher key added; a fresh stream with the same
        // seed gives that key to take off.
        int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
        assertEquals(6, packet.buffer.data[0] - key & 0xff);
        assertEquals(5, packet.buffer.data[1]);
        // World x is big-endian: bytes 0x00 0x0A give 10.
        assertEquals(10, packet.buffer.data[2] << 8 | packet.buffer.data[3] & 0xff);
        // The y low byte carries 128 added: stored 140, less 128, masked, gives 12.
        assertEquals(12, (packet.buffer.data[4] & 0xff) << 8 | packet.buffer.data[5] - 128 & 0xff);
    }

    /**
     * A button-3 press opens the menu (the tertiary condition); a button-1 press on a row of the open menu (the pick
     * condition) runs that row's option, here the walk. The menu font is the archive listing's (archive 13: every glyph
     * 8 wide, ascent 13, descent 3), so rows are 16 high; the pointer moved in the pick's own tick, whose motion event
     * comes before the press.
     */
    @Test
    void aClickOnARowOfTheOpenMenuRunsItsOption() {
        FillBuffer.sharedStyle = new Checksum(InMemoryArchive.of(ConfigCounter.KIND_SEVEN.value * -1474926201, new int[] {0},
                new byte[] {1, 2, 0, 0, 0, 3, 2, 2, 0, 0, 4, 2, 0, 0, 0, 0}));
        client.world = new MapRegion(false);
        client.connection = new ClientHandle();
        client.connection.cipher = new KeyStream(new int[] {1, 2, 3, 4});
        client.rebuildTimer = -97178997;
        client.menuCollapseThreshold = -1916315849; // -1, as client.init sets it: no collapsing
        client.clientHeight = -1882480623 * 503; // the canvas height, as its layout sets it
        byte[] metrics = new byte[263];
        // Indices 2..257 give all 256 glyphs a width of 8; ascent 13 and descent 3 add up to the
        // 16-pixel row.
        java.util.Arrays.fill(metrics, 2, 258, (byte) 8);
        metrics[258] = 16;
        metrics[261] = 13;
        metrics[262] = 3;
        CacheValueAccessor.defaultHandler = new BitmapFont(metrics);
        Canvas canvas = new Canvas();
        MouseInput mouse = new MouseInput(canvas, true);
        client.canvasHandle = mouse;
        client.menuCancelEntry = new QueueEntry("Cancel", "", 0, 1006, -1, 0L, 0, 0, true, false, 0L, false);
        BaseRegistry.resetPendingRequests(0);
        BaseRegistry.queueRequest("Face here", "", -1, 60, -1, 0L, 7, 9, true, false, 7L << 32 | 9, false, 0);
        BaseRegistry.queueRequest("Walk here", "", -1, 23, -1, 0L, 10, 12, true, false, 10L << 32 | 12, false, 0);

        // Button 3 at (5,5) opens the menu at the top left instead of running an option, so no
        // packet is queued yet.
        mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false, MouseEvent.BUTTON3));
        mouse.setFlags(0);
        RenderableEntity.handleInput(0);
        assertEquals(true, client.menuOpen);
        assertNull(client.connection.sink.pollFirst(0));

        // The menu (at the top left corner) lists its rows bottom up: the walk (the default) 51..65, the face 35..49, Cancel 19..33.
        mouse.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, 5, 58, 0, false, MouseEvent.NOBUTTON));
        // The move is queued before the press in the same tick, so the pick sees y = 58, inside
        // the walk's row 51..65.
        mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 58, 1, false, MouseEvent.BUTTON1));
        mouse.setFlags(0);
        RenderableEntity.handleInput(0);
        assertEquals(false, client.menuOpen);
        PacketBuilder packet = (PacketBuilder) client.connection.sink.pollFirst(0);
        // The same opcode check as the first test: the picked row sent the walk.
        assertEquals(6, packet.buffer.data[0] - new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0) & 0xff);
        assertEquals(10, packet.buffer.data[2] << 8 | packet.buffer.data[3] & 0xff);
    }
}
