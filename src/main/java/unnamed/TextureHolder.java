/*
 * Builds one texture from a 4096-entry color table through a GlRenderer. When fogEnabled2 is set,
 * packPixelsB turns the colors into a 16x16x16 RGBA volume that is wrapped in a Texture3D.
 * Otherwise the ints go unchanged into a 256x16 Texture. The accessors all return that texture.
 */
package unnamed;

public class TextureHolder extends ScriptOps3 {
    TextureBase texture;

    final GlRenderer atlasSource;

    TextureBase activeTexture() {
        return this.texture;
    }

    // packs a 16x16x16 color volume into four bytes per texel
    byte[] packPixelsA(int[] pixels) {
        // Red always lands in byte 0, then green, blue and opaque alpha (-1 is 0xFF), and the
        // source's top byte is ignored. For x=1, y=2, z=3, source index 561 maps to output offset
        // 3204.
        byte[] bytes = new byte[16384];

        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                for (int z = 0; z < 16; ++z) {
                    int argb = pixels[256 * y + 16 * z + x];
                    int offset = (z * 256 + y * 16 + x) * 4;
                    bytes[offset + 0] = (byte) (argb >> 16 & 255);
                    bytes[offset + 1] = (byte) (argb >> 8 & 255);
                    bytes[offset + 2] = (byte) (argb & 255);
                    bytes[offset + 3] = -1;
                }
            }
        }

        return bytes;
    }

    /**
     * Gives the same bytes as packPixelsA for the same input.
     */
    byte[] packPixelsB(int[] pixels) {
        byte[] bytes = new byte[16384];

        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                for (int z = 0; z < 16; ++z) {
                    int argb = pixels[256 * y + 16 * z + x];
                    int offset = (z * 256 + y * 16 + x) * 4;
                    bytes[offset + 0] = (byte) (argb >> 16 & 255);
                    bytes[offset + 1] = (byte) (argb >> 8 & 255);
                    bytes[offset + 2] = (byte) (argb & 255);
                    bytes[offset + 3] = -1;
                }
            }
        }

        return bytes;
    }

    TextureBase getTexture() {
        return this.texture;
    }

    TextureBase currentTexture() {
        return this.texture;
    }

    TextureHolder(GlRenderer renderer, int[] pixels) {
        this.atlasSource = renderer;
        if (this.atlasSource.fogEnabled2) {
            // Only packPixelsB is called here; its output matches packPixelsA.
            byte[] bytes = this.packPixelsB(pixels);
            this.texture = new Texture3D(this.atlasSource, TextureFormat.RGBA, VolumeUsage.CLOSED, 16, 16, 16, bytes, TextureFormat.RGBA);
        } else {
            // The 2D path keeps row y and column 16*z+x, so the 16 z slices sit side by side.
            this.texture = new Texture(this.atlasSource, 3553, 256, 16, false, pixels, 256, 0, false);
        }

    }

    /**
     * Gives the same bytes as packPixelsA for the same input.
     */
    byte[] packPixelsC(int[] pixels) {
        byte[] bytes = new byte[16384];

        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                for (int z = 0; z < 16; ++z) {
                    int argb = pixels[256 * y + 16 * z + x];
                    int offset = (z * 256 + y * 16 + x) * 4;
                    bytes[offset + 0] = (byte) (argb >> 16 & 255);
                    bytes[offset + 1] = (byte) (argb >> 8 & 255);
                    bytes[offset + 2] = (byte) (argb & 255);
                    bytes[offset + 3] = -1;
                }
            }
        }

        return bytes;
    }

    TextureBase boundTexture() {
        return this.texture;
    }
}
