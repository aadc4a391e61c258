// The movement state of the local player's last update step (ScriptOps2.walkActor): its movement kind, pressed directions and turn.
package unnamed;

/**
 * Keeps what the last movement step of the local player produced: the movement kind
 * (ModeSelector2 value), the walk directions (BitMask.directionFlags bits) and how far the
 * heading turned. Other actors' steps leave it unchanged. The animation each kind plays is set by
 * PendingRequest.updateSlotIndex, which walkActor calls next.
 */
public class FrameSync {

	/** The local player's last movement kind (a ModeSelector2 value). */
	static int lastMode;

	/** The local player's last walk directions (bits 1, 2, 4, 8). */
	static int lastDirections;

	/** How far the local player's heading turned in the last step. */
	static int lastTurn;

	static void applyFrameState(Actor actor, int mode, int directions, int turn, int dummy) {
		// Only the local player's steps are recorded; any other actor returns before the statics
		// change.
		if (actor != GameHolder.manager) {
			return;
		}
		// All three are written together, so they always describe the same step.
		lastMode = mode;
		lastDirections = directions;
		lastTurn = turn;
	}
}
