// The position of a script frame's local object (ScriptFrame.localObject); ObjectUtil pushes its x.
package unnamed;

/**
 * Only x is kept, stored plain with no scaling factor.
 */
public class ObjectPosition {

	/** The x coordinate (plain, not scaled). */
	int x;
}
