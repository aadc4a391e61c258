// The mode a login-state op falls back to when its id matches no ModeOption (DataDecoder).
package unnamed;

/**
 * An unmatched id never fails; it takes the first declared mode, PRIMARY.
 */
public class DefaultState {
	/** ModeOption.PRIMARY: id 0, the first declared of the three. */
	static final ModeOption instance = ModeOption.PRIMARY;
}
