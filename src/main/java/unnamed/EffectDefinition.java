package unnamed;

/**
 * A location (scenery object) type: its footprint, interaction and occlusion settings, wall decoration offset, map icon, animation, ambient sounds and variants.
 */
public class EffectDefinition {

	int id;

	int sizeX;

	int sizeY;

	int interactType;

	int clipMode;

	int baseSize;

	int kind;

	int quantity;

	int overlayMode;

	boolean alwaysShown;

	int occlusionType;

	int occluderHeight;

	int occluderOffset;

	int decorationOffset;

	boolean castsShadow;

	boolean smoothShading;

	boolean alwaysDynamic;

	boolean forceAnimate;

	boolean animationOptional;

	boolean optional;

	OpcodeMode opcodeMode;

	BoundingBox customShape;

	int mapIconId;

	/**
	 * The map-scene sprite id (read {@code mapSceneId * 675568841}, -1 for none), the index into
	 * DebugLoggerC.mapScenes that the minimap draws under the location. A value apart from
	 * mapIconId, the map function icon, which is read {@code * -830789127}.
	 */
	int mapSceneId;

	int sequenceId;

	int[] soundIds;

	int soundDelayMin;

	int soundDelayMax;

	int rangeSize;

	int innerRange;

	int maxSizeValue;

	int fogEnd;

	int timeLeftDef;

	int[] multiVariantIds;

	/**
	 * Switches the entity constructors test before building an animated (streamed) or lit model;
	 * each is combined with a client setting and with the location not being mirrored.
	 * supportsStreaming is one flag under the names the four location constructors used
	 * (SceneLocation, SceneLocation3, SceneLocation4, ModelEntity test it the same way).
	 */
	boolean supportsStreaming;

	boolean lighting;

	/**
	 * Set when the model is recoloured or retextured, so the entity keeps its own model copy.
	 */
	boolean tinted;

	/**
	 * The shared 256-entry recolour palette, set at client reset to the same array as
	 * LocDefinition.paletteTable and ObjectDefinition2.shadowPalette (ClientReset2).
	 */
	static short[] recolorTable;

	/** Members-only location: hidden from the map and menus on free worlds (GameOverlay). */
	boolean membersOnly;

	/** Whether the map-scene sprite turns with the location; also read as {@code rotates} by GameUtil. */
	boolean rotated;

	/** Orientation added to the location's own before its map-scene sprite is picked; read as {@code rotationOffset * -903843133}. */
	int rotationOffset;

	/** Whether the map-scene sprite is drawn mirrored (GameOverlay passes it to SpriteLoader.getSprite). */
	boolean mirrored;

	/** Display name in menus and examine text. */
	String name;

	/** The five right-click options, null entries absent. */
	String[] actions;

	/** Mouse cursor id per option, or null when the location sets none. */
	int[] actionCursors;

	/**
	 * The cursor for the given menu option, or -1 when the location sets none for it (GameOverlay then keeps the default).
	 */
	int getActionCursor(int option, int dummy) {
		if (actionCursors == null || option < 0 || option >= actionCursors.length) {
			return -1;
		}
		return actionCursors[option];
	}
	/**
	 * Whether the location plays an ambient sound: a sound id (sequenceId, read
	 * {@code sequenceId * 1408042081}, -1 for none) or a set of alternative ids. These are the two
	 * values MapFrame.addEffect copies into the sound source it registers.
	 */
	boolean hasAmbientSound(short dummy) {
		return sequenceId * 1408042081 != -1 || soundIds != null;
	}

	/**
	 * The varbit and the varp whose value picks the location's current form from multiVariantIds
	 * (-1: none), read as LocDefinition.findVariant reads its own. The location type's decoder is not
	 * in this tree, so they stay -1 until it is.
	 */
	int varbitId = -1;

	int varpId = -1;

	/**
	 * The location's params (key -> IntNode for an int, CacheEntry3 holding a String for a string),
	 * as ObjectDefinition2.paramMap; null when it sets none.
	 */
	ModelFactory2 paramMap;

