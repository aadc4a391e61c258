package unnamed;

/**
 * One row of the ignore list (client.ignores): the ignored name, the name before its last rename,
 * the player's note and whether the entry lasts only for this session.
 */
public class IgnoreEntry {

	/** The ignored display name. */
	String name;

	/** The name before the last rename, or null. */
	String previousName;

	/** The player's note on the entry. */
	String note;

	/** Set for an entry that lasts only for this session. */
	boolean temporary;
}
