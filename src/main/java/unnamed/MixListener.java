package unnamed;

import java.util.HashMap;

/**
 * The bus graph of a sound backend (SoundMixer, ThreadedResourceLoader): the buses by index and the
 * bus each sound id is routed to. The backend calls tick (also written notifyListener) once per mix
 * step.
 */
public class MixListener {

	/** The backend this graph belongs to. */
	final SoundPlayer owner;

	/** The buses by index; grows as buses are added. */
	Node[] nodes = new Node[0];

	/** The bus of each routed sound id (Integer to Node). */
	final HashMap soundNodes = new HashMap();

	/** Mix steps run so far. */
	int ticks;

	/**
	 * The owner is fixed for the graph's whole life, while buses and routes start empty.
	 */
	MixListener(SoundPlayer owner) {
		this.owner = owner;
	}

	void tick(int dummy) {
		// Counts every step under either of the two names the backend calls.
		++ticks;
	}

	void notifyListener(int dummy) {
		tick(dummy);
	}

	/** The bus at index, or null when there is none. */
	Node getNodeAt(int index, int dummy) {
		// Any out-of-range index, negative ones included, gives null rather than throwing.
		return index >= 0 && index < nodes.length ? nodes[index] : null;
	}

	/** The bus the sound id is routed to, or null (the caller then uses unity gain). */
	Node findNode(int soundId, int dummy) {
		// Boxes the id to match the Integer keys, and an unrouted id gives null.
		return (Node) soundNodes.get(Integer.valueOf(soundId));
	}

	/**
	 * Debug view of the graph at x, y: nothing is kept to draw until buses are added, and no
	 * renderer is reachable from here, so this only checks its arguments.
	 */
	void renderAt(int x, int y, float scale, ColorSource colors, int dummy) {
		if (colors == null) {
			return;
		}
	}
}
