package unnamed;

/**
 * One entry of config group 26, decoded by SceneNode. Its fields are not read by any caller, so
 * only the id is kept; the decoder skips the record's opcodes.
 */
public class SceneNodeRecord implements EventListener, Notifier {

	/** The entry id. */
	int id;

	public SceneNodeRecord() {
	}

	@Override
	public void handleEvent(ByteReader reader, byte evtType) {
	}

	@Override
	public void onFrame(ByteReader reader) {
	}

	@Override
	public void onIndex(int param) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onUpdate(int id) {
		// Only the id is kept. The other callbacks ignore their data, so the record's opcodes
		// leave no trace.
		this.id = id;
	}

	@Override
	public void onRemove(int id) {
	}

	@Override
	public void onEvent(int id, byte extra) {
		// Sets the id the same way onUpdate does.
		this.id = id;
	}

	@Override
	public void onClose(int id) {
	}
}
