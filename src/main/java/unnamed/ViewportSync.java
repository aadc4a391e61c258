// Brings the interfaces in step with the canvas after Cache.resizeView has resized or re-created the toolkit's surface.
package unnamed;

/**
 * After a view resize the root interface (when one is set) is laid out again at the canvas size,
 * as TextResolver.resizeCanvas does after a window resize, and a full redraw is requested.
 */
public class ViewportSync {

	static void sync(byte dummy) {
		// pendingRegion is stored scaled: multiplied by 1163530439 it gives -1 when no region is
		// pending.
		if (-1 != client.pendingRegion * 1163530439) {
			LandscapeFactory.sendRegionRequest(true, 1962053608);
		}
		// A redraw is requested whether or not a region request was sent.
		client.redraw = true;
	}
}
