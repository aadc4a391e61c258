/*
 * Builds a set of optional conditions, a hollow flag and two scale values by loading one group
 * from a Buffer and running a byte-opcode loop over it. The constructor fills the fields through
 * decodeBody. Two further loops repeat the same opcode table without the error wrapping. Alongside
 * these sit static handlers that pop their inputs from a ScriptFrame's int stack and push results
 * back, plus a checksum helper over a byte array. The int stack size is kept scaled: a pop
 * subtracts 1542421643 before multiplying by -524809437 to index, and a push adds it and indexes
 * one below.
 */
package unnamed;

/**
 * Optional parts decoded from an opcode stream. Fields whose opcode never appears keep their
 * defaults.
 * <p>
 * The input conditions (FillBuffer.sharedStyle): codes 1 to 4 are the primary, secondary and
 * tertiary press and the menu modifier (RenderableEntity), codes 5 and 6 the key conditions
 * ShapeGroup.isFlagEnabled (flag) and ScriptOpcodes.isMember (membersFlag) test; code 7 is read
 * into colorsC, which nothing tests.
 */
public class Checksum {

    public Condition tertiary;

    public Condition flag;

    public Condition primary;

    public Condition modifier;

    public boolean hollow;

    public Condition membersFlag;

    public Condition colorsC;

    public int widthScale;

    public int heightScale;

    public Condition secondary;

