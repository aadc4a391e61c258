/*
 * Unchecked exception with an empty message; its static helper takes the cached Packet for key 7
 * and senderId, prepares it, and stores type times a fixed multiplier as its value.
 */
package unnamed;

public class MessageException extends RuntimeException {

	public MessageException() {
		super("");
	}

	static void queueMessage(final int senderId, final int type, final int unused) {
		try {
			final Packet packet = CacheFlusher.getCachedEntry(7, senderId);
			packet.prepare(2120449881);
			packet.value = -1160527675 * type;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aqz.ax(" + ')');
		}
	}
}
