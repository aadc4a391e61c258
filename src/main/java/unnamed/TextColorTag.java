/*
 * Mutable record of text attributes (label, text, range, width, tooltip, name and flags). Its
 * static helpers reorder a menu group by priority and build a color markup tag from an int.
 */
package unnamed;

public class TextColorTag {

	/** An archive LibraryLoader hands to sorterX through a ProbeSource. */
	public static Buffer archive;
	public boolean booleanFlag;
	public String label;
	public String text;
	public int startIndex;
	public int endIndex;
	public int width;
	public String tooltip;
	public boolean enabled;
	public String name;
	public int sizeHint;
	public static Buffer defaultOps;
	static int loadCounter;
	TextColorTag() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "k.<init>(" + ')');
		}
	}
	static void dispatchEntry(RequestGroup entry, int dummy) {
		try {
			boolean bool = false;
			// The entry is unlinked first, then relinked at its priority position, or appended at
			// the end when nothing ranks lower.
			entry.unlink((byte) 21);
			// Insert before the first queued entry it outranks, else append
			for (RequestGroup other = (RequestGroup) client.menuGroupList.first((byte) -26); null != other; other = (RequestGroup) client.menuGroupList.peekNext(903331252)) {
				if (other.getPriority(-930609891) < entry.getPriority(-1618761661)) {
					PacketSink.linkBefore(entry, other);
					bool = true;
					break;
				}
			}
            if (!bool) {
                client.menuGroupList.add(entry, 718291471);
            }
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "k.b(" + ')');
		}
	}
	public static String colorTag(int cl, int dummy) {
		try {
			// Integer.toHexString gives lowercase hex without padding. 0xFF0000 yields
			// "<col=ff0000>", 255 yields "<col=ff>", and a negative int yields all eight hex
			// digits of its two's complement.
			return "<col=" + Integer.toHexString(cl) + ">";
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "k.i(" + ')');
		}
	}
}
