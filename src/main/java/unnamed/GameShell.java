package unnamed;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The applet side of the program: the game canvas, the window that holds it when the program runs on
 * its own (client.main), and the loop that runs tick 50 times a second and drawFrame after each batch
 * of ticks. The subclass (client) supplies init, tick, drawFrame, paint, the focus and resize steps and
 * the host applet by calling the tree's entry points. Applet semantics: start runs the loop, stop ends
 * it, destroy releases the window; close ends the program.
 */
public abstract class GameShell extends Applet implements AppletLifecycle, Runnable {

	/** The game canvas the toolkit draws on (client.canvas names this field through the subclass). */
	static Canvas canvas;

	/** Length of one tick: 50 ticks a second. */
	static final long TICK_NANOS = 20000000L;

	/** The loop thread; null while stopped. */
	volatile Thread loopThread;

	/** Set by close: the loop ends, then destroy runs and the program exits. */
	volatile boolean closing;

	/** Set by the window's resize event; the loop thread runs onResize before the next draw. */
	volatile boolean resized;

	/**
	 * Opens the window holding the canvas, its client area width x height. The layout is absolute:
	 * TextResolver.resizeCanvas sizes and places the canvas. Runs on the AWT thread.
	 */
	void openWindow(String title, Canvas gameCanvas, int width, int height) {
		Frame window = new Frame(title);
		window.setLayout(null);
		window.setBackground(Color.black);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				close();
			}
		});
		window.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent event) {
				resized = true;
			}
		});
		gameCanvas.setBackground(Color.black);
		// Tab and the other traversal keys reach the canvas as key events instead of moving focus
		// away.
		gameCanvas.setFocusTraversalKeysEnabled(false);
		gameCanvas.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent event) {
				onFocusGained();
			}

			@Override
			public void focusLost(FocusEvent event) {
				onFocusLost();
			}
		});
		canvas = gameCanvas;
		window.add(gameCanvas);
		gameCanvas.setSize(width, height);
		window.addNotify(); // the peer knows the insets before the window is shown
		Insets insets = window.getInsets();
		// The window is grown by its insets so the client area is exactly width x height.
		window.setSize(width + insets.left + insets.right, height + insets.top + insets.bottom);
		window.setLocationRelativeTo(null);
		FrameHolder.window = window;
		window.setVisible(true);
		gameCanvas.requestFocus();
	}

	/** Starts (or resumes) the loop thread. */
	@Override
	public void start() {
		if (loopThread == null) {
			loopThread = new Thread(this, "client");
			loopThread.start();
		}
	}

	/** Ends the loop after the current tick or draw. */
	@Override
	public void stop() {
		loopThread = null;
	}

	/** Ends the program: the loop stops, destroy runs, the process exits. */
	void close() {
		closing = true;
		// With no loop running, nothing else reaches the exit, so close does it here. Otherwise
		// the loop exits after its current pass.
		if (loopThread == null) {
			destroy();
			System.exit(0);
		}
	}

	/** Releases the window. */
	@Override
	public void destroy() {
		if (FrameHolder.window != null) {
			FrameHolder.window.dispose();
		}
	}

	/** Ticks on a fixed 20 ms step (no catch-up after a stall of more than a second), then draws. */
	@Override
	public void run() {
		long next = System.nanoTime();
		// stop clears loopThread, so the loop ends at its next check. A later start makes a new
		// thread, and any older loop still running sees it is no longer current and ends.
		while (loopThread == Thread.currentThread() && !closing) {
			long now = System.nanoTime();
			// After a stall of more than a second the schedule jumps to now, so the loop skips the
			// missed ticks instead of running them in a burst.
			if (now - next > 1000000000L) {
				next = now;
			}
			// Runs every tick that is due. A 45 ms lag gives three ticks: 45, then 25, then 5 ms
			// behind, then next is 15 ms ahead.
			while (now - next >= 0 && !closing) {
				tick();
				next += TICK_NANOS;
			}
			if (closing) {
				break;
			}
			// The resize is handled on the loop thread between the ticks and the draw, so onResize
			// never overlaps tick or drawFrame.
			if (resized) {
				resized = false;
				onResize();
			}
			drawFrame(null);
			try {
				// Sleeps until the next tick is due, at least 1 ms so the thread yields even when
				// it is behind.
				Thread.sleep(Math.max(1L, (next - System.nanoTime()) / 1000000L));
			} catch (InterruptedException e) {
				break;
			}
		}
		// Only a closing loop exits the process; a plain stop leaves the window up for a later
		// start.
		if (closing) {
			destroy();
			System.exit(0);
		}
	}

	// The other callbacks of AppletLifecycle stand for the ones above under other names.

	@Override
	public void prepare() {
		init();
	}

	@Override
	public void finishLoad() {
		start();
	}

	@Override
	public void onShow() {
		start();
	}

	@Override
	public void onHide() {
		stop();
	}

	@Override
	public void onPause() {
		stop();
	}

	@Override
	public void unload() {
		destroy();
	}

	@Override
	public void flushState() {
		drawFrame(null);
	}

	@Override
	public void attach(Applet applet) {
		supplyApplet(applet);
	}

	@Override
	public void bindApplet(Applet applet) {
		supplyApplet(applet);
	}

	@Override
	public void update(Graphics graphics) {
		paint(graphics);
	}

	@Override
	public void drawLoading(Graphics graphics) {
		paint(graphics);
	}

	@Override
	public void drawOverlay(Graphics graphics) {
		paint(graphics);
	}

	@Override
	public void drawBackground(Graphics graphics) {
		paint(graphics);
	}
}
