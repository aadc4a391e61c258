// Receives the streaming-service events CommandType.dispatchTwitchEvent resolves to an event kind.
package unnamed;

import com.jagex.twitchtv.TwitchEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last event of each kind id (ItemKind2's ids); nothing in the tree reads the streaming
 * events further yet, so this is the plainest holder.
 */
public final class CoordinateMapper {

	/**
	 * One entry per kind id; a later event of the same kind replaces the earlier one.
	 */
	static final Map<Integer, TwitchEvent> lastEvents = new HashMap<Integer, TwitchEvent>();

	private CoordinateMapper() {
	}

	/**
	 * Synchronized on the class. HashMap is not thread-safe, so readers of lastEvents must take
	 * the same lock.
	 */
	static synchronized void dispatch(int kind, TwitchEvent event, int dummy) {
		lastEvents.put(Integer.valueOf(kind), event);
	}
}
