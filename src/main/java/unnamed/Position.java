/*
 * Mutable triple of type, x and y; the copy constructor copies all three fields.
 */
package unnamed;

public class Position {

	int type;
	int x;
	int y;

	Position(final Position other) {
		this.x = other.x;
		this.type = other.type;
		this.y = other.y;
	}

	Position() {
	}
}
