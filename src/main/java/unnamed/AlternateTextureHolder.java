/*
 * Builds one GPU texture from a 4096-entry color table, and the choice is made once in the
 * constructor. When the render context allows direct upload, packPixelsA repacks the colors into a
 * 16x16x16 volume with four bytes per texel and passes it to createTexture3D. Otherwise the raw
 * ints go to createTexture2D as a 256x16 image. The three getters return that one texture.
 */
package unnamed;

public class AlternateTextureHolder extends ScriptOps3 {

	/**
	 * Render context that creates the texture; its useDirectUpload flag picks the path and its
	 * channelOrder picks the byte order when packing.
	 */
	final RenderContext atlasSource;

	/**
	 * Set only in the constructor; getTexture, boundTexture and currentTexture all return this
	 * same field.
	 */
	StateListener texture;

	public StateListener getTexture() {
		return texture;
	}

	public StateListener boundTexture() {
		return texture;
	}

	// packs a 16x16x16 color volume, channel order depending on the context
	byte[] packPixelsA(int[] pixels) {
		// 16384 bytes is 4096 texels times four channels, so pixels needs at least 4096 entries or
		// the read throws ArrayIndexOutOfBoundsException.
		byte[] bytes = new byte[16384];

		for (int x = 0; x < 16; ++x) {
			for (int y = 0; y < 16; ++y) {
				for (int z = 0; z < 16; ++z) {
					// The source runs y slowest, then z, then x, while the output runs z slowest,
					// then y, then x; for x=1, y=2, z=3 the source index is 512+48+1=561 and the
					// output offset is (768+32+1)*4=3204.
					int argb = pixels[256 * y + 16 * z + x];
					int offset = (z * 256 + y * 16 + x) * 4;
					// Order 0 writes the low byte first (blue, green, red); any other value writes
					// red first. The top byte of argb is dropped and alpha is always 0xFF.
					if (this.atlasSource.channelOrder == 0) {
						bytes[offset + 0] = (byte) (argb & 0xFF);
						bytes[offset + 1] = (byte) ((argb >> 8) & 0xFF);
						bytes[offset + 2] = (byte) ((argb >> 16) & 0xFF);
						bytes[offset + 3] = (byte) 0xFF;
					} else {
						bytes[offset + 0] = (byte) ((argb >> 16) & 0xFF);
						bytes[offset + 1] = (byte) ((argb >> 8) & 0xFF);
						bytes[offset + 2] = (byte) (argb & 0xFF);
						bytes[offset + 3] = (byte) 0xFF;
					}
				}
			}
		}

		return bytes;
	}

	AlternateTextureHolder(RenderContext atlasSource, int[] pixels) {
		this.atlasSource = atlasSource;
		if (this.atlasSource.useDirectUpload) {
			byte[] bytes = packPixelsA(pixels);
			texture = this.atlasSource.createTexture3D(TextureFormat.RGBA, 16, 16, 16, false, bytes);
		} else {
			// In this 2D layout, pixel 256*y+16*z+x sits at row y, column 16*z+x, so the 16 z
			// slices lie side by side as 16-column strips.
			texture = this.atlasSource.createTexture2D(256, 16, false, pixels);
		}
	}

	public StateListener currentTexture() {
		return texture;
	}

	/**
	 * Gives the same bytes as packPixelsA for the same input and channel order.
	 */
	byte[] packPixelsB(int[] pixels) {
		byte[] bytes = new byte[16384];

		for (int x = 0; x < 16; ++x) {
			for (int y = 0; y < 16; ++y) {
				for (int z = 0; z < 16; ++z) {
					int argb = pixels[256 * y + 16 * z + x];
					int offset = (z * 256 + y * 16 + x) * 4;
					if (this.atlasSource.channelOrder == 0) {
						bytes[offset + 0] = (byte) (argb & 0xFF);
						bytes[offset + 1] = (byte) ((argb >> 8) & 0xFF);
						bytes[offset + 2] = (byte) ((argb >> 16) & 0xFF);
						bytes[offset + 3] = (byte) 0xFF;
					} else {
						bytes[offset + 0] = (byte) ((argb >> 16) & 0xFF);
						bytes[offset + 1] = (byte) ((argb >> 8) & 0xFF);
						bytes[offset + 2] = (byte) (argb & 0xFF);
						bytes[offset + 3] = (byte) 0xFF;
					}
				}
			}
		}

		return bytes;
	}

	/**
	 * Gives the same bytes as packPixelsA for the same input and channel order.
	 */
	byte[] packPixelsC(int[] pixels) {
		byte[] bytes = new byte[16384];

		for (int x = 0; x < 16; ++x) {
			for (int y = 0; y < 16; ++y) {
				for (int z = 0; z < 16; ++z) {
					int argb = pixels[256 * y + 16 * z + x];
					int offset = (z * 256 + y * 16 + x) * 4;
					if (this.atlasSource.channelOrder == 0) {
						bytes[offset + 0] = (byte) (argb & 0xFF);
						bytes[offset + 1] = (byte) ((argb >> 8) & 0xFF);
						bytes[offset + 2] = (byte) ((argb >> 16) & 0xFF);
						bytes[offset + 3] = (byte) 0xFF;
					} else {
						bytes[offset + 0] = (byte) ((argb >> 16) & 0xFF);
						bytes[offset + 1] = (byte) ((argb >> 8) & 0xFF);
						bytes[offset + 2] = (byte) (argb & 0xFF);
						bytes[offset + 3] = (byte) 0xFF;
					}
				}
			}
		}

		return bytes;
	}

	/**
	 * Gives the same bytes as packPixelsA for the same input and channel order.
	 */
	byte[] packPixelsD(int[] pixels) {
		byte[] bytes = new byte[16384];

		for (int x = 0; x < 16; ++x) {
			for (int y = 0; y < 16; ++y) {
				for (int z = 0; z < 16; ++z) {
					int argb = pixels[256 * y + 16 * z + x];
					int offset = (z * 256 + y * 16 + x) * 4;
					if (this.atlasSource.channelOrder == 0) {
						bytes[offset + 0] = (byte) (argb & 0xFF);
						bytes[offset + 1] = (byte) ((argb >> 8) & 0xFF);
						bytes[offset + 2] = (byte) ((argb >> 16) & 0xFF);
						bytes[offset + 3] = (byte) 0xFF;
					} else {
						bytes[offset + 0] = (byte) ((argb >> 16) & 0xFF);
						bytes[offset + 1] = (byte) ((argb >> 8) & 0xFF);
						bytes[offset + 2] = (byte) (argb & 0xFF);
						bytes[offset + 3] = (byte) 0xFF;
					}
				}
			}
		}

		return bytes;
	}

}
