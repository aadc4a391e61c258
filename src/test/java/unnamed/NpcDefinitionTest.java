/*
 * Encodes one npc record as opcodes and files it as entry 5 of group 1 in an in-memory archive.
 * The definition list must decode each field from it, and must give defaults for an id that has no
 * record.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NpcDefinitionTest {

    /** The npc definitions (LocDefinition records of config group 9, 128 to a group) decoded from their opcodes. */
    @Test
    void aDefinitionIsDecodedFromItsOpcodes() {
        byte[] record = InMemoryArchive.bytes(out -> {
            out.writeByte(1);
            out.writeByte(2);
            out.writeShort(300);
            // The second model id is beyond a short's range, so it is written as an int with the
            // top bit set, and the decoded id is 70000 without that bit.
            out.writeInt(0x80000000 | 70000);
            out.writeByte(2);
            out.writeBytes("Guard\0");
            out.writeByte(12);
            out.writeByte(2);
            // Opcode 31 fills action slot 1, as the expected actions array shows, and the other
            // five slots stay null.
            out.writeByte(31);
            out.writeBytes("Talk-to\0");
            out.writeByte(41);
            out.writeByte(1);
            out.writeShort(0x1234);
            out.writeShort(0x4321);
            out.writeByte(0);
        });
        PlaybackController npcs = new PlaybackController(Context3.PRIMARY, null, false, InMemoryArchive.of(1, new int[] {5}, record), null);
        // With 128 records to a group, id 128 + 5 is file 5 of group 1, the record written above.
        LocDefinition guard = (LocDefinition) npcs.get(128 + 5, 0);
        assertEquals("Guard", guard.name);
        assertArrayEquals(new int[] {300, 70000}, guard.modelIds);
        assertEquals(2, guard.size * 993199317);
        assertArrayEquals(new String[] {null, "Talk-to", null, null, null, null}, guard.actions);
        assertArrayEquals(new short[] {0x1234}, guard.recolorFrom);
        assertArrayEquals(new short[] {0x4321}, guard.recolorTo);
        // Id 134 has no file, yet get still returns a definition, with the name "null", size 1 and
        // no models.
        LocDefinition absent = (LocDefinition) npcs.get(128 + 6, 0);
        assertEquals("null", absent.name);
        assertEquals(1, absent.size * 993199317);
        assertArrayEquals(new int[0], absent.modelIds);
    }
}
