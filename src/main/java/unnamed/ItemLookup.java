/*
 * Answers int reads for location keys and object keys from GameRegistry.cache, and falls back to
 * PacketSink.shared when the cache holds no IntNode for the key. Location keys look up the decoded
 * maxValue with bit 32 set, while object keys look up the decoded index alone. A cache hit returns
 * the node's decoded value. The four LocationKey methods share one body, as do the three ObjectKey
 * methods; they differ only in the trailing int passed to the fallback. Static helpers run a
 * record-lookup script op, submit tasks and parse an entity from archive data.
 */
package unnamed;

final class ItemLookup implements LocationSource {
    /**
     * Shared renderer that Opcode.renderScene draws through in cutscenes and in
     * LayoutConfig.sentCount mode 3. In that mode it fills the camera position, and its pitch and
     * yaw feed the skybox.
     */
    public static ActorUpdate sceneRenderer;
    
    @Override
    public int readIntFromBuffer(final LocationKey key, final int guard) {
        try {
            // The int product is widened to long before the OR, so bit 32 is set on top of it. A
            // miss falls through to the packet sink's location lookup.
            final IntNode itemDefinition = (IntNode)GameRegistry.cache.get(0x100000000L | 148891575 * key.maxValue);
            if (itemDefinition == null) {
                return PacketSink.shared.valueAtLocation(key, -2114109042);
            }
            return 1021883663 * itemDefinition.value;
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ed.x(").append(')').toString());
        }
    }
    
    @Override
    public int readIntFromStream(final ObjectKey key, final int guard) {
        try {
            // Object keys use the decoded index directly as the cache key, without the bit-32
            // marker that the location lookups add.
            final IntNode itemDefinition = (IntNode)GameRegistry.cache.get(key.index * 366288371);
            if (itemDefinition == null) {
                return PacketSink.shared.valueOfObject(key, 2061694889);
            }
            return 1021883663 * itemDefinition.value;
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ed.m(").append(')').toString());
        }
    }
    
    @Override
    public int readAltValue(final LocationKey key) {
        final IntNode itemDefinition = (IntNode)GameRegistry.cache.get(0x100000000L | 148891575 * key.maxValue);
        if (itemDefinition == null) {
            return PacketSink.shared.valueAtLocation(key, -2017183985);
        }
        return 1021883663 * itemDefinition.value;
    }
    
    @Override
    public int getRecordLength(final ObjectKey key) {
        final IntNode itemDefinition = (IntNode)GameRegistry.cache.get(key.index * 366288371);
        if (itemDefinition == null) {
            return PacketSink.shared.valueOfObject(key, 1230815259);
        }
        return 1021883663 * itemDefinition.value;
    }
    
    @Override
    public int readUnsignedValue(final LocationKey key) {
        final IntNode itemDefinition = (IntNode)GameRegistry.cache.get(0x100000000L | 148891575 * key.maxValue);
        if (itemDefinition == null) {
            return PacketSink.shared.valueAtLocation(key, -1751672289);
        }
        return 1021883663 * itemDefinition.value;
    }
    
    @Override
    public int getRecordCount(final ObjectKey key) {
        final IntNode itemDefinition = (IntNode)GameRegistry.cache.get(key.index * 366288371);
        if (itemDefinition == null) {
            return PacketSink.shared.valueOfObject(key, -1460693963);
        }
        return 1021883663 * itemDefinition.value;
    }
    
    @Override
    public int readSignedValue(final LocationKey key) {
        final IntNode itemDefinition = (IntNode)GameRegistry.cache.get(0x100000000L | 148891575 * key.maxValue);
        if (itemDefinition == null) {
            return PacketSink.shared.valueAtLocation(key, -2017405430);
        }
        return 1021883663 * itemDefinition.value;
    }
    
    /**
     * Wraps the task in a TaskWrapper and hands it to ObjectUtil.submit. Failures come back
     * wrapped with this method's tag.
     */
    public static void submitTask(final SlotType task, final int guard) {
        try {
            ObjectUtil.submit(new TaskWrapper(task), 1306489522);
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ed.t(").append(')').toString());
        }
    }
    
    static final void runRecordOp(final ScriptFrame scriptFrame, final int guard) {
        try {
            // Pops four int arguments: key type, value type, record id and column.
            scriptFrame.intStackSize -= 1874719276;
            final int keyType = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize];
            final int valueType = scriptFrame.intStack[1 + scriptFrame.intStackSize * -524809437];
            final int recordId = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize + 2];
            final int column = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize + 3];
            // Fetches the record and rejects the call when its key or value type id differs from
            // the popped one. The exception message is the record id and column, e.g. "12 3".
            final RecordOp recordOp = (RecordOp)ComponentRegistry.musicPlayer.get(recordId, -2099489479);
            if (recordOp.keyType.getId((byte)(-77)) != keyType || recordOp.valueType.getId((byte)4) != valueType) {
                throw new RuntimeException(new StringBuilder().append(recordId).append(" ").append(column).toString());
            }
            // A string-typed value goes onto the string stack; every other value type is pushed
            // onto the int stack.
            if (valueType == RecordField.STRING.getId((byte)(-73))) {
                scriptFrame.stringStack[(scriptFrame.objSp -= 1703722911) * 201286561 - 1] = recordOp.getString(column, (byte)126);
            }
            else {
                scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = recordOp.getInt(column, 1217127089);
            }
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ed.xz(").append(')').toString());
        }
    }
    
    /**
     * Reads file id from group 0 of the archive and parses it into an Entity with
     * ItemEntry.readEntity, passing the same id along.
     */
    static Entity loadTexture(final Buffer archive, final int id, final byte guard) {
        try {
            return ItemEntry.readEntity(new ByteReader(archive.getFile(0, id, (byte)36)), id, (short)10185);
        }
        catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ed.g(").append(')').toString());
        }
    }
}
