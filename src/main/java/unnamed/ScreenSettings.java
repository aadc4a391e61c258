/*
 * Resolves a host name and pings it about once a second on whatever thread runs it, keeping the
 * latest result in a volatile field that other threads read through getLatency. configure, setHost
 * and resolveHost each reset the latency and resolve again. run and the loop methods repeat
 * pingOnce while running stays true, and halt or stop clears it. Static helpers push and pop
 * script-frame ints, blacken rectangles in the capture buffer, finish a pending menu click and
 * switch the window mode.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedList;

public class ScreenSettings implements Runnable {

	String host;

	InetAddress address;

	/**
	 * Written by the pinging thread and read by others, hence volatile. It is stored encoded;
	 * getLatency applies the paired multiplier.
	 */
	volatile long lastLatency;

	/**
	 * Volatile so a stop from another thread is seen at the next loop test. It starts true in the
	 * constructor.
	 */
	volatile boolean running;

	public static int sharedInt;

	public static int sharedIntAlt;

	/** The width of the game frame that the canvas width is compared with, read {@code pingStatus * 893721729}. */
	public static int pingStatus;

	/**
	 * Size of the stream capture frame (the pixels sent to the Twitch library): width read {@code bufferWidth *
	 * 1181918767}, height read {@code bufferHeight * -924386855}. Set by Setting when streaming starts.
	 */
	public static int bufferWidth;
	public static int bufferHeight;

	void pingAndSleep() {
		if (address != null) {
			try {
				byte[] addr = address.getAddress();
				// Only the first four address bytes are passed. Any failure is swallowed and the
				// previous latency kept.
				lastLatency = Ping.z(addr[0], addr[1], addr[2], addr[3], 10000L) * -1307242623655722311L;
			} catch (Throwable ex) {
			}
		}
		// The sleep runs even when no address is resolved, so the loop idles rather than spins.
		ThreadUtil.sleep(1000L);
	}

	/**
	 * An unresolvable or null host leaves address null. Pings are then skipped until a later call
	 * resolves one.
	 */
	void configure(String s, int dummy) {
		try {
			host = s;
			address = null;
			lastLatency = 1307242623655722311L;
			if (null != host) {
				try {
					address = InetAddress.getByName(host);
				} catch (UnknownHostException e) {
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.z(").append(')').toString());
		}
	}

	long getLatency(int dummy) {
		try {
			return lastLatency * -2535430171139955831L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.i(").append(')').toString());
		}
	}

	/**
	 * The loop ends only after the current ping and sleep finish.
	 */
	void halt(int dummy) {
		try {
			running = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.t(").append(')').toString());
		}
	}

	@Override
	public void run() {
		try {
			while (running) {
				pingOnce(-2120886739);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.run(").append(')').toString());
		}
	}

	void pingOnce(int dummy) {
		try {
			if (address != null) {
				try {
					byte[] addr = address.getAddress();
					lastLatency = Ping.z(addr[0], addr[1], addr[2], addr[3], 10000L) * -1307242623655722311L;
				} catch (Throwable ex) {
				}
			}
			ThreadUtil.sleep(1000L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.j(").append(')').toString());
		}
	}

	void stop() {
		running = false;
	}

	/**
	 * Same reset and resolve as configure, without the exception wrapping.
	 */
	void setHost(String host) {
		this.host = host;
		address = null;
		lastLatency = 1307242623655722311L;
		if (null != this.host) {
			try {
				address = InetAddress.getByName(this.host);
			} catch (UnknownHostException e) {
			}
		}
	}

	/**
	 * Same reset and resolve as setHost.
	 */
	void resolveHost(String host) {
		this.host = host;
		address = null;
		lastLatency = 1307242623655722311L;
		if (null != this.host) {
			try {
				address = InetAddress.getByName(this.host);
			} catch (UnknownHostException e) {
			}
		}
	}

	ScreenSettings() {
		try {
			lastLatency = 1307242623655722311L;
			running = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.<init>(").append(')').toString());
		}
	}

	/**
	 * Same loop as run, without the exception wrapping.
	 */
	public void loopPings() {
		while (running) {
			pingOnce(-1856386991);
		}
	}

	public void loopPingsAlt() {
		while (running) {
			pingOnce(-1822694082);
		}
	}

	// pushes the int local selected by the current operand onto the int stack
	static final void pushIntLocal(ScriptFrame frame, int cur) {
		try {
			// The size is raised first and the value written at the new top - 1. The operand at pc
			// chooses which local is pushed.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.intLocals[frame.intOperands[frame.pc * 2062372493]];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.aa(").append(')').toString());
		}
	}

	static final void popAndDispatch(ScriptFrame stack, byte arg1) {
		try {
			// The size is lowered first, so the read is the old top element.
			int value = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			ColorTable enm = BitMask.findCachedDefinition(value, 995971988);
			// The high 16 bits of the popped value pick the section, so 0x30005 uses sections[3].
			Mode2.setIntVarbit(enm, ColorTable.sections[value >> 16], stack, -1605536778);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.jq(").append(')').toString());
		}
	}

	// fills each scaled rectangle with opaque black, clipped to the canvas
	static void fillRects(int[] pixels, LinkedList rects, int offsetX, int offsetY, float scale, int dummy) {
		try {
			if (rects.isEmpty()) {
				return;
			}

			for (int i = 0; i < rects.size(); i++) {
				Rect rect = (Rect) rects.get(i);
				// Each rectangle is scaled and then shifted by the offset.
				int x = (int) (scale * (rect.x * 1563860839)) + offsetX;
				int y = (int) (rect.y * -1856413201 * scale) + offsetY;
				int rectWidth = (int) (rect.width * 586476791 * scale);
				int rectHeight = (int) (188231359 * rect.height * scale);

				if (x < 1181918767 * ScreenSettings.bufferWidth && y < -924386855 * ScreenSettings.bufferHeight) {
					// Only the right and bottom edges are trimmed. With a buffer width of 100, x
					// of 90 and width 20, the width becomes 10.
					if (x + rectWidth > 1181918767 * ScreenSettings.bufferWidth) {
						rectWidth = ScreenSettings.bufferWidth * 1181918767 - x;
					}

					if (rectHeight + y > -924386855 * ScreenSettings.bufferHeight) {
						rectHeight = ScreenSettings.bufferHeight * -924386855 - y;
					}

					for (int j = y; j < y + rectHeight; j++) {
						// Rows are buffer-width long, so row j of the rectangle starts at x + j *
						// width.
						int startIndex = x + j * (ScreenSettings.bufferWidth * 1181918767);
						Arrays.fill(pixels, startIndex, startIndex + rectWidth, -16777216);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.an(").append(')').toString());
		}
	}

	static void clearSelection(int x, int y, int dummy) {
		try {
			// A pending type 1 runs the menu action at x, y and type 2 positions the tooltip. Both
			// are then cleared, so the click is handled only once.
			if (1 == -1528304225 * client.menuPendingClickAt) {
				SceneRegion.handleMenuAction(client.menuPendingTarget, x, y, false, (byte) 0);
			} else if (2 == client.menuPendingClickAt * -1528304225) {
				ShapeTransforms.positionTooltip(x, y, (byte) -35);
			}

			client.menuPendingClickAt = 0;
			client.menuPendingTarget = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("z.m(").append(')').toString());
		}
	}

	/**
	 * Switches the window mode (PlayerSync.resetConnection: mode, width, height, force), under the name the world map
	 * calls when it closes and restores the previous mode with (previousIndex, -1, -1, false).
	 */
	static void notifyMapChange(int mode, int width, int height, boolean force, int dummy) {
		PlayerSync.resetConnection(mode, width, height, force, (byte) 0);
	}
}
