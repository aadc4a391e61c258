package unnamed;

/**
 * Entry factory of the config type that PoolWidget decodes: each entry is a DataDecoder that loads
 * its sprites through this session's LRU buffer over the sprite store.
 */
public class ControllerFactory extends BufferedSession implements Tickable {

	/** Archive group of the pending frame set, read as {@code groupId * 1651338959}. */
	static int groupId;

	/**
	 * store is the sprite store that the session's LRU buffer reads through.
	 */
	ControllerFactory(Buffer store) {
		super(store);
	}

	@Override
	public EventListener createEntry(int index, CacheOwner owner) {
		// Every create variant builds the same DataDecoder bound to this session; owner and flag
		// are ignored.
		return new DataDecoder(index, this);
	}

	@Override
	public EventListener createEntryAlt(int index, CacheOwner owner) {
		return new DataDecoder(index, this);
	}

	@Override
	public EventListener createEntryFlagged(int index, CacheOwner owner, byte flag) {
		return new DataDecoder(index, this);
	}

	@Override
	public EventListener createEntryOther(int index, CacheOwner owner) {
		return new DataDecoder(index, this);
	}

	@Override
	public EventListener createEntryB(int index, CacheOwner owner) {
		return new DataDecoder(index, this);
	}

	@Override
	public Class getType(byte flag) {
		// All three type queries answer DataDecoder, matching what the create methods return.
		return DataDecoder.class;
	}

	@Override
	public Class getTypeClass() {
		return DataDecoder.class;
	}

	@Override
	public Class getTypeClassAlt() {
		return DataDecoder.class;
	}
}
