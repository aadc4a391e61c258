/*
 * Decodes a config group into tileX, tileY, tileZ, a rotation index, a blocking flag, a level
 * count, packed flags and a 3-by-5 grid of unsigned shorts. It uses a byte-opcode loop that stops
 * at 0. The constructor loads the group for ConfigCounter.KIND_TEN and runs decodeOps on it. The
 * file also carries static script handlers that pop their inputs from a ScriptFrame's int stack.
 * Each handler then pushes a result or passes the values on to game state.
 */
package unnamed;

public class GameConfig {

    public static final int MODE_ONE = 1;

    public int tileY;

    public static final int MODE_FOUR = 4;

    public static final int MODE_THREE = 3;

    public static final int MODE_ZERO = 0;

    public static final int MODE_ZERO_ALT = 0;

    public static final int MODE_ONE_ALT = 1;

    public static final int MODE_THREE_ALT = 3;

    static final int CHUNK_SIZE = 3;

    public static final int MODE_FIVE = 5;

    public static final int MODE_TWO = 2;

    /**
     * Opcodes at or above this value address tileGrid cells. Opcodes 8 to 99 read no payload, so
     * the byte after them is read as the next opcode.
     */
    static final int OPCODE_BASE = 100;

    public int tileX;

    public static final int MODE_TWO_ALT = 2;

    public int tileZ;

    public int rotationIndex;

    public int blockingFlag;

    public int levelCount;

    public int packedFlags;

    /**
     * Three rows of five columns each; any cell that no opcode names stays 0.
     */
    public int[][] tileGrid = new int[3][5];

