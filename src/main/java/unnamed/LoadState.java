package unnamed;

/**
 * Kind of a loading-progress source (LimitProvider): LoadingTask and ValueCounter both report DEFAULT.
 */
public class LoadState {

	/** The kind every progress source in the tree reports. */
	static final LoadState DEFAULT = new LoadState();
}
