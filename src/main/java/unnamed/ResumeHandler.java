// The "continue" menu option of a component (menu opcode 58): tells the server to resume.
package unnamed;

/** Sends RESUME_PAUSEBUTTON with the component's id and slot (client.getComponentSettings keys it the same way). */
final class ResumeHandler {

	static void resume(ColorTable component, int dummy) {
		PacketBuilder packet = NetTask.createCache(PacketType.RESUME_PAUSEBUTTON, client.connection.cipher, dummy);
		// The id is written as a little-endian int, then the slot as a big-endian short. This
		// order and byte order are the packet layout.
		packet.buffer.putIntLE(component.baseX * 1191272663);
		packet.buffer.putShortBigEndian(component.baseY * 1416782733, (short) 0);
		client.connection.send(packet, -1797718470);
	}

	private ResumeHandler() {
	}
}
