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
