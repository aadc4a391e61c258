// The player icon id the server sets (SceneLoader's player-icon packet), kept for whatever draws it.
package unnamed;

public final class PlayerIcons {

	/** The last icon id the server sent, -1 before any. */
	static int iconId = -1;

	static void set(int id, int dummy) {
		// Any id is stored as given, -1 included; nothing checks its range.
		iconId = id;
	}

	private PlayerIcons() {
	}
}
