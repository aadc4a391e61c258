// Marks a stat update (UPDATE_STAT) for the components that show stats.
package unnamed;

/**
 * A changed stat sets client.statsUpdateCycle to the current cycle, as the other packets that change
 * a shown player value do (run energy, carry weight); the stat id itself goes to client.changedStats.
 */
public final class StatTracker {

	static final StatTracker instance = new StatTracker();

	private StatTracker() {
	}

	void markChanged(int statId, int dummy) {
		// statId is not kept here; only the cycle is stored, multiplied as the field is kept.
		client.statsUpdateCycle = client.cycle * 708131117;
	}
}
