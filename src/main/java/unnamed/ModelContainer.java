package unnamed;

/**
 * One set of environment settings: the sun light (colour, intensities, light origin), the model
 * drawn with it, the floor shadow texture, the fog and three layer textures. EnvironmentManager
 * keeps a grid of them, one per 8 by 8 tile cell (decoded by SceneRegion), and blends its drawn
 * set (currentState) from startState to displayState with update. Each int field is stored
 * scaled like every other field of this code.
 */
public class ModelContainer {

	/**
	 * The skybox (a SceneNode2 tree, as EnvironmentManager.getRegion loads them); during a blend
	 * EnvironmentManager links the outgoing one to the incoming one.
	 */
	SceneNode2 overlay;

	/** The brightness factor: the drawn brightness is (0.7 + gamma * 0.1 + level) * scale. */
	float scale = 1.0F;

	/** The light colour (RGB), read * -807462635. */
	int tint = 16777215 * -758092227;

	/** The first light intensity (BaseRenderer.setLight's second argument). */
	float lightX = 1.0F;

	/** The second light intensity (BaseRenderer.setLight's third argument). */
	float lightY = 1.0F;

	/** The model BaseRenderer.setModel is given. */
	FrameSequence model;

	/** The floor shadow size: EnvironmentManager.drawFloor sends (width + 256) << 2; read * 2023809159. */
	int width;

	/** The floor shadow texture slot; read * -844707679. */
	int slot;

	/** The three values EnvironmentManager.drawOverlay hands the renderer. */
	int pointX;
	int pointY;
	int pointZ;

	/** The five fog values of BaseRenderer's fog call; 1, 0, 1, 0, 1 is the override's neutral set. */
	float fogA = 1.0F;
	float fogB;
	float fogC = 1.0F;
	float fogD;
	float fogE = 1.0F;

	/** The three layer textures (-1: none) and their scales. */
	int[] textureIds = { -1, -1, -1 };
	float[] textureScales = { 0.0F, 0.0F, 0.0F };

	/**
	 * The colour (RGB) Opcode clears the scene to when there is no skybox, and hands the skybox draw
	 * otherwise (getBackgroundColor); decodeExtended reads it, 0 (black) until then.
	 */
	int backgroundColour;

	/** The light origin (EnvironmentManager copies it into originOffset); the manager's default. */
	Handler position = new Handler(-50.0F, -60.0F, -50.0F);

	/**
	 * The defaults are white light, unit brightness and intensities, neutral fog, no layer
	 * textures, no model, no skybox and a black background.
	 */
	public ModelContainer() {
	}

	/**
	 * The settings SceneRegion's environment record 0 starts a container with (decode). The record
	 * layouts, big-endian, one per decoder: decode (record 0) the model id (2 bytes, 65535: none),
	 * the floor shadow width (2 bytes), the floor value (4 bytes) and the three layer textures, each
	 * an id (2 bytes, 65535: none) and a scale (4-byte float); decodeLighting (record 2) the light
	 * colour (4 bytes), the brightness factor and the two light intensities (4-byte floats each)
	 * and the light origin x, y, z (4-byte floats); decodeFog (record 3) the five fog values
	 * (4-byte floats) and the three point values (4 signed bytes each); decodeExtended (record 128)
	 * the background colour (4 bytes) and the skybox id (2 bytes, 65535: none) with its width,
	 * height and depth (2 bytes each).
	 */
	public ModelContainer(ByteReader reader, EnvironmentManager manager) {
		// Only record 0 is read here. The lighting, fog and extended records use their own
		// decoders.
		this.decode(reader, manager, 0);
	}

	/** Reads record 0 (see the constructor): the model, the floor shadow and the layer textures. */
	void decode(ByteReader reader, EnvironmentManager manager, int unused) {
		int modelId = reader.getUnsignedShortBE(1780791789);
		// 65535 is the none value of the 2-byte id and gives a null model without loading
		// anything.
		this.model = modelId == 65535 ? null : manager.loadModel(modelId, unused);
		// Stored scaled, and read back as width * 2023809159 the way update does.
		this.width = reader.getUnsignedShortBE(1780791789) * -1485707977;
		this.slot = reader.getIntBigEndian(879427539) * -1585112223;
		for (int i = 0; i < 3; i++) {
			int textureId = reader.getUnsignedShortBE(1780791789);
			// 65535 maps to -1 so that none reads the same as the field's default.
			this.textureIds[i] = textureId == 65535 ? -1 : textureId;
			// The scale is read even for an absent texture, which keeps the record aligned.
			this.textureScales[i] = reader.getFloat(-808090585);
		}
	}

