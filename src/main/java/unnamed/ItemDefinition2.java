package unnamed;

/**
 * One texture definition of the renderer's texture table (SlotTable): its id, size, the way its
 * pixels are built (shapeType, lightX, castsShadow), mipmapping, wrapping and, for a cube map, the
 * ids of its six face textures.
 */
public class ItemDefinition2 {

	/** The texture id, also the cache key; read as {@code widthScale * -1673934685}. */
	int widthScale;

	/** The edge length in pixels of the square texture; read as {@code ambientColour * 197768459}. */
	int ambientColour = 128 * -1229623645;

	/** The ids of the six face textures of a cube map, null for a plain texture. */
	int[] textureIds;

	/** Non-zero when the texture is mipmapped. */
	int lightSpread;

	/** Set when the texture is built as a float (HDR) texture where the toolkit supports it. */
	boolean castsShadow;

	/** The alpha mode: NONE for opaque, HALF for binary alpha, FULL for blended alpha. */
	ProgressState shapeType = ProgressState.NONE;

	/** The texture's pixel type, checked by TypeFilter.isAllowedType. */
	int lightX;

	/** 1 when the texture repeats along x. */
	int sizeX = 1;

	/** 1 when the texture repeats along y. */
	int sizeY = 1;

	/**
	 * Sets the definition for the given texture id. The layout of the texture file is not known
	 * from the callers, so the other fields keep their defaults.
	 */
	void decode(int id, ByteReader reader, int dummy) {
		// Only the id is taken. The reader is not advanced, so a caller gets it back where it was.
		this.widthScale = id * 2147166987;
	}


	/**
	 * Run by GameStateReset.clearGameState after the scene is dropped: the toolkit's textures are
	 * rebuilt from these definitions on next use (BaseRenderer.resetTextures, no caller yet).
	 */
	static void updateAll(byte dummy) {
		// The textures are rebuilt on their first use after this call, so the cost lands there and
		// not in the scene reset.
		client.toolkit.resetTextures();
	}
}
