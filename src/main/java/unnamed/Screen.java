// The frame the interface is drawn into each cycle (Screen.main): the cycle it was prepared for and whether it was presented.
package unnamed;

public class Screen {

	/** The interface frame. */
	static final Screen main = new Screen();

	/** The cycle the frame was last prepared for. */
	int cycle;

	/** Set once the frame is presented, cleared by prepare. */
	boolean presented;

	/** Starts the frame of cycle. */
	void prepare(int cycle) {
		// The cycle is recorded first so a frame presented later counts for this cycle.
		this.cycle = cycle;
		// presented is cleared here, so the new cycle's frame only counts as presented after
		// present runs again.
		this.presented = false;
	}

	/** Presents the frame. */
	void present() {
		this.presented = true;
	}

	/** present under the name ChannelState's twin frame calls it by. */
	void clearAll() {
		// This only sets presented; it clears no other state.
		present();
	}
}
