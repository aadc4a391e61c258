/*
 * Index 4096 is a quarter turn, so the tables hold 16384 steps per turn.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TrigTables2Test {

    @Test
    void indexCountsSixteenThousandthsOfATurn() {
        assertEquals(1.0F, TrigTables2.sinTable[4096], 1e-6F);
        assertEquals(0.0F, TrigTables2.cosTable[4096], 1e-6F);
        // Index 8192 is half a turn.
        assertEquals(-1.0F, TrigTables2.cosTable[8192], 1e-6F);
        assertEquals(-1.0F, TrigTables2.sinTable[12288], 1e-6F);
    }
}
