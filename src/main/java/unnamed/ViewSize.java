// One element of an archive-defined loading screen (GameLoader.tracks): a piece of the loading-screen table, drawn as a Toggleable like Container2.
package unnamed;

/**
 * Built by GameLoader for each piece the loading-screen table (LocationTable) picks: the piece's
 * element definition, its level and count, and the component factory over the loading-screen
 * archives. The factory turns each part of the definition into its component (OverlayView); the
 * element's progress is the share of its components that have loaded, setIndex (called before
 * the render thread swaps the element in) loads them, and setFlagB draws them through the toolkit
 * in order. The reset hooks do what Container2's do.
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

	/** The parts' components, made on first use (null until then). */
	OverlayView[] components;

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
		for (OverlayView component : components()) {
			component.drawLabelAt(flag, 0);
		}
	}

	/** The components of the definition's parts (ComponentFactory2.createComponent); a kind it has no component for is left out. */
	synchronized OverlayView[] components() {
		// Built once under the lock; a null definition caches an empty array, so no factory is
		// ever consulted for it.
		if (this.components == null) {
			java.util.ArrayList<OverlayView> made = new java.util.ArrayList<OverlayView>();
			if (this.definition != null) {
				for (ModelSource part : this.definition.parts) {
					// A null result means the factory has no component for the part's kind; the
					// part is dropped, so component positions need not match part positions.
					OverlayView component = this.factory.createComponent(part, 0);
					if (component != null) {
						made.add(component);
					}
				}
			}
			// An empty list gives a zero-length array, never null, so callers can loop without
			// checks.
			this.components = made.toArray(new OverlayView[0]);
		}
		return this.components;
	}

	/** The share (0..100) of the components that have loaded; 100 with none. */
	int progress() {
		OverlayView[] components = components();
		// With nothing to load the element counts as done, which also avoids dividing by zero.
		if (components.length == 0) {
			return 100;
		}
		int ready = 0;
		for (OverlayView component : components) {
			if (component.isAvailable(0)) {
				ready++;
			}
		}
		// Integer division rounds down: 2 of 3 ready gives 66, so the result is 100 only once
		// every component is ready.
		return ready * 100 / components.length;
	}

	@Override
	public void setFlagC(boolean flag) {
	}

	@Override
	public void setLevel(int unused) {
		// Same call as clearState.
		ItemSlotUpdater.clearCachedTargets(-1095971701);
	}

	/** Loads the components before the element is shown. */
	@Override
	public void setIndex(int unused) {
		for (OverlayView component : components()) {
			// components() builds the components first when needed, so this also creates them.
			component.reloadData((byte) 0);
		}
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
		// Every value passes these tests.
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

	/** The element's load progress (progress()). */
	@Override
	public int readIndexed(int unused) {
		return progress();
	}

	@Override
	public int readValue() {
		return progress();
	}

	@Override
	public int readCountA() {
		return progress();
	}

	@Override
	public int readCountB() {
		return progress();
	}

	@Override
	public int readByteValue(byte unused) {
		// The remaining counters always report 0 for this element.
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
		// Only clears the cached targets; the components are kept.
		clearState();
	}
}
