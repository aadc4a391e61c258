// The player variables (varps) that the cutscene actions set and reset (VarpAction), over the store the server's varp packets write (PacketSink.shared.tracker).
package unnamed;

public class ClientSession {
	/** The one var manager, read as ClientSession.varManager. */
	static final ClientSession varManager = new ClientSession();

	/** Sets varp id to value, as the server's varp packet does (ServerOpcode.VARP_SMALL). */
	void setVarp(int id, int value, int dummy) {
		// The id is turned into the store's key first; the stored value is then replaced outright,
		// not combined.
		PacketSink.shared.tracker.setIntPair((ObjectKey) BitmapFont.defaultStyle.get(id, -1746226145), value, -615106050);
	}

	/** Resets varp id to its starting value, 0. */
	void resetVarp(int id, int dummy) {
		// The same path as a server write, so readers of the store see a reset as an ordinary set.
		setVarp(id, 0, dummy);
	}

	/** Sets varbit id to value, the varbit twin of setVarp (the cutscene zone action). */
	void setZone(int id, int value, byte dummy) {
		// The varbit is looked up before the write.
		PacketSink.shared.setVarbit(PacketSink.shared.getVarbit(id, 0), value, dummy);
	}
}
