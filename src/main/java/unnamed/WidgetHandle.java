/*
 * Pairs a stored value with a scaled slot index, and offers three static script helpers. One pops
 * a widget id and forwards the widget and its section to SpanTracker. One resolves a widget or one
 * of its children by id. One puts several SessionManager and related static fields back to their
 * starting values.
 */
package unnamed;

public final class WidgetHandle {
	public static String defaultLabel;
	final Object value;
	int index;
	public static String defaultTitle;

	WidgetHandle(Object value, int slot) {
		try {
			this.value = value;
			this.index = slot * -912674419;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mm.<init>(" + ')');
		}
	}

	static final void executeIntOp(ScriptFrame frame, int unused) {
		try {
			int widgetId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ColorTable widget = BitMask.findCachedDefinition(widgetId, 1857215818);
			SpanTracker.updateSpanBinding(widget, ColorTable.sections[widgetId >> 16], frame, -1184308073);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mm.dd(" + ')');
		}
	}

	/**
	 * Same as getChildWidget (the name SceneRegion calls it by).
	 */
	public static ColorTable getComponent(int widgetId, int childIndex, int unused) {
		return getChildWidget(widgetId, childIndex, unused);
	}

	/**
	 * A childIndex of -1 means the widget itself, returned even when the lookup found none. Any
	 * other index yields null when the widget is missing, has no childSections, or the index is
	 * past the end. A negative index other than -1 throws and is rethrown wrapped.
	 */
	public static ColorTable getChildWidget(int widgetId, int childIndex, int unused) {
		try {
			ColorTable widget = BitMask.findCachedDefinition(widgetId, 765330128);
			if (-1 == childIndex) {
				return widget;
			} else if (null == widget || widget.childSections == null || childIndex >= widget.childSections.length) {
				return null;
			}

			return widget.childSections[childIndex];
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mm.j(" + ')');
		}
	}

	static void resetDefaults(int unused) {
		try {
			SessionManager.loginStep = StateSwitch.IDLE;
			StateFlag.sharedLoader = NetTask.defaultLoader;
			Tier.cacheHolder = EnumCode.CODE_MINUS_2;
			SessionManager.mapDefinition = MapDefinition.DEFAULT;
			SessionManager.authStage = AuthStage.NONE;
			SessionManager.pendingResult = ResultDefaults.initialResult;
			SessionManager.statusMessage = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mm.i(" + ')');
		}
	}
}
