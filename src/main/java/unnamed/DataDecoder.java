/*
 * Decodes an opcode stream into a set of int fields, then builds sprites for six of those fields
 * on demand and caches them in the session's buffer. It also holds unrelated static helpers:
 * script stack ops, a chat-mode packet sender, a table-driven CRC, a calendar lookup and a scene
 * reset. handleEvent and onFrame read opcode bytes until they reach a zero byte, and pass each
 * opcode to readField. getEntry, lookupEntry and fetchEntry check context.buffer first. On a miss
 * they run ensureAllSlots, which tries to load the sprite for every id field whose file is ready
 * in context.store, and then look again. The decoded fields and the session's cache are the state
 * these methods share.
 */
package unnamed;

public class DataDecoder implements EventListener {
    /**
     * The chat mode option sendLoginState last set (ScriptOps6.findById of the popped id) and sends as the
     * packet's second byte; held nowhere else (its writer named it ArrayUtils.currentState).
     */
    static ModeOption currentState;

    /**
     * Opcode 4 sets this to 0 and opcode 11 writes an unsigned short times -717568719. The
     * constructor's default, 717568719, is -1 times that factor.
     */
    public int flags;
    public int limitA;
    /**
     * Comes from the constructor. Its buffer caches sprites by id, and its store holds the image
     * files that sprites are built from.
     */
    final BufferedSession context;
    public int slotIndex;
    public int mode;
    public int width;
    public int offset;
    public int range;
    public int capacity;
    public int depth;
    public int length;
    public int radius;
    static final int SIZE_LIMIT = 70;

    @Override
    public void onIndex(int dummy) {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.i(" + ')');
        }

    }

