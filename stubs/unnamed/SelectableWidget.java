// Stand-in for the Direct3D program pass (the native Direct3D renderer is not in the tree; see stubs/jagdx).
package unnamed;

/**
 * One pass of a Direct3D effect (SelectionController): the native vertex- and pixel-shader handles
 * the container pushes into the device (primaryKey, secondaryKey). The stand-in device compiles no
 * shaders, so both handles stay 0, the pass reports itself inactive, and its constant setters are
 * no-ops.
 */
final class SelectableWidget extends GraphicsBase {

    /** The device the pass was created on. */
    final RenderDevice device;

    /** The effect the pass belongs to. */
    final SelectionController effect;

    /** Native vertex-shader handle (0: none). */
    long primaryKey;

    /** Native pixel-shader handle (0: none). */
    long secondaryKey;

    SelectableWidget(RenderDevice device, SelectionController effect, ComponentDef definition) {
        this.device = device;
        this.effect = effect;
        if (definition != null) {
            this.text = definition.type;
            this.label = definition.label;
        }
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
    void setSlotMatrix(int slotIndex, Matrix transform) {}

    @Override
    public boolean isActive() { return primaryKey != 0L && secondaryKey != 0L; }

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
    public boolean isEnabled() { return primaryKey != 0L && secondaryKey != 0L; }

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
