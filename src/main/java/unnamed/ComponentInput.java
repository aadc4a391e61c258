/*
 * Defines an abstract key-input source for an AWT component. Subclasses answer key-state queries
 * such as isDown, isReleased, isPressed and matches, hand out ValueReader objects, and are driven
 * through start, poll, update, reset, clear and stop. The static attachTo, wrap, bind and attach
 * factories all build a ComponentInputImpl for the given component. The other static methods work
 * on a ScriptFrame's int and string stacks, finish a frame by drawing and choosing a cursor, or
 * size a ColorTable from its parent, all through static client and cache state rather than an
 * input instance.
 */
package unnamed;

import java.awt.Component;

public abstract class ComponentInput
{
	/**
	 * Key code constants; each name ends in the number it holds, and only the ones marked public
	 * are visible outside the package.
	 */
	static final int KEY_91 = 91;
	static final int KEY_1 = 1;
	static final int KEY_2 = 2;
	static final int KEY_135 = 135;
	static final int KEY_4 = 4;
	static final int KEY_37 = 37;
	static final int KEY_6 = 6;
	static final int KEY_7 = 7;
	public static final int KEY_81 = 81;
	static final int KEY_9 = 9;
	static final int KEY_49 = 49;
	static final int KEY_11 = 11;
	static final int KEY_12 = 12;
	static final int KEY_143 = 143;
	static final int KEY_17 = 17;
	static final int KEY_18 = 18;
	static final int KEY_19 = 19;
	public static final int KEY_82 = 82;
	static final int KEY_33 = 33;
	static final int KEY_22 = 22;
	static final int KEY_162 = 162;
	static final int KEY_24 = 24;
	static final int KEY_152 = 152;
	static final int KEY_34 = 34;
	static final int KEY_27 = 27;
	static final int KEY_32 = 32;
	public static final int KEY_66 = 66;
	static final int KEY_71 = 71;
	static final int KEY_35 = 35;
	public static final int KEY_101 = 101;
	static final int KEY_138 = 138;
	static final int KEY_38 = 38;
	static final int KEY_8 = 8;
	public static final int KEY_80 = 80;
	static final int KEY_41 = 41;
	static final int KEY_40 = 40;
	static final int KEY_21 = 21;
	static final int KEY_48 = 48;
	static final int KEY_160 = 160;
	static final int KEY_50 = 50;
	static final int KEY_51 = 51;
	static final int KEY_52 = 52;
	static final int KEY_36 = 36;
	static final int KEY_54 = 54;
	static final int KEY_55 = 55;
	static final int KEY_56 = 56;
	static final int KEY_57 = 57;
	static final int KEY_58 = 58;
	static final int KEY_64 = 64;
	static final int KEY_10 = 10;
	static final int KEY_26 = 26;
	static final int KEY_65 = 65;
	static final int KEY_68 = 68;
	static final int KEY_23 = 23;
	static final int KEY_70 = 70;
	static final int KEY_3 = 3;
	static final int KEY_72 = 72;
	static final int KEY_73 = 73;
	static final int KEY_88 = 88;
	static final int KEY_53 = 53;
	public static final int KEY_104 = 104;
	static final int KEY_83 = 83;
	public static final int KEY_84 = 84;
	public static final int KEY_85 = 85;
	public static final int KEY_86 = 86;
	static final int KEY_59 = 59;
	static final int KEY_153 = 153;
	public static final int KEY_28 = 28;
	static final int KEY_87 = 87;
	public static final int KEY_67 = 67;
	static final int KEY_89 = 89;
	static final int KEY_90 = 90;
	static final int KEY_20 = 20;
	public static final int KEY_96 = 96;
	public static final int KEY_97 = 97;
	public static final int KEY_98 = 98;
	static final int KEY_74 = 74;
	static final int KEY_100 = 100;
	static final int KEY_13 = 13;
	public static final int KEY_102 = 102;
	public static final int KEY_103 = 103;
	static final int KEY_42 = 42;
	public static final int KEY_105 = 105;
	static final int KEY_128 = 128;
	static final int KEY_129 = 129;
	static final int KEY_130 = 130;
	static final int KEY_131 = 131;
	static final int KEY_132 = 132;
	static final int KEY_133 = 133;
	static final int KEY_134 = 134;
	static final int KEY_39 = 39;
	static final int KEY_136 = 136;
	static final int KEY_137 = 137;
	static final int KEY_25 = 25;
	static final int KEY_139 = 139;
	static final int KEY_140 = 140;
	static final int KEY_141 = 141;
	static final int KEY_142 = 142;
	public static final int KEY_99 = 99;
	static final int KEY_150 = 150;
	static final int KEY_151 = 151;
	static final int KEY_43 = 43;
	static final int KEY_5 = 5;
	static final int KEY_69 = 69;
	static final int KEY_161 = 161;
	static final int KEY_16 = 16;

