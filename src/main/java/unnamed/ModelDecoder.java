// Holder of the client-variable record queue CameraX replays; written from its callers.
package unnamed;

/**
 * recordQueue writes the queued variable records back into the variables they came from.
 * CachedResource's set ops queue a record (Packet.queueRecord1, queueRecord2) only for a variable
 * of domain Constants2.DEFAULT, and CameraX looks the record's variable up in that domain's
 * definitions (BitmapFont.defaultStyle); the domain's values are the ones CommandType registers
 * under Constants2.DEFAULT for every script run, PacketSink.shared.tracker.
 */
public class ModelDecoder {

    /**
     * Records are written back through PacketSink.shared.tracker, the store of domain
     * Constants2.DEFAULT. So a replayed record lands in the same variable its set op wrote, and
     * only variables of that domain can be queued.
     */
    static final RecordQueue recordQueue = new RecordQueue();

    /** The var entries of the login stream (StreamLoader flushes it as the stream starts and pushes each entry). */
    static final LoginVars scriptQueue = new LoginVars();

    /** The same store under the name the logout reset (MapSpawn) clears it by: the login vars go with the session. */
    static final LoginVars activeDecoder = scriptQueue;

    /** Writes a record's value into the variable of domain Constants2.DEFAULT it names. */
    static final class RecordQueue {

        /** An int record (Packet tag 1): the value as the script set op writes it (PropertyAccessor.setInt). */
        void setValue(ObjectKey variable, int value, int dummy) {
            // The int goes through setInt just as the set op writes it. The last argument is
            // passed on unchanged.
            PacketSink.shared.tracker.setInt(variable, value, dummy);
        }

        /** A string record (Packet tag 2): the text as the script set op writes it (setObjectWithFlag). */
        void setText(ObjectKey variable, String text, byte dummy) {
            // The text and flag byte go to setObjectWithFlag unchanged, the same call the string
            // set op makes.
            PacketSink.shared.tracker.setObjectWithFlag(variable, text, dummy);
        }
    }

	/** The idle tracker Mode2 tests each tick (a minute without input calls Piece.onTimeout); added by R8. */
	static final ActivityTracker activityTracker = new ActivityTracker();
}
