/*
 * Reads a slot, group, flags and id. The constructor asks StackOpcodes.fallbackProvider for a
 * MoveController built from them and sets it idle when one comes back. update, draw and release
 * request a move on that controller when it exists. reset, onTick, onFocus, onDetach and onAttach
 * each advance it by 50, release it to the provider and clear the field. So the controller is torn
 * down at most once, and later move requests do nothing.
 */
package unnamed;

public class WidgetTask extends Component2 {
	final int widgetSlot;
	final int widgetGroup;
	final int widgetFlags;
	final int widgetId;
	MoveController widgetHandle;

	WidgetTask(ByteReader bytereader) {
		super(bytereader);
		try {
			widgetSlot = bytereader.readUnsignedShort(1780791789) * -2090942993;
			// Group, flags and id come as signed shorts, after the unsigned slot.
			widgetGroup = bytereader.readShort((short) -14739) * -863172527;
			widgetFlags = bytereader.readShort((short) -4298) * -1297606147;
			widgetId = bytereader.readShort((short) -14058) * 247376851;
			widgetHandle = StackOpcodes.fallbackProvider.createEntity(EventSources.defaultSource, this, widgetSlot * 1619661071, widgetId * 1617683547, widgetGroup * -661045071, Opcode.NONE_TYPE.getKeyFor(-2086010349), RenderMode.NONE, 0.0F, 0.0F, null, 0, widgetFlags * -548435115, false,
					-1427835358);
			// The provider can return null; every later use checks the field before touching it.
			if (widgetHandle != null)
				widgetHandle.trySetIdle(361047209);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aei.<init>(" + ')');
		}
	}

	@Override
	void reset() {
		if (null != widgetHandle) {
			// The controller is advanced before it is released. Nulling the field afterwards makes
			// a second teardown call skip it.
			widgetHandle.advance(50, 2089355650);
			StackOpcodes.fallbackProvider.releaseController(widgetHandle, (byte) 48);
			widgetHandle = null;
		}
	}

	@Override
	void onTick(byte i) {
		try {
			if (null != widgetHandle) {
				widgetHandle.advance(50, 2089355650);
				StackOpcodes.fallbackProvider.releaseController(widgetHandle, (byte) 18);
				widgetHandle = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aei.t(" + ')');
		}
	}

	@Override
	public void update() {
		if (widgetHandle != null)
			widgetHandle.requestMove((byte) 26);
	}

	@Override
	public void draw(byte i) {
		try {
			if (widgetHandle != null)
				widgetHandle.requestMove((byte) 68);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aei.i(" + ')');
		}
	}

	@Override
	void onFocus() {
		if (null != widgetHandle) {
			widgetHandle.advance(50, 2089355650);
			StackOpcodes.fallbackProvider.releaseController(widgetHandle, (byte) 13);
			widgetHandle = null;
		}
	}

	@Override
	void onDetach() {
		if (null != widgetHandle) {
			widgetHandle.advance(50, 2089355650);
			StackOpcodes.fallbackProvider.releaseController(widgetHandle, (byte) -72);
			widgetHandle = null;
		}
	}

	@Override
	public void release() {
		if (widgetHandle != null)
			widgetHandle.requestMove((byte) 102);
	}

	@Override
	void onAttach() {
		if (null != widgetHandle) {
			widgetHandle.advance(50, 2089355650);
			StackOpcodes.fallbackProvider.releaseController(widgetHandle, (byte) 64);
			widgetHandle = null;
		}
	}

	public static void flushWidgets(byte i) {
		try {
			// Acts only when the current entry's world index is not -1, passing that index and the
			// entry's host on to setTitleInfo.
			if (623455701 * ConfigHolder.currentEntry.worldIndex != -1)
				ItemListener.setTitleInfo(ConfigHolder.currentEntry.worldIndex * 623455701, ConfigHolder.currentEntry.host, -1653498137);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aei.f(" + ')');
		}
	}
}
