/*
 * Reads Huffman-compressed strings from a ByteReader through the static decoder, set by
 * setDecoder, and holds static helpers for packed colour blending and ScriptFrame stack ops. Each
 * string read takes a length prefix, caps it, decodes into a byte array and converts it from
 * Latin-1. readStringFull and readStringShort both route to readCappedString with a cap of 32767.
 * The constructor always throws Error.
 */
package unnamed;

public class StringReader {
   static Huffman decoder;

   /** The form the callers use, with the trailing dummy byte; delegates to readCappedString. */
   static String readCappedString(ByteReader buffer, int maxLength, byte dummy) {
      return readCappedString(buffer, maxLength);
   }

   static String readCappedString(ByteReader buffer, int maxLength) {
      try {
         int length=buffer.getSmartSigned5(-1343788640);
         // Lengths over maxLength are clamped, so a prefix of 50 with maxLength 20 decodes 20
         // bytes.
         if(length > maxLength) {
            length = maxLength;
         }
         byte[] bytes=new byte[length];
         // The position advances by what decode returns, scaled by -1691894315, not by length.
         buffer.position+=decoder.decode(buffer.data, buffer.position*1035703165, bytes, 0, length, -1495526061) * -1691894315;
         return Buffer.decodeLatin1(bytes, 0, length, -378184672);
      } catch (Exception e) {
         // Any exception, such as a null decoder or a negative length prefix failing the array
         // allocation, yields the fixed string Cabbage instead of propagating.
         return "Cabbage";
      }
   }

   public static void setDecoder(Huffman newDecoder) {
      decoder = newDecoder;
   }

   public static String readStringFull(ByteReader buffer) {
      return StringReader.readCappedString(buffer, 32767, (byte)24);
   }

   public static String readStringShort(ByteReader buffer) {
      return StringReader.readCappedString(buffer, 32767, (byte)-2);
   }

   StringReader() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"ho.<init>(" + ')');
      }
   }

   /**
    * Takes the same steps and fallback as readCappedString; only the decode call's last argument
    * differs.
    */
   static String readCappedStringSecondary(ByteReader buffer, int maxLength) {
      try {
         int length=buffer.getSmartSigned5(-1343788640);
         if(length > maxLength) {
            length = maxLength;
         }
         byte[] bytes=new byte[length];
         buffer.position+=decoder.decode(buffer.data, buffer.position*1035703165, bytes, 0, length, -1393803267) * -1691894315;
         return Buffer.decodeLatin1(bytes, 0, length, -378184672);
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * Identical to readCappedStringSecondary apart from the decode call's last argument.
    */
   static String readCappedStringTertiary(ByteReader buffer, int maxLength) {
      try {
         int length=buffer.getSmartSigned5(-1343788640);
         if(length > maxLength) {
            length = maxLength;
         }
         byte[] bytes=new byte[length];
         buffer.position+=decoder.decode(buffer.data, buffer.position*1035703165, bytes, 0, length, -488593239) * -1691894315;
         return Buffer.decodeLatin1(bytes, 0, length, -378184672);
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   static final int blendColor(int from, int to, int weight, int dummy) {
      try {
         // Equal colours return at once; otherwise weight runs from 0 to 128, where 0 keeps from
         // and 128 gives to.
         if(to == from) {
            return from;
         } else {
            int inverse = 128 - weight;
            // The three bit fields (masks 64512, 896 and 127) are blended separately as (to*weight
            // + from*inverse) >> 7 and masked back, so low fields 0 and 100 at weight 64 give 50.
            return (to&64512)*weight+(from&64512)*inverse>>7&64512|(from&896)*inverse+(to&896)*weight>>7&896|weight*(to&127)+inverse*(from&127)>>7&127;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"ho.k(" + ')');
      }
   }

   static final void restoreFrame(ScriptFrame frame, int dummy) {
      try {
         // Depth 0 means there is no saved caller, so the frame is left as is.
         if(599190267 * frame.depth == 0) {
            return;
         }

         // Depth is lowered before indexing, which pops the last saved entry; script is restored
         // first because ops and intOperands are read from it.
         InterfaceStream saved=frame.frames[(frame.depth-=-846819277)*599190267];
         frame.script=saved.bufferRef;
         frame.ops=frame.script.types;
         frame.intOperands=frame.script.ints;
         frame.pc=saved.stateFlag*1944518489;
         frame.intLocals=saved.intBuffer;
         frame.objectLocals=saved.objectStack;
         frame.longLocals=saved.longBuffer;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"ho.aq(" + ')');
      }
   }

   static final void hasLocalEntry(ScriptFrame frame, int dummy) {
      try {
         int key = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // With no primaryIconTable the popped key still leaves the stack and 0 is pushed.
         if(null != WorldMapView.primaryIconTable) {
            Node2 entry = WorldMapView.primaryIconTable.get(key);
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = null != entry?1:0;
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"ho.ail(" + ')');
      }
   }

   static final void findMatchingIndex(ScriptFrame frame, int dummy) {
      try {
         int counter= -1331237891 * PlayerEquipment.sharedCounter;
         int currentId=407647667 * SessionState.currentId;
         int match=-1;
         // Outside fullscreen no mode is searched and -1 is pushed; in fullscreen, the first
         // display mode whose scaled width and height equal the stored pair gives its index.
         if(client.fullscreen) {
            PoolState[] modes = DisplayManager.getDisplayModes((byte)-105);

            for(int i=0; i < modes.length; ++i) {
               PoolState mode=modes[i];
               if(counter == mode.width*1273214587 && mode.height*895679209 == currentId) {
                  match=i;
                  break;
               }
            }
         }

         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = match;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"ho.aig(" + ')');
      }
   }

   static final void isFlagAndReady(ScriptFrame frame, int dummy) {
      try {
         // Because of &&, the cursor is queried only when toggleSetting reads true.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.toggleSetting.read(612070099) && CursorState.cursor.isActive()?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"ho.aus(" + ')');
      }
   }

   static final void setFloatValue(ScriptFrame frame, int dummy) {
      try {
         // Two values are read from the lowered top: an effect id and an angle that toRadians
         // converts.
         frame.intStackSize -=  - 1210124010;

         int effectId = frame.intStack[frame.intStackSize * -524809437];
         float length = AngleTable.toRadians(frame.intStack[frame.intStackSize  * -524809437 + 1]);
         Effect effect = ItemLookup.sceneRenderer.getEffect(effectId, 1488059185);
         // A missing effect, or one that is not a ScaleBar, throws with an empty message and is
         // wrapped like other failures.
         if(null == effect) {
            throw new RuntimeException("");
         } else if(!(effect instanceof ScaleBar)) {
            throw new RuntimeException("");
         } else {
            ((ScaleBar)effect).assignLength(length,  - 893720904);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"ho.ala(" + ')');
      }
   }

   static boolean isMatch(Condition condition, int dummy) {
      try {
         // Delegates to isVisible with null as the second argument.
         return ExceptionWrapper2.isVisible(condition, null,  - 721045892);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"ho.j(" + ')');
      }
   }

   public static LevelKind[] getValues(byte dummy) {
      try {
         // Builds a new array on each call, ordered ZERO, ONE, TWO.
         return new LevelKind[]{LevelKind.ZERO, LevelKind.ONE, LevelKind.TWO};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"ho.z(" + ')');
      }
   }
}
