package unnamed;

/**
 * A LocationSource that also gives stat (skill) levels; ConfigDefinition casts its source to it to check level
 * requirements.
 */
public interface ScopedResolver extends LocationSource {

	/** The current level of the given stat. */
	int getStat(int stat, int unused);
}
