/*
 * Overlay with nothing to load: its readiness checks all return true and its load methods are
 * empty. Each of its three draw methods, when passed true, fills a blended rectangle from the
 * origin. The rectangle's width comes from ScreenSettings.pingStatus, its height from
 * client.clientHeight, and its color from the StackOpcodes value given at construction. The static
 * helpers are script operations on a ScriptFrame: a conditional branch, an int-to-string
 * conversion, and a call that unpacks a coordinate for ScreenSettings.notifyMapChange.
 */
package unnamed;

public class SceneRefresher implements OverlayView {
	final StackOpcodes clientContext;
	public static int frameCounter;
	@Override
	public boolean isLoaded() {
		return true;
	}
	@Override
	public void startLoad() {
	}
	@Override
	public void drawLabelAt(boolean bool, int x) {
		try {
			if (bool) {
				// The color is read from clientContext on every call, so a change to its value
				// shows on the next draw without rebuilding this object.
				client.renderer.fillRectangleBlended(0, 0, 893721729 * ScreenSettings.pingStatus, client.clientHeight * 599347441, 528042761 * clientContext.value, 0);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jv.i(" + ')');
		}
	}
	@Override
	public boolean isAvailable(int x) {
		try {
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jv.t(" + ')');
		}
	}
	@Override
	public void showLabel(boolean bool) {
		if (bool) {
			client.renderer.fillRectangleBlended(0, 0, 893721729 * ScreenSettings.pingStatus, client.clientHeight * 599347441, 528042761 * clientContext.value, 0);
		}
	}
	SceneRefresher(StackOpcodes context) {
		try {
			clientContext = context;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jv.<init>(" + ')');
		}
	}
	@Override
	public void reloadData(byte dummy) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jv.z(" + ')');
		}
	}
	@Override
	public void refreshLabel(boolean bool) {
        if (bool) {
            client.renderer.fillRectangleBlended(0, 0, 893721729 * ScreenSettings.pingStatus, client.clientHeight * 599347441, 528042761 * clientContext.value, 0);
        }
	}
	@Override
	public void requestLoad() {
	}
	@Override
	public void loadRequest() {
	}
	@Override
	public boolean isReady() {
		return true;
	}
	static final void branchGreater(ScriptFrame frame, int dummy) {
		try {
			// Two ints are read from consecutive slots at the adjusted intStackSize. The jump
			// happens only when the lower slot is strictly greater, so equal values fall through.
			frame.intStackSize -= -1210124010;
			int nativeInt = frame.intStack[frame.intStackSize * -524809437];
			int nativeInt2 = frame.intStack[frame.intStackSize * -524809437 + 1];
			if (nativeInt > nativeInt2) {
				// The offset is read from intOperands at the current pc and added to pc, so the
				// branch target is relative to this instruction.
				frame.pc += frame.intOperands[frame.pc * 2062372493] * -227138491;
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jv.at(" + ')');
		}
	}
	static final void pushIntAsString(ScriptFrame frame, int dummy) {
		try {
			int intval = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Integer.toString gives plain decimal with a leading minus for negatives; for
			// example, -42 becomes "-42".
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = Integer.toString(intval);
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jv.acl(" + ')');
		}
	}
	static final void drawInterfaceFromStack(ScriptFrame frame, byte dummy) {
		try {
			frame.intStackSize -= -1210124010;
			int pos = frame.intStack[-524809437 * frame.intStackSize];
			int xyConcat = frame.intStack[frame.intStackSize * -524809437 + 1];
			// The packed word holds x in bits 14 to 27 and y in bits 0 to 13, each masked to 14
			// bits (16383). For example, (100 << 14) | 200 = 1638600 unpacks to x 100 and y 200,
			// and any bits above 27 are dropped.
			int xSpaceConcat = xyConcat >> 14 & 16383;
			int ySpaceConcat = xyConcat & 16383;
			ScreenSettings.notifyMapChange(pos, xSpaceConcat, ySpaceConcat, false, 478504987);
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jv.ahe(" + ')');
		}
	}
}
