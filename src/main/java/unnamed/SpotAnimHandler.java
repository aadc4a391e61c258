// Sets the animation slots that a player update lists (slot slots[n] gets id ids[n] and delay delays[n]), as NpcEntity.applyAnimations does for NPCs.
package unnamed;

public class SpotAnimHandler {
	static void apply(PlayerInfo player, int[] ids, int[] slots, int[] delays, byte dummy) {
		// ids sets the count; a shorter slots or delays, or a bad slot, throws after the earlier
		// slots are already set.
		for (int n = 0; n < ids.length; n++) {
			player.animationIds[slots[n]] = ids[n];
			player.animationDelays[slots[n]] = delays[n];
		}
	}
}