    /**
     * Loads the group chosen by ConfigCounter.KIND_TEN, with its value multiplied by -1474926201,
     * and decodes it from the start. Any RuntimeException is rethrown through ErrorWrapper.
     */
    public GameConfig(Buffer archive) {
        try {
            byte[] data = archive.readGroup(ConfigCounter.KIND_TEN.value * -1474926201, (byte) -14);
            ByteReader reader = new ByteReader(data);
            this.decodeOps(reader, (byte) 51);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vo.<init>(" + ')');
        }
    }

    /**
     * Each opcode reads only its own payload. Opcodes 1 to 3, 6 and 7 read a big-endian 4-byte
     * int, and opcodes 4 and 5 read one unsigned byte. Each value is stored multiplied by its own
     * constant rather than raw, and a repeated opcode overwrites the earlier value.
     */
    void decodeOps(ByteReader reader, byte unused) {
        try {
            while (true) {
                int b = reader.getUnsignedByte((short) -10184);
                if (0 == b) {
                    break;
                } else if (b == 1) {
                    this.tileX = reader.getIntBigEndian(1681354019) * -1171312503;
                } else if (b == 2) {
                    this.tileY = reader.getIntBigEndian(1512776424) * 303473677;
                } else if (b == 3) {
                    this.tileZ = reader.getIntBigEndian(891898144) * 780748963;
                } else if (4 == b) {
                    this.rotationIndex = reader.getUnsignedByte((short) 275) * 720683883;
                } else if (5 == b) {
                    this.blockingFlag = reader.getUnsignedByte((short) -16714) * 721556169;
                } else if (b == 6) {
                    this.levelCount = reader.getIntBigEndian(1172830925) * 1984951549;
                } else if (7 == b) {
                    this.packedFlags = reader.getIntBigEndian(1007401525) * -863710273;
                } else if (b >= OPCODE_BASE) {
                    // opcodes from 100 on fill the grid: the low three bits pick the row, the rest the column
                    b -= OPCODE_BASE;
                    // Math.pow(2, 3) - 1 is 7. Worked example: opcode 109 gives b = 9, so row 9 &
                    // 7 = 1 and column 9 >> 3 = 1. Only rows 0 to 2 and columns 0 to 4 exist.
                    // Opcode 103 (row 3) or opcode 140 (column 5) therefore throws
                    // ArrayIndexOutOfBoundsException, which the catch below wraps.
                    this.tileGrid[b & (int) (Math.pow(2.0, 3.0) - 1.0)][b >> 3] = reader.getUnsignedShortBE(1780791789);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vo.z(" + ')');
        }
    }

    /**
     * Uses the same opcodes and payloads as decodeOps but has no catch, so an out-of-range grid
     * opcode surfaces as the raw ArrayIndexOutOfBoundsException.
     */
    void decodeOpsAlt(ByteReader reader) {
        while (true) {
            int b = reader.getUnsignedByte((short) -2609);
            if (0 == b) {
                break;
            } else if (b == 1) {
                this.tileX = reader.getIntBigEndian(1692735807) * -1171312503;
            } else if (b == 2) {
                this.tileY = reader.getIntBigEndian(1015470133) * 303473677;
            } else if (b == 3) {
                this.tileZ = reader.getIntBigEndian(1721504548) * 780748963;
            } else if (4 == b) {
                this.rotationIndex = reader.getUnsignedByte((short) -11049) * 720683883;
            } else if (5 == b) {
                this.blockingFlag = reader.getUnsignedByte((short) -23159) * 721556169;
            } else if (b == 6) {
                this.levelCount = reader.getIntBigEndian(948443716) * 1984951549;
            } else if (7 == b) {
                this.packedFlags = reader.getIntBigEndian(1646883701) * -863710273;
            } else if (b >= OPCODE_BASE) {
                b -= OPCODE_BASE;
                this.tileGrid[b & (int) (Math.pow(2.0, 3.0) - 1.0)][b >> 3] = reader.getUnsignedShortBE(1780791789);
            }
        }
    }

    /**
     * Pops three ints, since 332297633 is 3 × 1542421643 wrapped to 32 bits. The pop happens
     * before debugEnabled is checked, so the arguments leave the stack even when they go unused.
     * When debugEnabled is set, each slot becomes a boolean by comparison with 0 and goes to one
     * handler, the deepest slot first.
     */
    static void applyToggles(ScriptFrame execution, int unused) {
        try {
            execution.intStackSize -= 332297633;
            if (ScriptOps9.debugEnabled) {
                ModeSlotB.logFlag(0 != execution.intStack[-524809437 * execution.intStackSize], -1646535595);
                BufferedInputPump.noop(0 != execution.intStack[execution.intStackSize * -524809437 + 1], (byte) 93);
                DebugLoggerC.record(0 != execution.intStack[2 + -524809437 * execution.intStackSize], (byte) -65);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vo.az(" + ')');
        }
    }

    /**
     * Pops an index, reads that element of Registry.stateHolder's extras list and casts it to
     * ArchiveEntry. It then writes that entry's checked name to the string stack. An element that
     * is not an ArchiveEntry raises ClassCastException, which is wrapped.
     */
    static final void pushLookupName(ScriptFrame engine, int unused) {
        try {
            int idx = engine.intStack[(engine.intStackSize -= 1542421643) * -524809437];
            ArchiveEntry entry = (ArchiveEntry) Registry.stateHolder.getExtrasUnmodifiable(-215029639).get(idx);
            engine.stringStack[(engine.objSp -= 1703722911) * 201286561 - 1] = entry.getNameChecked((byte) 0);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vo.zn(" + ')');
        }
    }

    /**
     * Pops four ints, since 1874719276 is 4 × 1542421643 wrapped, and pushes nothing back. The
     * first int is a packed coordinate: bits 14 to 27 give x and the low 14 bits give y. For
     * example, 3200 × 16384 + 3300 yields x 3200 and y 3300. Each of x and y then has the world's
     * stored base subtracted. The level goes on multiplied by 4, so level 1 becomes 4.
     */
    static final void pushMapRegion(ScriptFrame engine, byte unused) {
        try {
            engine.intStackSize -= 1874719276;
            int packed = engine.intStack[-524809437 * engine.intStackSize];
            int levelArg = engine.intStack[-524809437 * engine.intStackSize + 1];
            int thirdArg = engine.intStack[-524809437 * engine.intStackSize + 2];
            int fourthArg = engine.intStack[-524809437 * engine.intStackSize + 3];
            LocationInfo world = client.world.getWorldInfo(2111124047);
            LoadingTask.applyLayoutParams(
                    (packed >> 14 & 16383) - -304916251 * world.baseX, 
                    (packed & 16383) - world.baseY * -487893351, 
                    levelArg << 2, thirdArg, fourthArg, false, -1718008429);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vo.ajx(" + ')');
        }
    }

    /**
     * Pushes without popping, so the depth grows by one. The value pushed is -1 when the scene
     * renderer reports no mover type, and otherwise that type's id multiplied by -1742759365.
     */
    static final void pushPlayerSlot(ScriptFrame engine, byte unused) {
        try {
            engine.intStack[(engine.intStackSize += 1542421643) * -524809437 - 1] = ItemLookup.sceneRenderer.getMoverType(-722129657) == null ? -1 : ItemLookup.sceneRenderer.getMoverType(-763998237).id * -1742759365;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vo.alo(" + ')');
        }
    }

    /**
     * Pops an id and finds its cached ColorTable through BitMask.findCachedDefinition. It pushes
     * that table's color, multiplied by -1813340595, into the same slot. A null table raises
     * NullPointerException, which is wrapped.
     */
    static final void pushObjectId(ScriptFrame engine, int unused) {
        try {
            int id = engine.intStack[(engine.intStackSize -= 1542421643) * -524809437];
            ColorTable table = BitMask.findCachedDefinition(id, -1887610916);
            engine.intStack[(engine.intStackSize += 1542421643) * -524809437 - 1] = table.color * -1813340595;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vo.si(" + ')');
        }
    }
}
