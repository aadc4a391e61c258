package unnamed;

import com.jagex.twitchtv.TwitchTV;

/**
 * Base of the variable domains (OperandResolver, PacketSender, PlayerActionMenu): the config group their
 * variable definitions (ObjectKey) are loaded from, and how a definition's value is produced.
 */
public abstract class Constants2 {

	/**
	 * The cutscene load stage: null after a reset, then StateHolder.primary, secondary and tertiary as
	 * SceneManager.loadArchive advances.
	 */
	static StateHolder loadState;

	final BitLayout layout;

	final int id;

	final boolean enabled;

	final boolean shared;

	final Object extra;

	Constants2(BitLayout layout, int id, boolean enabled, boolean shared, Object extra) {
		this.layout = layout;
		this.id = id;
		this.enabled = enabled;
		this.shared = shared;
		this.extra = extra;
	}

	/**
	 * The config group holding this domain's variable definitions.
	 */
	BitLayout getArchive(short dummy) {
		return this.layout;
	}

	/**
	 * Same as getArchive.
	 */
	BitLayout getSetting(short dummy) {
		return this.layout;
	}

	/**
	 * The value of one variable definition of this domain.
	 */
	abstract Object apply(ObjectKey key, byte dummy);

	/**
	 * The player variable domain (varps): the domain whose definitions hold the player's own
	 * variables. Written DEFAULT, VARP_KIND, VAR_KIND, VAR_TYPE and playerDomain by its users.
	 * Set when the domains are created.
	 */
	static Constants2 DEFAULT;

	/**
	 * The Twitch TV streaming library instance (created and initialised by SpatialAudioEffect; null until then).
	 * Written submitter, streamer, streamingApi, twitchClient, twitchTv, streamPlayer, chatBridge, webcamBridge,
	 * session and loginState by its users.
	 */
	public static TwitchTV submitter;

	/** The value of a definition of this domain, as apply with no dummy. */
	Object read(ObjectKey key) {
		return apply(key, (byte) 0);
	}

	/** Same as apply (PacketSender's name for it). */
	Object readChecked(ObjectKey key, byte dummy) {
		return apply(key, dummy);
	}

	/** Same as read. */
	Object fetch(ObjectKey key) {
		return apply(key, (byte) 0);
	}

	/** Same as apply (OperandResolver's name for it). */
	Object resolveValue(ObjectKey key, byte dummy) {
		return apply(key, dummy);
	}

	/** Same as read. */
	Object resolveOperand(ObjectKey key) {
		return apply(key, (byte) 0);
	}

	/** Same as read. */
	Object resolveTarget(ObjectKey key) {
		return apply(key, (byte) 0);
	}

	/** Same as apply (PlayerActionMenu's name for it). */
	Object getMenuEntryChecked(ObjectKey key, byte dummy) {
		return apply(key, dummy);
	}

	/** Same as read. */
	Object getMenuEntry(ObjectKey key) {
		return apply(key, (byte) 0);
	}

	/** Same as read. */
	Object getMenuEntryAlt(ObjectKey key) {
		return apply(key, (byte) 0);
	}
}
