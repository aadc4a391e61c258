/*
 * Holds a name plus integer size and offset values, exposes them through getters, and carries one
 * static script handler. Each numeric getter returns its field multiplied by a fixed constant
 * rather than the raw field, and the variants taking an argument return the same value as the
 * matching argument-free getter.
 */
package unnamed;

public class SlotInfo {

	// fields
	String name;
	int sizeX;
	int sizeY;
	int offsetY;
	int offsetX;

	public static ClientBufferCache defaultSlot = null;
	static int instanceCount = 0;

	/**
	 * Returns name whatever id is passed, the same result as getName.
	 */
	public String getNameById(int id) {
		try {
			return this.name;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rt.z(" + ')');
		}
	}

	SlotInfo() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rt.<init>(" + ')');
		}
	}

	public int getOffsetXById(int id) {
		try {
			// Every reader of offsetX applies this same multiplier, so a new getter must use it
			// too or its result will disagree with the others.
			return 2134903071 * this.offsetX;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rt.i(" + ')');
		}
	}

	public String getName() {
		return this.name;
	}

	public int getOffsetYById(short id) {
		try {
			return -2046815527 * this.offsetY;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rt.j(" + ')');
		}
	}

	public int getSizeYById(int x) {
		try {
			return this.sizeY * 2045566297;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rt.t(" + ')');
		}
	}

	public int getSizeXById(int id) {
		try {
			return this.sizeX * 1349792221;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rt.f(" + ')');
		}
	}

	public int getOffsetX() {
		return 2134903071 * this.offsetX;
	}

	public int getOffsetXAlt() {
		return 2134903071 * this.offsetX;
	}

	public int getOffsetXAlt2() {
		return 2134903071 * this.offsetX;
	}

	public int getSizeY() {
		return this.sizeY * 2045566297;
	}

	public int getSizeYAlt() {
		return this.sizeY * 2045566297;
	}

	public int getOffsetY() {
		return -2046815527 * this.offsetY;
	}

	public int getSizeX() {
		return this.sizeX * 1349792221;
	}

	public int getSizeXAlt() {
		return this.sizeX * 1349792221;
	}

	static final void compareWith(ScriptFrame frame, byte mode) {
		try {
			// Lowers the stack size by the same amount setMusicVolume uses to pop its two
			// arguments.
			frame.intStackSize -= -1210124010;
			int tableId = frame.intStack[frame.intStackSize * -524809437];
			int key = frame.intStack[frame.intStackSize * -524809437 + 1];
			// Pushes the result of LabelUtil.getSequenceValue for the popped table id and the key
			// above it, with the flag set to true.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = LabelUtil.getSequenceValue(tableId, key, true,
					1959178939);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "rt.vv(" + ')');
		}
	}
}
