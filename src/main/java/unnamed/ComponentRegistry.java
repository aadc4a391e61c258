/*
 * Defines integer opcode constants and two script handlers that take their arguments from a
 * ScriptFrame's int stack. The stack size is stored scaled, so each handler adjusts intStackSize
 * by a fixed step and multiplies it back to get an index. invokeSpecial pops one value and passes
 * the definition it selects on to ScriptStackOps. setViewportBounds pops four values and writes
 * the client's minimum and maximum width and height.
 */
package unnamed;

public class ComponentRegistry {

	/**
	 * Throws an Error, which the RuntimeException handler does not catch, so no instance can be
	 * constructed.
	 */
	ComponentRegistry() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mc.<init>(" + ')');
		}
	}

	public static final int OPCODE_19 = 19;

	public static final int OPCODE_1 = 1;

	public static final int OPCODE_2 = 2;

	public static final int OPCODE_3 = 3;

	public static final int OPCODE_4 = 4;

	public static final int OPCODE_5 = 5;

	public static final int OPCODE_6 = 6;

	public static final int OPCODE_42 = 42;

	public static final int OPCODE_9 = 9;

	public static final int OPCODE_17 = 17;

	public static final int OPCODE_18 = 18;

	public static final int OPCODE_41 = 41;

	public static final int OPCODE_0 = 0;

	public static final int OPCODE_20 = 20;

	public static final int OPCODE_25 = 25;

	public static final int OPCODE_23 = 23;

	public static final int OPCODE_44 = 44;

	public static final int OPCODE_24 = 24;

	public static final int OPCODE_7 = 7;

	public static final int OPCODE_43 = 43;

	public static final int OPCODE_22 = 22;

	public static final int OPCODE_45 = 45;

	public static final int OPCODE_46 = 46;

	public static final int OPCODE_98 = 98;

	public static final int OPCODE_99 = 99;

	public static ListingWidget musicPlayer;

	static Sprite[] scriptStack;

	static final void invokeSpecial(ScriptFrame frame, byte garbage) {
		try {
			// Pops one int, looks up the cached definition it identifies, and hands that
			// definition and the frame to storeCollectionValue.
			ScriptStackOps.storeCollectionValue(BitMask
					.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], 2046663470), frame, -2122165641);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mc.ry(" + ')');
		}
	}

	static final void setViewportBounds(ScriptFrame frame, int garbage) {
		try {
			frame.intStackSize -= 1874719276;
			// The four popped values sit at offsets 0 to 3 from the new stack size: min width, max
			// width, min height, max height. The short cast wraps anything outside the short
			// range.
			client.minWidth = (short) frame.intStack[frame.intStackSize * -524809437];
			if (client.minWidth <= 0) {
				client.minWidth = 1;
			}

			client.maxWidth = (short) frame.intStack[1 + -524809437 * frame.intStackSize];
			// A non-positive maximum means unbounded (32767), and a maximum below the minimum is
			// raised to it. For example, min 800 with max 500 gives max 800, and max 0 gives
			// 32767.
			if (client.maxWidth <= 0) {
				client.maxWidth = 32767;
			} else if (client.maxWidth < client.minWidth) {
				client.maxWidth = client.minWidth;
			}

			client.minHeight = (short) frame.intStack[frame.intStackSize * -524809437 + 2];
			if (client.minHeight <= 0) {
				client.minHeight = 1;
			}

			client.maxHeight = (short) frame.intStack[frame.intStackSize * -524809437 + 3];
			if (client.maxHeight <= 0) {
				client.maxHeight = 32767;
			} else if (client.maxHeight < client.minHeight) {
				client.maxHeight = client.minHeight;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mc.arf(" + ')');
		}
	}

}
