/*
 * Holds four-element coordinate, offset and level arrays plus values derived from them by
 * right-shifting with the context's tileBits. Static script helpers beside it pop operands from a
 * ScriptFrame, call into the scene renderer, settings or stream state, and push results.
 */
package unnamed;

public class SpriteBlock {

	/**
	 * Each flag is a distinct single bit, so several can be combined with bitwise OR and tested
	 * with AND.
	 */
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 16;
	public static final int FLAG_2 = 2;
	public static final int FLAG_1 = 1;

	final byte kind;
	final byte flag;
	final int[] coords;
	final int[] offsets;
	final int[] levels;
	final short shiftA;
	final short shiftB;
	final short[] altTable;
	final short[] mainTable;
	final short[] scratch;
	final short shiftD;
	final short shiftE;

	SpriteBlock(Context2 loc, int kind, int flag, int c0, int c1, int c2, int c3, int o0, int o1, int o2, int o3,
			int l0, int l1, int l2, int l3) {
		try {
			// Narrowing keeps the low byte, so a kind of 200 is stored as -56.
			this.kind = (byte) kind;
			this.flag = (byte) flag;
			this.coords = new int[4];
			this.offsets = new int[4];
			this.levels = new int[4];
			this.coords[0] = c0;
			this.coords[1] = c1;
			this.coords[2] = c2;
			this.coords[3] = c3;
			this.offsets[0] = o0;
			this.offsets[1] = o1;
			this.offsets[2] = o2;
			this.offsets[3] = o3;
			this.levels[0] = l0;
			this.levels[1] = l1;
			this.levels[2] = l2;
			this.levels[3] = l3;
			// Arithmetic right shifts keep the sign, and Java uses only the low five bits of the
			// shift count; c0 of 1000 shifted by 6 gives 15 before narrowing to short.
			this.shiftA = (short) (c0 >> -1043934057 * loc.tileBits);
			this.shiftB = (short) (c2 >> loc.tileBits * -1043934057);
			this.shiftD = (short) (l0 >> loc.tileBits * -1043934057);
			this.shiftE = (short) (l2 >> loc.tileBits * -1043934057);
			// The three tables start zero-filled and are not written here.
			this.altTable = new short[4];
			this.mainTable = new short[4];
			this.scratch = new short[4];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sw.<init>(" + ')');
		}
	}

	static final void invokeAction(ScriptFrame stack, int dummy) {
		try {
			// Both stack pointers move before any read, so the Location and the six ints all come
			// from the region just popped.
			stack.intStackSize -= 664595266;
			Location loc = (Location) stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
			// Any other mode throws, and the catch below wraps that exception like any other
			// failure.
			if (ItemLookup.sceneRenderer.getModeFlag((byte) -62) != ModeFlag2.ALPHA) {
				throw new RuntimeException();
			}
			((CameraController) ItemLookup.sceneRenderer.getAnimationDirector(636006142)).setMovementBounds(
					loc.toCoords((byte) -34), stack.intStack[stack.intStackSize * -524809437],
					stack.intStack[-524809437 * stack.intStackSize + 1],
					stack.intStack[-524809437 * stack.intStackSize + 2],
					stack.intStack[3 + stack.intStackSize * -524809437],
					stack.intStack[4 + -524809437 * stack.intStackSize],
					stack.intStack[5 + stack.intStackSize * -524809437], (byte) 118);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sw.amb(" + ')');
		}
	}

	/**
	 * Codes matching NONE or TWO read sizeTable and all others stepTable; index & 0x3 wraps into
	 * 0..3, so 5 reads slot 1 and -1 reads slot 3.
	 */
	static int selectTable(int code, int index, byte dummy) {
		try {
			if (code != SlotKind.NONE.code * 1048069175 && code != SlotKind.TWO.code * 1048069175) {
				return SceneLoc.stepTable[index & 0x3];
			} else {
				return SceneLoc.sizeTable[index & 0x3];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sw.bi(" + ')');
		}
	}

	/**
	 * Pops one int into the editable option, then copies the local region and applies settings
	 * before clearing client.preferencesChanged.
	 */
	static final void logoutCleanup(ScriptFrame stack, int dummy) {
		try {
			Display.uiState.setOption(Display.uiState.editableOption,
					stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], -1853156085);
			client.world.copyLocalRegion((byte) 32);
			Widget.applySettings(1256676405);
			client.preferencesChanged = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sw.aop(" + ')');
		}
	}

	static final void pushBuildValue(ScriptFrame stack, byte dummy) {
		try {
			// Pushes one int, the scaled StreamLoader.responseShort, without popping anything.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = StreamLoader.responseShort * -742423035;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sw.ang(" + ')');
		}
	}
}
