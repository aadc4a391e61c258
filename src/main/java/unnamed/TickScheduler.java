// Shows a text at a world tile for the cutscene step EffectAction; written from its callers.
package unnamed;

/**
 * showEffect is the tile-text op under the name EffectAction calls it by: the same arguments (plane,
 * tile x and y, height, duration in client ticks, colour, text) as ScriptHelper's zone op hands to
 * ArgChecker.scheduleOp, which keeps the text for its draw.
 */
public class TickScheduler {

    static void showEffect(int plane, int x, int y, int height, int duration, int colour, String text, byte dummy) {
        // The arguments go on in the same order. Duration counts client ticks, not milliseconds.
        ArgChecker.scheduleOp(plane, x, y, height, duration, colour, text, dummy);
    }
}
