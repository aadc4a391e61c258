// Holder of the platform code the login blocks send (platformInfo.encode) and of the script op that closes the open menu group (clearPendingFlag).
package unnamed;

public class CameraOffsets {
	/** The platform of the running machine, sent as one int in each login block. */
	static final CameraOffsets platformInfo = new CameraOffsets();

	/** The platform code: 1 Windows, 2 macOS, 3 Linux, 0 any other (from the os.name property). */
	int encode(byte dummy) {
		// The default keeps startsWith from failing when os.name is unset. Lower-casing lets
		// "Windows" and "Mac OS X" match.
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("win")) {
			return 1;
		}
		if (os.startsWith("mac")) {
			return 2;
		}
		if (os.startsWith("linux")) {
			return 3;
		}
		return 0;
	}

	/** The close-all script op (ScriptOps6.closeAll): closes the open menu group, TileProbe.clearPendingState. */
	static void clearPendingFlag(byte dummy) {
		TileProbe.clearPendingState(dummy);
	}

	/**
	 * The toolkit benchmark score a script op pushes (OperandResolver, added by R8): the measured score
	 * of the toolkit the last queued benchmark outcome chose (ClientActions.sendConfig), -1 when none.
	 */
	static int benchmarkDrawing(int dummy) {
		// Walks from the newest request back, so the latest queued outcome wins; other request
		// types are skipped.
		for (java.util.Iterator it = ObjectUtil.requests.descendingIterator(); it.hasNext();) {
			Object request = it.next();
			if (request instanceof ConfigPacketWriter) {
				ConfigPacketWriter outcome = (ConfigPacketWriter) request;
				// A toolkit index outside the scores array gives -1 instead of throwing.
				return outcome.toolkit >= 0 && outcome.toolkit < outcome.scores.length ? outcome.scores[outcome.toolkit] : -1;
			}
		}
		return -1;
	}
}
