/*
 * Stores one record of five values, a char symbol, a count, a mode, a flags word and a timestamp,
 * and exposes them through the ValueReader and TileNode interfaces under many accessor names.
 * Every int and long getter returns its backing field multiplied by a fixed constant, so several
 * differently named getters share one field and always agree; the static runScriptCommand is
 * separate, popping operands off a ScriptFrame to send a message.
 */
package unnamed;

public final class CounterRecord extends Node2 implements ValueReader, TileNode {

	char symbol;
	int count;
	int mode;
	static final int NO_VALUE = -1;
	long timestamp;
	int flags;

	/**
	 * resolveIndex, position, capacity and peekIndex all read count through the same product, so a
	 * change to the stored count shows in all four.
	 */
	@Override
	public int resolveIndex(int i) {
		try {
			return 1010631361 * count;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aic.z(" + ')');
		}
	}

	/** The key code (readTag), as the key conditions (RegionMatcher) compare it. */
	@Override
	public int getKind(byte b) {
		return -1506352985 * mode;
	}

	/** The modifier bits (lookupIndex), as the key conditions compare them. */
	@Override
	public int getLevel(int i) {
		return 2130957471 * flags;
	}

	@Override
	public long peekLong() {
		return timestamp * 458336155887976447L;
	}

	@Override
	public char charAt(int i) {
		try {
			return symbol;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aic.i(" + ')');
		}
	}

	@Override
	public int lookupIndex(int i) {
		try {
			return 2130957471 * flags;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aic.f(" + ')');
		}
	}

	@Override
	public int position() {
		return 1010631361 * count;
	}

	@Override
	public long readLong(int i) {
		try {
			return timestamp * 458336155887976447L;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aic.j(" + ')');
		}
	}

	@Override
	public int capacity() {
		return 1010631361 * count;
	}

	@Override
	public int available() {
		return 2130957471 * flags;
	}

	@Override
	public int peekIndex() {
		return 1010631361 * count;
	}

	@Override
	public char nextChar() {
		return symbol;
	}

	CounterRecord() {
		try {
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aic.<init>(" + ')');
		}
	}

	@Override
	public int remaining() {
		return 2130957471 * flags;
	}

	@Override
	public int readTag(byte b) {
		try {
			return -1506352985 * mode;
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aic.t(" + ')');
		}
	}

	@Override
	public int readCount() {
		return -1506352985 * mode;
	}

	/**
	 * Pops two strings and one int from the frame's stacks, turns the int into a flag (true only
	 * when it equals 1) and passes them to ConfigHolder.sendMessage.
	 */
	static final void runScriptCommand(ScriptFrame scriptStack, int dummy) {
		try {
			scriptStack.objSp -= 887521474;
			String first = (String) scriptStack.stringStack[201286561 * scriptStack.objSp];
			String second = (String) scriptStack.stringStack[201286561 * scriptStack.objSp + 1];
			String empty = "";
			boolean flag = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437] == 1;
			ConfigHolder.sendMessage(first, second, empty, flag, false, 1678894877);
		} catch (RuntimeException er) {
			throw ExceptionWrapper.wrapException(er, "aic.aiw(" + ')');
		}
	}
}
