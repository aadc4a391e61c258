package unnamed;

/**
 * An entry that a TileMatcher (RegionMatcher) tests against its point: the two coordinates it compares with pointX and
 * pointY. The entries are the key events of the tick (CounterRecord, client.clientModeA): the key code and the
 * modifier bits.
 */
public interface TileNode {

	/** The first coordinate, compared with the matcher's pointX. */
	int getKind(byte unused);

	/** The second coordinate, compared with the matcher's pointY. */
	int getLevel(int unused);
}
