/*
 * Stores two bytes per sample. Each allocator sizes the array to width × height × mipLevels × 2
 * and records the dimensions. Each of the three write methods fills a sample with 0xFF and then a
 * scaled value. An allocate call must come first, because the writers index into pixels.
 */
package unnamed;

public class TextureBuffer extends EnvelopeFilter
{

	byte[] pixels;


	byte[] allocateRgb(int width, int height, int mipLevels)
	{
		// Example: 4×4 with 1 level gives 32 bytes. All four allocate methods size the array the
		// same way.
		this.pixels = new byte[width * height * mipLevels * 2];
		this.setDimensions(width, height, mipLevels);
		return this.pixels;
	}


	byte[] allocateRgba(int width, int height, int mipLevels)
	{
		this.pixels = new byte[width * height * mipLevels * 2];
		this.setDimensions(width, height, mipLevels);
		return this.pixels;
	}


	@Override
	void writeByte(int pixelOffset, byte value)
	{
		int offset = pixelOffset * 2;
		// Example: value (byte)-1 becomes 255, and 3*255>>5 gives 23. A value of 32 gives 3. The
		// first byte is always -1, which is 0xFF, and an offset past the array end throws.
		int alpha = value & 255;
		this.pixels[offset++] = -1;
		this.pixels[offset] = (byte) (3 * alpha >> 5);
	}


	byte[] allocateGray(int width, int height, int mipLevels)
	{
		this.pixels = new byte[width * height * mipLevels * 2];
		this.setDimensions(width, height, mipLevels);
		return this.pixels;
	}


	@Override
	void writeCopy(int pixelOffset, byte value)
	{
		int offset = pixelOffset * 2;
		int alpha = value & 255;
		this.pixels[offset++] = -1;
		this.pixels[offset] = (byte) (3 * alpha >> 5);
	}


	byte[] allocateIndexed(int width, int height, int mipLevels)
	{
		this.pixels = new byte[width * height * mipLevels * 2];
		this.setDimensions(width, height, mipLevels);
		return this.pixels;
	}


	TextureBuffer()
	{
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}


	@Override
	void writeSample(int pixelOffset, byte value)
	{
		int offset = pixelOffset * 2;
		int alpha = value & 255;
		this.pixels[offset++] = -1;
		this.pixels[offset] = (byte) (3 * alpha >> 5);
	}
}
