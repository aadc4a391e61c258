/*
 * Checks the key stream against ISAAC's reference output for an all-zero seed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class KeyStreamTest {

    /** ISAAC's published vector for a zero seed: its second block of results, from index 0. */
    @Test
    void aZeroSeedGivesTheReferenceIsaacResults() {
        KeyStream stream = new KeyStream(new int[4]);
        // The first 256 keys are discarded to reach the second block of results.
        for (int i = 0; i < 256; i++) {
            stream.nextKey(0);
        }
        int[] block = new int[256];
        // The block is filled from index 255 down, so it lines up with the reference when the
        // stream hands out each block's results from last to first.
        for (int i = 255; i >= 0; i--) {
            block[i] = stream.nextKey(0);
        }
        int[] expected = {0xf650e4c8, 0xe448e96d, 0x98db2fb4, 0xf5fad54f, 0x433f1afb, 0xedec154a, 0xd8370487, 0x46ca4f9a};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], block[i], "result " + i);
        }
    }
}
