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
	 * otherwise (getBackgroundColor). Its decoder is not in this tree, so it keeps 0 (black) until
	 * that is written.
	 */
	int backgroundColour;

	/** The light origin (EnvironmentManager copies it into originOffset); the manager's default. */
	Handler position = new Handler(-50.0F, -60.0F, -50.0F);

	public ModelContainer() {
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
		this.tint = blendColour(from.tint * -807462635, to.tint * -807462635, progress) * -758092227;
		this.lightX = blend(from.lightX, to.lightX, progress);
		this.lightY = blend(from.lightY, to.lightY, progress);
		this.model = to.model;
		this.width = (int) blend(from.width * 2023809159, to.width * 2023809159, progress) * -1485707977;
		this.slot = to.slot;
		this.pointX = (int) blend(from.pointX, to.pointX, progress);
		this.pointY = (int) blend(from.pointY, to.pointY, progress);
		this.pointZ = (int) blend(from.pointZ, to.pointZ, progress);
		this.fogA = blend(from.fogA, to.fogA, progress);
		this.fogB = blend(from.fogB, to.fogB, progress);
		this.fogC = blend(from.fogC, to.fogC, progress);
		this.fogD = blend(from.fogD, to.fogD, progress);
		this.fogE = blend(from.fogE, to.fogE, progress);
		this.backgroundColour = blendColour(from.backgroundColour, to.backgroundColour, progress);
		for (int i = 0; i < 3; i++) {
			this.textureIds[i] = to.textureIds[i];
			this.textureScales[i] = blend(from.textureScales[i], to.textureScales[i], progress);
		}
		this.position.set(blend(from.position.x, to.position.x, progress), blend(from.position.y, to.position.y, progress),
				blend(from.position.z, to.position.z, progress));
	}

	private static float blend(float from, float to, float progress) {
		return from + (to - from) * progress;
	}

	/** Blends two RGB colours channel by channel. */
	private static int blendColour(int from, int to, float progress) {
		int red = (int) blend(from >> 16 & 0xff, to >> 16 & 0xff, progress);
		int green = (int) blend(from >> 8 & 0xff, to >> 8 & 0xff, progress);
		int blue = (int) blend(from & 0xff, to & 0xff, progress);
		return red << 16 | green << 8 | blue;
	}
}
