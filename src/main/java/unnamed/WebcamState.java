package unnamed;

/**
 * The sprite the last webcam frame (client.webcamFrame) was drawn into. BufferedSession's frame
 * update makes it from the frame's pixels, or copies them in when the size is unchanged; stopping
 * a device (WorldState.stopDevice) and a toolkit change drop it, since it belongs to the renderer
 * that made it.
 */
public class WebcamState {

	/** The webcam sprite; null until the first frame and after a stop or a toolkit change. */
	static Sprite lastFrame;
}
