package unnamed;

import java.applet.Applet;

/**
 * Calls into the page's script that hosts the applet: ServiceCall calls the page functions named
 * "_" plus its number, with or without arguments; StreamLoader calls "zap" and "unzap";
 * TextureFactory evaluates a "document.cookie=..." statement. The page's window object comes from
 * the browser's netscape.javascript.JSObject.getWindow(Applet), looked up at run time since the
 * JDK no longer carries it; without a browser the lookup throws and the callers ignore the failure.
 */
public class ScriptRunner2 {

	/** The page's window object of the applet. */
	static Object window(Applet applet) throws Throwable {
		// The class is looked up by name so this compiles without the browser classes. Outside a
		// browser, Class.forName throws ClassNotFoundException here.
		Class<?> jsObject = Class.forName("netscape.javascript.JSObject");
		// getWindow is static, so invoke gets null as its receiver.
		return jsObject.getMethod("getWindow", Applet.class).invoke(null, applet);
	}

	/** Calls the page function name with args (null for none) and returns its result. */
	static Object call(Applet applet, String name, Object[] args) throws Throwable {
		Object window = window(applet);
		// A null args is handed over as the Object[] itself, meaning a call with no arguments. An
		// exception raised by the page function arrives wrapped in InvocationTargetException.
		return window.getClass().getMethod("call", String.class, Object[].class).invoke(window, name, args);
	}

	/**
	 * Calls the page function name with args and returns its result.
	 */
	public static Object invokeMethod(Applet applet, String name, Object[] args, int dummy) throws Throwable {
		return call(applet, name, args);
	}

	/**
	 * Calls the page function name without arguments and returns its result.
	 */
	public static Object invokeDefault(Applet applet, String name, byte dummy) throws Throwable {
		// null here selects the no-argument form of call.
		return call(applet, name, null);
	}

	/**
	 * Calls the page function name without arguments.
	 */
	public static void invokeScript(Applet applet, String name, byte dummy) throws Throwable {
		// The function's result is dropped.
		call(applet, name, null);
	}

	/**
	 * Evaluates the statement in the page.
	 */
	public static void runScript(Applet applet, String statement, byte dummy) throws Throwable {
		Object window = window(applet);
		// The statement is evaluated in the page exactly as the caller built it.
		window.getClass().getMethod("eval", String.class).invoke(window, statement);
	}
}
