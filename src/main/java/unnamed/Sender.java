package unnamed;

/**
 * A camera position in scene units (x, y, z), filled by the camera code and read when the scene is drawn.
 */
public class Sender {

	int x;

	int y;

	int z;

	public Sender() {
	}
}
