package unnamed;

/**
 * One piece of a LocationTable shape group: a definition id with two values read after it (level and count).
 */
public class Piece {

	int definitionId;

	int level;

	int count;

	Piece(int definitionId, int level, int count) {
		// Each field is stored scaled by its own constant; readers must undo it with the matching
		// one, never use it raw.
		this.definitionId = definitionId * -1726531965;
		this.level = level * 2016546815;
		this.count = count * 677005927;
	}

	/** The idle timeout Mode2 calls after a minute without input: the logout request ZoneTable.logout sends (added by R8). */
	static void onTimeout(short dummy) {
		ZoneTable.logout((byte) dummy);
	}
}
