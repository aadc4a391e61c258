// Stand-in for the media client (the media streaming service is not in the tree).
package unnamed;

/** The media client (ModeSelector.mediaClient). The stand-in holds no session, so reset has nothing to drop. */
public class MediaClient {

	void reset(int dummy) {
	}
}
