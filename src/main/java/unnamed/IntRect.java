/*
 * A mutable rectangle of position and size; the copy constructor duplicates all four fields.
 */
package unnamed;

public class IntRect {
	int posX, posY, width, height;

	IntRect() {
	}

	IntRect(IntRect intrect) {
		this.width = intrect.width;
		this.posY = intrect.posY;
		this.posX = intrect.posX;
		this.height = intrect.height;
	}
}
