/*
 * Builds a Huffman code from per-byte code lengths and checks that a short sentence compresses and
 * decodes back unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class HuffmanTest {

    @Test
    void chatTextComesBackFromItsCodes() {
        byte[] sizes = new byte[256];
        // Every other byte value gets a 9-bit code, so all 256 values stay encodable, while space
        // and 'e' get the shortest codes.
        java.util.Arrays.fill(sizes, (byte) 9);
        sizes[' '] = 3;
        sizes['e'] = 3;
        sizes['t'] = 4;
        sizes['a'] = 4;
        sizes['o'] = 5;
        Huffman huffman = new Huffman(sizes);
        byte[] text = "to eat a toast at noon, see?".getBytes(StandardCharsets.ISO_8859_1);
        byte[] packed = new byte[64];
        int written = huffman.compress(text, 0, text.length, packed, 1, 0);
        byte[] unpacked = new byte[text.length];
        // Decoding from offset 1 must return the same byte count that compress wrote there.
        assertEquals(written, huffman.decode(packed, 1, unpacked, 0, text.length, 0));
        assertArrayEquals(text, unpacked);
    }
}
