/*
 * Decodes one record made of an optional long, a nullable string, an unsigned short value and a
 * signed byte flag, followed by one more long. The text, value and flag are kept and copied into a
 * new Element that is inserted into an EntryList. The longs are read but never stored. Each read
 * hook repeats the same decode steps, and each list hook repeats the same insert steps. The static
 * readEntity separately builds an Entity and its counted list of FlagSource records from the
 * buffer.
 */
package unnamed;

public class ItemEntry extends EntryProcessor {
   final LibraryLoader owner;
   String text;
   int value;
   byte flag;
   static int counter;

   /**
    * Only text, value and flag survive: when the first byte is 255 it alone is consumed, otherwise
    * it is the first of an 8-byte long that is read and discarded.
    */
   @Override
   void readHeader(ByteReader buffer) {
      // a leading 255 means no long follows; otherwise step back and skip it
      if(buffer.getUnsignedByte((short) 5377) != 255) {
         buffer.position -= -1691894315;
         buffer.getLongSwapped(2078958550);
      }

      this.text = buffer.getNullableString2(1239983596);
      this.value = buffer.getUnsignedShortBE(1780791789) * -1321488499;
      this.flag = buffer.getByte((short) 256);
      // This final long is always consumed, to move past it, and is never kept.
      buffer.getLongSwapped(1439218979);
   }

   /**
    * Same decode steps as readHeader, with errors wrapped.
    */
   @Override
   void readPayload(ByteReader buffer, int index) {
      try {
         if(buffer.getUnsignedByte((short) -13160) != 255) {
            buffer.position -= -1691894315;
            buffer.getLongSwapped(1506818239);
         }

         this.text = buffer.getNullableString2(1239983596);
         this.value = buffer.getUnsignedShortBE(1780791789) * -1321488499;
         this.flag = buffer.getByte((short) 256);
         buffer.getLongSwapped(403361537);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aoz.z(" + ')');
      }
   }

   /**
    * A fresh Element is built on each call, so calling twice inserts two elements with the same
    * text, value and flag.
    */
   @Override
   void process(EntryList list, byte index) {
      try {
         Element element = new Element();
         element.text = this.text;
         element.value = 2051491337 * this.value;
         element.flag = this.flag;
         list.insertEntry(element, -1681321333);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aoz.i(" + ')');
      }
   }

   /**
    * text stays null until one of the read hooks runs.
    */
   ItemEntry(LibraryLoader owner) {
      try {
         this.owner = owner;
         this.text = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aoz.<init>(" + ')');
      }
   }

   /**
    * Same decode steps as readHeader.
    */
   @Override
   void readBody(ByteReader buffer) {
      if(buffer.getUnsignedByte((short) -8705) != 255) {
         buffer.position -= -1691894315;
         buffer.getLongSwapped(1666060839);
      }

      this.text = buffer.getNullableString2(1239983596);
      this.value = buffer.getUnsignedShortBE(1780791789) * -1321488499;
      this.flag = buffer.getByte((short) 256);
      buffer.getLongSwapped(1610199179);
   }

   /**
    * Same insert steps as process.
    */
   @Override
   void writeTo(EntryList list) {
      Element element = new Element();
      element.text = this.text;
      element.value = 2051491337 * this.value;
      element.flag = this.flag;
      list.insertEntry(element, -1678427644);
   }

   @Override
   void encode(EntryList list) {
      Element element = new Element();
      element.text = this.text;
      element.value = 2051491337 * this.value;
      element.flag = this.flag;
      list.insertEntry(element, -1845916811);
   }

   @Override
   void finish(EntryList list) {
      Element element = new Element();
      element.text = this.text;
      element.value = 2051491337 * this.value;
      element.flag = this.flag;
      list.insertEntry(element, -1728004072);
   }

   @Override
   void applyTo(EntryList list) {
      Element element = new Element();
      element.text = this.text;
      element.value = 2051491337 * this.value;
      element.flag = this.flag;
      list.insertEntry(element, -1925047824);
   }

   /**
    * Reads the fields in a fixed order: two strings, two big-endian ints, a byte that is true only
    * when it equals 1, and two unsigned bytes. Then an unsigned byte count of up to 255 FlagSource
    * records follows, each one unsigned byte plus eight unsigned shorts (17 bytes).
    */
   static Entity readEntity(ByteReader buffer, int index, short unused) {
      try {
         Entity entity = new Entity(index, buffer.getCString5((byte) 58), buffer.getCString5((byte) 7),
               buffer.getIntBigEndian(492119956), buffer.getIntBigEndian(1568307327),
               buffer.getUnsignedByte((short) -6062) == 1, buffer.getUnsignedByte((short) 1598),
               buffer.getUnsignedByte((short) -11441));
         int count = buffer.getUnsignedByte((short) -8732);

         for(int i = 0; i < count; ++i) {
            FlagSource flag = new FlagSource(buffer.getUnsignedByte((short) -26389),
                  buffer.getUnsignedShortBE(1780791789), buffer.getUnsignedShortBE(1780791789),
                  buffer.getUnsignedShortBE(1780791789), buffer.getUnsignedShortBE(1780791789),
                  buffer.getUnsignedShortBE(1780791789), buffer.getUnsignedShortBE(1780791789),
                  buffer.getUnsignedShortBE(1780791789), buffer.getUnsignedShortBE(1780791789));
            entity.entries.add(flag, 1490375535);
         }

         // Bounds are computed only after every FlagSource has been added, so they cover the whole
         // list.
         entity.computeBounds(166104617);
         return entity;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aoz.w(" + ')');
      }
   }
}
