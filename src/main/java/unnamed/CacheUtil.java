package unnamed;

/**
 * Per-scene helper that Context2 creates with the scene and keeps for its lifetime; the scene holds
 * it without calling into it.
 */
public class CacheUtil {

	/**
	 * Package-private and stateless, so instances are made only inside this package.
	 */
	CacheUtil() {
	}
}
