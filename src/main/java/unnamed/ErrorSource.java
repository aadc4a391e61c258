package unnamed;

/**
 * Where an error report (LayoutConfig) comes from: its code is the first byte of the REPORT packet. The reporters
 * (LoadingTask and LibraryLoader, for the native library loads) name their sources LOADER and current; the code
 * values of those sources are not in this tree, so they are chosen here: 0 for the loader, 1 for the native
 * library loads.
 */
public class ErrorSource {

	/** The url loads of LoadingTask. */
	static final ErrorSource LOADER = new ErrorSource(0);

	/** The native library loads of LibraryLoader. */
	static final ErrorSource current = new ErrorSource(1);

	/** The errors the client catches and survives (ExceptionWrapper.reportError); chosen here: 2. */
	static final ErrorSource CLIENT = new ErrorSource(2);

	/** The code sent as the report's first byte. */
	final int code;

	/**
	 * Codes must stay distinct, because the report's first byte is all that tells the sources
	 * apart.
	 */
	ErrorSource(int code) {
		this.code = code;
	}

	/**
	 * The argument is ignored. The code is fixed when the source is constructed.
	 */
	int getCode(byte unused) {
		return this.code;
	}
}
