/*
 * The constructor parses data column by column rather than entry by entry: an unsigned short
 * count, then every entry's type byte, every flag byte, every key short, every value-list length,
 * and last all the value lists in entry order. seed is stored apart from the parse. For a count of
 * 2 the layout runs count, type0, type1, flag0, flag1, key0, key1, len0, len1, then the len0
 * values and the len1 values.
 */
package unnamed;

// Reads a table of typed entries, each with a flag, a key and a list of values.
public class TileTable extends Node2 {

    int seed;

    int[] types;

    static final int TYPE_SKIP = 6;

    boolean[] flags;

    int[][] values;

    int[] keys;

    public static final int TYPE_EIGHT = 8;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_TEN = 10;

    public static final int TYPE_NONE = 0;

    public static final int TYPE_FIVE = 5;

    public static final int TYPE_SEVEN = 7;

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_NINE = 9;

    int entryCount;

    TileTable(int seedValue, byte[] data) {
        try {
            this.seed = -262618517 * seedValue;
            ByteReader reader = new ByteReader(data);
            this.entryCount = reader.getUnsignedShortBE(1780791789) * 1706985289;
            this.types = new int[entryCount * -1687610631];
            this.values = new int[-1687610631 * entryCount][];
            this.flags = new boolean[entryCount * -1687610631];
            this.keys = new int[-1687610631 * entryCount];

            for (int index = 0; index < entryCount * -1687610631; ++index) {
                types[index] = reader.getUnsignedByte((short) -10634);
                // Type 6 is stored as type 2, so no entry read here keeps TYPE_SKIP.
                if (types[index] == TYPE_SKIP) {
                    types[index] = TYPE_TWO;
                }
            }

            for (int index = 0; index < entryCount * -1687610631; ++index) {
                // Only a byte of exactly 1 sets the flag; 0 and every other value give false.
                flags[index] = reader.getUnsignedByte((short) -17355) == 1;
            }

            for (int index = 0; index < -1687610631 * entryCount; ++index) {
                keys[index] = reader.getUnsignedShortBE(1780791789);
            }

            for (int index = 0; index < -1687610631 * entryCount; ++index) {
                // Lengths and values both come from getSmartSigned5; a negative length makes new
                // int[] throw NegativeArraySizeException, which the catch wraps.
                values[index] = new int[reader.getSmartSigned5(-1343788640)];
            }

            for (int index = 0; index < entryCount * -1687610631; ++index) {
                for (int innerIndex = 0; innerIndex < values[index].length; ++innerIndex) {
                    values[index][innerIndex] = reader.getSmartSigned5(-1343788640);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahs.<init>(").append(')').toString());
        }

    }
}
