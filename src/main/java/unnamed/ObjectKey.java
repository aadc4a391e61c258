/*
 * Decodes a stream of attribute codes into a key's binding. Each nonzero unsigned byte is looked
 * up among the mode types, and the type's slot decides whether the next byte picks the state or
 * the target field, whether active is cleared, or whether the data is only read past. Codes with
 * no mode type go to the subclass's handleUnknown, and a zero byte ends the stream. A key is bound
 * once source, fixed at construction, and target, set only by slot 3, are both non-null.
 * copyState, createState and snapshot hand the key to source.apply, and every static method except
 * allOpcodes works on a ScriptFrame.
 */
package unnamed;

public abstract class ObjectKey implements EventListener {

   /**
    * Null until a slot-3 code names a field, and all four bound checks require it.
    */
   public RecordField target;
   public int index;
   /**
    * Starts as StateKind2.DEFAULT and is replaced only by a slot-0 code.
    */
   public Mode2 state;
   public final Constants2 source;
   /**
    * True from construction; only a slot-5 code clears it here.
    */
   public boolean active;
   static long frameCounter;

   /**
    * Same test as isBound, hasLinks and isComplete: source and target both non-null.
    */
   boolean isReady() {
      return null != this.source && null != this.target;
   }

   @Override
   public void handleEvent(ByteReader reader, byte dummy) {
      try {
       int code;
       while((code = reader.getUnsignedByte((short)-4115)) != 0) {
          ModeType mode = (ModeType)Lookup.findByKey(MapSpawn.modeTypes((byte)-9), code, 395329082);
          if(mode != null) {
             // Slots 1, 2 and 6 change no field: 1 reads nothing, 2 reads a byte and drops the
             // lookup result, and 6 reads a C string and drops it, keeping the reader aligned for
             // the next code. Slot 4 or any slot outside 0 to 6 throws.
             switch(-1150096749 * mode.slot) {
             case 0:
                this.state = (Mode2)Lookup.findByKey(MovementController.getValues((byte)31), reader.getUnsignedByte((short)-15379), 889484316);
                break;
             case 1:
                break;
             case 2:
                Lookup.findByKey(PlaybackTask.defaultModes(1337032805), reader.getUnsignedByte((short)2091), -232188831);
                break;
             case 3:
                int fieldId = reader.getUnsignedByte((short)5579);
                // The lookup result is stored before the check, so a bad id leaves target null and
                // then throws, and the outer catch wraps the exception.
                this.target = (RecordField)Lookup.findByKey(RecordField.fieldTable(2028792734), fieldId, 1185934815);
                if(null == this.target) {
                   throw new IllegalStateException("");
                }
                break;
             case 5:
                this.active = false;
                break;
             case 6:
                reader.getCString(-29921684);
                break;
             default:
                throw new IllegalStateException("");
             }
          } else {
             // The subclass decides how many bytes such a code consumes before the loop reads the
             // next code.
             this.handleUnknown(reader, code, 500921928);
          }
       }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.z(" + ')');
      }
   }

   abstract void handleUnknown(ByteReader reader, int code, int dummy);

   boolean isBound(int dummy) {
      try {
       return null != this.source && null != this.target;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.g(" + ')');
      }
   }

   @Override
   public void onFrame(ByteReader reader) {
     int code; while((code = reader.getUnsignedByte((short)-14263)) != 0) {
         ModeType mode = (ModeType)Lookup.findByKey(MapSpawn.modeTypes((byte)-94), code, -2109343333);
         if(mode != null) {
            switch(-1150096749 * mode.slot) {
            case 0:
               this.state = (Mode2)Lookup.findByKey(MovementController.getValues((byte)-69), reader.getUnsignedByte((short)5118), -752863261);
               break;
            case 1:
               break;
            case 2:
               Lookup.findByKey(PlaybackTask.defaultModes(1337032805), reader.getUnsignedByte((short)-5174), -1131042903);
               break;
            case 3:
               int fieldId = reader.getUnsignedByte((short)320);
               this.target = (RecordField)Lookup.findByKey(RecordField.fieldTable(852176493), fieldId, -375454425);
               if(null == this.target) {
                  throw new IllegalStateException("");
               }
               break;
            case 5:
               this.active = false;
               break;
            case 6:
               reader.getCString(-2146143139);
               break;
            default:
               throw new IllegalStateException("");
            }
         } else {
            this.handleUnknown(reader, code, 1160287293);
         }
      }

   }

   /**
    * copyState, createState and snapshot all return source.apply(this, ...); only createState
    * wraps runtime exceptions, and snapshot passes a different second argument.
    */
   public Object copyState() {
      return this.source.apply(this, (byte)-9);
   }

   abstract void handleOther(ByteReader reader, int code);

   ObjectKey(Constants2 source, int index) {
      try {
       this.state = StateKind2.DEFAULT;
       this.active = true;
       this.source = source;
       // The index is kept multiplied by a constant, so it must be read back with the matching
       // multiplier rather than used directly.
       this.index = index * 270975803;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.<init>(" + ')');
      }
   }

   boolean hasLinks() {
      return null != this.source && null != this.target;
   }

   boolean isComplete() {
      return null != this.source && null != this.target;
   }

   public Object createState(int dummy) {
      try {
       return this.source.apply(this, (byte)-9);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.w(" + ')');
      }
   }

   public Object snapshot() {
      return this.source.apply(this, (byte)-47);
   }

   /**
    * Pops an int, uses it as a key into TextRenderer.sharedCache, and writes that entry's
    * description to the string stack; the cast requires the cached entry to be a ConfigDefinition.
    */
   static void loadStackField(ScriptFrame frame, int dummy) {
      try {
         frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = ((ConfigDefinition)TextRenderer.sharedCache.lookup(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -971315864)).description;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.i(" + ')');
      }
   }

   /**
    * Pops a string and drops its last character when ScriptLookup.readIntArrayIfY returns non-null
    * for it, so "abc" becomes "ab". The parsed arguments are stored before dataReady is set, so
    * the flag only goes up once the value is in place.
    */
   static final void setLabelFromStack(ColorTable table, ScriptContext context, ScriptFrame frame, int dummy) {
      try {
         String text = (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
         if(ScriptLookup.readIntArrayIfY(text, frame, 212298313) != null) {
            text = text.substring(0, text.length() - 1);
         }

         table.sceneExtraA = StringUtils.parseArguments(text, frame, (byte)-4);
         table.dataReady = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.oa(" + ')');
      }
   }

   /**
    * Builds a new array on each call that holds the 125 constants OP_0 to OP_124 in order, so each
    * constant's index equals its numeric suffix.
    */
   static Opcode2[] allOpcodes(byte dummy) {
      try {
       return new Opcode2[]{Opcode2.OP_0, Opcode2.OP_1, Opcode2.OP_2, Opcode2.OP_3, Opcode2.OP_4, Opcode2.OP_5, Opcode2.OP_6, Opcode2.OP_7, Opcode2.OP_8, Opcode2.OP_9, Opcode2.OP_10, Opcode2.OP_11, Opcode2.OP_12, Opcode2.OP_13, Opcode2.OP_14, Opcode2.OP_15, Opcode2.OP_16, Opcode2.OP_17, Opcode2.OP_18, Opcode2.OP_19, Opcode2.OP_20, Opcode2.OP_21, Opcode2.OP_22, Opcode2.OP_23, Opcode2.OP_24, Opcode2.OP_25, Opcode2.OP_26, Opcode2.OP_27, Opcode2.OP_28, Opcode2.OP_29, Opcode2.OP_30, Opcode2.OP_31, Opcode2.OP_32, Opcode2.OP_33, Opcode2.OP_34, Opcode2.OP_35, Opcode2.OP_36, Opcode2.OP_37, Opcode2.OP_38, Opcode2.OP_39, Opcode2.OP_40, Opcode2.OP_41, Opcode2.OP_42, Opcode2.OP_43, Opcode2.OP_44, Opcode2.OP_45, Opcode2.OP_46, Opcode2.OP_47, Opcode2.OP_48, Opcode2.OP_49, Opcode2.OP_50, Opcode2.OP_51, Opcode2.OP_52, Opcode2.OP_53, Opcode2.OP_54, Opcode2.OP_55, Opcode2.OP_56, Opcode2.OP_57, Opcode2.OP_58, Opcode2.OP_59, Opcode2.OP_60, Opcode2.OP_61, Opcode2.OP_62, Opcode2.OP_63, Opcode2.OP_64, Opcode2.OP_65, Opcode2.OP_66, Opcode2.OP_67, Opcode2.OP_68, Opcode2.OP_69, Opcode2.OP_70, Opcode2.OP_71, Opcode2.OP_72, Opcode2.OP_73, Opcode2.OP_74, Opcode2.OP_75, Opcode2.OP_76, Opcode2.OP_77, Opcode2.OP_78, Opcode2.OP_79, Opcode2.OP_80, Opcode2.OP_81, Opcode2.OP_82, Opcode2.OP_83, Opcode2.OP_84, Opcode2.OP_85, Opcode2.OP_86, Opcode2.OP_87, Opcode2.OP_88, Opcode2.OP_89, Opcode2.OP_90, Opcode2.OP_91, Opcode2.OP_92, Opcode2.OP_93, Opcode2.OP_94, Opcode2.OP_95, Opcode2.OP_96, Opcode2.OP_97, Opcode2.OP_98, Opcode2.OP_99, Opcode2.OP_100, Opcode2.OP_101, Opcode2.OP_102, Opcode2.OP_103, Opcode2.OP_104, Opcode2.OP_105, Opcode2.OP_106, Opcode2.OP_107, Opcode2.OP_108, Opcode2.OP_109, Opcode2.OP_110, Opcode2.OP_111, Opcode2.OP_112, Opcode2.OP_113, Opcode2.OP_114, Opcode2.OP_115, Opcode2.OP_116, Opcode2.OP_117, Opcode2.OP_118, Opcode2.OP_119, Opcode2.OP_120, Opcode2.OP_121, Opcode2.OP_122, Opcode2.OP_123, Opcode2.OP_124};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.z(" + ')');
      }
   }

   /**
    * Pops an index into client.hintIcons and pushes 1 when isFlagSetWith returns 0 for that icon,
    * otherwise 0; an out-of-range index throws and is wrapped.
    */
   static final void pushIsZero(ScriptFrame frame, int dummy) {
      try {
       int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
       int value = client.hintIcons[index].isFlagSetWith(1545235187);
       frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0 == value?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.abz(" + ')');
      }
   }

   /**
    * ResourceIndex.popAndNotify does the stack work, given the frame and GameHolder.manager.
    */
   static final void runManagerCommand(ScriptFrame frame, int dummy) {
      try {
       ResourceIndex.popAndNotify(frame, GameHolder.manager, (byte)78);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.akj(" + ')');
      }
   }

   static final void dispatchFrameFromBlock(ScriptFrame frame, byte dummy) {
      try {
       // useSecondary selects secondary; otherwise primary is used.
       ComponentSlot block = frame.useSecondary?frame.secondaryBlock:frame.primaryBlock;
       // Only the chosen block's currentFile and currentGroup are passed on, together with the
       // frame.
       ExceptionWrapper2.dispatchFrame(block.currentFile, block.currentGroup, frame, 1936175692);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "cr.cg(" + ')');
      }
   }
}
