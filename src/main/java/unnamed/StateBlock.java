package unnamed;

/**
 * A saved set of render states that a back end can capture and apply again in one step.
 */
public abstract class StateBlock {
}
