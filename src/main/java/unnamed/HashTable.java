/*
 * Holds a record decoded from a ByteReader as one-byte opcodes ended by 0. Opcode 1 fills the name
 * segments, 2 a list of 16-bit flags, 3 a list of type keys each followed by a run of 16-bit
 * values sized by its TextKind, and 4 clears enabled. The text builders interleave the name
 * segments with values read from a second reader and formatted by lookup. The write methods put
 * one value per key into a reader, at the width given by that key's type. The accessors return 0,
 * -1, null or an empty string when the array they need is null.
 */
package unnamed;

public class HashTable extends BaseNode {

    /**
     * Filled only by opcode 2, with one unsigned 16-bit value per entry, so each starts in
     * 0..65535. The flag methods below later set bit 0x8000 on every entry.
     */
    public int[] flags;
    /**
     * Starts true from the constructor and is cleared by opcode 4; nothing in this class sets it
     * back to true.
     */
    public boolean enabled;

    /**
     * Type ids read by opcode 3, parallel to values. An id whose TextKind lookup returns null
     * leaves its slot at 0 and its values row null.
     */
    int[] keys;
    /**
     * Text segments from opcode 1. The text builders pair segment i with key i and then append one
     * more segment, so they expect at least keys.length + 1 segments.
     */
    String[] names;
    /**
     * One row per key. A row's length is the matching type's paramC after scaling by its
     * multiplier, and each entry is an unsigned 16-bit value.
     */
    int[][] values;
    /**
     * Formats one key's values inside the text builders. Nothing in this class assigns it, so it
     * must be set before describe, buildText or buildTextAlt runs.
     */
    DefinitionCache lookup;

    /**
     * A new record is enabled and has every array null until it is decoded.
     */
    HashTable() {
        this.enabled = true;
    }

    /**
     * Writes vals[i] into reader for each key, at a width taken from that key's type, and skips
     * keys whose width is zero or less. The loop stops at the shorter of keys and vals, so with
     * three keys and two values only the first two are written. A null keys array writes nothing.
     */
    public void writeValues(final ByteReader reader, final int[] vals) {
        if (this.keys == null) {
            return;
        }

        for (int i = 0; i < this.keys.length && i < vals.length; ++i) {
            // The width is read through getTypeAt, which looks the key id up again instead of
            // reusing the TextKind found at decode time.
            int size = getTypeAt(i, -1303467801).paramA * -908041995;
            if (size > 0) {
                reader.putLongVar(vals[i], size, -965738020);
            }
        }

    }

    // Reads opcodes until the terminating 0
    void decodeAll(final ByteReader reader) {
        boolean _run = true;
        while (_run == true) {
            final int opcode = reader.getUnsignedByte((short) -724);
            // Zero ends the record; every other byte, including unknown opcodes, is passed to
            // decodeField.
            if (opcode == 0) {
                _run = false;
            } else {
                this.decodeField(reader, opcode, 893523646);
            }
        }
    }

