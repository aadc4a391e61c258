/*
 * Reads an optional long key and a nullable name from a ByteReader and appends both to a
 * GameHolder. The constructor presets the key, so a record that starts with 255 leaves that preset
 * value in place. The two read hooks decode the same way, and the three apply hooks each append
 * the same key and name.
 */
package unnamed;

public class ScriptNodeKindThree extends ScriptNode {

   long key;
   final ScriptBlock owner;
   String name;

   @Override
   void applyFields(GameHolder gameHolder) {
      gameHolder.appendEntry(560308163358231631L * key, name, -441010875);
   }

   @Override
   void decode(ByteReader reader, int index) {
      try {
         // a leading 255 means no key follows; otherwise step back and read it
         if(reader.getUnsignedByte((short) -31479) != 255) {
            reader.position -= -1691894315;
            this.key = reader.getLongSwapped(1431854388) * 1531119165063269039L;
         }

         this.name = reader.getNullableString2(1239983596);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aoy.z(" + ')');
      }
   }

   /**
    * The key is preset so that a record without a key still yields a defined value, and name stays
    * null until a read.
    */
   ScriptNodeKindThree(ScriptBlock owner) {
      try {
         this.owner = owner;
         this.key = -1531119165063269039L;
         this.name = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aoy.<init>(" + ')');
      }
   }

   /**
    * Same decode steps as decode, without the error wrapping.
    */
   @Override
   void readFields(ByteReader reader) {
      if(reader.getUnsignedByte((short) -25606) != 255) {
         reader.position -= -1691894315;
         this.key = reader.getLongSwapped(2096780157) * 1531119165063269039L;
      }

      this.name = reader.getNullableString2(1239983596);
   }

   @Override
   void applyFieldsAlt(GameHolder gameHolder) {
      gameHolder.appendEntry(560308163358231631L * key, name, -1205368314);
   }

   /**
    * Same append as applyFields, with errors wrapped.
    */
   @Override
   void apply(GameHolder gameHolder, int index) {
      try{
         gameHolder.appendEntry(560308163358231631L * key, name, -818424912);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aoy.i(" + ')');
      }
   }
}
