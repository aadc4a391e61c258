package unnamed;

/**
 * A loading-progress source for one named group of an archive (LibraryLoader's "huffman"): the
 * group's percentage, 100 once it is held. The by-name twin of ValueCounter.
 */
public class GameConstants implements LimitProvider {

	/** The archive holding the group. */
	final Buffer store;

	/** The group's name. */
	final String name;

	GameConstants(Buffer store, String name) {
		this.store = store;
		this.name = name;
	}

	/** The group's progress, 0 to 100. */
	int progress() {
		// A held group answers 100 at once, so a loaded group never reports file progress below
		// 100.
		if (this.store.isNamedEntryReady(this.name, -1190862539)) {
			return 100;
		}
		return this.store.getFileProgress(this.name, 1842809584);
	}

	@Override
	public int last() {
		return this.progress();
	}

	/**
	 * Every count query reports the same percentage; the index argument is ignored.
	 */
	@Override
	public int indexOf(int unused) {
		return this.progress();
	}

	@Override
	public int capacity() {
		return this.progress();
	}

	@Override
	public int size() {
		return this.progress();
	}

	/**
	 * This source has no load state of its own, so every cursor query answers DEFAULT.
	 */
	@Override
	public LoadState get(int unused) {
		return LoadState.DEFAULT;
	}

	@Override
	public LoadState current() {
		return LoadState.DEFAULT;
	}

	@Override
	public LoadState first() {
		return LoadState.DEFAULT;
	}

	@Override
	public LoadState previous() {
		return LoadState.DEFAULT;
	}

	@Override
	public LoadState next() {
		return LoadState.DEFAULT;
	}
}
