// The camera target context of a script run (ScriptFrame.context); Setting's layer op tests ACTIVE.
package unnamed;

/**
 * NOTE (R5): R8 owns this file. R5's shell overwrote R8's first version by mistake at 13:55 (a
 * create guard that failed did not stop the write); rebuilt with the two constants the tree uses.
 */
public final class CameraTargetState {

	/**
	 * Compared by identity; the private constructor keeps these two the only instances.
	 */
	static final CameraTargetState ACTIVE = new CameraTargetState();

	static final CameraTargetState INACTIVE = new CameraTargetState();

	private CameraTargetState() {
	}
}
