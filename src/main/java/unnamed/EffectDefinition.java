package unnamed;

/**
 * A location (scenery object) type: its footprint, interaction and occlusion settings, wall decoration offset, map icon, animation, ambient sounds and variants.
 * The location-type store (ModeWidget, whose CachedResourceLoader makes these) decodes each from config group 6
 * (handleEvent, the layout in decodeOpcode) and the type builds its model for a placement (buildCached).
 */
public class EffectDefinition implements EventListener {

	int id;

	/** The factory that made this type: its model archive, model cache and model detail (CachedResourceLoader). */
	GameContext context;

	/** The store of location types (for the variants). */
	CacheOwner loader;

	/** The model ids of the location and the shape (SlotKind code) each serves, in the same order (opcode 1). */
	int[] modelIds;

	byte[] modelShapes;

	/** Recolour pairs applied to the built model (opcode 15). */
	short[] recolorFrom;

	short[] recolorTo;

	/** The defaults before decoding: a 1x1 solid interactive location, no icons, no sound, no variants. */
	EffectDefinition(int id, GameContext context, CacheOwner loader) {
		// Each int field is stored multiplied by its own constant. The decoder multiplies by the
		// matching constant when it sets a field.
		this.id = id * -517715551;
		this.context = context;
		this.loader = loader;
		// The text "null" is the name when opcode 2 never comes.
		this.name = "null";
		this.actions = new String[5];
		// These stored values are the defaults decoded by the same constants: size 1x1, and -1
		// (none) for map icon, map scene, sound and occlusion.
		this.sizeX = 1288289049;
		this.sizeY = 1645128607;
		// The stored values are interactType 2 and decorationOffset 16.
		this.interactType = 2 * 719212941;
		this.mapIconId = -1886079049;
		this.mapSceneId = 296583815;
		this.sequenceId = 338935373;
		this.occlusionType = -2064619755;
		this.decorationOffset = 16 * 1834229733;
	}

	@Override
	public void handleEvent(ByteReader reader, byte dummy) {
		// The second argument is ignored; decoding is the same as onFrame.
		onFrame(reader);
	}

	/** Reads opcodes until 0, each handled by decodeOpcode. */
	@Override
	public void onFrame(ByteReader reader) {
		while (true) {
			// A record without its terminating 0 keeps reading past its end.
			int opcode = reader.readUnsignedByte((short) 0);
			if (opcode == 0) {
				return;
			}
			// Unknown opcodes consume nothing. An opcode the decoder doesn't know leaves the
			// reader misaligned for every opcode after it.
			decodeOpcode(reader, opcode);
		}
	}

	@Override
	public void onIndex(int dummy) {
	}

	@Override
	public void onClose() {
	}

