package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Variable values decoded by MapObject.parseEntries: each value under the hash of its variable, for
 * the variable list that decoded them.
 */
public class EntryMap {

	/** The variable list the values belong to. */
	final AbstractCache cache;

	/** The values by variable hash. */
	final Map values = new HashMap();

	EntryMap(AbstractCache cache) {
		this.cache = cache;
	}

	/** Stores value under the variable hash, replacing an earlier value of that variable. */
	void put(int hash, Object value, byte dummy) {
		// The hash is boxed as the key, so equal hashes share one entry. The dummy byte is
		// ignored.
		this.values.put(Integer.valueOf(hash), value);
	}
}
