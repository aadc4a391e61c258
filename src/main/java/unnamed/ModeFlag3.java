/*
 * Provides four shared instances that are compared by identity and carry no state, plus static
 * helpers. drawQuad forwards to the backend's block renderer when a backend exists. Two script ops
 * store a 0 or 1 result on the int stack. encodeChar maps a character to an integer index.
 */
package unnamed;

public class ModeFlag3 {
	static final ModeFlag3 NONE = new ModeFlag3();
	public static final ModeFlag3 AWAITING_FILES = new ModeFlag3();
	public static final ModeFlag3 AWAITING_OBJECTS = new ModeFlag3();
	static final ModeFlag3 COMPLETE = new ModeFlag3();

	ModeFlag3() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qp.<init>(" + ')');
		}
	}

	public static void drawQuad(int x, int y, float depth, ColorSource color, int unused) {
		try {
			// With no backend set, nothing is drawn and no error is raised.
			if (Lookup.backend != null) {
				Lookup.backend.getBlock(487055337).renderAt(x, y, depth, color, -819248619);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qp.f(" + ')');
		}
	}

	static final void opCheckFriend(ScriptFrame ctx, int unused) {
		try {
			boolean result = false;
			int friendIndex = ctx.intStack[(ctx.intStackSize -= 1542421643) * -524809437];
			String name = (String)ctx.stringStack[(ctx.objSp -= -1703722911) * 201286561];
			// The match is tried only while the scaled client.gameState equals 19 and OpSequence
			// is not busy; otherwise false is stored as 0.
			if (-1805158297 * client.gameState == 19 && !OpSequence.isBusy(2009193880)) {
				result = ItemListener.matches(friendIndex, name, 71923554);
			}

			ctx.intStack[(ctx.intStackSize += 1542421643) * -524809437 - 1] = result?1:0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qp.arq(" + ')');
		}
	}

	static int encodeChar(char c, Archive archive, int unused) {
		try {
			// The index is the char code times 16, plus 1 for upper or title case after lowering.
			// For example, 'A' (65) lowers to 'a' (97) and gives 1553, while 'a' gives 1552.
			int index = c << 4;
			if (Character.isUpperCase(c) || Character.isTitleCase(c)) {
				c = Character.toLowerCase(c);
				index = (c << 4) + 1;
			}

			// Under Archive.SPANISH, char 241 overrides to 1762 whatever the case step produced.
			if (c == 241 && archive == Archive.SPANISH) {
				index = 1762;
			}

			return index;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qp.j(" + ')');
		}
	}

	static final void opHasSelection(ScriptFrame ctx, byte unused) {
		try {
			// Stores 1 only when the manager has a target and that target is active.
			ctx.intStack[(ctx.intStackSize += 1542421643) * -524809437 - 1] = GameHolder.manager.target != null && GameHolder.manager.target.active?1:0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qp.wn(" + ')');
		}
	}
}
