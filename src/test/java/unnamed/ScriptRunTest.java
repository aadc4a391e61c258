/*
 * Runs decoded scripts through ScriptRunner.execute on a pooled frame from
 * ObjectUtil.nextScriptState and checks the int stack they leave. Each test replaces the static
 * archive, value store and varp cache that the runner reads with fresh ones. It restores the
 * previous objects in finally, so other tests see them unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ScriptRunTest {

    /** A script (push 5, push -7, return) runs on a fresh pooled frame and leaves its two ints on the stack. */
    @Test
    void aScriptRunsOnAPooledFrame() {
        Buffer previous = ModelTransform.modelArchive;
        ResourceIndex previousValues = PacketSink.shared;
        EntryCache previousVarps = BitmapFont.defaultStyle;
        try {
            // Kind 1 makes ScriptLoadTest's script push 5, push -7, then return.
            ModelTransform.modelArchive = InMemoryArchive.of(42, new int[] {0}, ScriptLoadTest.script(1));
            BitmapFont.defaultStyle = new EntryCache(Context3.PRIMARY, null, null, null);
            PacketSink.shared = new ResourceIndex(null, null, 0);
            ScriptFrame frame = ObjectUtil.nextScriptState(0);
            ScriptRunner.execute(ObjectUtil.getCachedModel(42), 100, 0, frame, 0);
            assertEquals(2, frame.intStackSize * -524809437);
            // Only the two pushed slots are compared, since the pooled array can be longer.
            assertArrayEquals(new int[] {5, -7}, Arrays.copyOf(frame.intStack, 2));
        } finally {
            ModelTransform.modelArchive = previous;
            PacketSink.shared = previousValues;
            BitmapFont.defaultStyle = previousVarps;
        }
    }

    /** Op 136 (CameraY.invokeTwoArgs) takes two ints and op 96 (BitmapFont.setClientFlag) replaces one with 0: push 7, 1, 2, run 136, push 5, run 96 leaves 7, 0. */
    @Test
    void twoArgAndFlagOpsTakeTheirOperands() {
        EffectManager previousSounds = StackOpcodes.fallbackProvider;
        ResourceIndex previousValues = PacketSink.shared;
        EntryCache previousVarps = BitmapFont.defaultStyle;
        try {
            // Replaced like the other statics, so that nothing left by earlier tests reaches this
            // run.
            StackOpcodes.fallbackProvider = new EffectManager();
            BitmapFont.defaultStyle = new EntryCache(Context3.PRIMARY, null, null, null);
            PacketSink.shared = new ResourceIndex(null, null, 0);
            ScriptFrame frame = ObjectUtil.nextScriptState(0);
            // The ops push 7, 1 and 2, and 136 consumes the 1 and 2, leaving 7. Then 5 is pushed,
            // 96 turns it into 0, and op 0 returns, so the stack ends as 7, 0.
            ScriptRunner.execute(ObjectUtil.decodeModel(ScriptInstructionTest.script(0, 0, 1, 7, 1, 1, 1, 2, 136, 0, 1, 5, 96, 0, 0, 0), 0), 100, 0, frame, 0);
            assertEquals(2, frame.intStackSize * -524809437);
            assertArrayEquals(new int[] {7, 0}, Arrays.copyOf(frame.intStack, 2));
        } finally {
            StackOpcodes.fallbackProvider = previousSounds;
            PacketSink.shared = previousValues;
            BitmapFont.defaultStyle = previousVarps;
        }
    }
}
