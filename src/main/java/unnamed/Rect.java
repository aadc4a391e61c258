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
		this.x = x * -705622953;
		this.y = y * 712502543;
		this.width = width * 1410045127;
		this.height = height * 674382143;
	}
}
