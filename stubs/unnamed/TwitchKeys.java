// Stand-in for the streaming service's client key (a sign-in credential the tree does not hold).
package unnamed;

/**
 * The client key SpatialAudioEffect hands to TwitchTV.InitialiseTTV when it starts the streaming
 * library. The key is not in the tree, so readKey gives an empty key; the stand-in TwitchTV
 * (in stubs/) refuses to start whatever key it is given, and the caller reports the
 * failure code as it does for a real refusal.
 */
final class TwitchKeys {

    private TwitchKeys() {
    }

    static String readKey(byte dummy) {
        return "";
    }
}
