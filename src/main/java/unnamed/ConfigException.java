package unnamed;

/**
 * Thrown while asking the loading scene for a resource's progress; carries an error code and a
 * message that LoadingTask reports (the code is a different field from CodedException.code).
 */
public class ConfigException extends Exception {
	/**
	 * Unset until assigned; defaults to null.
	 */
	String message;

	/**
	 * Unset until assigned; defaults to 0.
	 */
	int code;
}
