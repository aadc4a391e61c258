/*
 * Turns UI colour settings into normalised float channels, decodes a colour spec from a
 * ByteReader, and runs a few script operations on a ScriptFrame. Each of the four channel getters
 * reads one value from Display.uiState.colours and divides it by 255. The static operations move
 * intStackSize or objSp before or after touching a slot, and they rethrow any RuntimeException
 * through ExceptionWrapper with a short method tag.
 */
package unnamed;

class ColourChannels implements ColorSource {
   final EffectManager effectManager;

   @Override
   public float getRed() {
      // Dividing by 255.0F maps a stored channel of 0..255 onto 0.0..1.0. For example, 255 gives
      // 1.0 and 128 gives about 0.502.
      return Display.uiState.colours.channel(279231488) / 255.0F;
   }

   ColourChannels(EffectManager effectManager) {
      this.effectManager = effectManager;
   }

   @Override
   public float getGreen() {
      return Display.uiState.colours.channel(502339368) / 255.0F;
   }

   @Override
   public float getBlue() {
      return Display.uiState.colours.channel(458315687) / 255.0F;
   }

   @Override
   public float getAlpha(short dummy) {
      try {
         return Display.uiState.colours.channel(1304878046) / 255.0F;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eq.z(" + ')');
      }
   }

   /**
    * The stream must hold, in this order: two shorts used as enum ordinals, two signed shorts, an
    * unsigned short, a medium and a short.
    */
   public static ColourSpec readEntry(ByteReader buffer, int dummy) {
      try {
         Scaling tint = Scaling.values()[buffer.readShort((short)7150)];
         LevelKind mode = LevelKind.lmValues(2136960357)[buffer.readShort((short)-16026)];
         int first = buffer.getShortSignedB(892091842);
         int second = buffer.getShortSignedB(892091842);
         int third = buffer.readUShort((byte)-8);
         int fourth = buffer.readMedium(1054382887);
         int fifth = buffer.readShort((short)-31402);
         return new ColourSpec(tint, mode, first, second, third, fourth, fifth);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eq.z(" + ')');
      }
   }

   static final void pushStateValue(ScriptFrame frame, int dummy) {
      try {
         ComponentSlot ref = frame.useSecondary?frame.secondaryBlock:frame.primaryBlock;
         ColorTable table = ref.currentFile;
         // intStackSize is advanced first and the value goes into the slot just below the new top,
         // so it becomes the new top entry.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -944058937 * table.scrollPosY;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eq.qt(" + ')');
      }
   }

   static final void applyMatrix(ScriptFrame frame, int dummy) throws LoadException {
      try {
         frame.intStackSize -= -1210124010;
         int value = frame.intStack[-524809437 * frame.intStackSize];
         Handler handler = Handler.of(value, value, value);
         ItemLookup.sceneRenderer.applyRearThrust(handler, (byte)-20);
         // The handler is released only after applyRearThrust has used it. If that call throws,
         // the release is skipped.
         handler.release();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eq.akq(" + ')');
      }
   }

   static final void pushLookupValue(ScriptFrame frame, byte dummy) {
      try {
         int key = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // The pop of the key and the push of the result cancel out, so the stack keeps its depth
         // and the key is replaced by the looked-up value.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.lookup.get(key, -953014431);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eq.avu(" + ')');
      }
   }

   // Accepts printable ASCII and Latin-1 characters plus the extra characters listed in Constants
   public static boolean isPrintableLatin(char c, int dummy) {
      try {
         // char is unsigned, so c <= 0 only matches NUL. Values 1..127 and 160..255 return true at
         // once: 233 is accepted, while 128 falls through to the table scan.
         if((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
            if(0 != c) {
               char[] extra = TextTable.CP1252_HIGH;

               for(int index = 0; index < extra.length; ++index) {
                  if(c == extra[index]) {
                     return true;
                  }
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eq.i(" + ')');
      }
   }

   static final void pushBoolean(ScriptFrame frame, short dummy) {
      try {
         frame.intStackSize -= -1210124010;
         int id = frame.intStack[-524809437 * frame.intStackSize];
         // The flag is true only when the second slot holds exactly 1. Any other value, including
         // 2, gives false.
         boolean flag = 1 == frame.intStack[1 + frame.intStackSize * -524809437];
         frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = StringUtils.toRadixString(id, flag);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eq.vu(" + ')');
      }
   }
}
