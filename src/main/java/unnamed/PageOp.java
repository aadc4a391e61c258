/*
 * Declares an abstract cursor-style interface over ArchiveIndex entries, with slot selection,
 * next/previous/current navigation, seek/skip and reads of bytes, counts, offsets and flags; the
 * concrete behaviour lives in subclasses. The static execute methods are script opcode handlers:
 * two of them pop a packed int from the frame's int stack, and the other two act on the frame's
 * primary or secondary component slot.
 */
package unnamed;

public abstract class PageOp {
    abstract void setSlot(int slot);

    abstract ArchiveIndex getSlot(int slot);

    abstract ArchiveIndex getCurrent();

    abstract byte[] readBytes(int flag);

    abstract int readValue(int flag, byte ignored);

    abstract ArchiveIndex getNext();

    PageOp() {
    }

    abstract ArchiveIndex getPrevious();

    abstract byte[] readRange(int count, int ignored);

    abstract void seek(int flag);

    abstract void skip(int flag);

    abstract void writeRange(int count, int ignored);

    abstract int readCount(int flag);

    abstract int readOffset(int flag);

    abstract int readFlag(int flag);

    static final void executeFe(ScriptFrame scriptframe, byte ignored) {
        try {
            // Pops the packed command; the full value looks up the definition, and the high 16
            // bits pick the section, so 0x00050003 selects section 5.
            int command = scriptframe.intStack[(scriptframe.intStackSize -= 1542421643) * -524809437];
            OpcodeHandler.prepareEntity(BitMask.findCachedDefinition(command, 832389652), ColorTable.sections[command >> 16], scriptframe, 448648570);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "oz.fe(" + ')');
        }
    }

    static final void executeIo(ScriptFrame scriptframe, int ignored) {
        try {
            // Same decoding as executeFe, but the definition, section and frame are passed to
            // Cache.storeSize.
            int command = scriptframe.intStack[(scriptframe.intStackSize -= 1542421643) * -524809437];
            Cache.storeSize(BitMask.findCachedDefinition(command, 585559925), ColorTable.sections[command >> 16], scriptframe, 896064756);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "oz.io(" + ')');
        }
    }

    static final void executePu(ScriptFrame scriptframe, int ignored) {
        try {
            // The frame's useSecondary flag chooses which component slot supplies the file and
            // group.
            ComponentSlot target = scriptframe.useSecondary ? scriptframe.secondaryBlock : scriptframe.primaryBlock;
            ModelCache3.parseString(target.currentFile, target.currentGroup, scriptframe, (byte) -33);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "oz.pu(" + ')');
        }
    }

    static final void executeCv(ScriptFrame scriptframe, int ignored) {
        try {
            // Same slot choice as executePu; the file and group go to setFlagFromStack, which also
            // receives the frame.
            ComponentSlot target = scriptframe.useSecondary ? scriptframe.secondaryBlock : scriptframe.primaryBlock;
            DefinitionDecoder.setFlagFromStack(target.currentFile, target.currentGroup, scriptframe, 1364620022);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "oz.cv(" + ')');
        }
    }
}
