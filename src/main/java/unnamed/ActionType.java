/*
 * Defines twelve ActionType constants, a 32-slot BY_ID table filled from them when the class
 * loads, and two static script handlers that work on a ScriptFrame. Each constant stores its id
 * multiplied by one constant, and the table slot is that stored value times a second constant. The
 * values-style methods each build a fresh array of the same twelve constants in one fixed order.
 */
package unnamed;

public class ActionType {
    
    public final int id;
    public static final ActionType TYPE_14;
    public static final ActionType TYPE_15;
    public static final ActionType TYPE_16;
    public static final ActionType TYPE_19;
    static final ActionType[] BY_ID;
    static final ActionType TYPE_23;
    static final ActionType TYPE_24;
    public static final ActionType TYPE_26;
    static final ActionType TYPE_27;
    public static final ActionType TYPE_28;
    public static final ActionType TYPE_29;
    public static final ActionType TYPE_30;
    static final ActionType TYPE_31;
    
    static {
        TYPE_14 = new ActionType(14, 0);
        TYPE_15 = new ActionType(15, -1);
        TYPE_16 = new ActionType(16, -2);
        TYPE_19 = new ActionType(19, -2);
        TYPE_23 = new ActionType(23, 4);
        TYPE_24 = new ActionType(24, -1);
        TYPE_26 = new ActionType(26, 0);
        TYPE_27 = new ActionType(27, 0);
        TYPE_28 = new ActionType(28, -2);
        TYPE_29 = new ActionType(29, -2);
        TYPE_30 = new ActionType(30, -2);
        TYPE_31 = new ActionType(31, 4);
        BY_ID = new ActionType[32];
        // values() reads the static fields, so it must run after all twelve constants are
        // assigned; called earlier, it would return nulls and types[index].id would throw a
        // NullPointerException.
        ActionType[] types = values();
        
        // index the types by their decoded id
        for (int index = 0; index < types.length; ++index) {
            // If a product falls outside 0..31, an ArrayIndexOutOfBoundsException is thrown while
            // the class initializes. If two constants map to one slot, only the later one in
            // values() order stays in the table.
            BY_ID[-427236901 * types[index].id] = types[index];
        }
        
    }
    
    /**
     * Returns a new array on each call, so callers may change it without touching the constants.
     */
    static ActionType[] values() {
        return (new ActionType[] { TYPE_28, TYPE_19, TYPE_27, TYPE_15, TYPE_14, TYPE_29, TYPE_30, TYPE_23, TYPE_26, TYPE_24, TYPE_31, TYPE_16 });
    }
    
    static ActionType[] valuesCopy() {
        return new ActionType[] { TYPE_28, TYPE_19, TYPE_27, TYPE_15, TYPE_14, TYPE_29, TYPE_30, TYPE_23, TYPE_26, TYPE_24, TYPE_31, TYPE_16 };
    }
    
    static ActionType[] valuesList() {
        return new ActionType[] { TYPE_28, TYPE_19, TYPE_27, TYPE_15, TYPE_14, TYPE_29, TYPE_30, TYPE_23, TYPE_26, TYPE_24, TYPE_31, TYPE_16 };
    }
    
    ActionType(int id, int arg1) {
        // Only the scaled id is kept, and BY_ID depends on this exact product.
        this.id = id * -1390005677;
    }
    
    static ActionType[] valuesArray() {
        return new ActionType[] { TYPE_28, TYPE_19, TYPE_27, TYPE_15, TYPE_14, TYPE_29, TYPE_30, TYPE_23, TYPE_26, TYPE_24, TYPE_31, TYPE_16 };
    }
    
    static final void executeScriptCall(ScriptFrame frame, int unused) {
        try {
            // useSecondary picks which ComponentSlot supplies the current file and group passed on
            // with the frame.
            ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            RenderThread.opSetBool(block.currentFile, block.currentGroup, frame, 679464545);
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ma.fq()");
        }
    }
    
    static final void pushBooleanFlag(ScriptFrame frame, short unused) {
        try {
            // Writes 1 when the option value is exactly 1 and 0 for any other value, into the slot
            // just below the advanced stack size.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.option.getValue(-2141542652) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ma.apg()");
        }
    }
}
