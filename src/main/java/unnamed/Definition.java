// The definition PlayerSync.getDefinition hands out: Config2.current once one is set, else the default one.
package unnamed;

/**
 * The fields default to false and 0, so a new Definition is enabled with value 0.
 */
public class Definition {
	/** The definition used while Config2.current is unset. */
	static final Definition defaultDefinition = new Definition();

	/** Whether the definition is switched off (SceneLocation2 then falls back); nothing in this tree sets it. */
	boolean disabled;

	/** The definition's value, as SceneLocation2 reads it; nothing in this tree sets it, so it reads 0. */
	int value;
}
