package unnamed;

/**
 * The game loop's frame length, as the animation and curve steps read it
 * (SpawnQueue.computeInterval: ticks per second = 1000000000 / frameNanos).
 */
public class ClientSettings {

	/**
	 * Length of one loop tick in nanoseconds, read {@code frameNanos * 1838362549927951409L}; the
	 * loop (GameShell.run) steps by GameShell.TICK_NANOS, so it holds that length.
	 */
	static long frameNanos = GameShell.TICK_NANOS * -1654886271235154735L;
}
