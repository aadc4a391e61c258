package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LocationCache {

   /**
    * entries maps an id to its Mode channel; objCache indexes each entry by lastUpdate and
    * nodeList keeps them in insertion order.
    */
   static final LinkedNodeList nodeList = new LinkedNodeList();
   static final Map entries = new HashMap();
   static int counter = 0;
   static final NodeTable objCache = new NodeTable(1024);
   static String lastName;
   public static PacketWorker sharedWorker;

   public static AppEntry getAppById(int key) {
      return (AppEntry)LocationCache.objCache.lookup((long)key);
   }

   static int nextIdA() {
      return (counter -= 829105557) * 1367474755 - 1;
   }

   public static void queueLoc(int id, int group, String title, String subtitle, String label, String detail, OpcodeType type) {
      MessageLog.register(id, group, title, subtitle, label, detail, null, -1, type, 5432159);
   }

   static int nextIdB() {
      return (counter -= 829105557) * 1367474755 - 1;
   }

   public static void queueMessage(int id, String text) {
      ChatManager.sendMessage(id, 0, "", "", "", text, null, -1496967613);
   }

   public static void queueLocAt(int id, int group, String title, String subtitle, String label, String detail, OpcodeType type) {
      MessageLog.register(id, group, title, subtitle, label, detail, null, -1, type, -1068388382);
   }

   public static void queueLocAlt(int id, int group, String title, String subtitle, String label, String detail, OpcodeType type) {
      MessageLog.register(id, group, title, subtitle, label, detail, null, -1, type, -1353043913);
   }

   public static int getLocCount(int id) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      return channel == null?0:channel.sizeOf(1794493);
   }

   public static void addLoc(int id, int group, String title, String subtitle, String label, String detail, String extra, int flags, OpcodeType type) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      // Channels are created on first use, so an id has no channel until something is added under
      // it.
      if(null == channel) {
         channel = new Mode();
         LocationCache.entries.put(Integer.valueOf(id), channel);
      }

      AppEntry entry = channel.pushAppTier(id, group, title, subtitle, label, detail, extra, flags, type, -882844262);
      // The entry is also registered under its lastUpdate key so it can be found without its
      // channel id.
      LocationCache.objCache.putNode(entry, (long)(1990167535 * entry.lastUpdate));
      LocationCache.nodeList.pushBack(entry, 718291471);
      Client.requestTick = -1467600167 * Client.queuedRequests;
   }

   public static int getParentIdA(int key) {
      AppEntry entry = (AppEntry)LocationCache.objCache.lookup((long)key);
      if(null == entry) {
         return -1;
      } else {
         // -1 when the key is unknown or the entry's parent is the list sentinel.
         return entry.parent == LocationCache.nodeList.sentinel?-1:1990167535 * ((AppEntry)entry.parent).lastUpdate;
      }
   }

   public static AppEntry getLocAt(int id, int index) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      return channel.findApp(index, (byte)0);
   }

   public static AppEntry getLocAtAlt(int id, int index) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      return channel.findApp(index, (byte)0);
   }

   LocationCache() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.<init>(" + ')');
      }
   }

   public static AppEntry getAppByKey(int key) {
      return (AppEntry)LocationCache.objCache.lookup((long)key);
   }

   static int nextIdC() {
      return (counter -= 829105557) * 1367474755 - 1;
   }

   public static int getLocCountAlt(int id) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      return channel == null?0:channel.sizeOf(1794493);
   }

   public static void clearAllA() {
      // All four are reset together so objCache and nodeList keep no entry whose channel was
      // dropped.
      LocationCache.entries.clear();
      LocationCache.objCache.clearWithHandler((byte) -56);
      LocationCache.nodeList.clear(1974557158);
      LocationCache.counter = 0;
   }

   public static void clearAllB() {
      LocationCache.entries.clear();
      LocationCache.objCache.clearWithHandler((byte) -8);
      LocationCache.nodeList.clear(2127923348);
      LocationCache.counter = 0;
   }

   public static void clearAllC() {
      LocationCache.entries.clear();
      LocationCache.objCache.clearWithHandler((byte) 6);
      LocationCache.nodeList.clear(704879857);
      LocationCache.counter = 0;
   }

   public static int getParentIdB(int key) {
      AppEntry entry = (AppEntry)LocationCache.objCache.lookup((long)key);
      if(null == entry) {
         return -1;
      } else {
         return entry.parent == LocationCache.nodeList.sentinel?-1:1990167535 * ((AppEntry)entry.parent).lastUpdate;
      }
   }

   public static int getParentIdC(int key) {
      AppEntry entry = (AppEntry)LocationCache.objCache.lookup((long)key);
      if(null == entry) {
         return -1;
      } else {
         return entry.parent == LocationCache.nodeList.sentinel?-1:1990167535 * ((AppEntry)entry.parent).lastUpdate;
      }
   }

   public static void addLocLegacy(int id, int group, String title, String subtitle, String label, String detail, String extra, int flags, OpcodeType type) {
      Mode channel = (Mode)LocationCache.entries.get(Integer.valueOf(id));
      if(null == channel) {
         channel = new Mode();
         LocationCache.entries.put(Integer.valueOf(id), channel);
      }

      AppEntry entry = channel.pushAppTier(id, group, title, subtitle, label, detail, extra, flags, type, -1605020123);
      LocationCache.objCache.putNode(entry, (long)(1990167535 * entry.lastUpdate));
      LocationCache.nodeList.pushBack(entry, 718291471);
      Client.requestTick = -1467600167 * Client.queuedRequests;
   }

   public static int getParentIdD(int key) {
      AppEntry entry = (AppEntry)LocationCache.objCache.lookup((long)key);
      if(null == entry) {
         return -1;
      } else {
         // Same as the other lookups but follows link instead of parent.
         return entry.link == LocationCache.nodeList.sentinel?-1:1990167535 * ((AppEntry)entry.link).lastUpdate;
      }
   }

   public static void flushCaches(byte unused) {
      try {
         BackingStoreHolder.cache.reset(-285837850);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.z(" + ')');
      }
   }

   static final void pushLastName(ScriptFrame frame, int unused) {
      try {
         frame.intStack[(frame.sp += 1542421643) * -524809437 - 1] = frame.stringSource.readString(1969011958);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.avx(" + ')');
      }
   }

   // Checks whether the text is an integer in the given radix that fits in an int.
   static boolean isValidInt(CharSequence text, int radix, boolean allowPlus, short unused) {
      try {
         // A radix outside 2..36 throws instead of returning false.
         if(radix >= 2 && radix <= 36) {
            boolean hasDigits = false;
            boolean negative = false;
            int value = 0;
            int length = text.length();

            for(int idx = 0; idx < length; ++idx) {
               int digit = text.charAt(idx);
               // A sign is accepted only as the first character, and '+' only when allowPlus is
               // set.
               if(idx == 0) {
                  if(45 == digit) {
                     negative = true;
                     continue;
                  }

                  if(43 == digit && allowPlus) {
                     continue;
                  }
               }

               // Accepts '0'-'9', then 'A'-'Z' and 'a'-'z' as 10..35, either case.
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

               // Negative input is accumulated downwards, so "-2147483648" fits even though
               // "2147483648" does not.
               if(negative) {
                  digit = -digit;
               }

               int next = value * radix + digit;
               // A product that wrapped no longer divides back to the previous value, so
               // out-of-range input returns false.
               if(next / radix != value) {
                  return false;
               }

               value = next;
               hasDigits = true;
            }

            // False for empty text or a lone sign, since no digit was seen.
            return hasDigits;
         } else {
            throw new IllegalArgumentException("" + radix);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.j(" + ')');
      }
   }

   static LayerType[] getLayerTypes(int unused) {
      try {
         // Builds a new array on every call, TYPE_0 through TYPE_35 in order, so a caller may
         // change it without affecting others.
         return new LayerType[]{LayerType.TYPE_0, LayerType.TYPE_1, LayerType.TYPE_2, LayerType.TYPE_3, LayerType.TYPE_4, LayerType.TYPE_5, LayerType.TYPE_6, LayerType.TYPE_7, LayerType.TYPE_8, LayerType.TYPE_9, LayerType.TYPE_10, LayerType.TYPE_11, LayerType.TYPE_12, LayerType.TYPE_13, LayerType.TYPE_14, LayerType.TYPE_15, LayerType.TYPE_16, LayerType.TYPE_17, LayerType.TYPE_18, LayerType.TYPE_19, LayerType.TYPE_20, LayerType.TYPE_21, LayerType.TYPE_22, LayerType.TYPE_23, LayerType.TYPE_24, LayerType.TYPE_25, LayerType.TYPE_26, LayerType.TYPE_27, LayerType.TYPE_28, LayerType.TYPE_29, LayerType.TYPE_30, LayerType.TYPE_31, LayerType.TYPE_32, LayerType.TYPE_33, LayerType.TYPE_34, LayerType.TYPE_35};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ht.z(" + ')');
      }
   }
}
