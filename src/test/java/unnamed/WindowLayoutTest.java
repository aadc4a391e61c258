package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** At detail levels other than 1 the canvas takes the window's size: the size a toolkit switch resizes its surface to. */
class WindowLayoutTest {

    @Test
    void theCanvasTakesTheWindowSize() {
        VarpAction.lastVarp = 1024 * 1180022791; // the window's usable width and height, as TextResolver.resizeCanvas stores them
        LayoutUpdater.height = 768 * 1693306609;
        Huffman.resetLayout((byte) 0);
        // The width stored above comes back as the canvas width.
        assertEquals(1024, ScreenSettings.pingStatus * 893721729);
        assertEquals(768, client.clientHeight * 599347441);
    }
}
