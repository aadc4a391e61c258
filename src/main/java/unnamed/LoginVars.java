// The var entries the login stream carries (StreamLoader): ModelDecoder.scriptQueue's type.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * flush empties the store at the start of the stream; sink.push keeps each entry's decoded value by
 * its hash, as SceneLoader's clan var packet keeps its entries (ClanVars.store.values.set).
 */
public final class LoginVars {

	final Sink sink = new Sink();

	void flush(int dummy) {
		// All entries go, so no value from an earlier stream survives.
		sink.values.clear();
	}

	/** flush under the name the logout reset calls (ModelDecoder.activeDecoder). */
	void clear(int dummy) {
		flush(dummy);
	}

	/** The values by var hash. */
	static final class Sink {

		final Map<Integer, Object> values = new HashMap<Integer, Object>();

		void push(int hash, Object value, byte dummy) {
			// A repeated hash replaces the earlier value. A null value is stored like any other.
			values.put(Integer.valueOf(hash), value);
		}
	}
}
