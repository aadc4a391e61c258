// Shows the loading message box over the game view while a map rebuild is decoded (SceneLoader's rebuild packets).
package unnamed;

public final class LoadingScreen {

	/** Draws the loading message as MapRegion does when it starts a region load. */
	static void show(int dummy) {
		TextRenderer.drawTextBox(FontHolder.loadingMessage.lookup(client.language, dummy), true, client.toolkit, SceneEntity.p12Font,
				SceneEntity.p12Metrics, dummy);
	}

	private LoadingScreen() {
	}
}
