package unnamed;

/**
 * Base of the variable domains (OperandResolver, PacketSender, PlayerActionMenu): the config group their
 * variable definitions (ObjectKey) are loaded from, and how a definition's value is produced.
 */
public abstract class Constants2 {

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
}
