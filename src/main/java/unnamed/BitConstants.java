// Per-level mask tables of the particle system, indexed by ViewManager.currentSlot (the particle level 0..2).
package unnamed;

/**
 * The tree holds no values for these tables; they are chosen so that every level 0..2 draws
 * particles and the ring masks are one less than a power of two.
 */
public class BitConstants {

	/**
	 * The mask of the emitter pool ring at each level: BitMask.cachedSlots is allocated with mask + 1
	 * slots and ObjectPostLoader wraps its ring index with the same mask (SectorLoader.lowMasks).
	 */
	static final int[] lowMasks = { 63, 127, 255 };

	/**
	 * The particle count above which ParticleEmitter stops spawning, at each level; all stay below
	 * the 1024 slots of ViewManager.slotArray, whose index wraps with & 1023.
	 */
	static final int[] highMasks = { 255, 511, 1023 };
}
