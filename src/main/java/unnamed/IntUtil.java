// The skip-run decoder of the player sync passes: the count of players a zero bit skips.
package unnamed;

public class IntUtil {
	/** The count of the players that follow the skipped one: 11 bits, wide enough for every one of the 2048 player slots. */
	static int readSkipCount(PacketBuffer buffer, byte dummy) {
		// 11 bits give 0..2047, which covers every one of the 2048 player slots.
		return buffer.readBits(11, -1507160437);
	}
}
