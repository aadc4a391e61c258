package unnamed;

/**
 * A test applied to the location entities on a tile; Context2's location lookups and removals
 * only take entities it accepts (a null filter accepts all).
 */
public interface ActionFilter {

	/** Whether entity passes the filter; the int is unused. */
	boolean isValidFor(TileSelector entity, int dummy);

	/** Whether entity passes the filter. */
	boolean isValid(TileSelector entity);

	/** Whether entity passes the filter. */
	boolean isReady(TileSelector entity);
}
