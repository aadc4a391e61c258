/*
 * Checks that the decompressor unpacks a bzip2 stream stored without its four-byte header at
 * offset 9 of a container, and that it stops at a smaller requested length.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;

class DecompressorTest {

    @Test
    void aContainerStreamWithoutItsHeaderIsUnpacked() throws IOException {
        byte[] original = new byte[5000];
        for (int i = 0; i < original.length; i++) {
            original[i] = (byte) (i * 7 % 61);
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        // Block size 1 keeps the stream small, and commons-compress writes the "BZh1" header that
        // the container leaves out.
        try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(packed, 1)) {
            out.write(original);
        }
        byte[] stream = packed.toByteArray();
        // For a stream of n bytes the container is 9 + n - 4 bytes long, with the headerless
        // stream copied in from byte 9.
        byte[] container = new byte[9 + stream.length - 4];
        System.arraycopy(stream, 4, container, 9, stream.length - 4);
        byte[] output = new byte[original.length];
        assertEquals(original.length, Decompressor.decompress(output, output.length, container, stream.length - 4, 9));
        assertArrayEquals(original, output);
        // Asking for 100 bytes returns 100, and the first 100 output bytes still match the
        // original.
        assertEquals(100, Decompressor.decompress(output, 100, container, stream.length - 4, 9));
        assertArrayEquals(Arrays.copyOf(original, 100), Arrays.copyOf(output, 100));
    }
}
