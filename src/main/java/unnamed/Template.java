/*
 * Holds a base position, size, layer and Component2 cells; the constructor takes baseY second, not
 * in field order.
 */
package unnamed;

public class Template {

	final int baseX;
	final int layer;
	final int sizeX;
	final int sizeY;
	final int baseY;
	final Component2[] cells;

	Template(int baseX, int baseY, int sizeX, int sizeY, int layer, Component2[] cells) {
		this.baseX = baseX;
		this.baseY = baseY;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.layer = layer;
		this.cells = cells;
	}
}
