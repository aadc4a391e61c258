package unnamed;

import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;

/**
 * The full-screen display helper (ConfigDecoder.lookup) on an AWT screen device: the device's display modes,
 * four ints each, for DisplayManager.getDisplayModes and the scripts, and the full-screen frame in one of them.
 * client.init makes it when the screen supports full screen, which is what client.fullscreen tells (window mode 3).
 */
public class FullScreenModes implements IntArrayProvider {

	/** The screen the modes are listed for and the frame goes full screen on. */
	final GraphicsDevice device;

	FullScreenModes(GraphicsDevice device) {
		this.device = device;
	}

	@Override
	public int[] getValues(int dummy) {
		DisplayMode[] modes = this.device.getDisplayModes();
		// Four ints per mode. For example, 3 modes give 12 ints: width, height, refresh, depth for
		// each.
		int[] values = new int[modes.length * 4];
		for (int i = 0; i < modes.length; i++) {
			values[i * 4] = modes[i].getWidth();
			values[i * 4 + 1] = modes[i].getHeight();
			values[i * 4 + 2] = modes[i].getRefreshRate(); // 0: unknown
			values[i * 4 + 3] = modes[i].getBitDepth(); // -1: several
		}
		return values;
	}

	@Override
	public void configure(Frame frame, int width, int height, int refreshRate, int bits, int dummy) {
		// Full-screen exclusive mode must be entered first. isDisplayChangeSupported is false
		// outside it, and the mode change would then be skipped.
		this.device.setFullScreenWindow(frame);
		if (this.device.isDisplayChangeSupported()) {
			// DisplayMode takes bit depth before refresh rate, the reverse of this method's
			// parameters.
			this.device.setDisplayMode(new DisplayMode(width, height, bits, refreshRate));
		}
	}

	@Override
	public void close(int dummy) {
		// Passing null ends full-screen mode on the device.
		this.device.setFullScreenWindow(null);
	}
}
