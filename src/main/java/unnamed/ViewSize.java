// One element of an archive-defined loading screen (GameLoader.tracks): a piece of the loading-screen table, drawn as a Toggleable like Container2.
package unnamed;

/**
 * Built by GameLoader for each piece the loading-screen table (LocationTable) picks: the piece's
 * element definition, its level and count, and the component factory over the loading-screen
 * archives. The element format is not in the tree (LoadingElementDefinition keeps only whether
 * bytes were found), so an element has nothing left to load (its progress reads 100, as
 * Container2's does) and draws nothing; the draw and reset hooks do what Container2's do apart
 * from drawing.
 */
public class ViewSize implements Toggleable {

	/** The side, in pixels, of the square test image OverlayLabel.tryLaunch encodes and decodes to probe the image decoder: 1, the smallest image. */
	static int defaultSize = 1;

	/** The element's definition (LocationTable.loadDefinition). */
	final LoadingElementDefinition definition;

	/** The piece's level and count (Piece.level, Piece.count). */
	final int level;
	final int count;

	/** The factory of the components over the loading-screen archives. */
	final ComponentFactory2 factory;

	ViewSize(LoadingElementDefinition definition, int level, int count, ComponentFactory2 factory) {
		this.definition = definition;
		this.level = level;
		this.count = count;
		this.factory = factory;
	}

	@Override
	public void setFlagA(boolean flag) {
	}

	@Override
	public void setFlagB(boolean flag, int unused) {
	}

	@Override
	public void setFlagC(boolean flag) {
	}

	@Override
	public void setLevel(int unused) {
		ItemSlotUpdater.clearCachedTargets(-1095971701);
	}

	@Override
	public void setIndex(int unused) {
	}

	@Override
	public void resetState() {
	}

	@Override
	public void clearState() {
		ItemSlotUpdater.clearCachedTargets(-1095971701);
	}

	@Override
	public boolean testLongAs(long value) {
		return true;
	}

	@Override
	public boolean testLong(long value) {
		return true;
	}

	@Override
	public boolean testLongAt(long value) {
		return true;
	}

	@Override
	public boolean testLongAz(long value) {
		return true;
	}

	@Override
	public boolean testLongAq(long value) {
		return true;
	}

	/** The element's load progress: nothing is left to load. */
	@Override
	public int readIndexed(int unused) {
		return 100;
	}

	@Override
	public int readValue() {
		return 100;
	}

	@Override
	public int readCountA() {
		return 100;
	}

	@Override
	public int readCountB() {
		return 100;
	}

	@Override
	public int readByteValue(byte unused) {
		return 0;
	}

	@Override
	public int readCountC() {
		return 0;
	}

	@Override
	public int readCountD() {
		return 0;
	}

	@Override
	public int readCountE() {
		return 0;
	}

	@Override
	public int readCountF() {
		return 0;
	}

	@Override
	public int readCountG() {
		return 0;
	}

	/** The loading-screen element Axis.clearInterfaces resets when the loading screen ends (added by R8). */
	static final ViewSize instance = new ViewSize(null, 0, 0, null);

	/** Drops the loading elements' cached targets (clearState). */
	void reset(int dummy) {
		clearState();
	}
}
