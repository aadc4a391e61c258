// The preload step CacheValueAccessor.initOnce runs once for the primary and secondary press conditions of the input settings.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the input conditions preloaded so far, in order, each once; the pointer tests read the
 * conditions through FillBuffer.sharedStyle, so nothing else is needed before first use.
 */
public class PacketWriter {

	/** The conditions preloaded so far. */
	static final List<Condition> preloaded = new ArrayList<Condition>();

	static void preload(Condition condition, byte dummy) {
		// A null is ignored and a repeat is skipped, so the list keeps first-seen order with each
		// condition once.
		if (condition != null && !preloaded.contains(condition)) {
			preloaded.add(condition);
		}
	}
}
