// The script engine's shared values two script ops push: the engine session setting and the size of the local player.
package unnamed;

/**
 * engineState is the display session (Display.pushSetting pushes its read: the window mode);
 * defaultSize answers the size op (ScriptOpcodes.pushSize) with the local player's size in tiles.
 */
public class ScriptEngine {

	/** The session whose setting Display.pushSetting pushes: the running window's display session. */
	static Session engineState = Session.current;

	/** The size the size op pushes. */
	static final ScriptEngine defaultSize = new ScriptEngine();

	/** The local player's size in tiles (Actor.size), 1 while there is no local player. */
	int size(byte dummy) {
		// This falls back to 1 while GameHolder.manager is null, so the size op always has a value
		// to push.
		return GameHolder.manager == null ? 1 : GameHolder.manager.size(dummy);
	}
}
