package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MapEventTest {

    /**
     * The mouse over map element 3045 runs the hover trigger's script for that element (trigger 16 |
     * 3045 << 10 is the name hash of group "g216"), on a pooled frame that goes back after it; the
     * exit of the same element, which has no script, runs nothing and gives its frame back too.
     */
    @Test
    void aMapEventRunsTheElementsScript() {
        // The three statics are swapped for the test and put back in finally, so later tests see
        // the originals.
        Buffer previous = ModelTransform.modelArchive;
        ResourceIndex previousValues = PacketSink.shared;
        EntryCache previousVarps = BitmapFont.defaultStyle;
        try {
            ModelTransform.modelArchive = InMemoryArchive.of(216, new int[] {0}, ScriptLoadTest.script(1));
            BitmapFont.defaultStyle = new EntryCache(Context3.PRIMARY, null, null, null);
            PacketSink.shared = new ResourceIndex(null, null, 0);
            // Pool size before firing; each fire takes a frame and must give it back, so the size
            // returns to this value.
            int pooled = ObjectUtil.framePoolSize * -984251567;
            MapEvents.fire(MapEventType.hover, 3045, 7, 0);
            assertEquals(pooled, ObjectUtil.framePoolSize * -984251567);
            // The frame just given back sits at index pooled, so its stack still shows what the
            // hover script pushed.
            ScriptFrame frame = (ScriptFrame) ObjectUtil.framePool.get(pooled);
            assertEquals(2, frame.intStackSize * -524809437);
            // Zero is zero under any multiplier, so the raw field can be cleared here and compared
            // directly below.
            frame.intStackSize = 0;
            MapEvents.fire(MapEventType.exit, 3045, 7, 0);
            assertEquals(pooled, ObjectUtil.framePoolSize * -984251567);
            assertEquals(0, frame.intStackSize);
        } finally {
            ModelTransform.modelArchive = previous;
            PacketSink.shared = previousValues;
            BitmapFont.defaultStyle = previousVarps;
        }
    }
}
