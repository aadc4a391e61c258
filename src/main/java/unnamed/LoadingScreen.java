// Shows the loading message box over the game view while a map rebuild is decoded (SceneLoader's rebuild packets).
package unnamed;

public final class LoadingScreen {

	/** Draws the loading message as MapRegion does when it starts a region load. */
	static void show(int dummy) {
		// dummy is passed both as the lookup argument and as the last drawTextBox argument.
		TextRenderer.drawTextBox(FontHolder.loadingMessage.lookup(client.language, dummy), true, client.toolkit, SceneEntity.p12Font,
				SceneEntity.p12Metrics, dummy);
	}

	private LoadingScreen() {
	}

	/**
	 * Loads what the message box is drawn with (the box sprites and font, ScriptBlock.ensureLoaded)
	 * before Cache.loadScene draws the message on a new toolkit (requested by H4).
	 */
	static void prepare(int dummy) {
		// dummy is narrowed to a byte here.
		ScriptBlock.ensureLoaded((byte) dummy);
	}
}
