package unnamed;

/**
 * The record factory of the ConfigDefinition cache (SoundSettings, config group BitLayout.Type35): every entry is a
 * ConfigDefinition built with its id and the owning cache, which its dependency checks (meetsAllConditions,
 * sumWeights) read the other definitions from.
 */
public class ArgChecker implements Tickable {

	ArgChecker() {
	}

	@Override
	public EventListener createEntry(int index, CacheOwner owner) {
		// Every create form returns a new ConfigDefinition for index and owner; flag is ignored.
		return new ConfigDefinition(index, owner);
	}

	@Override
	public Class getType(byte flag) {
		return ConfigDefinition.class;
	}

	@Override
	public EventListener createEntryAlt(int index, CacheOwner owner) {
		return new ConfigDefinition(index, owner);
	}

	@Override
	public Class getTypeClass() {
		return ConfigDefinition.class;
	}

	@Override
	public EventListener createEntryFlagged(int index, CacheOwner owner, byte flag) {
		return new ConfigDefinition(index, owner);
	}

	@Override
	public EventListener createEntryOther(int index, CacheOwner owner) {
		return new ConfigDefinition(index, owner);
	}

	@Override
	public Class getTypeClassAlt() {
		return ConfigDefinition.class;
	}

	@Override
	public EventListener createEntryB(int index, CacheOwner owner) {
		return new ConfigDefinition(index, owner);
	}
	/**
	 * The texts shown at world tiles (ScriptHelper's zone op, EffectAction through TickScheduler): each entry holds
	 * the plane, tile x and y, height, the client tick it expires at, the colour and the text, oldest first.
	 */
	static final java.util.LinkedList<Object[]> zoneTexts = new java.util.LinkedList<Object[]>();

	/**
	 * Shows text at a world tile for duration client ticks in colour (24-bit RGB): drops the expired entries, then
	 * adds this one. Its draw reads zoneTexts.
	 */
	static void scheduleOp(int plane, int x, int y, int height, int duration, int colour, String text, byte dummy) {
		// now is the current client tick; expiry ticks are compared against it.
		int now = client.tickCount * 1776488601;
		// The list is changed only under its own lock; readers must hold it too.
		synchronized (zoneTexts) {
			for (java.util.Iterator<Object[]> it = zoneTexts.iterator(); it.hasNext();) {
				// Index 4 is the expiry tick; entries expiring at or before now are dropped.
				if ((Integer) it.next()[4] <= now) {
					it.remove();
				}
			}
			// The expiry is now + duration, so a duration of 0 or less is dropped on the next
			// call.
			zoneTexts.add(new Object[] {plane, x, y, height, now + duration, colour, text});
		}
	}
}
