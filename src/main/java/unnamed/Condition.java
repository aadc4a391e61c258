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
}
