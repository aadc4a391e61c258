package unnamed;

/**
 * An outgoing packet: the buffer its opcode and payload are written into, queued on a connection and recycled through a pool.
 */
public class PacketBuilder extends Node2 {

	static PacketBuilder[] pool;

	static int poolSize;

	PacketBuffer buffer;

	int length;
}
