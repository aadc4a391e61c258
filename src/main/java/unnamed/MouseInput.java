/*
 * Collects AWT mouse input for the game through two PacketSink queues. Synchronized listener
 * methods append pooled event entries to backBuffer and keep the live position and held-button
 * set. close and setFlags latch that live state into the prev fields and swap the two buffers. The
 * game then reads one stable snapshot: the many getters return the latched X, the latched Y or one
 * latched button bit, and it takes events from frontBuffer. resetState and its twins detach from
 * the component and clear all state, buffers included.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseInput extends DisplayManager implements MouseListener, MouseMotionListener, MouseWheelListener {

    /**
     * This holds the events latched at the last swap, which the getters read; backBuffer receives
     * the events arriving meanwhile.
     */
    PacketSink frontBuffer;
    /**
     * The bit values of the held sets: 1 for the left button, 2 for the middle, 4 for the right,
     * with a meta-down left click counted as right.
     */
    static final int BUTTON2_MASK = 2;
    static final int BUTTON3_MASK = 4;
    static final int BUTTON1_MASK = 1;
    /**
     * The latched fields are copied from the live ones only inside close and setFlags, so they
     * stay fixed between swaps.
     */
    int prevMouseY;
    int prevButtons;
    Component component;
    int prevMouseX;
    int mouseY;
    int mouseX;
    PacketSink backBuffer;
    /**
     * The live held-button set, stored encoded and read as buttons * 698359707.
     */
    int buttons;
    /**
     * When true, every move, drag, enter and exit also queues a kind -1 event carrying the
     * position.
     */
    boolean forwardMotion;

    @Override
    public int getIndex(int index) {
        try  {
            // The latched X; getCapacity, getStatus, getCount and getLength return the same value.
            return -2046525707 * prevMouseX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.m(" + ')');
        }
    }
    /**
     * resetState runs first, so a listener already attached to another component is removed before
     * this one is attached.
     */
    void attachListeners(Component c, byte mode) {
        try  {
            resetState((byte) -104);
            this.component = c;
            this.component.addMouseListener(this);
            this.component.addMouseMotionListener(this);
            this.component.addMouseWheelListener(this);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.ap(" + ')');
        }
    }

    @Override
    public synchronized void close() {
        // Latch the live position and buttons, then swap the event buffers.
        prevMouseX = mouseX * 990592583;
        prevMouseY = mouseY * -564542393;
        prevButtons = buttons * 932964781;
        PacketSink temp = this.frontBuffer;
        this.frontBuffer = backBuffer;
        backBuffer = temp;
        // The old front buffer becomes the new back buffer, so it is emptied before listeners
        // append to it again; otherwise events already handed out would reappear a tick later.
        backBuffer.clearNodes((byte) 53);
    }
    /**
     * Builds a pooled entry from kind, position, the client's current time and count, then appends
     * it to backBuffer so events keep arrival order. It takes no lock itself; each caller shown is
     * a synchronized listener method, which keeps appends apart from the swap.
     */
    void enqueueMouseEvent(int kind, int x, int y, int count, int extra) {
        try  {
            PooledEntry entry = LookupTable.acquireEntry(kind, x, y, client.currentTime(356103653), count, -1555262226);
            backBuffer.linkAtTail(entry, 1849430402);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.ax(" + ')');
        }
    }

    @Override
    public synchronized void mouseReleased(MouseEvent event) {
        try  {
            int button = mapButton(event, -739819508);
            // A release of a button not recorded as held releases every held button.
            if ((buttons * 698359707 & button) == 0) {
                // For example, with left and right held (1 | 4 = 5), a middle release gives 5 & 2
                // = 0, so button becomes 5, release kinds 3 and 5 are queued, and the held set
                // drops to 0.
                button = buttons * 698359707;
            }
            if (0 != (button & BUTTON1_MASK)) {
                enqueueMouseEvent(3, event.getX(), event.getY(), event.getClickCount(), 457892857);
            }
            if (0 != (button & BUTTON3_MASK)) {
                enqueueMouseEvent(5, event.getX(), event.getY(), event.getClickCount(), 457892857);
            }
            if ((button & BUTTON2_MASK) != 0) {
                enqueueMouseEvent(4, event.getX(), event.getY(), event.getClickCount(), 457892857);
            }
            // Clears the released bits and writes the set back encoded.
            buttons = (buttons * 698359707 & (~button)) * 538979987;
            // Consuming a popup trigger keeps the platform from acting on it.
            if (event.isPopupTrigger()) {
                event.consume();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.mouseReleased(" + ')');
        }
    }

    @Override
    public RenderLevel getSurface(int index) {
        try  {
            // Takes the head of the front buffer, so only events latched by the last swap are
            // returned; getFrame, getCanvas and getBuffer read the same way.
            return (RenderLevel) frontBuffer.pollHead((byte) 32);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.s(" + ')');
        }
    }

    /**
     * The oldest button event of the front buffer (null when none), left in place: the tick's current event, which the
     * game tick's condition (Mode2.processGameTick) and the menu's click (RenderableEntity.handleInput) both test, while
     * InterfaceInput reads every event of the tick. The motion events (kind -1, queued with forwardMotion) before it are
     * passed over: no condition tests them, and as the current event they hid a press that came in the same tick.
     */
    @Override
    public RenderLevel current(int dummy) {
        // The loop walks from sentinel.next back round to the sentinel without unlinking, so
        // nothing is removed from the buffer.
        for (Node2 node = frontBuffer.sentinel.next; node != frontBuffer.sentinel; node = node.next) {
            if (((PooledEntry) node).type * 220482657 != -1) {
                return (RenderLevel) node;
            }
        }
        return null;
    }

    @Override
    public synchronized void setFlags(int flags) {
        try  {
            // Performs the same latch, swap and clear as close.
            prevMouseX = mouseX * 990592583;
            prevMouseY = mouseY * -564542393;
            prevButtons = buttons * 932964781;
            PacketSink temp = this.frontBuffer;
            this.frontBuffer = backBuffer;
            backBuffer = temp;
            backBuffer.clearNodes((byte) 112);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.t(" + ')');
        }
    }

    @Override
    public synchronized void mouseMoved(MouseEvent event) {
        try  {
            // Moves, enters, exits and drags all go through updatePosition, which changes only the
            // position and the optional kind -1 event.
            updatePosition(event.getX(), event.getY(), (byte) 96);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.mouseMoved(" + ')');
        }
    }

    @Override
    public boolean hasChannel(int channel) {
        try  {
            // The middle bit of the latched set; isOpen and isClosed test it too.
            return (prevButtons * -1754077337 & BUTTON2_MASK) != 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.f(" + ')');
        }
    }

    @Override
    public boolean isVisible(short value) {
        try  {
            // The right bit of the latched set, which isLocked also tests.
            return (-1754077337 * prevButtons & BUTTON3_MASK) != 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.g(" + ')');
        }
    }

    @Override
    public boolean isEnabled(short value) {
        try  {
            // The left bit of the latched set, which isReady and isDirty also test.
            return 0 != (prevButtons * -1754077337 & BUTTON1_MASK);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.j(" + ')');
        }
    }
    void detachListeners() {
        // A null component means nothing is attached, and state is left as it is, buffers
        // included.
        if (null == component) {
            return;
        }
        component.removeMouseWheelListener(this);
        component.removeMouseMotionListener(this);
        component.removeMouseListener(this);
        component = null;
        prevButtons = 0;
        prevMouseY = 0;
        prevMouseX = 0;
        buttons = 0;
        mouseY = 0;
        mouseX = 0;
        // After this, any listener or swap would find null buffers, so a new component needs fresh
        // PacketSinks.
        frontBuffer = null;
        backBuffer = null;
    }

    @Override
    public void setMode(int mode) {
        try  {
            // setMode, reset and flush all just detach through resetState.
            resetState((byte) -123);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.d(" + ')');
        }
    }

    @Override
    public void reset() {
            resetState((byte) -14);
    }

    @Override
    public synchronized void mouseEntered(MouseEvent event) {
        try  {
            updatePosition(event.getX(), event.getY(), (byte) 12);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.mouseEntered(" + ')');
        }
    }

    @Override
    public synchronized void mouseExited(MouseEvent event) {
        try  {
            updatePosition(event.getX(), event.getY(), (byte) 16);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.mouseExited(" + ')');
        }
    }
    /**
     * Maps an AWT button to a mask bit; seed does not affect the result.
     */
    int mapButton(MouseEvent event, int seed) {
        try  {
            if (event.getButton() == MouseEvent.BUTTON1) {
                // A left press with meta down counts as the right button.
                if (event.isMetaDown()) {
                    return BUTTON3_MASK;
                } else {
                    return BUTTON1_MASK;
                }
            } else if (event.getButton() == MouseEvent.BUTTON2) {
                return BUTTON2_MASK;
            } else if (event.getButton() == MouseEvent.BUTTON3) {
                return BUTTON3_MASK;
            } else {
                // Any other button gives 0, so mousePressed queues nothing and the held set is
                // unchanged.
                return 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.ab(" + ')');
        }
    }

    @Override
    public synchronized void mousePressed(MouseEvent event) {
        try  {
            int button = mapButton(event, -739819508);
            // Press kinds are 0 for left, 2 for right and 1 for middle; a release of the same
            // button is that kind plus 3.
            if (button == BUTTON1_MASK) {
                enqueueMouseEvent(0, event.getX(), event.getY(), event.getClickCount(), 457892857);
            } else if (button == BUTTON3_MASK) {
                enqueueMouseEvent(2, event.getX(), event.getY(), event.getClickCount(), 457892857);
            } else if (BUTTON2_MASK == button) {
                enqueueMouseEvent(1, event.getX(), event.getY(), event.getClickCount(), 457892857);
            }
            // Adds the pressed bit to the decoded held set and stores it encoded again.
            buttons = (buttons * 698359707 | button) * 538979987;
            if (event.isPopupTrigger()) {
                event.consume();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.mousePressed(" + ')');
        }
    }
    /**
     * Like enqueueMouseEvent but without the try block; enqueueRelease, enqueueDrag, enqueueMove
     * and enqueueWheel do the same. None of them locks, so each relies on its caller holding the
     * monitor.
     */
    void enqueueClick(int kind, int x, int y, int count) {
        PooledEntry entry = LookupTable.acquireEntry(kind, x, y, client.currentTime(1621374839), count, -1503954713);
        backBuffer.linkAtTail(entry, 1928034348);
    }

    @Override
    public synchronized void mouseClicked(MouseEvent event) {
        try  {
            // Clicks queue no event, because presses and releases already carry getClickCount.
            if (event.isPopupTrigger()) {
                event.consume();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.mouseClicked(" + ')');
        }
    }
    void updatePosition(int posX, int posY, byte salt) {
        try  {
            // Stores the live position encoded; only a swap copies it into the latched fields.
            mouseX = posX * -1882258117;
            mouseY = -1529250377 * posY;
            if (forwardMotion) {
                // Motion events carry count 0.
                enqueueMouseEvent(-1, posX, posY, 0, 457892857);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.ad(" + ')');
        }
    }

    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent event) {
        try  {
            // The wheel's rotation travels in the count slot of a kind 6 event.
            enqueueMouseEvent(6, event.getX(), event.getY(), event.getWheelRotation(), 457892857);
            // The wheel event is always consumed, so enclosing components do not scroll.
            event.consume();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.mouseWheelMoved(" + ')');
        }
    }

    @Override
    public RenderLevel getFrame() {
        return (RenderLevel) frontBuffer.pollHead((byte) -7);
    }

    @Override
    public boolean isReady() {
        return 0 != (prevButtons * -1754077337 & BUTTON1_MASK);
    }

    @Override
    public boolean isDirty() {
        return 0 != (prevButtons * -1754077337 & BUTTON1_MASK);
    }

    @Override
    public boolean isOpen() {
        return (prevButtons * -1754077337 & BUTTON2_MASK) != 0;
    }

    @Override
    public int getDepth(byte salt) {
        try  {
            // The latched Y; getOffset, getWidth and getLimit return the same value.
            return 1570379329 * prevMouseY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.x(" + ')');
        }
    }

    @Override
    public boolean isLocked() {
        return (-1754077337 * prevButtons & BUTTON3_MASK) != 0;
    }
    /**
     * Removes all three listener types and zeros every live and latched field, dropping both
     * buffers.
     */
    void resetState(byte salt) {
        try  {
            // With no component attached this returns at once, which is what lets the
            // constructor's new buffers survive attachListeners.
            if (null == component) {
                return;
            }
            component.removeMouseWheelListener(this);
            component.removeMouseMotionListener(this);
            component.removeMouseListener(this);
            component = null;
            prevButtons = 0;
            prevMouseY = 0;
            prevMouseX = 0;
            buttons = 0;
            mouseY = 0;
            mouseX = 0;
            frontBuffer = null;
            backBuffer = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.ag(" + ')');
        }
    }

    @Override
    public RenderLevel getCanvas() {
        return (RenderLevel) frontBuffer.pollHead((byte) -17);
    }
    /**
     * attachTo, rebind and reattach are the same detach-then-attach sequence as attachListeners,
     * without the try block.
     */
    void attachTo(Component c) {
            resetState((byte) -40);
            this.component = c;
            this.component.addMouseListener(this);
            this.component.addMouseMotionListener(this);
            this.component.addMouseWheelListener(this);
    }
    void detachComponent() {
        if (null == component) {
            return;
        }
        component.removeMouseWheelListener(this);
        component.removeMouseMotionListener(this);
        component.removeMouseListener(this);
        component = null;
        prevButtons = 0;
        prevMouseY = 0;
        prevMouseX = 0;
        buttons = 0;
        mouseY = 0;
        mouseX = 0;
        frontBuffer = null;
        backBuffer = null;
    }

    @Override
    public void flush() {
            resetState((byte) -32);
    }
    void rebind(Component c) {
            resetState((byte) -54);
            this.component = c;
            this.component.addMouseListener(this);
            this.component.addMouseMotionListener(this);
            this.component.addMouseWheelListener(this);
    }
    /**
     * Builds both buffers, attaches to component, then records forwardMotion.
     */
    MouseInput(Component component, boolean forwardMotion) {
        super();
        try  {
            // The buffers are created before attaching so that listener events always find a back
            // buffer.
            frontBuffer = new PacketSink();
            backBuffer = new PacketSink();
            attachListeners(component, (byte) -44);
            // Until this runs, forwardMotion is false, so motion arriving during construction
            // queues no event.
            this.forwardMotion = forwardMotion;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.<init>(" + ')');
        }
    }
    void reattach(Component c) {
            resetState((byte) -99);
            this.component = c;
            this.component.addMouseListener(this);
            this.component.addMouseMotionListener(this);
            this.component.addMouseWheelListener(this);
    }

    @Override
    public RenderLevel getBuffer() {
        return (RenderLevel) frontBuffer.pollHead((byte) 33);
    }

    @Override
    public synchronized void mouseDragged(MouseEvent event) {
        try  {
            updatePosition(event.getX(), event.getY(), (byte) 45);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.mouseDragged(" + ')');
        }
    }
    void clearState() {
        if (null == component) {
            return;
        }
        component.removeMouseWheelListener(this);
        component.removeMouseMotionListener(this);
        component.removeMouseListener(this);
        component = null;
        prevButtons = 0;
        prevMouseY = 0;
        prevMouseX = 0;
        buttons = 0;
        mouseY = 0;
        mouseX = 0;
        frontBuffer = null;
        backBuffer = null;
    }

    @Override
    public int getOffset() {
        return 1570379329 * prevMouseY;
    }
    void enqueueRelease(int kind, int x, int y, int count) {
        PooledEntry entry = LookupTable.acquireEntry(kind, x, y, client.currentTime(-1900387653), count, -399333465);
        backBuffer.linkAtTail(entry, 1940843268);
    }
    void enqueueDrag(int kind, int x, int y, int count) {
        PooledEntry entry = LookupTable.acquireEntry(kind, x, y, client.currentTime(-2039993042), count, 1927193397);
        backBuffer.linkAtTail(entry, 1775432583);
    }
    void enqueueMove(int kind, int x, int y, int count) {
        PooledEntry entry = LookupTable.acquireEntry(kind, x, y, client.currentTime(1555429161), count, 1358479112);
        backBuffer.linkAtTail(entry, 2131659892);
    }
    void enqueueWheel(int kind, int x, int y, int count) {
        PooledEntry entry = LookupTable.acquireEntry(kind, x, y, client.currentTime(-2097780365), count, 84978434);
        backBuffer.linkAtTail(entry, 1796658268);
    }

    @Override
    public int getCapacity() {
        return -2046525707 * prevMouseX;
    }

    @Override
    public int getStatus() {
        return -2046525707 * prevMouseX;
    }

    @Override
    public int getCount() {
        return -2046525707 * prevMouseX;
    }

    @Override
    public int getLength() {
        return -2046525707 * prevMouseX;
    }

    @Override
    public boolean isClosed() {
        return (prevButtons * -1754077337 & BUTTON2_MASK) != 0;
    }

    @Override
    public int getWidth() {
        return 1570379329 * prevMouseY;
    }

    @Override
    public int getLimit() {
        return 1570379329 * prevMouseY;
    }
    /**
     * Gives the same mapping as mapButton.
     */
    int mapButtonEvent(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON1) {
            if (event.isMetaDown()) {
                return BUTTON3_MASK;
            } else {
                return BUTTON1_MASK;
            }
        } else if (event.getButton() == MouseEvent.BUTTON2) {
            return BUTTON2_MASK;
        } else if (event.getButton() == MouseEvent.BUTTON3) {
            return BUTTON3_MASK;
        } else {
            return 0;
        }
    }
    /**
     * Fetches the entry CacheFlusher caches for command under key 23 and executes it; arg is not
     * read.
     */
    public static void sendCommand(int command, int arg) {
        try  {
            CacheFlusher.getCachedEntry(23, command).execute((byte) 17);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajy.w(" + ')');
        }
    }
}
