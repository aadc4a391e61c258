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

	/** The variable definition of a varp, by id: getModelWithFlags under the name its readers use. */
	default ObjectKey getVarpValue(Constants2 domain, int id, byte dummy) {
		return getModelWithFlags(domain, id, dummy);
	}

	default ObjectKey getObjectKey(Constants2 domain, int id, byte dummy) {
		return getModelWithFlags(domain, id, dummy);
	}

	/** The variable definition of a varbit, by id: getScaledSprite under the name its readers use. */
	default LocationKey getVarbitValue(int id, int dummy) {
		return getScaledSprite(id, dummy);
	}

	default LocationKey getScriptCall(int id, int dummy) {
		return getScaledSprite(id, dummy);
	}
}
