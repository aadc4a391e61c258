/*
 * Decodes one definition record from an opcode stream and answers queries about it. handleEvent
 * and onFrame read one-byte opcodes until 0 and pass each one to readOpcode. readOpcode fills the
 * model, texture, size, flag, per-row alpha and recolor, template and keyed parameter fields.
 * Opcode 13 must come before opcodes 19 and 20, because those size their arrays from its rows.
 * onClose or onIndex then settles ambient, animationId and gSum, the readiness checks ask
 * definitionStore for every model part, and the param getters read the keyed table. Three static
 * stack handlers and a random.dat opener share the class.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CameraY implements EventListener {
    public static boolean debugEnabled = false;
    /**
     * Supplies model parts to the readiness checks, through obtainEntry on a model id's high 16
     * bits, and supplies the opcode 24 template through its owner.
     */
    SyncedEntryCache definitionStore;
    /**
     * Holds the constructor id multiplied by 2121083545 with int wraparound, so it does not equal
     * the id passed in: id 2 gives 4242167090 - 4294967296 = -52800206.
     */
    public int definitionId;
    static int counter;
    /**
     * Packed ids from opcode 1, with the low 16 bits from the first pass of shorts and the high 16
     * bits from the second; the readiness checks use only the high half.
     */
    public int[] modelIds;
    /**
     * Packed by opcode 12 the same way, from two passes of unsigned shorts.
     */
    public int[] textureIds;
    /**
     * Filled by opcode 13. A row stays null when its length byte is 0, and the row count sets the
     * length of alphas, recolorFrom and recolorTo.
     */
    public int[][] modelIdsByType;
    /**
     * Keyed table of IntNode or CacheEntry3 entries from opcode 249; the first such block creates
     * it and later blocks add to it.
     */
    ModelFactory2 params;
    /**
     * Resolved by opcode 24 when definitionStore is set; onClose and onIndex test its flags to
     * choose the replacement for ambient and animationId.
     */
    public ConfigDecoder templateDef;
    /**
     * Template id from opcode 24, stored multiplied by 150694005; the constructor preset
     * -150694005 is what opcode 24 would store for -1.
     */
    int templateId;
    /**
     * Wrapping sum of each modelTypeIds entry times 1401319683, rebuilt by onClose and onIndex; it
     * stays 0 when no opcode 1 was read.
     */
    public int gSum;
    public int sizeX;
    /**
     * Set only by opcode 14; nothing in this class clears it after the constructor.
     */
    public boolean blocksWalk;
    public boolean interactable;
    public int offsetY;
    public int offsetX;
    public int ambient;
    public int animationId;
    public int mapIcon;
    /**
     * Parallel to modelIds: opcode 1 writes both arrays with the same count, type ids first.
     */
    public int[] modelTypeIds;
    public int contrast;
    /**
     * One entry per modelIdsByType row, holding 255 until opcode 19 writes that row's byte.
     */
    public int[] alphas;
    /**
     * One entry per modelIdsByType row, holding 256 unless opcode 20 wrote a short for that row.
     */
    public int[] recolorFrom;
    /**
     * Written at the same row index as recolorFrom by the same opcode 20 entry.
     */
    public int[] recolorTo;
    public int sizeY;
    public int rotation;
    /** Per frame, the packed sound entries the frame plays (null where a frame has none). */
    public int[][] soundIds;
    /** Per frame, the shortest delay before the frame's sound starts. */
    public int[] minRates;
    /** Per frame, the longest delay before the frame's sound starts. */
    public int[] maxRates;
    /** Per frame, the sound volume (255 when null). */
    public int[] volumes;
    /** Volume percent for other actors' sounds, -1 for none; read as {@code remoteVolume * 1691816645}. */
    public int remoteVolume;

    /** The random.dat file (24-byte machine seed) opened by initRandomStore; null when it could not be opened. */
    static BufferedFile randomFile;

    /**
     * Looks for random.dat first under Display.cachedName, then under each UiState.cachedNames
     * root joined with each ChatPriority.names entry, and creates it under Display.cachedName when
     * none exists. Any IOException leaves randomFile unassigned by this call.
     */
    static void initRandomStore(int dummy) {
        try {
            try {
                File file = new File(Display.cachedName, "random.dat");
                if(!file.exists()) {
                    // The labelled outer loop lets the first existing candidate end both loops.
                    // The directory name varies slowest, so each directory is tried against every
                    // root before the next directory.
                    label63: for(int dirIndex = 0; dirIndex < ChatPriority.names.length; ++dirIndex) {
                        for(int rootIndex = 0; rootIndex < UiState.cachedNames.length; ++rootIndex) {
                            // Root and directory are joined by plain concatenation, with a
                            // separator only before the file name: root "a/" and name "b" give
                            // "a/b/random.dat" where the separator is '/'.
                            File candidate = new File(UiState.cachedNames[rootIndex] + ChatPriority.names[dirIndex] + File.separatorChar + "random.dat");
                            if(candidate.exists()) {
                                CameraY.randomFile = new BufferedFile(new BackingStore(candidate, "rw", 25L), 24, 0);
                                break label63;
                            }
                        }
                    }
                } else {
                    // All three paths open the handle with the same BackingStore and BufferedFile
                    // arguments, so the result is set up alike wherever the file was found.
                    CameraY.randomFile = new BufferedFile(new BackingStore(file, "rw", 25L), 24, 0);
                }

                // Reached when Display.cachedName had no random.dat and no candidate existed, so
                // the file is made at the first path.
                if(null == CameraY.randomFile) {
                    // Create the file if needed and rewrite its first byte before opening it
                    RandomAccessFile raf = new RandomAccessFile(file, "rw");
                    // Opening in "rw" mode creates the file when it is absent. On an empty file,
                    // read() returns -1 and write(-1) stores its low byte 0xFF, so the file is one
                    // byte long before BufferedFile opens it.
                    int firstByte = raf.read();
                    raf.seek(0L);
                    raf.write(firstByte);
                    raf.seek(0L);
                    raf.close();
                    CameraY.randomFile = new BufferedFile(new BackingStore(file, "rw", 25L), 24, 0);
                }
            } catch (IOException e) {
                // A failed open or create is ignored, so callers must allow randomFile to be null.
                ;
            }

        } catch (RuntimeException ex) {
            // RuntimeExceptions are rethrown through ExceptionWrapper.wrapException tagged with
            // this method's label; IOExceptions never get this far.
            throw ExceptionWrapper.wrapException(ex, "el.w(" + ')');
        }
    }

    /**
     * Script handler that lowers intStackSize and passes two ints to
     * StackOpcodes.fallbackProvider.apply: the one at the new top index and the one above it. The
     * size is kept multiplied by a constant, and -524809437 turns it back into an index.
     */
    static final void invokeTwoArgs(ScriptFrame frame, byte dummy) {
        try {
            // Subtracting a negative constant adjusts the scaled size; the stack must hold enough
            // entries, or the reads below go out of range.
            frame.intStackSize -= -1210124010;
            // The deeper slot goes first, so the value pushed earlier becomes the first argument.
            StackOpcodes.fallbackProvider.apply(frame.intStack[frame.intStackSize * -524809437], frame.intStack[1 + frame.intStackSize * -524809437], -2116584908);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.uk(" + ')');
        }
    }

    /**
     * Script handler that pops one int and hands it to the active CameraController's
     * setYawDeltaWithFlag; the scene renderer must be in ModeFlag2.ALPHA mode.
     */
    static final void invokeFromStack(ScriptFrame frame, byte dummy) {
        try {
            // Any other mode throws a bare RuntimeException, which the catch below wraps like any
            // other failure; the pop is then skipped, so the stack is left unchanged.
            if(ItemLookup.sceneRenderer.getMode((byte) -17) != ModeFlag2.ALPHA) {
                throw new RuntimeException();
            } else {
                ((CameraController) ItemLookup.sceneRenderer.getActive(-370573155)).setYawDeltaWithFlag(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -207139307);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.aml(" + ')');
        }
    }

    /**
     * Script branch that lowers altStackSize and compares the two longs at the new top index and
     * the one above it. When they differ, pc moves by the current operand; equal values fall
     * through with pc unchanged.
     */
    static final void branchIfNotEqual(ScriptFrame frame, int dummy) {
        try {
            // altStackSize is scaled like intStackSize, and -83841275 turns it back into a
            // longStack index.
            frame.altStackSize -= 931367834;
            if(frame.longStack[-83841275 * frame.altStackSize] != frame.longStack[1 + frame.altStackSize * -83841275]) {
                // The jump is relative: the operand read at the current pc, times -227138491, is
                // added to the scaled pc.
                frame.pc += frame.intOperands[frame.pc * 2062372493] * -227138491;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.af(" + ')');
        }
    }

    /**
     * Returns true when no opcode 1 was decoded or its count was 0. Otherwise it asks
     * definitionStore for the part in each id's high 16 bits and returns false if any lookup gives
     * null. The loop does not stop at the first miss, so every id is requested on each call; id
     * 196613 (5 + (3 << 16)) asks for part 3.
     */
    public boolean modelsReady() {
        if(this.modelIds == null) {
            return true;
        } else {
            boolean ready = true;
            int[] ids = this.modelIds;

            for(int i = 0; i < ids.length; ++i) {
                int id = ids[i];
                if(this.definitionStore.obtainEntry(id >>> 16, (byte) -55) == null) {
                    ready = false;
                }
            }

            return ready;
        }
    }

    /**
     * Decodes a full record. Each opcode's payload is consumed by readOpcode, which leaves the
     * buffer on the next opcode byte, so the loop ends only at an opcode of 0.
     */
    @Override
    public void handleEvent(ByteReader buffer, byte dummy) {
        try {
            while(true) {
                int opcode = buffer.getUnsignedByte((short) 755);
                // Opcode 0 ends the record and carries no payload.
                if(0 == opcode) {
                    return;
                }

                this.readOpcode(buffer, opcode, 1844902488);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.z(" + ')');
        }
    }

    /**
     * Reads the payload of one opcode into the matching fields. An opcode not listed reads no
     * bytes, so the next byte is taken as an opcode. RuntimeExceptions are wrapped with the label
     * el.f.
     */
    void readOpcode(ByteReader buffer, int opcode, int dummy) {
        try {
            if(1 == opcode) {
                // Opcode 1 is one unsigned short count, then three passes of count shorts: type
                // ids, the low halves of the model ids, then the high halves.
                int count = buffer.getUnsignedShortBE(1780791789);
                this.modelTypeIds = new int[count];

                int i;
                for(i = 0; i < count; ++i) {
                    this.modelTypeIds[i] = buffer.getUnsignedShortBE(1780791789);
                }

                this.modelIds = new int[count];

                for(i = 0; i < count; ++i) {
                    this.modelIds[i] = buffer.getUnsignedShortBE(1780791789);
                }

                for(i = 0; i < count; ++i) {
                    // The high half is added onto the stored low half: low 5 and high 3 give 5 +
                    // 196608 = 196613.
                    this.modelIds[i] += buffer.getUnsignedShortBE(1780791789) << 16;
                }
            } else if(opcode == 2) {
                // Each scalar opcode stores the value it reads multiplied by a fixed constant, so
                // the raw field does not equal the byte or short read.
                this.sizeX = buffer.getUnsignedShortBE(1780791789) * -1314578453;
            } else if(5 == opcode) {
                this.contrast = buffer.getUnsignedByte((short) -12301) * -1624624909;
            } else if(6 == opcode) {
                this.sizeY = buffer.getUnsignedShortBE(1780791789) * -1356992573;
            } else if(7 == opcode) {
                this.offsetY = buffer.getUnsignedShortBE(1780791789) * 560492249;
            } else if(8 == opcode) {
                this.offsetX = buffer.getUnsignedByte((short) -14286) * -1708110699;
            } else if(9 == opcode) {
                this.ambient = buffer.getUnsignedByte((short) 2959) * -1723634881;
            } else if(10 == opcode) {
                this.animationId = buffer.getUnsignedByte((short) -26677) * 35096747;
            } else if(opcode == 11) {
                this.mapIcon = buffer.getUnsignedByte((short) -16736) * 1110456427;
            } else {
                int num;
                // Opcode 12 has a count byte (0 to 255), then two passes of shorts packed like
                // opcode 1's model ids.
                if(opcode == 12) {
                    num = buffer.getUnsignedByte((short) -449);
                    this.textureIds = new int[num];

                    int i;
                    for(i = 0; i < num; ++i) {
                        this.textureIds[i] = buffer.getUnsignedShortBE(1780791789);
                    }

                    for(i = 0; i < num; ++i) {
                        this.textureIds[i] += buffer.getUnsignedShortBE(1780791789) << 16;
                    }
                } else if(13 == opcode) {
                    // Opcode 13 has a short row count and a byte length for each row. Each row's
                    // first entry is read with getSmartOrNeg5 and the rest as unsigned shorts.
                    num = buffer.getUnsignedShortBE(1780791789);
                    this.modelIdsByType = new int[num][];

                    for(int i = 0; i < num; ++i) {
                        int length = buffer.getUnsignedByte((short) -4922);
                        // A zero length reads nothing and leaves the row null, so code that
                        // indexes these rows must allow for null.
                        if(length > 0) {
                            this.modelIdsByType[i] = new int[length];
                            this.modelIdsByType[i][0] = buffer.getSmartOrNeg5(-1342427332);

                            for(int k = 1; k < length; ++k) {
                                this.modelIdsByType[i][k] = buffer.getUnsignedShortBE(1780791789);
                            }
                        }
                    }
                } else if(opcode == 14) {
                    this.blocksWalk = true;
                } else if(opcode == 15) {
                    this.interactable = true;
                } else if(16 == opcode) {
                    // Opcodes 16 and 18 carry no payload and change no field.
                    ;
                } else if(opcode == 18) {
                    ;
                } else if(opcode == 19) {
                    // Opcode 19 sizes alphas from modelIdsByType, so opcode 13 must come first in
                    // the stream; the first time through, every row starts at 255.
                    if(null == this.alphas) {
                        this.alphas = new int[this.modelIdsByType.length];

                        for(num = 0; num < this.modelIdsByType.length; ++num) {
                            this.alphas[num] = 255;
                        }
                    }

                    // The first byte chooses the row and the second is its alpha. Java evaluates
                    // the index before the right side, so the bytes are read in that order. A row
                    // byte at or above the row count throws ArrayIndexOutOfBoundsException.
                    this.alphas[buffer.getUnsignedByte((short) 5935)] = buffer.getUnsignedByte((short) 6143);
                } else if(opcode == 20) {
                    // Both arrays are rebuilt together, with 256 in every row, if either one is
                    // missing; this also needs opcode 13 earlier in the stream.
                    if(null == this.recolorFrom || null == this.recolorTo) {
                        this.recolorFrom = new int[this.modelIdsByType.length];
                        this.recolorTo = new int[this.modelIdsByType.length];

                        for(num = 0; num < this.modelIdsByType.length; ++num) {
                            this.recolorFrom[num] = 256;
                            this.recolorTo[num] = 256;
                        }
                    }

                    // The payload is one row byte, then a from short and a to short for that row.
                    num = buffer.getUnsignedByte((short) 1564);
                    this.recolorFrom[num] = buffer.getUnsignedShortBE(1780791789);
                    this.recolorTo[num] = buffer.getUnsignedShortBE(1780791789);
                } else if(opcode == 22) {
                    // Opcode 22 reads one byte into remoteVolume, scaled like the other scalars.
                    this.remoteVolume = buffer.getUnsignedByte((short) -25051) * -1789617139;
                } else if(23 == opcode) {
                    // Opcode 23's short is read only to move past it, which keeps the next opcode
                    // byte aligned; its value is dropped.
                    buffer.getUnsignedShortBE(1780791789);
                } else if(opcode == 24) {
                    // The lookup multiplies the stored id by -264689699 before calling owner.get.
                    this.templateId = buffer.getUnsignedShortBE(1780791789) * 150694005;
                    // With no definitionStore the id is still stored, but templateDef keeps
                    // whatever it held before.
                    if(null != this.definitionStore) {
                        this.templateDef = (ConfigDecoder) this.definitionStore.owner.get(this.templateId * -264689699, -896272063);
                    }
                } else if(opcode == 249) {
                    // Opcode 249 has a count byte of entries. Each entry is a type byte, where 1
                    // means string, then a key read with getSmartOrNeg5, then a CString or a
                    // big-endian int.
                    num = buffer.getUnsignedByte((short) -30678);
                    // The table is built only on the first 249 block, with its capacity taken from
                    // Category.roundUpPow2 of that block's count; later blocks add to the same
                    // table.
                    if(this.params == null) {
                        int capacity = Category.roundUpPow2(num, (short) 2785);
                        this.params = new ModelFactory2(capacity);
                    }

                    for(int i = 0; i < num; ++i) {
                        boolean isString = buffer.getUnsignedByte((short) -16068) == 1;
                        int key = buffer.getSmartOrNeg5(-1065421299);
                        Node2 param;
                        if(isString) {
                            param = new CacheEntry3(buffer.getCString5((byte) -29));
                        } else {
                            param = new IntNode(buffer.getIntBigEndian(848514193));
                        }

                        this.params.put(param, key);
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.f(" + ')');
        }
    }

    /**
     * Returns defaultValue when no 249 block was read or the key is absent; otherwise it returns
     * the IntNode's value times 1021883663. A key that holds a string entry makes the cast throw
     * ClassCastException.
     */
    public int getParamInt(int key, int defaultValue) {
        if(this.params == null) {
            return defaultValue;
        } else {
            IntNode param = (IntNode) this.params.get(key);
            return null == param ? defaultValue : 1021883663 * param.value;
        }
    }

    /**
     * Runs after decoding. It replaces ambient and animationId when their tested value is -1: with
     * a fixed nonzero value when templateDef exists and has non-null flags, and with 0 otherwise.
     * It then rebuilds gSum.
     */
    @Override
    public void onClose() {
        // The constructor preset 1723634881 is -1 times opcode 9's multiplier, so a record without
        // opcode 9 keeps that preset until this check.
        if(-1 == this.ambient * 1132070079) {
            if(null != this.templateDef && this.templateDef.flags != null) {
                this.ambient = 847697534;
            } else {
                this.ambient = 0;
            }
        }

        // The same rule applies to animationId, whose preset -35096747 is -1 times opcode 10's
        // multiplier.
        if(-1 == this.animationId * -1290259965) {
            if(this.templateDef != null && this.templateDef.flags != null) {
                this.animationId = 70193494;
            } else {
                this.animationId = 0;
            }
        }

        // gSum is reset and rebuilt only when opcode 1 supplied type ids; the products wrap on int
        // overflow.
        if(null != this.modelTypeIds) {
            this.gSum = 0;

            for(int i = 0; i < this.modelTypeIds.length; ++i) {
                this.gSum += this.modelTypeIds[i] * 1401319683;
            }
        }

    }

    /**
     * Uses the same lookup, default and cast rules as getParamInt.
     */
    public int getParamIntFallback(int key, int defaultValue) {
        if(this.params == null) {
            return defaultValue;
        } else {
            IntNode param = (IntNode) this.params.get(key);
            return null == param ? defaultValue : 1021883663 * param.value;
        }
    }

    /**
     * Returns the CacheEntry3 value as a String, or defaultValue when params is null or the key is
     * missing; an int entry under the key fails the cast.
     */
    public String getParamString(int key, String defaultValue, int dummy) {
        try {
            if(this.params == null) {
                return defaultValue;
            } else {
                CacheEntry3 param = (CacheEntry3) this.params.get(key);
                return null == param ? defaultValue : (String) param.value;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.m(" + ')');
        }
    }

    /**
     * Decodes a record with the same opcode loop as handleEvent, but does not wrap exceptions.
     */
    @Override
    public void onFrame(ByteReader buffer) {
        while(true) {
            int opcode = buffer.getUnsignedByte((short) -25390);
            if(0 == opcode) {
                return;
            }

            this.readOpcode(buffer, opcode, -1185645688);
        }
    }

    /**
     * Presets the scalars before any opcode runs. sizeX, sizeY, offsetY, ambient, animationId,
     * remoteVolume and templateId are each set to -1 times the multiplier their opcode uses, so an
     * absent opcode leaves the field as if -1 had been read.
     */
    CameraY(int id, SyncedEntryCache store) {
        try {
            this.gSum = 0;
            this.templateId = -150694005;
            this.sizeX = 1314578453;
            this.contrast = 466810047;
            this.sizeY = 1356992573;
            this.offsetY = -560492249;
            this.offsetX = -1599234657;
            this.ambient = 1723634881;
            this.animationId = -35096747;
            this.mapIcon = -2074054442;
            this.blocksWalk = false;
            this.interactable = false;
            this.remoteVolume = 1789617139;
            // The id is kept multiplied by 2121083545; id 1 stores 2121083545 itself.
            this.definitionId = id * 2121083545;
            // The store may be null, and opcode 24 then skips its template lookup; the readiness
            // checks call it whenever modelIds is set, so they need a store.
            this.definitionStore = store;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.<init>(" + ')');
        }
    }

    /**
     * Decodes one opcode with the same payload layouts and defaults as readOpcode, but lets
     * RuntimeExceptions propagate unwrapped.
     */
    void readOpcodeV2(ByteReader buffer, int opcode) {
        if(1 == opcode) {
            int count = buffer.getUnsignedShortBE(1780791789);
            this.modelTypeIds = new int[count];

            int i;
            for(i = 0; i < count; ++i) {
                this.modelTypeIds[i] = buffer.getUnsignedShortBE(1780791789);
            }

            this.modelIds = new int[count];

            for(i = 0; i < count; ++i) {
                this.modelIds[i] = buffer.getUnsignedShortBE(1780791789);
            }

            for(i = 0; i < count; ++i) {
                // The second pass adds the high halves: low 7 and high 1 give 7 + 65536 = 65543.
                this.modelIds[i] += buffer.getUnsignedShortBE(1780791789) << 16;
            }
        } else if(opcode == 2) {
            this.sizeX = buffer.getUnsignedShortBE(1780791789) * -1314578453;
        } else if(5 == opcode) {
            this.contrast = buffer.getUnsignedByte((short) -23817) * -1624624909;
        } else if(6 == opcode) {
            this.sizeY = buffer.getUnsignedShortBE(1780791789) * -1356992573;
        } else if(7 == opcode) {
            this.offsetY = buffer.getUnsignedShortBE(1780791789) * 560492249;
        } else if(8 == opcode) {
            this.offsetX = buffer.getUnsignedByte((short) -20858) * -1708110699;
        } else if(9 == opcode) {
            this.ambient = buffer.getUnsignedByte((short) -15126) * -1723634881;
        } else if(10 == opcode) {
            this.animationId = buffer.getUnsignedByte((short) -26178) * 35096747;
        } else if(opcode == 11) {
            this.mapIcon = buffer.getUnsignedByte((short) 7211) * 1110456427;
        } else {
            int num;
            if(opcode == 12) {
                num = buffer.getUnsignedByte((short) -25077);
                this.textureIds = new int[num];

                int i;
                for(i = 0; i < num; ++i) {
                    this.textureIds[i] = buffer.getUnsignedShortBE(1780791789);
                }

                for(i = 0; i < num; ++i) {
                    this.textureIds[i] += buffer.getUnsignedShortBE(1780791789) << 16;
                }
            } else if(13 == opcode) {
                num = buffer.getUnsignedShortBE(1780791789);
                // This row count also fixes the size of the alphas and recolor arrays that opcodes
                // 19 and 20 build later.
                this.modelIdsByType = new int[num][];

                for(int i = 0; i < num; ++i) {
                    int length = buffer.getUnsignedByte((short) 3291);
                    if(length > 0) {
                        this.modelIdsByType[i] = new int[length];
                        this.modelIdsByType[i][0] = buffer.getSmartOrNeg5(94423308);

                        for(int k = 1; k < length; ++k) {
                            this.modelIdsByType[i][k] = buffer.getUnsignedShortBE(1780791789);
                        }
                    }
                }
            } else if(opcode == 14) {
                this.blocksWalk = true;
            } else if(opcode == 15) {
                this.interactable = true;
            } else if(16 == opcode) {
                ;
            } else if(opcode == 18) {
                ;
            } else if(opcode == 19) {
                if(null == this.alphas) {
                    this.alphas = new int[this.modelIdsByType.length];

                    for(num = 0; num < this.modelIdsByType.length; ++num) {
                        this.alphas[num] = 255;
                    }
                }

                // The row byte is read before the alpha byte, and it must be below the row count.
                this.alphas[buffer.getUnsignedByte((short) 5638)] = buffer.getUnsignedByte((short) -18319);
            } else if(opcode == 20) {
                if(null == this.recolorFrom || null == this.recolorTo) {
                    this.recolorFrom = new int[this.modelIdsByType.length];
                    this.recolorTo = new int[this.modelIdsByType.length];

                    for(num = 0; num < this.modelIdsByType.length; ++num) {
                        this.recolorFrom[num] = 256;
                        this.recolorTo[num] = 256;
                    }
                }

                num = buffer.getUnsignedByte((short) -8611);
                this.recolorFrom[num] = buffer.getUnsignedShortBE(1780791789);
                this.recolorTo[num] = buffer.getUnsignedShortBE(1780791789);
            } else if(opcode == 22) {
                this.remoteVolume = buffer.getUnsignedByte((short) 5424) * -1789617139;
            } else if(23 == opcode) {
                buffer.getUnsignedShortBE(1780791789);
            } else if(opcode == 24) {
                this.templateId = buffer.getUnsignedShortBE(1780791789) * 150694005;
                if(null != this.definitionStore) {
                    this.templateDef = (ConfigDecoder) this.definitionStore.owner.get(this.templateId * -264689699, -1432958172);
                }
            } else if(opcode == 249) {
                num = buffer.getUnsignedByte((short) -8354);
                if(this.params == null) {
                    // Capacity comes from the first 249 block only, even if later blocks bring
                    // more entries.
                    int capacity = Category.roundUpPow2(num, (short) 31074);
                    this.params = new ModelFactory2(capacity);
                }

                for(int i = 0; i < num; ++i) {
                    boolean isString = buffer.getUnsignedByte((short) -12417) == 1;
                    int key = buffer.getSmartOrNeg5(403521162);
                    Node2 param;
                    if(isString) {
                        param = new CacheEntry3(buffer.getCString5((byte) -46));
                    } else {
                        param = new IntNode(buffer.getIntBigEndian(461689404));
                    }

                    this.params.put(param, key);
                }
            }
        }

    }

    /**
     * Decodes one opcode exactly as readOpcodeV2 does, with exceptions also left unwrapped.
     */
    void readOpcodeV3(ByteReader buffer, int opcode) {
        if(1 == opcode) {
            int count = buffer.getUnsignedShortBE(1780791789);
            this.modelTypeIds = new int[count];

            int i;
            for(i = 0; i < count; ++i) {
                this.modelTypeIds[i] = buffer.getUnsignedShortBE(1780791789);
            }

            this.modelIds = new int[count];

            for(i = 0; i < count; ++i) {
                this.modelIds[i] = buffer.getUnsignedShortBE(1780791789);
            }

            for(i = 0; i < count; ++i) {
                this.modelIds[i] += buffer.getUnsignedShortBE(1780791789) << 16;
            }
        } else if(opcode == 2) {
            this.sizeX = buffer.getUnsignedShortBE(1780791789) * -1314578453;
        } else if(5 == opcode) {
            this.contrast = buffer.getUnsignedByte((short) -18917) * -1624624909;
        } else if(6 == opcode) {
            this.sizeY = buffer.getUnsignedShortBE(1780791789) * -1356992573;
        } else if(7 == opcode) {
            this.offsetY = buffer.getUnsignedShortBE(1780791789) * 560492249;
        } else if(8 == opcode) {
            this.offsetX = buffer.getUnsignedByte((short) -19293) * -1708110699;
        } else if(9 == opcode) {
            this.ambient = buffer.getUnsignedByte((short) -24206) * -1723634881;
        } else if(10 == opcode) {
            this.animationId = buffer.getUnsignedByte((short) -23622) * 35096747;
        } else if(opcode == 11) {
            this.mapIcon = buffer.getUnsignedByte((short) -7300) * 1110456427;
        } else {
            int num;
            if(opcode == 12) {
                num = buffer.getUnsignedByte((short) -23370);
                this.textureIds = new int[num];

                int i;
                for(i = 0; i < num; ++i) {
                    this.textureIds[i] = buffer.getUnsignedShortBE(1780791789);
                }

                for(i = 0; i < num; ++i) {
                    this.textureIds[i] += buffer.getUnsignedShortBE(1780791789) << 16;
                }
            } else if(13 == opcode) {
                num = buffer.getUnsignedShortBE(1780791789);
                this.modelIdsByType = new int[num][];

                for(int i = 0; i < num; ++i) {
                    int length = buffer.getUnsignedByte((short) 4411);
                    if(length > 0) {
                        this.modelIdsByType[i] = new int[length];
                        // As in the other decoders, only a row's first entry is read with
                        // getSmartOrNeg5.
                        this.modelIdsByType[i][0] = buffer.getSmartOrNeg5(1671365616);

                        for(int k = 1; k < length; ++k) {
                            this.modelIdsByType[i][k] = buffer.getUnsignedShortBE(1780791789);
                        }
                    }
                }
            } else if(opcode == 14) {
                this.blocksWalk = true;
            } else if(opcode == 15) {
                this.interactable = true;
            } else if(16 == opcode) {
                ;
            } else if(opcode == 18) {
                ;
            } else if(opcode == 19) {
                if(null == this.alphas) {
                    this.alphas = new int[this.modelIdsByType.length];

                    for(num = 0; num < this.modelIdsByType.length; ++num) {
                        this.alphas[num] = 255;
                    }
                }

                this.alphas[buffer.getUnsignedByte((short) -18217)] = buffer.getUnsignedByte((short) 291);
            } else if(opcode == 20) {
                if(null == this.recolorFrom || null == this.recolorTo) {
                    this.recolorFrom = new int[this.modelIdsByType.length];
                    this.recolorTo = new int[this.modelIdsByType.length];

                    for(num = 0; num < this.modelIdsByType.length; ++num) {
                        this.recolorFrom[num] = 256;
                        this.recolorTo[num] = 256;
                    }
                }

                num = buffer.getUnsignedByte((short) -2977);
                this.recolorFrom[num] = buffer.getUnsignedShortBE(1780791789);
                this.recolorTo[num] = buffer.getUnsignedShortBE(1780791789);
            } else if(opcode == 22) {
                this.remoteVolume = buffer.getUnsignedByte((short) -16697) * -1789617139;
            } else if(23 == opcode) {
                // Reading and dropping this short keeps the stream aligned for the next opcode.
                buffer.getUnsignedShortBE(1780791789);
            } else if(opcode == 24) {
                this.templateId = buffer.getUnsignedShortBE(1780791789) * 150694005;
                if(null != this.definitionStore) {
                    this.templateDef = (ConfigDecoder) this.definitionStore.owner.get(this.templateId * -264689699, -935955612);
                }
            } else if(opcode == 249) {
                num = buffer.getUnsignedByte((short) -32220);
                if(this.params == null) {
                    int capacity = Category.roundUpPow2(num, (short) 16650);
                    this.params = new ModelFactory2(capacity);
                }

                for(int i = 0; i < num; ++i) {
                    boolean isString = buffer.getUnsignedByte((short) -18566) == 1;
                    int key = buffer.getSmartOrNeg5(239980512);
                    Node2 param;
                    if(isString) {
                        param = new CacheEntry3(buffer.getCString5((byte) -4));
                    } else {
                        param = new IntNode(buffer.getIntBigEndian(1910276676));
                    }

                    this.params.put(param, key);
                }
            }
        }

    }

    /**
     * Decodes one opcode the same way as readOpcodeV2 and readOpcodeV3.
     */
    void readOpcodeV4(ByteReader buffer, int opcode) {
        if(1 == opcode) {
            int count = buffer.getUnsignedShortBE(1780791789);
            this.modelTypeIds = new int[count];

            int i;
            for(i = 0; i < count; ++i) {
                this.modelTypeIds[i] = buffer.getUnsignedShortBE(1780791789);
            }

            this.modelIds = new int[count];

            for(i = 0; i < count; ++i) {
                this.modelIds[i] = buffer.getUnsignedShortBE(1780791789);
            }

            for(i = 0; i < count; ++i) {
                this.modelIds[i] += buffer.getUnsignedShortBE(1780791789) << 16;
            }
        } else if(opcode == 2) {
            this.sizeX = buffer.getUnsignedShortBE(1780791789) * -1314578453;
        } else if(5 == opcode) {
            this.contrast = buffer.getUnsignedByte((short) -8059) * -1624624909;
        } else if(6 == opcode) {
            this.sizeY = buffer.getUnsignedShortBE(1780791789) * -1356992573;
        } else if(7 == opcode) {
            this.offsetY = buffer.getUnsignedShortBE(1780791789) * 560492249;
        } else if(8 == opcode) {
            this.offsetX = buffer.getUnsignedByte((short) 943) * -1708110699;
        } else if(9 == opcode) {
            this.ambient = buffer.getUnsignedByte((short) -24405) * -1723634881;
        } else if(10 == opcode) {
            this.animationId = buffer.getUnsignedByte((short) 1363) * 35096747;
        } else if(opcode == 11) {
            this.mapIcon = buffer.getUnsignedByte((short) -20656) * 1110456427;
        } else {
            int num;
            if(opcode == 12) {
                num = buffer.getUnsignedByte((short) -4134);
                this.textureIds = new int[num];

                int i;
                for(i = 0; i < num; ++i) {
                    this.textureIds[i] = buffer.getUnsignedShortBE(1780791789);
                }

                for(i = 0; i < num; ++i) {
                    this.textureIds[i] += buffer.getUnsignedShortBE(1780791789) << 16;
                }
            } else if(13 == opcode) {
                num = buffer.getUnsignedShortBE(1780791789);
                this.modelIdsByType = new int[num][];

                for(int i = 0; i < num; ++i) {
                    int length = buffer.getUnsignedByte((short) -140);
                    if(length > 0) {
                        this.modelIdsByType[i] = new int[length];
                        this.modelIdsByType[i][0] = buffer.getSmartOrNeg5(1029679367);

                        for(int k = 1; k < length; ++k) {
                            this.modelIdsByType[i][k] = buffer.getUnsignedShortBE(1780791789);
                        }
                    }
                }
            } else if(opcode == 14) {
                this.blocksWalk = true;
            } else if(opcode == 15) {
                this.interactable = true;
            } else if(16 == opcode) {
                ;
            } else if(opcode == 18) {
                ;
            } else if(opcode == 19) {
                if(null == this.alphas) {
                    this.alphas = new int[this.modelIdsByType.length];

                    for(num = 0; num < this.modelIdsByType.length; ++num) {
                        this.alphas[num] = 255;
                    }
                }

                // The row index byte must be below modelIdsByType.length, or the write throws.
                this.alphas[buffer.getUnsignedByte((short) -16842)] = buffer.getUnsignedByte((short) -16824);
            } else if(opcode == 20) {
                if(null == this.recolorFrom || null == this.recolorTo) {
                    this.recolorFrom = new int[this.modelIdsByType.length];
                    this.recolorTo = new int[this.modelIdsByType.length];

                    for(num = 0; num < this.modelIdsByType.length; ++num) {
                        this.recolorFrom[num] = 256;
                        this.recolorTo[num] = 256;
                    }
                }

                num = buffer.getUnsignedByte((short) -26135);
                this.recolorFrom[num] = buffer.getUnsignedShortBE(1780791789);
                this.recolorTo[num] = buffer.getUnsignedShortBE(1780791789);
            } else if(opcode == 22) {
                this.remoteVolume = buffer.getUnsignedByte((short) -27746) * -1789617139;
            } else if(23 == opcode) {
                buffer.getUnsignedShortBE(1780791789);
            } else if(opcode == 24) {
                this.templateId = buffer.getUnsignedShortBE(1780791789) * 150694005;
                if(null != this.definitionStore) {
                    this.templateDef = (ConfigDecoder) this.definitionStore.owner.get(this.templateId * -264689699, -1211819387);
                }
            } else if(opcode == 249) {
                num = buffer.getUnsignedByte((short) -18129);
                if(this.params == null) {
                    // The capacity is set once, so a later 249 block with a larger count still
                    // adds to this table.
                    int capacity = Category.roundUpPow2(num, (short) 21182);
                    this.params = new ModelFactory2(capacity);
                }

                for(int i = 0; i < num; ++i) {
                    boolean isString = buffer.getUnsignedByte((short) -26921) == 1;
                    int key = buffer.getSmartOrNeg5(1041265947);
                    Node2 param;
                    if(isString) {
                        param = new CacheEntry3(buffer.getCString5((byte) -12));
                    } else {
                        param = new IntNode(buffer.getIntBigEndian(412764225));
                    }

                    this.params.put(param, key);
                }
            }
        }

    }

    /**
     * Uses the same int lookup as getParamInt, but a RuntimeException such as a failed cast is
     * wrapped with the label el.w, the same label initRandomStore uses.
     */
    public int getParamIntChecked(int key, int defaultValue, int dummy) {
        try {
            if(this.params == null) {
                return defaultValue;
            } else {
                IntNode param = (IntNode) this.params.get(key);
                return null == param ? defaultValue : 1021883663 * param.value;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.w(" + ')');
        }
    }

    /**
     * Uses the same readiness test as modelsReady and still queries every id after a miss.
     */
    public boolean modelsAvailable() {
        if(this.modelIds == null) {
            return true;
        } else {
            boolean ready = true;
            int[] ids = this.modelIds;

            for(int i = 0; i < ids.length; ++i) {
                int id = ids[i];
                if(this.definitionStore.obtainEntry(id >>> 16, (byte) -32) == null) {
                    ready = false;
                }
            }

            return ready;
        }
    }

    /**
     * Uses the same readiness test again; null modelIds or an empty array gives true.
     */
    public boolean modelsLoaded() {
        if(this.modelIds == null) {
            return true;
        } else {
            boolean ready = true;
            int[] ids = this.modelIds;

            for(int i = 0; i < ids.length; ++i) {
                int id = ids[i];
                if(this.definitionStore.obtainEntry(id >>> 16, (byte) -101) == null) {
                    ready = false;
                }
            }

            return ready;
        }
    }

    /**
     * Returns the same result as getParamInt for any key and default.
     */
    public int getParamIntLookup(int key, int defaultValue) {
        if(this.params == null) {
            return defaultValue;
        } else {
            IntNode param = (IntNode) this.params.get(key);
            return null == param ? defaultValue : 1021883663 * param.value;
        }
    }

    /**
     * Runs the same post-decode pass as onClose, with its RuntimeExceptions wrapped under the
     * label el.i.
     */
    @Override
    public void onIndex(int dummy) {
        try {
            if(-1 == this.ambient * 1132070079) {
                if(null != this.templateDef && this.templateDef.flags != null) {
                    this.ambient = 847697534;
                } else {
                    this.ambient = 0;
                }
            }

            if(-1 == this.animationId * -1290259965) {
                if(this.templateDef != null && this.templateDef.flags != null) {
                    this.animationId = 70193494;
                } else {
                    this.animationId = 0;
                }
            }

            // Without opcode 1, gSum keeps its previous value, which is 0 from the constructor.
            if(null != this.modelTypeIds) {
                this.gSum = 0;

                for(int i = 0; i < this.modelTypeIds.length; ++i) {
                    this.gSum += this.modelTypeIds[i] * 1401319683;
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.i(" + ')');
        }
    }

    /**
     * The readiness test that isAvailable, check and isLoaded share. It wraps RuntimeExceptions,
     * such as the one from a null definitionStore when modelIds is set, under el.g.
     */
    public boolean modelsLoadedGuarded(int dummy) {
        try {
            if(this.modelIds == null) {
                return true;
            } else {
                boolean ready = true;
                int[] ids = this.modelIds;

                for(int i = 0; i < ids.length; ++i) {
                    int id = ids[i];
                    if(this.definitionStore.obtainEntry(id >>> 16, (byte) -19) == null) {
                        ready = false;
                    }
                }

                return ready;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "el.g(" + ')');
        }
    }

    /** Whether the sequence's frames are loaded, under the name GraphicSpawn calls it by. */
    public boolean isAvailable(int dummy) {
        return modelsLoadedGuarded(dummy);
    }

    /** True once every model of the sequence is loaded: modelsLoadedGuarded. */
    public boolean check(int dummy) {
        return modelsLoadedGuarded(dummy);
    }

    /** The same as check. */
    public boolean isLoaded(int dummy) {
        return modelsLoadedGuarded(dummy);
    }
}
