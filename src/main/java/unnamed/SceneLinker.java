// The turn step of an actor's movement update (ScriptOps2.walkActor): how far the heading moved this step.
package unnamed;

/**
 * Steps the actor's turn, pitch and roll once and returns how much the heading moved
 * (Actor.moveAlongPath, the wrapped form of stepPath, which nothing else calls).
 */
public class SceneLinker {

	static int computeDistance(Actor actor, int dummy) {
		// The result is this step's heading change, as moveAlongPath returns it.
		return actor.moveAlongPath(dummy);
	}
}
