/*
 * Defines nine fixed border styles with codes 0 to 8, where codes 5 to 8 carry a border and 0 to 4
 * do not. It also holds script-frame handlers that read a frame's stacks and pass the values on,
 * each rethrowing any RuntimeException wrapped with a tag naming the method.
 */
package unnamed;

public class BorderStyle {

    /** When the loading screen info was last refreshed, read as {@code lastUpdateTime * -1234297487964665509L}. */
    static long lastUpdateTime;

	/**
	 * Stored multiplied by 1571738329 in the constructor, so readers must apply the matching
	 * factor rather than use the raw field.
	 */
	final int sizeCode;

	public final boolean hasBorder;

	static long timestamp;

	public static int count;

	static final BorderStyle NONE = new BorderStyle(0, false);

	public static final BorderStyle SMALL = new BorderStyle(1, false);

	static final BorderStyle MEDIUM = new BorderStyle(2, false);

	static final BorderStyle LARGE = new BorderStyle(3, false);

	static final BorderStyle HUGE = new BorderStyle(4, false);

	static final BorderStyle SMALL_BORDERED = new BorderStyle(5, true);

	static final BorderStyle MEDIUM_BORDERED = new BorderStyle(6, true);

	static final BorderStyle LARGE_BORDERED = new BorderStyle(7, true);

	static final BorderStyle HUGE_BORDERED = new BorderStyle(8, true);

	BorderStyle(int size, boolean bordered) {
		try {
            this.sizeCode = 1571738329 * size;
            this.hasBorder = bordered;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qb.<init>(" + ')');
		}
	}

	/**
	 * Returns 12 with no side effects while ModelData.twitchActive is false; otherwise it stops
	 * streaming on the client toolkit first and then returns whatever the shared submitter's
	 * Logout gives.
	 */
	public static int tryLogout(int guard) {
		try {
			if (!ModelData.twitchActive) {
				return 12;
			} else {
                Location.stopStreaming(client.toolkit, 2145509741);
                return Constants2.submitter.Logout();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qb.o(" + ')');
		}
	}

	/**
	 * Takes the secondary block when frame.useSecondary is set, else the primary one, and hands
	 * that block's current file and group to MoveState.handle.
	 */
	static final void runLoopOp(ScriptFrame frame, byte guard) {
		try {
			ComponentSlot target;
			if (frame.useSecondary) {
				target = frame.secondaryBlock;
			} else {
				target = frame.primaryBlock;
			}

            MoveState.handle(target.currentFile, target.currentGroup, frame, 114499794);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qb.dh(" + ')');
		}
	}

	static final void stripNamePrefix(ScriptFrame frame, int guard) {
		try {
			String name = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			// A string starting with either image tag loses its first seven characters before the
			// lookup; any other string is looked up as it is, and the lookup result is pushed on
			// the int stack.
			if (name.startsWith(TextTags.imageTag(0)) || name.startsWith(TextTags.imageTag(1))) {
				name = name.substring(7);
			}

            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = BufferedInputPump.indexOfName(name, 1584628287);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qb.yj(" + ')');
		}
	}
}
