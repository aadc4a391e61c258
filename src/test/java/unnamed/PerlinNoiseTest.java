/*
 * Checks that a PerlinNoise seed fills the same 64x64 slice each time it runs, that fillNoiseB
 * matches fillNoise within 1e-6, and that another seed gives a different slice.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PerlinNoiseTest {

    private static float[] slice(PerlinNoise noise, boolean split) {
        float[] out = new float[64 * 64];
        if (split) {
            noise.fillNoiseB(3, 64, 64, 64, 0.125F, 0.125F, 0.125F, 2.0F, out, 0);
        } else {
            noise.fillNoise(3, 64, 64, 64, 0.125F, 0.125F, 0.125F, 2.0F, out, 0);
        }
        return out;
    }

    @Test
    void aSeedGivesOneTextureWhicheverBlendFillsIt() {
        float[] first = slice(new PerlinNoise(7), false);
        assertArrayEquals(first, slice(new PerlinNoise(7), false));
        // Only this comparison allows a 1e-6 margin; two runs of fillNoise must match exactly.
        assertArrayEquals(first, slice(new PerlinNoise(7), true), 1e-6F);
        assertFalse(Arrays.equals(first, slice(new PerlinNoise(8), false)));
    }
}
