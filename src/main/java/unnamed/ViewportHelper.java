// The redraw-flag reset ChannelState.renderFrame runs when a root interface is set: InterfaceState.reset, as its twin ComponentInput.resetFrameState calls it.
package unnamed;

public class ViewportHelper {

	/** Clears the component redraw flags (InterfaceState.reset). */
	static void clearFlags(int dummy) {
		// Hands the dummy on unchanged.
		InterfaceState.reset(dummy);
	}
}
