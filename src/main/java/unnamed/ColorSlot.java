// The selection the logout clears (GameRegistry.sendLogoutPacket, Animator.resetClientState).
package unnamed;

/**
 * The selected object the logout drops. Both logout paths clear it; nothing in the tree sets or
 * reads it otherwise, so its type is the plainest one, Object.
 */
public class ColorSlot {

	static Object selected;
}
