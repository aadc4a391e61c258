package unnamed;

/**
 * The cache instance Buffer creates once and keeps in its static field; nothing in the tree reads
 * from it, so it declares no members.
 */
public class NodeCache {

	/**
	 * Buffer creates it once; it keeps no state.
	 */
	NodeCache() {
	}
}
