/*
 * Decodes an opcode stream into three int arrays and two scalar fields. The bytes come from the
 * Buffer file chosen by the PARAM config id. decode and decodeBody read the same format, and only
 * decode wraps failures. Static client helpers sit alongside: queuing a packet with two strings
 * and an id, submitting console input, clearing a ColorTable's node references, listing GameMode
 * constants, and a script operation that pushes a field of a cached definition.
 */
package unnamed;

public class ParamDefinition {

    public int scale;
    public int offset;
    public int[] secondaryValues;
    public int[] tertiaryValues;
    public int[] primaryValues;

    /**
     * END matches the opcode that ends decoding, and INT matches the opcode that fills
     * primaryValues.
     */
    public static final int END = 0;
    public static final int INT = 1;
    static final int PAIR = 2;



    public ParamDefinition(Buffer buffer) throws RuntimeException {
    		try{
            // scale and offset get their stored defaults first, so a stream without opcode 3 or 4
            // leaves them at those values.
            this.scale = -567754549;
            this.offset = 1121563329;
            byte[] data = buffer.getFile(-1474926201 * ConfigType.PARAM.id, (byte)(-47));
            this.decode(new ByteReader(data), 1395293033);
    		}catch(RuntimeException exception){
    			throw ExceptionWrapper.wrap(exception, "vr.<init>(" + ')');
    		}
    }

    /**
     * Reads opcodes until it reaches 0. Opcode 1 reads a count and then that many unsigned bytes
     * into primaryValues, and 5 does the same for secondaryValues. Opcode 6 reads signed bytes
     * into tertiaryValues, and 3 and 4 set scale and offset. Other opcodes read nothing further,
     * and the loop moves on to the next byte. A repeated array opcode replaces the earlier array.
     */
    void decode(ByteReader buffer, int dummy) {
        try{
            while(true) {
                int opcode = buffer.readByte((short)(-28741));
                if(0 == opcode) {
                    // A stream that ends without opcode 1 is rejected, so a decoded definition
                    // always has primaryValues.
                    if(this.primaryValues == null) {
                        throw new RuntimeException("");
                    }

                    return;
                }

                int index;
                if(1 == opcode) {
                    this.primaryValues = new int[buffer.readByte((short)(-27450))];

                    for(index = 0; index < this.primaryValues.length; ++index) {
                        this.primaryValues[index] = buffer.readUnsignedByte((short)2103);
                        if(this.primaryValues[index] == 0 || 2 == this.primaryValues[index]) {
                            ;
                        }
                    }
                } else {
                    int slot;
                    if(3 == opcode) {
                        this.scale = buffer.readByte((short)(-1014)) * 567754549;
                    } else if(4 == opcode) {
                        this.offset = buffer.readByte((short)(-11826)) * -1121563329;
                    } else if(opcode == 5) {
                        this.secondaryValues = new int[buffer.readByte((short)(-740))];

                        for(slot = 0; slot < this.secondaryValues.length; ++slot) {
                            this.secondaryValues[slot] = buffer.readUnsignedByte((short)5497);
                        }
                    } else if(opcode == 6) {
                        this.tertiaryValues = new int[buffer.readByte((short)(-14218))];

                        for(slot = 0; slot < this.tertiaryValues.length; ++slot) {
                            this.tertiaryValues[slot] = buffer.readByte((short)(-23877));
                        }
                    }
                }
            }
        }catch(RuntimeException exception){
            throw ExceptionWrapper.wrap(exception, "vr.z(" + ')');
        }
    }


    /**
     * Same format as decode, but failures propagate unwrapped.
     */
    void decodeBody(ByteReader buffer) {
        while(true) {
            int opcode = buffer.readByte((short)(-11028));
            if(0 == opcode) {
                if(this.primaryValues == null) {
                    throw new RuntimeException("");
                }

                return;
            }

            int index;
            if(1 == opcode) {
                this.primaryValues = new int[buffer.readByte((short)(-22689))];

                for(index = 0; index < this.primaryValues.length; ++index) {
                    this.primaryValues[index] = buffer.readUnsignedByte((short)2103);
                    if(this.primaryValues[index] == 0 || 2 == this.primaryValues[index]) {
                        ;
                    }
                }
            } else {
                int slot;
                if(3 == opcode) {
                    this.scale = buffer.readByte((short)(-20124)) * 567754549;
                } else if(4 == opcode) {
                    this.offset = buffer.readByte((short)(-15865)) * -1121563329;
                } else if(opcode == 5) {
                    this.secondaryValues = new int[buffer.readByte((short)(-4171))];

                    for(slot = 0; slot < this.secondaryValues.length; ++slot) {
                        this.secondaryValues[slot] = buffer.readUnsignedByte((short)5497);
                    }
                } else if(opcode == 6) {
                    this.tertiaryValues = new int[buffer.readByte((short)(-23819))];

                    for(slot = 0; slot < this.tertiaryValues.length; ++slot) {
                        this.tertiaryValues[slot] = buffer.readByte((short)(-8936));
                    }
                }
            }
        }
    }

