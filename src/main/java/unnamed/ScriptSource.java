// The source a script run came from (ScriptFrame.source): its id, which TaskWrapper's op pushes.
package unnamed;

/**
 * Unlike most ids in these classes, id is stored plain, so the op pushes it without scaling back.
 */
public class ScriptSource {

	/** The source's id (plain, not scaled). */
	int id;
}
