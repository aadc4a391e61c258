// The holder of the optional two-int handler the pair script op (EntryTable.dispatchPair) hands its values to.
package unnamed;

/**
 * The shared manager (manager) keeps the handler of the pair op: the op pops two ints and hands
 * them on when a handler is set, and drops them otherwise. Nothing in the tree sets one, so it is
 * null until something does.
 */
public class PacketBufferNode {

	/** A receiver of the pair op's two values. */
	interface PairHandler {
		/**
		 * Called only when a handler is set; with none, the pair op drops both values.
		 */
		void handle(int first, int second, int dummy);
	}

	/** The shared manager the pair op reads. */
	static final PacketBufferNode manager = new PacketBufferNode();

	/** The handler the pair op hands its values to, null for none. */
	PairHandler pairHandler;
}
