/*
 * Client-side NPC actor that takes its name, scale, animation ids, stand animation and height
 * offset from a LocDefinition. Wherever the definition has variants, it first resolves them
 * through PacketSink.shared. Each frame a build step (prepareModels, loadModels or buildModels)
 * puts the main model into modelParts[0], adding flag bits for sloped placement, timed tint and
 * fade. A draw step (drawEntity, prepareRender or paintEntity) then lifts the model above its tile
 * with an eased height offset, may lay a shadow with depth testing off, tints the parts with this
 * NPC's random sway values and submits them, and the pick methods hit-test the same parts.
 * Movement keeps a short tile history in pathX, pathY and partTypes: steps and nearby moves push
 * onto index 0, while instant or distant moves clear the history and snap the position.
 */
package unnamed;

public class NpcEntity extends Actor {
	/** Set while a shadow was drawn for this NPC in the current frame. */
	boolean needsRedraw;

	/**
	 * Copied from definition.name only when a definition update passes updateName; otherwise it
	 * keeps the previous name.
	 */
	public String displayName;

	/**
	 * May be null, because every definition setter accepts null; the draw, pick and bounds methods
	 * return early then, but the stance, animation, shift and reachability getters read it with no
	 * null check.
	 */
	public LocDefinition definition;

	/** The options the NPC's menu leaves out, a bit each (the 0x8000000 update block); 0 shows them all. */
	public int lastTick;

	/**
	 * Handed to definition.buildModel on every main-model build.
	 */
	public MapCache animation;

	/**
	 * Taken from the definition's ambientLightLevel only when a definition update passes
	 * updateScale.
	 */
	public int sizeScale;

	public int idleTicks2;

	/** The 0x4 update block's second value, stored beside idleTicks2; -1 until one comes. */
	public int faceY;

	/**
	 * When it reads as anything other than -1, getSequenceId and getModelType return it ahead of
	 * any definition animation id.
	 */
	public int fixedAnimId;

	/**
	 * Six slots, indexes 0 to 5, each paired with animDelays at the same index; a slot outside
	 * that range throws ArrayIndexOutOfBoundsException.
	 */
	int[] animIds;

	int[] animDelays;

	/**
	 * swayX, swayY, swayZ and swayAngle are the random tint arguments applied to every model part
	 * of a tinted definition; they are rolled once at construction and again by any of the sway
	 * methods.
	 */
	int swayX;

	int swayY;

	int swayZ;

	int swayAngle;

	/**
	 * Set to null when a definition update passes clearMove.
	 */
	public WidgetSlots activeMove;

	public int wanderRange;

	public static int sequenceSeed = -376845341;

	public static int idSeed;

