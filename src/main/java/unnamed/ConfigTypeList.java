package unnamed;

/**
 * Base of the definition lists whose entry count is known when they are built (the variable lists,
 * AbstractCache): the game context, the language and the number of entries.
 */
public abstract class ConfigTypeList {

	final Context3 context;

	final Archive language;

	/** Number of entries, read as {@code entryCount * -1358387011}. */
	int entryCount;

	ConfigTypeList(Context3 context, Archive language, int entryCount) {
		this.context = context;
		this.language = language;
		// Stored in written form; read through the multiplier in the field comment.
		this.entryCount = entryCount * -616394091;
	}
}
