package unnamed;

/**
 * Holder of the clan var store (first-commit call-site name, SceneLoader). CLAN_VARS_RESET replaces
 * it with an empty store, CLAN_VARS_CLEAR drops it, and CLAN_VAR creates it when missing and then
 * stores one decoded (var id, value) pair in it. Nothing in this tree reads it.
 */
public class ClanVars {

	/**
	 * Null until CLAN_VAR creates it, and null again after CLAN_VARS_CLEAR; check before use.
	 */
	static VarStore store;
}
