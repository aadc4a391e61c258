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
	 * TYPE_8 loading step and hands it to ModelKind.setHandler). How the libraries are taken from it
	 * (LoadingTask's progressOf, the console's tryRun) is not in this tree. Typed Object because this
	 * class is in the build and the archive class is not.
	 */
	final Object archive;

	SharedContext(Object archive) {
		this.archive = archive;
	}

	/** Whether the named native library is available: loaded already, or loadable now (FlagNode offers the DirectX toolkit only when "jagdx" is). */
	public boolean matchesName(String name, int dummy) {
		try {
			load(name, (short) dummy);
			return true;
		} catch (Throwable failure) {
			return false;
		}
	}

	/** Loads the named native library unless it is loaded already. */
	public void load(String name, short dummy) throws CodedException {
		synchronized (loaded) {
			if (loaded.contains(name)) {
				return;
			}
			System.loadLibrary(name);
			loaded.add(name);
		}
	}
}