    /**
     * Handles one opcode and reads only the bytes that opcode owns; an opcode other than 1 to 4
     * reads nothing more. Counts are single unsigned bytes, so each list holds at most 255
     * entries. A repeated opcode replaces the earlier arrays. Any RuntimeException is rethrown
     * through ExceptionWrapper with this method's tag.
     */
    void decodeField(final ByteReader reader, final int opcode, int dummy) {
        try {
            if (opcode == 1) {
                this.names = GraphicSpawn.splitString(reader.getCString5((byte) 50), '<', (byte) 123);
            } else if (2 == opcode) {
                final int count = reader.getUnsignedByte((short) -10165);
                flags = new int[count];

                for (int i = 0; i < count; ++i) {
                    flags[i] = reader.getUnsignedShortBE(1780791789);
                }
            } else if (3 == opcode) {
                final int count = reader.getUnsignedByte((short) -18130);
                keys = new int[count];
                values = new int[count][];

                for (int i = 0; i < count; ++i) {
                    final int key = reader.getUnsignedShortBE(1780791789);
                    final TextKind type = LabelRenderer.findById(key, (byte) -61);
                    // An id with no TextKind reads no value shorts after it, so the stream must
                    // carry none for it. Its keys slot stays 0 and its values row stays null.
                    if (null != type) {
                        keys[i] = key;
                        // The row length is the type's paramC times the multiplier; if that comes
                        // to 2, two unsigned shorts follow the key id.
                        values[i] = new int[968244121 * type.paramC];

                        for (int j = 0; j < 968244121 * type.paramC; ++j) {
                            values[i][j] = reader.getUnsignedShortBE(1780791789);
                        }
                    }
                }
            } else if (4 == opcode) {
                this.enabled = false;
            }

        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.i(" + ')');
        }
    }

    /**
     * Same steps as writeValues, with failures rethrown through ExceptionWrapper.
     */
    public void applyValuesGuarded(final ByteReader reader, final int[] vals, int dummy) {
        try {
            if (this.keys == null) {
                return;
            }

            for (int i = 0; i < this.keys.length && i < vals.length; ++i) {
                int size = getTypeAt(i, 1124992640).paramA * -908041995;
                if (size > 0) {
                    reader.putLongVar(vals[i], size, -72358273);
                }
            }

        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.t(" + ')');
        }
    }

    /**
     * For each key i, appends names[i] and then lookup's rendering of that key's type, its values
     * row, and a number read from reader at a width derived from the type's paramB. With two keys
     * and three segments the result is names[0], value 0, names[1], value 1, names[2]. names must
     * be non-null and at least one longer than keys.
     */
    public String describe(final ByteReader reader, byte dummy) {
        try {
            final StringBuilder sb = new StringBuilder(80);
            if (this.keys != null) {
                for (int i = 0; i < this.keys.length; ++i) {
                    sb.append(this.names[i]);
                    sb.append(this.lookup.describeKey(this.getTypeAt(i, -1187512679), this.values[i],
                            reader.getLongVar(LabelRenderer.findById(this.keys[i], (byte) -20).paramB * 429589321, (short) -18140)));
                }
            }

            // The trailing segment is appended even when keys is null, so a record that has only
            // names returns its last segment.
            sb.append(this.names[this.names.length - 1]);
            return sb.toString();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.j(" + ')');
        }
    }

    /**
     * Joins the name segments with three dots between neighbours, so a, b and c give a...b...c. A
     * null names array gives an empty string, and an empty array fails at names[0].
     */
    public String formatDotted(int dummy) {
        try {
            final StringBuilder sb = new StringBuilder(80);
            if (this.names == null) {
                return "";
            }

            sb.append(this.names[0]);

            for (int i = 1; i < this.names.length; ++i) {
                for (int j = 0; j < 3; ++j) {
                    sb.append('.');
                }

                sb.append(this.names[i]);
            }

            return sb.toString();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.f(" + ')');
        }
    }

    /**
     * Number of keys, or 0 when opcode 3 never ran.
     */
    public int getSize(byte dummy) {
        try {
            if (null == this.keys) {
                return 0;
            }

            return this.keys.length;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.g(" + ')');
        }
    }

    /**
     * Resolves the key id at index to its TextKind. Returns null for a null keys array or for an
     * index outside 0..keys.length-1.
     */
    public TextKind getTypeAt(final int index, int dummy) {
        try {
            if (this.keys == null || index < 0 || index >= this.keys.length) {
                return null;
            }

            return LabelRenderer.findById(this.keys[index], (byte) -116);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.w(" + ')');
        }
    }

    /**
     * Same join as formatDotted, without the exception wrapping.
     */
    public String getDottedName() {
        final StringBuilder sb = new StringBuilder(80);
        if (this.names == null) {
            return "";
        }

        sb.append(this.names[0]);

        for (int i = 1; i < this.names.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                sb.append('.');
            }

            sb.append(this.names[i]);
        }

        return sb.toString();
    }

    /**
     * Sets bit 0x8000 on every flag, so 0x0012 becomes 0x8012. Calling it again changes nothing
     * more, and a null flags array is left alone.
     */
    void markFlags(int dummy) {
        try {
            if (this.flags != null) {
                for (int i = 0; i < this.flags.length; ++i) {
                    flags[i] |= 0x8000;
                }
            }

        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.x(" + ')');
        }
    }

    /**
     * Same opcode loop as decodeAll, feeding decodeField.
     */
    void decodeFields(final ByteReader reader) {
        boolean _run = true;
        while (_run) {
            final int opcode = reader.getUnsignedByte((short) -26916);
            if (opcode == 0) {
                _run = false;
            } else {
                this.decodeField(reader, opcode, -2009815316);
            }
        }
    }

    /**
     * Same opcode handling as decodeField, reading the same bytes for each opcode, but without the
     * exception wrapping.
     */
    void decodeVariant(final ByteReader reader, final int opcode) {
        if (opcode == 1) {
            this.names = GraphicSpawn.splitString(reader.getCString5((byte) -67), '<', (byte) 126);
        } else if (2 == opcode) {
            final int count = reader.getUnsignedByte((short) -5563);
            flags = new int[count];

            for (int i = 0; i < count; ++i) {
                flags[i] = reader.getUnsignedShortBE(1780791789);
            }
        } else if (3 == opcode) {
            final int count = reader.getUnsignedByte((short) -328);
            keys = new int[count];
            values = new int[count][];

            for (int i = 0; i < count; ++i) {
                final int key = reader.getUnsignedShortBE(1780791789);
                final TextKind type = LabelRenderer.findById(key, (byte) -86);
                if (null != type) {
                    keys[i] = key;
                    values[i] = new int[968244121 * type.paramC];

                    for (int j = 0; j < 968244121 * type.paramC; ++j) {
                        values[i][j] = reader.getUnsignedShortBE(1780791789);
                    }
                }
            }
        } else if (4 == opcode) {
            this.enabled = false;
        }

    }

    /**
     * Same opcode loop as decodeAll.
     */
    void decodeBlock(final ByteReader reader) {
        boolean _run = true;
        while (_run) {
            final int opcode = reader.getUnsignedByte((short) -17368);
            if (opcode == 0) {
                _run = false;
            } else {
                this.decodeField(reader, opcode, 480485758);
            }
        }

    }

    /**
     * Same opcode loop as decodeAll, with failures rethrown through ExceptionWrapper.
     */
    void decodeStream(final ByteReader reader, byte dummy) {
        try {
            boolean _run = true;
            while (_run) {
                final int opcode = reader.getUnsignedByte((short) -19591);
                if (opcode == 0) {
                    _run = false;
                } else {
                    this.decodeField(reader, opcode, 1629438091);
                }
            }

        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.z(" + ')');
        }
    }

    /**
     * Same opcode handling as decodeVariant.
     */
    void decodeVariantB(final ByteReader reader, final int opcode) {
        if (opcode == 1) {
            this.names = GraphicSpawn.splitString(reader.getCString5((byte) 25), '<', (byte) 12);
        } else if (2 == opcode) {
            final int count = reader.getUnsignedByte((short) -25908);
            flags = new int[count];

            for (int i = 0; i < count; ++i) {
                flags[i] = reader.getUnsignedShortBE(1780791789);
            }
        } else if (3 == opcode) {
            final int count = reader.getUnsignedByte((short) -32394);
            keys = new int[count];
            values = new int[count][];

            for (int i = 0; i < count; ++i) {
                final int key = reader.getUnsignedShortBE(1780791789);
                final TextKind type = LabelRenderer.findById(key, (byte) -39);
                if (null != type) {
                    keys[i] = key;
                    values[i] = new int[968244121 * type.paramC];

                    for (int j = 0; j < 968244121 * type.paramC; ++j) {
                        values[i][j] = reader.getUnsignedShortBE(1780791789);
                    }
                }
            }
        } else if (4 == opcode) {
            this.enabled = false;
        }

    }

    /**
     * Returns values[index][valueIndex]. It returns -1 when keys is null, when index is out of
     * range, when the row is null because the key id was not resolved, or when valueIndex is out
     * of range. Stored values are unsigned shorts, so -1 never matches real data.
     */
    public int getValue(final int index, final int valueIndex, int dummy) {
        try {
            if (this.keys == null || index < 0 || index >= this.keys.length) {
                return -1;
            }

            return values[index] != null && valueIndex >= 0 && valueIndex < values[index].length ? values[index][valueIndex]
                    : -1;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.m(" + ')');
        }
    }

    /**
     * Same opcode handling as decodeVariant.
     */
    void decodeVariantC(final ByteReader reader, final int opcode) {
        if (opcode == 1) {
            this.names = GraphicSpawn.splitString(reader.getCString5((byte) -73), '<', (byte) 11);
        } else if (2 == opcode) {
            final int count = reader.getUnsignedByte((short) 4646);
            flags = new int[count];

            for (int i = 0; i < count; ++i) {
                flags[i] = reader.getUnsignedShortBE(1780791789);
            }
        } else if (3 == opcode) {
            final int count = reader.getUnsignedByte((short) 8152);
            keys = new int[count];
            values = new int[count][];

            for (int i = 0; i < count; ++i) {
                int key = reader.getUnsignedShortBE(1780791789);
                final TextKind type = LabelRenderer.findById(key, (byte) -94);
                if (null != type) {
                    keys[i] = key;
                    values[i] = new int[968244121 * type.paramC];

                    for (int j = 0; j < 968244121 * type.paramC; ++j) {
                        values[i][j] = reader.getUnsignedShortBE(1780791789);
                    }
                }
            }
        } else if (4 == opcode) {
            this.enabled = false;
        }

    }

    /**
     * Same as markFlags, without the exception wrapping.
     */
    void setFlagBits() {
        if (this.flags != null) {
            for (int i = 0; i < this.flags.length; ++i) {
                flags[i] |= 0x8000;
            }
        }

    }

    /**
     * Same steps as writeValues.
     */
    public void applyValuesPlain(final ByteReader reader, final int[] vals) {
        if (this.keys == null) {
            return;
        }

        for (int i = 0; i < this.keys.length && i < vals.length; ++i) {
            int size = getTypeAt(i, -933820489).paramA * -908041995;
            if (size > 0) {
                reader.putLongVar(vals[i], size,1896032487);
            }
        }

    }

    /**
     * Same text as describe, without the exception wrapping; names must again be at least one
     * longer than keys.
     */
    public String buildText(final ByteReader reader) {
        final StringBuilder sb = new StringBuilder(80);
        if (this.keys != null) {
            for (int i = 0; i < this.keys.length; ++i) {
                sb.append(this.names[i]);
                sb.append(this.lookup.describeKey(this.getTypeAt(i, -855611026), this.values[i], reader.getLongVar(LabelRenderer.findById(this.keys[i], (byte) -97).paramB * 429589321, (short) -533)));
            }
        }

        // Appended even when keys is null, as in describe.
        sb.append(this.names[this.names.length - 1]);
        return sb.toString();
    }

    /**
     * Same text as buildText.
     */
    public String buildTextAlt(final ByteReader reader) {
        final StringBuilder sb = new StringBuilder(80);
        if (this.keys != null) {
            for (int i = 0; i < this.keys.length; ++i) {
                sb.append(this.names[i]);
                sb.append(this.lookup.describeKey(this.getTypeAt(i, -211561377), this.values[i], reader.getLongVar(LabelRenderer.findById(this.keys[i], (byte) -40).paramB * 429589321, (short) -14483)));
            }
        }

        sb.append(this.names[this.names.length - 1]);
        return sb.toString();
    }

    /**
     * Same as markFlags.
     */
    void applyFlagBits() {
        if (this.flags != null) {
            for (int i = 0; i < this.flags.length; ++i) {
                flags[i] |= 0x8000;
            }
        }

    }

    /**
     * Same join as formatDotted.
     */
    public String toDottedString() {
        final StringBuilder sb = new StringBuilder(80);
        if (this.names == null) {
            return "";
        }

        sb.append(this.names[0]);

        for (int i = 1; i < this.names.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                sb.append('.');
            }

            sb.append(this.names[i]);
        }

        return sb.toString();
    }

    /**
     * Same join as formatDotted.
     */
    public String dottedNameText() {
        final StringBuilder sb = new StringBuilder(80);
        if (this.names == null) {
            return "";
        }

        sb.append(this.names[0]);

        for (int i = 1; i < this.names.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                sb.append('.');
            }

            sb.append(this.names[i]);
        }

        return sb.toString();
    }

    /**
     * Same count as getSize.
     */
    public int getKeyCount() {
        if (null == this.keys) {
            return 0;
        }

        return this.keys.length;
    }

    /**
     * Same join as formatDotted.
     */
    public String describeNames() {
        final StringBuilder sb = new StringBuilder(80);
        if (this.names == null) {
            return "";
        }

        sb.append(this.names[0]);

        for (int i = 1; i < this.names.length; ++i) {
            for (int j = 0; j < 3; ++j) {
                sb.append('.');
            }

            sb.append(this.names[i]);
        }

        return sb.toString();
    }

    /**
     * Same count as getSize.
     */
    public int countKeys() {
        if (null == this.keys) {
            return 0;
        }

        return this.keys.length;
    }

    /**
     * Same lookup and range checks as getTypeAt.
     */
    public TextKind findType(final int index) {
        if (this.keys == null || index < 0 || index >= this.keys.length) {
            return null;
        }

        return LabelRenderer.findById(this.keys[index],  (byte) -6);
    }

    /**
     * Same lookup and range checks as getTypeAt.
     */
    public TextKind lookupType(final int index) {
        if (this.keys == null || index < 0 || index >= this.keys.length) {
            return null;
        }

        return LabelRenderer.findById(this.keys[index],  (byte) -52);
    }

    /**
     * Same checks and -1 results as getValue.
     */
    public int getValueAt(final int index, final int valueIndex) {
        if (this.keys == null || index < 0 || index >= this.keys.length) {
            return -1;
        }

        return values[index] != null && valueIndex >= 0 && valueIndex < values[index].length ? values[index][valueIndex] : -1;
    }

    /**
     * Same opcode handling as decodeVariant.
     */
    void decodeVariantD(final ByteReader reader, final int opcode) {
        if (opcode == 1) {
            this.names = GraphicSpawn.splitString(reader.getCString5((byte) -44), '<', (byte) 107);
        } else if (2 == opcode) {
            final int count = reader.getUnsignedByte((short) -14549);
            flags = new int[count];

            for (int i = 0; i < count; ++i) {
                flags[i] = reader.getUnsignedShortBE(1780791789);
            }
        } else if (3 == opcode) {
            final int count = reader.getUnsignedByte((short) -9277);
            keys = new int[count];
            values = new int[count][];

            for (int i = 0; i < count; ++i) {
                final int key = reader.getUnsignedShortBE(1780791789);
                final TextKind def = LabelRenderer.findById(key, (byte) -67);
                if (null != def) {
                    keys[i] = key;
                    values[i] = new int[968244121 * def.paramC];

                    for (int j = 0; j < 968244121 * def.paramC; ++j) {
                        values[i][j] = reader.getUnsignedShortBE(1780791789);
                    }
                }
            }
        } else if (4 == opcode) {
            this.enabled = false;
        }

    }

    /**
     * Same as markFlags.
     */
    void orFlagBits() {
        if (this.flags != null) {
            for (int i = 0; i < this.flags.length; ++i) {
                flags[i] |= 0x8000;
            }
        }

    }

    /**
     * Same count as getSize.
     */
    public int keyCount() {
        if (null == this.keys) {
            return 0;
        }

        return this.keys.length;
    }

    /**
     * Same as markFlags.
     */
    void raiseFlagBits() {
        if (this.flags != null) {
            for (int i = 0; i < this.flags.length; ++i) {
                flags[i] |= 0x8000;
            }
        }

    }

    /**
     * Stores value, scaled by a multiplier, into one of two StreamLoader fields chosen by the
     * scaled serverType. 153 sets lastResponse, 238 sets lastErrorCode, and any other type leaves
     * both unchanged.
     */
    static void applyStaticConfig(final int value, int dummy) {
        try {
            if (153 == StreamLoader.serverType * 1511927663) {
                StreamLoader.lastResponse = value * 1485934389;
            } else if (238 == StreamLoader.serverType * 1511927663) {
                StreamLoader.lastErrorCode = value * 539287633;
            }

        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "apz.al(" + ')');
        }
    }
}
