/*
 * Builds an OpenGL cube-map texture of six square faces sharing one side length. It binds the
 * texture, uploads each face in turn, then enables filtering. The three constructors differ only
 * in the source: no pixels, one byte array per face, or one int array per face with optional
 * mipmap generation.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeMapTexture extends TextureBase {

    final int size;
    /**
     * The six face targets are consecutive, so FACE_POS_X + face for face 0 to 5 visits +X, -X,
     * +Y, -Y, +Z, -Z in that order.
     */
    static final int FACE_POS_X = 34069;
    static final int FACE_NEG_X = 34070;
    static final int FACE_POS_Y = 34071;
    static final int FACE_NEG_Y = 34072;
    static final int FACE_POS_Z = 34073;
    static final int FACE_NEG_Z = 34074;

    /**
     * createRegion, createLayerView and createSubView all pass their two ints to a new
     * TextureFaceView in the same order.
     */
    TextureRange createRegion(int baseLevel, int maxLevel) {
        return new TextureFaceView(this, baseLevel, maxLevel);
    }

    TextureRange createLayerView(int start, int count) {
        return new TextureFaceView(this, start, count);
    }

    TextureRange createSubView(int level, int layerCount) {
        return new TextureFaceView(this, level, layerCount);
    }

    CubeMapTexture(GlFormats formats, TextureFormat format, VolumeUsage usage, int size) {
        // The size passed up counts texels across all faces: a side of 64 gives 6 × 64 × 64 =
        // 24576.
        super(formats, 34067, format, usage, 6 * size * size, false);

        this.size = size;
        // Binding comes first because glTexImage2D writes into the currently bound texture.
        renderer.bindTextureObject(this);

        for (int face = 0; face < 6; face++) {
            // Passing null data allocates each face's storage without giving it content.
            OpenGL.glTexImage2Dub(FACE_POS_X + face, 0, GlFormats.glFormatForType(this.format, this.type), size, size, 0, GlFormats.glInternalFormat(this.format), 5121, null, 0);
        }

        this.setFiltering(true);
    }

    CubeMapTexture(GlFormats formats, TextureFormat format, VolumeUsage usage, int size, boolean generateMipmaps, byte[][] faceData, TextureFormat sourceFormat) {
        super(formats, 34067, format, usage, 6 * size * size, generateMipmaps);

        this.size = size;
        renderer.bindTextureObject(this);

        for (int face = 0; face < 6; face++) {
            // The stored format sets the internal format, while sourceFormat describes the
            // supplied bytes; faceData must hold six arrays.
            OpenGL.glTexImage2Dub(FACE_POS_X + face, 0, GlFormats.glFormatForType(this.format, this.type), size, size, 0, GlFormats.glInternalFormat(sourceFormat), 5121, faceData[face], 0);
        }

        this.setFiltering(true);
    }

    CubeMapTexture(GlFormats formats, TextureFormat format, VolumeUsage usage, int size, boolean generateMipmaps, int[][] faceData) {
        super(formats, 34067, format, usage, 6 * size * size, generateMipmaps);

        this.size = size;
        renderer.bindTextureObject(this);

        // With mipmaps, each face goes through uploadMipmapped; otherwise only level 0 is
        // uploaded.
        if (generateMipmaps) {
            for (int face = 0; face < 6; face++) {
                this.uploadMipmapped(FACE_POS_X + face, GlFormats.glFormatForType(this.format, this.type), size, size, 32993, renderer.pixelType, faceData[face]);
            }
        } else {
            for (int face = 0; face < 6; face++) {
                OpenGL.glTexImage2Di(FACE_POS_X + face, 0, GlFormats.glFormatForType(this.format, this.type), size, size, 0, 32993, renderer.pixelType, faceData[face], 0);
            }
        }

        this.setFiltering(true);
    }

    /** Width of one face in texels. */
    @Override
    int getWidth() {
        return this.size;
    }

    /** Height of one face in texels. */
    @Override
    int getHeight() {
        return this.size;
    }
}
