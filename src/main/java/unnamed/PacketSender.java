/*
 * Supplies three lookup variants that return -1 when the entry has no target and otherwise read a
 * target value by a selector byte. Two static helpers follow. One writes two ColorTable frames'
 * fields into a SWAP packet and sends it on the client connection; the other replaces the top
 * script int with a gamma value. RuntimeExceptions are rethrown through ExceptionWrapper with a
 * tag.
 */
package unnamed;

final class PacketSender extends Constants2 {
    @Override
    Object read(ObjectKey entry) {
        if (entry.target == RecordField.NONE)
            return -1;
        return entry.target.getValueAt((byte) 46);
    }

    @Override
    Object apply(ObjectKey entry, byte dummy) {
        try {
            if (entry.target == RecordField.NONE)
                return -1;
            return entry.target.getValueAt((byte) 16);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("agr.f(" + ')'));
        }
    }

    PacketSender(BitLayout layout, int index, boolean enabled, boolean shared) {
        super(layout, index, enabled, shared, null);
    }

    @Override
    Object fetch(ObjectKey entry) {
        if (entry.target == RecordField.NONE)
            return -1;
        return entry.target.getValueAt((byte) 113);
    }

    static void sendPlayerSwap(ColorTable frame_1, ColorTable frame_2, int dummy) {
        try {
            PacketBuilder packet = NetTask.createCache(PacketType.SWAP, client.connection.cipher, 1858535409);
            // The write order and encodings set the packet's byte layout, so the two frames'
            // fields stay interleaved and must not be reordered.
            packet.buffer.writeShortLE(1416782733 * frame_2.baseY, 1338706424);
            packet.buffer.writeIntInverse(frame_1.baseX * 1191272663, (byte) -82);
            packet.buffer.writeShortAdd(frame_1.fadeTime * -634445299, (byte) -65);
            packet.buffer.writeShortAdd(-634445299 * frame_2.fadeTime, (byte) 25);
            packet.buffer.writeIntLE(frame_2.baseX * 1191272663, -2116804932);
            packet.buffer.writeIntReversed(1416782733 * frame_1.baseY, (short) 15533);
            client.connection.send(packet, -1797718470);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("agr.jd(" + ')'));
        }
    }

    final static void applyStackValue(ScriptFrame stack, byte dummy) {
        try {
            int id = (stack.intStack
                    [(stack.intStackSize -= 1542421643) * -524809437]);
            // intStackSize is restored by the same step it was lowered by, so the counter ends as
            // it began.
            stack.intStack[((stack.intStackSize += 1542421643) * -524809437) - 1]
                    = (Display.uiState.gamma.getValue(id, -953014431));
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    ("agr.aun(" + ')'));
        }
    }
}
