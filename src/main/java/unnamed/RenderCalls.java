// The fill-bar draw of the loading-screen script op (ss.td): a SimpleNode record drawn as a BarFillWidget.
package unnamed;

/**
 * The op pops exactly the fields of a SimpleNode (shape, material, seven layout ints, fill and border
 * colour); the bar is built the way ComponentFactory2 builds one for tag ALPHA, over the archives
 * GameLoader gives the loading-screen factory, and drawn at once.
 */
public final class RenderCalls {

	private RenderCalls() {
	}

	/**
	 * The last argument only passes through to drawLabelAt; it adds nothing to the node.
	 */
	static void draw(Scaling shape, LevelKind material, int x1, int y1, int x2, int y2, int layer, int rotation, int flags, int fillColor, int borderColor, int dummy) {
		SimpleNode node = new SimpleNode(shape, material, x1, y1, x2, y2, layer, rotation, flags, fillColor, borderColor);
		// The node is built fresh on every call, and the widget reads ScriptStackOps.pendingOp and
		// ArchiveEntry.sourceStore as they stand at that moment.
		new BarFillWidget(ScriptStackOps.pendingOp, ArchiveEntry.sourceStore, node).drawLabelAt(true, dummy);
	}
}
