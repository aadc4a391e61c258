package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
            ModelTransform.modelArchive = InMemoryArchive.of(42, new int[] {0}, ScriptLoadTest.script(1));
            BitmapFont.defaultStyle = new EntryCache(Context3.PRIMARY, null, null, null);
            PacketSink.shared = new ResourceIndex(null, null, 0);
            ScriptFrame frame = ObjectUtil.nextScriptState(0);
            ScriptRunner.execute(ObjectUtil.getCachedModel(42), 100, 0, frame, 0);
            assertEquals(2, frame.intStackSize * -524809437);
            assertArrayEquals(new int[] {5, -7}, Arrays.copyOf(frame.intStack, 2));
        } finally {
            ModelTransform.modelArchive = previous;
            PacketSink.shared = previousValues;
            BitmapFont.defaultStyle = previousVarps;
        }
    }

    /** Op code 8 names no kind of its own (VALUE_OP is the varbit store, code 7): a script using it is refused with its id. */
    @Test
    void opCode8IsNoKindOfItsOwn() {
        Buffer previous = ModelTransform.modelArchive;
        try {
            ModelTransform.modelArchive = InMemoryArchive.of(43, new int[] {0}, ScriptLoadTest.script(8));
            RuntimeException failure = assertThrows(RuntimeException.class, () -> ObjectUtil.getCachedModel(43));
            assertTrue(failure.getMessage().endsWith(" 43"));
            assertEquals(7, OperandType.VALUE_OP.operandCode * 722003885);
        } finally {
            ModelTransform.modelArchive = previous;
        }
    }
}
