package unnamed;

/**
 * One face of a CubeMapTexture at one mipmap level, handed to a framebuffer to render into.
 */
public class TextureFaceView implements TextureRange {

	/** The cube map the face belongs to. */
	final CubeMapTexture texture;

	/** Index of the face, 0 to 5 (+X, -X, +Y, -Y, +Z, -Z). */
	final int face;

	/** The mipmap level. */
	final int level;

	TextureFaceView(CubeMapTexture texture, int face, int level) {
		// Face and level are kept as given; neither is checked against 0 to 5 or the level count.
		this.texture = texture;
		this.face = face;
		this.level = level;
	}
}
