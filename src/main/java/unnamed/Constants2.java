package unnamed;

import com.jagex.twitchtv.TwitchTV;

/**
 * Base of the variable domains (OperandResolver, PacketSender, PlayerActionMenu): the config group their
 * variable definitions (ObjectKey) are loaded from, and how a definition's value is produced.
 */
public abstract class Constants2 implements OrdinalProvider {

	/**
	 * The cutscene load stage: null after a reset, then StateHolder.primary, secondary and tertiary as
	 * SceneManager.loadArchive advances.
	 */
	static StateHolder loadState;

	/**
	 * The config group the domain's definitions are read from; getArchive and getSetting both
	 * return it.
	 */
	final BitLayout layout;

	/**
	 * The domain id, 0 to 5 for the six domains. It must stay unique because Lookup.findByKey
	 * picks a domain by it.
	 */
	final int id;

	/**
	 * All six domains are built with enabled and shared false.
	 */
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
	 *
	 * The six domains are built here, in getValues order: ids 0 to 5 (the keys Lookup.findByKey finds them by), each
	 * reading its definitions from its own config group, the unshifted layouts no other store takes, in declared order
	 * (Type5, Type7, Type15, Type16, Type17, Type18). Their three subclasses are alike; PacketSender, whose parameters
	 * name the fields they fill, makes them all.
	 */
	static Constants2 DEFAULT = new PacketSender(BitLayout.Type5, 0, false, false);

	/*
	 * The other variable domains, by the accessor CommandType.runScriptLoop registers for each in the frame's
	 * property map before a script runs (ObjectKey.source names a key's domain, and the accessors look their keys up
	 * there). Built with DEFAULT (see there).
	 */

	/** The domain whose accessor is DefinitionBase.modelRef. */
	static Constants2 KEY_MODEL = new PacketSender(BitLayout.Type7, 1, false, false);

	/** The domain whose accessor is DefinitionBase.cgRef. */
	static Constants2 KEY_DEFINITION = new PacketSender(BitLayout.Type15, 2, false, false);

	/** The domain of the frame's context object (its accessor wraps stack.contextObject, BaseBuffer.createWrapper). */
	static Constants2 KEY_CONTEXT = new PacketSender(BitLayout.Type16, 3, false, false);

	/** The domain of the active NPC (registered when the frame's active object is an NpcEntity). */
	static Constants2 KEY_NPC = new PacketSender(BitLayout.Type17, 4, false, false);

	/**
	 * The domain of Registry.stateHolder's values: CommandType registers stateHolder.newCacheAt() under it, and that
	 * accessor (TextRenderer.newCache*: new StoreAdapter(Constants2.defaultStore, styles)) is built for this domain.
	 */
	static Constants2 defaultStore = new PacketSender(BitLayout.Type18, 5, false, false);

	/**
	 * The Twitch TV streaming library instance (created and initialised by SpatialAudioEffect; null until then).
	 * Written submitter, streamer, streamingApi, twitchClient, twitchTv, streamPlayer, chatBridge, webcamBridge,
	 * session and loginState by its users.
	 */
	public static TwitchTV submitter;

	/** The domain id, the key by which Lookup.findByKey finds a domain in getValues (ScriptDecoder, LocationKey). */
	@Override
	public int getValueAt(byte dummy) {
		// This must equal the domain's position in getValues, which lists the domains in id order.
		return this.id;
	}

	/**
	 * All the variable domains, searched by id with Lookup.findByKey when a script operand or a var definition names
	 * its domain by id (ScriptDecoder model operands, LocationKey opcode 10).
	 */
	static Constants2[] getValues(int dummy) {
		// A new array is built on each call, and index i holds the domain with id i. A new domain
		// is appended here with the next id.
		return new Constants2[] { DEFAULT, KEY_MODEL, KEY_DEFINITION, KEY_CONTEXT, KEY_NPC, defaultStore };
	}

	/** getValues under the name LocationKey calls it (the same dummy, -1624882409). */
	static Constants2[] lookupDef(int dummy) {
		// The dummy is passed through unchanged.
		return getValues(dummy);
	}

	/** The value of a definition of this domain, as apply with no dummy. */
	Object read(ObjectKey key) {
		// The dummy is fixed at 0. read, fetch, resolveOperand, resolveTarget, getMenuEntry and
		// getMenuEntryAlt all make this same call for a key.
		return apply(key, (byte) 0);
	}

	/** Same as apply (PacketSender's name for it). */
	Object readChecked(ObjectKey key, byte dummy) {
		// The caller's dummy reaches apply unchanged, as in resolveValue and getMenuEntryChecked.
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


	/**
	 * The render build flags PriorityLevel.applyDisplayFlags hands each model-building store once;
	 * kept here, where the var domains are (requested by R7). No store of the tree reads them through
	 * this holder yet.
	 */
	static int buildFlags;

	/**
	 * This only overwrites the last value and ignores the dummy; nothing here applies the flags.
	 */
	static void applyFlags(int flags, byte dummy) {
		buildFlags = flags;
	}
}
