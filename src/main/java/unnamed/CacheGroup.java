// The variable domains of the four PageCaches GameLoader builds that no Constants2 name reaches: taken from Constants2 when the loader first reads them.
package unnamed;

public class CacheGroup {
	/** The domains in Constants2's declared order that DEFAULT and KEY_NPC (the other two caches) leave. */
	static final Constants2 primary = Constants2.KEY_MODEL;
	static final Constants2 quaternary = Constants2.KEY_DEFINITION;
	static final Constants2 quinary = Constants2.KEY_CONTEXT;
	static final Constants2 senary = Constants2.defaultStore;
}
