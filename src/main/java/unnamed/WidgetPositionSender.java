// The sender of the queued pointer positions alone (UrlBuilder.primaryBuffer): SceneLoader's position trail, with no click events beside it (EventSender sends those).
package unnamed;

/**
 * Queues the position entries handed to it (submitRequest) and sends them as SceneLoader's trail
 * packet, as EventSender does for its own list, but carries no events: no bytes follow an entry,
 * and nothing is sent after the trail. A trail is due once 2000 ms have passed since the last
 * position sent, the time test EventSender also applies.
 */
public class WidgetPositionSender extends SceneLoader {

	WidgetPositionSender() {
		super();
	}

	/** Whether a trail is due: more than 2000 ms since the last position sent. */
	boolean isDue() {
		// lastTileTime is stored scaled, and the product is a millisecond time on the same clock
		// as currentTime, which never runs backward. The test is strict. Example: last send at
		// 10000 is not due at 12000 but is due at 12001.
		return lastTileTime * 678358013209924015L < client.currentTime(1196540027) - 2000L;
	}

	@Override
	boolean hasMore() {
		return isDue();
	}

	@Override
	boolean isReady(byte dummy) {
		return isDue();
	}

	@Override
	boolean isActive() {
		return isDue();
	}

	@Override
	boolean isDone() {
		return isDue();
	}

	/** No bytes follow an entry. */
	@Override
	int getLimit(byte dummy) {
		// A limit of 0 means no bytes are written per entry, which is why writeTile and
		// decodeRegion are empty.
		return 0;
	}

	@Override
	int getCount() {
		return 0;
	}

	@Override
	void writeTile(ByteReader buffer, RenderLevel cursor, int dummy) {
	}

	@Override
	void decodeRegion(ByteReader buffer, RenderLevel cursor) {
	}

	/** Nothing follows the trail. */
	@Override
	void finish(int dummy) {
	}

	@Override
	void close() {
	}

	@Override
	void open() {
	}

	@Override
	void end() {
	}

	/** The trail packet: PacketType.TYPE_0, the first declared variable-size (byte) kind no other name takes. */
	@Override
	PacketBuilder allocPacket(byte dummy) {
		// All four packet getters route here. They therefore name the same packet type and the
		// game handle's cipher, and a change to this one line changes every trail packet.
		return PacketBuilder.createCache(PacketType.TYPE_0, client.activeHandle.cipher, 1735470641);
	}

	@Override
	PacketBuilder createPacket() {
		return allocPacket((byte) 0);
	}

	@Override
	PacketBuilder peekPacket() {
		return allocPacket((byte) 0);
	}

	@Override
	PacketBuilder nextPacket() {
		return allocPacket((byte) 0);
	}

	@Override
	PacketBuilder lastPacket() {
		return allocPacket((byte) 0);
	}

	/** Queues a position entry (SceneLoader.queueEntry) under the name UrlBuilder and PriorityLevel call. */
	void submitRequest(RenderLevel entry, byte dummy) {
		queueEntry(entry, dummy);
	}

	/** Empties the queued positions and restarts the timers (SceneLoader.resetAndRewind). */
	void reset(byte dummy) {
		// Clears the queue and the timers, so the next trail waits for the 2000 ms test again.
		resetAndRewind(dummy);
	}

	/** The same reset under the name StackOpcodes calls. */
	void flush(byte dummy) {
		// The same reset as reset(byte); the two must stay identical.
		resetAndRewind(dummy);
	}

	/** Sends this frame's queued positions (SceneLoader.flushTiles). */
	void init(int dummy) {
		// Sends at most what has been queued so far this frame.
		flushTiles(dummy);
	}

	/** The per-frame send (flushTiles) under the int-dummy name RingOutputStream calls. */
	void reset(int dummy) {
		// Overloads on the dummy's type only: the int version sends, while the byte version
		// resets.
		flushTiles(dummy);
	}
}
