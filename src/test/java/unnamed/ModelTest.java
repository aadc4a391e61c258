/*
 * Encodes one small mesh by hand and stores it as file 0 of group 5 in an in-memory archive.
 * Model.load must decode every header count, vertex, face and texture-triangle field from it, and
 * must return null for a group the archive lacks.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ModelTest {

    /** The README's mesh layout (section H3): version, counts, vertices, faces, texture triangles. */
    @Test
    void aMeshIsDecodedFromTheModelArchive() {
        byte[] mesh = InMemoryArchive.bytes(out -> {
            out.writeByte(13);
            out.writeShort(3);
            out.writeShort(1);
            out.writeShort(1);
            // The vertices are written as whole triples, x y z per vertex, so (0,0,0), (128,-64,0)
            // and (0,300,-5) become the column arrays checked below: vertexX {0,128,0}, vertexY
            // {0,-64,300}, vertexZ {0,0,-5}.
            for (int v : new int[] {0, 0, 0, 128, -64, 0, 0, 300, -5}) {
                out.writeInt(v);
            }
            out.writeShort(0);
            out.writeShort(2);
            out.writeShort(1);
            // Face type, priority and alpha take one byte each; 200 does not fit a signed byte, so
            // the check casts it the same way.
            out.write(new byte[] {1, 4, (byte) 200});
            // 0xfedc is past a short's range, so the stored colour compares equal to (short)
            // 0xfedc, a negative value.
            out.writeShort(0xfedc);
            out.writeShort(-1);
            out.writeShort(2);
            out.writeShort(0);
            out.writeShort(1);
        });
        Buffer archive = InMemoryArchive.of(5, new int[] {0}, mesh);
        Model model = Model.load(archive, 5, 0);
        assertEquals(13, model.version);
        assertEquals(3, model.vertexCount);
        assertArrayEquals(new int[] {0, 128, 0}, model.vertexX);
        assertArrayEquals(new int[] {0, -64, 300}, model.vertexY);
        assertArrayEquals(new int[] {0, 0, -5}, model.vertexZ);
        assertEquals(1, model.faceCount);
        assertArrayEquals(new int[] {0, 2, 1}, new int[] {model.faceA[0], model.faceB[0], model.faceC[0]});
        assertArrayEquals(new byte[] {1, 4, (byte) 200}, new byte[] {model.faceType[0], model.facePriority[0], model.faceAlpha[0]});
        assertEquals((short) 0xfedc, model.faceColor[0]);
        assertEquals(-1, model.faceTexture[0]);
        assertEquals(1, model.texFaceCount);
        assertArrayEquals(new short[] {2, 0, 1}, new short[] {model.texP[0], model.texM[0], model.texN[0]});
        // Group 6 was never put in the archive, so load gives null rather than throwing.
        assertNull(Model.load(archive, 6, 0));
    }
}
