package unnamed;

/**
 * Where an error report (LayoutConfig) comes from: its code is the first byte of the REPORT packet. The reporters
 * (LoadingTask and LibraryLoader, for the native library loads) name their sources LOADER and current; the code
 * values of those sources are not in this tree, so no instance is declared here yet.
 */
public class ErrorSource {

	/** The code sent as the report's first byte. */
	final int code;

	ErrorSource(int code) {
		this.code = code;
	}

	int getCode(byte unused) {
		return this.code;
	}
}
