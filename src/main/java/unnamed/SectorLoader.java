// Holder of the emitter pool's ring masks under the name ObjectPostLoader reads them by.
package unnamed;

/**
 * ObjectPostLoader wraps the index of the ring that BitMask.cachedSlots holds with these masks, and
 * ViewManager sizes that ring from BitConstants.lowMasks, so both read one table.
 */
public class SectorLoader {

	/** BitConstants.lowMasks. */
	static final int[] lowMasks = BitConstants.lowMasks;
}
