/*
 * Holds a base value and a table of value pairs decoded from a tagged byte stream. onFrame and
 * handleEvent read tags until a zero tag and pass each one to readEntry, which either sets
 * baseValue or rebuilds firstTable and secondTable. readTable, parseTable and loadTable decode the
 * same two opcodes without the exception wrapper. acquireEntry is a static helper for the
 * PooledEntry pool and does not touch the table state.
 */
package unnamed;

public class LookupTable extends BaseNode implements EventListener, Notifier {
    /**
     * Runs parallel to secondTable: index i of both arrays comes from the same pair in the stream.
     */
    public int[] firstTable;

    public int[] secondTable;

    public int baseValue;

    /**
     * Stored through a multiplier, so the real count is entryCount * 32739327, as the array sizes
     * show.
     */
    public int entryCount;

    public static TaskWorker sharedPool;

    @Override
    public void onFrame(ByteReader reader) {
        // A zero tag ends the loop. Tags other than 2 and 4 read nothing further, so the next byte
        // is taken as the following tag.
        while (true) {
            int tag = reader.getUnsignedByte((short)-17547);
            if (0 == tag) {
                break;
            }
            this.readEntry(reader, tag, -1516429447);
        }
    }

    /**
     * Same decoding as readEntry, without the exception wrapper.
     */
    void readTable(ByteReader reader, int opcode) {
        if (2 == opcode) {
            this.baseValue = reader.getUnsignedShortBE(1780791789) * -269759379;
        } else if (opcode == 4) {
            this.entryCount = reader.getUnsignedByte((short)-19216) * 1292660735;
            this.firstTable = new int[32739327 * this.entryCount];
            this.secondTable = new int[this.entryCount * 32739327];

            for (int index = 0; index < this.entryCount * 32739327; ++index) {
                this.firstTable[index] = reader.getUnsignedShortBE(1780791789);
                this.secondTable[index] = reader.getUnsignedShortBE(1780791789);
            }
        }
    }

    // opcode 2 sets the base value, opcode 4 reads a count followed by paired table entries
    void readEntry(ByteReader reader, int opcode, int bogus) {
        try {
            if (2 == opcode) {
                this.baseValue = reader.getUnsignedShortBE(1780791789) * -269759379;
            } else if (opcode == 4) {
                // With count 2 followed by the shorts 10, 20, 30, 40, firstTable becomes [10, 30]
                // and secondTable becomes [20, 40]. A later opcode 4 replaces both arrays.
                this.entryCount = reader.getUnsignedByte((short)-8945) * 1292660735;
                this.firstTable = new int[32739327 * this.entryCount];
                this.secondTable = new int[this.entryCount * 32739327];

                for (int index = 0; index < this.entryCount * 32739327; ++index) {
                    this.firstTable[index] = reader.getUnsignedShortBE(1780791789);
                    this.secondTable[index] = reader.getUnsignedShortBE(1780791789);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.f(" + ')');
        }
    }

    @Override
    public void onIndex(int bogus) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.i(" + ')');
        }
    }

    /**
     * Same decoding as readEntry, without the exception wrapper.
     */
    void parseTable(ByteReader reader, int opcode) {
        if (2 == opcode) {
            this.baseValue = reader.getUnsignedShortBE(1780791789) * -269759379;
        } else if (opcode == 4) {
            this.entryCount = reader.getUnsignedByte((short)-11391) * 1292660735;
            this.firstTable = new int[32739327 * this.entryCount];
            this.secondTable = new int[this.entryCount * 32739327];

            for (int index = 0; index < this.entryCount * 32739327; ++index) {
                this.firstTable[index] = reader.getUnsignedShortBE(1780791789);
                this.secondTable[index] = reader.getUnsignedShortBE(1780791789);
            }
        }
    }

    @Override
    public void onEvent(int value, byte bogus) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.g(" + ')');
        }
    }

    @Override
    public void onClose() {
    }

    /**
     * Both scalar fields start at zero, and the tables stay null until an opcode 4 arrives.
     */
    LookupTable() {
        super();
        try {
            this.entryCount = 0;
            this.baseValue = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.<init>(" + ')');
        }
    }

    @Override
    public void onUpdate(int value) {

    }

    @Override
    public void onClose(int value) {

    }

    @Override
    public void handleEvent(ByteReader reader, byte bogus) {
        try {
            // Same tag loop as onFrame, with any RuntimeException wrapped.
            while (true) {
                int tag = reader.getUnsignedByte((short)-17163);
                if (0 == tag) {
                    break;
                }

                this.readEntry(reader, tag, -1584549345);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.z(" + ')');
        }
    }

    @Override
    public void onRemove(int value) {

    }

    /**
     * Same decoding as readEntry, without the exception wrapper.
     */
    void loadTable(ByteReader reader, int opcode) {
        if (2 == opcode) {
            this.baseValue = reader.getUnsignedShortBE(1780791789) * -269759379;
        } else if (opcode == 4) {
            this.entryCount = reader.getUnsignedByte((short)758) * 1292660735;
            this.firstTable = new int[32739327 * this.entryCount];
            this.secondTable = new int[this.entryCount * 32739327];

            for (int index = 0; index < this.entryCount * 32739327; ++index) {
                this.firstTable[index] = reader.getUnsignedShortBE(1780791789);
                this.secondTable[index] = reader.getUnsignedShortBE(1780791789);
            }
        }
    }

    // reuses a pooled entry when one is free, otherwise creates a new one
    static PooledEntry acquireEntry(int pType, int pLength, int pMask, long pStamp, int pIndex, int bogus) {
        try {
            PooledEntry entry = null;
            // The pool array serves as the lock, so concurrent callers cannot pop the same slot.
            // The count is decremented before indexing, so the slot just below the old count is
            // the one taken.
            synchronized (PooledEntry.pool) {
                if (0 == 820057869 * PoolState.used) {
                    entry = new PooledEntry();
                } else {
                    entry = PooledEntry.pool[(PoolState.used -= -1739747387) * 820057869];
                }

                // All five fields are overwritten while the lock is still held, so a reused entry
                // keeps none of these values from its last use.
                entry.type = pType * -107522143;
                entry.length = -1591032873 * pLength;
                entry.mask = pMask * 485714977;
                entry.stamp = -438598951797945639L * pStamp;
                entry.index = -779607033 * pIndex;
            }

            return entry;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aby.l(" + ')');
        }
    }
}
