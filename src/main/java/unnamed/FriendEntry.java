package unnamed;

/**
 * One row of the friend list (client.friends): the friend's names, the world they are on, their
 * rank, platform and game version, the referral flags and the note.
 */
public class FriendEntry {

	/** The display name. */
	String name;

	/** The name before the last rename, or null. */
	String previousName;

	/** The world the friend is on, 0 when offline; read as {@code world * -1732930163}. */
	int world;

	/** The name of that world, "" when offline. */
	String worldName;

	/** The friend-chat rank; stored times -1307530265. */
	int rank;

	/** The platform the friend plays on, -1 when offline; stored times 469132317. */
	int platform;

	/** Set when the friend referred the local player. */
	boolean isReferrer;

	/** Set when the local player referred the friend. */
	boolean isReferred;

	/** The player's note on the friend. */
	String note;

	/** The game version the friend runs; stored times -996663093. */
	int gameVersion;
}