	/** Reads record 2 (see the constructor): the light colour, brightness, intensities and origin. */
	void decodeLighting(ByteReader reader, byte unused) {
		// Stored scaled with the tint's factor and read back * -807462635.
		this.tint = reader.getIntBigEndian(879427539) * -758092227;
		this.scale = reader.getFloat(-808090585);
		this.lightX = reader.getFloat(-808090585);
		this.lightY = reader.getFloat(-808090585);
		float x = reader.getFloat(-808090585);
		float y = reader.getFloat(-808090585);
		float z = reader.getFloat(-808090585);
		// Set in place, so the same Handler object is kept.
		this.position.set(x, y, z);
	}

	/** Reads record 3 (see the constructor): the five fog values and the three point values. */
	void decodeFog(ByteReader reader, int unused) {
		this.fogA = reader.getFloat(-808090585);
		this.fogB = reader.getFloat(-808090585);
		this.fogC = reader.getFloat(-808090585);
		this.fogD = reader.getFloat(-808090585);
		this.fogE = reader.getFloat(-808090585);
		// These are read as 4-byte ints and stored unscaled, unlike width and slot.
		this.pointX = reader.getIntBigEndian(879427539);
		this.pointY = reader.getIntBigEndian(879427539);
		this.pointZ = reader.getIntBigEndian(879427539);
	}

	/** Reads record 128 (see the constructor): the background colour and the skybox. */
	void decodeExtended(ByteReader reader, EnvironmentManager manager, int unused) {
		this.backgroundColour = reader.getIntBigEndian(879427539);
		// All four values are read even when the id is 65535, so the record length stays fixed.
		int skyboxId = reader.getUnsignedShortBE(1780791789);
		int skyboxWidth = reader.getUnsignedShortBE(1780791789);
		int skyboxHeight = reader.getUnsignedShortBE(1780791789);
		int skyboxDepth = reader.getUnsignedShortBE(1780791789);
		this.overlay = skyboxId == 65535 ? null : manager.getRegion(skyboxId, skyboxWidth, skyboxHeight, skyboxDepth);
	}

	/**
	 * Lays the values the followed environment sets over this copy of the tile's settings (its
	 * unset values are -1 and change nothing): the light colour, brightness and intensities, the
	 * light origin, the background colour, the model, the floor shadow width and value, three fog
	 * values, the skybox and the layer textures. The blend duration (token) is read by the manager.
	 */
	void bindTo(EnvironmentManager manager, EntityState state, byte unused) {
		// Each state value is unscaled first and compared with -1, the unset marker. Only set
		// values overwrite.
		if (state.privateDecl * 451606743 != -1) {
			// Rescaled with the tint's own factor before it is stored.
			this.tint = state.privateDecl * 451606743 * -758092227;
		}
		if (state.startX != -1.0F) {
			this.scale = state.startX;
		}
		if (state.endX != -1.0F) {
			this.lightX = state.endX;
		}
		if (state.startY != -1.0F) {
			this.lightY = state.startY;
		}
		// A null target leaves the origin as it is. A set one is copied into this Handler, not
		// shared.
		if (state.target != null) {
			this.position.copyFrom(state.target);
		}
		if (state.interfaceDecl * 1943158613 != -1) {
			// Stored unscaled, like the decoded background colour.
			this.backgroundColour = state.interfaceDecl * 1943158613;
		}
		if (state.count * -567769395 != -1) {
			// A set model id always loads, and there is no 65535 none value here as there is in
			// decode.
			this.model = manager.loadModel(state.count * -567769395, 0);
		}
		if (state.duration * 880961589 != -1) {
			this.width = state.duration * 880961589 * -1485707977;
		}
		if (state.scale != -1.0F) {
			this.fogA = state.scale;
		}
		if (state.alpha != -1.0F) {
			this.fogB = state.alpha;
		}
		if (state.speed != -1.0F) {
			this.fogC = state.speed;
		}
		if (state.color * 1520356933 != -1) {
			// The skybox id, width, height and depth come from four state fields, each unscaled.
			this.overlay = manager.getRegion(state.color * 1520356933, state.delay * -307333307, state.priority * 730222573,
					state.mode * -420583079);
		}
		if (state.layer * -521864745 != -1) {
			this.slot = state.layer * -521864745 * -1585112223;
		}
		for (int i = 0; i < 3; i++) {
			// A texture slot whose id is -1 keeps both its id and its scale.
			if (state.ids[i] != -1) {
				this.textureIds[i] = state.ids[i];
				this.textureScales[i] = state.weights[i];
			}
		}
	}

