// The value SessionManager.pendingResult returns to when the login state is reset (WidgetHandle).
package unnamed;

/**
 * A holder of one constant, with no state of its own.
 */
public class ResultDefaults {

	/** No result pending. */
	static final Category initialResult = Category.NONE;
}
