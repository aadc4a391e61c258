/*
 * Keeps a registry of entries grouped by integer id. Each id maps to a Mode that holds its entries
 * newest first. Every added entry is also indexed in objCache by its own key and appended to
 * nodeList, so an entry can be found by key and its neighbours in insertion order can be read. The
 * add methods write all three structures, and the clear methods reset all three together with
 * counter, so they stay in step. The class also carries static helpers that forward to SceneLoc
 * and WeakIdentityMap, reset a store cache, run a script op, check a radix integer and build a
 * ScriptRunner array.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LocationCache {

   /**
    * Linked list with a sentinel that holds every added entry, across all ids, in the order added;
    * the getParentId methods read an entry's prev or next link here.
    */
   static final ModeHandlerA nodeList = new ModeHandlerA();
   /**
    * Maps an Integer id to its Mode; a Mode is created on the first add for that id.
    */
   static final Map entries = new HashMap();
   static int counter = 0;
   /**
    * Index from an entry's key to the entry, filled by the add methods and read by the lookup
    * methods.
    */
   static final ModelFactory2 objCache = new ModelFactory2(1024);
   static String lastName;
   public static PacketWorker sharedWorker;

   /**
    * Returns the entry stored under key in objCache; getParentIdA treats a null result from the
    * same lookup as an unknown key.
    */
   public static RecordNode getAppById(int key) {
      return (RecordNode)LocationCache.objCache.lookup((long)key);
   }

   /**
    * Changes the shared counter and returns a value computed from its new state; nextIdB and
    * nextIdC share the same counter and formula, and the clear methods set it back to 0.
    */
   static int nextIdA() {
      return (counter -= 829105557) * 1367474755 - 1;
   }

   public static void queueLoc(int id, int group, String title, String subtitle, String label, String detail, OpcodeType type) {
      // Forwards to SceneLoc.register with no extra text and flags of -1; queueLocAt and
      // queueLocAlt differ only in the last argument.
      SceneLoc.register(id, group, title, subtitle, label, detail, null, -1, type, 5432159);
   }

   static int nextIdB() {
      return (counter -= 829105557) * 1367474755 - 1;
   }

   public static void queueMessage(int id, String text) {
      // Forwards the text for id with 0 as the second argument and empty strings for the three
      // text fields before it.
      WeakIdentityMap.sendMessage(id, 0, "", "", "", text, null, -1496967613);
   }

   public static void queueLocAt(int id, int group, String title, String subtitle, String label, String detail, OpcodeType type) {
      SceneLoc.register(id, group, title, subtitle, label, detail, null, -1, type, -1068388382);
   }

   public static void queueLocAlt(int id, int group, String title, String subtitle, String label, String detail, OpcodeType type) {
      SceneLoc.register(id, group, title, subtitle, label, detail, null, -1, type, -1353043913);
   }

   public static int getLocCount(int id) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      // A missing Mode means nothing was added for id since the last clear, so the count is 0 and
      // nothing is dereferenced.
      return channel == null?0:channel.sizeOf(1794493);
   }

   /**
    * Creates the id's Mode on first use and pushes the new entry at its front; when the Mode is
    * full it recycles its oldest entry. The same entry object is then indexed in objCache under
    * its key and appended to nodeList.
    */
   public static void addLoc(int id, int group, String title, String subtitle, String label, String detail, String extra, int flags, OpcodeType type) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      if(null == channel) {
         channel = new Mode();
         LocationCache.entries.put(Integer.valueOf(id), channel);
      }

      RecordNode entry = channel.pushAppTier(id, group, title, subtitle, label, detail, extra, flags, type, -882844262);
      LocationCache.objCache.putNode(entry, (long)(1990167535 * entry.lastUpdate));
      LocationCache.nodeList.pushBack(entry, 718291471);
      // After each add, client.requestTick is set from client.queuedRequests.
      client.requestTick = -1467600167 * client.queuedRequests;
   }

   public static int getParentIdA(int key) {
      RecordNode entry = (RecordNode)LocationCache.objCache.lookup((long)key);
      if(null == entry) {
         return -1;
      } else {
         // Gives the key of the entry added just before this one in nodeList. It gives -1 when
         // this entry is the first, because its prev is the sentinel, and -1 for an unknown key.
         return entry.prev == LocationCache.nodeList.sentinel?-1:1990167535 * ((RecordNode)entry.prev).lastUpdate;
      }
   }

   public static RecordNode getLocAt(int id, int index) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      // Expects a Mode to exist for id, because the map result is used without a check; an index
      // outside 0 to size()-1 gives null from findApp.
      return channel.findApp(index, (byte)0);
   }

   public static RecordNode getLocAtAlt(int id, int index) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      return channel.findApp(index, (byte)0);
   }

   LocationCache() throws Throwable {
      try {
         // Construction always ends in an Error, which the RuntimeException handler does not
         // catch, so the class is used only through its static members.
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.<init>(" + ')');
      }
   }

   public static RecordNode getAppByKey(int key) {
      return (RecordNode)LocationCache.objCache.lookup((long)key);
   }

   static int nextIdC() {
      return (counter -= 829105557) * 1367474755 - 1;
   }

   public static int getLocCountAlt(int id) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      return channel == null?0:channel.sizeOf(1794493);
   }

   public static void clearAllA() {
      // Clears the id map, the key index and the ordered list together and zeroes counter, so no
      // structure keeps entries the others have dropped; clearAllB and clearAllC differ only in
      // their constant arguments.
      LocationCache.entries.clear();
      LocationCache.objCache.clearWithHandler((byte) -56);
      LocationCache.nodeList.clearAll(1974557158);
      LocationCache.counter = 0;
   }

   public static void clearAllB() {
      LocationCache.entries.clear();
      LocationCache.objCache.clearWithHandler((byte) -8);
      LocationCache.nodeList.clearAll(2127923348);
      LocationCache.counter = 0;
   }

   public static void clearAllC() {
      LocationCache.entries.clear();
      LocationCache.objCache.clearWithHandler((byte) 6);
      LocationCache.nodeList.clearAll(704879857);
      LocationCache.counter = 0;
   }

   public static int getParentIdB(int key) {
      RecordNode entry = (RecordNode)LocationCache.objCache.lookup((long)key);
      if(null == entry) {
         return -1;
      } else {
         return entry.prev == LocationCache.nodeList.sentinel?-1:1990167535 * ((RecordNode)entry.prev).lastUpdate;
      }
   }

   public static int getParentIdC(int key) {
      RecordNode entry = (RecordNode)LocationCache.objCache.lookup((long)key);
      if(null == entry) {
         return -1;
      } else {
         return entry.prev == LocationCache.nodeList.sentinel?-1:1990167535 * ((RecordNode)entry.prev).lastUpdate;
      }
   }

   /**
    * Does the same steps as addLoc, passing a different last argument to pushAppTier.
    */
   public static void addLocLegacy(int id, int group, String title, String subtitle, String label, String detail, String extra, int flags, OpcodeType type) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      if(null == channel) {
         channel = new Mode();
         LocationCache.entries.put(Integer.valueOf(id), channel);
      }

      RecordNode entry = channel.pushAppTier(id, group, title, subtitle, label, detail, extra, flags, type, -1605020123);
      LocationCache.objCache.putNode(entry, (long)(1990167535 * entry.lastUpdate));
      LocationCache.nodeList.pushBack(entry, 718291471);
      client.requestTick = -1467600167 * client.queuedRequests;
   }

   public static int getParentIdD(int key) {
      RecordNode entry = (RecordNode)LocationCache.objCache.lookup((long)key);
      if(null == entry) {
         return -1;
      } else {
         // Follows the next link, where getParentIdA to C follow prev. Gives the key of the entry
         // added right after this one, or -1 when it is last in nodeList or the key is unknown.
         return entry.next == LocationCache.nodeList.sentinel?-1:1990167535 * ((RecordNode)entry.next).lastUpdate;
      }
   }

   public static void flushCaches(byte unused) {
      try {
         // Any RuntimeException from the reset is rethrown wrapped, with a tag naming this method.
         BackingStoreHolder.cache.reset(-285837850);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.z(" + ')');
      }
   }

   static final void pushLastName(ScriptFrame frame, int unused) {
      try {
         // Advances the int stack size and stores the active object's height offset in the slot
         // just claimed.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.activeObject.getHeightOffset(1969011958);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.avx(" + ')');
      }
   }

   // Checks whether the text is an integer in the given radix that fits in an int.
   static boolean isValidInt(CharSequence text, int radix, boolean allowPlus, short unused) {
      try {
         // A radix outside 2 to 36 throws IllegalArgumentException, which the catch below rethrows
         // wrapped.
         if(radix >= 2 && radix <= 36) {
            boolean hasDigits = false;
            boolean negative = false;
            int value = 0;
            int length = text.length();

            for(int idx = 0; idx < length; ++idx) {
               int digit = text.charAt(idx);
               // Only the first character may be a sign. A '-' sets negative. A '+' is skipped
               // only when allowPlus is set; otherwise it fails as a non-digit.
               if(idx == 0) {
                  if(45 == digit) {
                     negative = true;
                     continue;
                  }

                  if(43 == digit && allowPlus) {
                     continue;
                  }
               }

               // Maps '0'-'9' to 0-9 and both 'A'-'Z' and 'a'-'z' to 10-35, so 'b' is 98-87 = 11;
               // any other character returns false.
               if(digit >= 48 && digit <= 57) {
                  digit -= 48;
               } else if(digit >= 65 && digit <= 90) {
                  digit -= 55;
               } else {
                  if(digit < 97 || digit > 122) {
                     return false;
                  }

                  digit -= 87;
               }

               if(digit >= radix) {
                  return false;
               }

               // Negative numbers are built as negative sums, which lets the minimum int fit:
               // "-2147483648" ends with -214748364*10-8 = -2147483648.
               if(negative) {
                  digit = -digit;
               }

               int next = value * radix + digit;
               // Detects overflow by undoing the step. For "2147483648" in radix 10,
               // 214748364*10+8 wraps to -2147483648, and -2147483648/10 = -214748364 differs from
               // 214748364, so the text is rejected.
               if(next / radix != value) {
                  return false;
               }

               value = next;
               hasDigits = true;
            }

            // Returns false for empty text or a lone sign, since no digit was read.
            return hasDigits;
         } else {
            throw new IllegalArgumentException("" + radix);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.j(" + ')');
      }
   }

   static ScriptRunner[] getLayerTypes(int unused) {
      try {
         // Builds a new array on each call, in the listed order, so a caller's changes to it do
         // not reach later calls.
         return new ScriptRunner[]{ScriptRunner.variant0, ScriptRunner.variant1, ScriptRunner.variant2, ScriptRunner.variant3, ScriptRunner.variant5, ScriptRunner.variant7, ScriptRunner.variant8, ScriptRunner.variant9, ScriptRunner.variant10, ScriptRunner.variant12, ScriptRunner.variant13, ScriptRunner.variant14, ScriptRunner.variant16, ScriptRunner.variant17, ScriptRunner.variant18, ScriptRunner.variant19, ScriptRunner.variant20, ScriptRunner.variant21, ScriptRunner.variant22, ScriptRunner.variant23, ScriptRunner.variant24, ScriptRunner.variant25, ScriptRunner.variant26, ScriptRunner.variant27, ScriptRunner.variant28, ScriptRunner.variant29, ScriptRunner.variant30, ScriptRunner.variant31, ScriptRunner.variant32, ScriptRunner.variant33, ScriptRunner.variant34, ScriptRunner.variant35, ScriptRunner.variant37, ScriptRunner.variant40, ScriptRunner.variant41, ScriptRunner.variant42};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.z(" + ')');
      }
   }
}
