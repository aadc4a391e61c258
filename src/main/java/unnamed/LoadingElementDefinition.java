// The definition of one loading-screen element (a track piece of LocationTable), decoded from its own archive entry.
package unnamed;

/**
 * LocationTable decodes one from the entry of the track archive that a piece names, and GameLoader
 * hands it to the loading-screen element built for that piece. No caller reads any of its decoded
 * fields yet, so only whether bytes were found is kept and the bytes are not decoded further (as
 * ScriptDispatcher2 does); the element format is not in the tree.
 */
public class LoadingElementDefinition implements EventListener {

	/** Whether bytes were found for this element. */
	boolean loaded;

	public LoadingElementDefinition() {
	}

	@Override
	public void handleEvent(ByteReader reader, byte evtType) {
		this.loaded = reader != null && reader.data != null;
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
