// The end of a minimap rebuild (GameOverlay): the refresh ClientState.requestMapRefresh asked for is done.
package unnamed;

public class MapRefresher {

	static void refresh(byte dummy) {
		// Clearing the flag stops further rebuilds until ClientState.requestMapRefresh sets it
		// again.
		client.mapNeedsRefresh = false;
	}
}
