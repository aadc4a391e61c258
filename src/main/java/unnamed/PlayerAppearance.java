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

	/**
	 * -1 is stored in the scaled form, so npcTransformId * -818608611 reads back -1, meaning no
	 * NPC.
	 */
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
		// Scaled like the constructor's value, so passing -1 also reads back as no NPC.
		this.npcTransformId = npcTransformId * -260051915;
	}

	/**
	 * The body (head false) or chat-head (head true) mesh of a plain player: per worn slot the body kit's models
	 * (PlayerEquipment.buildModel, its head models buildEquipModel) or the worn item's (ObjectDefinition2.buildComposite,
	 * its head models buildCompositeC) with that slot's customisation, merged into one (the Model(Model[], n) merge);
	 * null while a part's models are not loaded yet (asking starts their loading).
	 */
	Model buildMesh(CacheOwner kits, CacheOwner items, boolean head) {
		// A missing part list or cache gives null, which callers treat as not ready.
		if (this.parts == null || kits == null || items == null) {
			return null;
		}
		// Sized for every slot; only the first count entries are filled and handed to the merge.
		Model[] meshes = new Model[this.parts.length];
		int count = 0;
		boolean ready = true;
		for (int slot = 0; slot < this.parts.length; slot++) {
			int part = this.parts[slot];
			ModelTransform customization = null != this.customizations && slot < this.customizations.length ? this.customizations[slot] : null;
			Model mesh = null;
			// The item bit is tested first, so a part with both top bits counts as an item;
			// 0x3fffffff clears both before the lookup. A part of 0 adds nothing.
			if ((part & 0x40000000) != 0) {
				ObjectDefinition2 item = (ObjectDefinition2) items.get(part & 0x3fffffff, 0);
				if (head ? !item.hasFlagModelsChecked(this.female, customization, 0) : !item.hasModelsInCache(this.female, customization, 0)) {
					// The loop goes on after a miss, so every missing part starts loading in the
					// same call.
					ready = false;
				} else {
					mesh = head ? item.buildCompositeC(this.female, customization, (byte) 0) : item.buildComposite(this.female, customization, 0);
				}
			} else if ((part & 0x80000000) != 0) {
				PlayerEquipment kit = (PlayerEquipment) kits.get(part & 0x3fffffff, 0);
				if (head ? !kit.isEquipLoaded((byte) 0) : !kit.checkModelsLoaded(0)) {
					ready = false;
				} else {
					mesh = head ? kit.buildEquipModel() : kit.buildModel((byte) 0);
				}
			}
			if (mesh != null) {
				meshes[count++] = mesh;
			}
		}
		// One part still loading discards the rest, so no partial body is built; all-empty slots
		// also give null.
		if (!ready || count == 0) {
			return null;
		}
		return new Model(meshes, count);
	}

	/**
	 * The renderer's model of a mesh, recoloured by the ten body colours (as ClientUpdater recolours a component's
	 * player model: ComponentUpdateTask.sourceColors[part][j] becomes collisionGrid[part][j][colour]), then animated.
	 */
	FrameSequence toModel(BaseRenderer renderer, int flags, Model mesh, Animator animator) {
		// The animator's flags are added so the created model supports what the animator applies.
		int required = null != animator ? flags | animator.getFlags((byte) 0) : flags;
		FrameSequence model = renderer.createModel(mesh, required | 0x4000, 0, 64, 850);
		if (model == null) {
			return null;
		}
		// A colour index beyond its table row is skipped and keeps the source colour; only rows
		// within both arrays are read.
		if (this.colors != null && ComponentUpdateTask.sourceColors != null) {
			for (int part = 0; part < this.colors.length && part < ComponentUpdateTask.sourceColors.length; part++) {
				for (int j = 0; j < ComponentUpdateTask.sourceColors[part].length; j++) {
					if (this.colors[part] < ComponentUpdateTask.collisionGrid[part][j].length) {
						model.applyRecolor(ComponentUpdateTask.sourceColors[part][j], ComponentUpdateTask.collisionGrid[part][j][this.colors[part]]);
					}
				}
			}
		}
		// Recolouring comes before animation, and the model then gets the caller's own flags back,
		// without the extras used to build it.
		if (null != animator) {
			animator.apply(model, 0, 0);
		}
		model.setFlags(flags);
		return model;
	}

	/**
	 * The player's model. A player shown as an NPC gets that NPC's model, built as NpcEntity builds it; a plain
	 * player's is built from its body kits and worn items (buildMesh, toModel), null while their models load, which
	 * PlayerInfo treats as "no model yet".
	 */
	FrameSequence buildModel(BaseRenderer renderer, int flags, Object kitDefinitions, Object animationSets, CacheOwner npcDefinitions, Object itemDefinitions, Object textures, Object textures2, Animator animator, Animator movementAnimator, ChildFrame[] layerAnimators, int[] layerTargets, int yaw, boolean full, EntityCategory layout, short dummy) {
		int npcId = this.npcTransformId * -818608611;
		// An NPC id whose definition is missing gives null instead of falling back to the player's
		// own parts.
		if (npcId != -1 && null != npcDefinitions) {
			LocDefinition definition = (LocDefinition) npcDefinitions.get(npcId, 0);
			if (null != definition) {
				return definition.buildModel(renderer, flags, SlotInfo.defaultSlot, PacketSink.shared, PacketSink.shared, animator, movementAnimator, layerAnimators, layerTargets, yaw, null, this.baseAnimation, full, (byte) 0);
			}
			return null;
		}
		// A cache that is not a CacheOwner becomes null, so the mesh and the model come back null.
		Model mesh = buildMesh(kitDefinitions instanceof CacheOwner ? (CacheOwner) kitDefinitions : null,
				itemDefinitions instanceof CacheOwner ? (CacheOwner) itemDefinitions : null, false);
		return mesh == null ? null : toModel(renderer, flags, mesh, animator);
	}
	/**
	 * The appearance's model for an interface component (ColorTable model type 3). A player shown as an NPC gets that
	 * NPC's model as the NPC component type builds it (LocDefinition.buildMinimalModel); a plain player's is built as
	 * buildModel builds it, null (which the component treats as "not ready") while its models load.
	 */
	FrameSequence getModel(BaseRenderer renderer, int functions, CacheOwner kitTypes, CacheOwner npcTypes, CacheOwner itemTypes, SceneMap sequences, LocationSource variables, Animator animator, int dummy) {
		int npcId = this.npcTransformId * -818608611;
		if (npcId != -1 && null != npcTypes) {
			LocDefinition definition = (LocDefinition) npcTypes.get(npcId, 0);
			if (null != definition) {
				return definition.buildMinimalModel(renderer, functions, sequences, variables, animator, null, (byte) 0);
			}
			return null;
		}
		Model mesh = buildMesh(kitTypes, itemTypes, false);
		return mesh == null ? null : toModel(renderer, functions, mesh, animator);
	}
	/**
	 * The appearance's head (chat-head) model for an interface component (ColorTable model type 7): animation
	 * first/second and the head parameter come from the component. Built from the head models of the body kits and
	 * worn items (buildMesh; the items from the item store, BoostableStat.definitionCache), null while they load.
	 */
	FrameSequence getHeadModel(BaseRenderer renderer, int functions, CacheOwner kitTypes, HeadTypeList headTypes, Animator animator, int first, int second, int param, int dummy) {
		// Head models are asked for, and items always come from BoostableStat.definitionCache
		// rather than a passed cache.
		Model mesh = buildMesh(kitTypes, BoostableStat.definitionCache, true);
		return mesh == null ? null : toModel(renderer, functions, mesh, animator);
	}
}
