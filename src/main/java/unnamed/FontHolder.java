package unnamed;

/**
 * A text of the client in each of its languages (indexed by the language id, Archive.getId): the loading step texts
 * that ObjectType gives each of its steps (standard for steps 0-8, alternate for steps 9-17), the menu options and
 * chat messages. A language without its own text falls back to English (index 0).
 *
 * The strings of these texts are not in this tree (the class that held them is missing); each static below is
 * declared with the role its callers give it and carries no strings until they are supplied, so its lookups yield "".
 */
public class FontHolder {

	static final FontHolder standard = new FontHolder();

	static final FontHolder alternate = new FontHolder();

	/** The loading screen message (BitLayout: shown while the toolkit is switched). */
	static final FontHolder loadingMessage = new FontHolder();

	/** The messages and option that callers name "strings" (LruCache, Opcode, PlayerActionMenu). */
	static final FontHolder strings = new FontHolder();

	/** The menu title and the separator between a menu entry's label and its target (Channel, FrameInterpolator, ObjectDefinitionBase). */
	static final FontHolder fonts = new FontHolder();

	/** The menu cancel entry's label (StackOpcodes) and the text ModelTransform hands to ArraySorter. */
	static final FontHolder instance = new FontHolder();

	/** The message of a reset (CounterStateTriple). */
	static final FontHolder current = new FontHolder();

	/** The cached label set on a client reset (ClientReset2). */
	static final FontHolder provider = new FontHolder();

	/** The console message SlotTable prints. */
	static final FontHolder language = new FontHolder();

	/** The sixth default action of a members or free game context (SyncedListenerPair). */
	static final FontHolder defaultFont = new FontHolder();

	/** The default labels of a cached loader's slots 2, 5 and the extra slot 4 (CachedLoader). */
	static final FontHolder defaultText = new FontHolder();

	/**
	 * Built with no texts like the others, so every lookup gives "".
	 */
	static final FontHolder extraText = new FontHolder();

	static final FontHolder menuText = new FontHolder();

	/** Friend and ignore list messages (ComponentFactory). */
	static final FontHolder friendListFull = new FontHolder();

	static final FontHolder friendListFullMembers = new FontHolder();

	static final FontHolder alreadyOnFriendList = new FontHolder();

	static final FontHolder removeFromIgnorePrefix = new FontHolder();

	static final FontHolder removeFromIgnoreSuffix = new FontHolder();

	static final FontHolder cannotAddSelf = new FontHolder();

	/** Developer console messages (GameOverlay). */
	static final FontHolder commandError = new FontHolder();

	static final FontHolder unknownCommand = new FontHolder();

	/** The "face here" tile option (GameOverlay). */
	static final FontHolder faceHere = new FontHolder();

	/** Suffixes of a label's count message (Mode2). */
	static final FontHolder countSuffix = new FontHolder();

	static final FontHolder emptySuffix = new FontHolder();

	/** The two npc options that get their own priority (Result); specialAction orders by the npc's level offset. */
	static final FontHolder specialAction = new FontHolder();

	static final FontHolder secondSpecialAction = new FontHolder();

	/** The combat level label of a menu target, in the standard and in the alternate game (Result). */
	static final FontHolder levelLabel = new FontHolder();

	static final FontHolder altLevelLabel = new FontHolder();

	/** The option and label texts ShapeTransforms compares and measures. */
	static final FontHolder labelSource = new FontHolder();

	static final FontHolder labelText = new FontHolder();

	/** The chat colour prefixes 0-11 and effect prefixes 1-5 that PlaybackTask strips from a message (always English). */
	static final FontHolder stylePrefix0 = new FontHolder();

	/**
	 * stylePrefix0 to stylePrefix11 are twelve separate holders, one per colour prefix. The effect
	 * prefixes run 1 to 5, with no 0.
	 */
	static final FontHolder stylePrefix1 = new FontHolder();

	static final FontHolder stylePrefix2 = new FontHolder();

	static final FontHolder stylePrefix3 = new FontHolder();

	static final FontHolder stylePrefix4 = new FontHolder();

	static final FontHolder stylePrefix5 = new FontHolder();

	static final FontHolder stylePrefix6 = new FontHolder();

	static final FontHolder stylePrefix7 = new FontHolder();

	static final FontHolder stylePrefix8 = new FontHolder();

