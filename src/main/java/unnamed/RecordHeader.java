/*
 * Plain mutable holder for record header fields; the constructor sets only cursor, to zero, and
 * the rest keep Java defaults.
 */
package unnamed;

public class RecordHeader {
    int flagsA;

    short flagsB;

    int offset;

    int sizeA;

    int sizeB;

    short kindA;

    short kindB;

    short kindC;

    short kindD;

    int cursor;

    byte tag;

    RecordHeader() {
        try {
            this.cursor = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ac.<init>(" + ')');
        }
    }
}
