// Restarter under the name SessionManager calls (ClientRestarter.restart): the same restart.
package unnamed;

public class ClientRestarter extends Restarter {

	/**
	 * Adds no state or behaviour to Restarter; the restart itself is inherited.
	 */
	ClientRestarter() {
	}
}
