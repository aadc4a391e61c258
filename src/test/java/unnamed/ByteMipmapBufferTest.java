package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ByteMipmapBufferTest {

    @Test
    void everyRowOfTheNoiseTextureIsFilledWithEqualBytePairs() {
        byte[] texture = new ByteMipmapBuffer().createBuffer(64, 64, 1);
        assertArrayEquals(texture, new ByteMipmapBuffer().createBuffer(64, 64, 1));
        for (int i = 0; i < texture.length; i += 2) {
            assertEquals(texture[i], texture[i + 1]);
            assertNotEquals(0, texture[i]); // the last rows are written too
        }
        assertNotEquals(Arrays.toString(Arrays.copyOfRange(texture, 128, 256)), Arrays.toString(Arrays.copyOfRange(texture, 7936, 8064)));
    }
}
