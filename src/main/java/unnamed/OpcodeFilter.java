// Which mouse event kinds (PooledSprite.getVolume) the event recorder forwards (UrlBuilder).
package unnamed;

public class OpcodeFilter {
	/** Every known kind (0 to 6) is tracked; -2, the kind of the codes PooledSprite does not know, is not. (-1, a move, never gets here.) */
	static boolean isTracked(int kind, int dummy) {
		// Any non-negative kind passes, so a kind past 6 would be tracked too.
		return kind >= 0;
	}
}
