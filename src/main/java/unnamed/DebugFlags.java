package unnamed;

/**
 * Whether the ground-tile menu offers the "face here" entry (GameOverlay adds it, action 60 with the
 * FontHolder.faceHere text, before the walk entry). The script op Output.processCommand turns it on
 * (update); until then it is false and the entry is not offered.
 */
public class DebugFlags {

	static boolean faceOptionEnabled;

	/** Turns the "face here" entry on (the script op with no arguments, Output.processCommand). */
	static void update(int dummy) {
		// Only ever set to true; nothing in this class turns the entry back off.
		faceOptionEnabled = true;
	}
}
