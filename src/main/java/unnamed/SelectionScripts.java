// The current-component op body UiHelper.drawSelectedWidget (mp.dt) runs (absent; hands on to a popped-component op body).
package unnamed;

public class SelectionScripts {

	/**
	 * Tie: every body of this shape lacking a current-component op is taken; the second declared
	 * int-dummy body only a popped-component op reaches, MoveState.readStateFromStack (the first went to
	 * Positionable.dispatch).
	 */
	static final void pushSelection(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// Every argument is forwarded unchanged, so this and MoveState.readStateFromStack must
		// keep the same parameter list.
		MoveState.readStateFromStack(component, context, frame, dummy);
	}
}
