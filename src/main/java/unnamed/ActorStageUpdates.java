// Sets an actor's listed animation slots (ids, slots, delays), for either kind of actor; written from its callers.
package unnamed;

/**
 * The actor-level form of the slot update the NPC and player update masks apply: slot slots[n] of
 * the actor gets id ids[n] and delay delays[n]. An NPC's slots are set by NpcEntity.applyAnimations,
 * a player's by SpotAnimHandler.apply; TextureStageTask's cutscene step holds only an Actor.
 */
public class ActorStageUpdates {

    static void setStagesDelayed(Actor actor, int[] ids, int[] slots, int[] delays, byte dummy) {
        // Only NPCs and players carry slots; any other Actor, or null, is left unchanged, and
        // dummy is passed through to both setters.
        if (actor instanceof NpcEntity) {
            NpcEntity.applyAnimations((NpcEntity) actor, ids, slots, delays, dummy);
        } else if (actor instanceof PlayerInfo) {
            SpotAnimHandler.apply((PlayerInfo) actor, ids, slots, delays, dummy);
        }
    }
}
