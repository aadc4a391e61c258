// The client's live-stream context (client.streamContext): the native stream handle the streaming calls name.
package unnamed;

/**
 * Holds the handle of the current live stream as the streaming library gives it; 0 while no stream
 * is open. StringDecoder.applyTitle passes it to SetStreamTitle.
 */
public class StreamContext {

	/** The native stream handle, 0 for none. */
	long handle;
}
