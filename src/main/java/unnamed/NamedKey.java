/*
 * Pairs a volatile label with a volatile seed. Its script handler pops one int and calls
 * FrameInterpolator.applyText on the active block's file and group, passing MODE_ONE when the int
 * is 1 and MODE_TWO for any other value.
 */
package unnamed;

public final class NamedKey {

    volatile String label;
    public volatile int seed = -1484106173;

    NamedKey(String label) {
        this.label = label;
    }

    static final void executeScript(ScriptFrame stack, byte dummy) {
        try {
            ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
            FrameInterpolator.applyText(block.currentFile, block.currentGroup, stack, stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] == 1 ? InputMode.MODE_ONE : InputMode.MODE_TWO, (byte) 61);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wv.ik(" + ')');
        }
    }

}
