// Opens a sub-interface inside a component for a script op (UrlBuilder.dispatchComponentEvent): StreamLoader.swapWidget under the op's name.
package unnamed;

/**
 * The open-sub-interface step: the sub-interface takes the component's slot (the one there is
 * closed), its group loads, and unless quiet its scripts run (StreamLoader.swapWidget).
 */
public class ComponentEvents {

	static SubInterface dispatch(int componentId, SubInterface sub, int[] args, boolean quiet, int dummy) {
		// Every argument, the dummy included, goes on unchanged; the result is swapWidget's.
		return StreamLoader.swapWidget(componentId, sub, args, quiet, dummy);
	}
}
