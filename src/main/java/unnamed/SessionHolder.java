package unnamed;

/**
 * Which set of stat rules applies (ResourceIndex picks alternate when client.useAlternate is set, standard otherwise);
 * under CAPPED, the alternate set, a boosted stat is held to the cap its source gives.
 */
public class SessionHolder {

	/** The standard rules. */
	static final SessionHolder standard = new SessionHolder();

	/** The alternate rules. */
	static final SessionHolder alternate = new SessionHolder();

	/** The rules under which boosts are capped: the alternate set. */
	static final SessionHolder CAPPED = alternate;

	SessionHolder() {
	}
}
