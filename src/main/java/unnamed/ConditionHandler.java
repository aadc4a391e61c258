// The pointer-and-keys condition ResourceLoader.handler holds; Mode2's tick resets the client state when it holds.
package unnamed;

/**
 * handle makes the test ExceptionWrapper2.isVisible makes (Condition.matches on the pointer event,
 * the nodes, their count and the key state); with no condition set it is false. The defaults group
 * ResourceLoader reads carries no condition entry, so none is set there.
 */
public final class ConditionHandler {

	/** The condition tested; null until one is set. */
	Condition condition;

	boolean handle(RenderLevel level, Object nodes, int count, ComponentInput input, int dummy) {
		// No condition means false, so an unset handler never triggers the reset.
		return condition != null && condition.matches(level, nodes, count, input, dummy);
	}
}
