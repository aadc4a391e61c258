/*
 * Static helpers with no instances, since the constructor always throws an Error. They reset
 * Result.pool, handle a scene-target script op, refresh active map effects and start a name login,
 * and they share no state with each other.
 */
package unnamed;

import java.util.Stack;

public class ClientUtil {

	ClientUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sk.<init>(" + ')');
		}
	}

	/**
	 * The empty Stack is swapped in while the old pool's monitor is held, so the swap waits for
	 * any block synchronized on the old pool.
	 */
	public static void resetStack(int check) {
		try {
			synchronized (Result.pool) {
				Result.pool = new Stack<>();
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sk.t(" + ')');
		}
	}

	static final void setSceneRect(ScriptFrame frame, int check) {
		try {
			// intStackSize is lowered first, then the two ints at the new top index and the one
			// above it are read.
			frame.intStackSize -= -1210124010;
			int id = frame.intStack[-524809437 * frame.intStackSize];
			// With packed = 5 << 14 | 9 = 81929 the target coordinates become 5 and 9; bits above
			// the lowest 28 are dropped.
			int packed = frame.intStack[-524809437 * frame.intStackSize + 1];
			// the second value packs two 14-bit coordinates
			WorldMapView.setCameraTarget(id, packed >> 14 & 0x3fff, packed & 0x3fff, true);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sk.ahs(" + ')');
		}
	}

	public static void flushPendingNodes(int check) {
		try {
			// Only active effects re-resolve their position, the local list before the global one.
			for (MapFrame mapFrame = (MapFrame) MapFrame.localEffects.first(-812813151); null != mapFrame; mapFrame = (MapFrame) MapFrame.localEffects.next((byte) 9)) {
				if (mapFrame.active) {
					mapFrame.updatePos(-1024660777);
				}
			}

			for (MapFrame mapFrame = (MapFrame) MapFrame.globalEffects.first(-774968939); mapFrame != null; mapFrame = (MapFrame) MapFrame.globalEffects.next((byte) 81)) {
				if (mapFrame.active) {
					mapFrame.updatePos(851692708);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sk.i(" + ')');
		}
	}

	static final int smallBufferSize = 2048;
	static final int mediumBufferSize = 2048;
	public static final int largeBufferSize = 16384;
	public static final int hugeBufferSize = 16384;

	static boolean matchNames(String expected, String actual, int check) {
		try {
			// The lobby login (serverType 153) on the login handle, as verifyState does, then a name-and-token login.
			StreamLoader.serverType = 1993165943;
			StreamLoader.connection = client.transport;
			StreamLoader.userHash = client.clientKey;
			// The three StreamLoader fields are assigned first so they are in place when
			// prepareLogin runs; keep that order.
			return ExceptionWrapper.prepareLogin(false, false, expected, actual, -1L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sk.y(" + ')');
		}
	}

}
