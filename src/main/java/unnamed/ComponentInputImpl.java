package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The AWT keyboard of a component (ComponentInput.attachTo, wrap, bind, attach). Key events are turned
 * into CounterRecord events (character, game key code, kind, time, modifiers) and queued; update and
 * poll hand the queued events over as the current batch, which firstReader/nextReader walk. keyCodes
 * maps an AWT key code to the game's key code (-1 for keys the game ignores); the held state is kept
 * by game key code.
 */
public class ComponentInputImpl extends ComponentInput implements KeyListener, FocusListener {

	/** Game key code for each AWT key code; -1 for unmapped keys. */
	static int[] keyCodes = new int[521];

	static {
		for (int code = 0; code < keyCodes.length; code++) {
			keyCodes[code] = -1;
		}
		for (int code = 'A'; code <= 'Z'; code++) {
			keyCodes[code] = code;
		}
		for (int code = '0'; code <= '9'; code++) {
			keyCodes[code] = code;
		}
	}

	/** Event kinds stored in CounterRecord.mode. */
	static final int KIND_PRESSED = 0;
	static final int KIND_RELEASED = 1;
	static final int KIND_TYPED = 3;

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
		return awtCode >= 0 && awtCode < keyCodes.length ? keyCodes[awtCode] : -1;
	}

	synchronized void queue(int kind, int key, char symbol, KeyEvent event) {
		CounterRecord record = new CounterRecord();
		record.mode = kind * 1913702167;
		record.count = key * 2139000129;
		record.symbol = symbol;
		record.flags = event.getModifiersEx() * -1864087713;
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
		queue(KIND_PRESSED, key, (char) 0, event);
		event.consume();
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int key = gameKey(event.getKeyCode());
		if (key >= 0 && key < this.down.length) {
			this.down[key] = false;
			this.releasedPending[key] = true;
		}
		queue(KIND_RELEASED, key, (char) 0, event);
		event.consume();
	}

	@Override
	public synchronized void keyTyped(KeyEvent event) {
		char symbol = event.getKeyChar();
		if (symbol != KeyEvent.CHAR_UNDEFINED) {
			queue(KIND_TYPED, -1, symbol, event);
		}
		event.consume();
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public synchronized void focusLost(FocusEvent event) {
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
		List swap = this.current;
		this.current = this.pending;
		this.pending = swap;
		this.pending.clear();
		this.index = 0;
		for (int key = 0; key < this.down.length; key++) {
			this.pressed[key] = this.pressedPending[key];
			this.released[key] = this.releasedPending[key];
			this.pressedPending[key] = false;
			this.releasedPending[key] = false;
		}
	}

	@Override
	public void poll(byte dummy) {
		update(0);
	}

	@Override
	public synchronized void reset() {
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
		return position >= 0 && position < this.current.size() ? (ValueReader) this.current.get(position) : null;
	}

	@Override
	public synchronized ValueReader firstReader() {
		this.index = 0;
		return nextReader();
	}

	@Override
	public synchronized ValueReader nextReader() {
		return this.index < this.current.size() ? (ValueReader) this.current.get(this.index++) : null;
	}

	@Override
	public synchronized ValueReader currentReader() {
		return this.index > 0 && this.index <= this.current.size() ? (ValueReader) this.current.get(this.index - 1) : null;
	}

	@Override
	public synchronized ValueReader lastReader() {
		return this.current.isEmpty() ? null : (ValueReader) this.current.get(this.current.size() - 1);
	}
}
