/*
 * Five fixed ModeSelector2 instances each hold a scaled code and a byte value; the OrdinalProvider
 * methods report the value, and the next-methods report the value plus one. Static helpers return
 * fresh arrays of the five modes. Three script handlers route a frame's block or stack values to
 * other classes, and two more helpers format an int array as text and write a priority byte plus
 * payload to a buffer.
 */
package unnamed;

public class ModeSelector2 implements OrdinalProvider {
   /**
    * Codes run 0 to 4 and values -1 to 3 in declaration order, so each value is one less than its
    * code argument.
    */
   public static final ModeSelector2 MODE_A = new ModeSelector2(0, (byte)-1);
   public static final ModeSelector2 MODE_B = new ModeSelector2(1, (byte)0);
   public static final ModeSelector2 MODE_C = new ModeSelector2(2, (byte)1);
   public static final ModeSelector2 MODE_D = new ModeSelector2(3, (byte)2);
   public static final ModeSelector2 MODE_E = new ModeSelector2(4, (byte)3);
   /**
    * Equals MODE_E's code argument and the result of MODE_E.nextValue().
    */
   public static final int MAX_INDEX = 4;

   public final int code;
   /**
    * Public and not final, so the reported size, count and next values follow any later assignment
    * to it.
    */
   public byte value;
   static int pendingX;


   @Override
   public int getSize() {
      return this.value;
   }

   ModeSelector2(int code, byte value) {
      try {
         this.code = code * 1385947205;
         this.value = value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xj.<init>(" + ')');
      }
   }

   @Override
   public int getValueAt(byte ignored) {
      try {
         return this.value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xj.i(" + ')');
      }
   }

   static final void dispatchPacket(ScriptFrame frame, int ignored) {
      try {
         ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
         ResourceSource.setPlayerBit(block.currentFile, block.currentGroup, frame, -254045364);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xj.ey(" + ')');
      }
   }

   @Override
   public int getCount() {
      return this.value;
   }

   /**
    * MODE_A (value -1) gives 0 and MODE_E (value 3) gives 4; nextFor, nextOrdinal and nextIndex
    * compute the same result.
    */
   public int nextValue() {
      return this.value + 1;
   }

   /**
    * Builds a new array on each call, in declaration order MODE_A to MODE_E.
    */
   public static ModeSelector2[] allModes() {
      return new ModeSelector2[]{MODE_A, MODE_B, MODE_C, MODE_D, MODE_E};
   }

   public static ModeSelector2[] allModesCopy() {
      return new ModeSelector2[]{MODE_A, MODE_B, MODE_C, MODE_D, MODE_E};
   }

   public int nextFor(int ignored) {
      try {
         return this.value + 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xj.t(" + ')');
      }
   }

   public int nextOrdinal() {
      return this.value + 1;
   }

   public static ModeSelector2[] allModesFresh(int ignored) {
      try {
         return new ModeSelector2[]{MODE_A, MODE_B, MODE_C, MODE_D, MODE_E};
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xj.z(" + ')');
      }
   }

   public int nextIndex() {
      return this.value + 1;
   }

   public static String formatIntArray(QueueEntry entry, byte ignored) {
      try {
         // Returns an empty string, never null, in three cases: labels are hidden, the entry is
         // null, or the entry has no int array.
         if (!TypeHolder.hideLabels && entry != null) {
            int[] ints = ScriptUtil.getIntArray(entry, (byte)31);
            if (ints == null) {
               return "";
            } else {
               String text = TextTags.joinInts(ints, -604104859);
               return text;
            }
         } else {
            return "";
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xj.ab(" + ')');
      }
   }

   static void encodeNameOrLong(ByteReader buffer, long key) {
      try {
         PriorityLevel level;
         // An input code of exactly six characters takes precedence over the key, and the
         // broadcast flag then picks HIGH or NONE. Otherwise NORMAL is used when the current
         // context can encode the key as a long, and LOW when it cannot.
         if (StreamLoader.inputCode != null && StreamLoader.inputCode.length() == 6) {
            if (StreamLoader.broadcast) {
               level = PriorityLevel.HIGH;
            } else {
               level = PriorityLevel.NONE;
            }
         } else if (ModelBuffer.currentContext.canEncodeAsLong(key)) {
            level = PriorityLevel.NORMAL;
         } else {
            level = PriorityLevel.LOW;
         }

         // The level's id byte is always written first; the switch then adds a payload or moves
         // the position, depending on the level's scaled code.
         buffer.putByte(level.getIdFromByte((byte)-30), -1289998399);
         switch(level.code * 1458020169) {
         case 0:
         case 3:
            // Integer.parseInt throws NumberFormatException for a non-numeric code, which the
            // outer catch wraps; after the write, the position is stepped back by a scaled amount.
            buffer.putMedium4(Integer.parseInt(StreamLoader.inputCode), (byte)-2);
            buffer.position -= 1691894315;
            break;
         case 1:
            buffer.position += 1822357332;
            break;
         case 2:
            buffer.putIntBE2(ModelBuffer.currentContext.encodeLong(key), (byte)121);
            break;
         // Codes outside 0 to 3 write only the id byte.
         default:
            break;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xj.a(" + ')');
      }
   }

   static final void pushNewStruct(ScriptFrame frame, byte ignored) {
      try {
         LocationInfo location = new LocationInfo();
         // The stack entry is cast to Location, so a non-Location entry throws ClassCastException,
         // which gets wrapped. The copy goes into a fresh LocationInfo, whose packed int is stored
         // on the int stack.
         location.copyFrom((Location)frame.stringStack[(frame.objSp -= -1703722911) * 201286561], (byte)3);
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = location.toPacked(1822059095);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xj.vr(" + ')');
      }
   }

   static final void processCc(ScriptFrame frame, byte ignored) {
      try {
         // Uses the same block choice as the other frame handlers; only the target,
         // ToggleOpcode.setBooleanFromStack, differs.
         ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
         ToggleOpcode.setBooleanFromStack(block.currentFile, block.currentGroup, frame, -184957952);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xj.ce(" + ')');
      }
   }
}
