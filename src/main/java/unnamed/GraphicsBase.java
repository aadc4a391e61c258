/*
 * Abstract base declaring setters that subclasses implement to send matrices, vectors,
 * quaternions, scalars, textures and listeners either to a numbered slot or to an
 * AbstractMenuItem. It holds three strings, and its getters return only text. Static script opcode
 * handlers sit alongside: they read the ScriptFrame's int stack or current component block and
 * pass the result on. There is also a lookup from an int to one of two ModeFlag values and a
 * key-code test. isValid defers to isCompiled, which subclasses may override.
 */
package unnamed;

public abstract class GraphicsBase implements Lifecycle3 {

    protected String label;
    protected String tooltip;
    protected String text;

    /**
     * Slot setters address their target by an int index and item setters by an AbstractMenuItem;
     * the subclass decides what each index or item refers to.
     */
    abstract void setSlotMatrix(int slotIndex, Matrix transform);

    /**
     * Returns text whatever the argument. getTextA, getTextH, getTextN and getTextL read the same
     * field, so all five always agree.
     */
    String getText(int i) {
        try {
            return text;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hy.z(" + ')');
        }
    }

    public abstract boolean isActive();

    abstract void setItemScale(AbstractMenuItem item, float value);

    abstract void setSlotMatrixB(int slotIndex, Matrix transform);

    abstract void setItemPosition(AbstractMenuItem item, float x, float y, float z);

    abstract void setSlotMatrixC(int slotIndex, Matrix transform);

    abstract void setSlotMatrixD(int slotIndex, Matrix transform);

    abstract void applyItemMatrix(AbstractMenuItem item, Matrix transform);

    abstract void applyItemMatrixB(AbstractMenuItem item, Matrix transform);

    abstract void attachItemListener(AbstractMenuItem item, int id, StateListener listener);

    abstract void setSlotPosition(int slotIndex, float x, float y, float z);

    abstract void setSlotRotation(int slotIndex, float pitch, float yaw, float roll, float angle);

    abstract void setItemOpacity(AbstractMenuItem item, float alpha);

    abstract void setSlotMatrixE(int slotIndex, Matrix transform);

    abstract void setSlotMatrixF(int slotIndex, Matrix transform);

    String getTextA() {
        return text;
    }

    abstract void attachSlotListener(int slotIndex, int id, StateListener listener);

    String getTextH() {
        return text;
    }

    abstract void applyItemMatrixC(AbstractMenuItem item, Matrix transform);

    String getTextN() {
        return text;
    }

    GraphicsBase() {
        try {
            // Sets text to null explicitly; label and tooltip are also null by Java's field
            // default, so every getter returns null until a subclass assigns text.
            text = null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hy.<init>(" + ')');
        }
    }

    public abstract boolean isEnabled();

    abstract void setItemAlpha(AbstractMenuItem item, float value);

    abstract void setItemRect(AbstractMenuItem item, float x, float y, float width, float depth);

    abstract void setItemSize(AbstractMenuItem item, float width, float height);

    abstract void setItemOffset(AbstractMenuItem item, float x, float y, float z);

    abstract void setItemTint(AbstractMenuItem item, float r, float g, float b);

    abstract void setItemShade(AbstractMenuItem item, float r, float g, float b);

    abstract void setSlotQuat(int slotIndex, float qx, float qy, float qz, float qw);

    abstract void setItemValues(AbstractMenuItem item, float[] values, int index);

    abstract void setSlotMatrixG(int slotIndex, Matrix transform);

    abstract void applyItemMatrixD(AbstractMenuItem item, Matrix transform);

    abstract void applyItemMatrixE(AbstractMenuItem item, Matrix transform);

    abstract void applyItemMatrixF(AbstractMenuItem item, Matrix transform);

    abstract void setSlotMatrixH(int slotIndex, Matrix transform);

    abstract void attachItemListenerB(AbstractMenuItem item, int id, StateListener listener);

    abstract void attachItemListenerC(AbstractMenuItem item, int id, StateListener listener);

    abstract void attachItemListenerD(AbstractMenuItem item, int id, StateListener listener);

    abstract void setSlotOffset(int slotIndex, float bx, float by, float bz);

    abstract void attachSlotListenerB(int slotIndex, int id, StateListener listener);

    abstract void setSlotScale(int slotIndex, float sx, float sy, float sz);

    abstract void setItemPair(AbstractMenuItem item, float a, float b);

    abstract void setSlotValues(int slot, float[] values, int offset);

    abstract void setSlotValuesB(int slot, float[] values, int offset);

    abstract void setSlotMatrixI(int slotIndex, Matrix transform);

    abstract void setSlotMatrixJ(int slotIndex, Matrix transform);

    abstract void setSlotMatrixK(int slotIndex, Matrix transform);

    abstract void applyItemMatrixG(AbstractMenuItem item, Matrix transform);

    abstract void setSlotQuatB(int slotIndex, float qx, float qy, float qz, float qw);

    abstract void setItemValuesB(AbstractMenuItem item, float[] values, int offset);

    abstract void setSlotMatrixL(int slotIndex, Matrix transform);

    abstract void setSlotMatrixM(int slotIndex, Matrix transform);

    String getTextL() {
        return text;
    }

    abstract void setItemQuat(AbstractMenuItem item, float qx, float qy, float qz, float qw);

    /**
     * Checks ModeFlag.disabled first and then enabled, multiplying each stored id by the same
     * constant before comparing. So i must arrive in that multiplied form. Any other i gives null,
     * which callers have to handle.
     */
    static ModeFlag findTypeById(int i, byte b) {
        try {
            if (ModeFlag.disabled.id * 54158711 == i)
                return ModeFlag.disabled;
            if (i == ModeFlag.enabled.id * 54158711)
                return ModeFlag.enabled;
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hy.z(" + ')');
        }
    }

    static final void runScriptOpcode(ScriptFrame script, byte i) {
        try {
            // packed is the int read at the stack position given by the adjusted size. It is used
            // twice: whole as the key for BitMask.findCachedDefinition, and shifted as the index
            // into ColorTable.sections.
            int packed = (script.intStack[(script.intStackSize -= 1542421643) * -524809437]);
            // The shift by 16 keeps the high half as the section index. For example, 0x00050003
            // selects section 5, while the full 0x00050003 goes to the definition lookup.
            TimeSource.storeString(BitMask.findCachedDefinition(packed, 1753537790), ColorTable.sections[packed >> 16], script,
                    (byte) -60);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "hy.nx(" + ')');
        }
    }

    static final void runScriptSound(ScriptFrame script, byte dummy) {
        try {
            // Uses secondaryBlock while useSecondary is set and primaryBlock otherwise, and passes that
            // block's current file and group.
            ComponentSlot streamLoader = script.useSecondary ? script.secondaryBlock : script.primaryBlock;
            Output.readFrameSettings(streamLoader.currentFile, streamLoader.currentGroup, script, (byte) -96);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, new StringBuilder().append("hy.el(").append(')').toString());
        }
    }

    /**
     * Returns true only for key codes 13 and 17; modifiers never change the answer.
     */
    static boolean isEnterOrReturnKey(int keyCode, int modifiers) {
        try {
            return keyCode == 17 || keyCode == 13;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, new StringBuilder().append("hy.ef(").append(')').toString());
        }
    }

    /** Whether the pass can be used: its program compiled and linked. A pass with no program of its own always can. */
    boolean isCompiled() {
        return true;
    }


    /** Binds texture to a sampler uniform on texture unit unit. */
    abstract void setItemTexture(AbstractMenuItem item, int unit, Stream2 texture);

    /** Whether the pass can be used (LevelsPostFilter's name): isCompiled. */
    boolean isValid() {
        return isCompiled();
    }
}