	/**
	 * The location's current form: the definition multiVariantIds names for the value of its varbit
	 * (or else its varp), the last entry when the value is outside the list, null when that entry is
	 * -1. The same steps as LocDefinition.findVariant; callers test multiVariantIds first.
	 */
	EffectDefinition findVariant(SceneMap playerState, LocationSource varResolver, byte unused) {
		int state = -1;
		if (varbitId != -1) {
			LocationKey varbit = playerState.getVarbitValue(varbitId, 541366154);
			if (varbit != null) {
				state = varResolver.getVarbitValue(varbit, -1806890277);
			}
		} else if (varpId != -1) {
			ObjectKey varp = playerState.getVarpValue(Constants2.DEFAULT, varpId, (byte) 58);
			if (null != varp) {
				state = varResolver.getVarValue(varp, 498024516);
			}
		}
		int id;
		if (state >= 0 && state < multiVariantIds.length - 1) {
			id = multiVariantIds[state];
		} else {
			id = multiVariantIds[multiVariantIds.length - 1];
		}
		if (id == -1) {
			return null;
		}
		return (EffectDefinition) client.world.getObjectDefinitions((short) 0).get(id, -1660208168);
	}

	/** findVariant under the name the minimap icons (GameOverlay, WidgetSlots) call it by. */
	EffectDefinition transform(SceneMap playerState, LocationSource varResolver, byte unused) {
		return findVariant(playerState, varResolver, unused);
	}

	/** findVariant under the name RenderableEntity calls it by. */
	EffectDefinition getImpostor(SceneMap playerState, LocationSource varResolver, byte unused) {
		return findVariant(playerState, varResolver, unused);
	}

	/** findVariant under the name MapFrame calls it by. */
	EffectDefinition resolveDefinition(SceneMap playerState, LocationSource varResolver, byte unused) {
		return findVariant(playerState, varResolver, unused);
	}

	/**
	 * The location's own animation ids (null: none). The location type's decoder is not in this
	 * tree, so nothing sets them yet.
	 */
	int[] animationIds;

	/** Whether the location has an animation of its own; SceneRegion builds a location without one as a static node. */
	boolean isAnimated(int dummy) {
		return animationIds != null;
	}

	/** isAnimated under the name RenderableEntity calls it by: whether the location has an animation of its own. */
	boolean isLoaded(int dummy) {
		return isAnimated(dummy);
	}

