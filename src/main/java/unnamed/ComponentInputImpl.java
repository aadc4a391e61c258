package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The AWT keyboard of a component (ComponentInput.attachTo, wrap, bind, attach). Key presses are turned
 * into CounterRecord events (character, game key code, kind, time, modifiers) and queued; update and
 * poll hand the queued events over as the current batch, which firstReader/nextReader walk. keyCodes
 * maps an AWT key code to the game's key code (-1 for keys the game ignores); the held state is kept
 * by game key code.
 */
public class ComponentInputImpl extends ComponentInput implements KeyListener, FocusListener {

	/** Game key code for each AWT key code; -1 for unmapped keys. */
	static int[] keyCodes = new int[521];

	static {
		// Fill all 521 entries first so any key the rows below leave out maps to -1.
		for (int code = 0; code < keyCodes.length; code++) {
			keyCodes[code] = -1;
		}
		// The letters and digits by keyboard row (ObjectDefinition2.initKeyTable adds the punctuation
		// after each row); then the keys the game tests by code: the console's submit keys (84, 80),
		// Backspace 85, Delete 101, Home 102, End 103, history 104/105; the arrows 96-99
		// (ScrollPosition, the console's cursor); Shift 81 and Ctrl 82 held (Mode2, SceneRegion).
		setRow("1234567890", 16);
		// AWT codes of A-Z and 0-9 equal their upper-case characters, so Q gets 32, W 33, through
		// P at 41.
		setRow("QWERTYUIOP", 32);
		setRow("ASDFGHJKL", 48);
		setRow("ZXCVBNM", 64);
		keyCodes[KeyEvent.VK_ESCAPE] = 13;
		keyCodes[KeyEvent.VK_TAB] = 80;
		keyCodes[KeyEvent.VK_SHIFT] = 81;
		keyCodes[KeyEvent.VK_CONTROL] = 82;
		keyCodes[KeyEvent.VK_SPACE] = 83;
		keyCodes[KeyEvent.VK_ENTER] = 84;
		keyCodes[KeyEvent.VK_BACK_SPACE] = 85;
		keyCodes[KeyEvent.VK_LEFT] = 96;
		keyCodes[KeyEvent.VK_RIGHT] = 97;
		keyCodes[KeyEvent.VK_UP] = 98;
		keyCodes[KeyEvent.VK_DOWN] = 99;
		keyCodes[KeyEvent.VK_DELETE] = 101;
		keyCodes[KeyEvent.VK_HOME] = 102;
		keyCodes[KeyEvent.VK_END] = 103;
		keyCodes[KeyEvent.VK_PAGE_UP] = 104;
		keyCodes[KeyEvent.VK_PAGE_DOWN] = 105;
	}

	/** Gives the keys of one keyboard row (their AWT codes are the characters) codes from first on. */
	static void setRow(String keys, int first) {
		for (int i = 0; i < keys.length(); i++) {
			keyCodes[keys.charAt(i)] = first + i;
		}
	}

	/** The event kind stored in CounterRecord.count: the batch holds key presses only. */
	static final int KIND_PRESSED = 0;

	/** The component listened to, null once stopped. */
	Component component;

	/** Events received since the last update. */
	List pending = new ArrayList();

	/** Events of the last update; index is the read position. */
	List current = new ArrayList();

	int index;

	/** Game key codes held now, pressed since the last update and released since the last update. */
	final boolean[] down = new boolean[256];
	final boolean[] pressed = new boolean[256];
	final boolean[] released = new boolean[256];
	final boolean[] pressedPending = new boolean[256];
	final boolean[] releasedPending = new boolean[256];

	ComponentInputImpl(Component component) {
		this.component = component;
		start();
	}

	static int gameKey(int awtCode) {
		// Codes past the table give -1, like unmapped keys, instead of throwing.
		return awtCode >= 0 && awtCode < keyCodes.length ? keyCodes[awtCode] : -1;
	}

	/** The modifier bits the game tests (ValueReader's FLAG_LOW, FLAG_MID, FLAG_HIGH): Shift 1, Alt 2, Ctrl 4. */
	static int gameModifiers(KeyEvent event) {
		int modifiers = event.getModifiersEx();
		// Shift with Ctrl gives 1 | 4 = 5.
		return ((modifiers & KeyEvent.SHIFT_DOWN_MASK) != 0 ? ValueReader.FLAG_LOW : 0)
				| ((modifiers & KeyEvent.ALT_DOWN_MASK) != 0 ? ValueReader.FLAG_MID : 0)
				| ((modifiers & KeyEvent.CTRL_DOWN_MASK) != 0 ? ValueReader.FLAG_HIGH : 0);
	}

