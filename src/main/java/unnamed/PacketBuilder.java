package unnamed;

/**
 * An outgoing packet: the buffer its opcode and payload are written into, queued on a connection and recycled through a pool.
 */
public class PacketBuilder extends Node2 {

	static PacketBuilder[] pool;

	static int poolSize;

	PacketBuffer buffer;

	int length;

	/** The kind of packet, which gives its opcode and its size. */
	PacketType type;

	/** The map-loaded notice MapRegion sends once a region is built (no payload); PacketType's table holds it. */
	static final PacketType MAP_LOADED = PacketType.MAP_LOADED;

	/** The map-loaded notice of a live ground session, with one int; PacketType's table holds it. */
	static final PacketType MAP_LOADED_EXTRA = PacketType.MAP_LOADED_EXTRA;

	/**
	 * Takes a builder from the pool (Registry2.getPooledObject) and starts a packet of the given
	 * type: a buffer sized for the type's fixed length (-1 and -2 mark one- and two-byte length
	 * prefixes), keyed by the connection's cipher, with the opcode already written.
	 */
	static PacketBuilder createCache(PacketType type, KeyStream cipher, int dummy) {
		PacketBuilder packet = Registry2.getPooledObject(0);
		packet.type = type;
		// The type's size (length itself is kept scaled: ClientHandle stores position * -1708003743
		// in it when the packet is queued and reads it back * -1658608995).
		int size = type.value * -980962975;
		// -1 gets 260 bytes and -2 gets 10000. Fixed sizes round up to a 20-, 100- or 260-byte
		// buffer, e.g. a size of 50 gets 100.
		if (size == -1) {
			packet.buffer = new PacketBuffer(260);
		} else if (size == -2) {
			packet.buffer = new PacketBuffer(10000);
		} else if (size <= 18) {
			packet.buffer = new PacketBuffer(20);
		} else if (size <= 98) {
			packet.buffer = new PacketBuffer(100);
		} else {
			packet.buffer = new PacketBuffer(260);
		}
		// The cipher is set before the opcode is written, because writeKeyedByte keys the byte
		// with it.
		packet.buffer.setCipher(cipher, 0);
		packet.buffer.writeKeyedByte(type.id * 817832175);
		return packet;
	}

	/**
	 * Returns this builder to the pool Registry2.getPooledObject takes from (the count read
	 * * 1557197231, stepped by -633141937 there), once ClientHandle has copied and released it.
	 * The pool array itself is allocated nowhere in the tree yet; without it the builder is dropped.
	 */
	void recycle(int dummy) {
		// With no pool, or a full one, the builder is dropped rather than pooled.
		if (pool != null && poolSize * 1557197231 < pool.length) {
			// The scaled count is stepped first, and the new count less one names the free slot.
			// The step and read factors must stay paired with Registry2.
			pool[(poolSize += -633141937) * 1557197231 - 1] = this;
		}
	}

	/**
	 * The component op LayoutConfig.runScript runs on the popped component, under the name it calls: hands on to
	 * WidgetMode.applyWidgetOverlay (H5's choice among the component op bodies, requests/H5.txt).
	 */
	static final void execute(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// Arguments pass through unchanged to WidgetMode.applyWidgetOverlay.
		WidgetMode.applyWidgetOverlay(component, context, frame, dummy);
	}

	/**
	 * The untyped login packet (no opcode, no cipher: the login steps write the opcode byte themselves,
	 * then an RSA block, a TEA block and strings). The 5000-byte buffer size is StreamLoader's owner's
	 * figure (part 3), not derived here.
	 */
	static PacketBuilder newPacket(int dummy) {
		PacketBuilder packet = Registry2.getPooledObject(0);
		// A null type marks an untyped packet. length is reset because a pooled builder may still
		// carry an old one.
		packet.type = null;
		packet.length = 0;
		// A fresh buffer with no cipher set, since the login steps write the opcode and blocks
		// themselves.
		packet.buffer = new PacketBuffer(5000);
		return packet;
	}
}
