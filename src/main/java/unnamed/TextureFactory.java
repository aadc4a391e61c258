/*
 * Supplies LocationKey entries: each factory method builds one from the given id and this
 * registry, ignoring the owner, and each type query reports LocationKey. Two static helpers write
 * a day-count cookie through a script run in the applet's page and sort a string array together
 * with an int array. Runtime exceptions in several methods are rewrapped with a short tag.
 */
package unnamed;

import java.util.Map;

public class TextureFactory extends BaseRegistry {

   @Override
   public Class getType(byte unused) {
      try {
         return LocationKey.class;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aft.y(" + ')');
      }
   }

   TextureFactory(Map map) {
      super(map);
   }

   @Override
   public EventListener createEntry(int id, CacheOwner owner) {
      return new LocationKey(id, this);
   }

   @Override
   public EventListener createEntryFlagged(int id, CacheOwner owner, byte unused) {
      try {
         return new LocationKey(id, this);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aft.o(" + ')');
      }
   }

   @Override
   public EventListener createEntryAlt(int id, CacheOwner owner) {
      return new LocationKey(id, this);
   }

   @Override
   public EventListener createEntryOther(int id, CacheOwner owner) {
      return new LocationKey(id, this);
   }

   @Override
   public EventListener createEntryB(int id, CacheOwner owner) {
      return new LocationKey(id, this);
   }

   @Override
   public Class getTypeClass() {
      return LocationKey.class;
   }

   @Override
   public Class getTypeClassAlt() {
      return LocationKey.class;
   }

   // Writes a day-count cookie into the hosting page unless the configuration disables it.
   public static void setDateCookie(int unused) {
      try {
         // Returns before touching the page when the shared setting equals DISABLED.
         if(ModelBounds.getSharedConfig(903672375) == Constants4.DISABLED) {
            return;
         }

         try {
            String domain = SimpleSetting.gameApplet.getParameter(Registry.code36.label);
            // Whole days since the epoch, less 11745; a time of 1,100,000,000,000 ms gives 12731 -
            // 11745 = 986.
            int dayNumber = (int)(client.currentTime(1369695656) / 86400000L) - 11745;
            String cookie = "usrdob=" + dayNumber + "; version=1; path=/; domain=" + domain;
            // The cookie text is placed inside double quotes in a document.cookie assignment.
            ScriptRunner2.runScript(SimpleSetting.gameApplet, "document.cookie=\"" + cookie + "\"", (byte)0);
         } catch (Throwable e) {
            // failures to set the cookie are ignored
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aft.mb(" + ')');
      }
   }

   public static void sortPairs(String[] keys, int[] values, int unused) {
      try {
         // Passes the full inclusive range 0 to keys.length - 1; an empty keys array gives 0 to
         // -1.
         ScriptHelpers.sortByKey(keys, values, 0, keys.length - 1, (byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "aft.t(" + ')');
      }
   }
}
