package unnamed;

import java.util.HashMap;

/**
 * A sound category of the volume mixer tree: its id, its parent category and its own volume.
 * A sound of the category plays at the product of the volumes up the parent chain
 * (EffectManager.computeLightFactor). EffectManager.registerSprites builds the tree.
 */
public class MixerNode {

	/** Every registered category, by id. */
	static final HashMap<Integer, MixerNode> nodes = new HashMap<Integer, MixerNode>();

	/** The category id: a SpriteIds group id or an Opcode category key. */
	final int id;

	/** The parent category, or null for a top-level one (registered under the root or -1). */
	final MixerNode parent;

	/** The category's own volume, 0.0 to 1.0 (1.0 plays at full volume). */
	float volume;

	/** The group listener given at registration; null for the sub-categories. */
	final Object listener;

	MixerNode(int id, MixerNode parent, float volume, Object listener) {
		this.id = id;
		this.parent = parent;
		this.volume = volume;
		this.listener = listener;
	}

	/**
	 * Registers category id under parentId with the given volume and returns it. The root id and -1
	 * give a top-level category, since the root itself is never registered. An id that is already
	 * registered is replaced.
	 */
	public static MixerNode register(int id, int parentId, float volume, Object listener, int dummy) {
		// The parent is looked up once, here, so a parent registered later is never linked and
		// parents must be registered first. Children of a replaced id keep the node they were
		// built with.
		MixerNode node = new MixerNode(id, nodes.get(parentId), volume, listener);
		nodes.put(id, node);
		return node;
	}

	/** The category registered under id, or null. */
	public static MixerNode find(int id) {
		return nodes.get(id);
	}

	/**
	 * Whether category id is categoryId or lies under it in the tree (EffectManager.fadeTargets:
	 * one call fades a whole category). An id that was never registered matches only itself.
	 */
	public static boolean matches(int id, int categoryId, int dummy) {
		// Checked before the walk so that an unregistered id still matches itself.
		if (id == categoryId) {
			return true;
		}
		// Starts at the node itself. The chain always ends, since a node only points at a node
		// built before it.
		for (MixerNode node = nodes.get(id); node != null; node = node.parent) {
			if (node.id == categoryId) {
				return true;
			}
		}
		return false;
	}

	/** The parent category; null ends the volume chain. */
	public MixerNode getParent(int dummy) {
		return this.parent;
	}

	/** The category's own volume. */
	public float getVolume(byte dummy) {
		return this.volume;
	}

	/** Sets the category's own volume; sounds already playing pick it up when their volume is next computed. */
	public void setVolume(float volume, int dummy) {
		this.volume = volume;
	}
}
