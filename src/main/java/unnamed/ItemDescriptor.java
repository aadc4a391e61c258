/*
 * Holds immutable per-item layout values, narrowed into short and byte fields: id, size, slot,
 * draw offsets, stackability and stack count. It also has two static script helpers that work on a
 * ScriptFrame's stacks. invokeFromStack pops operands and pushes one result computed by the
 * frame's context object. storeStringField pops one string into a ColorTable.
 */
package unnamed;

public class ItemDescriptor {

	ItemDescriptor(int rawId, int extra1, int extra2, int extra3, int rawWidth, int rawSlot, int rawHeight, int rawXOffset, int rawYOffset, boolean stackable, int rawStackCount) {
		try {
			id = rawId * -371938593;
			// The casts keep only the low bits. For example, rawWidth 70000 is stored as 4464, and
			// a rawXOffset of 200 becomes -56.
			width = (short) rawWidth;
			slot = (short) rawSlot;
			height = (short) rawHeight;
			xDrawOffset = (byte) rawXOffset;
			yDrawOffset = (byte) rawYOffset;
			this.stackable = stackable;
			stackCount = rawStackCount * 498096445;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("ao.<init>(").append(')').toString());
		}
	}

	static final void invokeFromStack(final ScriptFrame frame, final int dummy) {
		try {
			frame.intStackSize -= 332297633;
			// The operands are read at the new stack top and the two slots above it, so var was
			// pushed before shifter and opcode.
			final int var = frame.intStack[frame.intStackSize * -524809437];
			final int shifter = frame.intStack[1 + frame.intStackSize * -524809437];
			final int opcode = frame.intStack[frame.intStackSize * -524809437 + 2];
			// The result is written into the slot just below the updated size, reusing the stack
			// space the operands occupied.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.contextObject.getBitsWithCheck(var, shifter, opcode, -2091472644);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("ao.aaj(").append(')').toString());
		}
	}

	static final void storeStringField(final ColorTable table, final ScriptContext context, final ScriptFrame frame, final byte dummy) {
		try {
			// Store the popped string as the examine text.
			table.tooltip = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("ao.jb(").append(')').toString());
		}
	}

	final int id;

	final short width;
	final short slot;
	final short height;

	final byte xDrawOffset;
	final byte yDrawOffset;

	final boolean stackable;

	final int stackCount;
}
