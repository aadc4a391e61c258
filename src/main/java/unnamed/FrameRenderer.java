// The frame ChannelState.renderFrame draws the interface into: the same frame as Screen.main (its twin ComponentInput.resetFrameState).
package unnamed;

/**
 * ChannelState.renderFrame (qy) is the twin of ComponentInput.resetFrameState (ti.hj); where the
 * twin names Screen.main, it names renderBuffer: one frame under both names.
 */
public class FrameRenderer {

	/** The interface frame (Screen.main). */
	static final Screen renderBuffer = Screen.main;
}