	/**
	 * Schedules a new ActionRecorder through ScriptHelper only when
	 * BaseBuffer.startBackgroundThread reports true; a RuntimeException from either call is
	 * rethrown as whatever ErrorReporter.wrap returns for it with a short tag.
	 */
	public static void runStartup(int dummy)
	{
		try
		{
			if(BaseBuffer.startBackgroundThread(613877293))
			{
				ScriptHelper.schedule(new ActionRecorder(), 915166233);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ti.z(" + ')');
		}
	}

	public abstract ValueReader firstReader();

	public abstract void start();

	public abstract ValueReader nextReader();

	public abstract ValueReader lastReader();

	public abstract ValueReader currentReader();

	public abstract void reset();

	public abstract ValueReader readerAt(int index);

	public abstract boolean isDown(int key);

	/**
	 * Each call builds a new ComponentInputImpl, so calling this or wrap, bind or attach twice on
	 * one component gives two separate objects rather than a shared one.
	 */
	public static ComponentInput attachTo(Component component)
	{
		return new ComponentInputImpl(component);
	}

	/**
	 * Package-private, so only classes in this package can extend ComponentInput.
	 */
	ComponentInput() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ti.<init>(" + ')');
		}
	}

	public abstract void update(int dummy);

	public abstract boolean isReleased(int key);

	public abstract void stop();

	public abstract boolean matches(int key, int dummy);

	/** matches under the name the camera and modifier tests call: the key is held down. */
	public boolean isPressed(int key, int dummy) {
		return matches(key, dummy);
	}

	/**
	 * Separate from the two-argument isPressed above, which goes to matches instead; a subclass
	 * may answer the two forms differently.
	 */
	public abstract boolean isPressed(int key);

	public static ComponentInput wrap(Component component)
	{
		return new ComponentInputImpl(component);
	}

	public static ComponentInput bind(Component component)
	{
		return new ComponentInputImpl(component);
	}

	public static ComponentInput attach(Component component)
	{
		return new ComponentInputImpl(component);
	}

	public abstract void poll(byte dummy);

	public abstract void clear();

	/** clear in the dummy-taking form the event queue callers use. */
	public void clear(byte dummy) {
		clear();
	}

	/**
	 * Reads a config id from the int stack, looks its ConfigDefinition up in
	 * TextRenderer.sharedCache and writes back the length of dependencyIds, or 0 when that array
	 * is null; three dependency ids yield 3.
	 */
	static void getArrayLength(ScriptFrame frame, byte dummy)
	{
		try
		{
			// A null definition fails on the next line with a NullPointerException, which the
			// catch rethrows through ErrorReporter.wrap.
			ConfigDefinition definition = (ConfigDefinition) TextRenderer.sharedCache.get(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -582743969);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = null == definition.dependencyIds ? 0 : definition.dependencyIds.length;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ti.w(" + ')');
		}
	}

	/**
	 * Reads an id from the int stack; its top 16 bits pick the ColorTable.sections entry, so id
	 * 327683 (0x50003) selects section 5, and the arithmetic shift sends a negative id to a
	 * negative index.
	 */
	static final void callScriptOp(ScriptFrame frame, int dummy)
	{
		try
		{
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ColorTable button = BitMask.findCachedDefinition(id, -1474274594);
			ConfigUpdate.setNamedValue(button, ColorTable.sections[id >> 16], frame, -1122670334);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ti.ga(" + ')');
		}
	}

	/**
	 * Reads an index from the int stack and stores frame.script.values at that index into the
	 * string stack; an index outside values throws ArrayIndexOutOfBoundsException, rethrown by the
	 * catch.
	 */
	static final void loadArrayElement(ScriptFrame frame, byte dummy)
	{
		try
		{
			int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = frame.script.values[index];
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ti.aae(" + ')');
		}
	}

	/**
	 * Takes a string from the string stack, drops its last character when
	 * ScriptLookup.readIntArrayIfY returns non-null for it, parses the rest into table.handler and
	 * sets dataReady only after handler is assigned.
	 */
	static final void setTrimmedString(ColorTable table, ScriptContext context, ScriptFrame frame, int dummy)
	{
		try
		{
			String text = (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];

			if(null != ScriptLookup.readIntArrayIfY(text, frame, 212298313))
			{
				// "abcd" becomes "abc"; an empty string would call substring(0, -1), which throws
				// StringIndexOutOfBoundsException.
				text = text.substring(0, text.length() - 1);
			}

			table.handler = StringUtil.parseHandler(text, frame, (byte) -34);
			table.dataReady = true;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ti.mw(" + ')');
		}
	}

	/**
	 * Same reading of the id and its section as callScriptOp, but the ColorTable goes to
	 * ExceptionWrapper2.updateWidgetState instead.
	 */
	static final void callScriptOpAlt(ScriptFrame frame, int dummy)
	{
		try
		{
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ColorTable button = BitMask.findCachedDefinition(id, -723891044);
			ExceptionWrapper2.updateWidgetState(button, ColorTable.sections[id >> 16], frame, 1781103164);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ti.cr(" + ')');
		}
	}

	/**
	 * Ends a frame: prepares Screen.main for client.cycle, moves dirty flags into savedFlags,
	 * presents and draws the screen, then applies a cursor and zeroes frameTicks.
	 */
	static final void resetFrameState(int dummy)
	{
		try
		{
			ConfigDefinition2.prepare(Screen.main, client.cycle);
			if(-1 != client.pendingRegion * 1163530439)
				PingWorker.triggerIfReady(1163530439 * client.pendingRegion, 889891839);

			// Copies and clears only the first dirtyCount entries; this must run before dirtyCount
			// is zeroed below, or the loop would see a count of 0 and keep the old flags.
			for(int index = 0; index < client.dirtyCount * -1961049217; index++)
			{
				client.savedFlags[index] = client.dirtyFlags[index];
				client.dirtyFlags[index] = false;
			}

			client.currentInterface = -230810425 * client.cycle;

			if(1163530439 * client.pendingRegion != -1)
			{
				client.dirtyCount = 0;
				InterfaceState.reset(645866868);
			}

			Screen.main.present();
			Rect.draw(Screen.main, -24309832);
			// The cursor falls through three sources, the hit-test index, then selectionFlags,
			// then hoverMode, each tried only while the result is still -1; if all give -1,
			// applyCursor receives -1.
			int cursorId = ModeState.hitTestIndex(-1455040274);

			if(-1 == cursorId)
				cursorId = client.selectionFlags * 432281521;

			if(cursorId == -1)
				cursorId = client.hoverMode * -183221451;

			Widget.applyCursor(cursorId, 1542421643);
			client.frameTicks = 0;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ti.hj(" + ')');
		}
	}

	/**
	 * Uses the parent's width and height, or the screen fields when client.findParent returns
	 * null, and runs ModelContainer.resize before LabelRenderer.computeLayout with the same two
	 * values.
	 */
	public static void updateView(ScriptContext context, ColorTable table, byte dummy)
	{
		try
		{
			ColorTable parent = client.findParent(table);
			int width;
			int height;

			if(null == parent)
			{
				width = 893721729 * ScreenSettings.pingStatus;
				height = 599347441 * client.clientHeight;
			}
			else
			{
				width = 471256771 * parent.width;
				height = parent.height * -1015179909;
			}

			ModelContainer.resize(table, width, height, false, 888345513);
			LabelRenderer.computeLayout(table, width, height, (byte) 110);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ti.kb(" + ')');
		}
	}

	/**
	 * Reads an id from the int stack, fetches the ObjectDefinition2 from
	 * BoostableStat.definitionCache and writes its ambientBrightness back to the int stack; a null
	 * entry fails with NullPointerException, rethrown by the catch.
	 */
	static final void readItemCount(ScriptFrame frame, int dummy)
	{
		try
		{
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ObjectDefinition2 entry = (ObjectDefinition2) BoostableStat.definitionCache.get(id, -393526301);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = entry.ambientBrightness * 1110647659;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "ti.aee(" + ')');
		}
	}
}