	static final FontHolder stylePrefix9 = new FontHolder();

	static final FontHolder stylePrefix10 = new FontHolder();

	static final FontHolder stylePrefix11 = new FontHolder();

	static final FontHolder effectPrefix1 = new FontHolder();

	static final FontHolder effectPrefix2 = new FontHolder();

	static final FontHolder effectPrefix3 = new FontHolder();

	static final FontHolder effectPrefix4 = new FontHolder();

	static final FontHolder effectPrefix5 = new FontHolder();

	/** Item menu options and the option given to a definition copied from its parts (ObjectDefinition2.copyFromParts). */
	static final FontHolder firstOption = new FontHolder();

	static final FontHolder transformOption = new FontHolder();

	static final FontHolder morphOption = new FontHolder();

	static final FontHolder secondaryOption = new FontHolder();

	/** The suffixes of a stack amount of at least 100000 (thousands) and 10000000 (millions) (ObjectDefinition2). */
	static final FontHolder thousandsSuffix = new FontHolder();

	/**
	 * Used for stacks of at least 10000000, so 12000000 takes this suffix, while 150000 takes
	 * thousandsSuffix.
	 */
	static final FontHolder millionsSuffix = new FontHolder();

	/** Player menu texts (TextureFormat): the option on oneself and the skill level prefix. */
	static final FontHolder selfOption = new FontHolder();

	static final FontHolder skillPrefix = new FontHolder();

	/** The world map's loading text, drawn centred on its loading bar (WorldMapView, ConditionSpec). */
	static final FontHolder db = new FontHolder();

	/**
	 * The status line texts (LookupTables.drawStatusMessage): the text between the target verb and the name while
	 * targeting, and the suffix after " / N" counting the options beyond two.
	 */
	static final FontHolder targetPrompt = new FontHolder();

	/**
	 * For example, four options show " / 2" before this suffix, counting the two beyond the first
	 * two.
	 */
	static final FontHolder moreOptions = new FontHolder();

	/** The text in each language, by language id; entries may be null. */
	final String[] texts;

	/**
	 * Varargs: with no arguments the array is empty, and get then returns "" for every language.
	 * The array is kept as passed.
	 */
	FontHolder(String... texts) {
		this.texts = texts;
	}

	/** The text in the given language: its own, else the English one, else "" when this text carries no strings. */
	String get(Archive language, int dummy) {
		// The dummy is ignored. Only the language id chooses the text.
		int id = language.getId((byte) 0);
		// An id outside the array, or a null entry, falls back instead of throwing.
		if (id >= 0 && id < texts.length && texts[id] != null) {
			return texts[id];
		}
		// English at index 0 is the fallback, and "" comes only when it is missing too. For
		// example, texts {"Yes", null} in language 1 give "Yes".
		return texts.length > 0 && texts[0] != null ? texts[0] : "";
	}

	/** The text in the given language (the name most loading-screen callers use); see get. */
	String getText(Archive language, int dummy) {
		// This and every name below return exactly what get returns and add nothing of their own.
		return get(language, dummy);
	}

	/**
	 * Another name for get. The dummy is ignored.
	 */
	String lookup(Archive language, int dummy) {
		return get(language, dummy);
	}

	String lookupText(Archive language, int dummy) {
		return get(language, dummy);
	}

	String convert(Archive language, int dummy) {
		return get(language, dummy);
	}

	String translate(Archive language, int dummy) {
		return get(language, dummy);
	}

	String resolve(Archive language, int dummy) {
		return get(language, dummy);
	}

	String getFont(Archive language, int dummy) {
		return get(language, dummy);
	}

	String loadFont(Archive language, int dummy) {
		return get(language, dummy);
	}

	/**
	 * The file index of the "p11_full" font in the font archive (Client.loadConfig looks it up by name; written
	 * {@code * -780727777}, read {@code p11Full * -1940262433}). ItemListener.getCodes returns it first.
	 */
	static int p11Full;

	/**
	 * The file index of the "p12_full" font, the loading-screen font (written {@code * -682255151}, read
	 * {@code p12Full * -1055114191}). ItemListener.getCodes returns it second.
	 */
	static int p12Full;

	/**
	 * The file index of the "b12_full" font (written {@code * 918028949}, read {@code b12Full * 392149181}).
	 * ItemListener.getCodes returns it third.
	 */
	static int b12Full;
}