	/**
	 * Runs on the AWT thread; the lock keeps it from racing the swap in update.
	 */
	synchronized void queue(int kind, int key, char symbol, KeyEvent event) {
		CounterRecord record = new CounterRecord();
		record.mode = key * 1913702167; // the key code, read by readTag (the console, the event packets)
		record.count = kind * 2139000129;
		record.symbol = symbol;
		record.flags = gameModifiers(event) * -1864087713; // read by lookupIndex: the console's Ctrl test (& 4)
		record.timestamp = event.getWhen() * -3190325519831515137L;
		this.pending.add(record);
	}

	@Override
	public synchronized void keyPressed(KeyEvent event) {
		int key = gameKey(event.getKeyCode());
		if (key >= 0 && key < this.down.length) {
			this.down[key] = true;
			this.pressedPending[key] = true;
		}
		char symbol = event.getKeyChar();
		// An unmapped key still enters the batch, with key code -1 and its character.
		queue(KIND_PRESSED, key, symbol == KeyEvent.CHAR_UNDEFINED ? (char) 0 : symbol, event);
		// Consumed so the component does not act on keys the game handles.
		event.consume();
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int key = gameKey(event.getKeyCode());
		if (key >= 0 && key < this.down.length) {
			this.down[key] = false;
			this.releasedPending[key] = true;
		}
		event.consume();
	}

	/** The character came with the press (keyPressed): typed events add nothing to the batch. */
	@Override
	public synchronized void keyTyped(KeyEvent event) {
		event.consume();
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public synchronized void focusLost(FocusEvent event) {
		// Focus loss sends no releases, so held keys are released here; otherwise they would stay
		// down.
		for (int key = 0; key < this.down.length; key++) {
			if (this.down[key]) {
				this.down[key] = false;
				this.releasedPending[key] = true;
			}
		}
	}

	@Override
	public synchronized void start() {
		if (this.component != null) {
			this.component.addKeyListener(this);
			this.component.addFocusListener(this);
		}
	}

	@Override
	public synchronized void stop() {
		if (this.component != null) {
			this.component.removeKeyListener(this);
			this.component.removeFocusListener(this);
			this.component = null;
		}
	}

	/** Makes the events queued since the last call the current batch. */
	@Override
	public synchronized void update(int dummy) {
		// Swapping reuses both lists; the old batch is cleared only after it leaves current.
		List swap = this.current;
		this.current = this.pending;
		this.pending = swap;
		this.pending.clear();
		this.index = 0;
		// Press and release marks move with the batch, so isPressed and isReleased cover the same
		// interval as the events.
		for (int key = 0; key < this.down.length; key++) {
			this.pressed[key] = this.pressedPending[key];
			this.released[key] = this.releasedPending[key];
			this.pressedPending[key] = false;
			this.releasedPending[key] = false;
		}
	}

	@Override
	public void poll(byte dummy) {
		// Takes the lock through update.
		update(0);
	}

	@Override
	public synchronized void reset() {
		// The pending marks stay, so the next update can still report presses and releases made
		// before the reset.
		for (int key = 0; key < this.down.length; key++) {
			this.down[key] = false;
			this.pressed[key] = false;
			this.released[key] = false;
		}
	}

	@Override
	public synchronized void clear() {
		this.pending.clear();
		this.current.clear();
		this.index = 0;
		reset();
	}

	@Override
	public boolean isDown(int key) {
		return key >= 0 && key < this.down.length && this.down[key];
	}

	@Override
	public boolean matches(int key, int dummy) {
		return isDown(key);
	}

	@Override
	public boolean isPressed(int key) {
		return key >= 0 && key < this.pressed.length && this.pressed[key];
	}

	@Override
	public boolean isReleased(int key) {
		return key >= 0 && key < this.released.length && this.released[key];
	}

	@Override
	public synchronized ValueReader readerAt(int position) {
		// Random access that leaves the read position where it was.
		return position >= 0 && position < this.current.size() ? (ValueReader) this.current.get(position) : null;
	}

	@Override
	public synchronized ValueReader firstReader() {
		this.index = 0;
		return nextReader();
	}

	@Override
	public synchronized ValueReader nextReader() {
		// Advances the position; null once the batch is used up.
		return this.index < this.current.size() ? (ValueReader) this.current.get(this.index++) : null;
	}

	@Override
	public synchronized ValueReader currentReader() {
		// The event nextReader last returned; null before the first read.
		return this.index > 0 && this.index <= this.current.size() ? (ValueReader) this.current.get(this.index - 1) : null;
	}

	@Override
	public synchronized ValueReader lastReader() {
		return this.current.isEmpty() ? null : (ValueReader) this.current.get(this.current.size() - 1);
	}
}
