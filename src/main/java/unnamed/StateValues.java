package unnamed;

/**
 * The state a Condition tests (ConditionSpec: its id must equal the expected id and its level reach the minimum
 * level); a condition is also asked with no state (null).
 */
public interface StateValues {

	/** The id of this state, compared with ConditionSpec's expected id. */
	int getId(byte unused);

	/** The level of this state, compared with ConditionSpec's minimum level. */
	int getLevel(int unused);
}
