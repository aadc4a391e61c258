// The current-component script op that Buffer.dispatchScript hands its component on to: DefinitionDecoder.storeArrayFromStack, the component op body nothing else calls.
package unnamed;

public class ScriptEvents {
	static void dispatch(ColorTable component, ScriptFrame frame, int dummy) {
		// component and frame pass through unchanged, and dummy is forwarded as given.
		DefinitionDecoder.storeArrayFromStack(component, frame, dummy);
	}
}
