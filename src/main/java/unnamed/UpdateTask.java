package unnamed;

/**
 * The update thread of a ThreadedResourceLoader: until the loader is stopped it runs the loader's
 * update pass (listener notification and channel priorities) and then each channel's step (its
 * voices queued, Channel.process, as CallbackPump does for the SoundMixer) every 50 ms, as
 * StateFlag does for the streaming pass.
 */
public class UpdateTask implements Runnable {

	/** The loader whose channels are updated. */
	final ThreadedResourceLoader loader;

	UpdateTask(ThreadedResourceLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			// stopped is checked once per pass, so a stop takes effect after the current pass and
			// its 50 ms sleep.
			while (!this.loader.stopped) {
				this.loader.reset((short) 0);
				for (Object style : this.loader.getChannelMap(0).keySet()) {
					// Channels of a style that has a border are skipped on every pass.
					if (!((BorderStyle) style).hasBorder) {
						for (Channel channel : (Channel[]) this.loader.getChannelMap(0).get(style)) {
							channel.process(0);
						}
					}
				}
				// An interrupt during this sleep ends the thread through the catch below.
				Thread.sleep(50L);
			}
		} catch (InterruptedException e) {
			// An interrupted update thread ends.
		}
	}

	/** The popped-component form of the string-listener op body PlayerSpawnState.storeObjectsL (requested by H7, their row). */
	static void applyStringArg(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// Hands all arguments on unchanged.
		PlayerSpawnState.storeObjectsL(component, context, frame, dummy);
	}
}
