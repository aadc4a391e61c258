package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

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

        client.menuCancelEntry = new QueueEntry("Cancel", "", 0, 1006, -1, 0L, 0, 0, true, false, 0L, true);
        BaseRegistry.resetPendingRequests(0);
        BaseRegistry.queueRequest("Face here", "", -1, 60, -1, 0L, 7, 9, true, false, 7L << 32 | 9, true, 0);
        BaseRegistry.queueRequest("Walk here", "", -1, 23, -1, 0L, 10, 12, true, false, 10L << 32 | 12, true, 0);
        mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 40, 50, 1, false, MouseEvent.BUTTON1));
        mouse.setFlags(0);

        RenderableEntity.handleInput(0);

        assertEquals(23, DefaultProvider.currentTask.slot * -341418693);
        PacketBuilder packet = (PacketBuilder) client.connection.sink.pollFirst(0);
        int key = new KeyStream(new int[] {1, 2, 3, 4}).nextKey(0);
        assertEquals(6, packet.buffer.data[0] - key & 0xff);
        assertEquals(5, packet.buffer.data[1]);
        assertEquals(10, packet.buffer.data[2] << 8 | packet.buffer.data[3] & 0xff);
        assertEquals(12, (packet.buffer.data[4] & 0xff) << 8 | packet.buffer.data[5] - 128 & 0xff);
    }
}
