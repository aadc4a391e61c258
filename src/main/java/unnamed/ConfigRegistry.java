// The text entries a script op reads by id (ConfigRegistry.textEntries, GameOverlay.executeLoadOp).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ConfigRegistry {

	/** The registry of text entries. */
	static final ConfigRegistry textEntries = new ConfigRegistry();

	/** The entries by id. */
	final Map<Integer, TextColorTag> entries = new HashMap<Integer, TextColorTag>();

	/** The entry of id, null when there is none. */
	TextColorTag get(int id, int dummy) {
		// An absent id returns null rather than throwing.
		return this.entries.get(id);
	}
}
