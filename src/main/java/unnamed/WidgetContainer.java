package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A shader effect of a hardware back end: the passes (programs) made from one effect definition,
 * the one in use (at the cursor), and the uniforms of the effect looked up by name. Setting a
 * uniform goes to the back end's pass implementation.
 */
public abstract class WidgetContainer {

    /** The back end the passes are made on. */
    final RenderContext owner;

    /** The effect definition. */
    final DefinitionArchive definition;

    /** Index of the current pass, stored as {@code index * 395646329}, read as {@code cursor * 447628489}; -1 for none. */
    int cursor = -395646329;

    /** The passes of the effect, in definition order. */
    final List<GraphicsBase> passes = new ArrayList<GraphicsBase>();

    /** The uniforms by name. */
    final Map<String, AbstractMenuItem> uniforms = new HashMap<String, AbstractMenuItem>();

    /** The name of the effect. */
    String name;

    /**
     * passes and uniforms start empty, name stays null until assigned, and the cursor starts at
     * the scaled -1.
     */
    WidgetContainer(RenderContext owner, DefinitionArchive definition) {
        this.owner = owner;
        this.definition = definition;
    }

    /** Makes a pass of this effect on the back end. */
    abstract GraphicsBase createWidget(RenderContext context, ComponentDef params);

    /**
     * Both aliases forward to createWidget, so overriding it changes all three.
     */
    GraphicsBase createWidgetA(RenderContext context, ComponentDef params) {
        return createWidget(context, params);
    }

    GraphicsBase createWidgetB(RenderContext context, ComponentDef params) {
        return createWidget(context, params);
    }

    /** Makes the handle of one uniform. */
    AbstractMenuItem createAoi(ConfigDefinition2 key) {
        // The base makes no handle; with null, every setter below does nothing.
        return null;
    }

    AbstractMenuItem createAoiFromKey(ConfigDefinition2 key) {
        return createAoi(key);
    }

    AbstractMenuItem createMenuItem(ConfigDefinition2 key) {
        return createAoi(key);
    }

    /** Makes the current pass the one in use on the back end. */
    public abstract void resetState();

    public void refreshWidgets() {
        // updateWidgets and layoutWidgets forward to isActive, this one to resetState.
        resetState();
    }

    /** Stops using the effect. */
    public abstract void isActive();

    public void updateWidgets() {
        isActive();
    }

    public void layoutWidgets() {
        isActive();
    }

    /** Whether the effect's current pass is the one in use. */
    public abstract boolean isVisible();

    /**
     * All of these aliases answer what isVisible answers.
     */
    public boolean isAudible() {
        return isVisible();
    }

    public boolean isWidgetReady() {
        return isVisible();
    }

    public boolean isLocked() {
        return isVisible();
    }

    public boolean isHoverable() {
        return isVisible();
    }

    public boolean isScrollable() {
        return isVisible();
    }

    /** Selects a pass of the effect; false when the pass cannot be used. */
    public boolean containsWidget(GraphicsBase pass) {
        // An uncompiled pass is refused without throwing, and the cursor is left as it was.
        if (!pass.isCompiled()) {
            return false;
        }
        int index = indexOfWidget(pass, (byte) 0);
        // A compiled pass that is not one of this effect's passes is a caller error and throws
        // rather than returning false.
        if (index == -1) {
            throw new IllegalArgumentException();
        }
        // Stored scaled; reads multiply by 447628489 to undo it, so every write must use this
        // factor.
        cursor = index * 395646329;
        return true;
    }

    public boolean isWidgetAtCursor(GraphicsBase pass) {
        return containsWidget(pass);
    }

    public void setCurrentPass(GraphicsBase pass) {
        containsWidget(pass);
    }

    /** The pass in use, or null. */
    public GraphicsBase getCurrentPass(byte unused) {
        int index = cursor * 447628489;
        // The range check turns -1, or a cursor left stale by noopLayout, into null instead of an
        // exception.
        return index < 0 || index >= passes.size() ? null : passes.get(index);
    }

