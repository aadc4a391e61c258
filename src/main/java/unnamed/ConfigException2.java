/*
 * ScriptException carrying a message; the one-argument form delegates with fatal set to false.
 */
package unnamed;

public class ConfigException2 extends ScriptException {

	ConfigException2(final String message, final boolean fatal) {
		super(message);
	}

	ConfigException2(final String message) {
		this(message, false);
	}
}
