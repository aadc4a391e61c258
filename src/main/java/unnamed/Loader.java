package unnamed;

/**
 * Turns the raw bytes of a cached resource into the object the resource cache keeps.
 */
public interface Loader {

	Object loadWithSize(byte[] data, BitmapFont font, boolean flag, int unused);

	Object load(byte[] data, BitmapFont font, boolean flag);

	Object loadRaw(byte[] data, BitmapFont font, boolean flag);
}
