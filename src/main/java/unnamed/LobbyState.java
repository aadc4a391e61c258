// The connection drop the console command "clientdrop" asks for in game state 5 (a map load); client.tick drops
// the connection (LoadingTask.checkClientState, as the command does in state 3) once the state is back to 3.
package unnamed;

/**
 * This is a static flag holder only, and it has no instances or methods.
 */
public class LobbyState {

	/** Set when the connection is asked to drop during a map load. */
	static boolean dropRequested;
}
