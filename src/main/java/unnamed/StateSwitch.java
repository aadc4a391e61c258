/*
 * Two-state constant type whose constructor stores nothing, with two handlers: one resets a
 * widget's lock and visibility, and the other opens a path built from the frame's stacks.
 */
package unnamed;

public class StateSwitch {

	static final StateSwitch IDLE = new StateSwitch(0);

	static final StateSwitch ACTIVE = new StateSwitch(1);

	static int counter;

	StateSwitch(int id) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "is.<init>(" + ')');
		}
	}

	static final void resetInterface(ColorTable widget, ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			// lockState is cleared before markVisible, so the widget passed on is already
			// unlocked.
			widget.lockState = false;
			TaskWrapper.markVisible(widget, (byte)125);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "is.ex(" + ')');
		}
	}

	static final void launchUrl(ScriptFrame frame, byte dummy) {
        try {
            // In full screen with a frame present, the window mode is reset first, before the path
            // is opened.
            if (client.fullscreen && null != AbstractClientWindow.frame) {
                PlayerSync.resetConnection(Display.uiState.windowSettings.getWindowMode((byte)59), -1, -1, false, (byte)-26);
            }
            frame.objSp -= -1703722911;
            String path = (String) frame.stringStack[frame.objSp * 201286561];
            frame.intStackSize -= 1542421643;
            // Only an exact 1 selects a new window; 0 or any other value does not. The path is
            // appended to the host prefix before launch.
            boolean newWindow = frame.intStack[frame.intStackSize * -524809437] == 1;
            ResourceLoader2.launch(BufferedInputPump.getHostPrefix((byte) 81) + path, newWindow, client.defaultWorld, -1098909816);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "is.ajz(" + ')');
        }
    }
}
