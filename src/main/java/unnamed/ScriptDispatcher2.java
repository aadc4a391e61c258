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

	/**
	 * The var-type loader StreamLoader decodes the login stream's var entries with (decodeEntry).
	 * Tie: the next PageCache GameLoader builds that no domain name took (ClanVarTypes took the
	 * first), ResourceSource.sharedCache; GameLoader also stores it here.
	 */
	static PageCache entryDecoder;

	public ScriptDispatcher2() {
	}

	@Override
	public void handleEvent(ByteReader reader, byte evtType) {
		// Only the call matters: reader and evtType are ignored, so any call marks the record
		// loaded, even one with no bytes to read.
		this.loaded = true;
	}

	/**
	 * This record keeps no index, frame or close state, so these callbacks do nothing.
	 */
	@Override
	public void onIndex(int param) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onFrame(ByteReader reader) {
	}

	/** WorldMapView.computeScale under the name Registry and WorldMapView call (requested by H7). */
	static int computeScale(int zoomShift, int dummy) {
		// dummy is passed on unchanged, so results match WorldMapView.computeScale exactly.
		return WorldMapView.computeScale(zoomShift, dummy);
	}

	/**
	 * The static reset SceneObject.resetStatics delegates to and ClientReset2 runs after the
	 * connection reset (one method: the same dummy -1834797291): drops the cached var types of
	 * entryDecoder, so they are read again for the next session (requested by R7).
	 */
	static void initialize(int dummy) {
		// entryDecoder must be set before any reset runs; while it is null, this throws
		// NullPointerException. dummy is not used.
		entryDecoder.clearAll();
	}

	/** initialize under the name ClientReset2.resetClientState calls. */
	static void reset(int dummy) {
		// Kept as a second name so both reset paths drop the same cache.
		initialize(dummy);
	}
}
