package unnamed;

public class ViewException extends ScriptException {


    ViewException(final String message) {
        super(message);

        try {
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqd.<init>(" + ')');
        }
    }

    /**
     * Uses secondaryBlock when useSecondary is set, otherwise primaryBlock. It then resolves the sprite
     * from that block's current file and group in mode five.
     */
    static final void drawLayer(final ScriptFrame frame, int dummy) {
        try {
            ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            FrameInterpolator.applyText(block.currentFile, block.currentGroup, frame, InputMode.MODE_FIVE, (byte) 61);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqd.ij(" + ')');
        }
    }
}
