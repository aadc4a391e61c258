// The current-component op body DebugLoggerC.dispatchPositionable (qg.nf) runs (absent; hands on to a popped-component op body).
package unnamed;

public class Positionable {

	/**
	 * Tie: every body of this shape lacking a current-component op is taken; the first declared
	 * int-dummy body only a popped-component op reaches, ExceptionWrapper2.updateWidgetState.
	 */
	static final void dispatch(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// All four arguments go on unchanged, so this op behaves exactly as the popped-component
		// op body.
		ExceptionWrapper2.updateWidgetState(component, context, frame, dummy);
	}
}
