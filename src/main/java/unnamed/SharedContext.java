package unnamed;

import java.util.HashSet;

/**
 * The native library loader ModelTransform.sharedState hands out: it loads a platform library by name
 * (GlRendererFactory loads "jaggl", SpatialAudioEffect.initTwitch the Twitch libraries of
 * SceneObject2.libraryNames) and loads each name once.
 */
public class SharedContext {

	/** The loader in use (null until the client creates one; ModelTransform.sharedState refuses to run without it). */
	static SharedContext current;

	/** The names loaded so far. */
	final HashSet<String> loaded = new HashSet<String>();

	/**
	 * The archive the loader was built over (GameLoader builds it over DateUtil.objectCache at the
	 * TYPE_8 loading step and hands it to ModelKind.setHandler). progressOf and tryRun load the
	 * libraries through load (System.loadLibrary); nothing in the tree reads them out of this archive.
	 * Typed Object because this class is in the build and the archive class is not.
	 */
	final Object archive;

	SharedContext(Object archive) {
		this.archive = archive;
	}

	/** Whether the named native library is available: loaded already, or loadable now (FlagNode offers the DirectX toolkit only when "jagdx" is). */
	public boolean matchesName(String name, int dummy) {
		// Throwable, not Exception, is caught because System.loadLibrary reports a missing library
		// with UnsatisfiedLinkError, an Error. The int dummy is narrowed to short.
		try {
			load(name, (short) dummy);
			return true;
		} catch (Throwable failure) {
			return false;
		}
	}

	/** Loads the named native library unless it is loaded already. */
	public void load(String name, short dummy) throws CodedException {
		// One lock covers the check, the load and the record, so two threads never both load one
		// name.
		synchronized (loaded) {
			if (loaded.contains(name)) {
				return;
			}
			System.loadLibrary(name);
			// Recorded only after loadLibrary returns, so a failed name is not marked and is tried
			// again on the next call.
			loaded.add(name);
		}
	}

	/**
	 * The load progress (0 to 100) of the named native library LoadingTask waits for: loads it
	 * (once) and answers 100. A failed load throws a ConfigException carrying the library's name as
	 * its message (code 0) and the failure as its cause, which LoadingTask reports once (the REPORT
	 * packet's label and, cut to 100 characters, its detail) and then counts as done.
	 */
	public int progressOf(String name, int dummy) throws ConfigException {
		try {
			load(name, (short) dummy);
			// Never a partial value: 100 or an exception.
			return 100;
		} catch (Throwable failure) {
			ConfigException error = new ConfigException();
			error.message = name; // the label of a one-byte-sized REPORT; the failure's own message (a whole library path) goes as its detail
			error.code = 0;
			error.initCause(failure);
			throw error;
		}
	}

	/**
	 * The dev console's library check (command 22 prints Success or Failure): loads every enabled
	 * library of SceneObject2.libraryNames; true when all load (or there is no list), false at the
	 * first that does not.
	 */
	public boolean tryRun(byte dummy) {
		String[] names = SceneObject2.libraryNames;
		if (names == null) {
			return true;
		}
		for (int i = 0; i < names.length; i++) {
			// Null names and disabled entries are skipped before matchesName, so they are never
			// loaded. libraryEnabled must be at least as long as names.
			if (names[i] != null && SceneObject2.libraryEnabled[i] && !matchesName(names[i], dummy)) {
				return false;
			}
		}
		return true;
	}
}
