/*
 * Stores byte arrays in a holder that is either a heap byte array or a direct ByteBuffer, chosen
 * by length, and reads byte ranges back out of either form. flushLayer hands the script frame's
 * active component slot to SimpleNode.storeBoolFromStack.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class BufferUtil {

	static int sequenceNumber = 0;

	/**
	 * Null stays null. Arrays over 136 bytes are copied into a new direct buffer, so 137 bytes
	 * gives a 137-byte buffer. Arrays of 136 or fewer stay on the heap: they are copied when bool
	 * is true, and otherwise the same array is returned, so the caller's later writes show
	 * through.
	 */
	public static Object wrapOrCopy(byte[] b, boolean bool) {
		if (b == null) {
			return null;
		} else if (b.length > 136) {
			ByteBuffer bb = ByteBuffer.allocateDirect(b.length);
			bb.position(0);
			// After put the position sits at the end and nothing flips it; readBytes sets the
			// position itself before each read.
			bb.put(b);
			return bb;
		} else {
			return bool ? Arrays.copyOf(b, b.length) : b;
		}
	}

	public static Object wrapOrCopyDirect(byte[] b, boolean bool) {
		if (b == null) {
			return null;
		} else if (b.length > 136) {
			ByteBuffer bb = ByteBuffer.allocateDirect(b.length);
			bb.position(0);
			bb.put(b);
			return bb;
		} else {
			return bool ? Arrays.copyOf(b, b.length) : b;
		}
	}

	BufferUtil() throws Throwable
	{
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("yy.<init>(").append(')').toString());
		}
	}

	/**
	 * Array holders go through copyOfRange, which zero-pads a range that runs past the end. Buffer
	 * holders have their position moved and left at offset + length, and the read fails if fewer
	 * than length bytes remain.
	 */
	public static byte[] readBytes(Object obj, int offset, int length) {
		if (obj == null) {
			return null;
		} else {
			byte[] b;
			if (obj instanceof byte[]) {
				b = (byte[]) obj;
				return Arrays.copyOfRange(b, offset, offset + length);
			} else if (obj instanceof ByteBuffer) {
				ByteBuffer bb = (ByteBuffer) obj;
				b = new byte[length];
				bb.position(offset);
				bb.get(b, 0, length);
				return b;
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	public static byte[] readBytesCopy(Object obj, int offset, int length) {
		if (obj == null) {
			return null;
		} else {
			byte[] b;
			if (obj instanceof byte[]) {
				b = (byte[]) obj;
				return Arrays.copyOfRange(b, offset, offset + length);
			} else if (obj instanceof ByteBuffer) {
				ByteBuffer bb = (ByteBuffer) obj;
				b = new byte[length];
				bb.position(offset);
				bb.get(b, 0, length);
				return b;
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	static final void flushLayer(ScriptFrame frame, int dummy) {
		try {
			ComponentSlot block;
			// useSecondary picks which slot's file and group are passed on.
			if (frame.useSecondary) {
				block = frame.secondaryBlock;
			} else {
				block = frame.primaryBlock;
			}

			SimpleNode.storeBoolFromStack(block.currentFile, block.currentGroup, frame, (byte)1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("yy.dw(").append(')').toString());
		}
	}

	/** The same as wrapOrCopy(b, bool), called with the check argument. */
	public static Object wrapOrCopy(byte[] b, boolean bool, int dummy) {
		return wrapOrCopy(b, bool);
	}
}
