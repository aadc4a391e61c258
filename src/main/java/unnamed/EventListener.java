/*
 * Callback contract: typed events and frames arrive with a ByteReader, plus index and close
 * notices.
 */
package unnamed;

public interface EventListener {

	void handleEvent(ByteReader reader, byte evtType);

	void onIndex(int param);

	void onClose();

	void onFrame(ByteReader reader);
}
