package unnamed;

/**
 * How one worn item is changed on a particular player (PlayerAppearance.customizations): the replacement models and the
 * recolouring and retexturing of the item's own, as sent in the player's appearance block.
 * Superseded: that record is ModelTransform (decoded by Cache.createResult); PlayerInfo now builds ModelTransform[].
 */
public class ItemCustomization {

	/** Replacement body models for the two body types; null keeps the item's. */
	int[] models;

	/** Replacement colours, one per recolourable face colour of the item; null keeps them. */
	short[] colors;

	/** Replacement textures, one per retexturable face texture of the item; null keeps them. */
	short[] textures;

	/**
	 * Every field starts null, so the item keeps its own models, colours and textures until an
	 * appearance block sets them.
	 */
	ItemCustomization() {
	}
}
