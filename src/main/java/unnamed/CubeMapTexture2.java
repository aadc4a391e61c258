/*
 * Builds a six-face square RGBA texture from six arrays of packed int pixels and serves it through
 * the Drawable binding calls. The constructor reorders the bytes of every pixel, registers the
 * texture with the renderer, then uploads each face either with its mipmap chain through
 * uploadFace or as level 0 alone through glTexImage2Di. Every Drawable and base override only
 * forwards to the base class bind, unbind or upload, so the many entry points reduce to those
 * three.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeMapTexture2 extends TextureBase implements Drawable {

	/**
	 * The six faces use consecutive targets counted from this value, so faces[i] goes to target
	 * 34069 + i for i from 0 to 5.
	 */
	static final int CUBE_MAP_POSITIVE_X = 34069;

	/** Width and height of each face in texels. */
	final int size;

	@Override
	public void attach(RenderState2 state) {
		super.bind(state);
	}

	@Override
	public void detach() {
		super.unbind();
	}

	@Override
	public void bind(RenderState2 state) {
		super.bind(state);
	}

	@Override
	public void unbind() {
		super.unbind();
	}

	CubeMapTexture2(GlFormats renderer, int size, boolean faceUpload, int[][] faces) {
		// size * size * 6 is the texel count of all six faces, so a size of 64 passes 24576.
		super(renderer, 34067, TextureFormat.RGBA, VolumeUsage.CLOSED, size * size * 6, faceUpload);
		this.size = size;

		int face;
		int index;
		// Swap the red and blue channels of every pixel.
		for (face = 0; face < 6; ++face) {
			for (index = 0; index < faces[face].length; ++index) {
				int pixel = faces[face][index];
				// The low byte moves to bits 16-23, bits 16-23 move to the low byte and the mask
				// -16711936 (0xFF00FF00) keeps the other two bytes, so 0x11223344 becomes
				// 0x11443322; the caller's arrays are changed in place.
				faces[face][index] = (pixel & 255) << 16 | (pixel >> 16 & 255) | pixel & -16711936;
			}
		}

		this.renderer.register(this);
		if (faceUpload) {
			for (face = 0; face < 6; ++face) {
				this.uploadFace(CUBE_MAP_POSITIVE_X + face, size, size, faces[face]);
			}
		} else {
			for (face = 0; face < 6; ++face) {
				index = CUBE_MAP_POSITIVE_X + face;
				OpenGL.glTexImage2Di(index, 0, GlFormats.internalFormat(this.format, this.type), size, size, 0, GlFormats.pixelFormat(this.format), this.renderer.pixelType, faces[face], 0);
			}
		}
	}

	@Override
	public void release() {
		super.unbind();
	}

	@Override
	public void dispose() {
		super.unbind();
	}

	@Override
	public void upload() {
		super.upload();
	}

	@Override
	public void refresh() {
		super.upload();
	}

	@Override
	public void attachTo(RenderState2 state) {
		super.bind(state);
	}

	@Override
	public void onReload() {
		super.upload();
	}

	@Override
	public void bindStage(RenderState2 state) {
		super.bind(state);
	}

	@Override
	public void bindSampler(RenderState2 state) {
		super.bind(state);
	}

	@Override
	public void bindLayer(RenderState2 state) {
		super.bind(state);
	}

	/** Uploads one face: level 0 and every halved mipmap level of its pixels. */
	void uploadFace(int faceTarget, int width, int height, int[] pixels) {
		this.uploadMipmapped(faceTarget, GlFormats.internalFormat(this.format, this.type), width, height, GlFormats.pixelFormat(this.format), this.renderer.pixelType, pixels);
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
