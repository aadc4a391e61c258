/*
 * Holds one error report (source, label, code and the error's message) and sends it as a REPORT
 * packet. setVarp and sendCurrent build the same packet, and only setVarp wraps errors. The class
 * also holds camera look-at statics and unrelated script ops. These run a script block, reset two
 * shared stores, and create a move through the fallback provider.
 */
package unnamed;

public class LayoutConfig implements VarpSink {
    public static HostEndpoint channel;
    final String label;
    final int code;
    final ErrorSource source;
    final String detail;

    /**
     * Keeps only the throwable's message, which is null when error is null. code is stored times
     * -290996555 and read back through 1541128093 when the report is sent.
     */
    LayoutConfig(ErrorSource source, String label, int code, Throwable error) {
        try {
            this.source = source;
            this.label = label;
            this.code = code * -290996555;
            this.detail = error != null ? error.getMessage() : null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tv.<init>(" + ')');
        }

    }

    public static int sentCount;

    /**
     * The tile the camera looks at and its height (set by MapRegion's camera code, shown by the "Look:" console
     * line): read {@code lookX * 700305395}, {@code lookZ * 378830303}, {@code targetHeight * 1860155855}.
     */
    public static int lookX;
    public static int lookZ;
    public static int targetHeight;

    /**
     * Reset to -1 (written {@code -699194325}, i.e. {@code -1 * 699194325}) by MoveKind's camera move, together with
     * the look-at target (ScrollPosition.targetY, SceneRefresher.frameCounter); its reader is not in the tree.
     */
    static int updateState;

    /**
     * Each reset runs under the lock of its own store. The two locks are taken one after the
     * other, never together.
     */
    public static void resetStores(int index, int dummy) {
        try {
            synchronized (ModelColorSet.primaryStore) {
                ModelColorSet.primaryStore.reset(index, -1911705851);
            }

            synchronized (ModelColorSet.secondaryStore) {
                ModelColorSet.secondaryStore.reset(index, -2138837538);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tv.o(" + ')');
        }
    }

    static final void runScript(ScriptFrame stack, int dummy) {
        try {
            // useSecondary chooses which block's file and group are executed.
            ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
            PacketBuilder.execute(block.currentFile, block.currentGroup, stack, 1778101175);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tv.lv(" + ')');
        }
    }

    @Override
    public void setVarp(int dummy) {
        try {
            PacketBuilder packet = PacketFactory.createCache(PacketType.REPORT, client.connection.cipher, 2017995932);
            int start = (packet.buffer.position -= 1691894315) * 1035703165;
            packet.buffer.putByte(this.source.getCode((byte) -15), -1645237888);
            packet.buffer.putCStringUnchecked(this.label, -600189838);
            packet.buffer.putShortBigEndian(this.code * 1541128093, (short) -517);
            packet.buffer.putCStringUnchecked(client.osName, -1479961420);
            if (this.detail != null) {
                packet.buffer.putByte(1, -1883364082);
                String message = this.detail;
                // A message longer than 100 chars is cut to its first 100; for example, a 250-char
                // message sends chars 0–99.
                if (message.length() > 100) {
                    message = message.substring(0, 100);
                }

                packet.buffer.putCStringUnchecked(message, -281698374);
            } else {
                packet.buffer.putByte(0, -1820378217);
            }

            packet.buffer.putNegativeByte(packet.buffer.position * 1035703165 - start, -2143882962);
            client.connection.send(packet, -1797718470);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tv.z(" + ')');
        }
    }

    static final void spawnWidget(ScriptFrame stack, int dummy) {
        try {
            // 664595266 is 6 × 1542421643 modulo 2^32, so this pops six ints.
            stack.intStackSize -= 664595266;
            int first = stack.intStack[-524809437 * stack.intStackSize];
            int second = stack.intStack[1 + stack.intStackSize * -524809437];
            int third = stack.intStack[2 + -524809437 * stack.intStackSize];
            int fourth = stack.intStack[-524809437 * stack.intStackSize + 3];
            int fifth = stack.intStack[4 + -524809437 * stack.intStackSize];
            int sixth = stack.intStack[-524809437 * stack.intStackSize + 5];
            MoveController move = StackOpcodes.fallbackProvider.createMove(CommandType.stateSelect, StackOpcodes.fallbackProvider, first, second, fourth, Opcode.NONE_TYPE.getKeyFor(-2109643094), GameStateReset.STATE_QUINARY, 0.0F, 0.0F, null, 0, fifth, false, -1579953599);
            // Only a non-null move gets the widget finder from the sixth and third ints; a null
            // move skips this step.
            if (null != move) {
                StackOpcodes.fallbackProvider.setWidgetFinder(move, sixth, third, 947735672);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tv.uu(" + ')');
        }
    }

    /**
     * Builds the same REPORT packet as setVarp, without error wrapping.
     */
    @Override
    public void sendCurrent() {
        PacketBuilder packet = PacketFactory.createCache(PacketType.REPORT, client.connection.cipher, 1970769686);
        int start = (packet.buffer.position -= 1691894315) * 1035703165;
        packet.buffer.putByte(this.source.getCode((byte) -47), -1984290805);
        packet.buffer.putCStringUnchecked(this.label, -1927233884);
        packet.buffer.putShortBigEndian(this.code * 1541128093, (short) -17274);
        packet.buffer.putCStringUnchecked(client.osName, -697291936);
        if (this.detail != null) {
            packet.buffer.putByte(1, -1513228095);
            String message = this.detail;
            if (message.length() > 100) {
                message = message.substring(0, 100);
            }

            packet.buffer.putCStringUnchecked(message, -547996849);
        } else {
            packet.buffer.putByte(0, -1441679970);
        }

        packet.buffer.putNegativeByte(packet.buffer.position * 1035703165 - start, 1730744602);
        client.connection.send(packet, -1797718470);
    }
}
