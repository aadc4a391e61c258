package unnamed;

/**
 * A source of loading progress (LoadingTask, ValueCounter): how far it has got, out of how much, and what kind of source it is.
 */
public interface LimitProvider {

	int last();

	int indexOf(int unused);

	int capacity();

	int size();

	LoadState get(int unused);

	LoadState current();

	LoadState first();

	LoadState previous();

	LoadState next();

	/** The loading progress (0..100) under the name the sorter sources are queried with (LibraryLoader); every implementation's indexOf(int) returns it. */
	default int getProgress(int unused) {
		// A default, so implementations need only indexOf and the two answers cannot differ unless
		// getProgress is overridden.
		return indexOf(unused);
	}
}
