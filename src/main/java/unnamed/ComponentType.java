/*
 * A fixed set of fifteen type instances with ids 0 to 14, each storing its id multiplied by a
 * constant. Beside them is one script opcode handler that forwards the active component slot's
 * file and group to TimeComparator.readStringOperand.
 */
package unnamed;

public class ComponentType {

    static final ComponentType TYPE_0 = new ComponentType(0);
    static final ComponentType TYPE_1 = new ComponentType(1);
    static final ComponentType TYPE_2 = new ComponentType(2);
    static final ComponentType TYPE_3 = new ComponentType(3);
    static final ComponentType TYPE_4 = new ComponentType(4);
    static final ComponentType TYPE_5 = new ComponentType(5);
    static final ComponentType TYPE_6 = new ComponentType(6);
    static final ComponentType TYPE_7 = new ComponentType(7);
    static final ComponentType TYPE_8 = new ComponentType(8);
    static final ComponentType TYPE_9 = new ComponentType(9);
    static final ComponentType TYPE_10 = new ComponentType(10);
    static final ComponentType TYPE_11 = new ComponentType(11);
    static final ComponentType TYPE_12 = new ComponentType(12);
    static final ComponentType TYPE_13 = new ComponentType(13);
    static final ComponentType TYPE_14 = new ComponentType(14);
    final int typeId;
    public static Buffer componentTextLookup;

    ComponentType(int typeId) {
        try {
            // typeId holds the product, with 32-bit wraparound, and not the plain id passed in.
            this.typeId = typeId * -1457163045;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ic.<init>(" + ')');
        }
    }

    /**
     * The block is chosen from useSecondary as it stands at call time, so switching that flag
     * between opcodes changes which slot later reads use.
     */
    static final void runComponentOpcode(ScriptFrame script, int i) {
        try {
            // Uses secondaryBlock while useSecondary is set and primaryBlock otherwise, and passes its
            // current file and group.
            ComponentSlot root = script.useSecondary ? script.secondaryBlock : script.primaryBlock;
            TimeComparator.readStringOperand(root.currentFile, root.currentGroup, script, (short) 256);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ic.oo(" + ')');
        }
    }
}
