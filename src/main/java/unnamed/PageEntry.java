package unnamed;

/**
 * A player variable definition of the variable list EntryCache (BitmapFont.defaultStyle): the
 * ObjectKey properties plus the client code that tells which client setting the value drives.
 */
public class PageEntry extends ObjectKey {

	/** Client code of the variable, read as {@code type * 1641924217}; 0 when it drives nothing. */
	int type;

	/**
	 * Provider and id go straight to ObjectKey; type stays 0, driving nothing, until something
	 * sets it.
	 */
	PageEntry(Constants2 provider, int id) {
		super(provider, id);
	}

	/** Codes outside the common property table; the list declares none of its own. */
	@Override
	void handleUnknown(ByteReader reader, int code, int dummy) {
	}

	/**
	 * These overrides do nothing, replacing what ObjectKey would do on these hooks.
	 */
	@Override
	void handleOther(ByteReader reader, int code) {
	}

	@Override
	public void onIndex(int dummy) {
	}

	@Override
	public void onClose() {
	}
}
