package unnamed;

/**
 * Environment sample a scene object is drawn under: the tile colour, sort key, height, level, secondary
 * flags and shadow read at the object's tile (Context2), or a fixed set pushed around the overlay pass.
 * Every field is stored scaled: written with the first constant, read with its inverse.
 */
public class IndexKey {

	/** Tile colour; read as {@code plane * -575693251}. */
	int plane;

	/** Sort key; read as {@code x * 1974037709}. */
	int x;

	/** Height; read as {@code y * -732793971}. */
	int y;

	/** Level; read as {@code width * 9704823}. */
	int width;

	/** Secondary flags; read as {@code height * -2103267579}. */
	int height;

	/** Shadow; read as {@code colour * -654725045}. */
	int colour;

	/** Extra value of the fixed set; not scaled. */
	int extra;

	IndexKey() {
	}

	/**
	 * Each of the first six arguments is stored multiplied by its write constant and read back
	 * through the read constant in its field comment; extra is kept as given.
	 */
	IndexKey(int plane, int x, int y, int width, int height, int colour, int extra) {
		this.plane = plane * 260401429;
		this.x = x * 1450467333;
		this.y = y * 278267717;
		this.width = width * 871715911;
		this.height = height * 1456457165;
		this.colour = colour * 1924962659;
		this.extra = extra;
	}
}
