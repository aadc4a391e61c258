/*
 * Eight fixed Alignment instances each hold an index and an ordinal, both scaled by constants on
 * storage. The OrdinalProvider methods all report the ordinal, and the canonical methods map an
 * instance to another constant by its index. Several static methods return fresh arrays of the
 * eight constants in one fixed order. The file also holds unrelated static helpers: one picks the
 * menu font and row height, one stops the render thread and joins the client thread, and two are
 * script handlers that read from a ScriptFrame.
 */
package unnamed;

public class Alignment implements OrdinalProvider {
   /**
    * Built from (index, ordinal) pairs: ordinals run 0 to 7 in declaration order, while the
    * indexes are a permutation of 0 to 7.
    */
   public static final Alignment ZERO = new Alignment(3, 0);
   public static final Alignment LEFT = new Alignment(4, 1);
   public static final Alignment TWO = new Alignment(7, 2);
   public static final Alignment THREE = new Alignment(5, 3);
   public static final Alignment FOUR = new Alignment(1, 4);
   public static final Alignment FIVE = new Alignment(0, 5);
   public static final Alignment SIX = new Alignment(2, 6);
   public static final Alignment SEVEN = new Alignment(6, 7);

   /**
    * The spawn direction of a definition that does not give one (LocDefinition's defaults): the
    * constant key 0 selects, as if opcode 125 had read a 0.
    */
   public static final Alignment DEFAULT = ZERO;

   /**
    * Stored scaled by the constructor; getValueAt, getCount and getSize each multiply it by the
    * same second constant, so all three return one value.
    */
   final int ordinal;
   /**
    * Also stored scaled; the canonical methods multiply it by a second constant and switch on the
    * product, which must land in 0 to 7.
    */
   public final int index;


