package unnamed;

/**
 * A loading-progress source for a whole archive: 100 once every group the archive requires is held,
 * otherwise the archive's average group percentage. LibraryLoader hands one per archive to its sorters.
 */
public class ProbeSource implements LimitProvider {

	/**
	 * The archive of LibraryLoader's stage W (new ProbeSource(ProbeSource.archive)): the store GameLoader opens first
	 * and no other stage probes (ScriptStackOps.pendingOp), set where GameLoader opens it.
	 */
	static Buffer archive;

	/** The archive whose loading is reported. */
	final Buffer source;

	ProbeSource(Buffer archive) {
		this.source = archive;
	}

	/** The archive's progress, 0 to 100. */
	int progress() {
		// The held-all check comes first, so a finished archive reports 100 from it rather than
		// from the average.
		if (this.source.ensureAllLoaded(-1795430186)) {
			return 100;
		}
		return this.source.getLoadPercent(1134841172);
	}

	@Override
	public int last() {
		// Every numeric accessor returns the same progress, so a sorter gets it whichever one it
		// calls.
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
		// Every state accessor returns LoadState.DEFAULT; this source keeps no per-stage state.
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
