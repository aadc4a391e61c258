package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

/**
 * The toolkit choice Cache.loadScene makes (the saved toolkit at the start, the console's tk1): without the native
 * libraries the OpenGL toolkit fails to start in the toolkit factory, the failure loadScene's fallback catches, and
 * the toolkit it falls back to, 0, starts as the software renderer. (The whole of loadScene also clears the ~35
 * loaded caches before each try, ExpiringIntStore.initCaches, so it is checked under Xvfb: README.)
 */
class RendererFallbackTest {

    @Test
    void theOpenGlToolkitFailsAndTheFallbackStarts() {
        // The loader is installed only if no earlier test has set it.
        if (SharedContext.current == null) {
            ModelKind.setHandler(new SharedContext(null), 0); // the native library loader, as GameLoader's TYPE_8 step sets it
        }
        Canvas canvas = new Canvas();
        canvas.setSize(64, 48);
        // Toolkit 1 has to throw rather than return, since loadScene's fallback only catches a
        // thrown failure.
        assertThrows(RuntimeException.class, () -> WidgetType.createView(1, canvas, AccessChecker.sharedTable, SyncedListenerPair.loader,
                InterfaceStream.sharedState, Result.sharedFont, TickHelper.menuHandler, GameLoader.statusStore, 0, 0)); // no jaggl here
        // Toolkit 0 must still start on the same canvas after the failed try.
        BaseRenderer fallback = WidgetType.createView(0, canvas, AccessChecker.sharedTable, SyncedListenerPair.loader, InterfaceStream.sharedState,
                Result.sharedFont, TickHelper.menuHandler, GameLoader.statusStore, 0, 0);
        // Not accelerated: the fallback is the software renderer.
        assertFalse(fallback.isAccelerated());
    }
}
