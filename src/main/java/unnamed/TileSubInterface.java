package unnamed;

/**
 * A sub-interface tied to one location object on a tile (the server's OPEN_TILE_SUB): it stays open while the probe
 * still finds the object with the expected id on that tile.
 */
public class TileSubInterface extends SubInterface {

	final TileProbe target;

	public TileSubInterface(int id, int state, TileProbe target) {
		super(id, state);
		this.target = target;
	}

	@Override
	public boolean execute() {
		return null != target.getMatchingObject();
	}

	@Override
	public boolean execute(int dummy) {
		// Only this form reaches the sweeps through SubInterface's names; execute() uses
		// getMatchingObject instead.
		return null != target.findMatchingObject((byte) 0);
	}
}