    /** The first pass that can be used, or null. */
    public GraphicsBase findSupportedPass(int unused) {
        // The first compiled pass in definition order wins, so earlier passes are preferred.
        for (GraphicsBase pass : passes) {
            if (pass.isCompiled()) {
                return pass;
            }
        }
        return null;
    }

    public int getCursor(byte unused) {
        return cursor * 447628489;
    }

    /** The index of the pass in use, which per-pass uniform tables are indexed by (= getCursor). */
    int getUniformSlot(byte unused) {
        return getCursor(unused);
    }

    /** Number of passes. */
    public int getCursorCount(int unused) {
        return passes.size();
    }

    int getWidgetCount(int unused) {
        return passes.size();
    }

    GraphicsBase getWidgetAt(int index, int unused) {
        return passes.get(index);
    }

    int indexOfWidget(GraphicsBase pass, byte unused) {
        return passes.indexOf(pass);
    }

    public String getName(int unused) {
        return name;
    }

    /** The uniform of the given name, or null when the effect has none. */
    public AbstractMenuItem getUniform(String name, int unused) {
        return uniforms.get(name);
    }

    /** Sets a matrix uniform on the current pass; nothing when no pass is in use. */
    public void drawObAtCursor(AbstractMenuItem uniform, Canvas2 matrix, int unused) {
        GraphicsBase pass = getCurrentPass((byte) 0);
        if (pass != null && uniform != null) {
            pass.applyItemMatrix(uniform, toMatrix(matrix));
        }
    }

    /** The affine part of a column-major 4x4 matrix. */
    static Matrix toMatrix(Canvas2 source) {
        Matrix m = new Matrix();
        float[] v = source.values;
        // Column-major: column j starts at v[4*j], so the translation v[12..14] lands in m03..m23.
        // The bottom row v[3], v[7], v[11] and v[15] is dropped.
        m.m00 = v[0];
        m.m10 = v[1];
        m.m20 = v[2];
        m.m01 = v[4];
        m.m11 = v[5];
        m.m21 = v[6];
        m.m02 = v[8];
        m.m12 = v[9];
        m.m22 = v[10];
        m.m03 = v[12];
        m.m13 = v[13];
        m.m23 = v[14];
        return m;
    }

    /** Sets a texture matrix uniform on the current pass. */
    public void drawObjectTo(AbstractMenuItem uniform, Canvas2 matrix, int unused) {
        // Texture matrices take the same path as the matrix setter.
        drawObAtCursor(uniform, matrix, unused);
    }

    /** Sets a three-component uniform on the current pass; nothing when no pass is in use. */
    public void drawAoiScaled(AbstractMenuItem uniform, float x, float y, float z, int unused) {
        GraphicsBase pass = getCurrentPass((byte) 0);
        if (pass != null && uniform != null) {
            pass.setItemPosition(uniform, x, y, z);
        }
    }

    /** Sets a one-component uniform on the current pass; nothing when no pass is in use. */
    public void setAoiAlphaAtCursor(AbstractMenuItem uniform, float value, int unused) {
        GraphicsBase pass = getCurrentPass((byte) 0);
        if (pass != null && uniform != null) {
            pass.setItemAlpha(uniform, value);
        }
    }

    /** Drops the passes. */
    void noopLayout() {
        passes.clear();
        // Reset to the scaled -1 so that getCurrentPass returns null once the passes are gone.
        cursor = -395646329;
    }

    void noopReset() {
        noopLayout();
    }


    /** The uniform of the given name; an effect without it cannot be used, which throws. */
    public AbstractMenuItem requireNamedAoi(String name, int unused) throws ConfigException2 {
        AbstractMenuItem uniform = getUniform(name, unused);
        if (uniform == null) {
            // The missing name is carried in the exception.
            throw new ConfigException2(name);
        }
        return uniform;
    }

    /** The pass of the given name (GraphicsBase.getText); an effect without it cannot be used, which throws. */
    public GraphicsBase findWidgetByName(String name, byte unused) throws ViewException {
        for (GraphicsBase pass : passes) {
            // name.equals is called on the argument, so a pass whose getText is null is simply
            // skipped.
            if (name.equals(pass.getText(0))) {
                return pass;
            }
        }
        // A missing pass throws rather than returning null.
        throw new ViewException(name);
    }

