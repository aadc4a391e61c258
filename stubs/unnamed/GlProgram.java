// Stand-in for the GL shader program of one pass (the native jaggl binding is a stand-in; see stubs/jaggl).
package unnamed;

import jaggl.OpenGL;

/**
 * One pass of a GL shader effect (GlShaderProgram): the GL program the container binds with
 * glUseProgram (handle) and UniformCache looks its uniforms up in (programId). The program is
 * created and linked through the jaggl stand-in, which links nothing and reports failure, so the
 * pass reports itself not compiled and unusable; the jaggl stand-in has no uniform entry points,
 * so the uniform setters are no-ops, like the Direct3D pass stand-in (SelectableWidget).
 */
final class GlProgram extends GraphicsBase {

    /** GL_LINK_STATUS. */
    static final int LINK_STATUS = 0x8B82;

    /** The context the program was created on. */
    final GlContext context;

    /** The effect the pass belongs to. */
    final GlShaderProgram effect;

    /** The GL program name (0: none or disposed). */
    int programId;

    /** The same program name, under the name GlShaderProgram binds it by. */
    int handle;

    /** Whether the program linked. */
    boolean linked;

    GlProgram(GlContext context, GlShaderProgram effect, ComponentDef definition) {
        this.context = context;
        this.effect = effect;
        if (definition != null) {
            this.text = definition.type;
            this.label = definition.label;
        }
        this.programId = OpenGL.glCreateProgram();
        this.handle = this.programId;
        OpenGL.glLinkProgram(this.programId);
        int[] status = new int[1];
        OpenGL.glGetProgramiv(this.programId, LINK_STATUS, status, 0);
        this.linked = status[0] != 0;
    }

    /** Deletes the GL program (GlShaderProgram disposes every pass when it is released). */
    void dispose() {
        if (this.programId != 0) {
            OpenGL.glDeleteProgram(this.programId);
            this.programId = 0;
            this.handle = 0;
            this.linked = false;
        }
    }

    @Override
    boolean isCompiled() {
        return this.linked;
    }

    @Override
    public void reset() {}

    @Override
    public void stop() {}

    @Override
    public void start() {}

    @Override
    public void finish() {}

    @Override
    public boolean isActive() { return this.linked; }

    @Override
    public boolean isEnabled() { return this.linked; }

    @Override
    void setSlotMatrix(int slotIndex, Matrix transform) {}

    @Override
    void setItemScale(AbstractMenuItem item, float value) {}

    @Override
    void setSlotMatrixB(int slotIndex, Matrix transform) {}

    @Override
    void setItemPosition(AbstractMenuItem item, float x, float y, float z) {}

    @Override
    void setSlotMatrixC(int slotIndex, Matrix transform) {}

    @Override
    void setSlotMatrixD(int slotIndex, Matrix transform) {}

    @Override
    void applyItemMatrix(AbstractMenuItem item, Matrix transform) {}

    @Override
    void applyItemMatrixB(AbstractMenuItem item, Matrix transform) {}

    @Override
    void attachItemListener(AbstractMenuItem item, int id, StateListener listener) {}

    @Override
    void setSlotPosition(int slotIndex, float x, float y, float z) {}

    @Override
    void setSlotRotation(int slotIndex, float pitch, float yaw, float roll, float angle) {}

    @Override
    void setItemOpacity(AbstractMenuItem item, float alpha) {}

    @Override
    void setSlotMatrixE(int slotIndex, Matrix transform) {}

    @Override
    void setSlotMatrixF(int slotIndex, Matrix transform) {}

    @Override
    void attachSlotListener(int slotIndex, int id, StateListener listener) {}

    @Override
    void applyItemMatrixC(AbstractMenuItem item, Matrix transform) {}

    @Override
    void setItemAlpha(AbstractMenuItem item, float value) {}

    @Override
    void setItemRect(AbstractMenuItem item, float x, float y, float width, float depth) {}

    @Override
    void setItemSize(AbstractMenuItem item, float width, float height) {}

    @Override
    void setItemOffset(AbstractMenuItem item, float x, float y, float z) {}

    @Override
    void setItemTint(AbstractMenuItem item, float r, float g, float b) {}

    @Override
    void setItemShade(AbstractMenuItem item, float r, float g, float b) {}

    @Override
    void setSlotQuat(int slotIndex, float qx, float qy, float qz, float qw) {}

    @Override
    void setItemValues(AbstractMenuItem item, float[] values, int index) {}

    @Override
    void setSlotMatrixG(int slotIndex, Matrix transform) {}

    @Override
    void applyItemMatrixD(AbstractMenuItem item, Matrix transform) {}

    @Override
    void applyItemMatrixE(AbstractMenuItem item, Matrix transform) {}

    @Override
    void applyItemMatrixF(AbstractMenuItem item, Matrix transform) {}

    @Override
    void setSlotMatrixH(int slotIndex, Matrix transform) {}

    @Override
    void attachItemListenerB(AbstractMenuItem item, int id, StateListener listener) {}

    @Override
    void attachItemListenerC(AbstractMenuItem item, int id, StateListener listener) {}

    @Override
    void attachItemListenerD(AbstractMenuItem item, int id, StateListener listener) {}

    @Override
    void setSlotOffset(int slotIndex, float bx, float by, float bz) {}

    @Override
    void attachSlotListenerB(int slotIndex, int id, StateListener listener) {}

    @Override
    void setSlotScale(int slotIndex, float sx, float sy, float sz) {}

    @Override
    void setItemPair(AbstractMenuItem item, float a, float b) {}

    @Override
    void setSlotValues(int slot, float[] values, int offset) {}

    @Override
    void setSlotValuesB(int slot, float[] values, int offset) {}

    @Override
    void setSlotMatrixI(int slotIndex, Matrix transform) {}

    @Override
    void setSlotMatrixJ(int slotIndex, Matrix transform) {}

    @Override
    void setSlotMatrixK(int slotIndex, Matrix transform) {}

    @Override
    void applyItemMatrixG(AbstractMenuItem item, Matrix transform) {}

    @Override
    void setSlotQuatB(int slotIndex, float qx, float qy, float qz, float qw) {}

    @Override
    void setItemValuesB(AbstractMenuItem item, float[] values, int offset) {}

    @Override
    void setSlotMatrixL(int slotIndex, Matrix transform) {}

    @Override
    void setSlotMatrixM(int slotIndex, Matrix transform) {}

    @Override
    void setItemQuat(AbstractMenuItem item, float qx, float qy, float qz, float qw) {}

    @Override
    void setItemTexture(AbstractMenuItem item, int unit, Stream2 texture) {}
}
