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

	/**
	 * Takes a builder from the pool (Registry2.getPooledObject) and starts a packet of the given
	 * type: a buffer sized for the type's fixed length (-1 and -2 mark one- and two-byte length
	 * prefixes), keyed by the connection's cipher, with the opcode already written.
	 */
	static PacketBuilder createCache(PacketType type, KeyStream cipher, int dummy) {
		PacketBuilder packet = Registry2.getPooledObject(0);
		packet.type = type;
		packet.length = type.value * -980962975;
		if (packet.length == -1) {
			packet.buffer = new PacketBuffer(260);
		} else if (packet.length == -2) {
			packet.buffer = new PacketBuffer(10000);
		} else if (packet.length <= 18) {
			packet.buffer = new PacketBuffer(20);
		} else if (packet.length <= 98) {
			packet.buffer = new PacketBuffer(100);
		} else {
			packet.buffer = new PacketBuffer(260);
		}
		packet.buffer.setCipher(cipher, 0);
		packet.buffer.writeKeyedByte(type.id * 817832175);
		return packet;
	}
}
