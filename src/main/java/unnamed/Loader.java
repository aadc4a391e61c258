package unnamed;

/**
 * Turns the raw bytes of a cached resource into the object the resource cache keeps.
 */
public interface Loader {

	Object loadWithSize(byte[] data, BitmapFont font, boolean flag, int unused);

	Object load(byte[] data, BitmapFont font, boolean flag);

	Object loadRaw(byte[] data, BitmapFont font, boolean flag);

	/** The decode as ResourceCache calls it (data, font, flag, dummy): loadWithSize. */
	default Object decode(byte[] data, BitmapFont font, boolean flag, int unused) {
		// ResourceCache's decode always lands in loadWithSize; load and loadRaw are not reached
		// through it.
		return loadWithSize(data, font, flag, unused);
	}
}
