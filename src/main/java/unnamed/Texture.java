/*
 * Holds one GL texture of fixed width and height and moves pixels between Java arrays, the current
 * drawing surface and that texture. Constructors allocate empty storage, copy from the surface, or
 * upload int, float or byte data, optionally building mipmaps. The put methods replace a
 * sub-rectangle, copySubImage copies one from the surface, and readPixels reads a region back. The
 * y arguments are turned into GL's bottom-up rows either by reversing rows in Java or by mirroring
 * the y position against the texture or surface height. Each method binds the texture before its
 * GL calls, and any unpack row length or alignment set for a call is put back to 0 or 4
 * afterwards.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture extends TextureBase {
    /**
     * Fixed for the texture's life; super is given width times height as the pixel count.
     */
    final int width;
    final int height;

    Texture(GlRenderer gl, int textureTarget, TextureFormat textureFormat, VolumeUsage textureType, int width, int height) {
        super(gl, textureTarget, textureFormat, textureType, width * height, false);
        this.width = width;
        this.height = height;
        renderer.bindTexture(this);
        // Null data makes GL allocate level 0 storage without defining its contents, so the pixels
        // are undefined until something is uploaded or copied in.
        OpenGL.glTexImage2Dub(this.target, 0, GlFormats.getInternalFormat(this.format, this.type), width, height, 0, GlFormats.getFormat(this.format), 5121, null, 0);
        setFiltering(true);
    }

    Texture(GlRenderer gl, int textureTarget, int x, int y, int width, int height) {
        // Unlike the other constructors, this one takes its contents from the current surface
        // rather than from an array, stored in SCREEN_COPY format with unsigned byte type.
        super(gl, textureTarget, TextureFormat.SCREEN_COPY, VolumeUsage.UNSIGNED_BYTE, width * height, false);
        this.width = width;
        this.height = height;

        renderer.bindTexture(this);

        Surface surface = renderer.getCurrentSurface(-1581433486);
        // With no current surface, no storage is defined, yet filtering is still set and the
        // object is still constructed.
        if (surface != null) {
            // GL window coordinates start at the bottom edge
            y = surface.getHeight() - (y + height);
            int internalFormat = GlFormats.getInternalFormat(this.format, this.type);
            // With surface height 600, y 100 and height 50, the copy starts at GL row 450 and
            // covers GL rows 450 to 499, which are rows 100 to 149 counted from the top.
            OpenGL.glCopyTexImage2D(this.target, 0, internalFormat, x, y, width, height, 0);
        }

        setFiltering(true);
    }

    Texture(GlRenderer gl, int textureTarget, int width, int height, boolean mipmaps, int[] pixels, int rowLength, int offset, boolean flip) {
        super(gl, textureTarget, TextureFormat.RGBA, VolumeUsage.UNSIGNED_BYTE, width * height, mipmaps);
        this.width = width;
        this.height = height;

        // Reverses the row order into a tightly packed array: destination row r takes source row
        // height - 1 - r, read with stride rowLength (or width when rowLength is 0) starting from
        // offset.
        if (flip) {
            int[] flipped = new int[pixels.length];
            int stride = (rowLength == 0) ? width : rowLength;

            for (int row = 0; row < height; row++) {
                int destIndex = row * width;
                // For example, with height 3, stride 5 and offset 2, row 0 reads from (3 - 0 - 1)
                // * 5 + 2 = 12 and row 2 reads from 2.
                int srcIndex = ((height - row - 1) * stride) + offset;

                for (int column = 0; column < width; column++) {
                    flipped[destIndex++] = pixels[srcIndex++];
                }
            }

           // The rows are now tight from index 0, which lets the mipmap branch below accept data
           // that arrived with a stride or an offset.
           pixels = flipped;
           rowLength = 0;
           offset = 0;
        }

        renderer.bindTexture(this);
        // Mipmaps are built only when they are asked for, the target isn't 34037 and the rows are
        // tight from index 0. Otherwise only level 0 is uploaded, and the texture is marked not
        // mipmapped even if mipmaps was true.
        if ((this.target != 34037) && mipmaps && (rowLength == 0) && (offset == 0)) {
            buildIntMipmaps(this.target, GlFormats.getInternalFormat(this.format, this.type), this.width, this.height, 32993, renderer.pixelType, pixels);
            setMipmapped(true);
        } else {
            // 3314 = GL_UNPACK_ROW_LENGTH
            OpenGL.glPixelStorei(3314, rowLength);
            OpenGL.glTexImage2Di(this.target, 0, GlFormats.getInternalFormat(this.format, this.type), this.width, this.height, 0, 32993, renderer.pixelType, pixels, offset * 4);
            // Reset to 0 so that later unpacks don't inherit this call's stride.
            OpenGL.glPixelStorei(3314, 0);

            setMipmapped(false);
        }

        setFiltering(true);
    }

    void readPixels(int x, int y, int width, int height, int[] dest, int[] buffer, int offset) {
        int[] allPixels;
        // glGetTexImagei fills the whole level, so a supplied buffer needs room for this.width *
        // this.height ints; passing one avoids allocating that array on each call.
        if (buffer == null) {
            allPixels = new int[this.width * this.height];
        } else {
            allPixels = buffer;
        }

        renderer.bindTexture(this);
        OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, allPixels, 0);

        for (int row = 0; row < height; row++) {
            // For example, with y = 0 and height = 4, dest row 0 takes source row 3. Columns
            // start at x.
            int position = ((y + (height - 1) - row) * this.width) + x;
            // The rows land in dest tightly packed, width ints apart, starting at offset.
            System.arraycopy(allPixels, position, dest, offset + (row * width), width);
        }
    }

    Texture(GlRenderer gl, int textureTarget, TextureFormat textureFormat, VolumeUsage textureType, int width, int height, boolean mipmaps, float[] data, TextureFormat dataFormat) {
        super(gl, textureTarget, textureFormat, textureType, width * height, mipmaps);
        this.width = width;
        this.height = height;

        renderer.bindTexture(this);

        // As with the int constructor, target 34037 never gets mipmaps. dataFormat describes the
        // client floats and may differ from the stored format and type.
        if (mipmaps && (this.target != 34037)) {
            buildFloatMipmaps(textureTarget, GlFormats.getInternalFormat(this.format, this.type), width, height,  dataFormat, data);
            setMipmapped(true);
        } else {
            OpenGL.glTexImage2Df(this.target, 0, GlFormats.getInternalFormat(this.format, this.type), this.width, this.height, 0, GlFormats.getFormat(dataFormat), 5126, data, 0);
            setMipmapped(false);
        }

        setFiltering(true);
    }

    /** setWrap under the name the lightmap loader calls. */
    void setTiling(boolean repeatS, boolean repeatT) {
        setWrap(repeatS, repeatT);
    }

    void setWrap(boolean repeatS, boolean repeatT) {
        // Only target 3553 is changed; any other target returns without binding or setting
        // anything. Each flag sets its own axis independently.
        if (target == 3553) {
            renderer.bindTexture(this);
            OpenGL.glTexParameteri(this.target, 10242, repeatS ? 10497 : 33071);
            OpenGL.glTexParameteri(this.target, 10243, repeatT ? 10497 : 33071);
        }
    }

    void putPixels(int x, int y, int width, int height, int[] pixels, int offset, int rowLength, boolean flip) {
        // 0 means the source rows are exactly width pixels apart.
        if (rowLength == 0) {
            rowLength = width;
        }

        if (flip) {
            // After flipping, the block is packed tightly from index 0, so the upload uses no
            // offset or row length.
            int[] flipped = new int[height * width];

            for (int row = 0; row < height; row++) {
                int destIndex = row * width;
                // Source row height - 1 - r, read rowLength apart from offset, becomes destination
                // row r. With height 2, rowLength 8 and offset 3, row 0 reads from index 11.
                int srcIndex = ((height - row - 1) * rowLength) + offset;

                for (int column = 0; column < width; column++) {
                    flipped[destIndex++] = pixels[srcIndex++];
                }
            }

            pixels = flipped;
            offset = 0;
            rowLength = width;
        }

        renderer.bindTexture(this);

        // The row length is set only when the rows aren't tight, and it is reset to 0 afterwards,
        // so the common case makes a single GL call.
        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, rowLength);
        }

        // The y origin is mirrored: in a texture 256 high, y 10 and height 20 give GL row 226, so
        // the block fills GL rows 226 to 245, which are rows 10 to 29 counted from the top.
        OpenGL.glTexSubImage2Di(this.target, 0, x, (this.height - y) - height, width, height, 32993, renderer.pixelType, pixels, offset);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    /**
     * Same steps as putPixels: the stride default, the optional row reversal, the mirrored y
     * origin, and a row length set only around the upload.
     */
    void putPixelsAlt(int x, int y, int width, int height, int[] pixels, int offset, int rowLength, boolean flip) {
        if (rowLength == 0) {
            rowLength = width;
        }

        if (flip) {
            int[] flipped = new int[height * width];

            for (int row = 0; row < height; row++) {
                int destIndex = row * width;
                int srcIndex = ((height - row - 1) * rowLength) + offset;

                for (int column = 0; column < width; column++) {
                    flipped[destIndex++] = pixels[srcIndex++];
                }
            }

            pixels = flipped;
            offset = 0;
            rowLength = width;
        }

        renderer.bindTexture(this);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, rowLength);
        }

        OpenGL.glTexSubImage2Di(this.target, 0, x, (this.height - y) - height, width, height, 32993, renderer.pixelType, pixels, offset);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    /**
     * Same as readPixels: it reads the whole level into buffer or a new array, then copies the
     * region out with its source rows in reverse order.
     */
    void readPixelsAlt(int x, int y, int width, int height, int[] dest, int[] buffer, int offset) {
        int[] allPixels;
        if (buffer == null) {
            allPixels = new int[this.width * this.height];
        } else {
            allPixels = buffer;
        }

        renderer.bindTexture(this);
        OpenGL.glGetTexImagei(this.target, 0, 32993, 5121, allPixels, 0);

        for (int row = 0; row < height; row++) {
            int position = ((y + (height - 1) - row) * this.width) + x;
            System.arraycopy(allPixels, position, dest, offset + (row * width), width);
        }
    }

    /**
     * Each call returns a new FramebufferAttachment over this texture, with index passed through
     * unchanged; createRange and the createRegionAlt methods do the same.
     */
    FramebufferTarget createRegion(int index) {
        return new FramebufferAttachment(this, index);
    }

    FramebufferTarget createRange(int index) {
        return new FramebufferAttachment(this, index);
    }

    /**
     * Identical to setWrap, including the check on target 3553.
     */
    void setWrapAlt(boolean repeatS, boolean repeatT) {
        if (target == 3553) {
            renderer.bindTexture(this);
            OpenGL.glTexParameteri(this.target, 10242, repeatS ? 10497 : 33071);
            OpenGL.glTexParameteri(this.target, 10243, repeatT ? 10497 : 33071);
        }
    }

    /**
     * Identical to putPixels, including the mirrored y origin and the temporary row length.
     */
    void putPixelsAlt2(int x, int y, int width, int height, int[] pixels, int offset, int rowLength, boolean flip) {
        if (rowLength == 0) {
            rowLength = width;
        }

        if (flip) {
            int[] flipped = new int[height * width];

            for (int row = 0; row < height; row++) {
                int destIndex = row * width;
                int srcIndex = ((height - row - 1) * rowLength) + offset;

                for (int column = 0; column < width; column++) {

                    flipped[destIndex++] = pixels[srcIndex++];
                }
            }

            pixels = flipped;
            offset = 0;
            rowLength = width;
        }

        renderer.bindTexture(this);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, rowLength);
        }

        OpenGL.glTexSubImage2Di(this.target, 0, x, (this.height - y) - height, width, height, 32993, renderer.pixelType, pixels, offset);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    /**
     * Identical to putPixels, including the mirrored y origin and the temporary row length.
     */
    void putPixelsAlt3(int x, int y, int width, int height, int[] pixels, int offset, int rowLength, boolean flip) {
        if (rowLength == 0) {
            rowLength = width;
        }

        if (flip) {
            int[] flipped = new int[height * width];

            for (int row = 0; row < height; row++) {
                int destIndex = row * width;
                int srcIndex = ((height - row - 1) * rowLength) + offset;

                for (int column = 0; column < width; column++) {

                    flipped[destIndex++] = pixels[srcIndex++];
                }
            }

            pixels = flipped;
            offset = 0;
            rowLength = width;
        }

        renderer.bindTexture(this);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, rowLength);
        }

        OpenGL.glTexSubImage2Di(this.target, 0, x, (this.height - y) - height, width, height, 32993, renderer.pixelType, pixels, offset);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    /**
     * Byte variant. The flip moves whole rows of width pixels of dataFormat's size in bytes.
     */
    Texture(GlRenderer gl, int textureTarget, TextureFormat textureFormat, VolumeUsage textureType, int width, int height, boolean mipmaps, byte[] data, TextureFormat dataFormat, boolean flip) {
        super(gl, textureTarget, textureFormat, textureType, width * height, mipmaps);
        this.width = width;
        this.height = height;

        if (flip) {
            byte[] flipped = new byte[data.length];
            // rowBytes is width times the per-pixel byte count from dataFormat, the same product
            // that putBytes calls bytesPerPixel. This flip reads from index 0 with no stride or
            // offset. For example, at width 4, 3 bytes per pixel and height 2, rowBytes is 12 and
            // destination row 0 takes bytes 12 to 23.
            int rowBytes = dataFormat.priority * 85057111 * width;

            for (int row = 0; row < height; row++) {
                int destIndex = row * rowBytes;
                int srcIndex = (height - row - 1) * rowBytes;

                for (int column = 0; column < rowBytes; column++) {
                    flipped[destIndex++] = data[srcIndex++];
                }
            }

            data = flipped;
        }

        // Alignment 1 is set after the bind so that byte rows whose length isn't a multiple of 4,
        // such as width 3 at 3 bytes per pixel (9 bytes), are read without assumed padding.
        renderer.bindTexture(this);
        // 3317 = GL_UNPACK_ALIGNMENT
        OpenGL.glPixelStorei(3317, 1);

        if (mipmaps && (this.target != 34037)) {
            buildByteMipmaps(textureTarget, GlFormats.getInternalFormat(this.format, this.type), this.width, this.height, dataFormat, data);
            setMipmapped(true);
        } else {
            OpenGL.glTexImage2Dub(this.target, 0, GlFormats.getInternalFormat(this.format, this.type), this.width, this.height, 0, GlFormats.getFormat(dataFormat), 5121, data, 0);
            setMipmapped(false);
        }

        // Put back to 4, GL's default, so later uploads from other paths see the usual alignment.
        OpenGL.glPixelStorei(3317, 4);
        setFiltering(true);
    }

    void putBytes(int x, int y, int width, int height, byte[] data, TextureFormat dataFormat, int offset, int rowLength, boolean flip) {
        if (rowLength == 0) {
            rowLength = width;
        }

        if (flip) {
            // Here offset and the stride count bytes: offset is added to byte indexes, and
            // strideBytes is rowLength pixels expressed in bytes. With 2 bytes per pixel,
            // rowLength 5, offset 1 and height 2, destination row 0 starts at source byte 1 * 10 +
            // 1 = 11.
            int bytesPerPixel = dataFormat.priority * 85057111;
            int rowBytes = bytesPerPixel * width;
            int strideBytes = bytesPerPixel * rowLength;

            byte[] flipped = new byte[rowBytes * height];

            for (int row = 0; row < height; row++) {
                int destIndex = row * rowBytes;
                int srcIndex = ((height - row - 1) * strideBytes) + offset;

                for (int column = 0; column < rowBytes; column++) {
                    flipped[destIndex++] = data[srcIndex++];
                }
            }

            data = flipped;
            offset = 0;
            rowLength = width;
        }

        renderer.bindTexture(this);
        // Alignment is 1 for byte rows and is restored to 4 at the end; the row length below is in
        // pixels, not bytes.
        OpenGL.glPixelStorei(3317, 1);

        if (rowLength != width) {
            OpenGL.glPixelStorei(3314, rowLength);
        }

        // y is mirrored as in putPixels, giving GL row this.height - y - height.
        OpenGL.glTexSubImage2Dub(this.target, 0, x, this.height - y - height, width, height, GlFormats.getFormat(dataFormat), 5121, data, offset);

        if (rowLength != width) {
            OpenGL.glPixelStorei(3314, 0);
        }

        OpenGL.glPixelStorei(3317, 4);
    }

    FramebufferTarget createRegionAlt(int index) {
        return new FramebufferAttachment(this, index);
    }

    /**
     * Identical to putPixels.
     */
    void putPixelsAlt4(int x, int y, int width, int height, int[] pixels, int offset, int rowLength, boolean flip) {
        if (rowLength == 0) {
            rowLength = width;
        }

        if (flip) {
            int[] flipped = new int[height * width];

            for (int row = 0; row < height; row++) {
                int destIndex = row * width;
                int srcIndex = ((height - row - 1) * rowLength) + offset;

                for (int column = 0; column < width; column++) {
                    flipped[destIndex++] = pixels[srcIndex++];
                }
            }

            pixels = flipped;
            offset = 0;
            rowLength = width;
        }

        renderer.bindTexture(this);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, rowLength);
        }

        OpenGL.glTexSubImage2Di(this.target, 0, x, (this.height - y) - height, width, height, 32993, renderer.pixelType, pixels, offset);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    /**
     * Identical to putBytes, including the byte-counted offset and the alignment reset.
     */
    void putBytesAlt(int x, int y, int width, int height, byte[] data, TextureFormat dataFormat, int offset, int rowLength, boolean flip) {
        if (rowLength == 0) {
            rowLength = width;
        }

        if (flip) {
            int bytesPerPixel = dataFormat.priority * 85057111;
            int rowBytes = bytesPerPixel * width;
            int strideBytes = bytesPerPixel * rowLength;

            byte[] flipped = new byte[rowBytes * height];

            for (int row = 0; row < height; row++) {
                int destIndex = row * rowBytes;
                int srcIndex = ((height - row - 1) * strideBytes) + offset;

                for (int column = 0; column < rowBytes; column++) {
                    flipped[destIndex++] = data[srcIndex++];
                }
            }

            data = flipped;
            offset = 0;
            rowLength = width;
        }

        renderer.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);

        if (rowLength != width) {
            OpenGL.glPixelStorei(3314, rowLength);
        }

        OpenGL.glTexSubImage2Dub(this.target, 0, x, this.height - y - height, width, height, GlFormats.getFormat(dataFormat), 5121, data, offset);

        if (rowLength != width) {
            OpenGL.glPixelStorei(3314, 0);
        }

        OpenGL.glPixelStorei(3317, 4);
    }

    /**
     * Identical to putPixels.
     */
    void putPixelsAlt6(int x, int y, int width, int height, int[] pixels, int offset, int rowLength, boolean flip) {
        if (rowLength == 0) {
            rowLength = width;
        }

        if (flip) {
            int[] flipped = new int[height * width];

            for (int row = 0; row < height; row++) {
                int destIndex = row * width;
                int srcIndex = ((height - row - 1) * rowLength) + offset;

                for (int column = 0; column < width; column++) {
                    flipped[destIndex++] = pixels[srcIndex++];
                }
            }

            pixels = flipped;
            offset = 0;
            rowLength = width;
        }

        renderer.bindTexture(this);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, rowLength);
        }

        OpenGL.glTexSubImage2Di(this.target, 0, x, (this.height - y) - height, width, height, 32993, renderer.pixelType, pixels, offset);

        if (width != rowLength) {
            OpenGL.glPixelStorei(3314, 0);
        }
    }

    /**
     * Identical to setWrap.
     */
    void setWrapAlt2(boolean repeatS, boolean repeatT) {
        if (target == 3553) {
            renderer.bindTexture(this);
            OpenGL.glTexParameteri(this.target, 10242, repeatS ? 10497 : 33071);
            OpenGL.glTexParameteri(this.target, 10243, repeatT ? 10497 : 33071);
        }
    }

    /**
     * Copies a width-by-height block from the current surface into the texture at (x, y),
     * mirroring both y values: srcY against the surface height and y against this.height. Nothing
     * happens when there is no current surface.
     */
    void copySubImage(int x, int y, int width, int height, int srcX, int srcY) {
        Surface surface = renderer.getCurrentSurface(-2137605351);
        if (surface != null) {
            srcY = surface.getHeight() - (srcY + height);
            renderer.bindTexture(this);
            OpenGL.glCopyTexSubImage2D(this.target, 0, x, this.height - (y + height), srcX, srcY, width, height);
            // Submits the queued copy to GL before the method returns.
            OpenGL.glFlush();
        }
    }

    /**
     * Identical to copySubImage.
     */
    void copySubImageAlt(int x, int y, int width, int height, int srcX, int srcY) {
        Surface surface = renderer.getCurrentSurface(383794907);
        if (surface != null) {
            srcY = surface.getHeight() - (srcY + height);
            renderer.bindTexture(this);
            OpenGL.glCopyTexSubImage2D(this.target, 0, x, this.height - (y + height), srcX, srcY, width, height);
            OpenGL.glFlush();
        }
    }

    FramebufferTarget createRegionAlt3(int index) {
        return new FramebufferAttachment(this, index);
    }

    /**
     * Identical to putBytes.
     */
    void putBytesAlt2(int x, int y, int width, int height, byte[] data, TextureFormat dataFormat, int offset, int rowLength, boolean flip) {
        if (rowLength == 0) {
            rowLength = width;
        }

        if (flip) {
            int bytesPerPixel = dataFormat.priority * 85057111;
            int rowBytes = bytesPerPixel * width;
            int strideBytes = bytesPerPixel * rowLength;

            byte[] flipped = new byte[rowBytes * height];

            for (int row = 0; row < height; row++) {
                int destIndex = row * rowBytes;
                int srcIndex = ((height - row - 1) * strideBytes) + offset;

                for (int column = 0; column < rowBytes; column++) {
                    flipped[destIndex++] = data[srcIndex++];
                }
            }

            data = flipped;
            offset = 0;
            rowLength = width;
        }

        renderer.bindTexture(this);
        OpenGL.glPixelStorei(3317, 1);

        if (rowLength != width) {
            OpenGL.glPixelStorei(3314, rowLength);
        }

        OpenGL.glTexSubImage2Dub(this.target, 0, x, this.height - y - height, width, height, GlFormats.getFormat(dataFormat), 5121, data, offset);

        if (rowLength != width) {
            OpenGL.glPixelStorei(3314, 0);
        }

        OpenGL.glPixelStorei(3317, 4);
    }

    FramebufferTarget createRegionAlt4(int index) {
        return new FramebufferAttachment(this, index);
    }

    FramebufferTarget createRegionAlt5(int index) {
        return new FramebufferAttachment(this, index);
    }

    FramebufferTarget createRangeAlt(int index) {
        return new FramebufferAttachment(this, index);
    }

    /** Width of level 0. */
    @Override
    int getWidth() {
        return width;
    }

    /** Height of level 0. */
    @Override
    int getHeight() {
        return height;
    }


    /** A colour attachment of level index: createRange. */
    FramebufferTarget getTextureHandle(int index) {
        return createRange(index);
    }

    /** A depth attachment of level index: createRange. */
    FramebufferTarget getBufferHandle(int index) {
        return createRange(index);
    }
}