    /**
     * Reads one unsigned opcode byte at a time until a 0 byte, and each recognized opcode reads
     * its own payload right after it. A later repeat of an opcode overwrites the earlier value.
     * Opcodes 8 to 10 build a condition and drop it, but the read still moves the reader past its
     * bytes, so the next opcode starts in the right place. A byte from 14 to 255 reads no payload,
     * so the byte after it is taken as the next opcode. Any RuntimeException is rethrown through
     * ErrorWrapper.
     */
    void decodeBody(ByteReader reader, int unused) {
        try {
            while (true) {
                int b = reader.getUnsignedByte((short) -5404);
                if (b == 0) {
                    break;
                } else if (1 == b) {
                    this.primary = ScriptSystemOps.createByType(reader, 309315447);
                } else if (2 == b) {
                    this.secondary = ScriptSystemOps.createByType(reader, 558132124);
                } else if (b == 3) {
                    this.tertiary = ScriptSystemOps.createByType(reader, 1959488052);
                } else if (b == 4) {
                    this.modifier = ScriptSystemOps.createByType(reader, 1838769471);
                } else if (b == 5) {
                    this.flag = RegionMatcher.fromStream(reader);
                } else if (b == 6) {
                    this.membersFlag = RegionMatcher.fromStream(reader);
                } else if (7 == b) {
                    this.colorsC = RegionMatcher.fromStream(reader);
                } else if (8 == b) {
                    ScriptSystemOps.createByType(reader, 1933514692);
                } else if (9 == b) {
                    ScriptSystemOps.createByType(reader, 442944293);
                } else if (10 == b) {
                    ScriptSystemOps.createByType(reader, 1851598997);
                } else if (b == 11) {
                    // Opcode 11 has no payload, and its presence alone sets the flag.
                    this.hollow = true;
                } else if (b == 12) {
                    // Opcodes 12 and 13 each read a big-endian 4-byte int, and the field holds it
                    // multiplied by its constant rather than the raw value.
                    this.widthScale = reader.getIntBigEndian(1304023442) * -1557933767;
                } else if (b == 13) {
                    this.heightScale = reader.getIntBigEndian(1388206931) * 7646635;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vn.z(" + ')');
        }
    }

    /**
     * Fetches the group chosen by ConfigCounter.KIND_SEVEN, whose value is multiplied by
     * -1474926201, and decodes the whole array from its first byte. Any RuntimeException from the
     * fetch or the decode is rethrown through ErrorWrapper with this constructor's tag.
     */
    public Checksum(Buffer config) {
        try {
            byte[] data = config.readGroup(-1474926201 * ConfigCounter.KIND_SEVEN.value, (byte) 73);
            ByteReader reader = new ByteReader(data);
            this.decodeBody(reader, 1457578119);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vn.<init>(" + ')');
        }
    }

    /**
     * Uses the same opcode table and payload reads as decodeBody, but has no catch, so a failure
     * reaches the caller exactly as thrown.
     */
    void decodeBodyAlt(ByteReader reader) {
        while (true) {
            int b = reader.getUnsignedByte((short) -4820);
            if (b == 0) {
                break;
            } else if (1 == b) {
                this.primary = ScriptSystemOps.createByType(reader, 967399548);
            } else if (2 == b) {
                this.secondary = ScriptSystemOps.createByType(reader, 1678610277);
            } else if (b == 3) {
                this.tertiary = ScriptSystemOps.createByType(reader, 724088066);
            } else if (b == 4) {
                this.modifier = ScriptSystemOps.createByType(reader, 1252156131);
            } else if (b == 5) {
                this.flag = RegionMatcher.fromStream(reader);
            } else if (b == 6) {
                this.membersFlag = RegionMatcher.fromStream(reader);
            } else if (7 == b) {
                this.colorsC = RegionMatcher.fromStream(reader);
            } else if (8 == b) {
                ScriptSystemOps.createByType(reader, 1568999246);
            } else if (9 == b) {
                ScriptSystemOps.createByType(reader, 1363864945);
            } else if (10 == b) {
                ScriptSystemOps.createByType(reader, 1259519400);
            } else if (b == 11) {
                this.hollow = true;
            } else if (b == 12) {
                this.widthScale = reader.getIntBigEndian(803811397) * -1557933767;
            } else if (b == 13) {
                this.heightScale = reader.getIntBigEndian(1031529307) * 7646635;
            }
        }
    }

    /**
     * This is a third copy of the same opcode loop, so a change to the format has to be made in
     * all three decoders to keep them reading alike.
     */
    void decodeBodyFallback(ByteReader reader) {
        while (true) {
            int b = reader.getUnsignedByte((short) -1061);
            if (b == 0) {
                break;
            } else if (1 == b) {
                this.primary = ScriptSystemOps.createByType(reader, 2108959269);
            } else if (2 == b) {
                this.secondary = ScriptSystemOps.createByType(reader, 924928927);
            } else if (b == 3) {
                this.tertiary = ScriptSystemOps.createByType(reader, 1091301260);
            } else if (b == 4) {
                this.modifier = ScriptSystemOps.createByType(reader, 2144997984);
            } else if (b == 5) {
                this.flag = RegionMatcher.fromStream(reader);
            } else if (b == 6) {
                this.membersFlag = RegionMatcher.fromStream(reader);
            } else if (7 == b) {
                this.colorsC = RegionMatcher.fromStream(reader);
            } else if (8 == b) {
                ScriptSystemOps.createByType(reader, 1714517203);
            } else if (9 == b) {
                ScriptSystemOps.createByType(reader, 1082457588);
            } else if (10 == b) {
                ScriptSystemOps.createByType(reader, 322890299);
            } else if (b == 11) {
                this.hollow = true;
            } else if (b == 12) {
                this.widthScale = reader.getIntBigEndian(1517595921) * -1557933767;
            } else if (b == 13) {
                this.heightScale = reader.getIntBigEndian(1796450548) * 7646635;
            }
        }
    }

    /**
     * Chooses secondaryBlock when useSecondary is set and primaryBlock otherwise. It then passes
     * that block's currentFile and currentGroup, together with the frame, to
     * ServiceCall.copyStackToState. A null chosen block raises NullPointerException, which is
     * wrapped.
     */
    static final void dispatchInterface(ScriptFrame stack, int unused) {
        try {
            ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
            ServiceCall.copyStackToState(block.currentFile, block.currentGroup, stack, -1813149060);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vn.do(" + ')');
        }
    }

    /**
     * Pops one int and maps it through AngleTable.lookup to a float scale. It then creates a
     * ScaleBar stamped with the scene renderer's next cycle and adds it to that renderer. The
     * bar's size, multiplied by 1507357835, is pushed into the slot the pop freed, so the stack
     * depth ends unchanged.
     */
    static final void pushScaledFloat(ScriptFrame stack, int unused) {
        try {
            int raw = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            float scale = AngleTable.lookup(raw);
            ScaleBar bar = new ScaleBar(ItemLookup.sceneRenderer.nextCycle(-2126556529), scale);
            ItemLookup.sceneRenderer.addChild(bar, (byte) -119);
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 1507357835 * bar.size;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vn.alh(" + ')');
        }
    }

    /**
     * Pops an index and pushes back the value that Display.uiState.entries.lookup gives for it,
     * leaving the depth unchanged.
     */
    static final void pushLookupValue(ScriptFrame stack, byte unused) {
        try {
            int idx = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.entries.lookup(idx, -953014431);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vn.avr(" + ')');
        }
    }

    /**
     * Returns DataDecoder.crc32 computed over data starting at offset 0 for size bytes, and wraps
     * any RuntimeException.
     */
    public static int readCompressedInt(byte[] data, int size, int modulus) {
        try {
            return DataDecoder.crc32(data, 0, size, 2111543769);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "vn.i(" + ')');
        }
    }
}
