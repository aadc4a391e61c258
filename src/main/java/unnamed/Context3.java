package unnamed;

/**
 * The game the client runs as (client.gameType): it selects the definition sets the loaders read
 * and a few texts, such as the label before a combat level. PRIMARY is the main game.
 */
public class Context3 {

	/** The main game. */
	static final Context3 PRIMARY = new Context3(0, "unnamed");

	/** The second game the client can run as; it changes the level label and the attack option. */
	static final Context3 SECONDARY = new Context3(1, "unnamed2");

	/** The main game, under the name the loaders use. */
	static final Context3 MAIN = PRIMARY;

	/** The main game, under the name the level labels use. */
	static final Context3 standard = PRIMARY;

	/** The game whose extra sound set SyncedListenerPair loads. */
	static final Context3 mode = SECONDARY;

	/** The game's id, read as {@code id * 712514973} (news.ws?game=, the login blocks, the per-game value keys). */
	final int id;

	/**
	 * The game's name: the preferences files are named after it (Mode, PageCache2) and so is the
	 * web domain (UrlBuilder: name + ".com"). The real names are not in the tree; these stand in.
	 */
	final String cacheName;

	Context3(int id, String cacheName) {
		// The id is stored scaled, and readers multiply by 712514973 as the field comment says.
		// Both factors must change together.
		this.id = id * -1350938443;
		// The preferences files and the web domain are named after this, so renaming it loses the
		// saved files.
		this.cacheName = cacheName;
	}
}
