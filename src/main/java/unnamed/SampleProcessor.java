/*
 * Declares a broad drawing and buffer contract that implementations supply, with setters taking
 * ByteReader values, hooks taking LifecycleListener, indexed int getters, and draw calls that
 * share one parameter shape. Only clear has a body, and it forwards to clearBuffer, so any
 * implementation that overrides clearBuffer changes what clear does.
 */
package unnamed;

public interface SampleProcessor {
    
    /**
     * setTarget, setBrush, setFont, setStroke and setColor each take a ByteReader, and getBrushAt
     * and getColorAt return one by index.
     */
    public abstract void setTarget(ByteReader target);
    
    public abstract void setBrush(ByteReader brush);
    
    public abstract void setEnabled(boolean enabled);
    
    public abstract void setVisible(boolean visible);
    
    public abstract void tick();
    
    public abstract ByteReader getBrushAt(int index);
    
    public abstract ByteReader getColorAt(int index);
    
    public abstract LoopMode getBounds();
    
    public abstract int getOpacity();
    
    /**
     * applyEffect, attachEffect and detachEffect all take a LifecycleListener, and the interface
     * sets no order for calling them.
     */
    public abstract void applyEffect(LifecycleListener listener);
    
    public abstract void attachEffect(LifecycleListener listener);
    
    /**
     * drawTile, drawImage and drawImageClipped share the parameters (int, SampleFormat, LoopMode,
     * int), so a caller can swap one for another without changing its arguments.
     */
    public abstract void drawTile(int index, SampleFormat format, LoopMode mode, int value);
    
    public abstract void close();
    
    public abstract void clearBuffer();
    
    public abstract int getCount();
    
    public abstract ClientState getSurface();
    
    public abstract int getLayer();
    
    public abstract void setFont(ByteReader font);
    
    public abstract void setFlipped(boolean flipped);
    
    public abstract void drawImage(int index, SampleFormat format, LoopMode mode, int value);
    
    public abstract void reset();
    
    public abstract ClientState getPanel();
    
    public abstract SampleFormat getCursor();
    
    /**
     * getScale, getEdge, getEmbed, getEnvelope, getSkillLevel and getOffset each map an int index
     * to an int, and the interface sets no valid range for that index.
     */
    public abstract int getScale(int index);
    
    public abstract void beginFrame();
    
    public abstract void setStroke(ByteReader stroke);
    
    public abstract int getEdge(int index);
    
    public abstract void drawImageClipped(int index, SampleFormat format, LoopMode mode, int value);
    
    public abstract void setColor(ByteReader color);
    
    public abstract int getEmbed(int index);
    
    public abstract SampleFormat getSlot();
    
    public abstract ClientState getPalette();
    
    public abstract int getEnvelope(int index);
    
    public abstract int getWidth();
    
    /**
     * drawRegion and fillRegion share one signature of a boolean followed by three ints.
     */
    public abstract void drawRegion(boolean enabled, int first, int second, int third);
    
    public abstract void fillRegion(boolean enabled, int first, int second, int third);
    
    public abstract int getHeight();
    
    public abstract int getSkillLevel(int index);
    
    public abstract ClientState getBuffer();
    
    public abstract int getOffset(int index);
    
    public abstract void detachEffect(LifecycleListener listener);
    
    public abstract boolean isReady();
    
    public abstract void flush();
    
    public abstract SampleFormat getRegion();
    
    public abstract boolean isAnimating();
    
    public abstract void setDirty(boolean dirty);
    
    public abstract LoopMode getAnchor();

    /** Clears the output (as Channel does when a sound is reset): clearBuffer. */
    default void clear() {
        clearBuffer();
    }
}