	/**
	 * Sizes a component in its parent (parentWidth by parentHeight) from its box size and size
	 * modes, before LabelRenderer.computeLayout places it: mode 0 takes the box size as is, 1 the
	 * parent size less the box size, 2 the box size as a fraction of 16384 of the parent size.
	 * With redraw set, a component whose size changed is marked for redrawing.
	 */
	static void resize(ColorTable widget, int parentWidth, int parentHeight, boolean redraw, int unused) {
		// The box size is unscaled before use.
		int boxWidth = widget.boxWidth * 309823919;
		int boxHeight = widget.boxHeight * 1652153807;
		int width;
		if (widget.widthMode == 1) {
			// Goes negative when the box is wider than the parent.
			width = parentWidth - boxWidth;
		} else if (widget.widthMode == 2) {
			// Mode 2 takes a fraction of 16384: a box of 8192 in a parent of 500 gives 250.
			width = parentWidth * boxWidth >> 14;
		} else {
			width = boxWidth;
		}
		int height;
		if (widget.heightMode == 1) {
			height = parentHeight - boxHeight;
		} else if (widget.heightMode == 2) {
			height = parentHeight * boxHeight >> 14;
		} else {
			height = boxHeight;
		}
		// Compared with the stored size before the writes below overwrite it.
		boolean changed = width != widget.width * 471256771 || height != widget.height * -1015179909;
		// Stored scaled. The new size is kept even when redraw is false.
		widget.width = width * 2021773803;
		widget.height = height * 711000499;
		// Only an actual change marks the component, so sizing it again to the same size costs no
		// redraw.
		if (redraw && changed) {
			TaskWrapper.updateWidget(widget, (byte) 102);
		}
	}

	/** The same as resize (SessionManager sizes the children of a component with it). */
	static void updateModel(ColorTable widget, int parentWidth, int parentHeight, boolean redraw, int unused) {
		resize(widget, parentWidth, parentHeight, redraw, unused);
	}

	/** The skybox Opcode draws behind the scene (null: the buffers are cleared instead). */
	SceneNode2 getSkybox(byte unused) {
		return overlay;
	}

	/** The background colour (RGB) Opcode clears to or hands the skybox draw. */
	int getBackgroundColor(byte unused) {
		return backgroundColour;
	}

	/** Takes every value of other; the overlay and model objects are shared, not copied. */
	void copyFrom(ModelContainer other, int unused) {
		// The object fields are shared. The arrays and the origin are copied element by element,
		// so the two containers never share them.
		this.overlay = other.overlay;
		this.scale = other.scale;
		this.tint = other.tint;
		this.lightX = other.lightX;
		this.lightY = other.lightY;
		this.model = other.model;
		this.width = other.width;
		this.slot = other.slot;
		this.pointX = other.pointX;
		this.pointY = other.pointY;
		this.pointZ = other.pointZ;
		this.fogA = other.fogA;
		this.fogB = other.fogB;
		this.fogC = other.fogC;
		this.fogD = other.fogD;
		this.fogE = other.fogE;
		this.backgroundColour = other.backgroundColour;
		for (int i = 0; i < 3; i++) {
			this.textureIds[i] = other.textureIds[i];
			this.textureScales[i] = other.textureScales[i];
		}
		this.position.copyFrom(other.position);
	}

