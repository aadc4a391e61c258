// The pointer state the isFlagAndReady script op (ho.aus) tests: whether a custom cursor is shown.
package unnamed;

/** Active while client.cursorId names a custom cursor (Widget.applyCursor stores -1 for the default one). */
public final class CursorState {

	static final CursorState cursor = new CursorState();

	private CursorState() {
	}

	boolean isActive() {
		// -1 after scaling is the default cursor, so any other id is custom.
		return -755297631 * client.cursorId != -1;
	}
}
