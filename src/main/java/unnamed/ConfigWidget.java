package unnamed;

/**
 * Record store over WorldState for ScriptDispatcher2 records. Each of its three lookups fetches
 * through the inherited get and returns the record cast to ScriptDispatcher2.
 */
public class ConfigWidget extends WorldState {

   public ConfigWidget(Context3 context, Archive archive, Buffer buffer) {
      super(context, archive, buffer, BitLayout.Type4, 64, new TypeHolder(ScriptDispatcher2.class));
   }

   @Override
   public EventListener get(int id, int dummy) {
      try {
         // A record of another class fails this cast with ClassCastException, which the catch
         // wraps with this method's tag.
         ScriptDispatcher2 record = (ScriptDispatcher2)super.get(id, -1250828916);
         if(record.loaded) {
            ;
         }
         return record;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amm.z(").append(')').toString());
      }
   }

   @Override
   public EventListener getEntry(int id) {
      // Same lookup as get, but runtime exceptions here are not wrapped.
      ScriptDispatcher2 record = (ScriptDispatcher2)super.get(id, -43082323);
      if (record.loaded) {
         ;
      }

      return record;
   }

   @Override
   public EventListener getEntryCached(int id) {
      // Same as getEntry, passing the base get a different constant.
      ScriptDispatcher2 record = (ScriptDispatcher2)super.get(id, -272242109);
      if (record.loaded) {
         ;
      }

      return record;
   }
}
