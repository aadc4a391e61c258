package unnamed;

/**
 * A loading-progress source for a whole archive: 100 once every group the archive requires is held,
 * otherwise the archive's average group percentage. LibraryLoader hands one per archive to its sorters.
 */
public class ProbeSource implements LimitProvider {

	/** The archive whose loading is reported. */
	final Buffer archive;

	ProbeSource(Buffer archive) {
		this.archive = archive;
	}

	/** The archive's progress, 0 to 100. */
	int progress() {
		if (this.archive.ensureAllLoaded(-1795430186)) {
			return 100;
		}
		return this.archive.getLoadPercent(1134841172);
	}

	@Override
	public int last() {
		return this.progress();
	}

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
