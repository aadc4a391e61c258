package unnamed;

/**
 * The keyboard input of the game canvas (NewsLoader.createPanel): collects the key events of a
 * component; flush makes the events gathered since the last flush the current ones, detach stops
 * listening.
 */
public abstract class Panel {

	/** Stops listening to the component. */
	abstract void detach(int dummy);

	/** Makes the events received since the last call the current batch. */
	abstract void flush(byte dummy);
}
