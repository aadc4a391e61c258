/*
 * Checks that the random store writes a 24-byte id into random.dat under the cache folder on a
 * first start, and that a second start hands the same bytes to the login block through fillEntropy
 * and leaves the file as it was.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** random.dat is created once with 24 random bytes at the start, and the login block carries them on the next start. */
class MachineIdTest {

    @Test
    void theFirstStartWritesTheIdAndTheNextReadsItBack(@TempDir Path folder) throws Exception {
        // Display.cachedName is static and shared with other tests, so it is saved here and
        // restored in the finally block; pointing it at the temp folder makes random.dat land
        // there.
        String cachedName = Display.cachedName;
        Display.cachedName = folder.toString();
        try {
            // Clearing randomFile before initRandomStore makes each pass open the store afresh, as
            // a new start of the client would.
            CameraY.randomFile = null;
            CameraY.initRandomStore(0);
            client.seedRandomStore();
            byte[] written = Files.readAllBytes(folder.resolve("random.dat"));
            assertEquals(24, written.length);
            byte[] unset = new byte[24];
            Arrays.fill(unset, (byte) -1);
            // A block of all -1 bytes is what fillEntropy gives when it has no id, so a file
            // matching it would mean no random bytes were stored.
            assertFalse(Arrays.equals(unset, written), "not fillEntropy's fallback");

            CameraY.randomFile = null; // the next start
            CameraY.initRandomStore(0);
            client.seedRandomStore();
            ByteReader block = new ByteReader(24);
            LimitNode.fillEntropy(block, (byte) 7);
            assertArrayEquals(written, block.data);
            assertArrayEquals(written, Files.readAllBytes(folder.resolve("random.dat")));
        } finally {
            Display.cachedName = cachedName;
            CameraY.randomFile = null;
        }
    }
}