    /** Sets a four-component uniform on the current pass; nothing when no pass is in use. */
    public void drawAoiRect(AbstractMenuItem uniform, float x, float y, float z, float w, byte unused) {
        GraphicsBase pass = getCurrentPass((byte) 0);
        if (pass != null && uniform != null) {
            pass.setItemRect(uniform, x, y, z, w);
        }
    }

    /** Sets a float array uniform on the current pass, from index 0; nothing when no pass is in use. */
    public void drawAoiFloatsAtCursor2(AbstractMenuItem uniform, float[] values, byte unused) {
        GraphicsBase pass = getCurrentPass((byte) 0);
        if (pass != null && uniform != null) {
            // Start index 0, so the whole array is sent.
            pass.setItemValues(uniform, values, 0);
        }
    }

    /** Binds texture to the sampler uniform on texture unit unit of the current pass; nothing when no pass is in use. */
    public void drawAoiWithLd(AbstractMenuItem uniform, int unit, Stream2 texture, byte unused) {
        GraphicsBase pass = getCurrentPass((byte) 0);
        if (pass != null && uniform != null) {
            pass.setItemTexture(uniform, unit, texture);
        }
    }

    /**
     * Draws the loaded interface's components below parentId inside the clip (clipLeft, clipTop,
     * viewWidth x viewHeight) and marks the drawn slot visible, or all 112 slots when allSlots.
     */
    static void renderWidgets(ColorTable[] components, int parentId, int width, int height, int clipTop, int clipLeft,
            int viewWidth, int viewHeight, int slot, boolean allSlots, int dummy) {
        // With no interface loaded, nothing is drawn and no slot is marked.
        if (components == null) {
            return;
        }
        // Right and bottom are origin plus view size: clipLeft 10 with viewWidth 100 gives 110.
        client.drawInterface(null, components, parentId, clipLeft, clipTop, clipLeft + viewWidth, clipTop + viewHeight,
                clipLeft, clipTop, width, height);
        if (allSlots) {
            // Slots run 0 to 111; any slot outside that range is ignored below.
            for (int k = 0; k < 112; k++) {
                client.slotVisible[k] = true;
            }
        } else if (slot >= 0 && slot < 112) {
            client.slotVisible[slot] = true;
        }
    }

    /** renderWidgets under the name the actor's interface routine calls. */
    static void dispatch(ColorTable[] components, int parentId, int width, int height, int clipTop, int clipLeft,
            int viewWidth, int viewHeight, int slot, boolean allSlots, int dummy) {
        renderWidgets(components, parentId, width, height, clipTop, clipLeft, viewWidth, viewHeight, slot, allSlots, dummy);
    }

    /**
     * The staff plane change (Mode2: ctrl and shift held with the wheel turned): runs the teleport
     * console command for the plane and world tile, written in the coordinate format the console's
     * Look line prints (plane, region x, region y, tile x and y within the region), so it is echoed
     * and, in game, sent to the server.
     */
    static void printTeleport(int plane, int x, int y, int dummy) {
        // World tile 3205 gives region 50 (3205 >> 6) and tile 5 within it (3205 & 63).
        GameOverlay.handleConsoleCommand("tele " + plane + "," + (x >> 6) + "," + (y >> 6) + "," + (x & 0x3f) + "," + (y & 0x3f), false, false, dummy);
    }

    /**
     * The popped-component op body RingOutputStream.dispatchOpcode (to.dq) runs. Tie: the first declared
     * int-dummy body only a current-component op reaches, RenderThread.opSetBool.
     */
    static final void runWidgetScript(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
        // Hands all arguments on unchanged.
        RenderThread.opSetBool(component, context, frame, dummy);
    }

    /**
     * The staff walk of menu opcodes 23 and 60 (rights above 0 with the members key condition held):
     * moves the player to the world tile through the console teleport, on the player's plane.
     */
    static void pathTo(PlayerInfo mover, int worldX, int worldY, int dummy) {
        // Stays on the mover's current plane; only x and y change.
        printTeleport(mover.plane, worldX, worldY, dummy);
    }
}
