// The listener a sound channel hooks into its sample processor (Channel's constructor, output.applyEffect).
package unnamed;

/**
 * Hands the sample processor's events back to its channel: an update (the processor asking for
 * the next segment, GainProcessor.reset) marks a refill and runs the channel's update under its
 * lock (refill, fade, release); opening, closing and resetting the output need nothing from the
 * channel.
 */
public class ChannelCallback implements LifecycleListener {

	/** The channel the processor feeds. */
	final Channel channel;

	ChannelCallback(Channel channel) {
		// The channel is fixed for the callback's life, so one callback serves one channel.
		this.channel = channel;
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onUpdate(int value) {
		// The refill mark is set before the locked update, so that update sees it and refills.
		this.channel.markNeedsRefill(true);
		this.channel.updateSynchronized();
	}

	@Override
	public void onReset() {
	}
}