	/** Whether the animation is one of the location's own (RenderableEntity keeps it running then). */
	boolean isHiddenFor(int animationId, int dummy) {
		if (animationIds != null) {
			for (int id : animationIds) {
				if (id == animationId) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The animation a location entity starts: one of animationIds, picked at random when there are
	 * several (the type holds no weights); -1 when it has none.
	 */
	int resolveSlot(int dummy) {
		if (animationIds == null || animationIds.length == 0) {
			return -1;
		}
		return animationIds[(int) (Math.random() * animationIds.length)];
	}

	/** Whether a started animation begins at a random frame (Animator.start's randomStart); false until the decoder sets it. */
	boolean needsRedraw;

	/** Whether the animation is started with loop type 0 rather than 1 (RenderableEntity); false until the decoder sets it. */
	boolean loopTypeZero;

	/** loopTypeZero, as RenderableEntity reads it. */
	boolean isSwapped(int dummy) {
		return loopTypeZero;
	}

	/**
	 * Whether the models the location needs for the shape are loaded. The location type holds no
	 * model ids in this tree (its decoder is absent), so there is never one to wait for.
	 */
	boolean isModelReady(int shape, byte dummy) {
		return true;
	}

	/**
	 * Whether every model of the location is loaded (SceneRegion counts the placed locations that
	 * are not). As isModelReady, there is none to wait for while the type holds no model ids.
	 */
	boolean isLoaded(IntHolder loader, int dummy) {
		return true;
	}

	/**
	 * The location's model for a placement: the shape (SlotKind code) and rotation, the ground
	 * transforms it sits on, its position, whether it is animated, and the server's override of
	 * its model parts. Answers a Pair (the FrameSequence first, the animation marker second), or
	 * null for no model. The location type holds no model ids in this tree (its decoder is
	 * absent), so it has no model to build and answers null; the callers then draw nothing for it.
	 */
	Pair buildCached(BaseRenderer renderer, int flags, int shape, int rotation, Rotation ground, Rotation groundAbove, int x, int y,
			int z, boolean animated, ModelHelper override, int dummy) {
		return null;
	}

	/** buildCached under the name SceneLocation calls it by. */
	Pair loadModel(BaseRenderer renderer, int flags, int shape, int rotation, Rotation ground, Rotation groundAbove, int x, int y,
			int z, boolean animated, ModelHelper override, int dummy) {
		return buildCached(renderer, flags, shape, rotation, ground, groundAbove, x, y, z, animated, override, dummy);
	}

	/** buildCached under the name SceneLocation3 calls it by. */
	Pair getModelEntry(BaseRenderer renderer, int flags, int shape, int rotation, Rotation ground, Rotation groundAbove, int x,
			int y, int z, boolean animated, ModelHelper override, int dummy) {
		return buildCached(renderer, flags, shape, rotation, ground, groundAbove, x, y, z, animated, override, dummy);
	}

	/** buildCached under the name SceneLocation4 calls it by. */
	Pair buildModel(BaseRenderer renderer, int flags, int shape, int rotation, Rotation ground, Rotation groundAbove, int x, int y,
			int z, boolean animated, ModelHelper override, int dummy) {
		return buildCached(renderer, flags, shape, rotation, ground, groundAbove, x, y, z, animated, override, dummy);
	}

	/**
	 * The model of a location whose animation runs on its own animator (RenderableEntity): as
	 * buildCached, the model itself rather than a Pair; null while the type holds no model ids.
	 */
	FrameSequence buildModelDef(BaseRenderer renderer, int flags, int shape, int rotation, Rotation ground, Rotation groundAbove,
			int x, int y, int z, Animator animator, ModelHelper override, int dummy) {
		return null;
	}

	/**
	 * Prefetches the location's models for a shape (the ZONE_LOC_PREFETCH packet): asks whether they
	 * are ready, which is what starts their loading (isModelReady).
	 */
	void apply(int shape, byte dummy) {
		isModelReady(shape, dummy);
	}

	/** isLoaded(IntHolder) under the name ScriptContext's copy of the placed-location count calls it by. */
	boolean isBlockedAt(IntHolder loader, int dummy) {
		return isLoaded(loader, dummy);
	}

	/**
	 * The 16-bit HSL colour a map tile type gives (TileType), as it is looked up in the RGB
	 * palette. No adjustment of it is in this tree, so the colour is looked up as given.
	 */
	static int remap(int hsl, int dummy) {
		return hsl;
	}

	/** The int param key, or defaultValue when the location does not set it (as ObjectDefinition2.getIntParam). */
	int getIntParam(int key, int defaultValue, int unused) {
		if (paramMap == null) {
			return defaultValue;
		}
		IntNode entry = (IntNode) paramMap.get(key);
		return null == entry ? defaultValue : 1021883663 * entry.value;
	}

	/** getIntParam under the name Tier calls it by. */
	int getIntValue(int key, int defaultValue, int unused) {
		return getIntParam(key, defaultValue, unused);
	}

	/** The string param key, or defaultValue when the location does not set it (as ObjectDefinition2.getStringParam). */
	String getStringValue(int key, String defaultValue, int unused) {
		if (paramMap == null) {
			return defaultValue;
		}
		CacheEntry3 entry = (CacheEntry3) paramMap.get(key);
		return null == entry ? defaultValue : (String) entry.value;
	}
}
