// The three values the script op CollisionMap.handleStackCopy hands over (two from the stack, then 0).
package unnamed;

/**
 * Keeps the values the script op last set: the two popped ints in stack order and the third
 * argument. Nothing in the tree reads them yet. (Not java.util.Calendar: the date formatters use
 * CalendarData.)
 */
public class Calendar {

	/** The deeper popped value. */
	static int first;

	/** The top popped value. */
	static int second;

	/** The third argument (the op passes 0). */
	static int third;

	/**
	 * Overwrites all three on each call and ignores dummy. The state is static, so the last op run
	 * wins.
	 */
	static void update(int first, int second, int third, byte dummy) {
		Calendar.first = first;
		Calendar.second = second;
		Calendar.third = third;
	}
}
