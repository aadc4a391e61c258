package unnamed;

/**
 * Whether the ground-tile menu offers the "face here" entry (GameOverlay adds it, action 60 with the
 * FontHolder.faceHere text, before the walk entry). Nothing in this tree writes the flag: the
 * switch that turns it on is not here, so it stays false and the entry is not offered.
 */
public class DebugFlags {

	static boolean faceOptionEnabled;
}
