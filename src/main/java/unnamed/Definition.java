// The definition PlayerSync.getDefinition hands out: Config2.current once one is set, else the default one.
package unnamed;

public class Definition {
	/** The definition used while Config2.current is unset. */
	static final Definition defaultDefinition = new Definition();
}
