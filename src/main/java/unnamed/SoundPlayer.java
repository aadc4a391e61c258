/*
 * Abstract base whose subclasses implement stream, buffer and block operations on opaque Object
 * handles. createStream forwards to createSurface and drops the trailing short. The statics hold a
 * packet check, verifyPosition, which reads player and NPC updates and then compares the buffer
 * position, plus script handlers that read a ScriptFrame.
 */
package unnamed;

public abstract class SoundPlayer {

    public abstract void writeBytes(Object handle, byte[] data, int offset, int length, byte unused);

    public abstract void setCapacity(int capacity);

    public abstract void readBytes(Object handle, byte[] data, int offset, int length);

    public abstract Channel openWriter(BorderStyle style);

    public abstract MixListener getNextBlock();

    public abstract MixListener getBlock(int index);

    public abstract void remove(Object handle);

    /**
     * The package-private read methods build handle objects from a Block. Only subclasses in this
     * package can supply them.
     */
    abstract Object readHeader(Block source);

    public abstract void sync();

    public abstract Channel openStream(BorderStyle style, int mode);

    public abstract void flush();

    public abstract void setPosition(Object handle, int position);

    public abstract int size(Object handle);

    public abstract void rewind();

    /**
     * createSurface, allocate, createBackup and createBuffer share one parameter list: width,
     * height, format, loop mode, mode and scale. createBuffer adds a trailing short.
     */
    public abstract Object createSurface(int width, int height, SampleFormat format, LoopMode helper, int mode, float scale);

    public abstract void release(Object handle);

    public abstract void reset(short unused);

    public abstract Object allocate(int width, int height, SampleFormat format, LoopMode helper, int mode, float scale);

    abstract Object readBody(Block source);

    public abstract int getCount(Object handle, int mode);

    public abstract Object createBackup(int width, int height, SampleFormat format, LoopMode helper, int mode, float scale);

    abstract Object readSlot(Block source, int slot);

    public abstract Channel openReader(BorderStyle style);

    public abstract void close();

    public abstract void update();

    public abstract MixListener getCurrentBlock();

    public abstract Object createBuffer(int width, int height, SampleFormat format, LoopMode helper, int mode, float scale, short unused);

    public abstract int getLength(Object handle);
    public abstract int getFlags(Object handle);

    abstract Object readRaw(Block source);

    SoundPlayer() {
    }


    /**
     * The pending count is reset before the reads. If the buffer's position afterwards differs
     * from the expected one, the exception text is "actual expected", for example "120 118".
     */
    static final void verifyPosition(PacketBuffer buffer, int expectedPosition, int unused) {
        PlayerSync.pendingCount = 0;
        LocationKey.readPlayerFlags(buffer, -2028514298);
        Mode2.readNpcUpdates(buffer, (short) 19058);
        if (expectedPosition != buffer.position * 1035703165) {
            throw new RuntimeException(buffer.position * 1035703165 + " " + expectedPosition);
        }
    }

    /**
     * Reads five ints above the lowered stack size. The third and fifth values are passed in
     * swapped positions relative to their stack order.
     */
    static final void pushRegion(ScriptFrame scriptStack, short unused) {
        scriptStack.intStackSize -= -877826377;
        int first = scriptStack.intStack[-524809437 * scriptStack.intStackSize];
        int second = scriptStack.intStack[scriptStack.intStackSize * -524809437 + 1];
        int third = scriptStack.intStack[-524809437 * scriptStack.intStackSize + 2];
        int fourth = scriptStack.intStack[scriptStack.intStackSize * -524809437 + 3];
        int fifth = scriptStack.intStack[scriptStack.intStackSize * -524809437 + 4];
        StackOpcodes.fallbackProvider.spawnEntity(EventDispatcher.defaultChannel, first, second, fourth, Opcode.NONE_TYPE.getKeyFor(-2068543789), RenderMode.NONE, 0.0F, 0.0F, null, 0, fifth, third, (byte) 1);
    }

    static final void pushRecordCount(ScriptFrame scriptStack, byte unused) {
        // Pops an object from the string stack and casts it to Location, so any other type throws
        // ClassCastException. It then pushes coordY.
        Location value = (Location) scriptStack.stringStack[(scriptStack.objSp -= -1703722911) * 201286561];
        scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = value.coordY * 1507489003;
    }

    public static void drawTile(WidgetType tile, int x, int y, int unused) {
        // Runs the tile's script at (x, y) with a fresh script state from
        // ObjectUtil.nextScriptState.
        ScriptRunner.run(tile, x, y, ObjectUtil.nextScriptState(1080333576), -1618958646);
    }



    /** Opens an output stream (createSurface), as Channel calls it with its trailing dummy. */
    public Object createStream(int channels, int sampleRate, SampleFormat format, LoopMode loopMode, int queueLength, float gain, short dummy) {
        return createSurface(channels, sampleRate, format, loopMode, queueLength, gain);
    }
}
