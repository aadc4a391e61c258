// A sub-interface the open-sub-interface script op (UrlBuilder.dispatchComponentEvent) opens: interface id and open mode.
package unnamed;

/**
 * The sub-interface a script opens inside a component: a plain SubInterface (no player, NPC or
 * location target, so it always resolves).
 */
public class EventTarget extends SubInterface {

	public EventTarget(int id, int state) {
		// Both values go to SubInterface unchanged: id is the interface and state is the open
		// mode.
		super(id, state);
	}
}
