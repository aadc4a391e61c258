// The popped-component script op that CacheStore.handleCallOp hands its component on to: DateFormats.execSetHeight, one of the two component op bodies no op calls.
package unnamed;

public class ElementStore {
	/**
	 * The dummy is narrowed to short, so only its low 16 bits pass on.
	 */
	static void executeOp(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		DateFormats.execSetHeight(component, context, frame, (short) dummy);
	}
}
