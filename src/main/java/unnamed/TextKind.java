package unnamed;

public class TextKind {
	public int index;
	public int paramA;
	public int paramB;
	public int paramC;
	/**
	 * Indices 3 and 5 have no constant, so index values are not contiguous.
	 */
	public static final TextKind TYPE_0 = new TextKind(0, 2, 2, 1);
	/** The one-config-word kind TextResolver tests for (tie: TYPE_0, TYPE_4, TYPE_7 fit; first declared; requested by H6). */
	static final TextKind PLAIN = TYPE_0;
	public static final TextKind TYPE_1 = new TextKind(1, 2, 2, 0);
	static final TextKind TYPE_2 = new TextKind(2, 4, 4, 0);
	static final TextKind TYPE_4 = new TextKind(4, 1, 1, 1);
	public static final TextKind TYPE_6 = new TextKind(6, 0, 4, 2);
	public static final TextKind TYPE_7 = new TextKind(7, 0, 1, 1);
	static final TextKind TYPE_8 = new TextKind(8, 0, 4, 1);
	static final TextKind TYPE_9 = new TextKind(9, 0, 4, 1);
	public static final TextKind TYPE_10 = new TextKind(10, 2, 2, 0);
	public static final TextKind TYPE_11 = new TextKind(11, 0, 1, 2);
	static final TextKind TYPE_12 = new TextKind(12, 0, 1, 0);
	static final TextKind TYPE_13 = new TextKind(13, 0, 1, 0);
	static final TextKind TYPE_14 = new TextKind(14, 0, 4, 1);
	static final TextKind TYPE_15 = new TextKind(15, 0, 1, 0);

	/**
	 * The two kinds whose value is an item id that TextResolver names by the item definition (its LINKED and
	 * LINKED_ALT branches, which do the same): the only kinds written as two bytes by both sides (paramA, paramB =
	 * 2, 2) with no config word (paramC = 0), an item id needing no table.
	 */
	static final TextKind LINKED = TYPE_1;
	static final TextKind LINKED_ALT = TYPE_10;

	/**
	 * The three kinds TextResolver's FORMATTED branch names from the enum given by the first config word (ids[0]),
	 * treating them alike: the only three kinds with identical parameters (paramA, paramB, paramC = 0, 4, 1): a
	 * server-side 4-byte value and one config word. Which is which does not matter to the branch.
	 */
	static final TextKind FORMATTED = TYPE_8;
	static final TextKind FORMATTED_ALT = TYPE_9;
	static final TextKind FORMATTED_OTHER = TYPE_14;

	TextKind(int index, int paramA, int paramB, int paramC) {
		try {
			// Each field stores its argument multiplied by a fixed constant, not the raw value.
			// Readers must apply the matching factor.
			this.index = index * 1727092725;
			this.paramA = paramA * 1201752925;
			this.paramB = paramB * -1612882183;
			this.paramC = paramC * -1271863127;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wj.<init>(" + ')');
		}
	}

	static TextKind[] values() {
		// The array is not in index order: TYPE_2 comes first and TYPE_11 last. A new array is
		// built on every call, so callers may change it without affecting others.
		return new TextKind[] { TYPE_2, TYPE_4, TYPE_0, TYPE_9, TYPE_14, TYPE_1, TYPE_10, TYPE_7, TYPE_12, TYPE_8,
				TYPE_6, TYPE_13, TYPE_15, TYPE_11 };
	}

	/**
	 * Returns the same contents and order as values().
	 */
	static TextKind[] cachedValues() {
		return new TextKind[] { TYPE_2, TYPE_4, TYPE_0, TYPE_9, TYPE_14, TYPE_1, TYPE_10, TYPE_7, TYPE_12, TYPE_8,
				TYPE_6, TYPE_13, TYPE_15, TYPE_11 };

	}

	static TextKind[] valuesArray() {
		return new TextKind[] { TYPE_2, TYPE_4, TYPE_0, TYPE_9, TYPE_14, TYPE_1, TYPE_10, TYPE_7, TYPE_12, TYPE_8,
				TYPE_6, TYPE_13, TYPE_15, TYPE_11 };
	}

	static TextKind[] buildValues() {
		return new TextKind[] { TextKind.TYPE_2, TextKind.TYPE_4, TextKind.TYPE_0, TextKind.TYPE_9, TextKind.TYPE_14,
				TextKind.TYPE_1, TextKind.TYPE_10, TextKind.TYPE_7, TextKind.TYPE_12, TextKind.TYPE_8, TextKind.TYPE_6,
				TextKind.TYPE_13, TextKind.TYPE_15, TextKind.TYPE_11 };
	}

	static final void performLogout(ScriptFrame frame, byte dummy) {
		try {
			// The UI state is applied before the connection is closed and the state is reset. The
			// session flag is cleared last.
			Display.uiState.apply(Display.uiState.current,
					frame.intStack[(frame.intStackSize -= 1542421643) * -524809437],
					-1676626314);
			client.world.copyLocalRegion((byte) 92);
			Widget.resetState(-630386857);
			client.sessionActive = false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wj.aol(" + ')');
		}
	}
	
	static final void processQueues(int dummy) {
		try {
			// Both lists are walked to the end. The scene list passes false and the temporary list
			// passes true to the same spawn handler.
			for (SceneLocation2 location = (SceneLocation2) SceneLocation2.sceneList
					.first(-1317738091); null != location; location = (SceneLocation2) SceneLocation2.sceneList.next((byte) 50)) {
				Display.processPendingSpawn(location, false, 1334819220);
			}
			for (SceneLocation2 location = (SceneLocation2) SceneLocation2.temporaryList.first(
					-1582621785); location != null; location = (SceneLocation2) SceneLocation2.temporaryList
							.next((byte) 55)) {
				Display.processPendingSpawn(location, true, 1188736948);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wj.f(" + ')');
		}
	}

	static final void addStackValues(ScriptFrame frame, int dummy) {
		try {
			frame.intStackSize -= -1210124010;
			// The two adjacent stack entries are read after the size is lowered, and their sum is
			// written back at the new top. An int overflow wraps.
			int first = frame.intStack[-524809437 * frame.intStackSize];
			int second = frame.intStack[frame.intStackSize * -524809437 + 1];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = second + first;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wj.abb(" + ')');
		}
	}

	static final void pushStackZero(ScriptFrame frame, int dummy) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wj.ajs(" + ')');
		}
	}

	static final void executeTrigger(ScriptFrame frame, byte dummy) {
		try {
			// The secondary target is run whenever useSecondary is set, otherwise the primary
			// target.
			TextTags.runWidgetOpcode(
					(frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock).currentFile, frame, -2115489109);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wj.ko(" + ')');
		}
	}

	static final void openSceneAt(ScriptFrame frame, byte dummy) {
		try {
			frame.intStackSize -= -1210124010;
			ColorTable definition = WidgetHandle.getChildWidget(
					frame.intStack[-524809437 * frame.intStackSize], frame.intStack[frame.intStackSize * -524809437 + 1],
					746597250);
			// A pending selection is finished before actor info is read for the chosen widget.
			LoopMode.finishPendingSelection(-1647995607);
			ComponentSettings info = client.getComponentSettings(definition);
			ZoneUpdate.setActiveScene(
					definition, info.getMode(650920367), info.targetParam * 74628433, -1841165207);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "wj.asb(" + ')');
		}
	}
}
