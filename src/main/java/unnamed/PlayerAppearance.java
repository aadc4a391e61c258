package unnamed;

/**
 * A player's appearance (PlayerInfo.model): the kit or worn item of each worn slot, the colours, the body type, the base
 * animation set, and the NPC the player is shown as instead, if any. Set from the appearance block by update.
 */
public class PlayerAppearance {

	/** Per worn slot: 0 for nothing, kit id | 0x80000000 for a body kit, item id | 0x40000000 for a worn item. */
	int[] parts;

	/**
	 * The customisations of the worn items, per slot (Cache.createResult = ModelTransform.decodeFrame over the item
	 * definition); null entries keep the item's own look.
	 */
	ModelTransform[] customizations;

	/** The ten body colour indices. */
	int[] colors;

	/** Whether the player has the second body type. */
	boolean female;

	/** The base animation set the player moves with. */
	int baseAnimation;

	/** The NPC the player is shown as, -1 for none; read as {@code npcTransformId * -818608611}. */
	int npcTransformId;

	PlayerAppearance() {
		this.npcTransformId = -1 * -260051915;
		this.baseAnimation = -1;
	}

	/** Takes a new appearance; the arrays are kept, not copied. */
	void update(int baseAnimation, int[] parts, ModelTransform[] customizations, int[] colors, boolean female, int npcTransformId, int dummy) {
		this.baseAnimation = baseAnimation;
		this.parts = parts;
		this.customizations = customizations;
		this.colors = colors;
		this.female = female;
		this.npcTransformId = npcTransformId * -260051915;
	}

	/**
	 * The player's model. A player shown as an NPC gets that NPC's model, built as NpcEntity builds it. The combination
	 * of body kits and worn items into one model is done by code this tree does not hold, so a plain player gets null,
	 * which PlayerInfo treats as "no model yet".
	 */
	FrameSequence buildModel(BaseRenderer renderer, int flags, Object kitDefinitions, Object animationSets, CacheOwner npcDefinitions, Object itemDefinitions, Object textures, Object textures2, Animator animator, Animator movementAnimator, ChildFrame[] layerAnimators, int[] layerTargets, int yaw, boolean full, EntityCategory layout, short dummy) {
		int npcId = this.npcTransformId * -818608611;
		if (npcId != -1 && null != npcDefinitions) {
			LocDefinition definition = (LocDefinition) npcDefinitions.get(npcId, 0);
			if (null != definition) {
				return definition.buildModel(renderer, flags, SlotInfo.defaultSlot, PacketSink.shared, PacketSink.shared, animator, movementAnimator, layerAnimators, layerTargets, yaw, null, this.baseAnimation, full, (byte) 0);
			}
		}
		return null;
	}
	/**
	 * The appearance's model for an interface component (ColorTable model type 3). A player shown as an NPC gets that
	 * NPC's model as the NPC component type builds it (LocDefinition.buildMinimalModel); the combination of body kits
	 * and worn items is not in this tree, so a plain player gets null, which the component treats as "not ready".
	 */
	FrameSequence getModel(BaseRenderer renderer, int functions, CacheOwner kitTypes, CacheOwner npcTypes, CacheOwner itemTypes, SceneMap sequences, LocationSource variables, Animator animator, int dummy) {
		int npcId = this.npcTransformId * -818608611;
		if (npcId != -1 && null != npcTypes) {
			LocDefinition definition = (LocDefinition) npcTypes.get(npcId, 0);
			if (null != definition) {
				return definition.buildMinimalModel(renderer, functions, sequences, variables, animator, null, (byte) 0);
			}
		}
		return null;
	}
	/**
	 * The appearance's head (chat-head) model for an interface component (ColorTable model type 7): animation
	 * first/second and the head parameter come from the component. The head models are built from the body kits
	 * the same way the full model is, and that combination is not in this tree (see getModel), so the head model is
	 * null, which the component treats as "not ready".
	 */
	FrameSequence getHeadModel(BaseRenderer renderer, int functions, CacheOwner kitTypes, HeadTypeList headTypes, Animator animator, int first, int second, int param, int dummy) {
		return null;
	}
}
