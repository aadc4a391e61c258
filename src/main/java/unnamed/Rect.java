package unnamed;

/**
 * A screen rectangle queued for filling (Opcode.queueRect adds one to Mixer.rectQueue; ScreenSettings.fillRects draws them).
 */
public class Rect {

	/** Left edge, read as {@code x * 1563860839}. */
	int x;

	/** Top edge, read as {@code y * -1856413201}. */
	int y;

	/** Width (negative when the corners were given right to left), read as {@code width * 586476791}. */
	int width;

	/** Height, read as {@code height * 188231359}. */
	int height;

	/**
	 * One of the shared interface sprites that ConfigUpdate.loadSceneState and CounterStateBasic.clearAllCaches drop
	 * (with the title-bar sprites LevelKind.middleTile, ArchiveLoader.settings, SceneVertex.sharedBuffer and the
	 * PlaybackController/NodeDeque/RingOutputStream/BufferFactory ones) so that they are rebuilt; its builder is not
	 * identified in the tree.
	 */
	static Sprite cachedRect;

	Rect(int x, int y, int width, int height) {
		// Each value is stored times a constant and read with the factor in its field comment.
		// Change both together.
		this.x = x * -705622953;
		this.y = y * 712502543;
		this.width = width * 1410045127;
		this.height = height * 674382143;
	}

	/** The component op body CameraX's op calls under this name: DateFormats.execSetHeight (requested by H6, their op-body row). */
	static void apply(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// The int is narrowed to short to fit execSetHeight's parameter.
		DateFormats.execSetHeight(component, context, frame, (short) dummy);
	}


	/** The layer value the layer script op (fs.abr) set last, and whether that run's context was ACTIVE. */
	static int layerState;

	static boolean layerActive;

	/** Keeps the popped layer value and whether the frame ran in the ACTIVE camera target context. */
	static void setLayerState(boolean active, int value, int dummy) {
		// Both are written together, so layerActive always describes the run that set layerState.
		layerActive = active;
		layerState = value;
	}

	/** The frame the interface draws go to, set by draw once it is presented (added by R8). */
	static Screen target;

	/** Makes screen the frame the interface draws go to (ComponentInput.resetFrameState; added by R8). */
	static void draw(Screen screen, int dummy) {
		// Replaces the previous target. The old screen is not touched.
		target = screen;
	}

	/** draw under the name ChannelState's twin frame calls it by (added by R8). */
	static void attach(Screen screen, int dummy) {
		// Has the same effect as draw.
		draw(screen, dummy);
	}
}