   /**
    * Returns the same result as getCount and getSize; the byte argument plays no part.
    */
   @Override
   public int getValueAt(byte ignored) {
      try {
         return this.ordinal * -334480167;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xh.i(" + ')');
      }
   }

   @Override
   public int getCount() {
      return this.ordinal * -334480167;
   }

   /**
    * Each argument is scaled before it is stored, so reading a field directly gives the scaled
    * value, not the argument; go through the accessors or repeat the read-side multiplication.
    */
   Alignment(int index, int ordinal) {
      try {
         this.index = index * 35396601;
         this.ordinal = ordinal * -1084980375;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xh.<init>(" + ')');
      }
   }

   @Override
   public int getSize() {
      return this.ordinal * -334480167;
   }

   /**
    * Each call builds a new array, so a caller may reorder or overwrite it without touching the
    * constants. The order TWO, FIVE, LEFT, THREE, SIX, SEVEN, ZERO, FOUR is not declaration order,
    * and the other four array methods use the same order.
    */
   public static Alignment[] values() {
      return new Alignment[]{TWO, FIVE, LEFT, THREE, SIX, SEVEN, ZERO, FOUR};
   }

   public static Alignment[] cloneValues() {
      return new Alignment[]{TWO, FIVE, LEFT, THREE, SIX, SEVEN, ZERO, FOUR};
   }

   /**
    * Uses the same mapping as canonical and canonicalCopy, and the int argument is ignored. A
    * product outside 0 to 7 throws IllegalStateException, which the catch rewraps with the "xh.t("
    * tag.
    */
   public Alignment canonicalize(int ignored) {
      try {
         switch(this.index * 119649865) {
         case 0:
            return LEFT;
         case 1:
            return ZERO;
         case 2:
            return TWO;
         case 3:
            return FOUR;
         case 4:
            return FIVE;
         case 5:
            return SEVEN;
         case 6:
            return THREE;
         case 7:
            return SIX;
         default:
            throw new IllegalStateException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xh.t(" + ')');
      }
   }

   // Maps each constant to its paired constant by encoded index.
   public Alignment canonical() {
      // Unlike canonicalize, a product outside 0 to 7 here throws IllegalStateException without
      // wrapping.
      switch(this.index * 119649865) {
      case 0:
         return LEFT;
      case 1:
         return ZERO;
      case 2:
         return TWO;
      case 3:
         return FOUR;
      case 4:
         return FIVE;
      case 5:
         return SEVEN;
      case 6:
         return THREE;
      case 7:
         return SIX;
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * Holds the same table as canonical; a change to the mapping has to be made in all three switch
    * methods to keep them agreeing.
    */
   public Alignment canonicalCopy() {
      switch(this.index * 119649865) {
      case 0:
         return LEFT;
      case 1:
         return ZERO;
      case 2:
         return TWO;
      case 3:
         return FOUR;
      case 4:
         return FIVE;
      case 5:
         return SEVEN;
      case 6:
         return THREE;
      case 7:
         return SIX;
      default:
         throw new IllegalStateException();
      }
   }

   public static Alignment[] allValues() {
      return new Alignment[]{TWO, FIVE, LEFT, THREE, SIX, SEVEN, ZERO, FOUR};
   }

   public static Alignment[] valuesCopy() {
      return new Alignment[]{TWO, FIVE, LEFT, THREE, SIX, SEVEN, ZERO, FOUR};
   }

   public static Alignment[] listValues() {
      return new Alignment[]{TWO, FIVE, LEFT, THREE, SIX, SEVEN, ZERO, FOUR};
   }

   /**
    * Returns a font, not camera state. The menu cache font is used only when menuBaselineRows is
    * set and both EnumCode.pendingDo and PlayerActionMenu.cache are non-null; otherwise the
    * default handler's font is used.
    */
   static BitmapFont prepareCamera(int ignored) {
      try {
         BitmapFont font;
         if (client.menuBaselineRows) {
            if (null != EnumCode.pendingDo && null != PlayerActionMenu.cache) {
               font = PlayerActionMenu.cache;
            } else {
               font = CacheValueAccessor.defaultHandler;
            }
         } else {
            font = CacheValueAccessor.defaultHandler;
         }

         // Row height is derived from the chosen font's scaled baseX and baseY and written before
         // the font is returned, so the stored height always matches the returned font.
         client.menuRowHeight = -881519521 * font.baseX + font.baseY * -227433125;
         return font;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xh.c(" + ')');
      }
   }

   public static void waitForWorker(int ignored) {
      try {
         // The render thread is stopped before the client thread is waited on.
         if (null != GameLoader.renderThread) {
            GameLoader.renderThread.stopQuietly((byte)24);
         }

         if (null != CameraX.clientThread) {
            while (true) {
               try {
                  // join has no timeout, so this can block indefinitely; an interrupt only
                  // restarts the wait, and catching the exception clears the caller's interrupt
                  // status.
                  CameraX.clientThread.join();
                  break;
               } catch (InterruptedException interrupted) {
                  // keep waiting until the thread has finished
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xh.r(" + ')');
      }
   }

   static final void runScriptFrame(ScriptFrame frame, byte ignored) {
      try {
         // useSecondary decides which block supplies the file and group.
         ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
         // The chosen block's currentFile and currentGroup go with the frame to Cache.storeSize;
         // dispatchPacket and processCc in ModeSelector2 use the same block selection.
         Cache.storeSize(block.currentFile, block.currentGroup, frame, 896064756);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xh.id(" + ')');
      }
   }

   static final void drawSprite(ScriptFrame frame, int ignored) {
      try {
         // intStackSize is moved once by a scaled step, then four consecutive slots are read from
         // the new position, so the four values are consumed as a group.
         frame.intStackSize -= 1874719276;
         int firstArg = frame.intStack[-524809437 * frame.intStackSize];
         int secondArg = frame.intStack[1 + frame.intStackSize * -524809437];
         int thirdArg = frame.intStack[2 + frame.intStackSize * -524809437];
         int fourthArg = frame.intStack[-524809437 * frame.intStackSize + 3];
         // Argument order differs from stack order: the fourth value is passed third, and the
         // third value goes next to last, beside the fixed 256. The remaining arguments are fixed:
         // two zero floats, a null string, 0 and 256.
         StackOpcodes.fallbackProvider.render(CommandType.stateLink, firstArg, secondArg, fourthArg, Opcode.NONE_TYPE.getKeyFor(-2027733702), GameStateReset.STATE_QUINARY, 0.0F, 0.0F, (String)null, 0, 256, thirdArg, (byte)1);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xh.ue(" + ')');
      }
   }
}
