// The lobby connection's drop request the console command "clientdrop" makes in game state 5 (nothing reads it in this tree).
package unnamed;

public class LobbyState {

	/** Set when the lobby connection is asked to drop. */
	static boolean dropRequested;
}
