package unnamed;

/**
 * Checked failure to load or link a shader program of a ShaderMaterial; the message is the program name.
 */
public class ShaderException extends Exception {

	ShaderException(String message) {
		// With the program name as the message, a catcher can tell which program failed.
		super(message);
	}
}
