/*
 * Draws one line of loading-screen text, placed by a LabelContext with a font built from two
 * buffers, and reports whether those buffers hold data for the context's slot. Callers check
 * readiness with isAvailable, isLoaded or isReady, build the drawer with one of the four load
 * methods, then draw with refreshLabel, drawLabelAt or showLabel; drawing before a load leaves job
 * null. The text comes from GameLoader.renderThread according to context.state, and a stall timer
 * kept in lastTime and lastCount appends an id when progress stops moving.
 */
package unnamed;

public class OverlayLabel
implements OverlayView {

	final Buffer		primaryOp;
	final LabelContext	context;
	final Buffer		secondaryOp;
	/**
	 * Text drawer built by the load methods and reused by every draw; each load replaces it.
	 */
	WidgetDrawer					job;
	/**
	 * Together with lastCount, this holds in multiplied form when the progress value last changed
	 * and what that value was; only the draw methods update them.
	 */
	long				lastTime;
	int					lastCount;

	@Override
	public void refreshLabel(boolean dummy) {
		// The layout resolves against the current canvas size and the context's base offset is
		// added, so the label follows canvas resizes on each draw.
		int x = this.context.xLayout.resolve(0, client.canvasWidth * 1632716343, -1677435385) + 1680445853 * this.context.xBase;
		int y = this.context.yLayout.resolve(0, -1802872799 * client.canvasHeight, -131988744) + this.context.yBase * 1438850887;
		String string;

		// State 0 shows the URL, state 1 the progress as a percentage such as "42%", and state 2
		// the title; any other state draws an empty string.
		switch (1132470031 * this.context.state) {
		case 0:
			string = GameLoader.renderThread.getUrlAt((short) -11037);
			break;

		case 1:
			string = "" + GameLoader.renderThread.getProgressAt(-1737280180) + "%";
			break;

		case 2:
			string = GameLoader.renderThread.getTitleAt(-584885824);
			break;

		default:
			string = "";
		}

		int percent = GameLoader.renderThread.getProgressAt(-1631934758);
		// The timer restarts when the stored time reads negative, progress is 0, or progress
		// differs from the last value seen, so it measures how long progress has held one non-zero
		// value.
		if (lastTime * -6776681395479468307L < 0L || percent == 0 || lastCount * -259272535 != percent) {
			lastTime = client.currentTime(-819327823) * -6820510584323201307L;
			lastCount = 468571033 * percent;
		}

		// After more than 10000 units of client.currentTime at one progress value, states other
		// than 1 get the id from getMeta appended. For example, progress at 40 from time 0 to
		// 10001 adds " (id)", and a move to 41 restarts the count. The percentage state never gets
		// the suffix.
		if (1 != this.context.state * 1132470031
				&& client.currentTime(-262303154) - -6776681395479468307L * lastTime > 10000L)
			string = string + " (" + GameLoader.renderThread.getMeta(-1129993792).id * -4105817 + ")";

		job.draw(string, x, y, this.context.colour * -995027189, -1, (short) 255);
	}

	@Override
	public void loadRequest() {
		// The font comes from secondaryOp and the frames from primaryOp, both at the same slot;
		// loadRequest, requestLoad, startLoad and reloadData all do this same build.
		BitmapFont store = ModelFactory2.create(secondaryOp, context.slotId * -1823592761, 1916076659);
		job = client.renderer.createTextDrawer(store, ModelKeys.loadFramesByIndex(primaryOp, -1823592761 * context.slotId), true);
	}

	@Override
	public boolean isAvailable(int dummy) {
		try {
			boolean available = true;
			// Both hasData calls run even when the first has already failed. The result is true
			// only when both buffers hold data for the slot; isLoaded and isReady use the same
			// test.
			if (!primaryOp.hasData(context.slotId * -1823592761, (byte) 56))
				available = false;
			if (!secondaryOp.hasData(context.slotId * -1823592761, (byte) -37))
				available = false;
			return available;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jo.t(" + ')');
		}
	}

	@Override
	public void drawLabelAt(boolean dummy, int dummy2) {
		// Uses the same text, timer and draw as refreshLabel; of the three draw methods, only this
		// one and none of the others wraps a RuntimeException through ExceptionWrapper.
		try {
			int x = context.xLayout.resolve(0, client.canvasWidth * 1632716343, -1005633907) + 1680445853 * context.xBase;
			int y = context.yLayout.resolve(0, -1802872799 * client.canvasHeight, -2013498661) + context.yBase * 1438850887;
			String string;
			switch (1132470031 * context.state) {
			case 0:
				string = GameLoader.renderThread.getUrlAt((short) 8730);
				break;
			case 1:
				string = "" + GameLoader.renderThread.getProgressAt(-2119332386) + "%";
				break;
			case 2:
				string = GameLoader.renderThread.getTitleAt(-2065049596);
				break;
			default:
				string = "";
				break;
			}
			int percent = GameLoader.renderThread.getProgressAt(-1804084883);
			if (lastTime * -6776681395479468307L < 0L || percent == 0 || lastCount * -259272535 != percent) {
				lastTime = client.currentTime(772922650) * -6820510584323201307L;
				lastCount = 468571033 * percent;
			}
			if (1 != context.state * 1132470031 && ((client.currentTime(1003739894) - -6776681395479468307L * lastTime) > 10000L))
				string = string + " (" + GameLoader.renderThread.getMeta(406827335).id * -4105817 + ")";
			job.draw(string, x, y, context.colour * -995027189, -1, (short) 255);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jo.i(" + ')');
		}
	}

	@Override
	public void showLabel(boolean dummy) {
		int x = this.context.xLayout.resolve(0, client.canvasWidth * 1632716343, -3771868) + 1680445853 * this.context.xBase;
		int y = this.context.yLayout.resolve(0, -1802872799 * client.canvasHeight, -182243055) + this.context.yBase * 1438850887;
		String string;

		switch (1132470031 * this.context.state) {
		case 0:
			string = GameLoader.renderThread.getUrlAt((short) 4810);
			break;

		case 1:
			string = "" + GameLoader.renderThread.getProgressAt(-1637897144) + "%";
			break;

		case 2:
			string = GameLoader.renderThread.getTitleAt(-966894468);
			break;

		default:
			string = "";
			break;
		}

		int percent = GameLoader.renderThread.getProgressAt(-1465236691);
		if (lastTime * -6776681395479468307L < 0L || percent == 0 || lastCount * -259272535 != percent) {
			lastTime = client.currentTime(759775914) * -6820510584323201307L;
			lastCount = 468571033 * percent;
		}

		if (1 != this.context.state * 1132470031 && client.currentTime(196910740) - -6776681395479468307L * lastTime > 10000L)
			string = string + " (" + GameLoader.renderThread.getMeta(-704306419).id * -4105817 + ")";

		job.draw(string, x, y, this.context.colour * -995027189, -1, (short) 255);
	}

	OverlayLabel(Buffer primaryOp, Buffer secondaryOp, LabelContext context) {
		try {
			// lastTime starts at a fixed constant, and the checks in the first draw decide whether
			// the timer restarts at once.
			lastTime = 6820510584323201307L;
			this.primaryOp = primaryOp;
			this.secondaryOp = secondaryOp;
			this.context = context;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jo.<init>(" + ')');
		}
	}

	@Override
	public void requestLoad() {
		BitmapFont ds = ModelFactory2.create(secondaryOp, context.slotId * -1823592761, -141308919);
		job = client.renderer.createTextDrawer(ds, ModelKeys.loadFramesByIndex(primaryOp, -1823592761 * context.slotId), true);
	}

	@Override
	public void startLoad() {
		BitmapFont ds = ModelFactory2.create(secondaryOp, context.slotId * -1823592761, -1009032557);
		job = client.renderer.createTextDrawer(ds, ModelKeys.loadFramesByIndex(primaryOp, -1823592761 * context.slotId), true);
	}

	@Override
	public void reloadData(byte dummy) {
		try {
			BitmapFont ds = ModelFactory2.create(secondaryOp, context.slotId * -1823592761, 644474675);
			job = client.renderer.createTextDrawer(ds, ModelKeys.loadFramesByIndex(primaryOp, -1823592761 * context.slotId), true);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jo.z(" + ')');
		}
	}

	@Override
	public boolean isLoaded() {
		boolean flag = true;
		if (!primaryOp.hasData(context.slotId * -1823592761, (byte) 29))
			flag = false;
		if (!secondaryOp.hasData(context.slotId * -1823592761, (byte) 21))
			flag = false;
		return flag;
	}

	@Override
	public boolean isReady() {
		boolean flag = true;
		if (!primaryOp.hasData(context.slotId * -1823592761, (byte) -90))
			flag = false;
		if (!secondaryOp.hasData(context.slotId * -1823592761, (byte) -44))
			flag = false;
		return flag;
	}

	public static void resetCounters(byte dummy) {
		try {
			IntFormat.formatA = 0;
			IntFormat.formatB = 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jo.i(" + ')');
		}
	}

	static final void pushAuValue(ScriptFrame stack, byte dummy) {
		try {
			ComponentSlot activeBlock = (stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock);
			ColorTable color = activeBlock.currentFile;
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = color.width * 471256771;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jo.pa(" + ')');
		}
	}

	static final void pushPlayerFlag(ScriptFrame stack, byte dummy) {
		try {
			int playerIndex = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			// The friend's value is pushed only when listState is 2 and the index is below
			// friendCount; otherwise 0 is pushed, so exactly one value replaces the popped index.
			if (-1951385619 * client.listState == 2 && playerIndex < 1066744367 * client.friendCount) {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.friends[playerIndex].gameVersion * 2039432419;
			} else
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jo.xx(" + ')');
		}
	}

	static final void pushItemSlot(ScriptFrame stack, int dummy) {
		try {
			int itemId = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			ObjectDefinition2 def = (ObjectDefinition2) BoostableStat.definitionCache.get(itemId, -1069802882);
			int slotIndex;
			// hasBlend is tested first, so a definition with both flags uses its own
			// containingColor; only definitions with neither flag fall back to
			// sharedStyle.heightScale.
			if (def.hasBlend)
				slotIndex = -1464957227 * def.containingColor;
			else if (def.hasInteraction)
				slotIndex = FillBuffer.sharedStyle.widthScale * 365677833;
			else
				slotIndex = FillBuffer.sharedStyle.heightScale * 1171842307;
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = slotIndex;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jo.aep(" + ')');
		}
	}

	static final void dispatchEvent(ScriptFrame stack, int dummy) {
		try {
			int value = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			client.setGameState(value, (byte) 22);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jo.ain(" + ')');
		}
	}

	static void setViewport(int x, int y, int dummy) {
		try {
			GameMode.viewportX = x * 553655991;
			GameMode.viewportY = y * 200171671;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jo.av(" + ')');
		}
	}

	static boolean tryLaunch(byte dummy) {
		try {
			// The inner catch takes every Exception, RuntimeExceptions included, so a failed build
			// or execute returns false instead of being wrapped; only an Error escapes.
			try {
				RequestBuilder build = new RequestBuilder();
				ScriptOps.execute(build.build(ViewSize.defaultSize, -1642759529), -69762593);
				return true;
			} catch (Exception exception) {
				return false;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jo.j(" + ')');
		}
	}

	/** Sets the viewport origin (thin alias of setViewport, as Opcode calls it). */
	static void setOrigin(int x, int y, int dummy) {
		setViewport(x, y, dummy);
	}
}
