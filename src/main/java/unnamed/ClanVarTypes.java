// The var-type loader of the clan var domain (SceneLoader's clan var packets build ClanVars.store over it and decode each value with it).
package unnamed;

public final class ClanVarTypes {

	/**
	 * Tie: no Constants2 domain is named for clan vars; the loader is the first of the PageCaches
	 * GameLoader builds (primaryCache), which GameLoader also stores here.
	 */
	static PageCache loader;

	/**
	 * No instances; the static loader stays null until it is assigned.
	 */
	private ClanVarTypes() {
	}
}