	/**
	 * Seeds idleTicks2, faceY and fixedAnimId, allocates the six animation slots and rolls the
	 * sway values, so the NPC has a tint even before any definition arrives.
	 */
	public NpcEntity(Context2 scene) {
		super(scene, LoopMode.cachedWidget);
		try {
			idleTicks2 = -787399347;
			faceY = 1016350377;
			fixedAnimId = 851764097;
			animIds = new int[6];
			animDelays = new int[6];
			randomizeSway(-729265416);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.<init>(").append(')').toString());
		}
	}

	/**
	 * Same set-up as the one-argument constructor, with the id passed on to Actor.
	 */
	public NpcEntity(Context2 scene, int id) {
		super(scene, id, LoopMode.cachedWidget);
		try {
			idleTicks2 = -787399347;
			faceY = 1016350377;
			fixedAnimId = 851764097;
			animIds = new int[6];
			animDelays = new int[6];
			randomizeSway(-1783161567);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.<init>(").append(')').toString());
		}
	}

	/**
	 * Each of these Actor hooks throws IllegalStateException for an NPC, so no caller may route an
	 * NPC through them.
	 */
	@Override
	final void unsupportedUpdate() {
		throw new IllegalStateException();
	}

	@Override
	final void unsupportedCull(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void unsupportedBlend(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void unsupportedLight(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void unsupportedShade(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	/**
	 * Throws like the hooks above, but wrapped in ClientError.
	 */
	@Override
	final void addWallDecor(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag, int extra) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.fb(").append(')').toString());
		}
	}

	@Override
	final void unsupportedReset() {
		throw new IllegalStateException();
	}

	@Override
	final void unsupportedTick() {
		throw new IllegalStateException();
	}

	@Override
	final void validateRange(int value) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.fr(").append(')').toString());
		}
	}

	/**
	 * An NPC never reports itself blocked, whatever value is passed.
	 */
	@Override
	final boolean isBlocked(int value) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.fc(").append(')').toString());
		}
	}

	/**
	 * Rolls swayX to 32-35, swayY to 3-4 and swayZ to 16-18, each stored times its field's
	 * multiplier. swayAngle becomes 0-5 when the tasks setting is at level 1 and 0-11 otherwise.
	 * For example, a roll of 0.6 gives (int)(0.6 * 4.0) = 2, so swayX is 34. shuffleSway,
	 * rerollSway, regenerateSway and randomizeSway run the same steps.
	 */
	void resetSway() {
		swayX = (int) (Math.random() * 4.0) * -1913276731 + 32 * -1913276731;
		swayY = (int) (Math.random() * 2.0) * -1672187553 + 3 * -1672187553;
		swayZ = (int) (Math.random() * 3.0) * -614950663 + 16 * -614950663;
		if (Display.uiState.tasks.getLevel(1177495854) == 1) {
			swayAngle = (int) (Math.random() * 6.0) * -1286576915;
		} else {
			swayAngle = (int) (Math.random() * 12.0) * -1286576915;
		}
	}

	/**
	 * Full update: name, scale and pending move all follow the new definition.
	 */
	public void applyDefinition(LocDefinition newDefinition, int value) {
		try {
			setDefinitionState(newDefinition, true, true, true, 185205574);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.gd(").append(')').toString());
		}
	}

	/**
	 * Stores the definition and, when it is non-null, copies the parts the flags select. The last
	 * argument is not read.
	 */
	public void setDefinitionState(LocDefinition definition, boolean updateName, boolean updateScale, boolean clearMove, int value) {
		try {
			// The client-state reset runs only for a real change of definition while the menu is
			// open and lists an entry for this NPC's index; passing the current definition again
			// skips it.
			if (definition != this.definition && client.menuOpen && MapRotationHelper.containsEntryId(-482583675 * index, (short) -25692)) {
				RsaArchive.resetClientState(-648370426);
			}
			// Assigned even when null; the copies below then do not run, so a null definition
			// leaves name, scale and move as they were.
			this.definition = definition;
			if (this.definition != null) {
				if (updateName) {
					displayName = this.definition.name;
				}
				if (updateScale) {
					sizeScale = this.definition.ambientLightLevel * -1258741131;
				}
				if (clearMove) {
					activeMove = null;
				}
			}
			// A redraw is requested on every call, even when the definition did not change.
			if (null != modelCache) {
				modelCache.requestRedraw();
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.gq(").append(')').toString());
		}
	}

	/**
	 * Same rolls and ranges as resetSway.
	 */
	void shuffleSway() {
		swayX = (int) (Math.random() * 4.0) * -1913276731 + 32 * -1913276731;
		swayY = (int) (Math.random() * 2.0) * -1672187553 + 3 * -1672187553;
		swayZ = (int) (Math.random() * 3.0) * -614950663 + 16 * -614950663;
		if (Display.uiState.tasks.getLevel(1177495854) == 1) {
			swayAngle = (int) (Math.random() * 6.0) * -1286576915;
		} else {
			swayAngle = (int) (Math.random() * 12.0) * -1286576915;
		}
	}

	/**
	 * Same rolls and ranges as resetSway.
	 */
	void rerollSway() {
		swayX = (int) (Math.random() * 4.0) * -1913276731 + 32 * -1913276731;
		swayY = (int) (Math.random() * 2.0) * -1672187553 + 3 * -1672187553;
		swayZ = (int) (Math.random() * 3.0) * -614950663 + 16 * -614950663;
		if (Display.uiState.tasks.getLevel(1177495854) == 1) {
			swayAngle = (int) (Math.random() * 6.0) * -1286576915;
		} else {
			swayAngle = (int) (Math.random() * 12.0) * -1286576915;
		}
	}

	/**
	 * Same rolls and ranges as resetSway.
	 */
	void regenerateSway() {
		swayX = (int) (Math.random() * 4.0) * -1913276731 + 32 * -1913276731;
		swayY = (int) (Math.random() * 2.0) * -1672187553 + 3 * -1672187553;
		swayZ = (int) (Math.random() * 3.0) * -614950663 + 16 * -614950663;
		if (Display.uiState.tasks.getLevel(1177495854) == 1) {
			swayAngle = (int) (Math.random() * 6.0) * -1286576915;
		} else {
			swayAngle = (int) (Math.random() * 12.0) * -1286576915;
		}
	}

	@Override
	final boolean isSelectable() {
		return false;
	}

	/**
	 * Follows Actor.settings.isLocked, the same flag isBusy returns.
	 */
	@Override
	public boolean isInvisible() {
		return Actor.settings.isLocked;
	}

	/**
	 * Returns no sprite; getAltModelA, getAltModelB and getSecondaryModel also return null.
	 */
	@Override
	public Sprite2 getSprite(BaseRenderer renderer, int value) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.eq(").append(')').toString());
		}
	}

	/**
	 * A resolved variant's stand animation wins when it is not -1; with no variants, or none
	 * resolving, the base definition's is used. getStance and getTurnRate return the same value.
	 */
	@Override
	public int getEmoteIdAlt() {
		if (definition.multiVariantIds != null) {
			LocDefinition resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -278524081);
			if (resolved != null && resolved.standAnimation * 1855701671 != -1) {
				return 1855701671 * resolved.standAnimation;
			}
		}
		return 1855701671 * definition.standAnimation;
	}

	/**
	 * Returns the NPC index. getStartTick and getEndTick return the same, while getAnimVersion,
	 * getNextAnimId and getAnimSequence return index + 1.
	 */
	@Override
	public int getCount(int value) {
		try {
			return -482583675 * index;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.i(").append(')').toString());
		}
	}

	@Override
	public Sprite2 getAltModelB(BaseRenderer renderer) {
		return null;
	}

	@Override
	public Sprite2 getAltModelA(BaseRenderer renderer) {
		return null;
	}

	/**
	 * A bubble with a null name counts as no bubble; a missing bubble also gives null.
	 * getBubbleBAlt, getBubbleC and getBubbleA(int) behave alike.
	 */
	@Override
	public SlotInfo getBubbleA() {
		if (overheadBubble != null && null == overheadBubble.name) {
			return null;
		}
		return overheadBubble;
	}

	/**
	 * Builds models only when modelsLoaded is false, and draws nothing if that build fails. The
	 * transform is the actor's own shifted by -5 on y before refreshModel gets it along with
	 * modelsLoaded.
	 */
	@Override
	void drawShadow(BaseRenderer renderer) {
		if (null == definition) {
			return;
		}
		if (!modelsLoaded && !prepareModels(renderer, 0, 1397769246)) {
			return;
		}
		Matrix transform = renderer.obtainMatrix();
		transform.copyFrom(getTransform());
		transform.translate(0.0F, -5.0F, 0.0F);
		refreshModel(renderer, modelParts, transform, modelsLoaded, (byte) -43);
		// Every part slot is emptied so no model from this pass stays in modelParts.
		for (int i = 0; i < modelParts.length; i++) {
			modelParts[i] = null;
		}
	}

	/**
	 * Same steps as drawShadow, with failures wrapped in ClientError; the byte argument is not
	 * read.
	 */
	@Override
	void refreshBounds(BaseRenderer renderer, byte value) {
		try {
			if (null == definition) {
				return;
			}
			if (!modelsLoaded && !prepareModels(renderer, 0, 1213937325)) {
				return;
			}
			Matrix transform = renderer.obtainMatrix();
			transform.copyFrom(getTransform());
			transform.translate(0.0F, -5.0F, 0.0F);
			refreshModel(renderer, modelParts, transform, modelsLoaded, (byte) -66);
			for (int i = 0; i < modelParts.length; i++) {
				modelParts[i] = null;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.eg(").append(')').toString());
		}
	}

	@Override
	public SlotInfo getBubbleBAlt() {
		if (overheadBubble != null && null == overheadBubble.name) {
			return null;
		}
		return overheadBubble;
	}

	@Override
	public int getEndTick() {
		return -482583675 * index;
	}

	@Override
	public int getAnimVersion() {
		return -482583675 * index + 1;
	}

	@Override
	public SlotInfo getBubbleC() {
		if (overheadBubble != null && null == overheadBubble.name) {
			return null;
		}
		return overheadBubble;
	}

	@Override
	public SlotInfo getBubbleA(int value) {
		try {
			if (overheadBubble != null && null == overheadBubble.name) {
				return null;
			}
			return overheadBubble;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.bn(").append(')').toString());
		}
	}

	/**
	 * Fails only when the definition has variants and none resolves; a definition without variants
	 * always passes. isReachable gives the same answer.
	 */
	@Override
	public boolean isPathable(int value) {
		try {
			if (definition.multiVariantIds != null && definition.resolve(PacketSink.shared, PacketSink.shared, -1234747575) == null) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.fi(").append(')').toString());
		}
	}

	/**
	 * Hands back Handler.obtainDefault(), as getPathState also does.
	 */
	@Override
	public Handler getSlot(int value) {
		try {
			return Handler.obtainDefault();
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.f(").append(')').toString());
		}
	}

	/**
	 * Always LOW, as are getItem and getStateIndex.
	 */
	@Override
	public LevelKind2 getStateIndexB() {
		return LevelKind2.LOW;
	}

	/**
	 * Reads the definition's occluded flag, the same value isInteractive returns for
	 * Result.acquire.
	 */
	boolean isInteractiveFlag() {
		return definition.occluded;
	}

	@Override
	public Handler getPathState() {
		return Handler.obtainDefault();
	}

	@Override
	public boolean isBusy(byte value) {
		try {
			return Actor.settings.isLocked;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.bz(").append(')').toString());
		}
	}

	/**
	 * Builds the models, places them over the tile, may draw a shadow, then tints and draws each
	 * part and returns the Result for the frame. prepareRender and paintEntity run the same steps.
	 */
	@Override
	Result drawEntity(BaseRenderer renderer) {
		// Returns null when there is no definition or the models cannot be built, so callers must
		// handle a null Result.
		if (null == definition || !prepareModels(renderer, 526336, -563787756)) {
			return null;
		}
		SceneState baseTransform = getTransform();
		SceneState location = getLocation();
		Matrix transform = renderer.obtainMatrix();
		int angle = turnState.getPositionSafe((byte) -89);
		// Shifting the position by 9 turns scene units into a tile index at 512 units per tile;
		// for example x = 1792 is tile 3.
		ScriptFrame2 tile = context.tiles[plane][(int) location.position.x >> 9][(int) location.position.z >> 9];
		// The height offset eases a tenth of the way toward the tile animation's priority each
		// frame; for example an offset of 100 over priority 0 gives 100 - 100 / 10 = 90.
		if (tile != null && null != tile.animation) {
			int difference = 1486534889 * heightOffset - tile.animation.priority;
			heightOffset = -1806327975 * (int) (heightOffset * 1486534889 - difference / 10.0F);
		} else {
			heightOffset = (int) (1486534889 * heightOffset - 1486534889 * heightOffset / 10.0F) * -1806327975;
		}
		transform.copyFrom(baseTransform);
		// The model is moved by -(20 + heightOffset) on y, so the eased offset feeds straight into
		// the drawn height.
		transform.translate(0.0F, -20 - heightOffset * 1486534889, 0.0F);
		ModelDefinition modelDefinition = getActiveDefinition((short) 615);
		// The variant is resolved here, and its particleEmitter decides the flat path. The shadow
		// flag, sway tint and most other fields still come from the base definition.
		LocDefinition resolved = definition;
		if (definition.multiVariantIds != null) {
			resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -1718112901);
		}
		// flat is 1 when the resolved definition has a particle emitter; flat NPCs draw through
		// drawShape and pass null buffers to their parts.
		int flat = resolved.particleEmitter != null ? 1 : 0;
		// Cleared each frame, then set by a drawn shadow or by any part that still has active
		// effects.
		needsRedraw = false;
		Result result = null;
		// The shadow needs the shadow setting at level 1, a shadowed resolved definition and a
		// visible model definition.
		if (Display.uiState.shadowSetting.getLevel((byte) -44) == 1 && resolved.shadowed && modelDefinition.visibleFlag) {
			Animator activeAnimator = null;
			// Here the animator drives the shadow only when it is active and flagged, the opposite
			// of the flag test prepareModels uses for the model.
			if (animator.isActive((byte) 12) && animator.isFlagged(414956194)) {
				activeAnimator = animator;
			}
			GuardedSceneHandler activeController = null;
			// The movement controller is used when active, unless it overrides movement while an
			// animator was also picked; when both are set, the controller is passed on ahead of
			// the animator.
			if (movementController.isActive((byte) 12) && (!movementController.overridesMovement || activeAnimator == null)) {
				activeController = movementController;
			}
			// The settings supply the default shadow id and scale; a definition with
			// shadowIntensity above -1 replaces both together.
			short shadowSpriteId = Actor.settings.defaultTile;
			byte shadowScale = Actor.settings.defaultFlag;
			if (definition.shadowIntensity > -1) {
				shadowSpriteId = definition.shadowIntensity;
				shadowScale = definition.shadowAlpha;
			}
			FrameSequence shadow;
			// A terrain-following shadow is built only when there is a shadow id and the tasks
			// setting is at level 1; otherwise a shaded model is built from the definition's size,
			// fog and ambient light, masked to unsigned 16 and 8 bits.
			if (shadowSpriteId > -1 && Display.uiState.tasks.getLevel(1177495854) == 1) {
				shadow = NpcUpdater.buildTerrainModel(renderer, angle, 2005764829 * slopeYaw, 1429816817 * slopePitch, 662067239 * sceneHeight, modelParts[0], shadowSpriteId, shadowScale, activeController != null ? activeController : activeAnimator, (byte) 100);
			} else {
				shadow = SceneLoader.buildShadedModel(renderer, angle, slopeYaw * 2005764829, 1429816817 * slopePitch, sceneHeight * 662067239, definition.size * 993199317, modelParts[0], definition.fogX & 0xFFFF, definition.fogY & 0xFFFF, definition.ambientLightX & 0xFF, definition.ambientLightY & 0xFF, null != activeController ? activeController : activeAnimator, 201008908);
			}
			if (null != shadow) {
				// Acquiring the Result here stops the second acquire further down from running.
				result = Result.acquire(isInteractive(2025062313), (byte) -15);
				needsRedraw = true;
				// Depth testing is off only while the shadow draws and is turned back on before
				// any part is drawn.
				renderer.setDepthTest(false);
				if (flat != 0) {
					shadow.draw(transform, null, 0);
				} else {
					// Non-flat NPCs need one buffer per part plus one for the shadow, which goes
					// in the last slot; three parts need four buffers, and the shadow uses
					// modelBuffers[3].
					if (null == modelBuffers || modelBuffers.length < 1 + modelParts.length) {
						ensureModels(modelParts.length + 1, -1283211739);
					}
					shadow.draw(transform, modelBuffers[modelParts.length], 0);
				}
				renderer.setDepthTest(true);
			}
		}
		if (flat != 0) {
			// The flat path keeps exactly one buffer and shrinks the array to that size if the
			// shadow path grew it.
			if (modelBuffers == null || modelBuffers.length > 1) {
				ensureModels(1, 1213306928);
			}
			renderer.drawShape(transform, modelBuffers[0], resolved.particleEmitter);
		} else {
			// Non-flat drawing needs at least one buffer per part; a longer array left by the
			// shadow path is kept.
			if (null == modelBuffers || modelBuffers.length < modelParts.length) {
				ensureModels(modelParts.length, 1533886106);
			}
		}
		if (result == null) {
			result = Result.acquire(isInteractive(1983537304), (byte) -94);
		}
		refreshModel(renderer, modelParts, transform, false, (byte) -62);
		for (int i = 0; i < modelParts.length; i++) {
			if (null != modelParts[i]) {
				// Only a tinted definition gets the sway tint, and it is reapplied to every part
				// on every frame.
				if (definition.tinted) {
					modelParts[i].applyTint(swayX * 1879726093, swayY * 327953055, swayZ * 482388297, 766351589 * swayAngle);
				}
				if (flat != 0) {
					modelParts[i].draw(transform, null, 0);
				} else {
					modelParts[i].draw(transform, modelBuffers[i], 0);
				}
			} else if (flat == 0) {
				modelBuffers[i].enabled = false;
			}
		}
		if (null != modelCache) {
			renderer.submit(modelCache.getContext());
		}
		// After drawing, each part's active effects are ORed into needsRedraw, and all slots are
		// emptied whether or not a part was there.
		for (int i = 0; i < modelParts.length; i++) {
			if (null != modelParts[i]) {
				needsRedraw |= modelParts[i].hasActiveEffects();
			}
			modelParts[i] = null;
		}
		// lastRotation is stamped from client.tickCount each frame the NPC draws.
		this.lastRotation = client.tickCount * -1092843723;
		return result;
	}

	/**
	 * Same steps as drawEntity, with failures wrapped in ClientError; the byte argument is not
	 * read.
	 */
	@Override
	Result prepareRender(BaseRenderer renderer, byte value) {
		try {
			if (null == definition || !prepareModels(renderer, 526336, 159719866)) {
				return null;
			}
			SceneState baseTransform = getTransform();
			SceneState location = getLocation();
			Matrix transform = renderer.obtainMatrix();
			int angle = turnState.getPositionSafe((byte) -46);
			ScriptFrame2 tile = context.tiles[plane][(int) location.position.x >> 9][(int) location.position.z >> 9];
			if (tile != null && null != tile.animation) {
				int difference = 1486534889 * heightOffset - tile.animation.priority;
				heightOffset = -1806327975 * (int) (heightOffset * 1486534889 - difference / 10.0F);
			} else {
				heightOffset = (int) (1486534889 * heightOffset - 1486534889 * heightOffset / 10.0F) * -1806327975;
			}
			transform.copyFrom(baseTransform);
			transform.translate(0.0F, -20 - heightOffset * 1486534889, 0.0F);
			ModelDefinition modelDefinition = getActiveDefinition((short) 615);
			LocDefinition resolved = definition;
			if (definition.multiVariantIds != null) {
				resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -1957817730);
			}
			int flat = resolved.particleEmitter != null ? 1 : 0;
			needsRedraw = false;
			Result result = null;
			if (Display.uiState.shadowSetting.getLevel((byte) -118) == 1 && resolved.shadowed && modelDefinition.visibleFlag) {
				Animator activeAnimator = null;
				if (animator.isActive((byte) 12) && animator.isFlagged(-644396521)) {
					activeAnimator = animator;
				}
				GuardedSceneHandler activeController = null;
				if (movementController.isActive((byte) 12) && (!movementController.overridesMovement || activeAnimator == null)) {
					activeController = movementController;
				}
				short shadowSpriteId = Actor.settings.defaultTile;
				byte shadowScale = Actor.settings.defaultFlag;
				if (definition.shadowIntensity > -1) {
					shadowSpriteId = definition.shadowIntensity;
					shadowScale = definition.shadowAlpha;
				}
				FrameSequence shadow;
				if (shadowSpriteId > -1 && Display.uiState.tasks.getLevel(1177495854) == 1) {
					shadow = NpcUpdater.buildTerrainModel(renderer, angle, 2005764829 * slopeYaw, 1429816817 * slopePitch, 662067239 * sceneHeight, modelParts[0], shadowSpriteId, shadowScale, activeController != null ? activeController : activeAnimator, (byte) 100);
				} else {
					shadow = SceneLoader.buildShadedModel(renderer, angle, slopeYaw * 2005764829, 1429816817 * slopePitch, sceneHeight * 662067239, definition.size * 993199317, modelParts[0], definition.fogX & 0xFFFF, definition.fogY & 0xFFFF, definition.ambientLightX & 0xFF, definition.ambientLightY & 0xFF, null != activeController ? activeController : activeAnimator, 1108844597);
				}
				if (null != shadow) {
					result = Result.acquire(isInteractive(2128363491), (byte) -51);
					needsRedraw = true;
					renderer.setDepthTest(false);
					if (flat != 0) {
						shadow.draw(transform, null, 0);
					} else {
						if (null == modelBuffers || modelBuffers.length < 1 + modelParts.length) {
							ensureModels(modelParts.length + 1, 1315836120);
						}
						shadow.draw(transform, modelBuffers[modelParts.length], 0);
					}
					renderer.setDepthTest(true);
				}
			}
			if (flat != 0) {
				if (modelBuffers == null || modelBuffers.length > 1) {
					ensureModels(1, 173046628);
				}
				renderer.drawShape(transform, modelBuffers[0], resolved.particleEmitter);
			} else {
				if (null == modelBuffers || modelBuffers.length < modelParts.length) {
					ensureModels(modelParts.length, -1481671033);
				}
			}
			if (result == null) {
				result = Result.acquire(isInteractive(2092470920), (byte) -31);
			}
			refreshModel(renderer, modelParts, transform, false, (byte) 8);
			for (int i = 0; i < modelParts.length; i++) {
				if (null != modelParts[i]) {
					if (definition.tinted) {
						modelParts[i].applyTint(swayX * 1879726093, swayY * 327953055, swayZ * 482388297, 766351589 * swayAngle);
					}
					if (flat != 0) {
						modelParts[i].draw(transform, null, 0);
					} else {
						modelParts[i].draw(transform, modelBuffers[i], 0);
					}
				} else if (flat == 0) {
					modelBuffers[i].enabled = false;
				}
			}
			if (null != modelCache) {
				renderer.submit(modelCache.getContext());
			}
			for (int i = 0; i < modelParts.length; i++) {
				if (null != modelParts[i]) {
					needsRedraw |= modelParts[i].hasActiveEffects();
				}
				modelParts[i] = null;
			}
			this.lastRotation = client.tickCount * -1092843723;
			return result;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.er(").append(')').toString());
		}
	}

	/**
	 * Same steps as drawEntity, with no ClientError wrapping.
	 */
	@Override
	Result paintEntity(BaseRenderer renderer) {
		if (null == definition || !prepareModels(renderer, 526336, -1959179664)) {
			return null;
		}
		SceneState baseTransform = getTransform();
		SceneState location = getLocation();
		Matrix transform = renderer.obtainMatrix();
		int angle = turnState.getPositionSafe((byte) -64);
		ScriptFrame2 tile = context.tiles[plane][(int) location.position.x >> 9][(int) location.position.z >> 9];
		if (tile != null && null != tile.animation) {
			int difference = 1486534889 * heightOffset - tile.animation.priority;
			heightOffset = -1806327975 * (int) (heightOffset * 1486534889 - difference / 10.0F);
		} else {
			heightOffset = (int) (1486534889 * heightOffset - 1486534889 * heightOffset / 10.0F) * -1806327975;
		}
		transform.copyFrom(baseTransform);
		transform.translate(0.0F, -20 - heightOffset * 1486534889, 0.0F);
		ModelDefinition modelDefinition = getActiveDefinition((short) 615);
		LocDefinition resolved = definition;
		if (definition.multiVariantIds != null) {
			resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -1496406103);
		}
		int flat = resolved.particleEmitter != null ? 1 : 0;
		needsRedraw = false;
		Result result = null;
		if (Display.uiState.shadowSetting.getLevel((byte) -81) == 1 && resolved.shadowed && modelDefinition.visibleFlag) {
			Animator activeAnimator = null;
			if (animator.isActive((byte) 12) && animator.isFlagged(-1856379754)) {
				activeAnimator = animator;
			}
			GuardedSceneHandler activeController = null;
			if (movementController.isActive((byte) 12) && (!movementController.overridesMovement || activeAnimator == null)) {
				activeController = movementController;
			}
			short shadowSpriteId = Actor.settings.defaultTile;
			byte shadowScale = Actor.settings.defaultFlag;
			if (definition.shadowIntensity > -1) {
				shadowSpriteId = definition.shadowIntensity;
				shadowScale = definition.shadowAlpha;
			}
			FrameSequence shadow;
			if (shadowSpriteId > -1 && Display.uiState.tasks.getLevel(1177495854) == 1) {
				shadow = NpcUpdater.buildTerrainModel(renderer, angle, 2005764829 * slopeYaw, 1429816817 * slopePitch, 662067239 * sceneHeight, modelParts[0], shadowSpriteId, shadowScale, activeController != null ? activeController : activeAnimator, (byte) 100);
			} else {
				shadow = SceneLoader.buildShadedModel(renderer, angle, slopeYaw * 2005764829, 1429816817 * slopePitch, sceneHeight * 662067239, definition.size * 993199317, modelParts[0], definition.fogX & 0xFFFF, definition.fogY & 0xFFFF, definition.ambientLightX & 0xFF, definition.ambientLightY & 0xFF, null != activeController ? activeController : activeAnimator, -167785102);
			}
			if (null != shadow) {
				result = Result.acquire(isInteractive(2140075719), (byte) -24);
				needsRedraw = true;
				renderer.setDepthTest(false);
				if (flat != 0) {
					shadow.draw(transform, null, 0);
				} else {
					if (null == modelBuffers || modelBuffers.length < 1 + modelParts.length) {
						ensureModels(modelParts.length + 1, -276552843);
					}
					shadow.draw(transform, modelBuffers[modelParts.length], 0);
				}
				renderer.setDepthTest(true);
			}
		}
		if (flat != 0) {
			if (modelBuffers == null || modelBuffers.length > 1) {
				ensureModels(1, 810024363);
			}
			renderer.drawShape(transform, modelBuffers[0], resolved.particleEmitter);
		} else {
			if (null == modelBuffers || modelBuffers.length < modelParts.length) {
				ensureModels(modelParts.length, -1197449641);
			}
		}
		if (result == null) {
			result = Result.acquire(isInteractive(2025348736), (byte) -119);
		}
		refreshModel(renderer, modelParts, transform, false, (byte) -7);
		for (int i = 0; i < modelParts.length; i++) {
			if (null != modelParts[i]) {
				if (definition.tinted) {
					modelParts[i].applyTint(swayX * 1879726093, swayY * 327953055, swayZ * 482388297, 766351589 * swayAngle);
				}
				if (flat != 0) {
					modelParts[i].draw(transform, null, 0);
				} else {
					modelParts[i].draw(transform, modelBuffers[i], 0);
				}
			} else if (flat == 0) {
				modelBuffers[i].enabled = false;
			}
		}
		if (null != modelCache) {
			renderer.submit(modelCache.getContext());
		}
		for (int i = 0; i < modelParts.length; i++) {
			if (null != modelParts[i]) {
				needsRedraw |= modelParts[i].hasActiveEffects();
			}
			modelParts[i] = null;
		}
		this.lastRotation = client.tickCount * -1092843723;
		return result;
	}

	/**
	 * Returns the definition's occluded flag and needs a non-null definition; the argument is not
	 * read.
	 */
	boolean isInteractive(int value) {
		try {
			return definition.occluded;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.hy(").append(')').toString());
		}
	}

	@Override
	public Sprite2 getSecondaryModel(BaseRenderer renderer) {
		return null;
	}

	/**
	 * Hit-tests the screen point against the NPC. An emitter-based definition is tested as a
	 * shape, with no model build.
	 */
	@Override
	boolean pickEntity(BaseRenderer renderer, int x, int y) {
		if (definition == null) {
			return false;
		}
		if (null != definition.particleEmitter) {
			return renderer.hitTestShape(x, y, getMatrix(), definition.particleEmitter, 16777215);
		}
		// Builds with a different flag value from the draw path, and reports no hit if the build
		// fails.
		if (!prepareModels(renderer, 131072, 1576858971)) {
			return false;
		}
		Matrix transform = getMatrix();
		boolean hit = false;
		for (int i = 0; i < modelParts.length; i++) {
			if (null != modelParts[i]) {
				if (modelParts[i].pickable) {
					// Precise testing applies when boundsSize is above 0. Otherwise it depends on
					// lightDirection: -1 means precise only for size 1, and any other value means
					// precise only when it is 1. For example, boundsSize 0, lightDirection -1 and
					// size 2 gives false.
					boolean precise = definition.boundsSize * -912149353 > 0
							|| (-2140315155 * definition.lightDirection == -1 ? definition.size * 993199317 == 1 : -2140315155 * definition.lightDirection == 1);
					// The first pickable part that contains the point ends the search.
					if (modelParts[i].contains(x, y, transform, precise, -912149353 * definition.boundsSize)) {
						hit = true;
						break;
					}
				}
			}
		}
		// Part slots are emptied whether or not anything was hit.
		for (int i = 0; i < modelParts.length; i++) {
			modelParts[i] = null;
		}
		return hit;
	}

	/**
	 * Same test as pickEntity, with failures wrapped in ClientError; the extra argument is not
	 * read.
	 */
	@Override
	boolean acceptsHit(BaseRenderer renderer, int x, int y, int extra) {
		try {
			if (definition == null) {
				return false;
			}
			if (null != definition.particleEmitter) {
				return renderer.hitTestShape(x, y, getMatrix(), definition.particleEmitter, 16777215);
			}
			if (!prepareModels(renderer, 131072, 991649486)) {
				return false;
			}
			Matrix transform = getMatrix();
			boolean hit = false;
			for (int i = 0; i < modelParts.length; i++) {
				if (null != modelParts[i]) {
					if (modelParts[i].pickable) {
						boolean precise = definition.boundsSize * -912149353 > 0
								|| (-2140315155 * definition.lightDirection == -1 ? definition.size * 993199317 == 1 : -2140315155 * definition.lightDirection == 1);
						if (modelParts[i].contains(x, y, transform, precise, -912149353 * definition.boundsSize)) {
							hit = true;
							break;
						}
					}
				}
			}
			for (int i = 0; i < modelParts.length; i++) {
				modelParts[i] = null;
			}
			return hit;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.fl(").append(')').toString());
		}
	}

	/**
	 * Builds the main model into modelParts[0], stores its height and radius, sets the slope,
	 * applies tint and fade, then builds the part models. Returns false when the main model cannot
	 * be built.
	 */
	boolean prepareModels(BaseRenderer renderer, int flags, int value) {
		try {
			// The caller's flags are kept aside so buildPartModelsC gets them without the bits
			// added below.
			int originalFlags = flags;
			ModelDefinition modelDefinition = getActiveDefinition((short) 615);
			Animator activeAnimator = null;
			// The animator drives the model only when it is active and not flagged.
			if (animator.isActive((byte) 12) && !animator.isFlagged(-1398914741)) {
				activeAnimator = animator;
			}
			GuardedSceneHandler activeController = null;
			if (movementController.isActive((byte) 12) && (!movementController.overridesMovement || activeAnimator == null)) {
				activeController = movementController;
			}
			int sizeX = modelDefinition.sizeX * -916670409;
			int sizeZ = 567261397 * modelDefinition.posY;
			// Any non-zero size, position, range or pivot on the model definition adds the low
			// three flag bits.
			if (0 != sizeX || sizeZ != 0 || modelDefinition.rangeA * -1221328635 != 0 || modelDefinition.pivotZ * 545249987 != 0) {
				flags |= 7;
			}
			// The tint applies while the current tick is at or after tintStart and before tintEnd;
			// a window of 100 to 110 tints ticks 100 through 109.
			boolean tinting = tintAmount != 0 && client.currentTick >= -696811009 * tintStart && client.currentTick < 1786755445 * tintEnd;
			if (tinting) {
				flags |= 524288;
			}
			boolean fading = false;
			// A non-zero pathStep means a fade is running; it starts from the tick stored in
			// frameDelay and lasts the resolved definition's fadeDuration.
			if (pathStep * -1315169439 != 0) {
				LocDefinition resolved = definition;
				if (definition.multiVariantIds != null) {
					resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -594381219);
				}
				// fades out over the definition's fade duration
				if (resolved != null && client.currentTick < frameDelay * 800922077 + -60348875 * resolved.fadeDuration) {
					// Alpha falls linearly from 255; with a duration of 50 and 10 ticks elapsed it
					// is 255 - 10 * 255 / 50 = 204.
					pathStep = -1261451103 * (255 - (client.currentTick - 800922077 * frameDelay) * 255 / (resolved.fadeDuration * -60348875));
					fading = true;
				} else {
					// Once the window has passed, pathStep drops to 0, so later builds skip the
					// fade until a resetMoveTimer call starts it again.
					pathStep = 0;
				}
			}
			if (fading) {
				flags |= 256;
			}
			int angle = turnState.getPositionSafe((byte) -85);
			// The animation comes from getSequenceId, so fixedAnimId, then the variant, then the
			// base definition decide it.
			FrameSequence model = modelParts[0] = definition.buildModel(renderer, flags, SlotInfo.defaultSlot, PacketSink.shared, PacketSink.shared, activeAnimator, activeController, bonusEffects, slotTargets, angle, animation, getSequenceId(2024225882), false, (byte) 124);
			// A failed build leaves modelParts[0] null and skips the slope, tint and part models.
			if (model == null) {
				return false;
			}
			// The model's height and radius are stored in baseHitpoints and combatLevel for other
			// code to read.
			baseHitpoints = model.getHeight() * -1134096005;
			combatLevel = model.getRadius() * 822773185;
			model.computeBounds();
			applyRotationD(model, (byte) 113);
			// Without model dimensions, the slope uses the actor's scale in tiles shifted by 9, so
			// a scale of 1 gives 512, with a zero origin.
			if (sizeX == 0 && 0 == sizeZ) {
				computeSlopeB(angle, getScale((byte) 47) << 9, getScale((byte) 81) << 9, 0, 0, 1513887767);
			} else {
				computeSlopeB(angle, sizeX, sizeZ, -1160928949 * modelDefinition.originX, modelDefinition.originY * -433658791, 338437209);
				// Each slope value is applied to the main model only when it is non-zero.
				if (0 != slopeYaw * 2005764829) {
					modelParts[0].rotateX(slopeYaw * 2005764829);
				}
				if (1429816817 * slopePitch != 0) {
					modelParts[0].rotateZ(slopePitch * 1429816817);
				}
				if (0 != sceneHeight * 662067239) {
					modelParts[0].translate(0, sceneHeight * 662067239, 0);
				}
			}
			if (tinting) {
				// Only the low 8 bits of tintAmount are passed as the tint strength.
				model.applyTint(tintHue, tintSaturation, tintLightness, tintAmount & 0xFF);
			}
			if (fading) {
				// The fade alpha kept in pathStep is cast to a byte as the model's transparency.
				model.setTransparency((byte) (-1315169439 * pathStep), null);
			}
			// Part models are built from the original flags and the same slope inputs.
			buildPartModelsC(renderer, modelDefinition, originalFlags, sizeX, sizeZ, angle, (byte) 82);
			return true;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.gp(").append(')').toString());
		}
	}

	/**
	 * Same steps as prepareModels, with no ClientError wrapping.
	 */
	boolean loadModels(BaseRenderer renderer, int flags) {
		int originalFlags = flags;
		ModelDefinition modelDefinition = getActiveDefinition((short) 615);
		Animator activeAnimator = null;
		if (animator.isActive((byte) 12) && !animator.isFlagged(-1766435079)) {
			activeAnimator = animator;
		}
		GuardedSceneHandler activeController = null;
		if (movementController.isActive((byte) 12) && (!movementController.overridesMovement || activeAnimator == null)) {
			activeController = movementController;
		}
		int sizeX = modelDefinition.sizeX * -916670409;
		int sizeZ = 567261397 * modelDefinition.posY;
		if (0 != sizeX || sizeZ != 0 || modelDefinition.rangeA * -1221328635 != 0 || modelDefinition.pivotZ * 545249987 != 0) {
			flags |= 7;
		}
		boolean tinting = tintAmount != 0 && client.currentTick >= -696811009 * tintStart && client.currentTick < 1786755445 * tintEnd;
		if (tinting) {
			flags |= 524288;
		}
		boolean fading = false;
		if (pathStep * -1315169439 != 0) {
			LocDefinition resolved = definition;
			if (definition.multiVariantIds != null) {
				resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -1137774997);
			}
			if (resolved != null && client.currentTick < frameDelay * 800922077 + -60348875 * resolved.fadeDuration) {
				pathStep = -1261451103 * (255 - (client.currentTick - 800922077 * frameDelay) * 255 / (resolved.fadeDuration * -60348875));
				fading = true;
			} else {
				pathStep = 0;
			}
		}
		if (fading) {
			flags |= 256;
		}
		int angle = turnState.getPositionSafe((byte) -14);
		FrameSequence model = modelParts[0] = definition.buildModel(renderer, flags, SlotInfo.defaultSlot, PacketSink.shared, PacketSink.shared, activeAnimator, activeController, bonusEffects, slotTargets, angle, animation, getSequenceId(1083790976), false, (byte) 10);
		if (model == null) {
			return false;
		}
		baseHitpoints = model.getHeight() * -1134096005;
		combatLevel = model.getRadius() * 822773185;
		model.computeBounds();
		applyRotationD(model, (byte) 90);
		if (sizeX == 0 && 0 == sizeZ) {
			computeSlopeB(angle, getScale((byte) 58) << 9, getScale((byte) 8) << 9, 0, 0, -1891480798);
		} else {
			computeSlopeB(angle, sizeX, sizeZ, -1160928949 * modelDefinition.originX, modelDefinition.originY * -433658791, 1786918119);
			if (0 != slopeYaw * 2005764829) {
				modelParts[0].rotateX(slopeYaw * 2005764829);
			}
			if (1429816817 * slopePitch != 0) {
				modelParts[0].rotateZ(slopePitch * 1429816817);
			}
			if (0 != sceneHeight * 662067239) {
				modelParts[0].translate(0, sceneHeight * 662067239, 0);
			}
		}
		if (tinting) {
			model.applyTint(tintHue, tintSaturation, tintLightness, tintAmount & 0xFF);
		}
		if (fading) {
			model.setTransparency((byte) (-1315169439 * pathStep), null);
		}
		buildPartModelsC(renderer, modelDefinition, originalFlags, sizeX, sizeZ, angle, (byte) 6);
		return true;
	}

	/**
	 * Same steps as prepareModels, with no ClientError wrapping.
	 */
	boolean buildModels(BaseRenderer renderer, int flags) {
		int originalFlags = flags;
		ModelDefinition modelDefinition = getActiveDefinition((short) 615);
		Animator activeAnimator = null;
		if (animator.isActive((byte) 12) && !animator.isFlagged(903962621)) {
			activeAnimator = animator;
		}
		GuardedSceneHandler activeController = null;
		if (movementController.isActive((byte) 12) && (!movementController.overridesMovement || activeAnimator == null)) {
			activeController = movementController;
		}
		int sizeX = modelDefinition.sizeX * -916670409;
		int sizeZ = 567261397 * modelDefinition.posY;
		if (0 != sizeX || sizeZ != 0 || modelDefinition.rangeA * -1221328635 != 0 || modelDefinition.pivotZ * 545249987 != 0) {
			flags |= 7;
		}
		boolean tinting = tintAmount != 0 && client.currentTick >= -696811009 * tintStart && client.currentTick < 1786755445 * tintEnd;
		if (tinting) {
			flags |= 524288;
		}
		boolean fading = false;
		if (pathStep * -1315169439 != 0) {
			LocDefinition resolved = definition;
			if (definition.multiVariantIds != null) {
				resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -960774286);
			}
			if (resolved != null && client.currentTick < frameDelay * 800922077 + -60348875 * resolved.fadeDuration) {
				pathStep = -1261451103 * (255 - (client.currentTick - 800922077 * frameDelay) * 255 / (resolved.fadeDuration * -60348875));
				fading = true;
			} else {
				pathStep = 0;
			}
		}
		if (fading) {
			flags |= 256;
		}
		int angle = turnState.getPositionSafe((byte) -111);
		FrameSequence model = modelParts[0] = definition.buildModel(renderer, flags, SlotInfo.defaultSlot, PacketSink.shared, PacketSink.shared, activeAnimator, activeController, bonusEffects, slotTargets, angle, animation, getSequenceId(1080465015), false, (byte) 115);
		if (model == null) {
			return false;
		}
		baseHitpoints = model.getHeight() * -1134096005;
		combatLevel = model.getRadius() * 822773185;
		model.computeBounds();
		applyRotationD(model, (byte) 42);
		if (sizeX == 0 && 0 == sizeZ) {
			computeSlopeB(angle, getScale((byte) 70) << 9, getScale((byte) 63) << 9, 0, 0, -1988798911);
		} else {
			computeSlopeB(angle, sizeX, sizeZ, -1160928949 * modelDefinition.originX, modelDefinition.originY * -433658791, 1558571069);
			if (0 != slopeYaw * 2005764829) {
				modelParts[0].rotateX(slopeYaw * 2005764829);
			}
			if (1429816817 * slopePitch != 0) {
				modelParts[0].rotateZ(slopePitch * 1429816817);
			}
			if (0 != sceneHeight * 662067239) {
				modelParts[0].translate(0, sceneHeight * 662067239, 0);
			}
		}
		if (tinting) {
			model.applyTint(tintHue, tintSaturation, tintLightness, tintAmount & 0xFF);
		}
		if (fading) {
			model.setTransparency((byte) (-1315169439 * pathStep), null);
		}
		buildPartModelsC(renderer, modelDefinition, originalFlags, sizeX, sizeZ, angle, (byte) 35);
		return true;
	}

	/**
	 * Starts a fade: pathStep gets its start value and frameDelay the current tick, and the next
	 * model build reads both. resetMoveTimerAlt and resetMoveTimerBeta do the same.
	 */
	public void resetMoveTimer(short value) {
		try {
			pathStep = 452515935;
			frameDelay = client.currentTick * -1940388235;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.gv(").append(')').toString());
		}
	}

	/**
	 * Same test as isPathable.
	 */
	@Override
	public boolean isReachable() {
		if (definition.multiVariantIds != null && definition.resolve(PacketSink.shared, PacketSink.shared, -1904885875) == null) {
			return false;
		}
		return true;
	}

	/**
	 * Same order as getSequenceId: fixedAnimId, then a resolved variant's animation id that is not
	 * -1, then the base definition's.
	 */
	@Override
	int getModelType() {
		if (fixedAnimId * 1333306239 != -1) {
			return 1333306239 * fixedAnimId;
		}
		if (null != definition.multiVariantIds) {
			LocDefinition resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -1572167113);
			if (null != resolved && -200722291 * resolved.animationId != -1) {
				return resolved.animationId * -200722291;
			}
		}
		return definition.animationId * -200722291;
	}

	public void resetMoveTimerAlt() {
		pathStep = 452515935;
		frameDelay = client.currentTick * -1940388235;
	}

	@Override
	public int getStance() {
		if (definition.multiVariantIds != null) {
			LocDefinition resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -1613150141);
			if (resolved != null && resolved.standAnimation * 1855701671 != -1) {
				return 1855701671 * resolved.standAnimation;
			}
		}
		return 1855701671 * definition.standAnimation;
	}

	/**
	 * Returns the stand animation, chosen as in getEmoteIdAlt.
	 */
	@Override
	public int getTurnRate(int value) {
		try {
			if (definition.multiVariantIds != null) {
				LocDefinition resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -1758038995);
				if (resolved != null && resolved.standAnimation * 1855701671 != -1) {
					return 1855701671 * resolved.standAnimation;
				}
			}
			return 1855701671 * definition.standAnimation;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.bm(").append(')').toString());
		}
	}

	/**
	 * Reads 0 without a definition, otherwise the definition's boundsSize; getBoundsHeight does
	 * the same.
	 */
	@Override
	int getSizeOffset() {
		if (null == definition) {
			return 0;
		}
		return -912149353 * definition.boundsSize;
	}

	/**
	 * fixedAnimId wins unless it reads -1; next comes a resolved variant's animationId unless -1,
	 * and the base definition's otherwise.
	 */
	@Override
	int getSequenceId(int value) {
		try {
			if (fixedAnimId * 1333306239 != -1) {
				return 1333306239 * fixedAnimId;
			}
			if (null != definition.multiVariantIds) {
				LocDefinition resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -744668530);
				if (null != resolved && -200722291 * resolved.animationId != -1) {
					return resolved.animationId * -200722291;
				}
			}
			return definition.animationId * -200722291;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.bx(").append(')').toString());
		}
	}

	@Override
	public int getStartTick() {
		return -482583675 * index;
	}

	@Override
	public LevelKind2 getItem(byte value) {
		try {
			return LevelKind2.LOW;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.z(").append(')').toString());
		}
	}

	@Override
	public int getNextAnimId() {
		return -482583675 * index + 1;
	}

	/**
	 * True exactly when a definition is set; hasDefinitionB, hasDefinitionC and hasDefinitionD
	 * agree.
	 */
	public final boolean hasDefinition(byte value) {
		try {
			if (null == definition) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.he(").append(')').toString());
		}
	}

	@Override
	public int getAnimSequence(byte value) {
		try {
			return -482583675 * index + 1;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.co(").append(')').toString());
		}
	}

	@Override
	public Location getTargetPosition() {
		LocationInfo info = client.world.getInfo(1646351460);
		return SlotAccessor.toLocation(plane, (int) getLocation().position.x + -1498297856 * info.baseX, -(int) getLocation().position.y, (int) getLocation().position.z + -693292544 * info.baseZ, (byte) 1);
	}

	@Override
	public Location getCenterPosition() {
		LocationInfo info = client.world.getInfo(-1444779408);
		return SlotAccessor.toLocation(plane, (int) getLocation().position.x + -1498297856 * info.baseX, -(int) getLocation().position.y, (int) getLocation().position.z + -693292544 * info.baseZ, (byte) 1);
	}

	@Override
	public Location getRecord(int value) {
		try {
			LocationInfo info = client.world.getInfo(1426901165);
			return SlotAccessor.toLocation(plane, (int) getLocation().position.x + -1498297856 * info.baseX, -(int) getLocation().position.y, (int) getLocation().position.z + -693292544 * info.baseZ, (byte) 1);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.t(").append(')').toString());
		}
	}

	@Override
	public int getAnimSequence() {
		return -482583675 * index + 1;
	}

	/**
	 * Prefers a resolved variant's heightOffset, then the base definition's, each only when not
	 * -1, and falls back to Actor's getShift.
	 */
	@Override
	public int getShift(int value) {
		try {
			if (definition.multiVariantIds != null) {
				LocDefinition resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -1892060584);
				if (null != resolved && -1 != -752857831 * resolved.heightOffset) {
					return -752857831 * resolved.heightOffset;
				}
			}
			return -1 != -752857831 * definition.heightOffset ? definition.heightOffset * -752857831 : super.getShift(1969011958);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.br(").append(')').toString());
		}
	}

	/**
	 * Same choice as getShift, falling back to Actor's getShift as well.
	 */
	@Override
	public int getHeightWithOffset() {
		if (definition.multiVariantIds != null) {
			LocDefinition resolved = definition.resolve(PacketSink.shared, PacketSink.shared, -532931167);
			if (null != resolved && -1 != -752857831 * resolved.heightOffset) {
				return -752857831 * resolved.heightOffset;
			}
		}
		return -1 != -752857831 * definition.heightOffset ? definition.heightOffset * -752857831 : super.getShift(1969011958);
	}

	@Override
	int getBoundsHeight(int value) {
		try {
			if (null == definition) {
				return 0;
			}
			return -912149353 * definition.boundsSize;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.fz(").append(')').toString());
		}
	}

	/**
	 * Same rolls and ranges as resetSway, with failures wrapped in ClientError; the constructors
	 * call it.
	 */
	void randomizeSway(int value) {
		try {
			swayX = (int) (Math.random() * 4.0) * -1913276731 + 32 * -1913276731;
			swayY = (int) (Math.random() * 2.0) * -1672187553 + 3 * -1672187553;
			swayZ = (int) (Math.random() * 3.0) * -614950663 + 16 * -614950663;
			if (Display.uiState.tasks.getLevel(1177495854) == 1) {
				swayAngle = (int) (Math.random() * 6.0) * -1286576915;
			} else {
				swayAngle = (int) (Math.random() * 12.0) * -1286576915;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.gk(").append(')').toString());
		}
	}

	@Override
	public Location getAnchorPosition() {
		LocationInfo info = client.world.getInfo(-390915478);
		return SlotAccessor.toLocation(plane, (int) getLocation().position.x + -1498297856 * info.baseX, -(int) getLocation().position.y, (int) getLocation().position.z + -693292544 * info.baseZ, (byte) 1);
	}

	/**
	 * Same steps as setDefinitionState, without the unused trailing argument; changeDefinition and
	 * replaceDefinition are the same too.
	 */
	public void updateDefinition(LocDefinition definition, boolean updateName, boolean updateScale, boolean clearMove) {
		if (definition != this.definition && client.menuOpen && MapRotationHelper.containsEntryId(-482583675 * index, (short) -4323)) {
			RsaArchive.resetClientState(-806075095);
		}
		this.definition = definition;
		if (this.definition != null) {
			if (updateName) {
				displayName = this.definition.name;
			}
			if (updateScale) {
				sizeScale = this.definition.ambientLightLevel * -1258741131;
			}
			if (clearMove) {
				activeMove = null;
			}
		}
		if (null != modelCache) {
			modelCache.requestRedraw();
		}
	}

	/**
	 * The slot must be 0 to 5; any other slot throws, wrapped in ClientError.
	 */
	public int getAnimIdAt(int slot, int value) {
		try {
			return animIds[slot];
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.hb(").append(')').toString());
		}
	}

	public int getAnimDelay(int slot, int value) {
		try {
			return animDelays[slot];
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.hh(").append(')').toString());
		}
	}

	/**
	 * Full update with name, scale and move all taken from the new definition, as in
	 * applyDefinition and assignDefinition.
	 */
	public void setDefinition(LocDefinition newDefinition) {
		setDefinitionState(newDefinition, true, true, true, 1895652600);
	}

	/**
	 * Overhead text lasts SpawnQueue.computeInterval times the settings' lightLevel; showSpeechRaw
	 * and showSpeechAlt compute the same duration.
	 */
	public void showSpeech(String text, int color, int effect, int extra) {
		try {
			setOverheadText(text, color, effect, SpawnQueue.computeInterval((short) -17124) * (-129595601 * Actor.settings.lightLevel), 521873413);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.hd(").append(')').toString());
		}
	}

	public void showSpeechRaw(String text, int color, int effect) {
		setOverheadText(text, color, effect, SpawnQueue.computeInterval((short) -18612) * (-129595601 * Actor.settings.lightLevel), 1013007037);
	}

	public void showSpeechAlt(String text, int color, int effect) {
		setOverheadText(text, color, effect, SpawnQueue.computeInterval((short) -20860) * (-129595601 * Actor.settings.lightLevel), -36711609);
	}

	/**
	 * Writes the id and delay for one slot together, so the two arrays stay paired; the byte
	 * argument is not read.
	 */
	public void setAnimFrame(int slot, int animId, int delay, byte value) {
		try {
			animIds[slot] = animId;
			animDelays[slot] = delay;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.hw(").append(')').toString());
		}
	}

	@Override
	public LevelKind2 getStateIndex() {
		return LevelKind2.LOW;
	}

	/**
	 * Places the NPC on a tile. A move within 8 tiles that is not instant is queued as a walk
	 * step; anything else clears the history and snaps the position, with offset adding half a
	 * tile when it is 1.
	 */
	public void teleportTo(int level, int x, int y, boolean instant, int offset) {
		// plane keeps the requested level, while level goes up by one on a raised tile; level 0 on
		// a raised tile gives plane 0 and level 1.
		plane = this.level = (byte) level;
		CollisionMap area = client.world.getAreaData(2103243371);
		if (area.isRaised(x, y, (short) -26584)) {
			this.level++;
		}
		// When the animator's current sequence has animationId 1, that sequence is stopped and
		// partStates is dropped.
		if (animator.isActive((byte) 12) && animator.getCurrentSequence((byte) -1).animationId * -1290259965 == 1) {
			partStates = null;
			animator.setSequence(-1, -514715417);
		}
		// The same check applies to each slot whose model definition is hidden and linked to a
		// sequence: the slot's animation is stopped and its modelId is reset.
		for (int i = 0; i < slots.length; i++) {
			if (-1096543707 * slots[i].modelId != -1) {
				ModelDef slotDef = (ModelDef) Registry2.modelDefs.get(slots[i].modelId * -1096543707, -2058270360);
				if (slotDef.hidden && -1 != slotDef.sequenceId * 67067601) {
					CameraY linked = (CameraY) Animator.sequenceRegistry.lookup(67067601 * slotDef.sequenceId, -578391785);
					if (linked.animationId * -1290259965 == 1) {
						slots[i].animation.setSequence(-1, 1298532194);
						slots[i].modelId = -1057470893;
					}
				}
			}
		}
		if (!instant) {
			int deltaX = x - pathX[0];
			int deltaY = y - pathY[0];
			// Both deltas must be within -8 to 8 of the head tile; a move from (10,10) to (18,2)
			// qualifies, but one to (19,10) does not.
			if (deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
				// The queued count moves on only while it is below pathX.length - 1, which bounds
				// the shift loop below by the array length.
				if (animCounter * -679258231 < pathX.length - 1) {
					animCounter -= 1382396231;
				}
				// Entries move one place toward the tail, from the newest index down, so index 0
				// is free for the new tile.
				for (int i = animCounter * -679258231; i > 0; i--) {
					pathX[i] = pathX[i - 1];
					pathY[i] = pathY[i - 1];
					partTypes[i] = partTypes[i - 1];
				}
				pathX[0] = x;
				pathY[0] = y;
				// Queued moves are marked with MODE_C, unlike stepMovement, which stores the
				// caller's step type.
				partTypes[0] = ModeSelector2.MODE_C.value;
				return;
			}
		}
		// An instant or distant move clears the counters and walk speed, so any queued steps are
		// dropped.
		animCounter = 0;
		moveCounter = 0;
		walkSpeed = 0;
		pathX[0] = x;
		pathY[0] = y;
		Handler position = Handler.obtainCopyPooled(getLocation().position);
		// Tile 3 with offset 1 gives (3 << 9) + (1 << 8) = 1536 + 256 = 1792.
		position.x = (pathX[0] << 9) + (offset << 8);
		position.z = (pathY[0] << 9) + (offset << 8);
		// The pooled Handler is released only after setPosition has read it.
		setPosition(position);
		position.release();
		if (null != modelCache) {
			modelCache.requestRedraw();
		}
	}

	/**
	 * Same steps as teleportTo, with failures wrapped in ClientError; the extra argument is not
	 * read.
	 */
	public void moveTo(int level, int x, int y, boolean instant, int offset, int extra) {
		try {
			plane = this.level = (byte) level;
			CollisionMap area = client.world.getAreaData(1485119323);
			if (area.isRaised(x, y, (short) -10502)) {
				this.level++;
			}
			if (animator.isActive((byte) 12) && animator.getCurrentSequence((byte) -1).animationId * -1290259965 == 1) {
				partStates = null;
				animator.setSequence(-1, -77518773);
			}
			for (int i = 0; i < slots.length; i++) {
				if (-1096543707 * slots[i].modelId != -1) {
					ModelDef slotDef = (ModelDef) Registry2.modelDefs.get(slots[i].modelId * -1096543707, -1410761878);
					if (slotDef.hidden && -1 != slotDef.sequenceId * 67067601) {
						CameraY linked = (CameraY) Animator.sequenceRegistry.lookup(67067601 * slotDef.sequenceId, -1499208428);
						if (linked.animationId * -1290259965 == 1) {
							slots[i].animation.setSequence(-1, 1436071238);
							slots[i].modelId = -1057470893;
						}
					}
				}
			}
			if (!instant) {
				int deltaX = x - pathX[0];
				int deltaY = y - pathY[0];
				if (deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
					if (animCounter * -679258231 < pathX.length - 1) {
						animCounter -= 1382396231;
					}
					for (int i = animCounter * -679258231; i > 0; i--) {
						pathX[i] = pathX[i - 1];
						pathY[i] = pathY[i - 1];
						partTypes[i] = partTypes[i - 1];
					}
					pathX[0] = x;
					pathY[0] = y;
					partTypes[0] = ModeSelector2.MODE_C.value;
					return;
				}
			}
			animCounter = 0;
			moveCounter = 0;
			walkSpeed = 0;
			pathX[0] = x;
			pathY[0] = y;
			Handler position = Handler.obtainCopyPooled(getLocation().position);
			position.x = (pathX[0] << 9) + (offset << 8);
			position.z = (pathY[0] << 9) + (offset << 8);
			setPosition(position);
			position.release();
			if (null != modelCache) {
				modelCache.requestRedraw();
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.gt(").append(')').toString());
		}
	}

	/**
	 * Pushes the neighbouring tile in the given direction onto the head of the path history,
	 * tagged with stepType. It first stops the same sequences that teleportTo stops.
	 */
	public final void stepMovement(Alignment direction, int stepType, int value) {
		try {
			int x = pathX[0];
			int y = pathY[0];
			// Direction index to tile change: 0 moves -x and -y, 1 moves -y, 2 moves -x, 3 moves
			// +y, 4 moves +x and +y, 5 moves +x and -y, 6 moves -x and +y, and 7 moves +x. From
			// (10,20), direction 4 gives (11,21).
			switch (direction.index * 119649865) {
				case 0:
					x--;
					y--;
					break;
				case 1:
					y--;
					break;
				case 2:
					x--;
					break;
				case 3:
					y++;
					break;
				case 4:
					x++;
					y++;
					break;
				case 5:
					x++;
					y--;
					break;
				case 6:
					x--;
					y++;
					break;
				case 7:
					x++;
					break;
				// Any other index leaves the tile unchanged, yet that tile is still pushed as a
				// new step.
				default:
					break;
			}
			if (animator.isActive((byte) 12) && animator.getCurrentSequence((byte) -1).animationId * -1290259965 == 1) {
				partStates = null;
				animator.setSequence(-1, -268457353);
			}
			for (int i = 0; i < slots.length; i++) {
				if (-1096543707 * slots[i].modelId != -1) {
					ModelDef slotDef = (ModelDef) Registry2.modelDefs.get(-1096543707 * slots[i].modelId, -830318703);
					if (slotDef.hidden && -1 != slotDef.sequenceId * 67067601) {
						CameraY linked = (CameraY) Animator.sequenceRegistry.lookup(slotDef.sequenceId * 67067601, -550598952);
						if (linked.animationId * -1290259965 == 1) {
							slots[i].animation.setSequence(-1, 1246174314);
							slots[i].modelId = -1057470893;
						}
					}
				}
			}
			// Same bounded push as in teleportTo.
			if (-679258231 * animCounter < pathX.length - 1) {
				animCounter -= 1382396231;
			}
			for (int i = animCounter * -679258231; i > 0; i--) {
				pathX[i] = pathX[i - 1];
				pathY[i] = pathY[i - 1];
				partTypes[i] = partTypes[i - 1];
			}
			pathX[0] = x;
			pathY[0] = y;
			// The step type is narrowed to a byte for partTypes.
			partTypes[0] = (byte) stepType;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.gl(").append(')').toString());
		}
	}

	/**
	 * Same steps as setDefinitionState.
	 */
	public void changeDefinition(LocDefinition definition, boolean updateName, boolean updateScale, boolean clearMove) {
		if (definition != this.definition && client.menuOpen && MapRotationHelper.containsEntryId(-482583675 * index, (short) -14528)) {
			RsaArchive.resetClientState(-607972009);
		}
		this.definition = definition;
		if (this.definition != null) {
			if (updateName) {
				displayName = this.definition.name;
			}
			if (updateScale) {
				sizeScale = this.definition.ambientLightLevel * -1258741131;
			}
			if (clearMove) {
				activeMove = null;
			}
		}
		if (null != modelCache) {
			modelCache.requestRedraw();
		}
	}

	/**
	 * Same steps as setDefinitionState.
	 */
	public void replaceDefinition(LocDefinition definition, boolean updateName, boolean updateScale, boolean clearMove) {
		if (definition != this.definition && client.menuOpen && MapRotationHelper.containsEntryId(-482583675 * index, (short) -13301)) {
			RsaArchive.resetClientState(-611284626);
		}
		this.definition = definition;
		if (this.definition != null) {
			if (updateName) {
				displayName = this.definition.name;
			}
			if (updateScale) {
				sizeScale = this.definition.ambientLightLevel * -1258741131;
			}
			if (clearMove) {
				activeMove = null;
			}
		}
		if (null != modelCache) {
			modelCache.requestRedraw();
		}
	}

	public final boolean hasDefinitionB() {
		if (null == definition) {
			return false;
		}
		return true;
	}

	public final boolean hasDefinitionC() {
		if (null == definition) {
			return false;
		}
		return true;
	}

	/**
	 * Starts a fade exactly as resetMoveTimer does.
	 */
	public void resetMoveTimerBeta() {
		pathStep = 452515935;
		frameDelay = client.currentTick * -1940388235;
	}

	public final boolean hasDefinitionD() {
		if (null == definition) {
			return false;
		}
		return true;
	}

	/**
	 * Same direction table and bounded push as stepMovement, with no ClientError wrapping.
	 */
	public final void teleportToFull(Alignment direction, int stepType) {
		int x = pathX[0];
		int y = pathY[0];
		switch (direction.index * 119649865) {
			case 0:
				x--;
				y--;
				break;
			case 1:
				y--;
				break;
			case 2:
				x--;
				break;
			case 3:
				y++;
				break;
			case 4:
				x++;
				y++;
				break;
			case 5:
				x++;
				y--;
				break;
			case 6:
				x--;
				y++;
				break;
			case 7:
				x++;
				break;
			default:
				break;
		}
		if (animator.isActive((byte) 12) && animator.getCurrentSequence((byte) -1).animationId * -1290259965 == 1) {
			partStates = null;
			animator.setSequence(-1, 484268865);
		}
		for (int i = 0; i < slots.length; i++) {
			if (-1096543707 * slots[i].modelId != -1) {
				ModelDef slotDef = (ModelDef) Registry2.modelDefs.get(-1096543707 * slots[i].modelId, -485496243);
				if (slotDef.hidden && -1 != slotDef.sequenceId * 67067601) {
					CameraY linked = (CameraY) Animator.sequenceRegistry.lookup(slotDef.sequenceId * 67067601, -320640711);
					if (linked.animationId * -1290259965 == 1) {
						slots[i].animation.setSequence(-1, 1571097367);
						slots[i].modelId = -1057470893;
					}
				}
			}
		}
		if (-679258231 * animCounter < pathX.length - 1) {
			animCounter -= 1382396231;
		}
		for (int i = animCounter * -679258231; i > 0; i--) {
			pathX[i] = pathX[i - 1];
			pathY[i] = pathY[i - 1];
			partTypes[i] = partTypes[i - 1];
		}
		pathX[0] = x;
		pathY[0] = y;
		partTypes[0] = (byte) stepType;
	}

	/**
	 * Full update as in setDefinition.
	 */
	public void assignDefinition(LocDefinition newDefinition) {
		setDefinitionState(newDefinition, true, true, true, -200339236);
	}

	/**
	 * Slot must be 0 to 5.
	 */
	public int getAnimDelayAt(int slot) {
		return animDelays[slot];
	}

	/**
	 * Writes one paired slot, as setAnimFrame does; setAnimFrameB through setAnimFrameF are the
	 * same.
	 */
	public void setAnimFrameG(int slot, int animId, int delay) {
		animIds[slot] = animId;
		animDelays[slot] = delay;
	}

	public void setAnimFrameF(int slot, int animId, int delay) {
		animIds[slot] = animId;
		animDelays[slot] = delay;
	}

	public void setAnimFrameE(int slot, int animId, int delay) {
		animIds[slot] = animId;
		animDelays[slot] = delay;
	}

	public void setAnimFrameD(int slot, int animId, int delay) {
		animIds[slot] = animId;
		animDelays[slot] = delay;
	}

	public void setAnimFrameC(int slot, int animId, int delay) {
		animIds[slot] = animId;
		animDelays[slot] = delay;
	}

	public void setAnimFrameB(int slot, int animId, int delay) {
		animIds[slot] = animId;
		animDelays[slot] = delay;
	}

	@Override
	public Quaternion getLayout(int value) {
		try {
			Quaternion rotation = Quaternion.obtain();
			rotation.setFromEuler(AngleTable.toRadians(921502307 * turnState.position), 0.0F, 0.0F);
			return rotation;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("ann.j(").append(')').toString());
		}
	}

	@Override
	public Quaternion getRotationQuaternion() {
		Quaternion rotation = Quaternion.obtain();
		rotation.setFromEuler(AngleTable.toRadians(921502307 * turnState.position), 0.0F, 0.0F);
		return rotation;
	}

	static {
		idSeed = 1725115619;
	}


	/** Whether the NPC has a definition (hasDefinition), as GameOverlay calls it. */
	public final boolean isValid(byte dummy) { return hasDefinition(dummy); }

	/** Moves to a tile, queued as a walk step unless instant (moveTo), as MapRegion calls it. */
	public void teleport(int level, int x, int y, boolean instant, int offset, int extra) { moveTo(level, x, y, instant, offset, extra); }

	/** Moves to a tile, queued as a walk step unless instant (moveTo), as Header calls it. */
	public void teleportToFull(int level, int x, int y, boolean instant, int offset, int extra) { moveTo(level, x, y, instant, offset, extra); }
	/** setDefinition with the trailing dummy, the form MapRegion's NPC updates call. */
	public void setDefinition(LocDefinition newDefinition, int dummy) {
		setDefinition(newDefinition);
	}
	/**
	 * Drops the ambient sound effect MapFrame.addEffect registered for the NPC (the NPC twin of GameLoader.releaseEntry,
	 * called before an NPC with a transform override changes or leaves): its sound is stopped and handed to the effect
	 * manager, and the effect leaves MapFrame.globalEffects, the list of NPC-backed effects.
	 */
	static void releaseSound(NpcEntity npc, int dummy) {
		// Walks the global effect list with its first and next iterator and stops at the first
		// effect for this NPC, so a second matching effect would stay in the list.
		for (MapFrame effect = (MapFrame) MapFrame.globalEffects.first(-1654048130); null != effect; effect = (MapFrame) MapFrame.globalEffects.next((byte) 0)) {
			if (effect.npc == npc) {
				if (null != effect.animation) {
					// A running sound is stopped, queued to the fallback provider and unlinked
					// before the effect is released.
					effect.animation.stop(100, 2089355650);
					StackOpcodes.fallbackProvider.enqueue(effect.animation, (byte) 10);
					effect.animation = null;
				}
				effect.release((byte) 8);
				break;
			}
		}
	}
	/** Sets the slots an NPC update lists (GameUtil.processUpdateMasks): slot slots[n] gets id ids[n] and delay delays[n]. */
	static void applyAnimations(NpcEntity npc, int[] ids, int[] slots, int[] delays, byte dummy) {
		// The loop runs over ids.length, so slots and delays must be at least as long, and each
		// slot value must be 0 to 5.
		for (int n = 0; n < ids.length; n++) {
			npc.setAnimFrame(slots[n], ids[n], delays[n], dummy);
		}
	}

	/** The id of a slot (getAnimIdAt), as MiscUtil's script op reads it. */
	public int getItemId(int slot, int dummy) {
		return getAnimIdAt(slot, dummy);
	}

	/** The delay of a slot (getAnimDelay), as MiscUtil's script op reads it next to the id. */
	public int getQuantity(int slot, int dummy) {
		return getAnimDelay(slot, dummy);
	}
}
