/*
 * Reads a one-group archive built in memory: name lookup through the index, splitting the group
 * into its files, and refusing an index whose checksum is off by one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ArchiveTest {

    @Test
    void aGroupIsSplitIntoItsFilesThroughTheIndex() {
        byte[] first = {1, 2, 3};
        byte[] second = {9, 8, 7, 6, 5};
        Buffer archive = InMemoryArchive.of(3, new int[] {0, 2}, first, second);
        // The lookup ignores case, so "G3" finds group 3 (named "g3"), while "g4" names no group
        // and gives -1.
        assertEquals(3, archive.findFileIndex("G3", 0));
        assertEquals(-1, archive.findFileIndex("g4", 0));
        assertArrayEquals(second, archive.readEntry(3, 2));
        assertArrayEquals(first, archive.readEntry(3, 0));
        // File id 1 is not among the ids {0, 2}, so its entry is null, as is any file of group 4.
        assertNull(archive.readEntry(3, 1));
        assertNull(archive.readEntry(4, 0));
    }

    @Test
    void anIndexThatDoesNotMatchItsCrcIsRefused() {
        byte[] index = InMemoryArchive.index(3, new int[] {0});
        assertThrows(RuntimeException.class, () -> new ArchiveIndex(index, InMemoryArchive.crc(index) + 1, null));
    }
}
