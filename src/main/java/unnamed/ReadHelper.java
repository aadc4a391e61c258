/*
 * Static helpers that read entry counts and bytes from a Buffer laid out by a BitLayout, plus one
 * that registers a Node2 for an id. The constructor always throws, so the class is never
 * instantiated.
 */
package unnamed;

public class ReadHelper {
    /**
     * With bitMask above 1, the result is the count of full files times bitMask plus the last
     * file's entry count: bitMask 4 with 3 files and 2 entries in the last gives 2*4+2 = 10.
     * Otherwise it is the entry count of file code, and a null buffer gives 0.
     */
    static int readValue(Buffer src, BitLayout f) {
        if (null != src) {
            if (f.bitMask(-1534776028) > 1) {
                int lastIndex = src.getFileCount(1594469194) - 1;
                return lastIndex * f.bitMask(-1534776028) + src.getEntryCountOrZero(lastIndex, -148102089);
            } else {
                return src.getEntryCountOrZero(f.code * 1754257613, -361505245);
            }
        } else {
            return 0;
        }
    }

    static int readValueAlt(Buffer src, BitLayout f) {
        if (null != src) {
            if (f.bitMask(-1534776028) > 1) {
                int lastIndex = src.getFileCount(1947166673) - 1;
                return lastIndex * f.bitMask(-1534776028) + src.getEntryCountOrZero(lastIndex, -1875769348);
            } else {
                return src.getEntryCountOrZero(f.code * 1754257613, 162815196);
            }
        } else {
            return 0;
        }
    }

    ReadHelper() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zy.<init>(" + ')');
        }
    }

    /**
     * With bitMask above 1, shiftValue and maskValue split index into a file and an entry;
     * otherwise index is the entry within file code.
     */
    static byte[] readBytes(Buffer src, BitLayout layout, int index) {
        return layout.bitMask(-1534776028) > 1 ? src.readEntryDirect(layout.shiftValue(index, -80112141), layout.maskValue(index, 36064), (byte) 49) : src.readEntryDirect(1754257613 * layout.code, index, (byte) 83);
    }

    /**
     * An id of -1 means no entry, and an existing node is kept, so repeated calls add at most one
     * node per id.
     */
    static final void ensureEntry(int id, ModelFactory2 nodes, int unused) {
        try {
            if (id == -1) {
                return;
            }

            if (nodes.getNode(id) != null) {
                return;
            }

            Node2 node = new Node2();
            nodes.putNode(node, id);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zy.y(" + ')');
        }
    }
}
