// One int value a script frame holds for the active frame (ScriptFrame.activeFrame); ModelCache4 pushes it.
package unnamed;

/**
 * A mutable holder: whoever keeps this object sees later changes to value.
 */
public class FrameValue {

	/** The value (plain, not scaled). */
	int value;
}
