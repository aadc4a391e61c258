package unnamed;

/**
 * The group ids of the sound category tree (EffectManager.registerSprites): the root and the
 * top-level groups the Opcode categories hang under. Group ids are small plain ints; the Opcode
 * category keys always carry bit 0x2000000 (Opcode.getKeyFor), so the two never collide.
 */
public class SpriteIds {

	/** The root: never registered itself, the parent of the top-level groups. */
	public static final SpriteIds ROOT = new SpriteIds(0);

	/** The sound effects group (volume 0.2 under the root). */
	public static final SpriteIds EFFECTS_GROUP = new SpriteIds(1);

	/** The music group. */
	public static final SpriteIds MUSIC_GROUP = new SpriteIds(2);

	/** The second music category, used for the track of the current generation. */
	public static final SpriteIds ALT_MUSIC = new SpriteIds(3);

	/** The ambient sound group (volume 0.8 under the root). */
	public static final SpriteIds AMBIENT_GROUP = new SpriteIds(4);

	/** The interface sound group. */
	public static final SpriteIds INTERFACE_GROUP = new SpriteIds(5);

	/** The sprite group id of the skinned tooltip box background (ScriptBlock loads it into LruCache.cacheConstants), read as {@code selectedObject * -1637480111}. */
	static int selectedObject;

	/** The id, stored as is. */
	final int id;

	SpriteIds(int id) {
		// An id must not have bit 0x2000000 set, or it could equal an Opcode category key.
		this.id = id;
	}

	/** The group id. */
	public int get(int guard) {
		// guard is ignored; the id is returned as given.
		return this.id;
	}
}
