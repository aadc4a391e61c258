/*
 * Holds a game-state check that moves state 16 to 15 when two conditions fail, and a conversion
 * from epoch milliseconds to a shifted day count.
 */
package unnamed;

public class TimeUtil2 {

	TimeUtil2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nx.<init>(" + ')');
		}
	}

	public static final int VALUE_15A = 15;
	public static final int CODE_32768 = 32768;
	public static final int VALUE_15B = 15;

	public static void checkConnectionState(int i) {
		try {
			// Both OpSequence.isNotPlayerState and ClientHandle.isActive have to return false for
			// the move to state 15.
			if (16 == -1805158297 * client.gameState) {
				if (!OpSequence.isNotPlayerState(1717457138)
						&& !ClientHandle.isActive(1357674496)) {
					client.setGameState(15, -1342560636);
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nx.z(" + ')');
		}
	}

	public static int toDayNumber(long value) {
		try {
			// 86400000 ms is one day, and the count is shifted so that day 11745 maps to 0; 11746
			// days of milliseconds gives 1. Division truncates toward zero.
			return (int) (value / 86400000L) - 11745;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nx.f(" + ')');
		}
	}

}
