/*
 * Creates and updates a 3D OpenGL texture: one constructor uploads caller bytes in a given data
 * format, the other allocates storage with no data in the texture's own format, and the copy
 * methods fill a slice region from the current read framebuffer. Every GL call is preceded by
 * binding this texture on its renderer, since the calls act on the bound texture.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture3D extends TextureBase {

	final int width;
	final int height;
	final int depth;

	/**
	 * Here width and height are the copied rectangle's size and shadow the fields; x and y locate
	 * it in the framebuffer, and glFlush submits the copy at once.
	 */
	void copySubImage(int xoffset, int yoffset, int zoffset, int width, int height, int x, int y) {
		renderer.bindTexture(this);
		OpenGL.glCopyTexSubImage3D(target, 0, xoffset, yoffset, zoffset, x,
			y, width, height);
		OpenGL.glFlush();
	}

	Texture3D(GlRenderer format, TextureFormat textureFormat, VolumeUsage volumeUsage, int width, int height, int depth, byte[] data, TextureFormat dataFormat) {
		// The size passed up is the texel count, width * height * depth.
		super(format, 32879, textureFormat, volumeUsage, width * height * depth,
			false);
		this.width = width;
		this.height = height;
		this.depth = depth;
		renderer.bindTexture(this);
		// The pixel-store value is set to 1 only for this upload and restored to 4 afterwards, so
		// other uploads see 4 again.
		OpenGL.glPixelStorei(3317, 1);
		OpenGL.glTexImage3Dub(target, 0,
			GlFormats.internalFormat(this.format, this.type), this.width,
			this.height, this.depth, 0,
			GlFormats.pixelFormat(dataFormat), 5121, data, 0);
		OpenGL.glPixelStorei(3317, 4);
		setFiltering(true);
	}

	void copySubImageFromFramebuffer(int xoffset, int yoffset, int zoffset, int width, int height, int x, int y) {
		renderer.bindTexture(this);
		OpenGL.glCopyTexSubImage3D(target, 0, xoffset, yoffset, zoffset, x,
			y, width, height);
		OpenGL.glFlush();
	}

	void copySubImageSlice(int xoffset, int yoffset, int zoffset, int width, int height, int x, int y) {
		renderer.bindTexture(this);
		OpenGL.glCopyTexSubImage3D(target, 0, xoffset, yoffset, zoffset, x,
			y, width, height);
		OpenGL.glFlush();
	}

	void copySubImageRegion(int xoffset, int yoffset, int zoffset, int width, int height, int x, int y) {
		renderer.bindTexture(this);
		OpenGL.glCopyTexSubImage3D(target, 0, xoffset, yoffset, zoffset, x,
			y, width, height);
		OpenGL.glFlush();
	}

	Texture3D(GlRenderer format, TextureFormat textureFormat, VolumeUsage volumeUsage, int width, int height, int depth) {
		super(format, 32879, textureFormat, volumeUsage, width * height * depth,
			false);
		this.width = width;
		this.height = height;
		this.depth = depth;
		renderer.bindTexture(this);
		// No data is given, so storage is only reserved, and the pixel format comes from the
		// texture's own format.
		OpenGL.glTexImage3Dub(target, 0,
			GlFormats.internalFormat(this.format, this.type), this.width,
			this.height, this.depth, 0,
			GlFormats.pixelFormat(this.format), 5121, null, 0);
		setFiltering(true);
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
}
