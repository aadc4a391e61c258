package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The AWT keyboard input of a component: key and focus listener that queues the key events and the
 * keys held down; flush hands the queued events over as the current batch.
 */
public class NewsPanel extends Panel implements KeyListener, FocusListener {

	/** The component listened to, null once detached. */
	Component component;

	/** Events received since the last flush. */
	List pending = new ArrayList();

	/** Events of the last flush. */
	List current = new ArrayList();

	/** Key codes held down, by KeyEvent key code (0..255). */
	final boolean[] held = new boolean[256];

	NewsPanel(Component component) {
		this.component = component;
		// Both listeners are added here and detach removes the same two, so the pair must stay
		// matched.
		component.addKeyListener(this);
		component.addFocusListener(this);
	}

	@Override
	void detach(int dummy) {
		// A second detach does nothing, since component is null after the first.
		if (this.component != null) {
			this.component.removeKeyListener(this);
			this.component.removeFocusListener(this);
			this.component = null;
		}
	}

	@Override
	synchronized void flush(byte dummy) {
		// The lists are swapped instead of copied and the old batch is cleared. So current holds
		// exactly the events since the previous flush, and pending starts empty. Locking keeps the
		// key listeners out during the swap.
		List swap = this.current;
		this.current = this.pending;
		this.pending = swap;
		this.pending.clear();
	}

	@Override
	public synchronized void keyPressed(KeyEvent event) {
		int code = event.getKeyCode();
		// Codes outside 0..255 are still queued but not tracked as held.
		if (code >= 0 && code < this.held.length) {
			this.held[code] = true;
		}
		this.pending.add(event);
		// Consumed so the component does not handle the key itself as well.
		event.consume();
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int code = event.getKeyCode();
		if (code >= 0 && code < this.held.length) {
			this.held[code] = false;
		}
		this.pending.add(event);
		event.consume();
	}

	@Override
	public synchronized void keyTyped(KeyEvent event) {
		this.pending.add(event);
		event.consume();
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public synchronized void focusLost(FocusEvent event) {
		// A key released while focus is away sends no release here, so every held flag is cleared
		// and none stays stuck down.
		for (int code = 0; code < this.held.length; code++) {
			this.held[code] = false;
		}
	}
}
