package unnamed;

/**
 * The state of an input (a key or button) as a var definition property gives it: idle, pressed or
 * held. PlaybackTask.defaultModes lists the three; Lookup.findByKey finds one by its id.
 */
public class InputState implements OrdinalProvider {

	public static final InputState idle = new InputState(0);

	public static final InputState pressed = new InputState(1);

	public static final InputState held = new InputState(2);

	/**
	 * The keyboard of the game canvas: the key states that the client loop, the camera keys and the
	 * developer key combinations test (isPressed(keyCode, dummy), a key held down). client.init
	 * creates it (ComponentInput.attachTo on the canvas).
	 */
	static ComponentInput keyboard;

	/**
	 * The id that getValueAt reports; idle, pressed and held take 0, 1 and 2.
	 */
	final int id;

	InputState(int id) {
		this.id = id;
	}

	/**
	 * The ordinal an OrdinalProvider exposes is the id, not the declaration order.
	 */
	@Override
	public int getValueAt(byte dummy) {
		return id;
	}
}
