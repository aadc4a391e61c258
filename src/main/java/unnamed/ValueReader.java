/*
 * Read interface for event records; updateClientState uses readLong as each record's time and
 * readTag as its tag byte.
 */
package unnamed;

public interface ValueReader {
   int FLAG_MID = 2;
   int FLAG_LOW = 1;
   int FLAG_HIGH = 4;
   int LEVEL_NONE = 0;
   int LEVEL_LOW = 1;
   int LEVEL_MID = 2;
   int LEVEL_HIGH = 3;

   long readLong(int dummy);

   int capacity();

   int readCount();

   char nextChar();

   int readTag(byte dummy);

   int remaining();

   char charAt(int index);

   int available();

   int peekIndex();

   long peekLong();

   int lookupIndex(int index);

   int resolveIndex(int index);

   int position();
}
