// The holder of the status icon a persistent menu entry shows after its label (ScreenFader measures it; LabelRenderer draws it as SessionManager.markerSprite).
package unnamed;

/**
 * No instance state: callers read and write statusIcon directly.
 */
public class FrameProfiler {

	/** The status icon (nothing in the tree loads it: null until then). */
	static Sprite statusIcon;
}
