package unnamed;

/**
 * Kind of a variable definition (ObjectKey.state), read by id from its opcode stream; DEFAULT when the stream gives
 * none.
 */
public class StateKind2 {

	/** The kind a variable definition has by default; which id it has is not known from the callers. */
	static StateKind2 DEFAULT;
}
