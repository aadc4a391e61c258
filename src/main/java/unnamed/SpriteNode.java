package unnamed;

/**
 * One entry of the config list that SpriteNodeFactory builds: its id and the factory whose LRU
 * buffer caches what the entry loads. No caller reads its decoded fields.
 */
public class SpriteNode implements EventListener {

	/** The entry id. */
	final int id;

	/** The factory that made the entry. */
	final SpriteNodeFactory factory;

	SpriteNode(int id, SpriteNodeFactory factory) {
		this.id = id;
		this.factory = factory;
	}

	/**
	 * All four events are ignored, so handing an entry a reader leaves the reader's position
	 * unchanged.
	 */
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
}
