package unnamed;

/**
 * A mix bus of the sound backend's bus graph (MixListener): its gain and volume scale, and the bus
 * its output goes to (null at the master bus). Lookup.areConnected walks these output links.
 */
public class Node {

	/** The font renderer the right-click menu text is drawn with (FrameInterpolator; SceneEntity assigns it as the third loaded font, whose metrics are CacheValueAccessor.defaultHandler). */
	static WidgetDrawer textRenderer;

	/** The host-name resolver thread started at login (StreamLoader: new HostResolver(address), run on its own thread). */
	static HostResolver resolver;

	/** The bus this one feeds, or null. */
	Node next;

	/** The bus gain, 1 for unity. */
	float gain = 1.0F;

	/** The volume scale applied to the sounds routed here. */
	float scale = 1.0F;

	/** getNext under the name SpriteMatch.isAncestor walks the output links with. */
	Node parent(int dummy) {
		// SpriteMatch.isAncestor walks up through this until it reaches null, the master bus.
		return getNext(dummy);
	}

	Node getNext(int dummy) {
		return next;
	}

	float getGainValue(byte dummy) {
		return gain;
	}

	float getScaleValue(byte dummy) {
		return scale;
	}

	/** Sets the bus gain (the category volume that Channel reads as its effective volume). */
	public void setVolume(float volume, int dummy) {
		// Only gain changes here; scale stays apart. Both start at 1.0, unity.
		gain = volume;
	}
}
