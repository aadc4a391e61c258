package unnamed;

/**
 * Lookup source for sprites, textures and models, each keyed by int id.
 */
public interface SceneMap {
	LocationKey getSprite(int id);

	LocationKey getScaledSprite(int id, int size);

	ObjectKey getModel(Constants2 key, int id);

	ObjectKey getLitModel(Constants2 key, int id);

	ObjectKey getModelWithFlags(Constants2 key, int id, byte flags);

	LocationKey getTexture(int id);
}
