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

	ChatPriority(int index) {
		this.index = index;
	}
}
