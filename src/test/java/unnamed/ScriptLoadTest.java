/*
 * Builds a tiny client script in the decoder's byte layout and stores it as an in-memory script
 * archive. It then checks what ObjectUtil.getCachedModel decodes from it, and that an op kind out
 * of range fails with the script id.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ScriptLoadTest {

    /** A client script: its name, then per op a 2-byte kind and its operand, then the trailer with one switch table. */
    static byte[] script(int kind) {
        return InMemoryArchive.bytes(out -> {
            out.writeBytes("tiny\0");
            out.writeShort(1);
            out.writeInt(5);
            // The op under test: the decoded type of this 2-byte kind is what the test checks,
            // with -7 as its int operand.
            out.writeShort(kind);
            out.writeInt(-7);
            // Op 0 with a one-byte operand, decoded as RETURN with 0.
            out.writeShort(0);
            out.writeByte(0);
            out.writeInt(3);
            for (int value : new int[] {2, 0, 0, 4, 3, 0}) {
                out.writeShort(value);
            }
            // One switch table with a single entry mapping key 10 to 2.
            out.writeByte(1);
            out.writeShort(1);
            out.writeInt(10);
            out.writeInt(2);
            // Equals the byte size of the switch section above: count byte 1, entry count 2, one
            // key-value pair 8.
            out.writeShort(1 + 2 + 8);
        });
    }

    @Test
    void aScriptIsDecodedFromTheScriptArchive() {
        Buffer previous = ModelTransform.modelArchive;
        try {
            ModelTransform.modelArchive = InMemoryArchive.of(40, new int[] {0}, script(1));
            ScriptDecoder script = ObjectUtil.getCachedModel(40);
            assertEquals("tiny", script.name);
            assertArrayEquals(new OperandType[] {OperandType.INTEGER, OperandType.INTEGER, OperandType.RETURN}, script.types);
            assertArrayEquals(new int[] {5, -7, 0}, script.ints);
            assertEquals(2, ((IntNode) script.labels[0].get(10)).value * 1021883663);
            // A kind equal to InstructionTable.COUNT cannot be decoded, and the exception message
            // ends with the script id.
            ModelTransform.modelArchive = InMemoryArchive.of(41, new int[] {0}, script(InstructionTable.COUNT));
            RuntimeException failure = assertThrows(RuntimeException.class, () -> ObjectUtil.getCachedModel(41));
            assertTrue(failure.getMessage().endsWith(" 41"));
        } finally {
            ModelTransform.modelArchive = previous;
        }
    }
}
