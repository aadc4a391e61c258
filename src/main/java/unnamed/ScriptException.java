package unnamed;

/**
 * Checked failure with a message, base of ConfigException2 and ViewException (a required effect parameter or technique
 * missing) and thrown by camera script ops.
 */
public class ScriptException extends Exception {

	ScriptException(String message) {
		// Checked exception, so callers of the camera ops must catch or declare it.
		super(message);
	}
}
