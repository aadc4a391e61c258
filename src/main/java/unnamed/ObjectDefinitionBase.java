/*
 * Holds a fixed set of values in final fields set once by the constructor, with limit and
 * brightness clamped on the way in. Two static helpers sit beside them: one joins a QueueEntry's
 * label, description and title with language-specific separators, and one is a script operation
 * that replaces a table index on the int stack with that table's entry count.
 */
package unnamed;

public abstract class ObjectDefinitionBase {
   protected final int id;
   protected final int index;
   protected final int limit;
   protected final boolean wrap;
   protected final int opacity;
   protected final int scale;
   protected final int flags;
   protected final int offset;
   protected final boolean mirror;

   /**
    * Limit is capped at 65535 and brightness at 255 before storing, so a limit of 70000 is stored
    * as if it were 65535. The opacity argument goes into offset, and brightness goes into the
    * opacity field.
    */
   ObjectDefinitionBase(int id, int index, int limit, int opacity, int brightness, int scale, boolean wrap, boolean mirror, int flags) {
      try {
         this.id = 57079643 * id;
         this.index = -399510539 * index;
         this.limit = (limit > 65535 ? 65535 : limit) * -1465664609;
         this.offset = opacity * -472090161;
         this.opacity = -729256331 * (brightness > 255 ? 255 : brightness);
         this.scale = -1623673557 * scale;
         this.wrap = wrap;
         this.mirror = mirror;
         this.flags = flags * 265584815;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aal.<init>(" + ')');
      }
   }

   /**
    * Title and description count only when non-null and non-empty. Both give label, separator,
    * description, separator, title; title alone gives label, separator, title; description alone
    * gives label, separator, description; neither gives the label by itself. Separators come from
    * FontHolder.fonts for client.language.
    */
   static String buildDisplayName(QueueEntry queueEntry, byte ignored) {
      try {
         if (queueEntry.title != null && queueEntry.title.length() != 0) {
            return queueEntry.description != null && queueEntry.description.length() > 0 ? queueEntry.label + FontHolder.fonts.getText(client.language, -1108718706) + queueEntry.description + FontHolder.fonts.getText(client.language, -1576988922) + queueEntry.title : queueEntry.label + FontHolder.fonts.getText(client.language, 1735963719) + queueEntry.title;
         } else {
            return queueEntry.description != null && queueEntry.description.length() > 0 ? queueEntry.label + FontHolder.fonts.getText(client.language, 161573313) + queueEntry.description : queueEntry.label;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aal.bt(" + ')');
      }
   }

   /**
    * Pops a table index, looks up its TextTable and pushes the length of its entries array, or 0
    * when entries is null. The stack depth is therefore the same after the call.
    */
   static final void pushArrayLength(ScriptFrame frame, int ignored) {
      try {
         int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         TextTable table = SlotKind.lookupTable.find(index, -432602170);
         if (null == table.entries) {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.entries.length;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aal.afk(" + ')');
      }
   }
}