    /**
     * Sends nothing when there is no server connection. The length byte comes first and is
     * computed from the two string lengths plus one. The fields follow in the order name, id,
     * action.
     */
    static void sendTwoStrings(int id, String name, String action, int dummy) {
        try{
            if(client.serverConnection != null) {
                PacketBuilder packet = NetTask.createPacket(PacketType.TWO_STRINGS, client.serverConnection.cipher, 1675143653);
                packet.buffer.writeByte(1 + ByteReader.cStringLength(name) + ByteReader.cStringLength(action), (short)2331);
                packet.buffer.writeString(name, 730833850);
                packet.buffer.writeInt(id, (byte)36);
                packet.buffer.writeString(action, -1155104701);
                client.serverConnection.queuePacket(packet, -1797718470);
            }
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrap(e, "vr.aws(" + ')');
        }
    }

    /**
     * Blank input after trimming only resets the cursor and is not stored in history or run.
     * Otherwise the line is stored in history, printed with a "--> " prefix and passed to the
     * command handler. When echo is false the line is cleared; when it is true the line stays and
     * the cursor moves to its end.
     */
    static void submitInput(boolean echo, int dummy2) {
    		try{
            RecordDef.input = RecordDef.input.trim();
            RecordDef.historyIndex = 0;
            if(RecordDef.input.length() == 0) {
                RecordDef.cursorPosition = 0;
                return;
            }

            RecordDef.remember(RecordDef.input);
            RecordDef.print("--> " + RecordDef.input, (byte)(-48));
            GameOverlay.handleConsoleCommand(RecordDef.input, false, echo, -1782820675);
            if(!echo) {
                RecordDef.cursorPosition = 0;
                RecordDef.input = "";
            } else {
                RecordDef.cursorPosition = RecordDef.input.length() * 2065266075;
            }
    		}catch(RuntimeException e){
    			throw ExceptionWrapper.wrap(e, "vr.d(" + ')');
    		}
   }

    static final void clearNodeRefs(ColorTable handler, ScriptContext context, ScriptFrame frame, byte dummy) {
        try{
            handler.primaryNode = null;
            handler.secondaryNode = null;
        }catch(RuntimeException r) {
            throw ExceptionWrapper.wrap(r, "vr.iu(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so a caller can change it without affecting others.
     */
    public static GameMode[] allModes(short dummy) throws RuntimeException {
    		try{
        		return new GameMode[] {GameMode.ground, GameMode.floor, GameMode.groundDecor, GameMode.stairsUp, GameMode.roof, GameMode.roofEdge, GameMode.wall, GameMode.decor, GameMode.none, GameMode.wallDecor, GameMode.stairsDown};
    		}catch(RuntimeException exception){
    			throw ExceptionWrapper.wrap(exception, "vr.z(" + ')');
    		}
    }

    /**
     * Pops a definition id, looks it up in BoostableStat.definitionCache and pushes its
     * contourIndex. An entry of another type throws ClassCastException and a null entry throws
     * NullPointerException; the catch wraps both.
     */
    static final void pushStructField(ScriptFrame frame, int dummy) {
    		try{
            int id = frame.intStack[-524809437 * (frame.intStackSize -= 1542421643)];
            ObjectDefinition2 entry = (ObjectDefinition2)BoostableStat.definitionCache.lookup(id, -125854500);
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -406564485 * entry.contourIndex;
    		}catch(RuntimeException exception) {
    			throw ExceptionWrapper.wrap(exception, "vr.aey(" + ')');
    		}
    }
}
