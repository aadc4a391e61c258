package unnamed;

/**
 * A test on a state (its id and level) and a variable set, such as ConditionSpec: expected id, minimum level and
 * variables that must be set.
 */
public interface Condition {

	/** True when the state and variables satisfy this condition. */
	boolean matchesState(StateValues values, TileNode[] properties, int propCount, ComponentInput variables);

	/** The same test without the dummy argument (ConditionSpec and RegionMatcher implement both). */
	boolean matchesStateSimple(StateValues values, TileNode[] properties, int propCount, ComponentInput variables);

	/** The same test, under the name some callers use. */
	boolean matchesStateChecked(StateValues values, TileNode[] properties, int propCount, ComponentInput variables, int pad);

	/**
	 * The pointer test ExceptionWrapper2.isVisible makes: the pointer event as the state (RenderLevel as
	 * StateValues), the nodes and their count, the key state; hands on to matchesStateChecked.
	 */
	default boolean matches(RenderLevel level, Object nodes, int count, ComponentInput input, int dummy) {
		// level must really be a StateValues and nodes a TileNode[] or null, or the casts throw
		// ClassCastException.
		return matchesStateChecked((StateValues) (Object) level, (TileNode[]) nodes, count, input, dummy);
	}
}