	/** Whether other holds the same values (EnvironmentManager starts a blend only when not). */
	boolean isSame(ModelContainer other, int unused) {
		// The skybox and the model are compared by identity. Tint, width and slot are compared in
		// their stored form.
		if (this.overlay != other.overlay || this.model != other.model || this.scale != other.scale
				|| this.tint != other.tint || this.lightX != other.lightX || this.lightY != other.lightY
				|| this.width != other.width || this.slot != other.slot || this.pointX != other.pointX
				|| this.pointY != other.pointY || this.pointZ != other.pointZ || this.fogA != other.fogA
				|| this.fogB != other.fogB || this.fogC != other.fogC || this.fogD != other.fogD
				|| this.fogE != other.fogE || this.backgroundColour != other.backgroundColour) {
			return false;
		}
		for (int i = 0; i < 3; i++) {
			if (this.textureIds[i] != other.textureIds[i] || this.textureScales[i] != other.textureScales[i]) {
				return false;
			}
		}
		// The origin is compared by value, since each container holds its own Handler.
		return this.position.x == other.position.x && this.position.y == other.position.y
				&& this.position.z == other.position.z;
	}

	/**
	 * Sets this to the blend of from and to at progress (0: from, 1: to), the per-frame step of
	 * EnvironmentManager's timed blend. Numbers move linearly, the colour per channel; what has no
	 * in-between (models, texture ids, the shadow slot) is taken from to.
	 */
	void update(BaseRenderer renderer, ModelContainer from, ModelContainer to, float progress, int unused) {
		this.scale = blend(from.scale, to.scale, progress);
		// Unscaled before the channel blend and rescaled after it, because blending the stored
		// ints per channel would mix the bits.
		this.tint = blendColour(from.tint * -807462635, to.tint * -807462635, progress) * -758092227;
		this.lightX = blend(from.lightX, to.lightX, progress);
		this.lightY = blend(from.lightY, to.lightY, progress);
		// Nothing is in between, so the target's model shows from the first step.
		this.model = to.model;
		// The width is blended in its read form, then truncated and rescaled.
		this.width = (int) blend(from.width * 2023809159, to.width * 2023809159, progress) * -1485707977;
		this.slot = to.slot;
		// The casts truncate toward zero, so going from 10 to 15 at 0.5 gives 12.
		this.pointX = (int) blend(from.pointX, to.pointX, progress);
		this.pointY = (int) blend(from.pointY, to.pointY, progress);
		this.pointZ = (int) blend(from.pointZ, to.pointZ, progress);
		this.fogA = blend(from.fogA, to.fogA, progress);
		this.fogB = blend(from.fogB, to.fogB, progress);
		this.fogC = blend(from.fogC, to.fogC, progress);
		this.fogD = blend(from.fogD, to.fogD, progress);
		this.fogE = blend(from.fogE, to.fogE, progress);
		// Stored unscaled, so it is blended directly.
		this.backgroundColour = blendColour(from.backgroundColour, to.backgroundColour, progress);
		for (int i = 0; i < 3; i++) {
			this.textureIds[i] = to.textureIds[i];
			this.textureScales[i] = blend(from.textureScales[i], to.textureScales[i], progress);
		}
		this.position.set(blend(from.position.x, to.position.x, progress), blend(from.position.y, to.position.y, progress),
				blend(from.position.z, to.position.z, progress));
	}

	private static float blend(float from, float to, float progress) {
		// Not clamped: a progress outside 0 to 1 extrapolates past from or to.
		return from + (to - from) * progress;
	}

	/** Blends two RGB colours channel by channel. */
	private static int blendColour(int from, int to, float progress) {
		// Each channel is masked to 0-255 before blending, so 0xFF0000 to 0x000000 at 0.5 gives
		// red 127.
		int red = (int) blend(from >> 16 & 0xff, to >> 16 & 0xff, progress);
		int green = (int) blend(from >> 8 & 0xff, to >> 8 & 0xff, progress);
		int blue = (int) blend(from & 0xff, to & 0xff, progress);
		// The top byte is always 0, because any bits above the RGB in either input are dropped.
		return red << 16 | green << 8 | blue;
	}
}
