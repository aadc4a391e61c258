package unnamed;

/**
 * Which set of stat rules applies (ResourceIndex picks alternate when client.useAlternate is set, standard otherwise);
 * under CAPPED, the alternate set, a boosted stat is held to the cap its source gives.
 */
public class SessionHolder {

	/** The standard rules. */
	static final SessionHolder standard = new SessionHolder();

	/** The alternate rules. */
	static final SessionHolder alternate = new SessionHolder();

	/** The rules under which boosts are capped: the alternate set. */
	static final SessionHolder CAPPED = alternate;

	/**
	 * CAPPED is the same object as alternate, so an == test against either gives the same answer.
	 */
	SessionHolder() {
	}


	/**
	 * The archive session's two request states the stalled-region report (Tile.sendMoveRequest)
	 * carries (requested by R7).
	 */
	static final SessionFlags session = new SessionFlags();

	/**
	 * The current-component op body ClientActions.invokeScript (qr.mh) runs (added by R8). Tie: every
	 * body lacking a current-component op is taken; after Positionable, SelectionScripts and
	 * ScriptOps.runOnComponent the next declared body only a popped op reaches, SimpleNode.setShadingFromStack.
	 */
	static final void runScript(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// The int dummy is narrowed to byte, so only its low 8 bits reach setShadingFromStack.
		SimpleNode.setShadingFromStack(component, context, frame, (byte) dummy);
	}
}