    @Override
    public void handleEvent(ByteReader reader, byte dummy) {
        try {
            // Reads records of one opcode byte followed by that opcode's operands until a zero
            // byte. For example, the bytes 2, 7, 0 set width from the byte 7 and then stop. An
            // unknown nonzero opcode consumes no operands, so the byte after it is read as the
            // next opcode.
            while (true) {
                int opcode = reader.getUnsignedByte((short) -31234);
                if (0 == opcode) {
                    break;
                }

                this.readField(reader, opcode, (byte) 90);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.z(" + ')');
        }
    }

    /**
     * Applies one opcode. Opcodes 1 and 6 read and discard a short or a byte. Opcodes 2 and 3
     * store a byte, and 5 and 11 store a big-endian short. Opcodes 7–10, 12 and 13 store a smart
     * value that may be -1. Each stored value is multiplied by a per-field constant, and opcode 4
     * clears flags. The six smart fields are the ones ensureAllSlots turns into sprite ids. Any
     * opcode outside 1–13 reads nothing.
     */
    void readField(ByteReader reader, int opcode, byte dummy) {
        try {
            if (1 == opcode) {
                // The operand is read and dropped, so the stream stays aligned for the next
                // opcode.
                reader.getUnsignedShortBE(1780791789);
            } else if (2 == opcode) {
                this.width = reader.getUnsignedByte((short) 4540) * -863534741;
            } else if (3 == opcode) {
                this.limitA = reader.getUnsignedByte((short) -14327) * -462133589;
            } else if (4 == opcode) {
                this.flags = 0;
            } else if (5 == opcode) {
                this.slotIndex = reader.getUnsignedShortBE(1780791789) * 440315125;
            } else if (opcode == 6) {
                reader.getUnsignedByte((short) -29418);
            } else if (7 == opcode) {
                this.length = reader.getSmartOrMinusOne((byte) -65) * -1744354781;
            } else if (opcode == 8) {
                this.range = reader.getSmartOrMinusOne((byte) 8) * 1011156897;
            } else if (opcode == 9) {
                this.depth = reader.getSmartOrMinusOne((byte) -9) * 963897869;
            } else if (10 == opcode) {
                this.radius = reader.getSmartOrMinusOne((byte) -51) * -715990943;
            } else if (11 == opcode) {
                this.flags = reader.getUnsignedShortBE(1780791789) * -717568719;
            } else if (opcode == 12) {
                this.capacity = reader.getSmartOrMinusOne((byte) -14) * 165038397;
            } else if (13 == opcode) {
                this.mode = reader.getSmartOrMinusOne((byte) -49) * -1435437541;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.f(" + ')');
        }
    }

    /**
     * Returns null for a negative id. Otherwise it returns the cached sprite, or after a miss the
     * result of a second lookup. That result is still null if id is not one of the six field ids,
     * or if its file was not ready.
     */
    public Sprite getEntry(BaseRenderer target, int id, int dummy) {
        try {
            if (id < 0) {
                return null;
            } else {
                Sprite entry = (Sprite) this.context.buffer.lookup(id);
                if (null == entry) {
                    // Loads the sprites for all six fields, not only id, so one miss also fills
                    // the cache for the other fields.
                    this.ensureAllSlots(target, 81625069);
                    entry = (Sprite) this.context.buffer.lookup(id);
                }

                return entry;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.g(" + ')');
        }
    }

    /**
     * Builds and caches a sprite only when id is non-negative, nothing is cached under it yet, and
     * its file is ready in the store. Otherwise it returns at once without waiting, so a later
     * lookup can try again.
     */
    void ensureEntry(BaseRenderer target, int id, byte dummy) {
        try {
            Buffer store = this.context.store;
            if (id >= 0 && this.context.buffer.lookup(id) == null && store.isFileReady(id, (byte) 27)) {
                // Loads the image for id from the store. The renderer turns it into the sprite
                // cached under that same id.
                ModelKey key = ModelKeys.loadFirstFrameById(store, id);
                this.context.buffer.put(target.createSpriteFromImage(key, true), id);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.w(" + ')');
        }
    }

    /**
     * Follows the same lookup, fill and lookup path as getEntry, but without wrapping errors.
     */
    public Sprite lookupEntry(BaseRenderer target, int id) {
        if (id < 0) {
            return null;
        } else {
            Sprite entry = (Sprite) this.context.buffer.lookup(id);
            if (null == entry) {
                this.ensureAllSlots(target, -556345776);
                entry = (Sprite) this.context.buffer.lookup(id);
            }

            return entry;
        }
    }

    /**
     * Seven of the scaled defaults equal -1 times the factor readField writes that field with. For
     * example, length 1744354781 = -1 × -1744354781, and range -1011156897 = -1 × 1011156897.
     */
    DataDecoder(int id, BufferedSession context) {
        try {
            this.width = -1158026859;
            this.limitA = -1879948203;
            this.flags = 717568719;
            this.offset = -931597485;
            this.slotIndex = 757287678;
            this.length = 1744354781;
            this.range = -1011156897;
            this.depth = -963897869;
            this.radius = 715990943;
            this.capacity = -165038397;
            this.mode = 1435437541;
            this.context = context;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.<init>(" + ')');
        }

    }

    /**
     * Makes the same checks and caches the same way as ensureEntry, but with no error wrapping.
     */
    void ensureSlot(BaseRenderer target, int id) {
        Buffer store = this.context.store;
        if (id >= 0 && this.context.buffer.lookup(id) == null && store.isFileReady(id, (byte) -22)) {
            ModelKey key = ModelKeys.loadFirstFrameById(store, id);
            this.context.buffer.put(target.createSpriteFromImage(key, true), id);
        }

    }

    /**
     * Runs the same zero-terminated opcode loop as handleEvent, without error wrapping.
     */
    @Override
    public void onFrame(ByteReader reader) {
        while (true) {
            int opcode = reader.getUnsignedByte((short) -4552);
            if (0 == opcode) {
                return;
            }

            this.readField(reader, opcode, (byte) -42);
        }
    }

    @Override
    public void onClose() {
    }

    /**
     * Uses the same opcode table as readField, with no error wrapping.
     */
    void readOpcode(ByteReader reader, int opcode) {
        if (1 == opcode) {
            reader.getUnsignedShortBE(1780791789);
        } else if (2 == opcode) {
            this.width = reader.getUnsignedByte((short) -30794) * -863534741;
        } else if (3 == opcode) {
            this.limitA = reader.getUnsignedByte((short) 7792) * -462133589;
        } else if (4 == opcode) {
            this.flags = 0;
        } else if (5 == opcode) {
            this.slotIndex = reader.getUnsignedShortBE(1780791789) * 440315125;
        } else if (opcode == 6) {
            reader.getUnsignedByte((short) -30562);
        } else if (7 == opcode) {
            this.length = reader.getSmartOrMinusOne((byte) -10) * -1744354781;
        } else if (opcode == 8) {
            this.range = reader.getSmartOrMinusOne((byte) 53) * 1011156897;
        } else if (opcode == 9) {
            this.depth = reader.getSmartOrMinusOne((byte) -21) * 963897869;
        } else if (10 == opcode) {
            this.radius = reader.getSmartOrMinusOne((byte) -2) * -715990943;
        } else if (11 == opcode) {
            this.flags = reader.getUnsignedShortBE(1780791789) * -717568719;
        } else if (opcode == 12) {
            this.capacity = reader.getSmartOrMinusOne((byte) 1) * 165038397;
        } else if (13 == opcode) {
            this.mode = reader.getSmartOrMinusOne((byte) -54) * -1435437541;
        }

    }

    /**
     * Follows the same path as getEntry: null for a negative id, otherwise a lookup, a fill of all
     * six ids and a second lookup.
     */
    public Sprite fetchEntry(BaseRenderer target, int id) {
        if (id < 0) {
            return null;
        } else {
            Sprite entry = (Sprite) this.context.buffer.lookup(id);
            if (null == entry) {
                this.ensureAllSlots(target, 459272591);
                entry = (Sprite) this.context.buffer.lookup(id);
            }

            return entry;
        }
    }

    /**
     * Multiplies each of the six scaled fields by its paired factor to get an id, then tries to
     * load that sprite. These are the same steps as ensureAllSlots, without wrapping.
     */
    void ensureAll(BaseRenderer target) {
        this.ensureEntry(target, this.length * 376208779, (byte) -115);
        this.ensureEntry(target, this.range * 66231393, (byte) -76);
        this.ensureEntry(target, this.depth * -1376029499, (byte) -106);
        this.ensureEntry(target, this.radius * -1292776543, (byte) -14);
        this.ensureEntry(target, this.capacity * -164637163, (byte) -109);
        this.ensureEntry(target, this.mode * 1843721235, (byte) -53);
    }

    /**
     * Tries the six ids in a fixed order. ensureEntry skips any id that is negative, already
     * cached or not yet ready, so repeated calls only fill what is still missing.
     */
    void ensureAllSlots(BaseRenderer target, int dummy) {
        try {
            this.ensureEntry(target, this.length * 376208779, (byte) -52);
            this.ensureEntry(target, this.range * 66231393, (byte) -44);
            this.ensureEntry(target, this.depth * -1376029499, (byte) -75);
            this.ensureEntry(target, this.radius * -1292776543, (byte) -47);
            this.ensureEntry(target, this.capacity * -164637163, (byte) -14);
            this.ensureEntry(target, this.mode * 1843721235, (byte) -83);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.m(" + ')');
        }
    }

    static final void pushConstant(ScriptFrame stack, int dummy) {
        try {
            // Pushes one int. The += on the scaled size, read back through -524809437, gives the
            // new size, and the value is stored at index size - 1.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = CameraState.pendingCount * -398985925;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.att(" + ')');
        }
    }

    static final void pushBoolean(ScriptFrame stack, int dummy) {
        try {
            // Pushes 1 when the toggle setting is enabled and 0 otherwise, using the same push as
            // pushConstant.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.toggleSetting.isEnabled(-1961761173) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.auj(" + ')');
        }
    }

    static final void sendLoginState(ScriptFrame stack, byte dummy) {
        try {
            // 332297633 is 3 × 1542421643 modulo 2^32, where 1542421643 is the step for one push,
            // so this pops three ints. The lowest is the filter mode, the next is the option id
            // and the top is the session version.
            stack.intStackSize -= 332297633;
            client.chatFilterMode = 2019189795 * stack.intStack[stack.intStackSize * -524809437];
            currentState = ScriptOps6.findById(stack.intStack[1 + stack.intStackSize * -524809437], (byte) -46);
            // If findById returns null, the default option is used instead, so the packet's second
            // byte can always be written.
            if (null == currentState) {
                currentState = DefaultState.instance;
            }

            client.sessionVersion = stack.intStack[2 + stack.intStackSize * -524809437] * 396721103;
            ClientHandle handle = PacketPool.selectActiveSlot(1448223233);
            // Builds the LOGIN_STATE packet with the active slot's cipher. It writes three bytes
            // in order: filter mode, option id, session version.
            PacketBuilder packet = PacketBuilder.createCache(PacketType.LOGIN_STATE, handle.cipher, 1960166366);
            packet.buffer.putByte(client.chatFilterMode * 960195467, -1774387398);
            packet.buffer.putByte(currentState.id * 690264083, -1812038322);
            packet.buffer.putByte(-1507480785 * client.sessionVersion, -1667725547);
            handle.send(packet, -1797718470);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.aeu(" + ')');
        }
    }

    static int crc32(byte[] data, int start, int end, int dummy) {
        try {
            int crc = -1;

            for (int index = start; index < end; ++index) {
                // Works right-shifting, with one table lookup per byte. The signed byte
                // sign-extends in the xor, but & 255 keeps only the low eight bits for the index.
                crc = crc >>> 8 ^ ByteReader.crcTable[(crc ^ data[index]) & 255];
            }

            // Starts from all ones and inverts at the end, so an empty range (start == end)
            // returns ~(-1) = 0.
            return ~crc;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.z(" + ')');
        }
    }

    public static int prepareAndGet(long time) {
        try {
            // The clock calendar has to be set to time before field 1 is read from it, and this
            // order of calls guarantees that.
            ByteReader2.setClockTime(time);
            return CalendarData.clockCalendar.get(1);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.d(" + ')');
        }
    }

    static void clearScene(byte dummy) {
        try {
            // The index is saved before selectedObject is cleared below. A value of -1 means
            // nothing was selected, and then the camera is left alone.
            int selected = -1;
            if (WorldMapView.selectedObject != null) {
                selected = WorldMapView.selectedObject.index * 10944403;
            }

            ComponentFactory.resetGameState(-2045810632);

            // Clears the 3 × 5 grids of minimap sprites and tile caches after the game-state
            // reset.
            for (int row = 0; row < 3; ++row) {
                for (int column = 0; column < 5; ++column) {
                    WorldMapView.minimapSprites[row][column] = null;
                    WorldMapView.tileCaches[row][column] = null;
                }
            }

            WorldMapView.selectedObject = null;
            if (-1 != selected) {
                // Aims the camera again at the object that was selected before the clear.
                WorldMapView.setCameraTarget(selected, -1, -1, false);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "tw.de(" + ')');
        }
    }
}