	/**
	 * One opcode of the location type's record (the layout the README describes): 1 models (count byte, then per
	 * model a shape byte and a model id short), 2 name, 3 sizeX byte, 4 sizeY byte, 5 interactType byte,
	 * 6 clipMode byte, 7 occlusion (type byte, height short, offset short), 8 decorationOffset byte, 9 mapIconId
	 * short, 10 mapSceneId short, 11 ambient sound (id short, min delay short, max delay short, range byte),
	 * 12 animation ids (count byte, shorts), 13 variants (varbit short, varp short, count byte, count ids; 65535 is
	 * none), 14 membersOnly, 15 recolour (count byte, from/to shorts), 30-34 options, 249 params.
	 */
	void decodeOpcode(ByteReader reader, int opcode) {
		if (opcode == 1) {
			int count = reader.readUnsignedByte((short) 0);
			// A repeated opcode 1 replaces the earlier models rather than adding to them.
			modelIds = new int[count];
			modelShapes = new byte[count];
			for (int i = 0; i < count; i++) {
				// The shape and id arrays stay parallel: modelShapes[i] is the shape modelIds[i]
				// serves.
				modelShapes[i] = (byte) reader.readUnsignedByte((short) 0);
				modelIds[i] = reader.readUnsignedShort(1780791789);
			}
		} else if (opcode == 2) {
			name = reader.readString((byte) 0);
		} else if (opcode == 3) {
			sizeX = reader.readUnsignedByte((short) 0) * 1288289049;
		} else if (opcode == 4) {
			sizeY = reader.readUnsignedByte((short) 0) * 1645128607;
		} else if (opcode == 5) {
			interactType = reader.readUnsignedByte((short) 0) * 719212941;
		} else if (opcode == 6) {
			clipMode = reader.readUnsignedByte((short) 0) * -2030154577;
		} else if (opcode == 7) {
			occlusionType = reader.readUnsignedByte((short) 0) * 2064619755;
			occluderHeight = reader.readUnsignedShort(1780791789) * -432599623;
			occluderOffset = reader.readUnsignedShort(1780791789) * 2053186847;
		} else if (opcode == 8) {
			decorationOffset = reader.readUnsignedByte((short) 0) * 1834229733;
		} else if (opcode == 9) {
			// A 65535 here decodes to -1, so the field holds none.
			mapIconId = readId(reader) * 1886079049;
		} else if (opcode == 10) {
			mapSceneId = readId(reader) * -296583815;
		} else if (opcode == 11) {
			sequenceId = readId(reader) * -338935373;
			soundDelayMin = reader.readUnsignedShort(1780791789) * 1640162337;
			soundDelayMax = reader.readUnsignedShort(1780791789) * 1318621261;
			rangeSize = reader.readUnsignedByte((short) 0) * -281693577;
		} else if (opcode == 12) {
			animationIds = new int[reader.readUnsignedByte((short) 0)];
			for (int i = 0; i < animationIds.length; i++) {
				animationIds[i] = reader.readUnsignedShort(1780791789);
			}
		} else if (opcode == 13) {
			varbitId = readId(reader);
			varpId = readId(reader);
			// A count of 0 gives an empty list, and findVariant would then throw on it.
			multiVariantIds = new int[reader.readUnsignedByte((short) 0)];
			for (int i = 0; i < multiVariantIds.length; i++) {
				multiVariantIds[i] = readId(reader);
			}
		} else if (opcode == 14) {
			membersOnly = true;
		} else if (opcode == 15) {
			int count = reader.readUnsignedByte((short) 0);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int i = 0; i < count; i++) {
				recolorFrom[i] = (short) reader.readUnsignedShort(1780791789);
				recolorTo[i] = (short) reader.readUnsignedShort(1780791789);
			}
			// Any recolour block marks the type tinted, even one with a count of 0.
			tinted = true;
		} else if (opcode >= 30 && opcode < 35) {
			// Opcodes 30 to 34 fill actions[0] to actions[4], within the five slots.
			actions[opcode - 30] = reader.readString((byte) 0);
		} else if (opcode == 249) {
			int count = reader.readUnsignedByte((short) 0);
			if (paramMap == null) {
				// The map is sized only when first made; a later opcode 249 adds to the existing
				// map.
				paramMap = new ModelFactory2(Category.roundUpPow2(count, (short) 0));
			}
			for (int i = 0; i < count; i++) {
				// Only a type byte of 1 means string; any other value reads an int.
				boolean isString = reader.readUnsignedByte((short) 0) == 1;
				int key = reader.readMedium(0);
				// A repeated key is passed to put again; which entry wins depends on
				// ModelFactory2.put.
				paramMap.put(isString ? new CacheEntry3(reader.readString((byte) 0)) : new IntNode(reader.readInt(0)), key);
			}
		}
	}

	/** An id short, 65535 read as -1 (none). */
	static int readId(ByteReader reader) {
		int value = reader.readUnsignedShort(1780791789);
		// Every other value, 0 included, is a real id.
		return value == 65535 ? -1 : value;
	}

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
		// A negative option or one past the array answers -1 rather than throwing.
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
		return sequenceId * 314856827 != -1 || soundIds != null;
	}

	/**
	 * The varbit and the varp whose value picks the location's current form from multiVariantIds
	 * (-1: none), read as LocDefinition.findVariant reads its own (decodeOpcode 13).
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
		// Only states 0 to length - 2 index directly. Every other state uses the last entry: with
		// four entries, states -1, 3 and 9 all pick entry 3.
		if (state >= 0 && state < multiVariantIds.length - 1) {
			id = multiVariantIds[state];
		} else {
			id = multiVariantIds[multiVariantIds.length - 1];
		}
		// An entry of -1 means the location has no form for this state.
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

	/** The location's own animation ids (null: none; decodeOpcode 12). */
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
		// Math.random() is below 1, so the index runs from 0 to length - 1.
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
	 * Whether the models the location needs for the shape are loaded (asking is what starts their
	 * loading); a type with no model for the shape has none to wait for.
	 */
	boolean isModelReady(int shape, byte dummy) {
		boolean ready = true;
		if (modelIds != null) {
			// All the checks run under the archive's lock, the same lock buildShapeModel loads
			// under.
			synchronized (context.modelArchive) {
				for (int i = 0; i < modelIds.length; i++) {
					// The loop doesn't stop at the first missing model, so every model of the
					// shape gets asked for and starts loading.
					if (modelShapes[i] == shape && !context.modelArchive.isFileReady(modelIds[i], 0, 0)) {
						ready = false;
					}
				}
			}
		}
		return ready;
	}

	/** Whether every model of the location is loaded (SceneRegion counts the placed locations that are not). */
	boolean isLoaded(IntHolder loader, int dummy) {
		boolean ready = true;
		if (modelIds != null) {
			synchronized (context.modelArchive) {
				for (int i = 0; i < modelIds.length; i++) {
					// This checks all models whatever their shape, so it is stricter than
					// isModelReady for a single shape.
					if (!context.modelArchive.isFileReady(modelIds[i], 0, 0)) {
						ready = false;
					}
				}
			}
		}
		return ready;
	}

	/**
	 * The renderer model of the location for a shape and rotation (0-3, quarter turns), built as
	 * LocDefinition.buildMinimalModel builds the npc's: the shape's models loaded and merged, turned,
	 * made by the renderer and recoloured; null when the type has no loaded model for the shape.
	 */
	FrameSequence buildShapeModel(BaseRenderer renderer, int flags, int shape, int rotation) {
		if (modelIds == null) {
			return null;
		}
		// A type whose models serve other shapes only gets null here, not an empty model.
		int count = 0;
		for (int i = 0; i < modelIds.length; i++) {
			if (modelShapes[i] == shape) {
				count++;
			}
		}
		if (count == 0 || !isModelReady(shape, (byte) 0)) {
			return null;
		}
		Model[] parts = new Model[count];
		synchronized (context.modelArchive) {
			for (int i = 0, n = 0; i < modelIds.length; i++) {
				if (modelShapes[i] == shape) {
					// Model.load can give null. The loop below turns that into null for the whole
					// build.
					parts[n++] = Model.load(context.modelArchive, modelIds[i], 0);
				}
			}
		}
		for (Model part : parts) {
			if (part == null) {
				return null;
			}
			if (part.version < 13) {
				// Models older than version 13 are converted before merging, so all the parts
				// share one format.
				part.convert(2);
			}
		}
		Model merged = parts.length == 1 ? parts[0] : new Model(parts, parts.length);
		// Only the low two bits count: each quarter turn rotates 4096 units about the vertical
		// axis, and rotation 4 equals 0.
		if ((rotation & 3) != 0) {
			merged.rotate(0, (rotation & 3) * 4096, 0);
		}
		int buildFlags = flags;
		if (recolorFrom != null) {
			// The extra flag bit is only requested when recolour pairs will be applied to the
			// model.
			buildFlags |= 0x8000;
		}
		FrameSequence model = renderer.createModel(merged, buildFlags, 783308751 * context.modelDetail, 64, 768);
		if (model == null) {
			return null;
		}
		if (recolorFrom != null) {
			for (int i = 0; i < recolorFrom.length; i++) {
				model.applyRecolor(recolorFrom[i], recolorTo[i]);
			}
		}
		// The model is handed the caller's flags, without the bit added for recolouring.
		model.setFlags(flags);
		return model;
	}

	/**
	 * The location's model for a placement: the shape (SlotKind code) and rotation, the ground
	 * transforms it sits on, its position, whether it is animated, and the server's override of
	 * its model parts. Answers a Pair (the FrameSequence first, the animation marker second, none
	 * here), or null for no model (buildShapeModel).
	 */
	Pair buildCached(BaseRenderer renderer, int flags, int shape, int rotation, Rotation ground, Rotation groundAbove, int x, int y,
			int z, boolean animated, ModelHelper override, int dummy) {
		FrameSequence model = buildShapeModel(renderer, flags, shape, rotation);
		if (model == null) {
			return null;
		}
		return new Pair(model, null);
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
	 * buildCached, the model itself rather than a Pair, with the animator's frame applied.
	 */
	FrameSequence buildModelDef(BaseRenderer renderer, int flags, int shape, int rotation, Rotation ground, Rotation groundAbove,
			int x, int y, int z, Animator animator, ModelHelper override, int dummy) {
		// The animator's own flags join the build so the frame can be applied. setFlags then gives
		// the model the caller's flags alone.
		int required = animator != null ? flags | animator.getFlags((byte) 0) : flags;
		FrameSequence model = buildShapeModel(renderer, required, shape, rotation);
		if (model != null && animator != null) {
			animator.apply(model, 0, 0);
			model.setFlags(flags);
		}
		return model;
	}

	/**
	 * Prefetches the location's models for a shape (the ZONE_LOC_PREFETCH packet): asks whether they
	 * are ready, which is what starts their loading (isModelReady).
	 */
	void apply(int shape, byte dummy) {
		// The result is thrown away; the call is made only for its side effect of starting the
		// loads.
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
		// The stored value is multiplied by the entry's constant before it is returned.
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
		// The cast assumes a string entry. An int param under the same key throws
		// ClassCastException.
		return null == entry ? defaultValue : (String) entry.value;
	}
}
