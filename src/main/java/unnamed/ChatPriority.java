package unnamed;

/**
 * An enum-like priority level; ServiceCall.allFlagValues lists the six instances (in that order, which
 * gives each its index).
 */
public class ChatPriority {

	public static final ChatPriority HIGH = new ChatPriority(0);

	public static final ChatPriority LOW = new ChatPriority(1);

	public static final ChatPriority NONE = new ChatPriority(2);

	public static final ChatPriority MAX = new ChatPriority(3);

	public static final ChatPriority MEDIUM = new ChatPriority(4);

	public static final ChatPriority CRITICAL = new ChatPriority(5);

	final int index;

	/**
	 * The cache directory names CameraY.initRandomStore tries, each under every root of
	 * UiState.cachedNames, when random.dat is missing from the primary directory (first-commit
	 * call-site name ChatPriority.names). Like cachedNames it is read only: the start-up code that
	 * fills both is not in this tree, so both are chosen in static blocks (R8).
	 */
	static String[] names;

	/* The directory name searched under each root of UiState.cachedNames (R8's data choice): "cache". */
	static {
		// A single name, so the fallback search tries just this one directory under each root.
		names = new String[] {"cache"};
	}

	/**
	 * index is the position in ServiceCall.allFlagValues; keep these six in step with that list.
	 */
	ChatPriority(int index) {
		this.index = index;
	}
}
