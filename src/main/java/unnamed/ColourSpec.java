package unnamed;

/**
 * A record decoded by ColourChannels.readEntry: a Tint and a LevelMode picked by index, then five
 * ints (two signed ints, an unsigned short, an unsigned medium and a short).
 */
public class ColourSpec {

	final Scaling tint;
	final LevelKind mode;
	final int first;
	final int second;
	final int third;
	final int fourth;
	final int fifth;

	/**
	 * Arguments arrive in decode order: tint, mode, then the five ints as read.
	 */
	ColourSpec(Scaling tint, LevelKind mode, int first, int second, int third, int fourth, int fifth) {
		this.tint = tint;
		this.mode = mode;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}
}
