// A record of the BitLayout.Type4 config archive as ConfigWidget caches it: its callers read only whether it was loaded.
package unnamed;

/**
 * TypeHolder builds one for every id ConfigWidget looks up; handleEvent runs only when the archive
 * holds bytes for the id, so loaded tells a stored record from an empty one. No caller reads any
 * other field, so the bytes are not decoded further.
 */
public class ScriptDispatcher2 implements EventListener {

	/** Whether bytes were found for this record. */
	boolean loaded;

	public ScriptDispatcher2() {
	}

	@Override
	public void handleEvent(ByteReader reader, byte evtType) {
		this.loaded = true;
	}

	@Override
	public void onIndex(int param) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onFrame(ByteReader reader) {
	}
}
