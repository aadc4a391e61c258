/*
 * Checks that allocateRgb fills byte pairs, each a 0xFF byte followed by a shade from 0 to 23.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TextureBufferTest {

    @Test
    void everyPixelIsOpaqueWithAShadeOfZeroToTwentyThree() {
        byte[] texture = new TextureBuffer().allocateRgb(32, 32, 1);
        // Two separate instances give equal arrays, so the output does not depend on per-instance
        // state.
        assertArrayEquals(texture, new TextureBuffer().allocateRgb(32, 32, 1));
        Set<Byte> shades = new HashSet<>();
        for (int i = 0; i < texture.length; i += 2) {
            assertEquals(-1, texture[i]);
            assertTrue(texture[i + 1] >= 0 && texture[i + 1] <= 23, "shade " + texture[i + 1]);
            shades.add(texture[i + 1]);
        }
        // More than four distinct shades rules out a flat texture.
        assertTrue(shades.size() > 4, "shades " + shades);
    }
}
